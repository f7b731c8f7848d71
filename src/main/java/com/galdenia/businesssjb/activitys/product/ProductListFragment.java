/*
 * Shows one tab of the shop's product list, ten products per request, with pull-to-refresh and
 * load-more driven by the refresh layout's delegate callbacks. Each row can be edited, delisted,
 * listed, deleted or removed from hot sale. Row actions store the row position and an operation
 * code in fields, confirm through the host activity's dialog, then post the operation. On success
 * the row is dropped locally and other tabs of ProductManageActivity are flagged to reload. The
 * paging fields and productList are shared by the refresh, load-more and response handlers, and
 * the tab's product type comes from getStrType, which must be set before the view is created.
 */
package com.galdenia.businesssjb.activitys.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.activitys.product.adapter.ProductListAdapter;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.global.BaseFragment;
import com.galdenia.businesssjb.netbeans.ShopProductListItemBean;
import com.galdenia.businesssjb.netbeans.reqbean.ProductHotAddReq;
import com.galdenia.businesssjb.netbeans.reqbean.ProductShopListReq;
import com.galdenia.businesssjb.netbeans.resbean.ShopProductListRes;
import com.galdenia.businesssjb.netserverapi.ProductApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.utils.StatisticsUtil;
import com.galdenia.businesssjb.widgets.DividerDecoration;
import com.galdenia.businesssjb.widgets.refresh.SJBRefreshViewHolder;
import com.galdenia.nutriunionlibrary.network.BaseRes;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductListFragment extends BaseFragment implements RefreshLayout.RefreshLayoutDelegate {

    /**
     * Built in onCreateView over productList itself, so every change to that list must be followed
     * by notifyDataSetChanged.
     */
    ProductListAdapter productAdapter;
    /**
     * The adapter holds this same list instance, which is why a refresh clears it instead of
     * replacing it.
     */
    List<ShopProductListItemBean> productList = new ArrayList<>();
    /**
     * 1-based number of the last page requested. Refresh resets it to 1, load-more increments it,
     * and a failed later page steps it back.
     */
    int index = 1;
    /**
     * Page count from the last response that reported one. It stays 0 until then, so load-more is
     * refused before the first successful load.
     */
    int maxPage = 0;
    /**
     * Operation code of the pending row action, "-1" until a row button sets it. It is read both
     * when building the request and when choosing the success message.
     */
    String operateType = "-1";
    /**
     * Row index saved by the last row action. operateProduct uses it to pick the spu and to remove
     * the row.
     */
    int position = 0;
    /**
     * Both fields are filled by the generated binder during ButterKnife.bind in onCreateView and
     * are null before then, which refreshView checks.
     */
    @Bind(R.id.rl_refresh)
    RefreshLayout mRefreshLayout;
    @Bind(R.id.rcv_product_sale)
    RecyclerView mRecyclerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_sale, container, false);
        // Binding must happen before any use of the two view fields below.
        ButterKnife.bind(this, view);
        mRefreshLayout.setEmptyText("暂无相关商品列表");
        mRefreshLayout.setRefreshViewHolder(new SJBRefreshViewHolder(getActivity(), true));
        // With the delegate set, beginRefreshing and load-more gestures call back into
        // onRefreshLayoutBeginRefreshing and onRefreshLayoutBeginLoadingMore.
        mRefreshLayout.setDelegate(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // getStrType is read once here, so changing the type later does not reach the adapter.
        productAdapter = new ProductListAdapter(getActivity(), productList, getStrType());
        productAdapter.setListener(new ProductListAdapter.ItemClickListener() {
            @Override
            public void editClick(int position) {
                // StatisticsUtil is constructed only for its side effect; no instance is kept.
                new StatisticsUtil(getContext(), "006003", "");
                // Edit opens ProductAddActivity in edit mode with the row's spu only when the app
                // reports the privilege; otherwise only a toast is shown.
                if (SJBApplication.getInstance().havePrivilege("1405")) {
                    startActivity(new Intent(getContext(), ProductAddActivity.class).putExtra("is_edit", true).putExtra("spu_code", productList.get(position).getSpu()));
                } else {
                    new Toastor(getContext()).showSingletonToast(getString(R.string.no_privilege));
                }
            }

            @Override
            public void downClick(int position) {
                new StatisticsUtil(getContext(), "006005", "");
                if (SJBApplication.getInstance().havePrivilege("1403")) {
                    // Qualified because the parameter shadows the field.
                    ProductListFragment.this.position = position;
                    operateType = "2";
                    // Nothing is sent here; the request goes out only when the user confirms the
                    // dialog.
                    showRemind("下架");
                } else {
                    new Toastor(getContext()).showSingletonToast(getString(R.string.no_privilege));
                }
            }

            @Override
            public void upClick(int position) {
                new StatisticsUtil(getContext(), "006004", "");
                if (SJBApplication.getInstance().havePrivilege("1402")) {
                    ProductListFragment.this.position = position;
                    operateType = "1";
                    showRemind("上架");
                } else {
                    new Toastor(getContext()).showSingletonToast(getString(R.string.no_privilege));
                }
            }

            @Override
            public void delClick(int position) {
                new StatisticsUtil(getContext(), "006006", "");
                if (SJBApplication.getInstance().havePrivilege("1406")) {
                    ProductListFragment.this.position = position;
                    operateType = "3";
                    showRemind("删除");
                } else {
                    new Toastor(getContext()).showSingletonToast(getString(R.string.no_privilege));
                }
            }

            @Override
            public void delHotClick(int position) {
                new StatisticsUtil(getContext(), "006010", "");
                ProductListFragment.this.position = position;
                operateType = "4";
                showRemind("移除热销");
            }
        });
        // The adapter must be attached before beginRefreshing so the first page has somewhere to
        // render.
        mRecyclerView.setAdapter(productAdapter);
        // Starts the first load through the delegate, so each new view reloads from page 1.
        mRefreshLayout.beginRefreshing();
        return view;
    }

    /**
     * Prompts with "是否确认" + s + "商品". The confirm button runs operateProduct and then dismisses
     * the dialog.
     */
    private void showRemind(String s) {
        ((BaseActivity)getActivity()).showDialog(null, "是否确认" + s + "商品" , "取消", "确定", null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                operateProduct();
                ((BaseActivity)getActivity()).dismissDialog();
            }
        });
    }

    /**
     * Reads operateType and position at send time, so the last row action taken before
     * confirmation decides what is sent. It posts shop code, spu and operation code, showing the
     * loading view until a response arrives.
     */
    private void operateProduct() {
        ProductHotAddReq productHotAddReq = new ProductHotAddReq();
        productHotAddReq.setProductType(operateType);
        productHotAddReq.setShopCode(SJBApplication.getInstance().getShopCode());
        productHotAddReq.setSpu(productList.get(position).getSpu());
        ((BaseActivity) getActivity()).showLoadingView();
        ((BaseActivity) getActivity()).addSubscription(
                NutriuntionNewWork.getInstance().getInstance(ProductApi.class)
                        .getProductOperate(productHotAddReq.toMap())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(new BaseSubsribe<BaseRes>() {
                            @Override
                            public void onSuccess(BaseRes weatherRes) {
                                ((BaseActivity) getActivity()).hideLoadingView();
                                // Removes the row only if the saved position is still in range,
                                // for example when the list was reloaded to fewer rows while the
                                // request ran.
                                if (productList.size() > position)
                                    productList.remove(position);
                                productAdapter.notifyDataSetChanged();
                                // Switches to the empty placeholder once the last row is gone.
                                if (CheckUtil.isEmpty(productList)) {
                                    mRefreshLayout.setEmptyVisiable(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                } else {
                                    mRefreshLayout.setEmptyVisiable(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                }
                                // The message and tab flags depend on the code: "2" flags tab 1,
                                // "1" flags tab 0, "3" flags tabs 2 and 0, and "4" only shows a
                                // toast. Flagged tabs reload when refreshView next runs for them.
                                if (operateType.equalsIgnoreCase("2")) {//下架成功
                                    new Toastor(getContext()).showSingletonToast("商品下架成功");
                                    ((ProductManageActivity) getActivity()).setFragmentRefresh(1);
                                } else if (operateType.equalsIgnoreCase("1")) {//上架成功
                                    new Toastor(getContext()).showSingletonToast("商品上架成功");
                                    ((ProductManageActivity) getActivity()).setFragmentRefresh(0);
                                } else if (operateType.equalsIgnoreCase("3")) {//删除成功
                                    new Toastor(getContext()).showSingletonToast("商品删除成功");
                                    ((ProductManageActivity) getActivity()).setFragmentRefresh(2);
                                    ((ProductManageActivity) getActivity()).setFragmentRefresh(0);
                                } else if (operateType.equalsIgnoreCase("4")) {//移除热销成功
                                    new Toastor(getContext()).showSingletonToast("商品移除热销成功");
                                }
                            }

                            @Override
                            public void onFaile() {
                                super.onFaile();
                                ((BaseActivity) getActivity()).hideLoadingView();
                            }
                        })
        );
    }

    /**
     * Requests page index of ten products for this tab's type and shop, appending the result to
     * productList. The page number is copied into a final local so the failure handler can tell
     * whether index has moved on since.
     */
    private void getProductSale() {
        ProductShopListReq productShopListReq = new ProductShopListReq();
        productShopListReq.setProductType(getStrType());
        productShopListReq.setPageSize(10);
        productShopListReq.setShopCode(SJBApplication.getInstance().getShopCode());
        productShopListReq.setPage(index);
        final int page = index;
        ((BaseActivity) getActivity()).addSubscription(
                NutriuntionNewWork.getInstance().getInstance(ProductApi.class)
                        .getShopProductList(productShopListReq.toMap())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(new BaseSubsribe<ShopProductListRes>() {
                            @Override
                            public void onSuccess(ShopProductListRes weatherRes) {
                                ((BaseActivity) getActivity()).hideLoadingView();
                                // A null response or a total of 0 keeps the previous maxPage. For
                                // example, a first page reporting 4 pages sets maxPage to 4, and
                                // load-more is then allowed while index is below 4.
                                maxPage = (weatherRes == null || weatherRes.getTotalPage() == 0) ? maxPage : weatherRes.getTotalPage();
                                // Both indicators are ended because either a refresh or a
                                // load-more may have started this request.
                                mRefreshLayout.endRefreshing();
                                mRefreshLayout.endLoadingMore();
                                // Results are appended: refresh empties the list before requesting
                                // page 1, so page 1 lands in an empty list and later pages follow
                                // it.
                                if (weatherRes != null && !CheckUtil.isEmpty(weatherRes.getPrdList())) {
                                    productList.addAll(weatherRes.getPrdList());
                                    productAdapter.notifyDataSetChanged();
                                }
                                // An empty list shows the layout's placeholder text instead of the
                                // recycler.
                                if (CheckUtil.isEmpty(productList)) {
                                    mRefreshLayout.setEmptyVisiable(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                } else {
                                    mRefreshLayout.setEmptyVisiable(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onFaile() {
                                super.onFaile();
                                ((BaseActivity) getActivity()).hideLoadingView();
                                // On failure the indicators stop, a failed later page is requested
                                // again on the next load-more, and productList keeps whatever it held.
                                if (index == page && page > 1)
                                    index--;
                                mRefreshLayout.endRefreshing();
                                mRefreshLayout.endLoadingMore();
                            }
                        })
        );
    }


    /**
     * Reloads only when the inherited flag is set and the view is bound. The flag is cleared right
     * after starting, so one request yields one reload.
     */
    @Override
    public void refreshView() {
        super.refreshView();
        // Before its view exists the tab keeps the flag; creating the view loads the list anyway.
        if (needRefresh && mRefreshLayout != null){
            mRefreshLayout.beginRefreshing();
            needRefresh = false;
        }
    }

    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        // Resets paging and clears old rows before the request so results from earlier pages never
        // mix with the new page 1.
        index = 1;
        productList.clear();
        productAdapter.notifyDataSetChanged();
        getProductSale();
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        // Example: with index 2 and maxPage 3, index becomes 3 and page 3 is requested. The next
        // call finds 3 >= 3, shows "无更多商品" and returns false. True is returned only when a request
        // was sent.
        if (index >= maxPage) {
            new Toastor(getContext()).showSingletonToast("无更多商品");
            return false;
        } else {
            index++;
            getProductSale();
            return true;
        }

    }

}
