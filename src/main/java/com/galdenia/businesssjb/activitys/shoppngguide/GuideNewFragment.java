/*
 * Shows a shop header with the name and code from a shop-info request, a cart-count badge, a
 * button opening one fixed product's detail, and a tap target opening the shopping cart. onCreate
 * gets the shop API client, the shared ShopGuideDataControl and the host activity. onCreateView
 * binds the views, labels the button from canSale and starts the shop-info request. onResume
 * refreshes the badge from the data control's ShoppingCar. The shopInfo subscription is registered
 * with the activity and removed either when it completes or in onDestroyView.
 */
package com.galdenia.businesssjb.activitys.shoppngguide;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.LoginShop;
import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.ShopGuideDataControl;
import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.ShoppingCar;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.global.BaseFragment;
import com.galdenia.businesssjb.netbeans.reqbean.ShopReq;
import com.galdenia.businesssjb.netbeans.resbean.ShopInfoRes;
import com.galdenia.businesssjb.netserverapi.ShopApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.utils.StatisticsUtil;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 货架
 * Class: GuideNewFragment
 * Description: com.galdenia.businesssjb.activitys.shoppngguide
 */

public class GuideNewFragment extends BaseFragment {

    @Bind(R.id.btn_right)
    Button rightBtn;
    @Bind(R.id.prd_icon)
    ImageView prdIcon;
    @Bind(R.id.shoppingcar_num_TextView)
    TextView shoppingcarNumTextView;
    @Bind(R.id.shopName_TextView)
    TextView shopNameTextView;
    @Bind(R.id.shopCode_TextView)
    TextView shopCodeTextView;

    ShopApi shopApi_User;
    /**
     * Non-null only while the shop-info request is pending; onCompleted and onDestroyView both
     * clear it.
     */
    Subscription shopInfo;

    private ShopGuideDataControl dataControl;
    private BaseActivity activity;

    @OnClick(R.id.shoppingCar_RecyclerView)
    public void goToShoppingCar() {
        new StatisticsUtil(getActivity(), "003004", "");
        startActivity(new Intent(getContext(), ShoppingCarActivity.class));
    }

    @OnClick(R.id.btn_right)
    public void goToDetail() {
        GoodsDetailActivity.startActivity(getActivity(), "511", "");
    }

    @Override
    public void refreshView() {
        super.refreshView();

    }

    /**
     * Runs each time the fragment resumes, so the badge picks up cart changes made on other
     * screens. With no cart the badge stays as it was; a count of 0 hides it and a count of 3
     * shows "3".
     */
    @Override
    public void onResume() {
        super.onResume();
        ShoppingCar shoppingCar = dataControl.getShoppingCar();
        if (shoppingCar == null) {
            return;
        }

        shoppingcarNumTextView.setVisibility(shoppingCar.getAllCount() == 0 ? View.GONE : View.VISIBLE);
        shoppingcarNumTextView.setText(shoppingCar.getAllCount() + "");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataControl = ShopGuideDataControl.getInstance();
        shopApi_User = NutriuntionNewWork.getInstance().getInstance(ShopApi.class);
        activity = (BaseActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_new, container, false);
        ButterKnife.bind(this, view);

        // Hidden until onResume finds a cart with a nonzero count.
        shoppingcarNumTextView.setVisibility(View.GONE);

        rightBtn.setVisibility(View.VISIBLE);
        // The button is always visible here; only its label depends on canSale.
        rightBtn.setText(SJBApplication.getInstance().getCanSale()? "购买商品" : "查看商品");

        // On success, stores the shop in the shared data control and fills the name and code views
        // from it.
        shopInfo = getShopInfoRes().subscribe(new BaseSubsribe<ShopInfoRes>() {
            @Override
            public void onSuccess(ShopInfoRes res) {
                dataControl.setLoginShop(LoginShop.newBuilder().setData(res).build());
                LoginShop loginShop = dataControl.getLoginShop();
                if (loginShop != null) {
                    shopNameTextView.setText(loginShop.getShopName());
                    // The code prefix is chosen by app type: "3" gets one label and any other
                    // value gets another.
                    shopCodeTextView.setText(("3".equalsIgnoreCase(SJBApplication.getInstance().getType())? "门店编号:" : "编号:") + loginShop.getShopCode());
                }
            }

            @Override
            public void onFaile() {
                super.onFaile();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                GuideNewFragment.this.activity.getCompositeSubscription().remove(shopInfo);
                shopInfo = null;
            }
        });
        activity.addSubscription(shopInfo);

        return view;
    }

    @Override
    public String getTopBarTitle() {
        return "货架";
    }

    @Override
    public int getTopBarVisiable() {
        return View.VISIBLE;
    }

    @Override
    public int isRightIvVisible() {
        return View.GONE;
    }

    @Override
    public int getRightImage() {
        return 0;
    }

    @Override
    public int isLiftIvVisible() {
        return View.GONE;
    }

    @Override
    public int getLeftImage() {
        return 0;
    }

    @Override
    public int getSearchVisiable() {
        return View.GONE;
    }

    @Override
    public void leftClick() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a still-pending request before unbinding, so onSuccess cannot write into views
        // that unbind has nulled.
        if (shopInfo != null) {
            shopInfo.unsubscribe();
            activity.getCompositeSubscription().remove(shopInfo);
            shopInfo = null;
        }
        ButterKnife.unbind(this);
    }

    /**
     * Wraps the current shop code in a ShopReq and switches to the shop-info call. The call runs
     * on a new thread and delivers on the main thread, and nothing is sent until subscribe.
     */
    private Observable<ShopInfoRes> getShopInfoRes() {
        return Observable.just(new ShopReq(SJBApplication.getInstance().getShopCode()))
                .switchMap(new Func1<ShopReq, Observable<? extends ShopInfoRes>>() {
                    @Override
                    public Observable<? extends ShopInfoRes> call(ShopReq reqBean) {
                        return shopApi_User.infoShop(reqBean.toMap())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.newThread());
                    }
                });
    }
}
