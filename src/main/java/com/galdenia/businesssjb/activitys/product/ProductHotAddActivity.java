/*
 * Lets a shop mark up to four of its products as hot sellers and save that choice. The refresh
 * layout drives paging: a pull refresh resets index to page one and clears productList, and
 * loading more increments index. Both then call getSearchList, which appends each returned page to
 * productList. The adapter renders productList and flips an item's hot flag when its button is
 * tapped, and addHot reads those flags when the save action runs. Tapping the keyword field or the
 * search text opens the search screen with skuList and closes this one.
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
import com.google.gson.Gson;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.netbeans.ShopProductListItemBean;
import com.galdenia.businesssjb.netbeans.reqbean.ProductHotAddReq;
import com.galdenia.businesssjb.netbeans.reqbean.ProductSerachReq;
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

public class ProductHotAddActivity extends BaseActivity implements RefreshLayout.RefreshLayoutDelegate {
    @Bind(R.id.et_keyword)
    TextView keywordEt;
    @Bind(R.id.rl_refresh)
    RefreshLayout mRefreshLayout;
    @Bind(R.id.rcv_product)
    RecyclerView mRecyclerView;
    ProductAdapter productListAdapter;
    /**
     * One-based page number sent with each search. It drops back by one when a load-more request
     * fails, so the next attempt asks for the same page again.
     */
    int index = 1;
    /**
     * Holds every page loaded since the last refresh. The adapter, getHotCount and addHot all read
     * it, and the hot flags live on its items.
     */
    List<ShopProductListItemBean> productList = new ArrayList<>();
    /**
     * Only forwarded to the search screen; this activity never reads its contents.
     */
    ArrayList<String> skuList = new ArrayList<>();

    @OnClick({R.id.et_keyword, R.id.iv_delete, R.id.tv_search})
    public void clickViews(View view) {
        // The field and the search text both open the search screen with is_hot set and then
        // finish this screen, so keywords are entered there.
        switch (view.getId()) {
        case R.id.et_keyword:
        case R.id.tv_search:
            startActivity(new Intent(mContext, ProductSearchActivity.class)
                    .putExtra("is_hot", true)
                    .putExtra("sku_list", skuList));
            finish();
            break;
        // Clearing the text does not reload the list; the next refresh sends an empty keyword.
        case R.id.iv_delete:
            keywordEt.setText("");
            break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_hot_add);
        ButterKnife.bind(this);
        if (getIntent() != null){
            skuList = getIntent().getStringArrayListExtra("sku_list");
        }
        setTitle("热销商品");
        mRefreshLayout.setEmptyText("搜索商品不存在");
        mRefreshLayout.setRefreshViewHolder(new SJBRefreshViewHolder(mContext, true));
        mRefreshLayout.setDelegate(this);
        mRecyclerView.addItemDecoration(new DividerDecoration(mContext, 1));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        productListAdapter = new ProductAdapter();
        mRecyclerView.setAdapter(productListAdapter);
        // onCreate makes no request of its own. The first page arrives only when this refresh
        // reaches onRefreshLayoutBeginRefreshing.
        mRefreshLayout.beginRefreshing();
        showLoadingView();
        setRightText(getString(R.string.save));
    }

    @Override
    public void rightTvClick() {
        // Records statistics event 00609, then runs the base handling before saving.
        new StatisticsUtil(mContext, "00609", "");
        super.rightTvClick();
        addHot();
    }

    /**
     * Requests page index, ten products at a time, with status "1" and the current keyword. A
     * successful result is appended to the list, so productList must be cleared before page one is
     * requested.
     */
    private void getSearchList() {
        ProductSerachReq req = new ProductSerachReq();
        req.setShopCode(SJBApplication.getInstance().getShopCode());
        req.setPageSize(10);
        req.setPage(index);
        req.setKeywords(keywordEt.getText().toString());
        req.setStatus("1");
        // Results are observed on the main thread, so the callbacks can touch views directly.
        addSubscription(NutriuntionNewWork.getInstance().getInstanceForVisitor(ProductApi.class)
                .getShopProductSearch(req.toMap())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubsribe<ShopProductListRes>() {
                    @Override
                    public void onSuccess(ShopProductListRes res) {
                        hideLoadingView();
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                        // Appending instead of replacing is what makes paging work: after pages 1
                        // and 2 of ten items each, productList holds twenty.
                        productList.addAll(res.getPrdList());
                        productListAdapter.notifyDataSetChanged();
                        // Emptiness is judged on the whole accumulated list, so an empty later
                        // page leaves the earlier rows visible.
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
                        // Only load-more failures step back. If page 3 fails, index returns to 2,
                        // so the next load-more asks for 3 again. A failed page 1 stays at 1.
                        if (index > 1) {
                            index -= 1;
                        }
                        hideLoadingView();
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }
                }));
    }

    /**
     * Collects the spu of every hot-flagged item across all loaded pages and posts them as one
     * JSON array string, such as ["a","b"]. If nothing is flagged, it shows a toast and sends no
     * request.
     */
    private void addHot() {
        List<String> spuList = new ArrayList<>();
        for (ShopProductListItemBean bean : productList){
            if (bean.isHot())
                spuList.add(bean.getSpu());
        }
        if (CheckUtil.isEmpty(spuList)){
            new Toastor(mContext).showSingletonToast("请选择需要添加的热门商品");
            return;
        }
        ProductHotAddReq req = new ProductHotAddReq();
        req.setShopCode(SJBApplication.getInstance().getShopCode());
        req.setSpu(new Gson().toJson(spuList));
        showLoadingView();
        addSubscription(NutriuntionNewWork.getInstance().getInstance(ProductApi.class)
                .addHotProduct(req.toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes res) {
                        hideLoadingView();
                        new Toastor(mContext).showSingletonToast("商品已添加热销列表");
                        // Sets static refresh flags on ProductCategoryActivity and
                        // ProductManageActivity, then closes this screen.
                        ProductCategoryActivity.needRefresh = true;
                        ProductManageActivity.hotRefresh = true;
                        finish();
                    }

                    @Override
                    public void onFaile() {
                        // On failure the screen stays open with its selections intact, so saving
                        // can be tried again.
                        super.onFaile();
                        hideLoadingView();
                    }
                }));
    }

    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        // Resets to page one and empties the list before fetching, because getSearchList appends
        // to what is already there.
        index = 1;
        productList.clear();
        productListAdapter.notifyDataSetChanged();
        getSearchList();
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        // Advances the page before requesting; onFaile undoes the step if the request fails. The
        // method always returns true.
        index += 1;
        getSearchList();
        return true;
    }

    /**
     * Counts hot items over every loaded page, not just the visible rows; the adapter uses this
     * count to enforce the four-item cap.
     */
    private int getHotCount(){
        int count = 0;
        for (ShopProductListItemBean bean : productList){
            if (bean.isHot())
                count++;
        }
        return count;
    }

    class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {

        public ProductAdapter() {

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.view_product_hot_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The button's selected state mirrors the item's hot flag, which stays on the item in
            // productList across rebinds.
            ShopProductListItemBean shopProductListItemBean = productList.get(position);
            FrescoUtil.smallSqureController(Uri.parse(shopProductListItemBean.getImageUrl()), holder.iconSdv);
            holder.nameTv.setText(shopProductListItemBean.getSpuName());
            holder.priceTv.setText(shopProductListItemBean.getPrice());
            if (shopProductListItemBean.isHot()){
                holder.deleteBtn.setSelected(true);
            }else {
                holder.deleteBtn.setSelected(false);
            }
            // A new listener is set on every bind. It reads the holder's position at click time
            // rather than using the bound position, because rows can move after binding.
            holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    // Ignores a click on a row that is no longer laid out, or whose index now lies
                    // past the end of the list, for example after a refresh cleared productList.
                    if (pos == RecyclerView.NO_POSITION || pos >= productList.size()) {
                        return;
                    }
                    if (productList.get(pos).isHot()){
                        productList.get(pos).setHot(false);
                        productListAdapter.notifyDataSetChanged();
                    }else {
                        // Marking another item is refused once four are hot: with three hot, the
                        // next tap is accepted, and a fifth shows a toast and changes nothing.
                        // Unmarking an item is never blocked.
                        if (getHotCount() >= 4){
                            new Toastor(mContext).showSingletonToast("最多设置4个热销商品");
                            return;
                        }
                        productList.get(pos).setHot(true);
                        productListAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports zero rows whenever CheckUtil deems the list empty.
            return CheckUtil.isEmpty(productList) ? 0 : productList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            View itemView;
            @Bind(R.id.sdv_product)
            SimpleDraweeView iconSdv;
            @Bind(R.id.btn_hot)
            Button deleteBtn;
            @Bind(R.id.tv_name)
            TextView nameTv;
            @Bind(R.id.tv_price)
            TextView priceTv;

            public ViewHolder(View itemView) {
                super(itemView);
                // Keeps its own itemView field next to the one in RecyclerView.ViewHolder, then
                // binds the four row views through the holder's binder.
                this.itemView = itemView;
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
