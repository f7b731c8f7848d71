package com.galdenia.businesssjb.netbeans.resbean;

import com.galdenia.nutriunionlibrary.network.BaseRes;

/**
 * 导购列表
 * The guide list has no caller yet, so only the common result fields are read.
 */
public class GuideRes extends BaseRes {
}
