/* Stand-in for ShareSDK: the SDK holds no resources here, so stopping it does nothing. */
package cn.sharesdk.framework;

public class ShareSDK {
    public static void stopSDK() {
    }
}
