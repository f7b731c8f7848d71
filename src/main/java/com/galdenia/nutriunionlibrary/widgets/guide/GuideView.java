/*
 * Shows a swipeable row of full-screen images with a row of dots below them, and can advance the
 * pages on a timer. The XML attributes read in the constructor fix the dot size, spacing and
 * colours, the auto-roll settings, and whether pages come from local resource IDs or URL strings.
 * Each call to setResourcesIDs or setResourcesUrls copies the list and calls notifyDataViews. That
 * method turns each entry of the selected list into a Uri, builds one image view and one dot per
 * Uri, and then rebinds the adapter. A page-change listener keeps the highlighted dot in step with
 * the page, and startTimer's background task posts the next index through mHandler.
 */
package com.galdenia.nutriunionlibrary.widgets.guide;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.nutriunionlibrary.R;
import com.galdenia.nutriunionlibrary.utils.DisplayUtil;
import com.galdenia.nutriunionlibrary.utils.FrescoUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class GuideView extends LinearLayout {

    private ViewPager viewPager;
    private LinearLayout dotsLayout;//圆点指示器
    private List<View> views;//承接由Url或者ID转换的Uri生成的图片View

    private List<String> resourcesUrls = new ArrayList<>();  //资源的url
    private List<Integer> resourcesIDs = new ArrayList<>();  //本地的ＩＤs

    private float dotsviewRadius;  //圆点的半径
    private float dotsviewInterval;  //圆点的间隔
    private float dotsLayoutMarginsBottom;  //圆点距离底部的值

    private int dotNommonColor = Color.WHITE; //常态下的圆点颜色
    private int dotActiveColor = Color.BLACK;//选中下的圆点的颜色

    private Observable<Uri> dataObservable;   //该观察者用来封装数据资源

    /**
     * 声明资源枚举
     */
    public enum DataResources {
        /**
         * DATARESOURCES selects resourcesIDs and URLRESOURCES selects resourcesUrls as the page
         * source.
         */
        DATARESOURCES, URLRESOURCES
    }

    private int attrDataResources = 0;      //标志数据资源的自定义属性值  0为本地的ID   1：URL
    private DataResources resourcesState = DataResources.DATARESOURCES;//标志指示器数据的资源状态，默认为使用本地的ID

    private Timer myTimer;
    private boolean autoRoll = false;  //是否自动翻页
    private int spaceTime = 5000; //间隔时间

    private OnClickListener listener; //点击事件

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.GuideView);
        dotsviewRadius = t.getDimension(R.styleable.GuideView_DotViewRadivs, 50);
        dotsviewInterval = t.getDimension(R.styleable.GuideView_DotsviewInterval, 30);
        dotsLayoutMarginsBottom = t.getDimension(R.styleable.GuideView_DotsLayoutMarginsBottom, 50);
        dotNommonColor = t.getColor(R.styleable.GuideView_DotNommonColor, Color.WHITE);
        dotActiveColor = t.getColor(R.styleable.GuideView_DotActiveColor, Color.BLACK);
        attrDataResources = t.getInt(R.styleable.GuideView_DataResources, 0);
        // Attribute value 0 selects local IDs and any other value selects URLs; nothing shown
        // changes this state after construction.
        resourcesState = attrDataResources == 0 ? DataResources.DATARESOURCES : DataResources.URLRESOURCES;
        autoRoll = t.getBoolean(R.styleable.GuideView_autoRoll, false);//默认为　不自动翻页
        spaceTime = t.getInt(R.styleable.GuideView_spaceTime, 5000);//间隔时间
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_guideview_layout, null);
        viewPager = (ViewPager) rootView.findViewById(R.id.guide_ViewPage);
        dotsLayout = (LinearLayout) rootView.findViewById(R.id.dos_Layout);
        // The radius value is used as the full height of the dot row, matching the square size
        // each dot gets in getDotImageView.
        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) dotsviewRadius);
        ll.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ll.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ll.setMargins(0, 0, 0, (int) dotsLayoutMarginsBottom);
        dotsLayout.setLayoutParams(ll);
        // The inflated root is added without a parent at inflate time, so it only gets its size
        // from these match-parent params.
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    }

    //数据适配器
    private PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // Reports zero pages until notifyDataViews has created the list.
            return views == null ? 0 : views.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page object returned by instantiateItem is removed directly, so pages from an
            // earlier data set are removed even after views has been refilled.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each position always maps to the same view instance, so it is added to the pager and
            // also returned as the key that isViewFromObject compares against.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    /**
     * 刷新当前View的数据内容
     */
    public void notifyDataViews() {
        // Empty only when both lists are empty; if the selected list is empty but the other is
        // not, the chain emits nothing and the pager ends up with zero pages.
        if (resourcesIDs.isEmpty() && resourcesUrls.isEmpty()) {
            return;
        }
        if (views == null) {
            views = new ArrayList<>();
        }

        // RxJava 1 with no scheduler set runs this whole chain on the calling thread inside
        // subscribe, so views and dots are complete when notifyDataViews returns.
        dataObservable = Observable.just(resourcesState).map(new Func1<DataResources, List<?>>() {
            @Override
            public List<?> call(DataResources dataResources) {
                return dataResources == DataResources.DATARESOURCES ? resourcesIDs : resourcesUrls;
            }
        }).flatMap(new Func1<List<?>, Observable<?>>() {
            @Override
            public Observable<?> call(List<?> list) {
                return Observable.from(list);
            }
        }).flatMap(new Func1<Object, Observable<Uri>>() {
            @Override
            public Observable<Uri> call(Object o) {
                return Observable.just(Uri.parse(new StringBuffer().append(resourcesState == DataResources.DATARESOURCES ? "res://" + getContext().getPackageName() + "/" + (int) o : (String) o).toString()));
            }
        });
        // Clearing before subscribing stops a repeated refresh from appending new pages and dots
        // after the old ones.
        views.clear();
        dotsLayout.removeAllViews();
        dataObservable.subscribe(new Subscriber<Uri>() {
            @Override
            public void onCompleted() {
                // Setting the adapter again after the list is final makes the pager rebuild its
                // pages and counts, and dot 0 matches the pager's starting page.
                viewPager.setAdapter(adapter);
                setUpDotsState(0);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Uri uri) {
                SimpleDraweeView view = getImageView(uri);
                if (listener != null) {
                    view.setOnClickListener(listener);
                }
                views.add(view);
                // Each view is a new instance just appended, so indexOf gives its own position and
                // only the first dot skips the left margin.
                dotsLayout.addView(getDotImageView(views.indexOf(view)));
            }
        });

        // Removing earlier listeners keeps repeated refreshes from stacking duplicate dot
        // updaters.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setUpDotsState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Restarts the roll interval after every refresh when auto-roll is on.
        startTimer();
    }

    /**
     * 开启计时
     */
    public void startTimer() {
        // autoRoll is set only from the XML attribute, so without it the timer never starts.
        if (!autoRoll) {
            return;
        }
        // Cancelling the old timer keeps a single RollTask running, since each new Timer owns its
        // own thread.
        if (myTimer != null) {
            myTimer.cancel();
        }
        myTimer = new Timer();
        // The first roll comes one interval after start and then repeats each interval, 5000 ms by
        // default.
        myTimer.schedule(new RollTask(), spaceTime, spaceTime);
    }

    /**
     * 结束计时
     */
    public void stopTimer() {
        // The reference is kept after cancel; a later startTimer cancels it again, which has no
        // further effect, and then replaces it.
        if (myTimer != null) {
            myTimer.cancel();
        }
    }

    /**
     * Runs on the Timer's thread and computes the next page, wrapping at the end: with 3 pages,
     * page 1 goes to 2 and page 2 goes to 0.
     */
    class RollTask extends TimerTask {

        @Override
        public void run() {
            if (adapter.getCount() > 0) {
                int index = viewPager.getCurrentItem();
                index = index == adapter.getCount() - 1 ? 0 : index + 1;
                Message message = new Message();
                message.arg1 = index;
                // The index is handed to mHandler so the pager is changed on that handler's thread
                // rather than on the Timer thread.
                mHandler.sendMessage(message);
            }

        }
    }

    /**
     * 使用Handler处理ViewPager的自动轮换
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            viewPager.setCurrentItem(msg.arg1);
            super.handleMessage(msg);
        }
    };

    /**
     * 根据 positon 获取圆点View
     */
    private ImageView getDotImageView(int position) {
        ImageView dotImageView = new ImageView(getContext());
        // Each dot gets its own drawable so setUpDotsState can recolour one without changing the
        // rest; the radius as corner radius rounds the square.
        GradientDrawable dotDrawable = new GradientDrawable();
        dotDrawable.setCornerRadius(dotsviewRadius);
        dotDrawable.setColor(dotNommonColor);
        dotImageView.setBackgroundDrawable(dotDrawable);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams((int) dotsviewRadius, (int) dotsviewRadius);
        // The margin sits only on the left of every dot after the first, so with the defaults 3
        // dots span 3 × 50 + 2 × 30 = 210 px.
        if (position != 0) {
            ll.setMargins((int) dotsviewInterval, 0, 0, 0);
        }
        dotImageView.setLayoutParams(ll);
        return dotImageView;
    }

    /**
     * 获取ImageView
     */
    private SimpleDraweeView getImageView(@NonNull Uri uri) {
        // The item layout's root must itself be a SimpleDraweeView for this cast, and the image is
        // requested at screen size.
        SimpleDraweeView view = (SimpleDraweeView) LayoutInflater.from(getContext()).inflate(R.layout.view_guideview_item_imageview_layout, null);
        view.setController(FrescoUtil.createResizeDraweeController(uri, view, DisplayUtil.getScreenWidth(getContext()), DisplayUtil.getScreenHeight(getContext())));
        return view;
    }

    /**
     * 设置指示器的选中状态
     */
    private void setUpDotsState(int position) {
        if (views == null || dotsLayout == null) {
            return;
        }
        GradientDrawable drawable;
        // The cast relies on every dot background being the GradientDrawable set in
        // getDotImageView; a position outside the dot range leaves all dots in the normal colour.
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            drawable = (GradientDrawable) dotsLayout.getChildAt(i).getBackground();
            drawable.setColor(i == position ? dotActiveColor : dotNommonColor);
        }
    }

    public void setResourcesUrls(@NonNull List<String> resourcesUrls) {
        // The caller's list is copied, so later changes to it do not alter the pages until another
        // set call.
        this.resourcesUrls.clear();
        this.resourcesUrls.addAll(resourcesUrls);
        notifyDataViews();
    }

    /**
     * Replaces the IDs and rebuilds, but the pages come from this list only when the source state
     * is local IDs.
     */
    public void setResourcesIDs(@NonNull List<Integer> resourcesIDs) {
        this.resourcesIDs.clear();
        this.resourcesIDs.addAll(resourcesIDs);
        notifyDataViews();
    }

}
