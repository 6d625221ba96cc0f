package com.elredor.babydiet.entity;

/**
 * The banner reply; each DataBean is one banner page.
 */
public class Bannerentity {

    public static class DataBean {

        /**
         * The image shown on the page.
         */
        private String link;

        public String getLink() {
            return link;
        }
    }
}
