/*
 * ShopWechatActivity's onCreate only defers to BaseActivity and sets no layout or views of its
 * own.
 */
package com.galdenia.businesssjb.activitys.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galdenia.businesssjb.global.BaseActivity;

/**
 * 店铺微信号
 */

public class ShopWechatActivity extends BaseActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
