/*
 * Shows a shop's product list, requested with product type "3", in a pull-to-refresh RecyclerView,
 * with a delete button on each row and an add button. Opening the screen or resuming it with
 * needRefresh set starts a refresh. onRefreshLayoutBeginRefreshing resets the page, clears
 * productList and calls getProductHotList, whose success callback appends the results and toggles
 * the empty view. A row's delete button calls removeHot, which drops that item only after the
 * server confirms. The add button opens ProductHotAddActivity with the spu values of items flagged
 * hot.
 */
package com.galdenia.businesssjb.activitys.product;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.global.BaseActivity;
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
import com.galdenia.nutriunionlibrary.utils.FrescoUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 分类管理界面
 */
public class ProductCategoryActivity extends BaseActivity implements RefreshLayout.RefreshLayoutDelegate {

    /**
     * Filled by ButterKnife.bind in onCreate, so these are null before that call runs.
     */
    @Bind(R.id.rfv_layout)
    RefreshLayout mRefreshLayout;
    @Bind(R.id.rcv_category)
    RecyclerView mRecyclerView;

    /**
     * The one backing list shared by the adapter, removeHot and clickViews: cleared on refresh,
     * appended on a successful load, shrunk on a successful removal.
     */
    List<ShopProductListItemBean> productList = new ArrayList<>();
    ProductAdapter productListAdapter;

    /**
     * Static so another screen can set it; onResume acts on it once and then resets it.
     */
    public static boolean needRefresh = false;

    /**
     * Page number sent with each request; reset to 1 on every refresh and never raised here, since
     * load-more is declined.
     */
    int index = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_category);
        setTitle(getString(R.string.category_manage));
        // Must run before the mRefreshLayout and mRecyclerView calls below, which would otherwise
        // hit null fields.
        ButterKnife.bind(this);


        mRefreshLayout.setEmptyText("暂无热销商品");

        mRefreshLayout.setRefreshViewHolder(new SJBRefreshViewHolder(mContext, true));
        // Routes the layout's refresh and load-more callbacks to the two delegate methods further
        // down.
        mRefreshLayout.setDelegate(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerDecoration(mContext, 1));

        productListAdapter = new ProductAdapter();
        mRecyclerView.setAdapter(productListAdapter);

        mRefreshLayout.beginRefreshing();


    }


    /**
     * 查询热销商品
     */
    private void getProductHotList() {
        ProductShopListReq req = new ProductShopListReq();
        // Asks for page index, 10 items per page, for the shop code held by the application.
        req.setPage(index);
        req.setShopCode(SJBApplication.getInstance().getShopCode());
        req.setPageSize(10);
        req.setProductType("3");


        addSubscription(NutriuntionNewWork.getInstance()
                .getInstanceForVisitor(ProductApi.class)
                .getShopProductList(req.toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<ShopProductListRes>() {
                    @Override
                    public void onSuccess(ShopProductListRes res) {
                        // Both are ended so whichever indicator is running stops.
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                        // Appends rather than replaces; the refresh handler has already cleared
                        // the list, so after one refresh it holds just the returned page.
                        productList.addAll(res.getPrdList());
                        productListAdapter.notifyDataSetChanged();
                        ProductManageActivity.hotRefresh = true;
                        // Example: an empty response after a refresh shows the empty text and
                        // hides the list; any item reverses that.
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
                        // On failure the list keeps its contents (empty after a refresh) and the
                        // empty-view visibility is left unchanged.
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }
                }));
    }


    /**
     * 移除热销
     */
    private void removeHot(final int positon) {
        ProductHotAddReq req = new ProductHotAddReq();
        req.setProductType("4");
        req.setShopCode(SJBApplication.getInstance().getShopCode());
        // positon indexes productList and is the position captured when the row was last bound.
        req.setSpu(productList.get(positon).getSpu());
        // The loading view stays up until one of the two callbacks below hides it.
        showLoadingView();

        addSubscription(NutriuntionNewWork.getInstance()
                .getInstance(ProductApi.class)
                .getProductOperate(req.toMap())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubsribe<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes res) {
                        hideLoadingView();
                        // The item is removed only after the server confirms; the full
                        // notifyDataSetChanged rebinds every row, so each delete listener picks up
                        // its shifted position.
                        productList.remove(positon);
                        productListAdapter.notifyDataSetChanged();
                        new Toastor(mContext).showSingletonToast("热销商品移除成功");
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
                        hideLoadingView();
                    }
                }));
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            mRefreshLayout.beginRefreshing();
            needRefresh = false;
        }
    }


    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        index = 1;
        productList.clear();
        // Notified at once so the RecyclerView stops showing cleared items while the request runs.
        productListAdapter.notifyDataSetChanged();
        getProductHotList();
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        // Declines load-more, so only page 1 is ever fetched.
        return false;
    }

    class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {

        @Override
        public ProductAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Passing false leaves attaching the row to the RecyclerView.
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_product_category_item, parent, false);
            return new ProductAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ProductAdapter.ViewHolder holder, final int position) {
            ShopProductListItemBean bean = productList.get(position);
            FrescoUtil.smallSqureController(Uri.parse(bean.getImageUrl()), holder.iconSdv);
            holder.nameTv.setText(bean.getSpuName());
            // The price is only prefixed, e.g. 12.5 becomes "¥12.5".
            holder.priceTv.setText("¥" + bean.getPrice());

            // A new listener is set on every bind, so a recycled holder always acts on its current
            // position.
            holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records a statistics event before the removal request starts.
                    new StatisticsUtil(mContext, "006010", "");
                    removeHot(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 when productList is empty or null.
            return CheckUtil.isEmpty(productList) ? 0 : productList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            View itemView;
            @Bind(R.id.tv_name)
            TextView nameTv;
            @Bind(R.id.tv_price)
            TextView priceTv;
            @Bind(R.id.sdv_product)
            SimpleDraweeView iconSdv;
            @Bind(R.id.btn_delete)
            Button deleteBtn;

            public ViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @OnClick(R.id.btn_add)
    public void clickViews(View view) {
        // Collects the spu of every item flagged hot and passes them under the "sku_list" extra.
        ArrayList<String> skus = new ArrayList<>();
        for (ShopProductListItemBean bean : productList) {
            if (bean.isHot()) {
                skus.add(bean.getSpu());
            }
        }

        // Only btn_add is handled; the list above is built before the id is checked.
        switch (view.getId()) {
            case R.id.btn_add:
                startActivity(new Intent(mContext, ProductHotAddActivity.class)
                        .putExtra("sku_list", skus));
                break;
        }
    }
}
