/*
 * Shows one order's details and lets a shop user act on it. onCreate reads the order code and shop
 * flag, binds views and starts a refresh whose callback loads the order. The success handler fills
 * the screen and hides rows by order type; for type "2" it also sets the bottom buttons from
 * logistics status and privileges. Buttons lead through confirmClick and cancelClick to a staff
 * picker or a confirmation dialog, each ending in orderOpeart, which posts the operation, flags
 * the list screen and closes. orderDetail must be loaded before any button handler runs.
 */
package com.galdenia.businesssjb.activitys.order;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.block.StaffPickerPopWin;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.netbeans.OrderProductBean;
import com.galdenia.businesssjb.netbeans.ShopStaffListItemBean;
import com.galdenia.businesssjb.netbeans.reqbean.OrderDetailReq;
import com.galdenia.businesssjb.netbeans.reqbean.OrderOperateReq;
import com.galdenia.businesssjb.netbeans.reqbean.StaffListReq;
import com.galdenia.businesssjb.netbeans.resbean.OrderDetailRes;
import com.galdenia.businesssjb.netbeans.resbean.ShopStaffListRes;
import com.galdenia.businesssjb.netserverapi.OrderApi;
import com.galdenia.businesssjb.netserverapi.ShopApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.widgets.refresh.SJBRefreshViewHolder;
import com.galdenia.nutriunionlibrary.network.BaseRes;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.FrescoUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.widgets.InScrollListView;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailActivity extends BaseActivity implements RefreshLayout.RefreshLayoutDelegate {

	/**
	 * Intent extra keys. ORDER_ID carries the order code string, and IS_SHOP carries a boolean
	 * that defaults to true when absent.
	 */
	public static final String ORDER_ID = "orderId";
	public static final String IS_SHOP = "isShop";

	@Bind(R.id.refreshLayout)
	RefreshLayout mRefreshLayout;
	@Bind(R.id.ll_content)
	View contentView;
	@Bind(R.id.tv_status)
	TextView statusTv;
	@Bind(R.id.tv_order_code)
	TextView orderCodeTv;
	@Bind(R.id.tv_pay_time)
	TextView payTimeTv;
	@Bind(R.id.tv_name)
	TextView nameTv;
	@Bind(R.id.tv_phone)
	TextView phoneTv;
	@Bind(R.id.tv_date)
	TextView dateTv;
	@Bind(R.id.tv_address)
	TextView addrTv;
	@Bind(R.id.lv_goods)
	InScrollListView prodLv;
	@Bind(R.id.view_delivery) View deliveryView;
	@Bind(R.id.tv_delivery_fee)
	TextView deliveryFeeTv;
	@Bind(R.id.view_import) View importView;
	@Bind(R.id.tv_import_tax)
	TextView importTaxTv;
	@Bind(R.id.view_freight)
	View freightView ;
	@Bind(R.id.tv_freight)
	TextView freightTv;
	@Bind(R.id.view_dispatch) View dispatchVeiw;
	@Bind(R.id.tv_dispatch_time)
	TextView dispatchTv;
	@Bind(R.id.tv_order_count)
	TextView orderCountTv;
	@Bind(R.id.tv_order_prise)
	TextView orderPriseTv;
	@Bind(R.id.view_refuse) View refuseView;
	@Bind(R.id.et_refuse_reson)
	EditText refuseReson;
	@Bind(R.id.view_pay_time) View payTime;
	@Bind(R.id.view_sgined_time) View sginedView;
	@Bind(R.id.tv_sgined_time) TextView sginedTv;
	@Bind(R.id.view_trading_status) View tradingView;
	@Bind(R.id.tv_trading_status) TextView tradingTv;
	@Bind(R.id.tv_discount)
	TextView discountTv;
	@Bind(R.id.view_discount)
	View discountView;

	/**
	 * Cached after the first staff lookup, so later taps open the picker without another request.
	 * It stays null until that lookup succeeds.
	 */
	ArrayList<ShopStaffListItemBean> staffList;
	/**
	 * Set only by a successful detail load. Button handlers and orderOpeart read it, so they
	 * depend on that load having finished.
	 */
	OrderDetailRes orderDetail;
	/**
	 * Replaced in onCreate by the intent extra, which is null when the extra is missing.
	 */
	String orderCode = "";
	boolean isShop = true;
	/**
	 * Set when a staff member is picked and sent with every operation. It stays null until a pick
	 * happens.
	 */
	String userId = null;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent() != null) {
			orderCode = getIntent().getStringExtra(ORDER_ID);
			isShop = getIntent().getBooleanExtra(IS_SHOP, true);
		}

		setContentView(R.layout.activity_order_detail);
		ButterKnife.bind(this);
		// Content stays hidden until a detail load succeeds, so a failed first load shows only the
		// refresh layout.
		contentView.setVisibility(View.GONE);

		mRefreshLayout.setRefreshViewHolder(new SJBRefreshViewHolder(this.mContext, true));
		mRefreshLayout.setDelegate(this);
		// Nothing else in this class calls getOrderDetail. The first load therefore depends on
		// this refresh reaching onRefreshLayoutBeginRefreshing through the delegate set just
		// above.
		mRefreshLayout.beginRefreshing();
	}

	/**
	 * Requests the order by code on a new thread and handles the result on the main thread. The
	 * subscription is passed to the base activity's addSubscription.
	 */
	private void getOrderDetail() {
		OrderDetailReq reqObj = new OrderDetailReq();
		reqObj.setOrderCode(orderCode);
		addSubscription(NutriuntionNewWork.getInstance().getInstance(OrderApi.class).orderDetail(reqObj.toMap()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubsribe<OrderDetailRes>() {
					@Override
					public void onSuccess(OrderDetailRes orderDetailRes) {
						mRefreshLayout.endRefreshing();
						contentView.setVisibility(View.VISIBLE);
						orderDetail = orderDetailRes;
						statusTv.setText(orderDetail.getOrderDesc());
						orderCodeTv.setText("订单编号:" + orderDetail.getOrderCode());
						// An empty pay time is shown as the unpaid label instead of a blank.
						payTimeTv.setText(CheckUtil.isEmpty(orderDetail.getPayTime()) ? "待付款": orderDetail.getPayTime());
						dateTv.setText(orderDetail.getCreateTime());
						// When the receiver is null these three views keep whatever text they
						// already had.
						if (orderDetail.getReceiver() != null) {
							nameTv.setText(orderDetail.getReceiver().getReceiver());
							phoneTv.setText(orderDetail.getReceiver().getPhone());
							addrTv.setText(orderDetail.getReceiver().getAddress());
						}

						// The adapter is set only for a non-empty product list, so a reload with
						// no products leaves any earlier adapter in place.
						if (!CheckUtil.isEmpty(orderDetail.getProductList())) {
							prodLv.setAdapter(new GoodsAdapter(orderDetail.getProductList()));
						}

						// Delivery fee and freight show the same freight value. The order-type
						// branch below hides the delivery row for every order and the freight row
						// for type "2".
						deliveryFeeTv.setText("¥" + orderDetail.getFreight());
						freightTv.setText("¥" +orderDetail.getFreight());
						importTaxTv.setText("¥" + orderDetail.getTax());
						dispatchTv.setText(CheckUtil.isEmpty(orderDetail.getDeliveryTime()) ?"预计下单后10日内到达" : orderDetail.getDeliveryTime() );
						orderCountTv.setText("共计" + orderDetail.getAllQuantity() + "件商品");
						// The total is wrapped in a red font tag and rendered with Html.fromHtml.
						// For example, a price of 12.5 displays as a red " ¥12.5".
						String price = "<font color=\"#ff0000\" > ¥" + orderDetail.getOrderPrice() + "</font>";
						orderPriseTv.setText(Html.fromHtml(price));
						// An empty discount, or the exact text "0", hides the row. Any other
						// value, such as "5", shows "- ¥5".
						if (CheckUtil.isEmpty(orderDetail.getPreferentily()) || orderDetail.getPreferentily().equalsIgnoreCase("0")) {
							discountView.setVisibility(View.GONE);
						}else {
							discountTv.setText("- ¥" + orderDetail.getPreferentily());
							discountView.setVisibility(View.VISIBLE);
						}
						if (!CheckUtil.isEmpty(orderDetail.getSignedTime())) {
							sginedTv.setText(orderDetail.getSignedTime());
							sginedView.setVisibility(View.VISIBLE);
						}else {
							sginedView.setVisibility(View.GONE);
						}
						// A stored reason is shown read-only. For type "2" orders, setBottomButton
						// runs afterwards and may make it editable again.
						if (!CheckUtil.isEmpty(orderDetail.getRejectReason())) {
							refuseView.setVisibility(View.VISIBLE);
							refuseReson.setText(orderDetail.getRejectReason());
							refuseReson.setEnabled(false);
						}
						// With a trading status only the text is set and the row keeps its
						// visibility. Without one the row is hidden.
						if(!CheckUtil.isEmpty(orderDetail.getTradingStatus())) {
							tradingTv.setText(orderDetail.getTradingStatus());
						}else {
							tradingView.setVisibility(View.GONE);
						}
						// This branch runs last and overrides earlier choices. For type "2" the
						// discount row is hidden even if it was shown above. For other types the
						// refuse, signed and trading rows are hidden whatever data they hold.
						if (orderDetail.getOrderType().equalsIgnoreCase("2")) {
							setTitle("门店订单详情");
							// setBottomButton is called only for type "2" orders.
							setBottomButton(orderDetail.getLogisticsStatus());
							importView.setVisibility(View.GONE);
							freightView.setVisibility(View.GONE);
							dispatchVeiw.setVisibility(View.GONE);
							deliveryView.setVisibility(View.GONE);
							payTime.setVisibility(View.GONE);
							discountView.setVisibility(View.GONE);
						}else {
							setTitle("跨境订单详情");
							deliveryView.setVisibility(View.GONE);
							refuseView.setVisibility(View.GONE);
							sginedView.setVisibility(View.GONE);
							tradingView.setVisibility(View.GONE);
						}

					}

					@Override
					public void onFaile() {
						super.onFaile();
						mRefreshLayout.endRefreshing();
					}
				}));
	}

	/**
	 * Posts one operation for the loaded order's delivery id and the current shop. It carries the
	 * operation type, an optional reject reason and the last picked userId. A loading view is
	 * shown until the response. Success flags OrderManageActivity and closes this screen; failure
	 * only removes the loading view, so the user can try again.
	 */
	private void orderOpeart(String operType, String reson) {
		OrderOperateReq reqObj = new OrderOperateReq();
		reqObj.setDeliveryId(orderDetail.getDeliveryId());
		reqObj.setShopCode(SJBApplication.getInstance().getShopCode());
		reqObj.setOperateType(operType);
		reqObj.setRejectReason(reson);
		reqObj.setUserId(userId);
		showLoadingView();
		addSubscription(NutriuntionNewWork.getInstance().getInstance(OrderApi.class).orderOperate(reqObj.toMap()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
				.subscribe(new BaseSubsribe<BaseRes>() {
					@Override
					public void onSuccess(BaseRes baseRes) {
						new Toastor(mContext).showSingletonToast("操作成功!");
						hideLoadingView();
						// needRefresh is static, so it is set here without any reference to the
						// list screen.
						OrderManageActivity.needRefresh = true;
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
	 * Fetches shop staff of type "1" for the current shop. On success it stores the list and opens
	 * the picker. An empty result only shows a toast, so staffList stays empty and the next tap
	 * fetches again.
	 */
	private void getStaffList() {
		showLoadingView();
		StaffListReq reqObj = new StaffListReq();
		reqObj.setType("1");
		reqObj.setShopCode(SJBApplication.getInstance().getShopCode());
		addSubscription(NutriuntionNewWork.getInstance().getInstance(ShopApi.class).listStaff(reqObj.toMap()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
				.subscribe(new BaseSubsribe<ShopStaffListRes>() {
					@Override
					public void onSuccess(ShopStaffListRes shopStaffListRes) {
						hideLoadingView();
						staffList = (ArrayList<ShopStaffListItemBean>) shopStaffListRes.getStaffList();
						if (CheckUtil.isEmpty(staffList)) {
							new Toastor(mContext).showSingletonToast("暂无可选配送店员");
						}else {
							showChooseStaff();
						}
					}

					@Override
					public void onFaile() {
						super.onFaile();
						hideLoadingView();
					}
				}));
	}

	/**
	 * Sets bottom buttons only for shop users, based on logistics status. Status "1" offers the
	 * staff pick when privilege "1507" is held, and hides the refuse row. Status "3" offers
	 * accept, reject or both according to privileges "1508" and "1509", and makes the reason
	 * editable and five lines tall whenever reject is offered. Other statuses change nothing.
	 */
	public void setBottomButton(String logisticsStatus) {

		if (isShop) {
			if (logisticsStatus.equalsIgnoreCase("1")) {
				if (SJBApplication.getInstance().havePrivilege("1507")){
					showBottom("选择配送员");
				}
				refuseView.setVisibility(View.GONE);
				return;
			}
			if (logisticsStatus.equalsIgnoreCase("3")) {
				if (SJBApplication.getInstance().havePrivilege("1508") && SJBApplication.getInstance().havePrivilege("1509")) {
					showBottom("交易成功", "顾客拒收");
					refuseReson.setEnabled(true);
					refuseReson.setLines(5);
				} else if (SJBApplication.getInstance().havePrivilege("1508")) {
					showBottom("交易成功");
				} else if (SJBApplication.getInstance().havePrivilege("1509")) {
					showBottom("顾客拒收");
					refuseReson.setEnabled(true);
					refuseReson.setLines(5);
				}
				// For status "3" the refuse row is shown even when neither privilege is held, so a
				// stored reason stays visible.
				refuseView.setVisibility(View.VISIBLE);
				return;
			}
		}

	}

	/**
	 * Opens a picker over the cached staff list. Picking a member records their userId and
	 * immediately sends operation "3".
	 */
	private void showChooseStaff() {
		StaffPickerPopWin staffPicker = new StaffPickerPopWin.Builder(mContext, staffList, new StaffPickerPopWin.OnStaffPickedListener() {
			@Override
			public void onStaffPickCompleted(ShopStaffListItemBean item) {
				userId = item.getUserId();
				orderOpeart("3", null);
			}
		}).build();
		staffPicker.showPopWin(this);
	}

	/**
	 * For status "1" it fetches staff when none are cached and otherwise opens the picker. For
	 * status "3" the meaning depends on privilege "1508". Without it, setBottomButton can only
	 * have offered reject, so this validates the reason and confirms operation "1". With it, this
	 * confirms operation "2".
	 */
	@Override
	public void confirmClick() {	
		super.confirmClick();
		if (isShop) {
			if (orderDetail.getLogisticsStatus().equalsIgnoreCase("1")) {
				if (CheckUtil.isEmpty(staffList)) {
					getStaffList();
				}else {
					showChooseStaff();
				}
			}else if(orderDetail.getLogisticsStatus().equalsIgnoreCase("3")) {
				if (!SJBApplication.getInstance().havePrivilege("1508")) {
					// An empty reason stops here with a toast, and no request is sent.
					if (CheckUtil.isEmpty(refuseReson.getText())){
						new Toastor(mContext).showSingletonToast("请输入拒收原因");
					} else {
						showDialog(null ,"是否确认拒收订单",
								"取消" ,"确定" ,null, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										orderOpeart("1", refuseReson.getText().toString());
										dismissDialog();
									}
								});
					}
				}else {
					showDialog(null ,"是否确认订单成功",
							"取消" ,"确定" ,null, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									orderOpeart("2", null);
									dismissDialog();
								}
							});
				}
			}
		}
	}

	@Override
	public void cancelClick() {
		super.cancelClick();
		if (CheckUtil.isEmpty(refuseReson.getText())){
			new Toastor(mContext).showSingletonToast("请输入拒收原因");
		} else {
			showDialog(null ,"是否确认拒收订单",
					"取消" ,"确定" ,null, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							orderOpeart("1", refuseReson.getText().toString());
							dismissDialog();
						}
					});
		}
	}

	@Override
	public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
		getOrderDetail();
	}

	@Override
	public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
		return false;
	}

	/**
	 * Lists the order's products. Each row keeps a holder in its tag, so recycled rows skip
	 * inflation and view lookups.
	 */
	class GoodsAdapter extends BaseAdapter {
		List<OrderProductBean> orderProductBeanList;

		public GoodsAdapter(List<OrderProductBean> orderProductBeanList) {
			this.orderProductBeanList = orderProductBeanList;
		}

		@Override
		public int getCount() {
			// A list that CheckUtil reports as empty gives zero rows.
			return CheckUtil.isEmpty(orderProductBeanList) ? 0 : orderProductBeanList.size();
		}

		@Override
		public Object getItem(int position) {
			return orderProductBeanList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position serves as the id. The list reference is never replaced inside the
			// adapter, so ids stay stable.
			return position ;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder ;
			if (convertView == null) {
				holder = new Holder() ;
				// Inflating with a null parent means layout parameters on the row's root element
				// are not applied.
				convertView = LayoutInflater.from(mContext).inflate(R.layout.view_order_detail_item, null);
				holder.prdNameTv = (TextView) convertView.findViewById(R.id.tv_product_name);
				holder.prdPriseTv = (TextView) convertView.findViewById(R.id.tv_product_prise);
				holder.prdLogo = (SimpleDraweeView) convertView.findViewById(R.id.sdv_product);
				holder.prdNum = (TextView) convertView.findViewById(R.id.tv_product_num);
				convertView.setTag(holder) ;
			}else {
				holder = (Holder) convertView.getTag();
			}
			holder.prdNameTv.setText(orderProductBeanList.get(position).getSkuName());
			holder.prdPriseTv.setText("¥"+ orderProductBeanList.get(position).getPrice());
			// For example, a price of 9.9 and a quantity of 2 display as "¥9.9" and "x 2".
			holder.prdNum.setText("x "+orderProductBeanList.get(position).getQuantity());
			FrescoUtil.smallSqureController(Uri.parse(orderProductBeanList.get(position).getImageUrl()), holder.prdLogo);
			return convertView;
		}
		class Holder {
			TextView prdNameTv;
			TextView prdPriseTv;
			TextView prdNum ;
			SimpleDraweeView prdLogo;
		}
	}
}
