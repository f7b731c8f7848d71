package com.galdenia.businesssjb.netbeans;

/**
 * 分享内容
 * Filled from the H5 share call or the product detail, then handed to the share dialog. The
 * dialog prefers imageUrl and falls back to image.
 */
public class ShareBean {

    String title;
    String content;
    /**
     * 朋友圈文案
     */
    String textContent;
    String url;
    String imageUrl;
    String image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
