/*
 * Shows the shopping-guide home page: a shop header, a banner pager, a five-column category grid,
 * a two-column paged goods grid and a cart badge. Each refresh clears cached goods and fires two
 * independent requests. The shop-info request fills the header, banner and share fields. The
 * category request selects the first category and then chains a first-page goods request. Loading
 * more increments pageNum and appends the next page to the goods held in the shared
 * ShopGuideDataControl, which the adapters are built on. Each request's Subscription is added to
 * the host activity and removed and nulled when it ends; a non-null productList blocks a second
 * load-more while one is running.
 */
package com.galdenia.businesssjb.activitys.shoppngguide;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.activitys.shoppngguide.adapters.BannerPagerAdapter;
import com.galdenia.businesssjb.activitys.shoppngguide.adapters.CategoryAdapter;
import com.galdenia.businesssjb.activitys.shoppngguide.adapters.GoodsAdapter;
import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.LoginShop;
import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.ProductCategory;
import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.ShopGoods;
import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.ShopGuideDataControl;
import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.ShoppingCar;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.global.BaseFragment;
import com.galdenia.businesssjb.netbeans.ProductCategoryBean;
import com.galdenia.businesssjb.netbeans.ProductListItemBean;
import com.galdenia.businesssjb.netbeans.reqbean.ProductCategoryReq;
import com.galdenia.businesssjb.netbeans.reqbean.ProductListReq;
import com.galdenia.businesssjb.netbeans.reqbean.ShopReq;
import com.galdenia.businesssjb.netbeans.resbean.ProductCategoryRes;
import com.galdenia.businesssjb.netbeans.resbean.ProductListRes;
import com.galdenia.businesssjb.netbeans.resbean.ShopInfoRes;
import com.galdenia.businesssjb.netserverapi.ProductApi;
import com.galdenia.businesssjb.netserverapi.ShopApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.utils.StatisticsUtil;
import com.galdenia.businesssjb.widgets.DividerGridItemDecoration;
import com.galdenia.businesssjb.widgets.refresh.SJBRefreshViewHolder;
import com.galdenia.businesssjb.wxapi.SimpleOnShareBackListener;
import com.galdenia.businesssjb.wxapi.WXEntryActivity;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.LogUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 精选导购页主页
 */

public class GuideMainFragment extends BaseFragment {

    String TAG = "GuideMainFragment";

    @Bind(R.id.shopName_TextView)
    TextView shopNameTextView;
    @Bind(R.id.shopCode_TextView)
    TextView shopCodeTextView;
    @Bind(R.id.shopinfo_RelativeLayout)
    RelativeLayout shopinfoRelativeLayout;
    @Bind(R.id.bannan_viewPage)
    ViewPager bannanViewPage;
    /**
     * Recreated on every successful shop-info response that carries banners, so the pager always
     * shows the latest LoginShop data.
     */
    private BannerPagerAdapter bannerPagerAdapter;

    @Bind(R.id.pager_Indicator)
    CirclePageIndicator pagerIndicator;
    @Bind(R.id.category_RecyclerView)
    RecyclerView categoryRecyclerView;
    @Bind(R.id.goods_RecyclerView)
    RecyclerView goodsRecyclerView;
    @Bind(R.id.shoppingcar_num_TextView)
    TextView shoppingcarNumTextView;
    @Bind(R.id.shoppingCar_RecyclerView)
    RelativeLayout shoppingCarRecyclerView;
    @Bind(R.id.guide_RefreshLayout)
    RefreshLayout mRefreshLayout;
    @Bind(R.id.bannanLayout)
    RelativeLayout bannanLayout;

    /**
     * Captured in onCreate and used to show and hide the loading overlay from the request
     * callbacks.
     */
    private BaseActivity activity;
    /**
     * Process-wide singleton shared with the adapters and other screens. The category selection,
     * goods cache, shop info and shopping cart are all read from here rather than kept in this
     * fragment.
     */
    private ShopGuideDataControl dataControl;

    private CategoryAdapter categoryAdapter;
    private GoodsAdapter goodsAdapter;


    /**
     * The shop request uses the user instance and the product requests use the visitor instance.
     */
    ShopApi shopApi_Visitor;
    ShopApi shopApi_User;
    ProductApi productApi_Visitor;

    /**
     * Each holds the running request of its kind, or null once that request has completed or
     * failed. productList doubles as the in-flight flag for load-more.
     */
    Subscription shopInfo;
    Subscription productCategory;
    Subscription productList;

    @Bind(R.id.goodsListEmptyView)
    LinearLayout goodListEmptyView;

    /**
     * Page requested by the next goods call. It resets to 1 on refresh or on a category change, is
     * incremented before a load-more, and is decremented again if that load-more fails or returns
     * nothing.
     */
    private int pageNum = 1;
    /**
     * Category sent with the next goods request; it must be set before getProductList is called,
     * because the request reads this field.
     */
    private String categoryId = "";

    /**
     * Chooses how a goods response is applied: true appends it to the cached list, false replaces
     * the list.
     */
    private boolean isLoadingMore = false;
    /**
     * Last non-zero total page count reported by the server.
     */
    int maxPage = 0;

    /**
     * 点击进入购物车
     */
    @OnClick(R.id.shoppingCar_RecyclerView)
    public void goToShoppingCar() {
        new StatisticsUtil(getActivity(), "003004", "");
        // Launch the cart screen after recording the tap with the statistics helper.
        startActivity(new Intent(getContext(), ShoppingCarActivity.class));
    }


    /**
     * Starts a refresh through the refresh layout, the same way onCreateView does when the view is
     * first built.
     */
    @Override
    public void refreshView() {
        super.refreshView();

        mRefreshLayout.beginRefreshing();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View guideMainView = inflater.inflate(R.layout.fragment_guide_main, container, false);
        // From here on, the @Bind fields are non-null until onDestroyView unbinds them.
        ButterKnife.bind(this, guideMainView);

        // The badge and header start hidden. onResume reveals the badge when the cart has items,
        // and the type check below decides the header.
        shoppingcarNumTextView.setVisibility(View.GONE);
        shopinfoRelativeLayout.setVisibility(View.GONE);

        final BaseActivity mActivity = ((BaseActivity) getActivity());
        // The header is visible only when the application type equals "3". getType() must not be
        // null here, or equals throws.
        boolean isType3Shop = SJBApplication.getInstance().getType().equals("3");
        guideMainView.findViewById(R.id.shopinfo_RelativeLayout).setVisibility(isType3Shop ? View.VISIBLE : View.GONE);

        categoryRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));

        Drawable categoryDrawable = getActivity().getResources().getDrawable(R.drawable.divider_1dp);
        categoryRecyclerView.addItemDecoration(new DividerGridItemDecoration(getContext(), categoryDrawable));

        // Both adapters read their rows from dataControl, so refreshing them means updating
        // dataControl and then calling notifyDataSetChanged.
        categoryAdapter = new CategoryAdapter(dataControl);
        categoryRecyclerView.setAdapter(categoryAdapter);
        // The selected category is read from dataControl rather than from the clicked bean. If no
        // goods are cached at all, page 1 of that category is fetched behind the loading overlay.
        categoryAdapter.setOnItemClickListener(new CategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(ProductCategoryBean productCategoryBean) {

                //如果当前的商品为空，或者商品列表为空

                if (dataControl.getShopGoods() == null || dataControl.getShopGoods().getGoods().isEmpty()) {

                    categoryId = dataControl.getTheChooseProductCategoryBean().getCategoryId();
                    pageNum = 1;

                    LogUtil.d(TAG, "获取服务器数据:--" + dataControl.getTheChooseProductCategoryBean().getCategoryName() + " pageNum:" + pageNum);
                    activity.showLoadingView();
                    getProductList(mActivity);

                } else {
                    // Goods are cached, so redraw first and check whether the adapter now has rows
                    // for the chosen category.
                    goodsRecyclerView.getAdapter().notifyDataSetChanged();

                    categoryId = dataControl.getTheChooseProductCategoryBean().getCategoryId();
                    // Resume paging from the cached ShopGoods. For example, if two pages were
                    // loaded, the next load-more asks for page 3.
                    pageNum = dataControl.getShopGoods().getPageNum();

                    // The cache did not yield any rows, so fall back to a fresh page-1 fetch
                    // exactly as in the empty-cache branch.
                    if (goodsRecyclerView.getAdapter().getItemCount() == 0) {

                        categoryId = dataControl.getTheChooseProductCategoryBean().getCategoryId();
                        pageNum = 1;
                        LogUtil.d(TAG, "获取服务器数据:--" + dataControl.getTheChooseProductCategoryBean().getCategoryName() + " pageNum:" + pageNum);
                        activity.showLoadingView();

                        getProductList(mActivity);

                    } else {

                        // Rows are available, so the cached list is shown without a network call.
                        goodListEmptyView.setVisibility(View.GONE);
                        goodsRecyclerView.setVisibility(View.VISIBLE);

                        LogUtil.d(TAG, "使用缓存数据:--" + dataControl.getTheChooseProductCategoryBean().getCategoryName() + " pageNum:" + pageNum);
                    }
                }

            }
        });

        goodsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));

        Drawable drawable = getActivity().getResources().getDrawable(R.drawable.divider_7dp_transparent);
        goodsRecyclerView.addItemDecoration(new DividerGridItemDecoration(getContext(), drawable));


        goodsAdapter = new GoodsAdapter(dataControl);
        goodsRecyclerView.setAdapter(goodsAdapter);
        // A null item is ignored; otherwise its spu opens the product detail screen.
        goodsAdapter.setItemClickListener(new GoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ProductListItemBean productListItemBean) {

                if (productListItemBean == null) return;

                GoodsDetailActivity.startActivity(getActivity(), productListItemBean.getSpu(),"");
            }
        });

        /**----------------------------------下拉刷新和加载更多---------------------------------------**/


        mRefreshLayout.setShowNetError(false);
        mRefreshLayout.setRefreshViewHolder(new SJBRefreshViewHolder(SJBApplication.getInstance().getmContext(), true));
        // Refresh reloads the shop info and the category list in parallel. Load-more fetches the
        // next goods page.
        mRefreshLayout.setDelegate(new RefreshLayout.RefreshLayoutDelegate() {
            @Override
            public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {

                // Clearing goods makes later category clicks see an empty cache and refetch.
                // Resetting isLoadingMore makes the coming goods response replace the list rather
                // than append to it.
                dataControl.clearGoodsData();
                pageNum = 1;

                isLoadingMore = false;

                /**获取店铺信息*/

                shopInfo = getShopInfoRes().subscribe(new BaseSubsribe<ShopInfoRes>() {
                    @Override
                    public void onSuccess(ShopInfoRes shopInfoRes) {


                        // Kept for rightClick. Until the first success, these fields are null and
                        // are passed to the share call as they are.
                        shareHttpUrl = shopInfoRes.getUrl();
                        shareLogo = shopInfoRes.getShareLogo();
                        shareDesc = shopInfoRes.getShareDesc();
                        shareTimeLineDesc = shopInfoRes.getShareTimeLineDesc();
                        shareTitle = shopInfoRes.getShareTitle();

                        dataControl.setLoginShop(LoginShop.newBuilder().setData(shopInfoRes).build());

                        LoginShop loginShop = dataControl.getLoginShop();

                        // The fields are null after onDestroyView, so a response arriving after
                        // the view is torn down only updates dataControl.
                        if (loginShop != null && shopNameTextView != null) {

                            shopNameTextView.setText(loginShop.getShopName());
                            shopCodeTextView.setText("门店编号:" + loginShop.getShopCode());

                            /**刷新店铺Banner图*/

                            if (loginShop.getBanner() != null && !loginShop.getBanner().isEmpty()) {

                                bannerPagerAdapter = new BannerPagerAdapter(dataControl);
                                bannanViewPage.setAdapter(bannerPagerAdapter);

                                // The dot indicator appears only when there is more than one page.
                                // For example, 3 banners show the dots and 1 banner hides them.
                                if (bannerPagerAdapter.getCount() != 1) {
                                    pagerIndicator.setViewPager(bannanViewPage);
                                    pagerIndicator.setVisibility(View.VISIBLE);
                                } else {
                                    pagerIndicator.setVisibility(View.GONE);
                                }
                                bannerPagerAdapter.notifyDataSetChanged();
                                bannanLayout.setVisibility(View.VISIBLE);
                            } else {
                                bannanLayout.setVisibility(View.GONE);
                            }
                        }
                    }

                    // Both requests end the refresh indicator independently, so it stops when
                    // whichever request ends first.
                    @Override
                    public void onFaile() {
                        super.onFaile();
                        if (mRefreshLayout != null) {
                            mRefreshLayout.endRefreshing();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (mRefreshLayout != null) {
                            mRefreshLayout.endRefreshing();
                        }
                        // Dropping the finished subscription keeps the activity's composite from
                        // growing with each refresh.
                        mActivity.getCompositeSubscription().remove(shopInfo);
                        shopInfo = null;

                    }
                });
                // Registered with the activity so the request can be unsubscribed together with
                // the activity's other work.
                mActivity.addSubscription(shopInfo);

                /**获取商品分类*/

                productCategory = getProductCategoryRes().subscribe(new BaseSubsribe<ProductCategoryRes>() {
                    @Override
                    public void onSuccess(ProductCategoryRes productCategoryRes) {

                        // An empty or missing category list leaves the previous category data as
                        // it was and issues no goods request; the refresh still ends in
                        // onCompleted.
                        if (productCategoryRes == null || productCategoryRes.getCategoryList()==null||productCategoryRes.getCategoryList().isEmpty()) {
                            return;
                        }

                        // Every refresh resets the selection to the first category.
                        dataControl.setTheChooseProductCategoryBean(productCategoryRes.getCategoryList().get(0));
                        dataControl.setProductCategory(ProductCategory.newBuilder().setData(productCategoryRes).build());

                        // Stop before requesting goods if the view has already been unbound.
                        if (categoryRecyclerView == null) return;
                        categoryRecyclerView.getAdapter().notifyDataSetChanged();


                        // The first page of goods is requested only after the categories arrive,
                        // because the request needs a categoryId.
                        categoryId = dataControl.getTheChooseProductCategoryBean().getCategoryId();

                        getProductList(mActivity);

                    }


                    @Override
                    public void onFaile() {
                        super.onFaile();

                        if(mRefreshLayout!=null){
                            mRefreshLayout.endRefreshing();
                        }

                    }

                    // Removing and nulling the subscription mirrors the shop-info handler.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if(mRefreshLayout!=null){
                            mRefreshLayout.endRefreshing();
                        }
                        mActivity.getCompositeSubscription().remove(productCategory);
                        productCategory = null;
                    }
                });
                mActivity.addSubscription(productCategory);
            }

            // Refuses while any goods request is still running, returning false without touching
            // pageNum. Otherwise it advances to the next page and marks the response for
            // appending.
            @Override
            public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
                if (productList != null) return false;
                pageNum++;
                isLoadingMore = true;
                getProductList((BaseActivity) getActivity());
                return true;
            }
        });

        // The first load happens as soon as the view is built.
        mRefreshLayout.beginRefreshing();

        return guideMainView;
    }

    /**
     * 获取商品列表
     */
    private void getProductList(final BaseActivity mActivity) {

        // The page size is fixed at 10, and the request always carries the current categoryId and
        // pageNum field values.
        productList = getProductListRes(new ProductListReq(categoryId, pageNum, 10, SJBApplication.getInstance().getShopCode())).subscribe(new BaseSubsribe<ProductListRes>() {
            @Override
            public void onSuccess(ProductListRes productListRes) {

                // maxPage changes only when the server reports a non-zero total. For example, if
                // maxPage is 3 and a response has totalPage 0, it stays 3.
                maxPage = productListRes == null || productListRes.getTotalPage() == 0 ? maxPage : productListRes.getTotalPage();

                // After onDestroyView the views are null, so the response is dropped.
                if (mRefreshLayout == null) return;

                if (isLoadingMore) {
                    // An empty next page undoes the increment from
                    // onRefreshLayoutBeginLoadingMore. For example, if page 3 comes back empty,
                    // pageNum returns to 2, so the next attempt asks for page 3 again.
                    if (productListRes == null || productListRes.getPrdList() == null || productListRes.getPrdList().isEmpty()) {

                        new Toastor(getContext()).showToast("没有更多了");

                        isLoadingMore = false;
                        pageNum--;
                    } else {
                        // Appends to the cached list and then rebuilds ShopGoods so the stored
                        // page number matches the page just loaded.
                        dataControl.getShopGoods().addGoods(productListRes.getPrdList());
                        dataControl.setShopGoods(ShopGoods.newBuilder().setGoods(dataControl.getShopGoods().getGoods()).setPageNum(pageNum).build());
                        isLoadingMore = false;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goodsRecyclerView.getAdapter().notifyDataSetChanged();
                            }
                        });
                    }

                    // Load-more finishes here in both the empty and the non-empty case. The return
                    // skips the replace path below.
                    mRefreshLayout.endLoadingMore();

                    activity.hideLoadingView();
                    return;
                }

                // On a first page, an empty result swaps the grid for the empty view, while a
                // non-empty result replaces the cache entirely.
                if (productListRes == null || productListRes.getPrdList()==null || productListRes.getPrdList().isEmpty()) {
                    goodListEmptyView.setVisibility(View.VISIBLE);
                    goodsRecyclerView.setVisibility(View.GONE);

                } else {

                    goodListEmptyView.setVisibility(View.GONE);
                    goodsRecyclerView.setVisibility(View.VISIBLE);

                    dataControl.setShopGoods(ShopGoods.newBuilder().setGoods(productListRes.getPrdList()).setPageNum(pageNum).build());

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goodsRecyclerView.getAdapter().notifyDataSetChanged();
                        }
                    });
                }
            }

            // Only a failed load-more rolls back pageNum, since a failed first page still left
            // pageNum at 1.
            @Override
            public void onFaile() {
                super.onFaile();
                activity.hideLoadingView();
                if (isLoadingMore) {
                    isLoadingMore = false;
                    pageNum--;
                    if (mRefreshLayout != null) {
                        mRefreshLayout.endLoadingMore();
                    }
                }
                // Nulling productList re-enables load-more after a failure as well as after
                // completion.
                mActivity.getCompositeSubscription().remove(productList);
                productList = null;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                activity.hideLoadingView();

                mActivity.getCompositeSubscription().remove(productList);
                productList = null;
            }
        });
        // Added after subscribe returns. The callbacks above remove this same subscription when
        // they run.
        mActivity.addSubscription(productList);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Updates the cart badge each time the page returns to the foreground, for example after
        // leaving the cart screen. Without a cart, the badge keeps its previous state.
        ShoppingCar shoppingCar = dataControl.getShoppingCar();

        if (shoppingCar == null) return;

        // A count of 0 hides the badge; any other count is shown as text.
        shoppingcarNumTextView.setVisibility(shoppingCar.getAllCount() == 0 ? View.GONE : View.VISIBLE);
        shoppingcarNumTextView.setText("" + shoppingCar.getAllCount());
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Done in onCreate because onCreateView hands dataControl to the adapters.
        dataControl = ShopGuideDataControl.getInstance();
        activity = (BaseActivity) getActivity();
        shopApi_Visitor = NutriuntionNewWork.getInstance().getInstanceForVisitor(ShopApi.class);
        shopApi_User = NutriuntionNewWork.getInstance().getInstance(ShopApi.class);
        productApi_Visitor = NutriuntionNewWork.getInstance().getInstanceForVisitor(ProductApi.class);
    }

    /**
     * 获取店铺资料
     */
    private Observable<ShopInfoRes> getShopInfoRes() {
        // The network call is subscribed on a new thread and observed on the main thread, so
        // onSuccess can update views directly.
        return Observable.just(new ShopReq(SJBApplication.getInstance().getShopCode())).switchMap(new Func1<ShopReq, Observable<? extends ShopInfoRes>>() {
            @Override
            public Observable<? extends ShopInfoRes> call(ShopReq shopReq) {
                return shopApi_User.infoShop(shopReq.toMap()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread());
            }
        });
    }

    /**
     * 获取商品分类信息
     */
    private Observable<ProductCategoryRes> getProductCategoryRes() {
        // The request map is built once, when this observable is created, from the current shop
        // code.
        return Observable.just(new ProductCategoryReq(1, SJBApplication.getInstance().getShopCode()).toMap()).switchMap(new Func1<Map<String, String>, Observable<ProductCategoryRes>>() {
            @Override
            public Observable<ProductCategoryRes> call(Map<String, String> finalMap) {
                return productApi_Visitor.getProductCategory(finalMap).debounce(500, TimeUnit.MICROSECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread());
            }
        });
    }


    /**
     * 获取商品列表信息
     */

    private Observable<ProductListRes> getProductListRes(ProductListReq productListReq) {
        // The request object is fixed at creation, so pageNum and categoryId changes after this
        // call do not affect it.
        return Observable.just(productListReq).switchMap(new Func1<ProductListReq, Observable<? extends ProductListRes>>() {
            @Override
            public Observable<? extends ProductListRes> call(ProductListReq productListReq) {
                return productApi_Visitor.getProductList(productListReq.toMap()).debounce(500, TimeUnit.MICROSECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every @Bind field. The request callbacks check these for null because responses
        // can arrive after this point.
        ButterKnife.unbind(this);
    }


    /**
     * Share payload taken from the last successful shop-info response.
     */
    private String shareTitle;
    private String shareDesc;
    private String shareTimeLineDesc;
    private String shareLogo;
    private String shareHttpUrl;

    @Override
    public void rightClick() {

        // Shares the shop using the cached fields, and toasts on success, failure or cancel.
        WXEntryActivity.share(getContext(),
                shareTitle,

                shareDesc,
                shareTimeLineDesc,
                shareHttpUrl,
                shareLogo,
                new SimpleOnShareBackListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        super.onComplete(platform, i, hashMap);
                        new Toastor(getActivity()).getSingletonToast("分享成功");
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        super.onError(platform, i, throwable);
                        new Toastor(getActivity()).getSingletonToast("分享失败");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        super.onCancel(platform, i);
                        new Toastor(getActivity()).getSingletonToast("取消分享");
                    }
                });
    }

    /**
     * Both toolbar icons are shown: the left one opens the QR code screen and the right one shares
     * the shop.
     */
    @Override
    public int isRightIvVisible() {
        return View.VISIBLE;
    }

    @Override
    public int isLiftIvVisible() {
        return View.VISIBLE;
    }


    /**
     * Records the tap with the statistics helper, then opens the shop QR code screen only when
     * dataControl is set.
     */
    @Override
    public void leftClick() {

        new StatisticsUtil(getContext(), "003001", "");
        if (dataControl != null)
            startActivity(new Intent(getContext(), ShopRQCodeActivity.class));
    }

    @Override
    public int getLeftImage() {
        return R.drawable.icon_qr;
    }

    @Override
    public int getRightImage() {
        return R.drawable.icon_share_shop;
    }

    /**
     * The top bar and the search box are both visible on this page.
     */
    @Override
    public int getTopBarVisiable() {
        return View.VISIBLE;
    }

    @Override
    public int getSearchVisiable() {
        return View.VISIBLE;
    }
}
