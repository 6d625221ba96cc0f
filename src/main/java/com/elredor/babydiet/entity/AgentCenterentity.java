/*
 * Holds one agent-center result: an int code, a msg string and a single nested InfoBean that
 * carries money figures as doubles and invite and payment tallies as ints. The class does no work
 * of its own. Values arrive through setters and leave through getters, and until a setter runs
 * each field keeps its Java default of 0, 0.0 or null. The outer toString embeds the InfoBean's
 * own toString, so printing the outer object shows every nested value on one line.
 */
package com.elredor.babydiet.entity;

public class AgentCenterentity {

    private int code;
    private String msg;
    /**
     * Null until setInfo is called. toString then prints info=null instead of throwing, because
     * string concatenation turns a null reference into the text null.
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
        return "AgentCenterentity{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", info=" + info +
                '}';
    }

    /**
     * All twelve fields are primitives, so an instance never holds null and an unset value reads
     * as 0 or 0.0. Nothing here keeps the figures consistent with each other; remainingCommission,
     * for example, is stored as set and is not derived from totalRevenue or commissionWithdrawn.
     */
    public static class InfoBean {

        private double commissionWithdrawn;
        private double totalRevenue;
        private double remainingCommission;
        private double todayEarnings;
        private double yesterdayEarnings;
        private double thisWeekEarnings;
        /**
         * The invite counts and the two payment fields are ints and hold only whole numbers, while
         * the rebates next to them are doubles.
         */
        private int firstInvite;
        private int firstLevelPayment;
        private double firstLevelRebate;
        private int secondInvite;
        private int secondaryPayment;
        private double secondLevelRebate;

        public double getCommissionWithdrawn() {
            return commissionWithdrawn;
        }

        public void setCommissionWithdrawn(double commissionWithdrawn) {
            this.commissionWithdrawn = commissionWithdrawn;
        }

        public double getTotalRevenue() {
            return totalRevenue;
        }

        public void setTotalRevenue(double totalRevenue) {
            this.totalRevenue = totalRevenue;
        }

        public double getRemainingCommission() {
            return remainingCommission;
        }

        public void setRemainingCommission(double remainingCommission) {
            this.remainingCommission = remainingCommission;
        }

        public double getTodayEarnings() {
            return todayEarnings;
        }

        public void setTodayEarnings(double todayEarnings) {
            this.todayEarnings = todayEarnings;
        }

        public double getYesterdayEarnings() {
            return yesterdayEarnings;
        }

        public void setYesterdayEarnings(double yesterdayEarnings) {
            this.yesterdayEarnings = yesterdayEarnings;
        }

        public double getThisWeekEarnings() {
            return thisWeekEarnings;
        }

        public void setThisWeekEarnings(double thisWeekEarnings) {
            this.thisWeekEarnings = thisWeekEarnings;
        }

        public int getFirstInvite() {
            return firstInvite;
        }

        public void setFirstInvite(int firstInvite) {
            this.firstInvite = firstInvite;
        }

        public int getFirstLevelPayment() {
            return firstLevelPayment;
        }

        public void setFirstLevelPayment(int firstLevelPayment) {
            this.firstLevelPayment = firstLevelPayment;
        }

        public double getFirstLevelRebate() {
            return firstLevelRebate;
        }

        public void setFirstLevelRebate(double firstLevelRebate) {
            this.firstLevelRebate = firstLevelRebate;
        }

        public int getSecondInvite() {
            return secondInvite;
        }

        public void setSecondInvite(int secondInvite) {
            this.secondInvite = secondInvite;
        }

        public int getSecondaryPayment() {
            return secondaryPayment;
        }

        public void setSecondaryPayment(int secondaryPayment) {
            this.secondaryPayment = secondaryPayment;
        }

        public double getSecondLevelRebate() {
            return secondLevelRebate;
        }

        public void setSecondLevelRebate(double secondLevelRebate) {
            this.secondLevelRebate = secondLevelRebate;
        }

        @Override
        public String toString() {
            // Fields print in a different order from their declaration, starting with
            // totalRevenue. Doubles use Java's default conversion, so a stored 12 prints as 12.0
            // and 0.5 prints as 0.5.
            return "InfoBean{" +
                    "totalRevenue=" + totalRevenue +
                    ", remainingCommission=" + remainingCommission +
                    ", commissionWithdrawn=" + commissionWithdrawn +
                    ", todayEarnings=" + todayEarnings +
                    ", yesterdayEarnings=" + yesterdayEarnings +
                    ", thisWeekEarnings=" + thisWeekEarnings +
                    ", firstInvite=" + firstInvite +
                    ", firstLevelPayment=" + firstLevelPayment +
                    ", firstLevelRebate=" + firstLevelRebate +
                    ", secondInvite=" + secondInvite +
                    ", secondaryPayment=" + secondaryPayment +
                    ", secondLevelRebate=" + secondLevelRebate +
                    '}';
        }
    }
}
