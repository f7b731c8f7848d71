/*
 * Supplies the guide screen shown to visitors: onCreateView inflates fragment_guide_visitor
 * without attaching it to the container, and getTopBarVisiable answers View.GONE for
 * BaseFragment's top-bar setting.
 */
package com.galdenia.businesssjb.activitys.shoppngguide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.global.BaseFragment;

/**
 * 游客的发现
 */

public class GuideFragmentVisitor extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_visitor, container, false);
        return view;
    }


    @Override
    public int getTopBarVisiable() {
        return View.GONE;
    }
}
