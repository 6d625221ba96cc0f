package com.elredor.babydiet.entity;

/**
 * The support account; info holds it as wxID.
 */
public class Contactentity {

    private int code;
    private InfoBean info;

    public int getCode() {
        return code;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String wxID;

        public String getWxID() {
            return wxID;
        }
    }
}
