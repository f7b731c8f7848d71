/*
 * Opens ShareSDK's one-key share dialog with text, image or link content, and logs messages that
 * WeChat sends back. Each static share method checks its required inputs, shows a toast and
 * returns when one is empty, then fills an OnekeyShare with the classic theme and shows it. Image
 * sources are split by URI scheme: http and https go to setImageUrl, and anything else goes to
 * setImagePath. Both share overloads run through onekeyShare. It stores a separate Moments title
 * in the static mContent before showing the dialog, and ShareContentWeiXin later reads that value.
 */
package com.galdenia.businesssjb.wxapi;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;

public class WXEntryActivity extends WechatHandlerActivity {

	public static final String TAG = "WXEntryActivity";

	/**
	 * Only logs the message type; the message itself is not processed.
	 */
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		Log.d(TAG, "onGetMessageFromWXReq: " + msg.getType());
	}

	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		Log.d(TAG, "onShowMessageFromWXReq: " + msg.getType());
	}

	/**
	 * A null context returns silently, and empty content shows a toast instead of opening the
	 * dialog.
	 */
	public static void ShareTextWeChatMessage(@NonNull Context mContext,@NonNull String content, PlatformActionListener mListener) {
		if (mContext == null) {
			return;
		}
		if (TextUtils.isEmpty(content)) {
			new Toastor(mContext).showToast("分享内容不能为空");
			return;
		}
		OnekeyShare oks = new OnekeyShare();
		oks.setTheme(OnekeyShareTheme.CLASSIC);
		oks.setText(content);
		oks.setCallback(mListener);
		oks.show(mContext);
	}

	/**
	 * Only path is required; content is passed as the text even when empty.
	 */
	public static void ShareImageWeChatMessage(@NonNull Context mContext, @NonNull String content,@NonNull String path, PlatformActionListener mListener) {
		if (mContext == null) {
			return;
		}
		if (TextUtils.isEmpty(path)) {
			new Toastor(mContext).showToast("分享图片链接不能为空");
			return;
		}
		OnekeyShare oks = new OnekeyShare();
		oks.setTheme(OnekeyShareTheme.CLASSIC);

		oks.setText(content);

		Uri mUri = Uri.parse(path);
		String mScheme = mUri.getScheme();
		if (mScheme != null && (mScheme.equals("http") || mScheme.equals("https"))) {
			oks.setImageUrl(path);
		} else {
			oks.setImagePath(path);
		}

		if (mListener != null) {
			oks.setCallback(mListener);
		}
		// 启动分享GUI
		oks.show(mContext);
	}

	/**
	 * Title, link and image path are required, checked in that order so the first missing one
	 * decides the toast; content may be empty.
	 */
	public static void ShareWebMapWeChatMessage(@NonNull Context mContext,@NonNull String title,@NonNull String content, @NonNull String link, @NonNull String path, PlatformActionListener mListener) {
		if (mContext == null) {
			return;
		}
		if (TextUtils.isEmpty(title)) {
			new Toastor(mContext).showToast("分享链接标题不能为空");
			return;
		}
		if (TextUtils.isEmpty(link)) {
			new Toastor(mContext).showToast("分享链接不能为空");
			return;
		}
		if (null == path || TextUtils.isEmpty(path)) {
			new Toastor(mContext).showToast("分享链接图片不能为空");
			return;
		}
		OnekeyShare oks = new OnekeyShare();
		oks.setTheme(OnekeyShareTheme.CLASSIC);
		oks.setTitle(title);
		oks.setText(content);
		oks.setUrl(link);

		Uri mUri = Uri.parse(path);
		String mScheme = mUri.getScheme();
		if (mScheme != null && (mScheme.equals("http") || mScheme.equals("https"))) {
			oks.setImageUrl(path);
		} else {
			oks.setImagePath(path);
		}

		if (mListener != null) {
			oks.setCallback(mListener);
		}
		// 启动分享GUI
		oks.show(mContext);
	}

	/**
	 * Passes a null platform, so onekeyShare never calls setPlatform.
	 */
	public static void share(@NonNull Context mContext, String title, String content, String mContent, String link, String path, PlatformActionListener mListener) {
		onekeyShare(null, mContext, title, content, mContent, link, path, mListener);
	}

	/**
	 * At least one of title, content and link must be non-empty; path is optional and falls back
	 * to a default image.
	 */
	private static void onekeyShare(String platform, @NonNull Context mContext, String title, String content, String mContent, String link, String path, PlatformActionListener mListener) {
		// Empty title, content and link are turned into null before they reach OnekeyShare.
		if (TextUtils.isEmpty(title)) {
			title = null;
		}
		if (TextUtils.isEmpty(content)) {
			content = null;
		}
		if (TextUtils.isEmpty(link)) {
			link = null;
		}
		// TextUtils.isEmpty is also true for null, so this still works after normalizing. For
		// example, title "", content null and link "" all count as empty and give the toast.
		if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content) && TextUtils.isEmpty(link)) {
			new Toastor(mContext).showSingletonToast("分享内容不能为空");
			return;
		}
		if (TextUtils.isEmpty(path)) {
			path = null;
		}

		// title used for WeChat Moments, applied in ShareContentWeiXin
		WXEntryActivity.mContent = mContent;

		// mContent is written before show, so the customize callback sees this call's value; a
		// later share call overwrites it.
		OnekeyShare oks = new OnekeyShare();
		oks.setTheme(OnekeyShareTheme.CLASSIC);
		String defaultImage = "res://" + mContext.getPackageName() + "/2131558412";

		oks.setTitle(title);
		oks.setText(content);
		oks.setUrl(link);

		// With the fallback image, the scheme is res, so it goes to setImagePath.
		path = TextUtils.isEmpty(path) ? defaultImage : path;
		Uri mUri = Uri.parse(path);
		String mScheme = mUri.getScheme();
		if (mScheme != null && (mScheme.equals("http") || mScheme.equals("https"))) {
			oks.setImageUrl(path);
		} else {
			oks.setImagePath(path);
		}
		if (mListener != null) {
			oks.setCallback(mListener);
		}

		oks.setShareContentCustomizeCallback(new ShareContentWeiXin());

		// setPlatform is called only when CheckUtil reports a non-empty platform name.
		if(!CheckUtil.isEmpty(platform))
			oks.setPlatform(platform);

		oks.show(mContext);
	}

	/**
	 * Works like the other overload but passes the platform name through to onekeyShare.
	 */
	public static void share(String platform, @NonNull Context mContext, String title, String content, String mContent, String link, String path, PlatformActionListener mListener) {
		onekeyShare(platform, mContext, title, content, mContent, link, path, mListener);
	}

	/**
	 * For WechatMoments, replaces the title with mContent. For example, title "News" with mContent
	 * "Read this" posts "Read this" to Moments but keeps "News" on other platforms.
	 */
	static class ShareContentWeiXin implements ShareContentCustomizeCallback {

		@Override
		public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
			if("WechatMoments".equals(platform.getName())){
				paramsToShare.setTitle(mContent);
			}
		}
	}

	/**
	 * Written by onekeyShare and read by ShareContentWeiXin; being static, it holds whatever the
	 * most recent share call stored.
	 */
	public static String mContent = "";
}
