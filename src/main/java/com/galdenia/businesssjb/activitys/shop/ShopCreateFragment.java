/*
 * Shows a form for creating a shop, or for showing and editing the shop the app already knows.
 * When the view is created it starts the refresh layout, and the refresh callback loads the shop's
 * base info from ShopApi if the application holds a shop code. setViewsDate then fills the form
 * and either unlocks it or locks it, depending on the returned status. The address picker fills
 * six region fields. The photo picker's result comes back through refreshImage, which the host
 * must call. The create button checks the input and then calls createShop. Both network calls
 * register their Subscription with the host BaseActivity and remove it when they complete, so the
 * host must be a BaseActivity, and in some paths a NavigationTabActivity.
 */
package com.galdenia.businesssjb.activitys.shop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.activitys.NavigationTabActivity;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.global.BaseFragment;
import com.galdenia.businesssjb.netbeans.reqbean.ShopCreateReq;
import com.galdenia.businesssjb.netbeans.reqbean.ShopReq;
import com.galdenia.businesssjb.netbeans.resbean.ShopBaseInfoRes;
import com.galdenia.businesssjb.netbeans.resbean.ShopInfoRes;
import com.galdenia.businesssjb.netserverapi.ShopApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.widgets.refresh.SJBRefreshViewHolder;
import com.galdenia.nutriunionlibrary.NUApplication;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.BitmapUtil;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.FrescoUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.ChoosePhotoControl;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views.ChoosePhotoActivity;
import com.galdenia.nutriunionlibrary.widgets.pickerview.popupwindow.CityPickerPopWin;
import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;

import java.io.File;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopCreateFragment extends BaseFragment  implements RefreshLayout.RefreshLayoutDelegate {


    @Bind(R.id.rl_refresh)
    RefreshLayout mRefreshLayout;
    @Bind(R.id.et_shopname)
    EditText shopNameEt;
    @Bind(R.id.tv_address)
    TextView adddrssTv;
    @Bind(R.id.et_shopaddress)
    EditText shopAdEt;
    @Bind(R.id.iv_pic)
    SimpleDraweeView picIv;
    @Bind(R.id.btn_create)
    Button createBtn;
    @Bind(R.id.tv_not_audit)
    TextView notAudit;
    /**
     * Created on the first picture click. It is then replaced by the control that refreshImage
     * gets back, so the next picker launch receives that control.
     */
    ChoosePhotoControl choosePhotoControl;


    @Override
    public String getTopBarTitle() {
        return "创建店铺";
    }

    @Override
    public int isLiftIvVisible() {
        return View.GONE;
    }

    @Override
    public int getSearchVisiable() {
        return View.GONE;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_shop_create, container, false);
        // Binding must come before any use of mRefreshLayout, because until then all the annotated
        // view fields are null.
        ButterKnife.bind(this, view);
        mRefreshLayout.setRefreshViewHolder(new SJBRefreshViewHolder(getActivity(), true));
        // The delegate is set before refreshing starts, since onRefreshLayoutBeginRefreshing is
        // the only place in this class that leads to getShopBaseInfo.
        mRefreshLayout.setDelegate(this);
//        开始刷新就回去网络接口数据，展示数据
        mRefreshLayout.beginRefreshing();

        return view;
    }


    /**
     * Holds the in-flight base-info call, so that onCompleted can remove exactly this subscription
     * from the activity and clear the field.
     */
    Subscription shopInfo;

    /**
     * 获取店铺基本信息
     */
    public void getShopBaseInfo() {
        // Repeats the refresh callback's empty-code check, so a direct caller also stops the
        // animation without sending a request.
        if (CheckUtil.isEmpty(SJBApplication.getInstance().getShopCode()))
        {
            mRefreshLayout.endRefreshing();
            return;
        }

        ShopReq shopReq = new ShopReq(SJBApplication.getInstance().getShopCode());


        // The request runs on a new thread and its callbacks run on the main thread, because they
        // change views.
        shopInfo = NutriuntionNewWork.getInstance().getInstance(ShopApi.class).baseInfoShop(shopReq.toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<ShopBaseInfoRes>() {
                    @Override
                    public void onSuccess(ShopBaseInfoRes shopInfoRes) {
                        mRefreshLayout.endRefreshing();
                        ((BaseActivity) getActivity()).hideLoadingView();

                        // A status of "1" also updates the host NavigationTabActivity (visitor
                        // true, first true, then refreshViews), so the host must be that class.
                        if (shopInfoRes.getStatus().equalsIgnoreCase("1")) {
                            ((NavigationTabActivity) getActivity()).setVisitor(true);
                            ((NavigationTabActivity) getActivity()).setFrist(true);
                            ((NavigationTabActivity) getActivity()).refreshViews();
                                            }


                        // The form is filled and locked or unlocked for every status, not only for
                        // status "1".
                        setViewsDate(shopInfoRes);
                    }


                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        ((BaseActivity) getActivity()).getCompositeSubscription().remove(shopInfo);
                        shopInfo = null;

                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();
                        // On failure only the animation is stopped, and the form keeps whatever it
                        // showed before.
                        mRefreshLayout.endRefreshing();


                    }
                });


        ((BaseActivity) getActivity()).addSubscription(shopInfo);
    }


    /**
     * Copies the region names and codes into fields, so a later save sends them back unchanged
     * unless the picker replaces them. It keeps the license URL in imageUrl, so a save without a
     * new photo still passes the image check and reuses that URL.
     */
    private void setViewsDate(ShopBaseInfoRes info) {
        provName = info.getProvName();
        provCode = info.getProvCode();
        cityCode = info.getCityCode();
        cityName = info.getCityName();
        districtName = info.getDistName();
        distCode = info.getDistCode();

        imageUrl = info.getBusinessLicenseImageUrl();
        // The upload hint is hidden because the license image from the server is shown in its
        // place.
        uploadTv.setVisibility(View.GONE);
        shopNameEt.setText(info.getShopName());
        // The names are joined with no separator, for example "A", "B" and "C" give "ABC".
        // showPickCity later receives this text as the picker's starting choice.
        adddrssTv.setText(info.getProvName() + info.getCityName() + info.getDistName());
        // Kept so that createShop sends this code, letting the request refer to the loaded shop
        // rather than leaving the code null as it is on first creation.
        shopCode = info.getShopCode();
        shopAdEt.setText(info.getAddress());
        FrescoUtil.smallSqureController(Uri.parse(info.getBusinessLicenseImageUrl()), picIv);

        // Every control is unlocked and set to the blue save style first, so a locked state from
        // an earlier refresh does not carry over when the new status allows editing.
        picIv.setClickable(true);
        shopNameEt.setEnabled(true);
        shopNameEt.setText(info.getShopName());
        adddrssTv.setClickable(true);
        shopAdEt.setEnabled(true);
        picIv.setClickable(true);
        createBtn.setClickable(true);
        createBtn.setBackgroundResource
                (R.drawable.blue_full);
        createBtn.setText("保  存");
        notAudit.setVisibility(View.VISIBLE);

        String str = "";

        // The status becomes the label text: "3" adds the failure reason, "4" and "2" get their
        // own texts, and any other value, including "1", gets the final text.
        if (info.getStatus().equalsIgnoreCase("3")) {
            str = "审核不通过：" + info.getCreateFailReason();


        } else if (info.getStatus().equalsIgnoreCase("4")) {
            str = "已失效";
        } else if (info.getStatus().equalsIgnoreCase("2")) {
            str = "审核中";
        } else {
            str = "已生效";
        }
        notAudit.setText(str);

        // Statuses "3" and "4" leave the form editable. For example, status "2" locks every input
        // and shows the gray button with the in-review text, while "1" shows the approved text
        // instead.
        if (info.getStatus().equalsIgnoreCase("3") || info.getStatus().equalsIgnoreCase("4")) {


        } else {
            picIv.setClickable(false);
            shopNameEt.setEnabled(false);
            shopNameEt.setText(info.getShopName());
            adddrssTv.setClickable(false);
            shopAdEt.setEnabled(false);
            picIv.setClickable(false);
            createBtn.setClickable(false);
        createBtn.setBackgroundResource
                (R.drawable.gray_full);
            if (info.getStatus().equalsIgnoreCase("1"))
            {
                createBtn.setText("您的店铺已审核通过");
            }else {
                createBtn.setText("您的店铺正在审核中");

            }

        }
    }

    /**
     * Filled either from the loaded info or from the picker, and sent as-is by createShop. They
     * stay null if neither has run.
     */
    String cityCode;
    String cityName;
    String provName;
    String distCode;
    String districtName;
    String provCode;


    /**
     * Opens the region picker with the current address text preselected. A completed pick
     * overwrites all six region fields and the address text. The loading view that clickViews
     * showed is hidden right after the popup opens.
     */
    public void showPickCity(String address) {
        new CityPickerPopWin.Builder(getContext(), new CityPickerPopWin.OnCityPickedListener() {

            @Override
            public void onCityPickCompleted(String provName,
                                            String cityName,
                                            String districtName,
                                            String provCode,
                                            String cityCode,
                                            String distCode,
                                            String address) {
                ShopCreateFragment.this.provName = provName;
                ShopCreateFragment.this.provCode = provCode;
                ShopCreateFragment.this.cityCode = cityCode;
                ShopCreateFragment.this.cityName = cityName;
                ShopCreateFragment.this.districtName = districtName;
                ShopCreateFragment.this.distCode = distCode;
                adddrssTv.setText(address);
                Toast.makeText(getContext(), address, Toast.LENGTH_SHORT).show();
            }
        })
                .provinceList(NUApplication.getInstance().getProvinceList())
                .addrChose(address)
                .build()
                .showPopWin(getActivity());
        ((BaseActivity) getActivity()).hideLoadingView();
    }

    /**
     * One handler serves every bound click, and each case is chosen by the clicked view's id.
     */
    @OnClick(value = {R.id.btn_create, R.id.tv_address, R.id.iv_pic, R.id.tv_agreement})
    public void clickViews(View view) {
        switch (view.getId()) {
            case R.id.btn_create:
                //创建按钮点击
                if (CheckUtil.isEmpty(shopNameEt.getText())) {

                    new Toastor(getContext()).showSingletonToast("店铺名称不能为空");
                    return;
                } else if (CheckUtil.isEmpty(adddrssTv.getText())) {
                    new Toastor(getContext()).showSingletonToast("地区不能为空");
                    return;
                } else if (CheckUtil.isEmpty(shopAdEt.getText())) {
                    new Toastor(getContext()).showSingletonToast("店铺地址不能为空");
                    return;
                } else if (TextUtils.isEmpty(fileUrl) && CheckUtil.isEmpty(imageUrl)) {
                    new Toastor(getContext()).showSingletonToast("请上传您的营业执照副本照片");
                    return;
                } else {
                    createShop();
                }


                break;

            case R.id.iv_pic:
                //照片点击
                if (choosePhotoControl == null) {
                    // Built once and then reused, so later clicks pass the same control, or the
                    // one refreshImage stored, to the picker.
                    choosePhotoControl = ChoosePhotoControl.NewBuilder(1).build();
                }

                ChoosePhotoActivity.startChoosePhotoActivity(getActivity(), choosePhotoControl);
                break;

            case R.id.tv_address:
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden first so it does not cover the picker popup.
                imm.hideSoftInputFromWindow(adddrssTv.getWindowToken(), 2);
                ((BaseActivity) getActivity()).showLoadingView();
                showPickCity(adddrssTv.getText().toString().trim());
                break;
        }
    }


    Subscription createShop;

    private void createShop() {
        ShopCreateReq shopCreateReq = new ShopCreateReq();
        shopCreateReq.setShopName(shopNameEt.getText().toString());
        shopCreateReq.setAddress(shopAdEt.getText().toString());
        // A newly chosen photo takes priority and is sent as Base64 made by BitmapUtil from the
        // file. Without one, imageUrl is sent, which holds the server URL after a load and ""
        // before one.
        shopCreateReq.setBusinessLicenseImageUrl(CheckUtil.isEmpty(fileUrl) ? imageUrl : BitmapUtil.bitmapToBase64(fileUrl, 800, 800, 1024 * 250));
        shopCreateReq.setProvCode(provCode);
        shopCreateReq.setProvName(provName);
        shopCreateReq.setCityCode(cityCode);
        shopCreateReq.setCityName(cityName);
        shopCreateReq.setDistCode(distCode);
        shopCreateReq.setDistrictName(districtName);
        shopCreateReq.setShopCode(shopCode);

        ((BaseActivity) getActivity()).showLoadingView();
        createShop = NutriuntionNewWork.getInstance().getInstance(ShopApi.class).createShop(shopCreateReq)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<ShopInfoRes>() {
                    @Override
                    public void onSuccess(ShopInfoRes shopInfoRes) {
                        ((BaseActivity) getActivity()).hideLoadingView();
                        // Storing the returned code makes later refreshes load the shop's base
                        // info instead of ending straight away.
                        SJBApplication.getInstance().setShopCode(shopInfoRes.getShopCode());
                        new Toastor(getContext()).showSingletonToast(shopInfoRes.getDesc());

                        // Locks the form in the same way setViewsDate does for a shop that is
                        // under review.
                        shopNameEt.setEnabled(false);
                        adddrssTv.setClickable(false);
                        shopAdEt.setEnabled(false);
                        picIv.setClickable(false);
                        createBtn.setClickable(false);
                        createBtn.setBackgroundResource
                                (R.drawable.gray_full);
                        createBtn.setText("您的店铺正在审核中");


                    }

                    @Override
                    public void onErrorCode() {
                        ((NavigationTabActivity)getActivity()).setVisitor(false);
                        ((NavigationTabActivity)getActivity()).setFrist(true);
                        ((NavigationTabActivity)getActivity()).refreshViews();

                    }
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        ((BaseActivity) getActivity()).getCompositeSubscription().remove(createShop);
                        createShop = null;

                    }

                    @Override
                    public void onFaile() {
                        // After a failure the loading view is hidden and the form stays editable,
                        // so the user can try again.
                        super.onFaile();
                        ((BaseActivity) getActivity()).hideLoadingView();


                    }
                });


        ((BaseActivity) getActivity()).addSubscription(createShop);
    }


    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        return false;
    }

    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {


//        判断当前shopcode 是否是存在的，存在就请求获取店铺信息，否则就结束刷新动画
        if (!CheckUtil.isEmpty(SJBApplication.getInstance().getShopCode())) {

            getShopBaseInfo();
        }


        else {
            // With no shop code, the animation stops and the empty form is left ready for creating
            // a shop.
            refreshLayout.endRefreshing();

        }
    }

    /**
     * Path of the photo chosen through refreshImage; it stays null until then. Once set, it is
     * never cleared here, so it keeps priority over imageUrl in createShop.
     */
    String fileUrl;
    String imageUrl = "";
    String shopCode;
    @Bind(R.id.tv_upload)
    TextView uploadTv;

    /**
     * The host must forward its activity result here. Only results that ChoosePhotoActivity
     * accepts are handled. The first chosen path becomes fileUrl, the upload hint is hidden, and
     * the picture view shows that file. An empty or missing list leaves the earlier choice in
     * place.
     */
    public void refreshImage(int requestCode, int resultCode, Intent data) {
        if (ChoosePhotoActivity.checkOnActivityResult(requestCode, resultCode, data)) {
            choosePhotoControl = ChoosePhotoActivity.getChoosePhotoControlOnActivityResult
                    (requestCode, resultCode, data);

            if (choosePhotoControl != null &&
                    choosePhotoControl.getChooseList() != null &&
                    !choosePhotoControl.getChooseList().isEmpty()) {
                fileUrl = choosePhotoControl.getChooseList().get(0).getPath();
                uploadTv.setVisibility(View.GONE);
                FrescoUtil.smallSqureController(Uri.fromFile(new File(fileUrl)), picIv);

            }
        }
    }

}
