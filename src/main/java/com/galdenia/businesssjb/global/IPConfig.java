/*
 * Base URLs for the server environments, plus the one the app currently targets.
 */
package com.galdenia.businesssjb.global;

/**
 * CURRENT_SERVER repeats the production literal rather than referencing PRODUCTION_SERVER, and the
 * serverType enum is not linked to these strings. DEV and TEST_SERVER hold the same value.
 */
public class IPConfig {

    /**
     * 四种环境
     */
    public enum serverType {
        /**
         * 开发
         */
        DEV,
        /**
         * 测试
         */
        TEST_SERVER,
        /**
         * 预发布
         */
        PER_RELESE_SERVER,
        /**
         * 生产
         */
        PRODUCTION_SERVER

    }

    //--------------------------环境地址
    public final static String DEV = "http://203.0.113.10:8081";

    public final static String TEST_SERVER = "http://203.0.113.10:8081";

    public final static String PER_RELESE_SERVER = "http://203.0.113.20:8081";

    public final static String PRODUCTION_SERVER = "http://api.shop.example";

    //当前要使用服务器模型
    public final static String CURRENT_SERVER = "http://api.shop.example";
}
