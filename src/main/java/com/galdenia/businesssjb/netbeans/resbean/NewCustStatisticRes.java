package com.galdenia.businesssjb.netbeans.resbean;

import com.galdenia.nutriunionlibrary.network.BaseRes;

/**
 * 新会员统计
 * The statistic has no caller yet, so only the common result fields are read.
 */
public class NewCustStatisticRes extends BaseRes {
}
