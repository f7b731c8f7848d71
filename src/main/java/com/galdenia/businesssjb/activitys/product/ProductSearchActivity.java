/*
 * Searches the shop's products by keyword and shows paged results in one of two modes, chosen from
 * the launching intent. In normal mode ProductListAdapter shows the results, and its row actions
 * (list, unlist, delete, remove from hot) go through operateProduct. In hot mode the inner
 * ProductAdapter shows them: rows are toggled hot, their spu codes are gathered into spuList, and
 * confirmClick submits that list through addHot. Both modes share productList, index and maxPage.
 * A refresh resets these and requests page 1, a load-more raises index, and a failed request steps
 * it back. Typing switches the cancel/search label, the clear icon and the history panel.
 */
package com.galdenia.businesssjb.activitys.product;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.activitys.product.adapter.ProductListAdapter;
import com.galdenia.businesssjb.activitys.product.adapter.SearchHistoryAdapter;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.netbeans.ShopProductListItemBean;
import com.galdenia.businesssjb.netbeans.reqbean.ProductHotAddReq;
import com.galdenia.businesssjb.netbeans.reqbean.ProductSerachReq;
import com.galdenia.businesssjb.netbeans.resbean.ShopProductListRes;
import com.galdenia.businesssjb.netserverapi.ProductApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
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
 * Description: 商品搜索
 */

public class ProductSearchActivity extends BaseActivity implements RefreshLayout.RefreshLayoutDelegate{
    /**
     * Intent extra holding the spu codes already marked hot; in hot mode it becomes the starting
     * content of spuList.
     */
    public static final String SKU_LIST = "sku_list";//热销sku集合
    /**
     * Boolean intent extra; true switches the screen to hot-selection mode.
     */
    public static final String IS_HOT = "is_hot";//是否是热销页

    @Bind(R.id.et_keyword)
    EditText keywordEt;
    @Bind(R.id.rcv_product)
    RecyclerView mRecyclerView;
    @Bind(R.id.rl_refresh)
    RefreshLayout mRefreshLayout;
    @Bind(R.id.rcv_history)
    RecyclerView historyView;
    @Bind(R.id.tv_search)
    TextView searchTv;
    @Bind(R.id.view_search_history)
    View searchView;
    @Bind(R.id.iv_delete)
    View deleteIv;
    /**
     * Adapter for normal mode; only one of it and productAdapter is attached to mRecyclerView,
     * chosen by isHot in onCreate.
     */
    ProductListAdapter productListAdapter;
    ProductAdapter productAdapter;
    SearchHistoryAdapter searchAdapter;

    /**
     * Page number of the latest search request, starting at 1.
     */
    int index = 1;
    /**
     * Total page count reported by either search. It stays 0 until a response carries a non-zero
     * value, and while it is 0 load-more is refused.
     */
    int maxPage = 0;
    /**
     * Set by each row action just before operateProduct runs, and read again when the response
     * arrives to pick the toast; "-1" means no action yet.
     */
    String operateType = "-1";
    /**
     * Row the pending operation acts on. It is kept in a field because operateProduct reads it.
     */
    int position = 0;//操作的列表对应position
    /**
     * Rows shared by both adapters; cleared on refresh and appended to by each successful page.
     */
    List<ShopProductListItemBean> productList = new ArrayList<>();
    /**
     * Left null outside hot mode. In hot mode it is kept in step with the rows' hot flags each
     * time ProductAdapter binds a row.
     */
    List<String> spuList;
    private  boolean isHot = false;//是否是热销页调用

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_search);
        // Binding must follow setContentView so that the ids exist in the inflated layout.
        ButterKnife.bind(this);
        setTopBarVisiable(View.GONE);
        mRefreshLayout.setEmptyText("没有找到你要搜索的内容");
        // Hot mode comes only from the launching intent; without IS_HOT the screen stays in normal
        // mode.
        if (getIntent() != null) {
            if (getIntent().getBooleanExtra(IS_HOT, false)) {
                isHot = true;
                spuList = getIntent().getStringArrayListExtra(SKU_LIST);
                showBottom("确 定");
            }
        }

        SJBRefreshViewHolder refreshViewHolder = new SJBRefreshViewHolder(mContext, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // This activity receives the refresh and load-more callbacks, and these drive every
        // search.
        mRefreshLayout.setDelegate(this);

        //历史记录
        historyView.setLayoutManager(new LinearLayoutManager(mContext));
        historyView.addItemDecoration(new DividerDecoration(mContext, 1));
        searchAdapter = new SearchHistoryAdapter(mContext);
        searchAdapter.setmListener(new SearchHistoryAdapter.SearchListener() {
            @Override
            public void click(int position) {
                // Fills the box with the picked entry and puts the cursor at the end; the refresh
                // below then searches with that text.
                keywordEt.setText(searchAdapter.getItemValue(position));
                keywordEt.setSelection(keywordEt.getText().length());
                // setText above fires afterTextChanged, which shows the history panel for a
                // non-empty key, so the panel is hidden after it.
                searchView.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                mRefreshLayout.beginRefreshing();
            }
        });
        historyView.setAdapter(searchAdapter);

        //搜索结果
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerDecoration(mContext, 1));
        productListAdapter = new ProductListAdapter(mContext, productList, "1");
        productListAdapter.setListener(new ProductListAdapter.ItemClickListener() {
            @Override
            public void editClick(int position) {
                // Opens the add screen in edit mode for the row's spu; the list is not changed
                // here.
                startActivity(new Intent(mContext, ProductAddActivity.class)
                        .putExtra("is_edit", true)
                        .putExtra("spu_code", productList.get(position).getSpu()));
            }

            @Override
            public void downClick(int position) {
                // Each action stores the row and its action code in fields before calling
                // operateProduct, which reads both.
                ProductSearchActivity.this.position = position;
                operateType = "2";
                operateProduct();
            }

            @Override
            public void upClick(int position) {
                ProductSearchActivity.this.position = position;
                operateType = "1";
                operateProduct();
            }

            @Override
            public void delClick(int position) {
                ProductSearchActivity.this.position = position;
                operateType = "3";
                operateProduct();
            }

            @Override
            public void delHotClick(int position) {
                ProductSearchActivity.this.position = position;
                operateType = "4";
                operateProduct();
            }
        });

        productAdapter = new ProductAdapter();

        // The adapter that is not chosen stays detached for the life of the screen.
        if (isHot) {//热销
            mRecyclerView.setAdapter(productAdapter);
        } else {
            mRecyclerView.setAdapter(productListAdapter);
        }

        keywordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including setText from history and from the clear icon.
                // An empty key hides history and the clear icon and makes the button read cancel;
                // any other key shows both and makes it read search. Either way the key is passed
                // to searchAdapter.setLimit.
                String key = keywordEt.getText().toString();
                if (CheckUtil.isEmpty(key)) {
                    searchView.setVisibility(View.GONE);
                    searchTv.setText("取消");
                    searchAdapter.setLimit(key);
                    deleteIv.setVisibility(View.GONE);
                } else {
                    searchView.setVisibility(View.VISIBLE);
                    searchTv.setText("搜索");
                    searchAdapter.setLimit(key);
                    deleteIv.setVisibility(View.VISIBLE);
                }
            }
        });

        // Starts the first search on open with the box's current text, which may be empty.
        mRefreshLayout.beginRefreshing();
    }

    @OnClick({R.id.iv_delete, R.id.tv_search})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Clearing runs afterTextChanged, which turns the button back into cancel and
                // hides history.
                keywordEt.setText("");
                break;
            case R.id.tv_search:
                // The label decides the button's role. While it reads cancel, the button closes
                // the screen, so it relies on afterTextChanged keeping the label in step with the
                // text.
                if (searchTv.getText().toString().equalsIgnoreCase("取消")) {
                    finish();
                    return;
                }
                if (CheckUtil.isEmpty(keywordEt.getText())) {
                    new Toastor(mContext).showSingletonToast("请输入要搜索的内容");
                    return;
                }
                mRefreshLayout.setVisibility(View.VISIBLE);
                searchView.setVisibility(View.GONE);
                // The keyword goes into history before the refresh, which then searches with it.
                searchAdapter.addItem(keywordEt.getText().toString());
                mRefreshLayout.beginRefreshing();
                break;
        }
    }

    /**
     * 获取搜索结果列表
     * 首次index = 1
     */
    private void getSearchList() {
        // Requests page index with 10 rows for the current keyword. Results are appended, so a
        // page-1 request needs productList cleared first, as the refresh does.
        ProductSerachReq serachReq = new ProductSerachReq();
        serachReq.setShopCode(SJBApplication.getInstance().getShopCode());
        serachReq.setPageSize(10);
        serachReq.setPage(index);
        serachReq.setKeywords(keywordEt.getText().toString());
        // The request runs on a new thread, and its callbacks run on the main thread.
        addSubscription(NutriuntionNewWork.getInstance().getInstanceForVisitor(ProductApi.class)
                .getShopProductSearch(serachReq.toMap()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new BaseSubsribe<ShopProductListRes>() {
                    @Override
                    public void onSuccess(ShopProductListRes res) {
                        // A zero total keeps the previous maxPage; for example, totals of 3 then 0
                        // leave maxPage at 3.
                        maxPage = res.getTotalPage() == 0 ? maxPage : res.getTotalPage();
                        // Both end calls are made because this response may answer either a
                        // refresh or a load-more.
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                        if (!CheckUtil.isEmpty(res.getPrdList())) {
                            productList.addAll(res.getPrdList());
                        }
                        productListAdapter.notifyDataSetChanged();
                        // Emptiness is judged on the whole accumulated list, so an empty later
                        // page still leaves earlier rows on screen.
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
                        // Steps index back so the next load-more asks for the failed page again;
                        // page 1 stays 1. For example, a load-more raises index to 3 and fails, so
                        // index returns to 2.
                        index = index == 1 ? 1 : index - 1;
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }
                }));
    }

    @Override
    public void confirmClick() {
        addHot();//添加到热销
    }

    /**
     * 商品操作
     * productType  1上架，2下架，3商品删除，4热销删除
     */
    private void operateProduct() {
        // Reads operateType and position from the fields the row action just set.
        ProductHotAddReq addReq = new ProductHotAddReq();
        addReq.setProductType(operateType);
        addReq.setShopCode(SJBApplication.getInstance().getShopCode());
        // position must be inside productList at this moment, or get throws. The bean is captured
        // here so the response handler acts on this row.
        final ShopProductListItemBean bean = productList.get(position);
        addReq.setSpu(bean.getSpu());
        showLoadingView();
        addSubscription(NutriuntionNewWork.getInstance().getInstance(ProductApi.class)
                .getProductOperate(addReq.toMap())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new BaseSubsribe<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes res) {
                        hideLoadingView();
                        // The list may have been cleared or reloaded by a refresh while the
                        // request was in flight, so the row is removed by identity (if still there)
                        // after any of the four actions, including listing.
                        productList.remove(bean);
                        productListAdapter.notifyDataSetChanged();
                        // The toast text follows operateType as it is when the response arrives.
                        if (operateType.equalsIgnoreCase("2")) {
                            new Toastor(mContext).showSingletonToast("商品下架成功");
                        } else if (operateType.equalsIgnoreCase("1")) {
                            new Toastor(mContext).showSingletonToast("商品上架成功");
                        } else if (operateType.equalsIgnoreCase("3")) {
                            new Toastor(mContext).showSingletonToast("商品删除成功");
                        } else if (operateType.equalsIgnoreCase("4")) {
                            new Toastor(mContext).showSingletonToast("商品移除热销成功");
                        }
                        // Set after every successful action, whichever of the four it was.
                        ProductManageActivity.needRefresh = true;
                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();
                        hideLoadingView();
                    }
                })
        );
    }

    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        // A refresh restarts paging at page 1 with no known total and an empty list. The notify
        // below clears the old rows before the request goes out.
        index = 1;
        maxPage = 0;
        productList.clear();
        if (isHot) {//热销
            productAdapter.notifyDataSetChanged();
            getHotSearchList();
        } else {
            productListAdapter.notifyDataSetChanged();
            getSearchList();
        }
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        // Stops once index has reached the total; for example, with maxPage 3, index 2 loads page
        // 3 and index 3 is refused.
        if (maxPage <= index) {
            new Toastor(mContext).showSingletonToast("无更多搜索内容");
            return false;
        }
        index++;
        // Load-more uses the same search as the refresh, and both searches update maxPage.
        if (isHot) {
            getHotSearchList();
        } else {
            getSearchList();
        }
        return true;
    }

    /**
     * 获取搜索结果列表（热销）
     * 只需要上架的产品
     */
    private void getHotSearchList() {
        // Differs from getSearchList in three ways: it sends the status filter, it hides the
        // loading view, and it notifies productAdapter.
        ProductSerachReq serachReq = new ProductSerachReq();
        serachReq.setShopCode(SJBApplication.getInstance().getShopCode());
        serachReq.setPageSize(10);
        serachReq.setPage(index);
        serachReq.setKeywords(keywordEt.getText().toString());
        serachReq.setStatus("1");
        addSubscription(NutriuntionNewWork.getInstance().getInstanceForVisitor(ProductApi.class)
                .getShopProductSearch(serachReq.toMap()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new BaseSubsribe<ShopProductListRes>() {
                    @Override
                    public void onSuccess(ShopProductListRes res) {
                        maxPage = res.getTotalPage() == 0 ? maxPage : res.getTotalPage();
                        hideLoadingView();
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                        if (!CheckUtil.isEmpty(res.getPrdList())) {
                            // Appended rows keep the hot flag the server sent; binding them then
                            // adds their spu to spuList or drops it.
                            productList.addAll(res.getPrdList());
                        }
                        productAdapter.notifyDataSetChanged();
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
                        index = index == 1 ? 1 : index - 1;
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }
                }));
    }

    /**
     * 添加热销产品
     */
    private void addHot() {
        // Both checks must pass. spuList may still hold codes from the intent while no loaded row
        // is flagged hot, and then nothing is sent.
        if (CheckUtil.isEmpty(spuList) || getHotCount() == 0) {
            new Toastor(mContext).showSingletonToast("请选择需要添加的热门商品");
            return;
        }
        ProductHotAddReq addReq = new ProductHotAddReq();
        addReq.setShopCode(SJBApplication.getInstance().getShopCode());
        // The whole list goes in the spu field as one JSON array string, such as ["a","b"].
        addReq.setSpu(new Gson().toJson(spuList));
        showLoadingView();
        addSubscription(NutriuntionNewWork.getInstance().getInstance(ProductApi.class)
                .addHotProduct(addReq.toMap()).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubsribe<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes res) {
                        hideLoadingView();
                        new Toastor(mContext).showSingletonToast("商品已添加热销列表");
                        // On success two other screens are flagged to reload, and this screen
                        // closes.
                        ProductCategoryActivity.needRefresh = true;
                        ProductManageActivity.hotRefresh = true;
                        finish();
                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();
                        hideLoadingView();
                    }
                }));
    }

    /**
     * Counts only rows in the loaded productList whose hot flag is set.
     */
    public int getHotCount() {
        int count = 0;
        for (ShopProductListItemBean bean : productList) {
            if (bean.isHot()) count++;
        }
        return count;
    }

    /**
     * 热销商品列表Adapter
     */
    class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with attach false lets the row use the parent's layout params without
            // being added twice.
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_product_hot_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // spuList must be non-null here; it is set only in hot mode, which is the only mode
            // that attaches this adapter.
            ShopProductListItemBean bean = productList.get(position);
            FrescoUtil.smallSqureController(Uri.parse(bean.getImageUrl()), holder.iconSdv);
            holder.nameTv.setText(bean.getSpuName());
            holder.priceTv.setText(bean.getPrice());
            // Binding syncs spuList with the row's flag: a hot row's spu is added once, and a
            // non-hot row's spu is removed. For example, an intent code whose loaded row is not
            // flagged hot is dropped when that row is shown.
            if (bean.isHot()) {
                holder.deleteBtn.setSelected(true);
                if (!spuList.contains(bean.getSpu())) {
                    spuList.add(bean.getSpu());
                }
            } else {
                holder.deleteBtn.setSelected(false);
                if (spuList.contains(bean.getSpu())) {
                    spuList.remove(bean.getSpu());
                }
            }

            // A row's listener is replaced on every bind; the click reads the holder's current
            // position, since the list may have changed since this bind.
            holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION || pos >= productList.size()) {
                        return;
                    }
                    // A tap flips the flag and rebinds every row. That rebind is what updates
                    // spuList, so the four-code check counts codes added by earlier binds. For
                    // example, with three codes, one tap sets a flag and the rebind makes four, so
                    // the next tap on an unflagged row is refused.
                    if (productList.get(pos).isHot()) {
                        productList.get(pos).setHot(false);
                        productAdapter.notifyDataSetChanged();
                    } else {
                        // Selecting is refused once spuList holds four codes. Clearing a
                        // selection is always allowed.
                        if (spuList.size()>=4) {
                            new Toastor(mContext).showSingletonToast("最多设置4个热销商品");
                            return;
                        }
                        productList.get(pos).setHot(true);
                        productAdapter.notifyDataSetChanged();
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return CheckUtil.isEmpty(productList) ? 0 : productList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Holds the same view as the inherited itemView field, which it hides inside this
             * class.
             */
            View itemView;
            @Bind(R.id.tv_name)
            TextView nameTv;
            @Bind(R.id.tv_price)
            TextView priceTv;
            @Bind(R.id.sdv_product)
            SimpleDraweeView iconSdv;
            @Bind(R.id.btn_hot)
            Button deleteBtn;

            public ViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                // ButterKnife fills the annotated fields from the row view, so they are ready
                // before onBindViewHolder runs.
                ButterKnife.bind(this, itemView);
            }
        }

    }


}
