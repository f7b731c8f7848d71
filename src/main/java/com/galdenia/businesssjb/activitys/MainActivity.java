/*
 * Shows a product image with text labels drawn over it, in two places. onCreate binds the views
 * through ButterKnife and fills three LabelInfo entries, each with coordinates, a direction value
 * and a title. It then hands that list to the SKULabelImageLayout, with a 1080 by 1080 image, and
 * to a single LanbleGoodImagePageAdapter page shown in the InScrollViewPager.
 */
package com.galdenia.businesssjb.activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.activitys.shoppngguide.adapters.LanbleGoodImagePageAdapter;
import com.galdenia.nutriunionlibrary.widgets.InScrollViewPager;
import com.galdenia.nutriunionlibrary.widgets.SKULabelImageLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面.
 */

public class MainActivity extends AppCompatActivity {

    @Bind(R.id.skuLabelImageLayout)
    SKULabelImageLayout skuLabelImageLayout;
    @Bind(R.id.view_pager)
    InScrollViewPager inScrollViewPager;

    private static final String TAG = MainActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come after setContentView, since the bound views are looked up in the inflated
        // layout; until then both fields are null.
        ButterKnife.bind(this);

        SKULabelImageLayout.LabelInfo labelInfo1 = new SKULabelImageLayout.LabelInfo();
        labelInfo1.x = 292;
        labelInfo1.y = 391;
        labelInfo1.direction = 1;
        labelInfo1.title = "无乳糖配方";
        SKULabelImageLayout.LabelInfo labelInfo2 = new SKULabelImageLayout.LabelInfo();
        labelInfo2.x = 286;
        labelInfo2.y = 504;
        labelInfo2.direction = 1;
        labelInfo2.title = "舌下含服吸收好";
        SKULabelImageLayout.LabelInfo labelInfo3 = new SKULabelImageLayout.LabelInfo();
        labelInfo3.x = 480;
        labelInfo3.y = 411;
        labelInfo3.direction = 2;
        labelInfo3.title = "预防贫血";

        List<SKULabelImageLayout.LabelInfo> labelInfos = new ArrayList<>();
        labelInfos.add(labelInfo1);
        labelInfos.add(labelInfo2);
        labelInfos.add(labelInfo3);
        // The image size is passed with its URL, before the labels are set on the layout.
        skuLabelImageLayout.setImageUrl("http://img.goods.example/test/goods/20161104/488e1dd74abd4d9bbbce17047a76a780_600*600.jpg", 1080, 1080);
        skuLabelImageLayout.setmLabelInfoList(labelInfos);

        List<LanbleGoodImagePageAdapter.LanbleImage> lanbleGoodImages = new ArrayList<>();
        lanbleGoodImages.add(new LanbleGoodImagePageAdapter.LanbleImage("http://img.goods.example/prd/goods/20161027/5106811649bd4fe391beff4c5f5b16ab_600*600.jpg", labelInfos));
        // The adapter holds one page, built from a different image URL and the same three labels.
        LanbleGoodImagePageAdapter adapter = new LanbleGoodImagePageAdapter(lanbleGoodImages);
        inScrollViewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();


    }

}
