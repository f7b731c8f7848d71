/*
 * Shows a shopping cart as one row per entry of the cart map from the data control, where each
 * entry is a key and its list of goods. Each row shows a group checkbox, a nested list of goods,
 * the total of the chosen goods and one action button. getItemCount rebuilds the parallel keys and
 * beanList snapshots from the map, and onBindViewHolder reads them by position. Which goods are
 * chosen is stored in the cart, not in the rows, and totals are recomputed from it after a group
 * check, an item check or a quantity change. In delete mode the button removes the group's goods
 * after a confirmation dialog. In add mode it creates an order through OrderApi and opens
 * GoodListRQCodeActivity with the result.
 */
package com.galdenia.businesssjb.activitys.shoppngguide.adapters;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.activitys.shoppngguide.GoodListRQCodeActivity;
import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.ShopGuideDataControl;
import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.ShoppingCarItemBean;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.netbeans.reqbean.OrderCreateReq;
import com.galdenia.businesssjb.netbeans.resbean.OrderCreateRes;
import com.galdenia.businesssjb.netserverapi.OrderApi;
import com.galdenia.businesssjb.utils.StatisticsUtil;
import com.galdenia.businesssjb.widgets.QuantityView;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.NumberUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.widgets.InScrollListView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 购物车的一个分组适配器
 */

public class ShoppingCarAdapter extends RecyclerView.Adapter<ShoppingCarAdapter.ViewHolder> {


    public enum ItemMode {
        ADD,
        DELETE
    }

    /**
     * Receives cart changes made from within a row; the adapter always stores it wrapped so that
     * each callback also refreshes this list.
     */
    public interface DataChangeListener {
        void onDataChange();
    }

    /**
     * Holds the proxy built by setDataChangeListener, not the object the caller passed in.
     */
    private DataChangeListener dataChangeListener;

    private String TAG = ShoppingCarAdapter.class.getSimpleName();

    /**
     * 分组的所有key
     */
    private List<String> keys = new ArrayList<>();

    /**
     * beanList.get(i) holds the goods for keys.get(i); both lists are cleared and refilled
     * together in getItemCount.
     */
    private List<List<ShoppingCarItemBean>> beanList = new ArrayList<>();

    private ShopGuideDataControl dataControl;

    /**
     * True selects order-creation mode and false selects delete mode. The button's text follows
     * this value only when a row is rebound, but its click handler reads the field at click time.
     */
    private boolean isADD = true;

    private OrderApi orderApi_User;
    private BaseActivity baseActivity;

    public ShoppingCarAdapter(ShopGuideDataControl dataControl, OrderApi orderApi_User, BaseActivity baseActivity) {
        this.dataControl = dataControl;
        this.orderApi_User=orderApi_User;
        this.baseActivity=baseActivity;
    }

    /**
     * The listener's own class must declare DataChangeListener directly, because getInterfaces
     * lists only the interfaces that class itself declares; otherwise the cast fails. A null
     * listener fails at getClass. equals, hashCode and toString on the proxy also pass through
     * invoke, so they refresh the list as well.
     */
    public void setDataChangeListener(final DataChangeListener dataChangeListener) {
        // 代理监听器，回调后刷新列表
        this.dataChangeListener = (DataChangeListener) Proxy.newProxyInstance(dataChangeListener.getClass().getClassLoader(), dataChangeListener.getClass().getInterfaces(), new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // The real listener runs first, so the refresh sees the data it has changed. If
                // the listener throws, the exception arrives wrapped and no refresh happens.
                Object result = method.invoke(dataChangeListener, args);
                notifyDataSetChanged();
                return result;
            }
        });
    }

    public DataChangeListener getDataChangeListener() {
        return dataChangeListener;
    }

    public void changeMode() {
        isADD = !isADD;
    }

    public boolean isADD() {
        return isADD;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_shoppingcar_itemview, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // position indexes the snapshots filled by the most recent getItemCount call.
        final String key = keys.get(position);
        final List<ShoppingCarItemBean> shoppingCarItemBeans = beanList.get(position);
        holder.checkButton.setText(key);
        // The group box shows as checked when at least one of its goods is chosen, not only when
        // all of them are.
        holder.checkButton.setChecked(checkIsChoose(shoppingCarItemBeans));
        holder.checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                // By the time onClick runs the CheckBox has already toggled itself, so this is its
                // new state, and it is applied to every good in the group.
                boolean isChecked = checkBox.isChecked();
                setGroupInChooseType(shoppingCarItemBeans, isChecked);
                // Uses the goods adapter stored when this holder was last bound, so the nested
                // list redraws the new check states.
                holder.goodListAdapter.notifyDataSetChanged();
                String total = "<font color='#ff3d31'>¥" + getTotalPrice(shoppingCarItemBeans) + "</font>";
                holder.priceTextView.setText(Html.fromHtml("<font color='#4b4744'>合计：</font>" + total));
            }
        });
        // A new goods adapter is built on each bind, replacing the one from the holder's previous
        // position.
        holder.goodListAdapter = ShoppingCarGoodListAdapter.Build(shoppingCarItemBeans);
        holder.goodListAdapter.setOnNumberChangeListener(new QuantityView.OnNumberChangeListener() {
            @Override
            public boolean onNumberChange(QuantityView.ChangeState state, int number) {
                String total = "<font color='#ff3d31'>¥" + getTotalPrice(shoppingCarItemBeans) + "</font>";
                holder.priceTextView.setText(Html.fromHtml("<font color='#4b4744'>合计：</font>" + total));
                return true;
            }
        });
        holder.goodListAdapter.setOnCheckClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String total = "<font color='#ff3d31'>¥" + getTotalPrice(shoppingCarItemBeans) + "</font>";
                holder.priceTextView.setText(Html.fromHtml("<font color='#4b4744'>合计：</font>" + total));
                holder.checkButton.setChecked(checkIsChoose(shoppingCarItemBeans));
            }
        });
        holder.goodsListView.setAdapter(holder.goodListAdapter);
        holder.goodListAdapter.notifyDataSetChanged();
        String total = "<font color='#ff3d31'>¥" + getTotalPrice(shoppingCarItemBeans) + "</font>";
        holder.priceTextView.setText(Html.fromHtml("<font color='#4b4744'>合计：</font>" + total));

        holder.rqCodeButton.setText(isADD ? R.string.ShoppingRQcodeBut : R.string.ShoppingDelete);
        holder.rqCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!isADD) {
                    new StatisticsUtil(holder.rqCodeButton.getContext(), "004002", "");
                    // Deletion is offered only when this group has chosen goods; otherwise a
                    // dialog asks the user to select some.
                    boolean haveChoose = dataControl.getShoppingCar().haveChoose(key);
                    if (haveChoose) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                        builder.setMessage("是否需要删除该商品?");
                        builder.setNegativeButton("不需要", null);
                        builder.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The cart is changed only when the positive button is pressed.
                                // The listener proxy then refreshes this list as well.
                                dataControl.getShoppingCar().deleteGood(key);
                                if (dataChangeListener != null) {
                                    dataChangeListener.onDataChange();
                                }
                            }
                        });
                        Dialog dialog = builder.create();
                        // requestWindowFeature has to run before show, because a window feature
                        // cannot be requested once the dialog's content has been added.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                        builder.setMessage("请选择需要删除的商品");
                        builder.setPositiveButton("好滴", null);
                        Dialog dialog = builder.create();
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.show();
                    }

                } else {
                    new StatisticsUtil(holder.rqCodeButton.getContext(), "004003", "");
                    // The check looks only at this group's key, not at the whole cart.
                    boolean haveChoose = dataControl.getShoppingCar().haveChoose(key);
                    if (!haveChoose) {
                        new Toastor(holder.rqCodeButton.getContext()).showToast("请选择下单商品");
                        return;
                    }
                    // 生成订单请求
                    String orderRequestData = dataControl.getShoppingCar().getOrderRequestData(key).toString();
                    String shopCode = SJBApplication.getInstance().getShopCode();
                    // The loading view is shown before the request and is hidden again in onFaile
                    // and in onCompleted.
                    baseActivity.showLoadingView();
                    OrderCreateReq build = OrderCreateReq.build(orderRequestData, shopCode);
                    Map<String, String> stringObjectMap = build.toMap();
                    // The request is made on a new thread and its results are delivered on the
                    // main thread, so starting the activity and hiding the loading view happen on
                    // the UI thread.
                    orderApi_User.orderCreate(stringObjectMap).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseSubsribe<OrderCreateRes>() {
                                @Override
                                public void onSuccess(OrderCreateRes res) {
                                    // 跳转到订单二维码页面
                                    Intent intent = new Intent(v.getContext(), GoodListRQCodeActivity.class);
                                    intent.putExtra("data_RQCode_URL", res.getLinkUrl());
                                    intent.putExtra("data_total_price", res.getAllPrice());
                                    intent.putExtra("data_total_count", res.getAllQuantity());
                                    // The order list must really be an ArrayList of Parcelable
                                    // items, or this cast or the extra fails.
                                    intent.putParcelableArrayListExtra("data_good_list", (ArrayList<? extends Parcelable>) res.getOrderList());
                                    v.getContext().startActivity(intent);
                                }

                                @Override
                                public void onFaile() {
                                    super.onFaile();
                                    baseActivity.hideLoadingView();
                                }

                                @Override
                                public void onCompleted() {
                                    super.onCompleted();
                                    baseActivity.hideLoadingView();
                                }
                            });
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Runs on every call and rebuilds both snapshots from the live cart map, so row order
        // follows the map's iteration order.
        Iterator<Map.Entry<String, List<ShoppingCarItemBean>>> iterator = dataControl.getShoppingCar().getData().entrySet().iterator();
        keys.clear();
        beanList.clear();
        while (iterator.hasNext()) {
            Map.Entry<String, List<ShoppingCarItemBean>> next = iterator.next();
            keys.add(next.getKey());
            beanList.add(next.getValue());
        }
        return keys.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.check_button)
        CheckBox checkButton;
        @Bind(R.id.goods_ListView)
        InScrollListView goodsListView;
        @Bind(R.id.price_TextView)
        TextView priceTextView;
        @Bind(R.id.rqCode_button)
        Button rqCodeButton;

        /**
         * Null until the first bind assigns it in onBindViewHolder.
         */
        ShoppingCarGoodListAdapter goodListAdapter;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only goods the cart reports as chosen count: each adds NumberUtil.mul(price, number) to the
     * running total, which is rounded to 2 places after every addition. An empty list or a list
     * with nothing chosen gives 0.
     */
    private double getTotalPrice(List<ShoppingCarItemBean> beanList) {
        double totalPrice = 0d;
        for (ShoppingCarItemBean itemBean : beanList) {
            boolean checkIsChoose = dataControl.getShoppingCar().checkIsChoose(itemBean);
            if (checkIsChoose) {
                double add = NumberUtil.add(totalPrice, NumberUtil.mul(itemBean.getPrice(), itemBean.getNumber()));
                totalPrice = NumberUtil.round(add, 2);
            }
        }
        return totalPrice;
    }

    /**
     * Returns true as soon as any good in the list is chosen; an empty list gives false.
     */
    private boolean checkIsChoose(List<ShoppingCarItemBean> itemBeanList) {
        for (ShoppingCarItemBean itemBean : itemBeanList) {
            boolean checkIsChoose = dataControl.getShoppingCar().checkIsChoose(itemBean);
            if (checkIsChoose) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the chosen state of every good in the list to isCheck in the cart.
     */
    private void setGroupInChooseType(List<ShoppingCarItemBean> itemBeanList, boolean isCheck) {
        for (ShoppingCarItemBean itemBean : itemBeanList) {
            dataControl.getShoppingCar().changeCheckMapData(itemBean, isCheck);
        }
    }

}
