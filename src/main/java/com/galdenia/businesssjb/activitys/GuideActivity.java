/*
 * Runs a full-screen guide that pages through the animated images listed in drawableRes and ends
 * with RESULT_OK once the user moves beyond the last one. inUI attaches ImageViewAdapter to the
 * HackyViewPager. The adapter builds one SimpleDraweeView per page and loads that page's raw
 * resource through FrescoUtil at screen size. The guide ends when the last page is tapped or
 * dragged past, and the page change listener detects the drag from the page position and scroll
 * state it records. The top bar is hidden before the layout is set.
 */
package com.galdenia.businesssjb.activitys;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.nutriunionlibrary.utils.AppUtil;
import com.galdenia.nutriunionlibrary.utils.DisplayUtil;
import com.galdenia.nutriunionlibrary.utils.FrescoUtil;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.HackyViewPager;

/**
 * 全局引导页.
 */

public class GuideActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Raw resource ids for the guide pages, in display order. getCount returns the array's length
     * and the last index marks the final page, so adding an entry adds a page.
     */
    private final int[] drawableRes = new int[]{
            R.raw.guide_1, R.raw.guide_4
    };
    /**
     * Kept as a field so the per-page click listeners can move it to the next item.
     */
    private HackyViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopBarVisiable(View.GONE);
        setContentView(R.layout.activity_guide);
        inUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void inUI() {
        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        ImageViewAdapter adapter = new ImageViewAdapter();
        viewPager.setAdapter(adapter);
        // The anonymous listener holds its own state: curPosition is set by onPageSelected and
        // scrollChange by onPageScrollStateChanged, and onPageScrolled reads both.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            int curPosition = 0;
            int scrollChange = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Dragging past the last page finishes the guide
                if (curPosition == drawableRes.length - 1 && scrollChange == 1 && position == curPosition && positionOffset == 0f && positionOffsetPixels == 0) {
                    // State 1 is ViewPager.SCROLL_STATE_DRAGGING. With two entries, the check
                    // fires when index 1 is selected, a drag is under way, and the reported
                    // position stays 1 with zero offset, which is what a drag beyond the last page
                    // produces.
                    setResult(RESULT_OK);
                    GuideActivity.this.finish();
                }
            }

            @Override
            public void onPageSelected(int position) {
                curPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollChange = state;
            }
        });
    }

    /**
     * A click on btn_finish closes the guide with RESULT_OK, the same result the page taps and the
     * drag return.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_finish) {
            this.setResult(RESULT_OK);
            this.finish();
        } else {
            int toPosition = (int) v.getTag() + 1;
        }
    }

    private class ImageViewAdapter extends PagerAdapter {

        public ImageViewAdapter() {
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view that instantiateItem returned, so it can be removed from the
            // container directly.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return drawableRes.length;
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            final SimpleDraweeView iv = new SimpleDraweeView(GuideActivity.this);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            FrescoUtil.gifController(Uri.parse("res://" + AppUtil.getAppPackageName(mContext) + "/" + drawableRes[position]),
                    iv,
                    DisplayUtil.getScreenWidth(mContext),
                    DisplayUtil.getScreenHeight(mContext));
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap moves forward one page, for example from page 0 to page 1. A tap on
                    // the final page ends the guide with RESULT_OK.
                    if (position < drawableRes.length - 1) {
                        viewPager.setCurrentItem(position + 1);
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });
            container.addView(iv);
            return iv;
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page view serves as its own key, so an identity check is enough.
            return view == object;
        }

    }


}
