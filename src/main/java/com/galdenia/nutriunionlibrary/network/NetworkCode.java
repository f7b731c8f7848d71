/*
 * Code strings that BaseSubsribe.onNext compares exactly with BaseRes.code to choose between
 * success, credential reset and error branches.
 */
package com.galdenia.nutriunionlibrary.network;

public class NetworkCode {
    public static final String SUCCESS_CODE = "100";//服务器请求成功
    public static final String INVALID_TGT = "B2001";//tgt过期
    public static final String INVALID_ACCESS_TOKEN = "B2002";//token过期
    public static final String CUSTOM_ERROR = "B404";//自定义错误
    public static final String SHOP_ERROR = "B4002";
}
