/*
 * Shows shop notices as a vertical ticker that scrolls by itself. update receives the notice list,
 * hides the block when the list is missing or empty, and otherwise calls initViewPager.
 * initViewPager pads short lists, inflates one row view per notice and attaches an adapter that
 * repeats those views without end. start then runs a Timer that moves the pager on by one page
 * every five seconds, and stop cancels it.
 */
package com.galdenia.businesssjb.block;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.activitys.shop.MessageListActivity;
import com.galdenia.businesssjb.netbeans.ShopInformationListItemBean;
import com.galdenia.businesssjb.utils.StatisticsUtil;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.LogUtil;
import com.galdenia.nutriunionlibrary.widgets.verticalpagerview.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 店铺通知滚动公告块
 */
public class ShopMsgBlock extends UIBlock {
    /**
     * Vertical pager whose pages are the rows held in mViewList.
     */
    VerticalViewPager mViewPager;
    /**
     * Row views built by initViewPager, one per entry of the padded list; MsgAdapter reuses them
     * for every page.
     */
    private List<View> mViewList;
    /**
     * Non-null only while the auto-scroll task is scheduled.
     */
    private Timer mTimer;
    List<ShopInformationListItemBean> shopInformationList;

    public ShopMsgBlock(View view) {

        super(view);

        mViewPager = getView(R.id.vp_msg);
    }


    @Override
    public <T> void update(T data) {

        // Any value that is not a List hides the block; the cast below is unchecked, so the list's
        // elements are taken to be ShopInformationListItemBean.
        if (data != null && data instanceof List) {

            shopInformationList = (List<ShopInformationListItemBean>) data;

            if (CheckUtil.isEmpty(shopInformationList)) {
                content.setVisibility(View.GONE);
                return;
            }

            content.setVisibility(View.VISIBLE);

            initViewPager();
        } else {
            content.setVisibility(View.GONE);
        }
    }

    private void initViewPager() {
        if (CheckUtil.isEmpty(shopInformationList)) {
            return;
        }

        // Row views are rebuilt from scratch on each update.
        mViewList = new ArrayList<>();

        int size = shopInformationList.size();
        //少于三条时重复添加条目，保证垂直 viewpager 有足够的页面
        if (size < 3) {
            for (int i = 0; i < size; i++) {
                shopInformationList.add(shopInformationList.get(i));
            }

            if (shopInformationList.size() == 2) {
                shopInformationList.add(shopInformationList.get(0));
                shopInformationList.add(shopInformationList.get(0));
            }
        }

        int count = shopInformationList.size();
        for (int i = 0; i < count; i++) {
            View msgItem = LayoutInflater.from(mContext).inflate(R.layout.view_shop_msg_item, null);
            ((TextView)msgItem.findViewById(R.id.tv_title)).setText(Html.fromHtml(getTxt(shopInformationList.get(i))));
            // The tag holds the notice's link URL, but the click handler below ignores it and
            // always opens the message list.
            msgItem.setTag(shopInformationList.get(i).getLinkUrl());

            msgItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Logs a statistics event under code 010002 before navigating.
                    new StatisticsUtil(mContext,
                            "010002", "");

                    mContext.startActivity(new Intent(mContext, MessageListActivity.class));
                }
            });


            mViewList.add(msgItem);
        }

        // The adapter is set only when there are rows, because MsgAdapter divides positions by the
        // row count.
        if (mViewList != null && mViewList.size() > 0) {
            mViewPager.setAdapter(new MsgAdapter());
        }

        mViewPager.setCurrentItem(0);

        // Begins auto-scrolling from page 0.
        start();
    }

    private String getTxt(ShopInformationListItemBean bean) {
        String txt = "";

        // Concatenating onto "" turns a null title into the text "null".
        txt += bean.getTitle();
        return txt;
    }

    public void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void start() {
        // Cancels any earlier timer first, so repeated updates never leave two timers running.
        stop();
        if (mViewList != null && mViewList.size() > 0) {
            if (mTimer == null) {
                mTimer = new Timer();
                // The first step comes 5 s after start, then one every 5 s after that.
                mTimer.schedule(new InnerTimeTask(), 5 * 1000, 5 * 1000);
            }
        }
    }

    /**
     * Runs on the Timer thread. The page change is posted to the UI thread because views may only
     * be touched there.
     */
    class InnerTimeTask extends TimerTask {

        @Override
        public void run() {
            if (((Activity) mContext).isFinishing()) {
                cancel();
            }
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int position = mViewPager.getCurrentItem();
                    LogUtil.i(TAG, "position===>" + position);
                    // Moves to the next page with animation. Since getCount is Integer.MAX_VALUE,
                    // the index can keep rising and wraps back through the rows by modulo.
                    mViewPager.setCurrentItem(++position, true);

                }
            });
        }

    }


    /**
     * Shows an endless sequence of pages by mapping each position onto the small set of row views.
     */
    class MsgAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // For example, with 4 rows, position 9 maps to row 1. Negative results are shifted
            // into range by adding the row count.
            position =position % mViewList.size();
            if (position < 0) {
                position = position + mViewList.size();
            }
            View view = mViewList.get(position);
            ViewParent viewParent = view.getParent();
            // The same view object serves many positions, so it is detached from any earlier
            // parent before it is added again.
            if (viewParent != null) {
                ViewGroup parent = (ViewGroup) viewParent;
                parent.removeView(view);
            }
            container.addView(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        /**
         * Does nothing, so views stay attached until instantiateItem moves them.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
