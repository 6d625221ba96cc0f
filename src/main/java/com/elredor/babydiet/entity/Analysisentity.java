/*
 * Models one analysis result: a code, a msg and an InfoBean that ties a competeID to three lists
 * of rows, recentList, mainListzhudi and mainListkedi. Each list has its own row class. The three
 * row classes declare the same five String fields with the same accessors, so the data shape is
 * identical while the Java types stay distinct. Nothing is computed. Callers fill the objects
 * through setters and read them back through getters, and toString nests from the outer object
 * down to every row.
 */
package com.elredor.babydiet.entity;

import java.util.List;

/**
 * 分析实体
 */

public class Analysisentity {

    private int code;
    private String msg;
    /**
     * Starts null, and getInfo returns it as is, so a caller must check for null before reaching
     * the lists.
     */
    private InfoBean info;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return "Analysisentity{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", info=" + info +
                '}';
    }

    public static class InfoBean {

        private String competeID;
        /**
         * The getters below return the stored list object itself, not a copy. Adding to or
         * clearing the returned list changes what this InfoBean holds.
         */
        private List<RecentListBean> recentList;
        /**
         * A List<MainListzhudiBean> cannot be assigned to mainListkedi or recentList, even though
         * the element classes share their fields. Moving rows between lists means building new
         * objects of the target class field by field.
         */
        private List<MainListzhudiBean> mainListzhudi;
        private List<MainListkediBean> mainListkedi;

        public String getCompeteID() {
            return competeID;
        }

        public void setCompeteID(String competeID) {
            this.competeID = competeID;
        }

        public List<RecentListBean> getRecentList() {
            return recentList;
        }

        public void setRecentList(List<RecentListBean> recentList) {
            this.recentList = recentList;
        }

        public List<MainListzhudiBean> getMainListzhudi() {
            return mainListzhudi;
        }

        public void setMainListzhudi(List<MainListzhudiBean> mainListzhudi) {
            this.mainListzhudi = mainListzhudi;
        }

        public List<MainListkediBean> getMainListkedi() {
            return mainListkedi;
        }

        public void setMainListkedi(List<MainListkediBean> mainListkedi) {
            this.mainListkedi = mainListkedi;
        }

        @Override
        public String toString() {
            // Each list prints through its own toString, which calls the row toString for each
            // element. A null list prints as null, and an empty standard JDK list prints as [].
            return "InfoBean{" +
                    "competeID='" + competeID + '\'' +
                    ", recentList=" + recentList +
                    ", mainListzhudi=" + mainListzhudi +
                    ", mainListkedi=" + mainListkedi +
                    '}';
        }

        /**
         * Every field here, sore included, is a String. Any numeric content is kept as text, and
         * no parsing or validation happens in this class.
         */
        public static class RecentListBean {

            private String dateName;
            private String categoriesName;
            private String zhuduiName;
            private String sore;
            private String keduiName;

            public String getDateName() {
                return dateName;
            }

            public void setDateName(String dateName) {
                this.dateName = dateName;
            }

            public String getCategoriesName() {
                return categoriesName;
            }

            public void setCategoriesName(String categoriesName) {
                this.categoriesName = categoriesName;
            }

            public String getZhuduiName() {
                return zhuduiName;
            }

            public void setZhuduiName(String zhuduiName) {
                this.zhuduiName = zhuduiName;
            }

            public String getSore() {
                return sore;
            }

            public void setSore(String sore) {
                this.sore = sore;
            }

            public String getKeduiName() {
                return keduiName;
            }

            public void setKeduiName(String keduiName) {
                this.keduiName = keduiName;
            }

            @Override
            public String toString() {
                // Each value is wrapped in single quotes, so a null field prints as 'null' with
                // the quotes around it.
                return "RecentListBean{" +
                        "dateName='" + dateName + '\'' +
                        ", categoriesName='" + categoriesName + '\'' +
                        ", zhuduiName='" + zhuduiName + '\'' +
                        ", sore='" + sore + '\'' +
                        ", keduiName='" + keduiName + '\'' +
                        '}';
            }
        }

        /**
         * Has the same five fields as RecentListBean but is a separate class. A change to one row
         * shape does not reach the other two, so each must be edited on its own.
         */
        public static class MainListzhudiBean {

            private String dateName;
            private String categoriesName;
            private String zhuduiName;
            private String sore;
            private String keduiName;

            public String getDateName() {
                return dateName;
            }

            public void setDateName(String dateName) {
                this.dateName = dateName;
            }

            public String getCategoriesName() {
                return categoriesName;
            }

            public void setCategoriesName(String categoriesName) {
                this.categoriesName = categoriesName;
            }

            public String getZhuduiName() {
                return zhuduiName;
            }

            public void setZhuduiName(String zhuduiName) {
                this.zhuduiName = zhuduiName;
            }

            public String getSore() {
                return sore;
            }

            public void setSore(String sore) {
                this.sore = sore;
            }

            public String getKeduiName() {
                return keduiName;
            }

            public void setKeduiName(String keduiName) {
                this.keduiName = keduiName;
            }

            @Override
            public String toString() {
                // Differs from the other two row classes only in the class name it prints, which
                // is the one way to tell the rows apart in printed output.
                return "MainListzhudiBean{" +
                        "dateName='" + dateName + '\'' +
                        ", categoriesName='" + categoriesName + '\'' +
                        ", zhuduiName='" + zhuduiName + '\'' +
                        ", sore='" + sore + '\'' +
                        ", keduiName='" + keduiName + '\'' +
                        '}';
            }
        }

        /**
         * The element type of mainListkedi, and a third copy of the same row shape.
         */
        public static class MainListkediBean {

            private String dateName;
            private String categoriesName;
            private String zhuduiName;
            private String sore;
            private String keduiName;

            public String getDateName() {
                return dateName;
            }

            public void setDateName(String dateName) {
                this.dateName = dateName;
            }

            public String getCategoriesName() {
                return categoriesName;
            }

            public void setCategoriesName(String categoriesName) {
                this.categoriesName = categoriesName;
            }

            public String getZhuduiName() {
                return zhuduiName;
            }

            public void setZhuduiName(String zhuduiName) {
                this.zhuduiName = zhuduiName;
            }

            public String getSore() {
                return sore;
            }

            public void setSore(String sore) {
                this.sore = sore;
            }

            public String getKeduiName() {
                return keduiName;
            }

            public void setKeduiName(String keduiName) {
                this.keduiName = keduiName;
            }

            @Override
            public String toString() {
                return "MainListkediBean{" +
                        "dateName='" + dateName + '\'' +
                        ", categoriesName='" + categoriesName + '\'' +
                        ", zhuduiName='" + zhuduiName + '\'' +
                        ", sore='" + sore + '\'' +
                        ", keduiName='" + keduiName + '\'' +
                        '}';
            }
        }
    }
}
