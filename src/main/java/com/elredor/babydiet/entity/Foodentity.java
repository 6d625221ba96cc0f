/*
 * Holds a food list result: a code, a msg and a list of InfoBean items. Each item describes one
 * food with an id, title, month age, image reference, a collect flag and four lists of text. Data
 * moves in and out only through setters and getters, with no checks and no derived values. The
 * outer class has no toString of its own, so printing it yields Object's default class name and
 * hash code, while each item prints its fields in full.
 */
package com.elredor.babydiet.entity;

import java.util.List;

public class Foodentity {

    private int code;
    private String msg;
    /**
     * getInfo returns this same list reference, so changes made through it are seen by every
     * holder of this object.
     */
    private List<InfoBean> info;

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

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        /**
         * An int, not a boolean, so any int value can be stored; nothing here limits it to 0 and
         * 1.
         */
        private int iscollect;
        private String rbid;
        private String title;
        /**
         * Kept as a String, so no numeric range or format is enforced.
         */
        private String month_age;
        private String master_img;
        private List<String> nutritional_function;
        private List<String> common_recipe;
        private List<String> health_status;
        private List<String> food_collocation;

        @Override
        public String toString() {
            // The string lists print through their List toString, so a null list shows as null.
            return "InfoBean{" +
                    "iscollect=" + iscollect +
                    ", rbid='" + rbid + '\'' +
                    ", title='" + title + '\'' +
                    ", month_age='" + month_age + '\'' +
                    ", master_img='" + master_img + '\'' +
                    ", nutritional_function=" + nutritional_function +
                    ", common_recipe=" + common_recipe +
                    ", health_status=" + health_status +
                    ", food_collocation=" + food_collocation +
                    '}';
        }

        public int getIscollect() {
            return iscollect;
        }

        public void setIscollect(int iscollect) {
            this.iscollect = iscollect;
        }

        public String getRbid() {
            return rbid;
        }

        public void setRbid(String rbid) {
            this.rbid = rbid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMonth_age() {
            return month_age;
        }

        public void setMonth_age(String month_age) {
            this.month_age = month_age;
        }

        public String getMaster_img() {
            return master_img;
        }

        public void setMaster_img(String master_img) {
            this.master_img = master_img;
        }

        public List<String> getNutritional_function() {
            return nutritional_function;
        }

        public void setNutritional_function(List<String> nutritional_function) {
            this.nutritional_function = nutritional_function;
        }

        public List<String> getCommon_recipe() {
            return common_recipe;
        }

        public void setCommon_recipe(List<String> common_recipe) {
            this.common_recipe = common_recipe;
        }

        public List<String> getHealth_status() {
            return health_status;
        }

        public void setHealth_status(List<String> health_status) {
            this.health_status = health_status;
        }

        public List<String> getFood_collocation() {
            return food_collocation;
        }

        public void setFood_collocation(List<String> food_collocation) {
            this.food_collocation = food_collocation;
        }
    }
}
