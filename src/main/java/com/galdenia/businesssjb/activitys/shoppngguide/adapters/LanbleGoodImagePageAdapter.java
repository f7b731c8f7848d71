/*
 * Pages through product images, each with optional label overlays, for a PagerAdapter host.
 * instantiateItem inflates a fresh page, adds it to the container and returns the page as its key.
 * isViewFromObject compares that key by identity, and destroyItem removes the page. The
 * constructor keeps the given list as is, so getCount reads its current size.
 */
package com.galdenia.businesssjb.activitys.shoppngguide.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galdenia.businesssjb.R;
import com.galdenia.nutriunionlibrary.utils.DisplayUtil;
import com.galdenia.nutriunionlibrary.widgets.SKULabelImageLayout;

import java.util.List;

public class LanbleGoodImagePageAdapter extends PagerAdapter {
    List<LanbleImage> lanbleImages;

    /**
     * Pairs an image URL string with the label infos drawn over it. labelInfos may be null.
     */
    public static class LanbleImage{
        String image;
        List<SKULabelImageLayout.LabelInfo> labelInfos;

        public LanbleImage(String image, List<SKULabelImageLayout.LabelInfo> labelInfos) {
            this.image = image;
            this.labelInfos = labelInfos;
        }
    }

    public LanbleGoodImagePageAdapter(List<LanbleImage> lanbleImages) {
        this.lanbleImages = lanbleImages;
    }

    @Override
    public int getCount() {
        return lanbleImages.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LanbleImage lanbleImage = lanbleImages.get(position);
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_lanblegoodimage_item,container,false);
        final SKULabelImageLayout skuLabelImageLayout = (SKULabelImageLayout) view.findViewById(R.id.SKULabelImageLayout);
        // Half the screen width, for example 540 px on a 1080 px screen. It is passed to
        // setImageUrl as both width and height.
        int imageWidth = DisplayUtil.getScreenWidth(container.getContext()) / 2;
        // Labels are set only for a non-empty list. Each page is a newly inflated view, so a page
        // without labels keeps the layout's defaults and never shows another page's labels.
        if(lanbleImage.labelInfos!=null&&!lanbleImage.labelInfos.isEmpty()){
            skuLabelImageLayout.setmLabelInfoList(lanbleImage.labelInfos);
        }

        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        skuLabelImageLayout.setImageUrl(lanbleImage.image, imageWidth, imageWidth);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity holds because instantiateItem returns the page view itself as its key.
        return view == object;
    }
}
