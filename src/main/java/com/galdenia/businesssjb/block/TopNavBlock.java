/*
 * Links a RadioGroup tab bar to a ViewPager: checking the button at child index i shows page i.
 * The pager is supplied later through setViewPager, and update has no content to refresh.
 */
package com.galdenia.businesssjb.block;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

/**
 * 顶部导航栏 topnav 功能实现
 */
public class TopNavBlock extends UIBlock{

    RadioGroup radioGroup;
    ViewPager mViewPager;

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
    }

    public TopNavBlock(View view) {
        super(view);

        // The block's root view must itself be the RadioGroup.
        radioGroup = (RadioGroup)content;

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                for(int i = 0; i < group.getChildCount(); ++i){

                    // Until setViewPager is called, checking a tab changes no page.
                    if(checkedId == group.getChildAt(i).getId() && mViewPager != null){

                        mViewPager.setCurrentItem(i);
                    }
                }
            }
        });
    }

    @Override
    public <T> void update(T data) {

    }

    public void switchButton(int index)
    {
        // Checking the button fires the listener above, so the pager follows as well.
        radioGroup.check(radioGroup.getChildAt(index).getId());
    }


}
