/*
 * Shows the shop's shelf: a two-column grid of products loaded page by page, a header with the
 * shop name and code, and a button that opens the shop's QR-code screen. onCreate fetches the API
 * clients, the shared ShopGuideDataControl and the host activity. onViewCreated configures the
 * views, fires a one-off shop-info request, and wires pull-to-refresh and load-more to
 * getProductList, then calls beginRefreshing to load page 1. pageNum and isLoadMore are shared
 * between the refresh delegate and the response callbacks, which use them to choose between
 * appending and replacing and to roll the page back. Each subscription is registered with the host
 * activity and removes itself on completion.
 */
package com.galdenia.businesssjb.activitys.shoppngguide;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.activitys.shoppngguide.adapters.GoodsNew2Adapter;
import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.LoginShop;
import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.ShopGuideDataControl;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.global.BaseFragment;
import com.galdenia.businesssjb.netbeans.ProductListItemBean;
import com.galdenia.businesssjb.netbeans.reqbean.ProductListReq;
import com.galdenia.businesssjb.netbeans.reqbean.ShopReq;
import com.galdenia.businesssjb.netbeans.resbean.ProductListRes;
import com.galdenia.businesssjb.netbeans.resbean.ShopInfoRes;
import com.galdenia.businesssjb.netserverapi.ProductApi;
import com.galdenia.businesssjb.netserverapi.ShopApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.widgets.DividerGridItemDecoration;
import com.galdenia.businesssjb.widgets.refresh.SJBRefreshViewHolder;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 货架
 * Class: GuideNew2Fragment
 * Description: com.galdenia.businesssjb.activitys.shoppngguide
 */

public class GuideNew2Fragment extends BaseFragment {
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.shopName_TextView)
    TextView shopNameTextView;
    @Bind(R.id.shopCode_TextView)
    TextView shopCodeTextView;
    @Bind(R.id.recyclerView_goodList)
    RecyclerView recyclerViewGoodList;
    @Bind(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    private GoodsNew2Adapter mAdapter;
    /**
     * Page to request next: starts at 1, is reset to 1 on refresh, is incremented for load-more,
     * and is decremented again when that page comes back empty or fails.
     */
    private int pageNum = 1;
    /**
     * Sent as the category filter; it is never reassigned in this class, so every request carries
     * the empty string.
     */
    private String categoryId = "";
    /**
     * Tells the response callbacks whether the current request is a load-more, which appends, or a
     * refresh, which replaces the list.
     */
    private boolean isLoadMore = false;

    private ShopGuideDataControl dataControl;

    /**
     * The shop client comes from getInstance and the product client from getInstanceForVisitor, so
     * the product list goes through the visitor client.
     */
    ShopApi shopApi_User;
    ProductApi productApi_Visitor;
    private BaseActivity activity;
    /**
     * Each field holds a pending request's subscription so its onCompleted can remove it from the
     * activity's composite; it is null once the request completes.
     */
    Subscription shopInfo, productList;

    /**
     * Top bar configuration: the title is shown, the left and right images are hidden with no
     * resource, and search is hidden.
     */
    @Override
    public String getTopBarTitle() {
        return "货架";
    }

    @Override
    public int isRightIvVisible() {
        return View.GONE;
    }

    @Override
    public int getRightImage() {
        return 0;
    }

    @Override
    public int isLiftIvVisible() {
        return View.GONE;
    }

    @Override
    public int getLeftImage() {
        return 0;
    }

    @Override
    public int getSearchVisiable() {
        return View.GONE;
    }

    @Override
    public int getTopBarVisiable() {
        return View.VISIBLE;
    }

    @Override
    public void leftClick() {

    }

    /**
     * Dependencies are resolved here, before any view exists; the cast requires the host to be a
     * BaseActivity, otherwise it throws ClassCastException.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataControl = ShopGuideDataControl.getInstance();
        shopApi_User = NutriuntionNewWork.getInstance().getInstance(ShopApi.class);
        activity = (BaseActivity) getActivity();
        productApi_Visitor = NutriuntionNewWork.getInstance().getInstanceForVisitor(ProductApi.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_new_2, container, false);
        // Fills the @Bind fields; onViewCreated relies on them being set.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("门店二维码");

        boolean canSale = SJBApplication.getInstance().getCanSale();
        // Overrides the VISIBLE set just above, so the button shows only when canSale is true.
        btnRight.setVisibility(canSale ? View.VISIBLE : View.GONE);
        // Bottom padding is d16 plus twice d5; for example, with d16 = 48px and d5 = 15px this
        // gives 48 + 30 = 78px.
        int bottomPadding = getResources().getDimensionPixelOffset(R.dimen.d16) + getResources().getDimensionPixelOffset(R.dimen.d5) * 2;
        // Reserves the extra bottom space only when canSale is true; otherwise the bottom padding
        // is reset to 0.
        if (canSale) {
            refreshLayout.setPadding(refreshLayout.getPaddingLeft(), refreshLayout.getPaddingTop(), refreshLayout.getPaddingRight(), bottomPadding);
        } else {
            refreshLayout.setPadding(refreshLayout.getPaddingLeft(), refreshLayout.getPaddingTop(), refreshLayout.getPaddingRight(), 0);
        }

        recyclerViewGoodList.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        Drawable divider = getActivity().getResources().getDrawable(R.drawable.divider_7dp_transparent);
        recyclerViewGoodList.addItemDecoration(new DividerGridItemDecoration(getContext(), divider));
        mAdapter = new GoodsNew2Adapter();
        recyclerViewGoodList.setAdapter(mAdapter);

        // On success, the shop info is stored in the shared data control and read back to fill the
        // header. The text views are null-checked because unbind nulls them once the view is
        // destroyed.
        shopInfo = getShopInfoRes().subscribe(new BaseSubsribe<ShopInfoRes>() {
            @Override
            public void onSuccess(ShopInfoRes res) {
                dataControl.setLoginShop(LoginShop.newBuilder().setData(res).build());
                LoginShop loginShop = dataControl.getLoginShop();
                if (loginShop != null && shopNameTextView != null && shopCodeTextView != null) {
                    shopNameTextView.setText(loginShop.getShopName());
                    // The code prefix depends on the app type: "3" gets one label and any other
                    // value gets a shorter one.
                    shopCodeTextView.setText(("3".equalsIgnoreCase(SJBApplication.getInstance().getType()) ? "门店编号:" : "编号") + loginShop.getShopCode());
                }
                // Saved so that toShopRqCode can pass it to the QR-code screen.
                url = loginShop.getUrl();
            }

            @Override
            public void onFaile() {
                super.onFaile();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Drops the finished subscription from the activity's composite and clears the
                // field.
                GuideNew2Fragment.this.activity.getCompositeSubscription().remove(shopInfo);
                shopInfo = null;
            }
        });
        activity.addSubscription(shopInfo);

        refreshLayout.setShowNetError(false);

        //使用自定义下拉刷新
        refreshLayout.setRefreshViewHolder(new SJBRefreshViewHolder(SJBApplication.getInstance().getmContext(), true));

        // Refresh sets page 1 and replace mode; load-more advances the page and sets append mode.
        // Both paths then go through getProductList.
        refreshLayout.setDelegate(new RefreshLayout.RefreshLayoutDelegate() {
            @Override
            public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
                pageNum = 1;
                isLoadMore = false;
                getProductList((BaseActivity) getActivity());
            }

            @Override
            public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
                pageNum++;
                isLoadMore = true;
                getProductList((BaseActivity) getActivity());
                return true;
            }
        });

        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProductListItemBean bean = mAdapter.getList().get(position);
                GoodsDetailActivity.startActivity(getActivity(), bean.getSpu(), "");
            }
        });

        // Triggers the delegate's refresh callback, so the first page loads as soon as the view is
        // ready.
        refreshLayout.beginRefreshing();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null, which is why the callbacks check refreshLayout and
        // the text views before using them.
        ButterKnife.unbind(this);
    }

    /**
     * Wraps the current shop code in a ShopReq and switches to the shop-info call. The call runs
     * on a new thread and delivers on the main thread, and nothing is sent until subscribe.
     */
    private Observable<ShopInfoRes> getShopInfoRes() {
        return Observable.just(new ShopReq(SJBApplication.getInstance().getShopCode()))
                .switchMap(new Func1<ShopReq, Observable<? extends ShopInfoRes>>() {
                    @Override
                    public Observable<? extends ShopInfoRes> call(ShopReq reqBean) {
                        return shopApi_User.infoShop(reqBean.toMap())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.newThread());
                    }
                });
    }

    String url = "";

    @OnClick(R.id.btn_right)
    public void toShopRqCode() {
        String title = SJBApplication.getInstance().getShopName();
        GoodRQCodeActivity.startActivity(getActivity(), title, "", "", url);
    }

    /**
     * Uses the same pattern as getShopInfoRes but calls the visitor product API and applies a
     * debounce before switching to the main thread.
     */
    private Observable<ProductListRes> getProductListRes(final ProductListReq reqBean) {
        return Observable.just(reqBean)
                .switchMap(new Func1<ProductListReq, Observable<? extends ProductListRes>>() {
                    @Override
                    public Observable<? extends ProductListRes> call(ProductListReq reqBean) {
                        return productApi_Visitor.getProductList(reqBean.toMap())
                                .debounce(500, TimeUnit.MICROSECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.newThread());
                    }
                });
    }

    /**
     * Builds a request from categoryId, the current pageNum, a page size of 10 and the shop code,
     * adds the access token, and subscribes, registering the subscription with the given activity.
     */
    private void getProductList(final BaseActivity baseActivity) {
        ProductListReq reqBean = new ProductListReq(categoryId, pageNum, 10, SJBApplication.getInstance().getShopCode());
        reqBean.setAccessToken(SJBApplication.getInstance().getToken());

        productList = getProductListRes(reqBean)
                .subscribe(new BaseSubsribe<ProductListRes>() {
                    @Override
                    public void onSuccess(ProductListRes data) {
                        // Load-more path: a non-empty page is appended. An empty or null page
                        // shows a toast and rolls back; for example, pageNum goes from 2 to 3,
                        // comes back empty, and returns to 2, so the next load-more asks for page
                        // 3 again.
                        if (isLoadMore) {
                            if (data != null && data.getPrdList() != null && !data.getPrdList().isEmpty()) {
                                mAdapter.addList(data.getPrdList());
                            } else {
                                new Toastor(getContext()).showToast("没有更多了");
                                isLoadMore = false;
                                pageNum--;
                            }
                            // 加载完毕后在加载完毕分页
                            if (refreshLayout != null) {
                                refreshLayout.endLoadingMore();
                            }
                            activity.hideLoadingView();
                        } else {
                            // Refresh path: a non-empty page replaces the list. An empty or null
                            // one returns early, keeping the old items and skipping the notify,
                            // and onCompleted still ends the refresh indicator.
                            if (data != null && data.getPrdList() != null && !data.getPrdList().isEmpty()) {
                                mAdapter.setList(data.getPrdList());
                            } else {
                                return;
                            }
                        }
                        // Redraws the grid after the adapter's list has been appended to or
                        // replaced.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();
                        // A failed load-more rolls pageNum back so the same page is retried; both
                        // indicators are stopped whichever mode failed.
                        if (isLoadMore) {
                            pageNum--;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.endRefreshing();
                            refreshLayout.endLoadingMore();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (refreshLayout != null) {
                            refreshLayout.endRefreshing();
                            refreshLayout.endLoadingMore();
                        }
                        // Removes the subscription held in productList from the activity's
                        // composite and clears the field.
                        baseActivity.getCompositeSubscription().remove(productList);
                        productList = null;
                    }
                });
        baseActivity.addSubscription(productList);
    }
}
