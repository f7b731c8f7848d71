/*
 * Base fragment that reports page start and end to both analytics SDKs and calls the refreshView
 * hook on every resume. It also supplies default top-bar settings through getters that subclasses
 * override, together with the leftClick and rightClick hooks.
 */
package com.galdenia.businesssjb.global;

import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.galdenia.businesssjb.R;
import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {
    public boolean needRefresh = false;
    /**
     * Plain values stored by their setters and returned unchanged by their getters.
     */
    private String strType, title, topBarTitle;
    private int iconId, topBarVisiable, searchVisiable;

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public String getStrType() {
        return strType;
    }

    public void setStrType(String strType) {
        this.strType = strType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getTopBarTitle() {
        return topBarTitle;
    }

    public void setTopBarTitle(String topBarTitle) {
        this.topBarTitle = topBarTitle;
    }

    @Override
    public void onResume() {
        // The page name is the concrete subclass's simple name, so each screen is tracked
        // separately. refreshView runs before super.onResume on every resume, not only the first.
        StatService.onPageStart(getActivity(), getClass().getSimpleName());
        MobclickAgent.onPageStart(getClass().getSimpleName());
        refreshView();
        super.onResume();
    }

    @Override
    public void onPause() {
        StatService.onPageEnd(getActivity(), getClass().getSimpleName());
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases views bound by ButterKnife before the fragment is destroyed.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    public void refreshView() {

    }

    public int getLeftImage() {
        return R.drawable.top_back;
    }

    public String getLeftText() {
        return "";
    }

    public int getRightImage() {
        return -1;
    }

    public String getRightText() {
        return "";
    }

    public int getSearchVisiable() {
        return View.GONE;
    }

    public int getTopBarVisiable() {
        return View.VISIBLE;
    }

    /**
     * Defaults: only the left image is visible, while the right image and both texts are GONE.
     */
    public int isLiftIvVisible() {
        return View.VISIBLE;
    }

    public int isRightIvVisible() {
        return View.GONE;
    }

    public int isLiftTvVisible() {
        return View.GONE;
    }

    public int isRightTvVisible() {
        return View.GONE;
    }

    public void leftClick() {
    }

    public void rightClick() {
    }

}
