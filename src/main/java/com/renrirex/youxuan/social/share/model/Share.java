package com.renrirex.youxuan.social.share.model;

/**
 * What a share sends: a link card with a title, a text, the linked page and an image. The server
 * sends it inside a commodity detail; the app builds its own through Builder.
 */
public class Share {

    private String title;
    private String text;
    /**
     * Page the card opens.
     */
    private String url;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public static class Builder {
        private String title;
        private String text;
        private String url;
        private String imageUrl;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        /**
         * Each call returns a new Share with the values set so far.
         */
        public Share builder() {
            Share share = new Share();
            share.title = title;
            share.text = text;
            share.url = url;
            share.imageUrl = imageUrl;
            return share;
        }
    }
}
