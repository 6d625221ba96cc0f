package com.elredor.babydiet.entity;

/**
 * The login reply; on code 1 info holds the user's token.
 */
public class Loginentity {

    private int code;
    private String msg;
    private InfoBean info;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String userToken;

        public String getUserToken() {
            return userToken;
        }
    }
}
