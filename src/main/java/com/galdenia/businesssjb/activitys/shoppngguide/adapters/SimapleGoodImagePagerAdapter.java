/*
 * Supplies a ViewPager with one square, full-width image page per string in a list, with each
 * string parsed as a Uri. instantiateItem creates each page and adds it to the container. The page
 * view itself is the key that isViewFromObject compares and destroyItem removes.
 */
package com.galdenia.businesssjb.activitys.shoppngguide.adapters;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.nutriunionlibrary.utils.DisplayUtil;
import com.galdenia.nutriunionlibrary.utils.FrescoUtil;

import java.util.ArrayList;
import java.util.List;

public class SimapleGoodImagePagerAdapter extends PagerAdapter {

  /**
   * The adapter keeps its own copy of the strings, so later changes to the caller's list do not
   * change the page count.
   */
  private List<String> mIStrings = new ArrayList<>();

  public static SimapleGoodImagePagerAdapter build(List<String> iStrings){
    return  new SimapleGoodImagePagerAdapter(iStrings);
  }

  private SimapleGoodImagePagerAdapter(List<String> iStrings){
      mIStrings.addAll(iStrings);
  }

  @Override
  public int getCount() {
    return mIStrings.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public Object instantiateItem(final ViewGroup container, final int position) {

    SimpleDraweeView simpleDraweeView =
        (SimpleDraweeView) LayoutInflater.from(container.getContext())
            .inflate(R.layout.view_simple_goodeimageview, container, false);
    // The width is set to the screen width, and aspect ratio 1.0 makes the height equal to it. For
    // example, a 1080-pixel-wide screen gives a 1080 by 1080 page.
    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
        DisplayUtil.getScreenWidth(container.getContext()),
        ViewGroup.LayoutParams.WRAP_CONTENT);
    simpleDraweeView.setLayoutParams(lp);
    simpleDraweeView.setAspectRatio(1.0f);

    int screenWidth = DisplayUtil.getScreenWidth(container.getContext());
    // Half the screen width is passed for both dimensions, which is 540 by 540 on that screen.
    FrescoUtil.setImage(Uri.parse(mIStrings.get(position)), simpleDraweeView, screenWidth/2, screenWidth/2);
    container.addView(simpleDraweeView);
    return simpleDraweeView;

  }
}
