/*
 * Shows the no-network layout as a screen of its own; it adds nothing to BaseActivity except
 * setting that content view.
 */
package com.galdenia.businesssjb.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.global.BaseActivity;

public class ErrorActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_no_network);
    }
}
