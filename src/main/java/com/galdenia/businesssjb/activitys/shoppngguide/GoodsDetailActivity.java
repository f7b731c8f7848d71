/*
 * Shows one product's detail screen. startActivity packs SPU and SKU strings into the intent, and
 * onCreate binds the layout, configures a one-shot location client and requests the product detail
 * for the current shop. The response handler fills the price, freight, tax and share fields,
 * builds the labelled image pager, and creates two WebViewFragments whose content heights set the
 * height of contentViewPager. A scroll listener shows a placeholder tab bar once the in-page tabs
 * pass under the top bar, and the location callback writes the freight line. spuBean, mShareLink
 * and mShopName stay null until the response arrives, so the cart button does nothing before then.
 */
package com.galdenia.businesssjb.activitys.shoppngguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.activitys.WebViewFragment;
import com.galdenia.businesssjb.activitys.shoppngguide.adapters.LanbleGoodImagePageAdapter;
import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.ShopGuideDataControl;
import com.galdenia.businesssjb.activitys.shoppngguide.viewandwindow.GoodsDetailPopupWindow;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.netbeans.ProductListItemBean;
import com.galdenia.businesssjb.netbeans.ShareBean;
import com.galdenia.businesssjb.netbeans.reqbean.ProductDetailReq;
import com.galdenia.businesssjb.netbeans.resbean.ProdectdetailRes;
import com.galdenia.businesssjb.netserverapi.ProductApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.widgets.QuantityView;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.DisplayUtil;
import com.galdenia.nutriunionlibrary.widgets.SKULabelImageLayout;
import com.galdenia.nutriunionlibrary.widgets.scrollview.ObservableScrollView;
import com.galdenia.nutriunionlibrary.widgets.scrollview.ScrollViewListener;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 商品详情页面
 */

public class GoodsDetailActivity extends BaseActivity {
    /**
     * Intent extra keys shared by startActivity and onCreate.
     */
    private static final String SPU = "SPU";
    private static final String SKU = "SKU";
    public final String TAG = GoodsDetailActivity.class.getSimpleName();
    @Bind(R.id.sku_buyNumber_QuantityView)
    QuantityView skuBuyNumberQuantityView;

    /*
    * 主界面
    * */
    @Bind(R.id.mainView)
    RelativeLayout mainView;
    @Bind(R.id.image_ViewPager)
    ViewPager imageViewPager;//上边horzional viewpager
    @Bind(R.id.now_price_TextView)
    TextView nowPriceTextView;//现价
    @Bind(R.id.old_price_TextView)
    TextView oldPriceTextView;//老价格
    @Bind(R.id.sellDetail_TextView)
    TextView sellDetailTextView;//已售出

    @Bind(R.id.good_spuName_TextView)
    TextView goodSpuNameTextView;//商品标题
    @Bind(R.id.freight_mode_TextView)
    TextView freightModeTextView;//配送方式
    @Bind(R.id.freight_TextView)
    TextView freightTextView;//运送方式

    @Bind(R.id.tariffs_TextView)
    TextView tariffsTextView;//关税

    @Bind(R.id.sales_promotion_TextView)
    TextView salesPromotionTextView;//热销活动

    @Bind(R.id.tabLayout)
    TabLayout tabLayout;//标题选择栏
    @Bind(R.id.content_ViewPager)
    ViewPager contentViewPager;//第二个viewPager
    @Bind(R.id.tabHolderLayout)
    LinearLayout tabHolderLayout;//标题栏占位view
    @Bind(R.id.mianScrollView)
    ObservableScrollView scrollView;//大滑动
    @Bind(R.id.holdTabLayout)
    TabLayout holdTabLayout;//最后压住viewpager的标题栏


    /*
    * 数据
    * */
    private ShopGuideDataControl dataControl;
    /**
     * Set at the start of onSuccess; the cart button checks it and does nothing while it is null.
     */
    private ProdectdetailRes spuBean;//当前spu数据对象
    private ProdectdetailRes.SkuListBean skuBean;//当前spu默认sku 指向列表中第一个sku

    private NutriuntionNewWork mNutriuntionNewWork;
    private ProductApi mProductApi;
    private Subscription subscribe;

    private String mShareLink;
    private String mShopName;

    /**
     * Created up front and filled field by field from the detail response.
     */
    private ShareBean shareBean = new ShareBean();


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Static entry point; both strings become extras that onCreate reads back.
     */
    public static void startActivity(Activity activity, String spu, String sku) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra(SPU, spu);
        intent.putExtra(SKU, sku);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("商品详情");
        TextView textView = (TextView) getTopView().findViewById(R.id.tv_title);
        textView.setTextColor(ActivityCompat.getColor(this, R.color.c2));
        RelativeLayout rl_right_layout = (RelativeLayout) getTopView().findViewById(R.id.dv_right_layout);

        // ButterKnife.bind must follow setContentView so that the required lookups find their
        // views.
        setContentView(R.layout.activity_goodsdetail);
        ButterKnife.bind(this);
        // The purchase button row is shown only when the application's canSale flag is true.
        findViewById(R.id.layout_button).setVisibility(SJBApplication.getInstance().getCanSale() ? View.VISIBLE : View.GONE);
        // The buy button opens the SKU picker, which adds the chosen SKU and quantity to the cart.
        findViewById(R.id.button_addShopCar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spuBean != null) {
                    GoodsDetailPopupWindow popup = new GoodsDetailPopupWindow(GoodsDetailActivity.this);
                    // Converts the detail response into the list-item type the popup takes by
                    // serializing it to JSON and parsing it back, so only fields whose JSON names
                    // match carry over.
                    popup.setData(new Gson().fromJson(new Gson().toJson(spuBean), ProductListItemBean.class));
                    popup.showAtLocation(mainView, Gravity.BOTTOM, 0, 0);
                }
            }
        });

        int width = DisplayUtil.getScreenWidth(this);
        // Makes the image pager square: the width is MATCH_PARENT, and the height equals the screen
        // width (e.g. 1080 x 1080).
        imageViewPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width));

        // Both tab bars are attached to the same content pager, so selecting a tab in either one
        // changes the page, and both bars show the same selection.
        tabLayout.setupWithViewPager(contentViewPager);
        holdTabLayout.setupWithViewPager(contentViewPager);

        // The placeholder bar starts hidden and is toggled only by the scroll listener below.
        tabHolderLayout.setVisibility(View.GONE);
        scrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                int loc[] = new int[2];
                tabLayout.getLocationOnScreen(loc);

                int loc2[] = new int[2];
                getTopView().getLocationOnScreen(loc2);

                // Compares screen positions. For example, tabs at y=300 with height 120 give 180,
                // and a top bar at y=200 makes 180 < 200 true, so the placeholder is shown.
                // Scrolling back until the value reaches 200 hides it again.
                if (loc[1] - tabLayout.getHeight() < loc2[1]) {
                    tabHolderLayout.setVisibility(View.VISIBLE);
                } else {
                    tabHolderLayout.setVisibility(View.GONE);
                }

            }
        });

        // The SPU extra is the product key that goes into the detail request below.
        String spu = getIntent().getStringExtra(SPU);
        getIntent().getStringExtra(SKU);

        String shopCode = SJBApplication.getInstance().getShopCode();

        dataControl = ShopGuideDataControl.getInstance();

        //声明LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//设置定位模式为低功耗
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系为bd09ll
        option.setScanSpan(0);//仅定位一次
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);//gps有效时输出GPS结果
        option.setIsNeedLocationDescribe(false);//不需要位置语义化结果
        option.setIsNeedLocationPoiList(false);//不需要POI结果
        option.setIgnoreKillProcess(true);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);

        // The client is configured here but started only in onSuccess, once the response supplies
        // the freight text its listener needs.
        mLocationClient.setLocOption(option);

        // The loading view stays up until onSuccess or onFaile hides it.
        showLoadingView();

        mNutriuntionNewWork = NutriuntionNewWork.getInstance();
        mProductApi = mNutriuntionNewWork.getInstance(ProductApi.class);

        ProductDetailReq productDetailReq = new ProductDetailReq();
        productDetailReq.setShopCode(shopCode);
        productDetailReq.setSku(spu);
        // The request runs on a new thread and the result is delivered on the main thread; the
        // Subscription is kept so onDestroy can cancel it.
        subscribe = mProductApi.getProductDetail(productDetailReq.toMap()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubsribe<ProdectdetailRes>() {
                    @Override
                    public void onSuccess(final ProdectdetailRes res) {

                        hideLoadingView();


                        // Stored first, so the cart button can open the picker from this point on.
                        spuBean = res;

                        // The first SKU stands for the product: the images, labels, freight and
                        // tax shown all come from it.
                        final ProdectdetailRes.SkuListBean skuListBean = res.getSkuList().get(0);
                        // Because observeOn already delivers on the main thread, runOnUiThread
                        // runs this block at once rather than posting it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (skuListBean != null) {
                                    List<String> imgUrlList = skuListBean.getImgUrlList();
                                    List<ProdectdetailRes.SkuListBean.LabelInfoListBean> labelInfoList = skuListBean.getLabelInfoList();
                                    List<LanbleGoodImagePageAdapter.LanbleImage> lanbleImages = new ArrayList<LanbleGoodImagePageAdapter.LanbleImage>();
                                    // Each image gets its own new list of LabelInfo objects built
                                    // from the same SKU labels; with no image URLs the pager gets
                                    // an adapter over an empty list.
                                    if (imgUrlList != null && !imgUrlList.isEmpty()) {
                                        for (String url : imgUrlList) {
                                            List<SKULabelImageLayout.LabelInfo> infos = new ArrayList<SKULabelImageLayout.LabelInfo>();
                                            if (labelInfoList != null && !labelInfoList.isEmpty()) {
                                                for (ProdectdetailRes.SkuListBean.LabelInfoListBean infoListBean : labelInfoList) {
                                                    SKULabelImageLayout.LabelInfo labelInfo = new SKULabelImageLayout.LabelInfo();
                                                    // Coordinates arrive as strings, are parsed as
                                                    // doubles and truncated toward zero by the int cast,
                                                    // e.g. "123.7" becomes 123; a non-numeric string
                                                    // makes Double.valueOf throw NumberFormatException.
                                                    labelInfo.x = (int) (1.0 * Double.valueOf(infoListBean.getXcoordinate()));
                                                    labelInfo.y = (int) (1.0 * Double.valueOf(infoListBean.getYcoordinate()));
                                                    labelInfo.direction = infoListBean.getStartPoint();
                                                    labelInfo.title = infoListBean.getLabelName();
                                                    infos.add(labelInfo);
                                                }
                                            }
                                            LanbleGoodImagePageAdapter.LanbleImage lanbleImage = new LanbleGoodImagePageAdapter.LanbleImage(url, infos);
                                            lanbleImages.add(lanbleImage);
                                        }
                                    }
                                    imageViewPager.setAdapter(new LanbleGoodImagePageAdapter(lanbleImages));
                                    imageViewPager.getAdapter().notifyDataSetChanged();
                                }
                            }
                        });


                        String price = res.getPrice();
                        String suggestPrice = res.getSuggestPrice();
                        int salesCount = res.getSalesCount();
                        // Prices are shown exactly as received with a yen sign prepended, e.g.
                        // "99.00" becomes "¥99.00".
                        nowPriceTextView.setText("¥" + price);
                        oldPriceTextView.setText("¥" + suggestPrice);
                        sellDetailTextView.setText(salesCount + "个已售");
                        sellDetailTextView.setVisibility(View.GONE);

                        String spuName = res.getSpuName();
                        skuBean = res.getSkuList().get(0);

                        String adWords = res.getAdWords();
                        // Freight defaults to the free-shipping label and is replaced by the SKU's
                        // freight text only when that text is non-empty and not "0", e.g. "10"
                        // shows 10 while "0" or empty keeps the default.
                        String freight = "包邮";
                        if (!TextUtils.isEmpty(skuBean.getFreight()) && !"0".equals(skuListBean.getFreight()))
                            freight = skuBean.getFreight();


                        goodSpuNameTextView.setText(spuName);

                        freightModeTextView.setText(adWords);
                        // The listener captures the freight text now, and start asks for a single
                        // fix because the scan span was set to 0.
                        mLocationClient.registerLocationListener(new DbLocation(freight));
                        mLocationClient.start();

                        // The tax amount is the rate times the SKU price string, rounded half up
                        // to two decimals, e.g. 0.091 x 199 = 18.109 becomes 18.11 and shows as
                        // ¥18.11. doubleValue drops trailing zeros, so 11.90 shows as ¥11.9. new
                        // BigDecimal(double) takes the exact binary value, so a product stored
                        // just below a .xx5 boundary rounds down.
                        Double taxRate = skuBean.getTaxRate() * Double.valueOf(skuBean.getPrice());
                        BigDecimal bigDecimal = new BigDecimal(taxRate);
                        taxRate = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        tariffsTextView.setText("¥" + taxRate);


                        // detailUrl and questionUrl are fields declared further down; each one
                        // feeds one WebViewFragment.
                        detailUrl = res.getGalleryDetailUrl();
                        questionUrl = res.getQuestionUrl();

                        // The first fragment loads the gallery detail URL and is the only one
                        // given a content-height callback.
                        final WebViewFragment webViewFragment = new WebViewFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("url", detailUrl);
                        bundle.putBoolean("changeTitle", false);
                        webViewFragment.setArguments(bundle);

                        webViewFragment.setOnPageFinishedContentHeightinterface(new WebViewFragment.onPageFinishedContentHeightinterface() {
                            @Override
                            public void contentHeightChange(final int height) {//在主线程中更新高度
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The reported height is multiplied by the web view's
                                        // scale to give pixels, e.g. 2000 x 1.5 = 3000, and the
                                        // pager is resized to exactly that height.
                                        int contentHeight = (int) (height * webViewFragment.getWebView().getScale());
                                        contentViewPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, contentHeight));
                                    }
                                });
                            }
                        });

                        WebViewFragment webViewFragmen2 = new WebViewFragment();
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("url", questionUrl);
                        bundle2.putBoolean("changeTitle", false);
                        webViewFragmen2.setArguments(bundle2);

                        // List order fixes page order: index 0 is the detail page and index 1 the
                        // question page, matching getPageTitle and the lookup in onPageSelected.
                        webViewFragmentList.add(webViewFragment);
                        webViewFragmentList.add(webViewFragmen2);

                        contentViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                            @Override
                            public void onPageSelected(int position) {
                                // On each page switch the pager height is recomputed from that
                                // fragment's stored content height times its scale, because the
                                // two pages can differ in length.
                                WebViewFragment webViewFragment1 = webViewFragmentList.get(position);
                                int contentHeight = (int) (webViewFragment1.getContentHeight() * webViewFragment1.getWebView().getScale());
                                Log.i(TAG, "onPageSelected: getContentHeight " + position + ":" + contentHeight);

                                contentViewPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, contentHeight));
                            }
                        });

                        // The adapter is set after the list is filled; getCount follows the list
                        // size, which is two here.
                        contentViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                return webViewFragmentList.get(position);
                            }

                            @Override
                            public int getCount() {
                                return webViewFragmentList.size();
                            }

                            @Override
                            public CharSequence getPageTitle(int position) {
                                switch (position) {
                                    case 0:
                                        return "图文详情";
                                    case 1:
                                        return "小鹿邦邦答疑";
                                }
                                // Positions beyond 1 fall back to PagerAdapter's default title,
                                // which is null.
                                return super.getPageTitle(position);
                            }
                        });
                        contentViewPager.getAdapter().notifyDataSetChanged();

                        // Each load starts the quantity picker at 1.
                        skuBuyNumberQuantityView.setNumber(1);

                        shareBean.setTitle(res.getShareTitle());
                        shareBean.setContent(res.getShareDesc());
                        shareBean.setTextContent(res.getShareTimeLineDesc());
                        shareBean.setUrl(res.getShareLink());
                        shareBean.setImageUrl(res.getShareLogo());

                        // Kept for toGoodRQCode, which forwards both values; they stay null if the
                        // request fails.
                        mShareLink = res.getShareLink();
                        mShopName = res.getShopName();
                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();
                        hideLoadingView();
                    }
                });
    }

    /**
     * Cancels the pending detail request so its callback no longer updates this activity's views,
     * and stops the location client in case a fix is still pending.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscribe != null) {
            subscribe.unsubscribe();
            subscribe = null;
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    @OnClick(R.id.button_goodRqCode)
    public void toGoodRQCode() {
        // Passes the shop name, the title text, the old-price text including its yen sign, and the
        // share link; before the response these are null or the layout's initial text.
        GoodRQCodeActivity.startActivity(this, mShopName, goodSpuNameTextView.getText().toString(), oldPriceTextView.getText().toString(),mShareLink);
    }


    private String detailUrl;
    private String questionUrl;
    private List<WebViewFragment> webViewFragmentList = new ArrayList<WebViewFragment>();

    /**
     * Created in onCreate, then stopped both by the location callback and by onDestroy.
     */
    public LocationClient mLocationClient = null;
    private String locationgCityName = "湖南";

    /**
     * Receives the one location fix started in onSuccess and writes the freight text captured at
     * registration.
     */
    public class DbLocation implements BDLocationListener {
        String freight;

        public DbLocation(String freight) {
            this.freight = freight;
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stops the client first, so no further fixes arrive.
            mLocationClient.stop();
            // Only GPS, network and offline results replace the city name; any other type leaves
            // the previous value.
            int locType = location.getLocType();
            //Receive Location
            switch (locType) {

                case BDLocation.TypeGpsLocation://61： GPS定位结果

                    locationgCityName = location.getCity();    //获取城市

                    break;
                case BDLocation.TypeNetWorkLocation://161：  网络定位结果

                    locationgCityName = location.getCity();    //获取城市

                    break;
                case BDLocation.TypeOffLineLocation://66： 离线定位结果

                    locationgCityName = location.getCity();    //获取城市

                    break;
            }
            // The freight line is written for every result type, with a fixed warehouse suffix
            // appended.
            freightTextView.setText(freight + " 广州南沙保税仓发货");

        }


    }
}
