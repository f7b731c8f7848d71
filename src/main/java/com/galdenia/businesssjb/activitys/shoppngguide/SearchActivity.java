/*
 * Keyword product search screen with a text field, a search history list and a two-column result
 * grid inside a pull-to-refresh layout. Typing filters the history and switches the action text
 * between "搜索" and "取消". Tapping search or a history entry shows the refresh layout and begins a
 * refresh. The refresh callback resets paging and calls getSearchList, and the load-more callback
 * advances index up to maxPage. getSearchList reads index and the current keyword, and its
 * callbacks update maxPage, index and the productList that goodsAdapter displays.
 */
package com.galdenia.businesssjb.activitys.shoppngguide;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.activitys.product.adapter.SearchHistoryAdapter;
import com.galdenia.businesssjb.activitys.shoppngguide.adapters.SearchAdapter;
import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.ShopGuideDataControl;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.netbeans.ProductListItemBean;
import com.galdenia.businesssjb.netbeans.reqbean.ProductSerachReq;
import com.galdenia.businesssjb.netbeans.resbean.ProductListRes;
import com.galdenia.businesssjb.netserverapi.ProductApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.widgets.DividerDecoration;
import com.galdenia.businesssjb.widgets.DividerGridItemDecoration;
import com.galdenia.businesssjb.widgets.refresh.SJBRefreshViewHolder;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述:  搜索界面
 */
public class SearchActivity extends BaseActivity implements RefreshLayout.RefreshLayoutDelegate {

    @Bind(R.id.et_keyword)
    EditText keywordEt;
    @Bind(R.id.rl_refresh)
    RefreshLayout mRefreshLayout;
    ShopGuideDataControl dataControl;
    @Bind(R.id.rcv_product)
    RecyclerView mRecyclerView;
    @Bind(R.id.rcv_history)
    RecyclerView historyView;
    @Bind(R.id.tv_search)
    TextView searchTv;
    @Bind(R.id.view_search_history)
    View searchView;
    @Bind(R.id.iv_delete)
    View deleteIv;
    //默认第一页
    int index = 1;
    /**
     * Total page count from the last response that reported one. It is 0 until then, so load-more
     * refuses until a first page has arrived (0 <= 1).
     */
    int maxPage = 0;
    /**
     * goodsAdapter is built over this same list, so clearing or appending here only shows after
     * notifyDataSetChanged.
     */
    List<ProductListItemBean> productList = new ArrayList<>();
    SearchAdapter goodsAdapter;
    SearchHistoryAdapter searchAdapter;

    /**
     * Handles both bound views by id. When the action text is "取消" the tap closes the screen, and
     * with an empty keyword it only shows a toast. Otherwise it records the keyword in the history
     * adapter, swaps history for results and starts a refresh; the request itself goes out from
     * onRefreshLayoutBeginRefreshing, not from here.
     */
    @OnClick({R.id.tv_search, R.id.iv_delete})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_search:

                if (searchTv.getText().toString().equalsIgnoreCase("取消")) {
                    finish();
                    return;
                }
                if (CheckUtil.isEmpty(keywordEt.getText())) {
                    Toastor toastor = new Toastor(mContext);
                    toastor.showSingletonToast("请输入要搜索的内容");
                    return;
                }
                mRefreshLayout.setVisibility(View.VISIBLE);
                searchView.setVisibility(View.GONE);
                searchAdapter.addItem(keywordEt.getText().toString());
                mRefreshLayout.beginRefreshing();
                break;
            case R.id.iv_delete:
                // Clearing the text fires the text watcher, which hides the history and the delete
                // icon and sets the action text to "取消".
                keywordEt.setText("");
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and bind must come before any use of
        // the annotated fields below.
        super.onCreate(savedInstanceState);
        dataControl = ShopGuideDataControl.getInstance();
        setContentView(R.layout.activity_product_search);
        ButterKnife.bind(this);
        setTopBarVisiable(View.GONE);
        mRefreshLayout.setEmptyText("没有找到你要搜索的内容");
        // Starts in history mode, with results hidden and history shown.
        mRefreshLayout.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);
        mRefreshLayout.setRefreshViewHolder(new SJBRefreshViewHolder(mContext, true));
        // This activity receives the refresh and load-more callbacks that drive paging.
        mRefreshLayout.setDelegate(this);
        historyView.setLayoutManager(new LinearLayoutManager(mContext));
        historyView.addItemDecoration(new DividerDecoration(mContext, 1));
        searchAdapter = new SearchHistoryAdapter(mContext);
        searchAdapter.setmListener(new SearchHistoryAdapter.SearchListener() {
            @Override
            public void click(int position) {
                // setText fires the text watcher, which shows the history for non-empty text, so
                // the hide on the following lines must stay after this call.
                keywordEt.setText(searchAdapter.getItemValue(position));
                // Moves the cursor to the end of the filled-in keyword.
                keywordEt.setSelection(keywordEt.getText().length());
                searchView.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                mRefreshLayout.beginRefreshing();
            }

        });
        historyView.setAdapter(searchAdapter);

        keywordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchView.setVisibility(View.VISIBLE);
                String str = keywordEt.getText().toString();
                if (CheckUtil.isEmpty(str)) {
                    searchView.setVisibility(View.GONE);
                    searchTv.setText("取消");
                    searchAdapter.setLimit(str);
                    deleteIv.setVisibility(View.GONE);
                } else {
                    searchView.setVisibility(View.VISIBLE);
                    searchTv.setText("搜索");
                    searchAdapter.setLimit(str);
                    deleteIv.setVisibility(View.VISIBLE);
                }
            }
        });
        // Results are laid out two per row, scrolling vertically.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        Drawable dr = this.getResources().getDrawable(R.drawable.divider_7dp_transparent);
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this, dr));
        goodsAdapter = new SearchAdapter(productList);
        mRecyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ProductListItemBean bean) {
                // A null bean is ignored; otherwise the product's spu opens the detail screen with
                // an empty second argument.
                if (bean == null) {
                    return;
                }
                GoodsDetailActivity.startActivity(SearchActivity.this, bean.getSpu(), "");
            }
        });
    }

    /**
     * Requests page index of the current keyword for the application's shop code, ten items per
     * page. The call is subscribed on a new thread and observed on the main thread, so both
     * callbacks can touch views directly. The subscription is registered through addSubscription.
     */
    private void getSearchList() {
        ProductSerachReq req = new ProductSerachReq();
        req.setShopCode(SJBApplication.getInstance().getShopCode());
        req.setPageSize(10);
        req.setPage(index);
        req.setKeywords(keywordEt.getText().toString());
        addSubscription(NutriuntionNewWork.getInstance().getInstanceForVisitor(ProductApi.class)
                .getProductSearchList(req.toMap())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubsribe<ProductListRes>() {
                    @Override
                    public void onSuccess(ProductListRes productListRes) {
                        // A totalPage of 0 keeps the previous maxPage. Example: a first page that
                        // reports totalPage 3 sets maxPage to 3, so load-more then fetches pages 2
                        // and 3 and stops.
                        maxPage = (productListRes.getTotalPage() == 0 ? maxPage : productListRes.getTotalPage());
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                        // Results are appended rather than replaced, because refresh has already
                        // cleared the list and load-more must keep the earlier pages.
                        productList.addAll(productListRes.getPrdList());
                        goodsAdapter.notifyDataSetChanged();
                        // Emptiness is judged on the whole accumulated list, so an empty later
                        // page leaves the grid visible.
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
                        // Undoes the increment from load-more so the same page is asked for next
                        // time, while page 1 stays 1. Example: a failed fetch of page 3 sets index
                        // back to 2.
                        index = (index == 1 ? 1 : index - 1);
                        mRefreshLayout.endRefreshing();
                        mRefreshLayout.endLoadingMore();
                    }
                }));
    }

    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        // A new search starts over at page 1, with an unknown page count and an empty grid, before
        // the request goes out.
        index = 1;
        maxPage = 0;
        productList.clear();
        goodsAdapter.notifyDataSetChanged();
        getSearchList();
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        // Once the loaded page reaches maxPage it returns false and shows a toast. With maxPage 0
        // this also holds before any page has succeeded. Example: maxPage 3 with index 3 stops,
        // while index 2 moves to 3 and fetches.
        if (maxPage <= index) {
            Toastor toastor = new Toastor(mContext);
            toastor.showSingletonToast("无更多搜索内容");
            return false;
        }
        index = index + 1;
        getSearchList();
        return true;
    }

}
