package com.galdenia.businesssjb.netbeans;

import com.google.gson.annotations.Expose;

/**
 * 一条统计事件
 * StatisticsUtil queues events as JSON in the preferences (statistics_info/statistics_bean); the
 * logout reads them back as this bean and uploads them as a JSON list, so the field names are the
 * JSON keys. Nothing reads the fields one by one.
 */
public class StatisticsBean {

    /**
     * 事件编码, e.g. "006001"
     */
    @Expose
    String code;
    /**
     * 事件参数, as given by the caller; may be empty
     */
    @Expose
    String vars;
    /**
     * 发生时间 (epoch milliseconds)
     */
    @Expose
    String time;
}
