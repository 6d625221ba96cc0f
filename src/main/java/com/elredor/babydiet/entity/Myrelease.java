/*
 * Holds a result of a code, a message and a list of InfoBean items. Each item describes one entry
 * with ids, an author, article and video links, a linked title, thumbnail and description, a
 * status and type, and a set of view and share counters. Every item field is a String, including
 * the counters and the creation time, so values pass through unchanged and nothing is parsed,
 * summed or validated. The outer class and InfoBean implement Serializable, so a whole list can go
 * through Java serialization, and both toString methods print the full tree.
 */
package com.elredor.babydiet.entity;

import java.io.Serializable;
import java.util.List;

public class Myrelease implements Serializable {

    /**
     * No serialVersionUID is declared, so the runtime computes one from the class shape. Any field
     * change in this class or in InfoBean breaks reading instances that were serialized earlier.
     */
    private int code;
    /**
     * Named message, with getMessage, where the other result classes in this package use msg and
     * getMsg.
     */
    private String message;
    /**
     * Serialized along with this object. The runtime List implementation and every InfoBean in it
     * must be serializable, or writeObject throws NotSerializableException.
     */
    private List<InfoBean> info;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return "Myrelease{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", info=" + info +
                '}';
    }

    /**
     * All 23 fields are Strings and start as null, so a counter read before its setter runs is
     * null, not 0.
     */
    public static class InfoBean implements Serializable {

        private String id;
        private String u_id;
        private String library_id;
        private String author;
        private String article_url;
        private String linkedThumbnail;
        private String linkedTitle;
        private String linkedDescribe;
        private String creTime;
        private String status;
        private String type;
        /**
         * clicks and clickCount are separate fields with no link between them; setting one leaves
         * the other unchanged.
         */
        private String clicks;
        private String browseDuration;
        private String transpond;
        private String guestNumber;
        private String visitTimes;
        private String forwardingNumber;
        private String ADInsertionForm;
        private String externalLinks;
        /**
         * videoLink, video_url and video_id are three independent fields, and nothing keeps them
         * in step.
         */
        private String videoLink;
        private String clickCount;
        private String video_id;

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public String getVideoLink() {
            return videoLink;
        }

        public void setVideoLink(String videoLink) {
            this.videoLink = videoLink;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        /**
         * Declared after its accessors, which Java allows anywhere in a class body. It is still an
         * ordinary instance field and is serialized with the rest.
         */
        private String video_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getU_id() {
            return u_id;
        }

        public void setU_id(String u_id) {
            this.u_id = u_id;
        }

        public String getLibrary_id() {
            return library_id;
        }

        public void setLibrary_id(String library_id) {
            this.library_id = library_id;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getArticle_url() {
            return article_url;
        }

        public void setArticle_url(String article_url) {
            this.article_url = article_url;
        }

        public String getLinkedThumbnail() {
            return linkedThumbnail;
        }

        public void setLinkedThumbnail(String linkedThumbnail) {
            this.linkedThumbnail = linkedThumbnail;
        }

        public String getLinkedTitle() {
            return linkedTitle;
        }

        public void setLinkedTitle(String linkedTitle) {
            this.linkedTitle = linkedTitle;
        }

        public String getLinkedDescribe() {
            return linkedDescribe;
        }

        public void setLinkedDescribe(String linkedDescribe) {
            this.linkedDescribe = linkedDescribe;
        }

        public String getCreTime() {
            return creTime;
        }

        public void setCreTime(String creTime) {
            this.creTime = creTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getClicks() {
            return clicks;
        }

        public void setClicks(String clicks) {
            this.clicks = clicks;
        }

        public String getBrowseDuration() {
            return browseDuration;
        }

        public void setBrowseDuration(String browseDuration) {
            this.browseDuration = browseDuration;
        }

        public String getTranspond() {
            return transpond;
        }

        public void setTranspond(String transpond) {
            this.transpond = transpond;
        }

        public String getGuestNumber() {
            return guestNumber;
        }

        public void setGuestNumber(String guestNumber) {
            this.guestNumber = guestNumber;
        }

        public String getVisitTimes() {
            return visitTimes;
        }

        public void setVisitTimes(String visitTimes) {
            this.visitTimes = visitTimes;
        }

        public String getForwardingNumber() {
            return forwardingNumber;
        }

        public void setForwardingNumber(String forwardingNumber) {
            this.forwardingNumber = forwardingNumber;
        }

        public String getADInsertionForm() {
            return ADInsertionForm;
        }

        public void setADInsertionForm(String ADInsertionForm) {
            this.ADInsertionForm = ADInsertionForm;
        }

        public String getExternalLinks() {
            return externalLinks;
        }

        public void setExternalLinks(String externalLinks) {
            this.externalLinks = externalLinks;
        }


        public String getClickCount() {
            return clickCount;
        }

        public void setClickCount(String clickCount) {
            this.clickCount = clickCount;
        }

        @Override
        public String toString() {
            // Fields print roughly in declaration order, with video_url, videoLink and clickCount
            // last. video_id is left out, so two items that differ only in video_id print alike.
            return "InfoBean{" +
                    "id='" + id + '\'' +
                    ", u_id='" + u_id + '\'' +
                    ", library_id='" + library_id + '\'' +
                    ", author='" + author + '\'' +
                    ", article_url='" + article_url + '\'' +
                    ", linkedThumbnail='" + linkedThumbnail + '\'' +
                    ", linkedTitle='" + linkedTitle + '\'' +
                    ", linkedDescribe='" + linkedDescribe + '\'' +
                    ", creTime='" + creTime + '\'' +
                    ", status='" + status + '\'' +
                    ", type='" + type + '\'' +
                    ", clicks='" + clicks + '\'' +
                    ", browseDuration='" + browseDuration + '\'' +
                    ", transpond='" + transpond + '\'' +
                    ", guestNumber='" + guestNumber + '\'' +
                    ", visitTimes='" + visitTimes + '\'' +
                    ", forwardingNumber='" + forwardingNumber + '\'' +
                    ", ADInsertionForm='" + ADInsertionForm + '\'' +
                    ", externalLinks='" + externalLinks + '\'' +
                    ", video_url='" + video_url + '\'' +
                    ", videoLink='" + videoLink + '\'' +
                    ", clickCount='" + clickCount + '\'' +
                    '}';
        }
    }
}
