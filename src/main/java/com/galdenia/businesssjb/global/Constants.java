/*
 * Shared keys, server response codes, status values and size limits used across the app. Most are
 * constant strings or ints. USER_AGENT is built when the class is first loaded and reads the
 * version name from the application singleton, so that instance must exist by then.
 */
package com.galdenia.businesssjb.global;

import android.os.Build;

import com.galdenia.businesssjb.SJBApplication;

/**
 * Response codes are compared as strings; for example, SUCCESS_CODE is "100", not a number.
 * URL_TAG and APK_DOWNLOAD_URL share the value "url", so they name the same key when used in one
 * bundle. MAX_CACHE_SIZE is 50 × 1024 × 1024 = 52428800 bytes.
 */
public class Constants {
    /**
     * 电话号码
     */
    public final static String MOBILE_NUM = "mobile_num";
    /**
     * 跳转web页Tag
     */
    public final static String URL_TAG = "url";
    /**
     * 验证码Tag
     */
    public final static String VERIFY_CODE = "verify_code";

    /**
     * 展示升级检测对话框Tag
     */
    public final static String SHOW_UPDATE_DIALOG = "showUpdateDialog";
    /**
     * 强制下载升级
     */
    public final static String APK_UPDATE_FORCE = "forceUpdate";
    /**
     * 下载地址
     */
    public final static String APK_DOWNLOAD_URL = "url";
    /**
     * 更新说明
     */
    public final static String APK_UPDATE_CONTENT = "updateMessage";
    /**
     * 版本号
     */
    public final static String APK_VERSION_CODE = "versionCode";

    /**
     * 版本名称
     */
    public final static String APK_DOWNLOAD_NAME = "name";

    /**
     * 缓存图片最大文件大小设置为50M
     */
    public final static int MAX_CACHE_SIZE = 52428800;

    /**
     * 服务器返回成功
     */
    public static final String SUCCESS_CODE = "100";
    /**
     * 用户名已经注册
     */
    public static final String SHOP_CREATE_ERROR = "B4002";
    /**
     * 请求超时
     */
    public static final String CUSTOM_ERROR = "B404";
    /**
     * 异地登入
     */
    public static final String INVALID_TGT = "B2001";
    /**
     * AccessToken过期
     */
    public static final String INVALID_ACCESS_TOKEN = "B2002";

    /**
     * 分页
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Shop review status codes, matched against the privilege's shop status in IntentController,
     * where "2" and "3" keep the login route on the tab screen.
     */
    public static final String SHOP_STATUS_EFFECT = "1";//申请审核，已生效
    public static final String SHOP_STATUS_AUDIT = "2";//申请审核中
    public static final String SHOP_STATUS_NOT_EFFECT = "3";//申请审核，未生效
    public static final String SHOP_STATUS_NOT_AUDIT = "4";//审核未通过
    //微小店状态
    public static final String SHOP_WEIXIN_STATUS_NO = "0";//未申请
    public static final String SHOP_WEIXIN_STATUS_OK = "1";//已开通
    public static final String SHOP_WEIXIN_STATUS_CANCEL = "2";//关闭


    /**
     *      图片上传相关的类
     */
    public static final int PIC_WIDTH=800;//单位px
    public static final int PIC_HEIGHT=800;//单位px
    /**
     * 250 × 1024 = 256000 bytes.
     */
    public static final int PIC_LENGTH=250*1024;//单位B
    //统计页大小
    public static final int STATISTICS_LENGTH=200;
    /**
     * Evaluated once at class load, giving a value such as (businesssjb;<version name>;android;<OS
     * release>).
     */
    public static final String USER_AGENT = "(businesssjb;"+ SJBApplication.getInstance().getVerName() + ";android;"+ Build.VERSION.RELEASE+")";//httpClientAgent
    //apk下载监听Tag
    public static final String APK_DOWNLOAD_ACTION="com.galdenia.businesssjb.service.update.download";
    public static final String APK_DOWNLOAD_PROGRESS="apk_downlaod_progress";

}
