/*
 * Stops ShareSDK through ShareSDK.stopSDK() whenever a share ends, whether it completes, fails or
 * is cancelled, and ignores the platform, action code and result data it receives.
 */
package com.galdenia.businesssjb.wxapi;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

public class SimpleOnShareBackListener implements PlatformActionListener {

	public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
		ShareSDK.stopSDK();
	}

	public void onError(Platform platform, int i, Throwable throwable) {
		ShareSDK.stopSDK();
	}

	public void onCancel(Platform platform, int i) {
		ShareSDK.stopSDK();
	}
}
