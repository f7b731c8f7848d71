/*
 * Shows one customer's returned orders in a single list without paging. onCreate reads the user id
 * and type from the launching intent, sets up the RefreshLayout and starts a refresh. Each refresh
 * calls getOrderList, which sends the shop code, user id and type on a new thread. On the main
 * thread it replaces orderList with the response and switches between the list and the empty view.
 * Load-more is always refused, so the whole list arrives in one response.
 */
package com.galdenia.businesssjb.activitys.customer;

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
import com.galdenia.businesssjb.netbeans.ReturnedOrderListItemBean;
import com.galdenia.businesssjb.netbeans.reqbean.CustomerReq;
import com.galdenia.businesssjb.netbeans.resbean.ReturnedOrderListRes;
import com.galdenia.businesssjb.netserverapi.ShopApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.widgets.DividerDecoration;
import com.galdenia.businesssjb.widgets.refresh.SJBRefreshViewHolder;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomerOrderListActivity extends BaseActivity implements RefreshLayout.RefreshLayoutDelegate {

	@Bind(R.id.rcv_customer)
	RecyclerView mRecyclerView;
	@Bind(R.id.rfv_layout)
	RefreshLayout mRefreshLayout;

	/**
	 * Null until the first response arrives. Each success replaces it rather than appending to it,
	 * and getItemCount counts an empty or null list as 0 rows.
	 */
	List<ReturnedOrderListItemBean> orderList;
	MyAdapter myAdapter;

	String userId;
	int type;

	/**
	 * Keys of the intent extras that carry the user id and the order type.
	 */
	public static final String USER_ID = "userId", TYPE = "type";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_order);
		ButterKnife.bind(this);
		super.setTitle("退单详情");
		if(getIntent()!=null){
			userId = getIntent().getStringExtra(USER_ID);
			// type defaults to 1 when the extra is absent, and userId stays null when no user id
			// is supplied.
			type = getIntent().getIntExtra(TYPE, 1);
		}

		mRefreshLayout.setEmptyText("暂无会员退单列表");
		mRefreshLayout.setRefreshViewHolder(new SJBRefreshViewHolder(mContext, true));
		mRefreshLayout.setDelegate(this);

		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		myAdapter = new MyAdapter();
		mRecyclerView.setAdapter(myAdapter);
		// A transparent drawable is used as the divider, so it adds spacing between rows.
		mRecyclerView.addItemDecoration(new DividerDecoration(mContext, 1, getResources().getDrawable(R.drawable.divider_7dp_transparent)));

		mRefreshLayout.beginRefreshing();
	}

	private void getOrderList() {
		CustomerReq req = new CustomerReq();
		req.setShopCode(SJBApplication.getInstance().getShopCode());
		req.setUserId(userId);
		req.setType(type);

		addSubscription(NutriuntionNewWork.getInstance().getInstance(ShopApi.class)
				.orderReturnedList(req.toMap())
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubsribe<ReturnedOrderListRes>() {
					@Override
					public void onSuccess(ReturnedOrderListRes returnedOrderListRes) {
						mRefreshLayout.endLoadingMore();
						mRefreshLayout.endRefreshing();
						orderList = returnedOrderListRes.getOrderList();
						// The adapter is notified before the visibility switch. On an empty result
						// it reports 0 rows and the list is hidden.
						myAdapter.notifyDataSetChanged();

						if (CheckUtil.isEmpty(orderList)){
							mRefreshLayout.setEmptyVisiable(View.VISIBLE);
							mRecyclerView.setVisibility(View.GONE);
						} else{
							mRefreshLayout.setEmptyVisiable(View.GONE);
							mRecyclerView.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onFaile() {
						super.onFaile();
						mRefreshLayout.endLoadingMore();
						mRefreshLayout.endRefreshing();
					}
				}));

	}

	@Override
	public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
		getOrderList();
	}

	@Override
	public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
		// Load-more is declined because the request carries no page number.
		return false;
	}

	class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new ViewHolder(getLayoutInflater().inflate(R.layout.view_customer_order_item, parent, false));
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			ReturnedOrderListItemBean bean = orderList.get(position);
			holder.codeTv.setText(bean.getReturnedOrderId());
			// The price is joined to a currency sign as a plain string, so it appears exactly as
			// the bean's value converts to text.
			holder.priseTv.setText("¥" + bean.getOrderPrice());
			holder.timeTv.setText(bean.getReturnedTime());
			holder.reasonTv.setText(bean.getReturnedReson());
		}

		@Override
		public int getItemCount() {
			return CheckUtil.isEmpty(orderList) ? 0 : orderList.size();
		}

		class ViewHolder extends RecyclerView.ViewHolder {

			@Bind(R.id.tv_order_code)
			TextView codeTv;
			@Bind(R.id.tv_order_prise)
			TextView priseTv;
			@Bind(R.id.tv_order_time)
			TextView timeTv;
			@Bind(R.id.tv_order_reason)
			TextView reasonTv;
			View itemView;

			public ViewHolder(View itemView) {
				super(itemView);
				this.itemView = itemView;
				// Fills the four annotated text views from this row view.
				ButterKnife.bind(this, itemView);
			}
		}
	}
}
