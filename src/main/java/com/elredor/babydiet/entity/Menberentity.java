/*
 * Holds a result made of a code, a msg, an int threeuseType and a list of InfoBean entries. Each
 * entry has a name, two int type codes, two price strings, a day count, a mean text and a
 * countdown time. The class stores and returns values without any checks. Because prices stay as
 * Strings, no arithmetic or rounding happens here.
 */
package com.elredor.babydiet.entity;

import java.util.List;

/**
 * 会员实体
 */

public class Menberentity {

    private int code;
    private String msg;
    /**
     * Stored once per object, outside the info list, so there is a single value however many
     * entries the list holds. It defaults to 0 when never set.
     */
    private int threeuseType;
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

    public int getThreeuseType() {
        return threeuseType;
    }

    public void setThreeuseType(int threeuseType) {
        this.threeuseType = threeuseType;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return "Menberentity{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", threeuseType=" + threeuseType +
                ", info=" + info +
                '}';
    }

    public static class InfoBean {

        private String vname;
        private int vtype;
        private int limit_type;
        /**
         * Prices are Strings, so whatever text was set comes back unchanged; converting them to
         * numbers is left to callers.
         */
        private String vprice;
        private String wxvprice;
        /**
         * An int that defaults to 0 when never set.
         */
        private int vdays;
        private String mean;
        private String countdownTime;

        public String getMean() {
            return mean;
        }

        public void setMean(String mean) {
            this.mean = mean;
        }

        public String getVname() {
            return vname;
        }

        public void setVname(String vname) {
            this.vname = vname;
        }

        public int getVtype() {
            return vtype;
        }

        public void setVtype(int vtype) {
            this.vtype = vtype;
        }

        public int getLimit_type() {
            return limit_type;
        }

        public void setLimit_type(int limit_type) {
            this.limit_type = limit_type;
        }

        public String getVprice() {
            return vprice;
        }

        public void setVprice(String vprice) {
            this.vprice = vprice;
        }

        public String getWxvprice() {
            return wxvprice;
        }

        public void setWxvprice(String wxvprice) {
            this.wxvprice = wxvprice;
        }

        public int getVdays() {
            return vdays;
        }

        public void setVdays(int vdays) {
            this.vdays = vdays;
        }

        public String getCountdownTime() {
            return countdownTime;
        }

        public void setCountdownTime(String countdownTime) {
            this.countdownTime = countdownTime;
        }

        @Override
        public String toString() {
            // vprice, wxvprice and mean print without quotes, while vname and countdownTime are
            // quoted. A null price therefore shows as null, but a null countdownTime shows as
            // 'null'.
            return "InfoBean{" +
                    "vname='" + vname + '\'' +
                    ", vtype=" + vtype +
                    ", limit_type=" + limit_type +
                    ", vprice=" + vprice +
                    ", wxvprice=" + wxvprice +
                    ", vdays=" + vdays +
                    ", mean=" + mean +
                    ", countdownTime='" + countdownTime + '\'' +
                    '}';
        }
    }
}
