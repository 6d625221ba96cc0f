/*
 * Models a match schedule result: a code, a msg and a list of InfoBean groups, each pairing a time
 * string with a list of DataBean match entries. Each DataBean holds one match's id, category,
 * time, the two sides' names and logos, a score, an end marker and a game time, all as Strings.
 * The outer class and both nested classes implement Serializable, so the whole tree can be written
 * with Java serialization. toString walks the same tree from top to bottom.
 */
package com.elredor.babydiet.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 赛事实体
 */

public class Matchentity implements Serializable {

    /**
     * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
     * removing or retyping a field changes that value, and data serialized before the change then
     * fails to read back with InvalidClassException.
     */
    private int code;
    private String msg;
    /**
     * Java serialization can write this list only if the runtime List implementation is itself
     * serializable; the declared List type does not guarantee that.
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

    @Override
    public String toString() {
        return "Matchentity{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", info=" + info +
                '}';
    }

    /**
     * Must stay Serializable. Serializing Matchentity also serializes each InfoBean in its list,
     * and a single non-serializable element makes writeObject throw NotSerializableException.
     */
    public static class InfoBean implements Serializable {

        private String time;
        private List<DataBean> data;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return "InfoBean{" +
                    "time='" + time + '\'' +
                    ", data=" + data +
                    '}';
        }

        /**
         * Each DataBean reaches the serialized form through InfoBean's data list, so it needs
         * Serializable for the same reason.
         */
        public static class DataBean implements Serializable {

            private String competeID;
            private String categoriesName;
            private String competeTime;
            private String leftTeamName;
            private String leftTeamLogo;
            /**
             * The score is stored as text exactly as set; nothing here parses it.
             */
            private String score;
            private String rightTeamName;
            private String rightTeamLogo;
            /**
             * A String rather than a boolean, and this class defines no allowed values for it.
             */
            private String isEnd;
            private String gameTime;

            public String getCompeteID() {
                return competeID;
            }

            public void setCompeteID(String competeID) {
                this.competeID = competeID;
            }

            public String getCategoriesName() {
                return categoriesName;
            }

            public void setCategoriesName(String categoriesName) {
                this.categoriesName = categoriesName;
            }

            public String getCompeteTime() {
                return competeTime;
            }

            public void setCompeteTime(String competeTime) {
                this.competeTime = competeTime;
            }

            public String getLeftTeamName() {
                return leftTeamName;
            }

            public void setLeftTeamName(String leftTeamName) {
                this.leftTeamName = leftTeamName;
            }

            public String getLeftTeamLogo() {
                return leftTeamLogo;
            }

            public void setLeftTeamLogo(String leftTeamLogo) {
                this.leftTeamLogo = leftTeamLogo;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getRightTeamName() {
                return rightTeamName;
            }

            public void setRightTeamName(String rightTeamName) {
                this.rightTeamName = rightTeamName;
            }

            public String getRightTeamLogo() {
                return rightTeamLogo;
            }

            public void setRightTeamLogo(String rightTeamLogo) {
                this.rightTeamLogo = rightTeamLogo;
            }

            public String getIsEnd() {
                return isEnd;
            }

            public void setIsEnd(String isEnd) {
                this.isEnd = isEnd;
            }

            public String getGameTime() {
                return gameTime;
            }

            public void setGameTime(String gameTime) {
                this.gameTime = gameTime;
            }

            @Override
            public String toString() {
                return "DataBean{" +
                        "competeID='" + competeID + '\'' +
                        ", categoriesName='" + categoriesName + '\'' +
                        ", competeTime='" + competeTime + '\'' +
                        ", leftTeamName='" + leftTeamName + '\'' +
                        ", leftTeamLogo='" + leftTeamLogo + '\'' +
                        ", score='" + score + '\'' +
                        ", rightTeamName='" + rightTeamName + '\'' +
                        ", rightTeamLogo='" + rightTeamLogo + '\'' +
                        ", isEnd='" + isEnd + '\'' +
                        ", gameTime='" + gameTime + '\'' +
                        '}';
            }
        }
    }
}
