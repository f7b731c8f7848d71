/*
 * Stand-in for ShareSDK (not served by any registry): a share target such as "Wechat" or
 * "WechatMoments", and the parameters of one share.
 */
package cn.sharesdk.framework;

public class Platform {
    public static final int ACTION_SHARE = 9;

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String imageUrl;
        private String imagePath;

        public ShareParams(String title, String text, String url, String imageUrl, String imagePath) {
            this.title = title;
            this.text = text;
            this.url = url;
            this.imageUrl = imageUrl;
            this.imagePath = imagePath;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /** True when there is something to send: a title, a text, a link or an image. */
        public boolean hasContent() {
            return title != null || text != null || url != null || imageUrl != null || imagePath != null;
        }

        @Override
        public String toString() {
            return "title=" + title + " text=" + text + " url=" + url + " image=" + (imageUrl != null ? imageUrl : imagePath);
        }
    }
}
