/*
 * Feeds a ListView of shopping-cart lines, one row per ShoppingCarItemBean, showing the check
 * state, image, name, model, price and quantity. A row is inflated once and then reused through a
 * ViewHolder kept in the view's tag. The check box and quantity widget get dynamic proxies wrapped
 * around the listeners set from outside, so each change is written into the shared cart held by
 * ShopGuideDataControl and also forwarded. Set both listeners before rows are bound, because
 * getView only wraps the listeners present at that moment.
 */
package com.galdenia.businesssjb.activitys.shoppngguide.adapters;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.ShopGuideDataControl;
import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.ShoppingCarItemBean;
import com.galdenia.businesssjb.widgets.QuantityView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

public class ShoppingCarGoodListAdapter extends BaseAdapter {

  /**
   * The adapter reads this list directly and does not copy it, so changes made to it show after
   * notifyDataSetChanged.
   */
  private List<ShoppingCarItemBean> dataList;

  private QuantityView.OnNumberChangeListener onNumberChangeListener;

  private View.OnClickListener onCheckClickListener;

  public void setOnNumberChangeListener(QuantityView.OnNumberChangeListener onNumberChangeListener) {
    this.onNumberChangeListener = onNumberChangeListener;
  }

  public void setOnCheckClickListener(View.OnClickListener onCheckClickListener) {
    this.onCheckClickListener = onCheckClickListener;
  }

  private ShoppingCarGoodListAdapter(List<ShoppingCarItemBean> dataList) {
    this.dataList = dataList;
  }

  public static ShoppingCarGoodListAdapter Build(List<ShoppingCarItemBean> data) {
    return new ShoppingCarGoodListAdapter(data);
  }

  @Override
  public int getCount() {
    // A null list counts as empty, so the list shows no rows.
    return dataList == null ? 0 : dataList.size();
  }

  @Override
  public Object getItem(int position) {
    return dataList == null ? null : dataList.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the id, so ids follow positions rather than items.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    ViewHolder viewHolder = null;
    // A null convertView means there is no recycled row: inflate one and keep its holder in the
    // tag. Otherwise reuse the holder stored earlier.
    if (convertView == null) {
      convertView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.layout_shoppingcatgood_itemview, parent, false);
      viewHolder = ViewHolder.Build(convertView);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }

    final ShoppingCarItemBean bean = (ShoppingCarItemBean) getItem(position);
    // A final copy so the anonymous proxy handlers below can reach this row's views.
    final ViewHolder finalHolder = viewHolder;

    // The check state comes from the shared cart, not the bean, so a recycled row shows the state
    // of the item now at this position.
    viewHolder.checkButton.setChecked(checkIsChoose(bean));

    if (onCheckClickListener != null) {
      // Wrap the listener so the cart's check state is updated before it is called
      viewHolder.checkButton.setOnClickListener((View.OnClickListener) Proxy
          .newProxyInstance(onCheckClickListener.getClass().getClassLoader(),
              onCheckClickListener.getClass().getInterfaces(), new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                  // args[0] is the clicked view. By the time onClick runs, the CheckBox has
                  // already toggled, so isChecked gives the new state.
                  CheckBox checkBox = (CheckBox) args[0];
                  ShopGuideDataControl.getInstance()
                      .getShoppingCar()
                      .changeCheckMapData(bean, checkBox.isChecked());
                  // Forwards to the outside listener with the same arguments and passes its result
                  // back.
                  return method.invoke(onCheckClickListener, args);
                }
              }));
    }

    // An empty or null image string clears the image, so a recycled row does not keep its previous
    // picture.
    if (!TextUtils.isEmpty(bean.getImage())) {
      viewHolder.goodSkuImageView.setImageURI(Uri.parse(bean.getImage()));
    } else {
      viewHolder.goodSkuImageView.setImageURI((Uri) null);
    }
    viewHolder.goodSkuNameTextView.setText(bean.getName());
    viewHolder.chooseSkuTextView.setText(bean.getModel());
    // For example, a price of 12.5 is shown as ¥12.50.
    viewHolder.priceTextView.setText("¥" + String.format("%.2f", bean.getPrice()));
    viewHolder.numberQuantityView.setMinNumber(1);
    viewHolder.numberQuantityView.setNumber(bean.getNumber());

    if (onNumberChangeListener != null) {
      viewHolder.numberQuantityView.setNumberChangeListener(
          (QuantityView.OnNumberChangeListener) Proxy.newProxyInstance(
              onNumberChangeListener.getClass().getClassLoader(),
              onNumberChangeListener.getClass().getInterfaces(), new InvocationHandler() {

                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                  // The outside listener runs first. Its result is kept and returned, except when
                  // the item gets unchecked.
                  Object invoke = method.invoke(onNumberChangeListener, args);
                  // args[0] is the change direction and args[1] the new count. The bean stores the
                  // new count in every branch.
                  int number = (int) args[1];
                  bean.setNumber(number);
                  // A decrease that ends below zero unchecks the row, records false in the cart,
                  // notifies the check listener with the box, and returns false instead of the
                  // listener's result.
                  if ((QuantityView.ChangeState) args[0] == QuantityView.ChangeState.LESS
                      && number < 0) {
                    bean.setNumber(number);
                    finalHolder.checkButton.setChecked(false);
                    ShopGuideDataControl.getInstance()
                        .getShoppingCar()
                        .changeCheckMapData(bean, false);

                    if (onCheckClickListener != null) {
                      onCheckClickListener.onClick(finalHolder.checkButton);
                    }

                    return false;
                  } else if (number >= 0) {
                    bean.setNumber(number);
                    finalHolder.checkButton.setChecked(true);
                    ShopGuideDataControl.getInstance()
                        .getShoppingCar()
                        .changeCheckMapData(bean, true);
                    if (onCheckClickListener != null) {
                      onCheckClickListener.onClick(finalHolder.checkButton);
                    }
                    return invoke;
                  } else {

                    return invoke;
                  }
                }
              }));
    }
    return convertView;
  }

  /**
   * Looks the bean up in the shared cart's check map.
   */
  private Boolean checkIsChoose(ShoppingCarItemBean bean) {
    return ShopGuideDataControl.getInstance().getShoppingCar().checkIsChoose(bean);
  }

  /**
   * Holds one row's views, bound from the field annotations when the holder is built, and is
   * stored as the row's tag.
   */
  static class ViewHolder {

    @Bind(R.id.check_button) CheckBox checkButton;
    @Bind(R.id.good_sku_ImageView) SimpleDraweeView goodSkuImageView;
    @Bind(R.id.good_sku_name_TextView) TextView goodSkuNameTextView;
    @Bind(R.id.choose_sku_TextView) TextView chooseSkuTextView;
    @Bind(R.id.price_TextView) TextView priceTextView;
    @Bind(R.id.number_QuantityView) QuantityView numberQuantityView;
    View convertView;

    private ViewHolder(View view) {
      this.convertView = view;
      ButterKnife.bind(this, this.convertView);
    }

    public static ViewHolder Build(View view) {
      return new ViewHolder(view);
    }
  }
}
