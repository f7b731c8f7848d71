/*
 * Shows the shop's customers as a paged list with pull-to-refresh and load-more. onCreate sets up
 * the RefreshLayout with this activity as its delegate and starts a refresh. Refresh empties the
 * shared list, resets the page to 1 and calls getCustomerList, while load-more moves to the next
 * page until it reaches maxPage. getCustomerList asks for one page of ten on a new thread, then on
 * the main thread appends the rows and switches between the list and the empty view. Tapping a row
 * opens CustomerAnalysisActivity for that customer's user id.
 */
package com.galdenia.businesssjb.activitys.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.netbeans.ShopCustListItemBean;
import com.galdenia.businesssjb.netbeans.reqbean.ShopInformationReq;
import com.galdenia.businesssjb.netbeans.resbean.ShopCustomerListRes;
import com.galdenia.businesssjb.netserverapi.ShopApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.utils.StatisticsUtil;
import com.galdenia.businesssjb.widgets.DividerDecoration;
import com.galdenia.businesssjb.widgets.refresh.SJBRefreshViewHolder;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomerManagerActivity extends BaseActivity implements RefreshLayout.RefreshLayoutDelegate {

	@Bind(R.id.rcv_customer)
	RecyclerView mRecyclerView;
	@Bind(R.id.rfv_layout)
	RefreshLayout mRefreshLayout;

	/**
	 * Holds every page appended since the last refresh, and the adapter reads it by position.
	 */
	List<ShopCustListItemBean> shopCustList = new ArrayList<>();
	/**
	 * index is the page last requested, starting at 1. maxPage is the last known total page count
	 * and stays 0 until a response reports one.
	 */
	int index = 1, maxPage = 0;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_manage);
		super.setTitle(getResources().getString(R.string.customer_manage));
		ButterKnife.bind(this);

		mRefreshLayout.setEmptyText("暂无会员列表");
		mRefreshLayout.setRefreshViewHolder(new SJBRefreshViewHolder(mContext, true));
		mRefreshLayout.setDelegate(this);

		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		myAdapter = new MyAdapter();
		mRecyclerView.setAdapter(myAdapter);
		mRecyclerView.addItemDecoration(new DividerDecoration(mContext, 1));

		// Starts the first load through the refresh delegate set above.
		mRefreshLayout.beginRefreshing();
	}

	MyAdapter myAdapter;

	private void getCustomerList() {
		ShopInformationReq req = new ShopInformationReq();
		req.setShopCode(SJBApplication.getInstance().getShopCode());
		req.setPage(index);
		req.setPageSize(10);

		addSubscription(NutriuntionNewWork.getInstance().getInstance(ShopApi.class)
				.listCustomer(req.toMap())
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubsribe<ShopCustomerListRes>() {
					@Override
					public void onSuccess(ShopCustomerListRes shopCustomerListRes) {
						// Both indicators are stopped because this one callback serves both
						// refresh and load-more.
						mRefreshLayout.endRefreshing();
						mRefreshLayout.endLoadingMore();
						// A totalPage of 0 keeps the old value, so maxPage 3 stays 3 if a later
						// response reports 0.
						maxPage = shopCustomerListRes.getTotalPage() == 0 ? maxPage : shopCustomerListRes.getTotalPage();
						if (!CheckUtil.isEmpty(shopCustomerListRes.getCustomerList())) {
							shopCustList.addAll(shopCustomerListRes.getCustomerList());
						}
						// The empty state depends on the whole accumulated list, so an empty later
						// page leaves the earlier rows on screen.
						if (CheckUtil.isEmpty(shopCustList)) {
							mRefreshLayout.setEmptyVisiable(View.VISIBLE);
							mRecyclerView.setVisibility(View.GONE);
						} else {
							mRefreshLayout.setEmptyVisiable(View.GONE);
							mRecyclerView.setVisibility(View.VISIBLE);
							myAdapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onFaile() {
						super.onFaile();
						mRefreshLayout.endRefreshing();
						mRefreshLayout.endLoadingMore();
						// Undoes the page step made by load-more so that the same page is asked
						// for again next time. For example, a failed page 3 sets index back to 2.
						// Page 1 is never decremented.
						if (index > 1) {
							index--;
						}
					}
				}));
	}

	@Override
	public void rightTvClick() {
		super.rightTvClick();
	}

	@Override
	public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
		// The list is emptied and the adapter notified before the request, so no old rows stay on
		// screen while page 1 loads.
		shopCustList.clear();
		myAdapter.notifyDataSetChanged();
		index = 1;
		getCustomerList();
	}

	@Override
	public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
		// With maxPage 3, index 3 shows the toast and returns false, while index 2 becomes 3 and
		// page 3 is fetched. Before any response maxPage is 0, so load-more is refused.
		if (index >= maxPage) {
			new Toastor(mContext).showSingletonToast("暂无更多会员");
			return false;
		} else {
			index++;
		}
		getCustomerList();
		return true;
	}

	class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new ViewHolder(getLayoutInflater().inflate(R.layout.view_customer_item, parent, false));
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, final int position) {
			// Shows the phone number when the customer name is empty, and placeholder text when
			// the address is empty.
			holder.nameTv.setText(CheckUtil.isEmpty(shopCustList.get(position).getCustomerName()) ? shopCustList.get(position).getPhone() : shopCustList.get(position).getCustomerName());
			holder.addrTv.setText(CheckUtil.isEmpty(shopCustList.get(position).getAddress()) ? "暂无常用地址" : shopCustList.get(position).getAddress());
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Records a statistics event with a fixed code before starting the analysis
					// screen with is_type_add set to false.
					new StatisticsUtil(mContext, "009002", "");
					startActivity(new Intent(mContext, CustomerAnalysisActivity.class).putExtra("is_type_add", false)
							.putExtra("staff_id", shopCustList.get(position).getUserId()));
				}
			});
		}

		@Override
		public int getItemCount() {
			return CheckUtil.isEmpty(shopCustList) ? 0 : shopCustList.size();
		}

		class ViewHolder extends RecyclerView.ViewHolder {

			View itemView;
			TextView nameTv, addrTv;

			public ViewHolder(View itemView) {
				super(itemView);
				this.itemView = itemView;
				nameTv = (TextView) itemView.findViewById(R.id.tv_name);
				addrTv = (TextView) itemView.findViewById(R.id.tv_address);
			}
		}
	}
}
