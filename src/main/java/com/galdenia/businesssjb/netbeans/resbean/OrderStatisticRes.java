package com.galdenia.businesssjb.netbeans.resbean;

import com.galdenia.nutriunionlibrary.network.BaseRes;

/**
 * 订单统计
 * The statistic has no caller yet, so only the common result fields are read.
 */
public class OrderStatisticRes extends BaseRes {
}
