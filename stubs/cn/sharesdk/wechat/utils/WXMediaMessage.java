/* Stand-in for ShareSDK's WeChat message, as WeChat hands it to the app. */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    private final int type;

    public WXMediaMessage(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
