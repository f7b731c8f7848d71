/*
 * Supplies the pages of a banner ViewPager from the banner ads of the login shop held in the
 * shared ShopGuideDataControl. getCount and instantiateItem both read that same list, so the page
 * count and the pages built stay in step while the list is unchanged. Each page is an image view,
 * and when the ad has a link, tapping it opens that link in WebViewActivity.
 */
package com.galdenia.businesssjb.activitys.shoppngguide.adapters;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.activitys.WebViewActivity;
import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.ShopGuideDataControl;
import com.galdenia.businesssjb.netbeans.AdBean;
import com.galdenia.nutriunionlibrary.utils.DisplayUtil;
import com.galdenia.nutriunionlibrary.utils.ViewUtil;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    /**
     * Shared data holder, read on every call, so new banner data shows after notifyDataSetChanged.
     */
    private ShopGuideDataControl dataControl;

    public BannerPagerAdapter(ShopGuideDataControl dataControl) {
        this.dataControl = dataControl;
    }

    @Override
    public int getCount() {
        // A null shop or a null banner list both give zero pages, so the pager stays empty until
        // data arrives.
        List<AdBean> banner = dataControl.getLoginShop() == null ? null : dataControl.getLoginShop().getBanner();
        return banner == null ? 0 : banner.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // Assumes the shop and the banner list are non-null, which holds when position comes from
        // a nonzero getCount.
        final AdBean adBean = dataControl.getLoginShop().getBanner().get(position);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) LayoutInflater.from(container.getContext()).inflate(R.layout.view_bannerpager_item, container, false);
        simpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        // The width is the screen width, and aspect ratio 2 makes the height half of it: 1080 px
        // wide gives 540 px tall. FIT_XY stretches the image to fill that box.
        simpleDraweeView.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.getScreenWidth(container.getContext()), ViewGroup.LayoutParams.WRAP_CONTENT));
        simpleDraweeView.setAspectRatio(2);
        if (adBean != null && !TextUtils.isEmpty(adBean.getImgUrl())) {
            simpleDraweeView.setImageURI(Uri.parse(adBean.getImgUrl()));
            container.addView(simpleDraweeView);
        }
        if (adBean != null && !TextUtils.isEmpty(adBean.getUrl())) {
            simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops a second tap in quick succession so that one banner tap does not start
                    // two web pages.
                    if (ViewUtil.isFastDoubleClick()) {
                        return;
                    }

                    Intent intent = new Intent(container.getContext(), WebViewActivity.class);
                    intent.putExtra("url", adBean.getUrl());
                    container.getContext().startActivity(intent);
                }
            });
        }

        return simpleDraweeView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object returned by instantiateItem, so an identity
        // comparison is enough.
        return view == object;
    }
}
