/*
 * Contract a browse screen implements to hand its presenter the activity, pager, toolbar and
 * delete dialog.
 */
package com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views.sceneviews;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public interface BrowseView {

    AppCompatActivity getContext();

    ViewPager getViewPager();


    Toolbar getToolActionBar();

    Dialog getDeleteDialog();
}
