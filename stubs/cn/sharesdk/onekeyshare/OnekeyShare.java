/*
 * Stand-in for ShareSDK's one-key share (WeChat and its servers can't be had). show() shares to the
 * chosen platform ("Wechat" when none is set), lets the customize callback adjust the parameters,
 * logs what would be sent and reports the outcome to the callback on the main thread: complete when
 * there is something to send, error otherwise.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
    private String title, text, url, imageUrl, imagePath, platform;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    public void setTheme(OnekeyShareTheme theme) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizeCallback) {
        this.customizeCallback = customizeCallback;
    }

    public void show(Context context) {
        final Platform target = new Platform(platform == null ? "Wechat" : platform);
        final Platform.ShareParams params = new Platform.ShareParams(title, text, url, imageUrl, imagePath);
        if (customizeCallback != null) {
            customizeCallback.onShare(target, params);
        }
        Log.i("OnekeyShare", "share to " + target.getName() + ": " + params);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (params.hasContent()) {
                    callback.onComplete(target, Platform.ACTION_SHARE, new HashMap<String, Object>());
                } else {
                    callback.onError(target, Platform.ACTION_SHARE, new IllegalArgumentException("nothing to share"));
                }
            }
        });
    }
}
