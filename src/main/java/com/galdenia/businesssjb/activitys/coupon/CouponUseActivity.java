/*
 * Declares an empty activity that only inherits BaseActivity's behavior.
 */
package com.galdenia.businesssjb.activitys.coupon;

import com.galdenia.businesssjb.global.BaseActivity;

public class CouponUseActivity extends BaseActivity {

}
