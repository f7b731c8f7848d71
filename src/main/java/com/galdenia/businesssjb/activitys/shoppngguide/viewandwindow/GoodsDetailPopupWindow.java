/*
 * Shows a full-screen popup in which the user picks one variant (SKU) of a product and a quantity,
 * then adds that choice to the shared shopping cart. Callers construct it, call setData with the
 * product before showing it, and may register an onAddListener. setData preselects the default SKU
 * and fills the image, price and stock labels. It also installs a tag adapter whose item clicks
 * replace the selected SKU and redraw the tags. addToShopCar validates the selection and quantity
 * and builds a ShoppingCarItemBean. It adds the item to the cart held by the ShopGuideDataControl
 * singleton, notifies the listener and closes the popup.
 */
package com.galdenia.businesssjb.activitys.shoppngguide.viewandwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.ShopGuideDataControl;
import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.ShoppingCar;
import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.ShoppingCarItemBean;
import com.galdenia.businesssjb.netbeans.ProductListItemBean;
import com.galdenia.businesssjb.netbeans.ProductListItemSkuBean;
import com.galdenia.businesssjb.utils.StatisticsUtil;
import com.galdenia.businesssjb.widgets.QuantityView;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.widgets.taglayout.DynamicTagFlowLayout;
import com.galdenia.nutriunionlibrary.widgets.taglayout.TagDataResInterface;

import java.util.List;

/**
 * 选择sku商品
 */

public class GoodsDetailPopupWindow extends PopupWindow{
    @Bind(R.id.spk_goodIamge_SimpleDraweeView)
    SimpleDraweeView spkGoodImageSimpleDraweeView;
    @Bind(R.id.price_TextView)
    TextView priceTextView;
    @Bind(R.id.check_spu_TextView)
    TextView checkSpuTextView;
    @Bind(R.id.in_stock_TextView)
    TextView inStockTextView;
    @Bind(R.id.escBtn_TextView)
    ImageView escBtnTextView;
    @Bind(R.id.skuName_TextView)
    TextView skuNameTextView;
    @Bind(R.id.sku_buyNumber_QuantityView)
    QuantityView skuBuyNumberQuantityView;
    @Bind(R.id.addingShopCar_Button)
    Button addingShopCarButton;
    @Bind(R.id.DynamicTagFlowLayout)
    DynamicTagFlowLayout DynamicTagFlowLayout;
    @Bind(R.id.view_content)
    View contentView;
    @Bind(R.id.view_divider)
    View dividerView;
    @Bind(R.id.good_spuName_TextView)
    TextView spuNameTextView;
    private Context mContext;
    private ShopGuideDataControl dataControl;
    private ProductListItemBean spuBean;
    /**
     * Currently selected SKU; null when the product has no SKU list or none is marked default, and
     * replaced whenever a tag is tapped.
     */
    private ProductListItemSkuBean skuBean;
    private onAddListener onAddListener;

    /**
     * Called with the item just added to the cart, before the popup dismisses itself.
     */
    public interface onAddListener{
        void onAddBean(ShoppingCarItemBean bean);
    }

    public void setOnAddListener(GoodsDetailPopupWindow.onAddListener onAddListener) {
        this.onAddListener = onAddListener;
    }

    public GoodsDetailPopupWindow(Context context) {
        super(context);
        this.mContext = context;
        dataControl = ShopGuideDataControl.getInstance();
        initView();
        // Runs after initView, so this style replaces the FadeInPopWin style set there and is the
        // one in effect.
        setAnimationStyle(R.style.popwin_anim_style);
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_goodsdateil_poupwindow, null);
        ButterKnife.bind(this, view);
        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.FadeInPopWin);//设置动画效果
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @OnClick({R.id.escBtn_TextView, R.id.view_content, R.id.rl_content})
    public void esc(View view) {
        // Only the close button and rl_content dismiss; view_content is also routed here but
        // matches no case, so taps on it do nothing.
        switch (view.getId()){
            case R.id.escBtn_TextView:
            case R.id.rl_content:
                dismiss();
                break;
        }
    }

    @OnClick(R.id.addingShopCar_Button)
    public void addToShopCar(){
        // The click is logged before any check, so attempts rejected below are counted as well.
        new StatisticsUtil(mContext,"003003","");//加入进货单点击

        // With no SKU selected the click is ignored without any message.
        if(skuBean == null)
            return;
        // A status of 3, a stock of 0 and a chosen quantity of 0 each stop here with a toast,
        // checked in that order, and the popup stays open.
        if(skuBean.getStockStatus() == 3){
            new Toastor(mContext).showToast("该商品缺货 请选择其他商品");
            return;
        }
        if(skuBean.getStock() == 0){
            new Toastor(mContext).showToast("该商品库存为0 请选择其他商品");
            return;
        }
        if(skuBuyNumberQuantityView.getNumber() == 0){
            new Toastor(mContext).showToast("请选择购买数量");
            return;
        }
        // The item is built from the current SKU, spuBean and the QuantityView's number, then
        // handed to the cart's addGood.
        ShoppingCar shoppingCar = dataControl.getShoppingCar();
        ShoppingCarItemBean.Builder builder = ShoppingCarItemBean.newBuilder();
        builder.setData(skuBean,spuBean,skuBuyNumberQuantityView.getNumber());
        ShoppingCarItemBean itemBean = builder.build();
        shoppingCar.addGood(itemBean);
        if(onAddListener != null){
            onAddListener.onAddBean(itemBean);
        }
        dismiss();
    }

    public void setData(@NonNull final ProductListItemBean data){
        // Selection resets to the product's default SKU on every call, discarding any earlier tap.
        this.skuBean = checkDefault(data.getSkuList());
        this.spuBean = data;
        //商品图片
        Uri uri = (skuBean != null && !TextUtils.isEmpty(skuBean.getImageUrl())) ? Uri.parse(skuBean.getImageUrl()) : Uri.parse(data.getImageUrl());
        spuNameTextView.setText(spuBean.getSpuName());//SPU名称
        // The URI prefers the selected SKU's image and falls back to the product image when no SKU
        // is selected or its URL is empty.
        spkGoodImageSimpleDraweeView.setImageURI(uri);//加载图片
        //价格
        setPriceTextView(skuBean != null ? skuBean.getPrice() : data.getPrice());
        checkSpuTextView.setVisibility(skuBean != null ? View.VISIBLE : View.GONE);
        inStockTextView.setVisibility(skuBean != null ? View.VISIBLE : View.GONE);
        // Without a selected SKU the quantity cap drops to 0 before the number is set to 1.
        if(skuBean == null)
            skuBuyNumberQuantityView.setMaxNumber(0);
        skuBuyNumberQuantityView.setNumber(1);

        if(skuBean != null){

            checkSpuTextView.setText("已选:" + skuBean.getModel());
            inStockTextView.setText(skuBean.getStockStatusString());
        }
        // The adapter reads data.getSkuList() on every call, and getSize reports 0 for a null
        // list.
        DynamicTagFlowLayout.setTagDataResInterface(new TagDataResInterface() {
            @Override
            public View getTagView() {
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_mode_itemview, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));;
                return view;
            }
            @Override
            public Object getItem(int position) {
                return data.getSkuList().get(position);
            }
            @Override
            public int getSize() {
                return data.getSkuList() == null ? 0 : data.getSkuList().size();
            }
            @Override
            public void onDataSet(Object viewData, View view) {
                TextView textView = (TextView) view;
                final ProductListItemSkuBean bean = (ProductListItemSkuBean) viewData;
                textView.setText(bean.getModel());
                if(skuBean != null && skuBean.getSku().equals(bean.getSku())){
                    textView.setTextColor(Color.parseColor("#0c92cf"));
                    textView.setBackgroundResource(R.drawable.side_blue);
                }else{
                    textView.setTextColor(Color.parseColor("#c3c1c2"));
                    textView.setBackgroundResource(R.drawable.side_gray);
                }
            }
            @Override
            public View.OnClickListener onItemClick(final Object positionObject, int position) {
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        skuBean = (ProductListItemSkuBean) positionObject;
                        setPriceTextView(skuBean.getPrice());
                        if(!TextUtils.isEmpty(skuBean.getImageUrl())){
                            spkGoodImageSimpleDraweeView.setImageURI(Uri.parse(skuBean.getImageUrl()));
                        }else{
                            spkGoodImageSimpleDraweeView.setImageURI(Uri.parse(data.getImageUrl()));
                        }
                        checkSpuTextView.setText("已选:" + skuBean.getModel());
                        inStockTextView.setText(skuBean.getStockStatusString());
                        // Quantity resets to 0 for a SKU with no stock and to 1 otherwise, so an
                        // earlier count never carries across SKUs.
                        skuBuyNumberQuantityView.setNumber(skuBean.getStock() == 0 ? 0 : 1);
                        // Called after skuBean is replaced, because onDataSet reads skuBean to
                        // decide which tag is highlighted.
                        DynamicTagFlowLayout.refresh();
                    }
                };
                return listener;
            }
        });
    }

    /**
     * Prefixes the currency sign and shrinks only that first character: "12.50" becomes "¥12.50"
     * with the sign at reduced size and the digits unchanged.
     */
    private void setPriceTextView(String string) {
        String textString = "\u00a5" + string;
        Spannable sp =new SpannableString(textString);
        sp.setSpan(new RelativeSizeSpan(0.8f),0,1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//0.8表示默认字体大小的80%，0,1表示从开始到第一个位置，不含第一个位置
        priceTextView.setText(sp);
    }

    @Override
    public void showAsDropDown(View view) {
        super.showAsDropDown(view);
    }


    /**
     * Returns the first SKU flagged isDefautShow; a null, empty or unflagged list yields null,
     * leaving nothing selected until a tag is tapped.
     */
    private ProductListItemSkuBean checkDefault(List<ProductListItemSkuBean> skuBeanList){
        if(skuBeanList == null)
            return null;
        ProductListItemSkuBean bean = null;
        for (ProductListItemSkuBean skuBean : skuBeanList) {
            if(skuBean.isDefautShow()) {
                bean = skuBean;
                break;
            }
        }
        return bean;
    }
}
