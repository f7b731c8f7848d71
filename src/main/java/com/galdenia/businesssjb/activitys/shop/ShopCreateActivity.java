/*
 * Screen where a merchant enters a shop name, region, street address and business-licence photo,
 * then submits them as a shop-creation request. The region comes from a city picker popup that
 * writes province, city and district names and codes into shared fields, and the photo comes back
 * from ChoosePhotoActivity through onActivityResult as a local path. When the stored privilege
 * already carries a shop code, onCreate asks for the shop's stored info, and basicSuccess fills
 * the form and unlocks or locks editing from the review status. After a successful create the form
 * is locked and the new shop code is stored on the application. The left icon and the Back key
 * either hide the loading view or return to the navigation tabs in a cleared task.
 */
package com.galdenia.businesssjb.activitys.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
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
import com.galdenia.businesssjb.netbeans.reqbean.ShopCreateReq;
import com.galdenia.businesssjb.netbeans.resbean.PrivilegeRes;
import com.galdenia.businesssjb.netbeans.resbean.ShopBaseInfoRes;
import com.galdenia.businesssjb.netbeans.resbean.ShopInfoRes;
import com.galdenia.businesssjb.netserverapi.ShopApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.nutriunionlibrary.NUApplication;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.BitmapUtil;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.FrescoUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.ChoosePhotoControl;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views.ChoosePhotoActivity;
import com.galdenia.nutriunionlibrary.widgets.pickerview.popupwindow.CityPickerPopWin;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 创建店铺界面
 */
public class ShopCreateActivity extends ShopBaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and nulled by the binder's unbind,
     * so they are only usable between the two.
     */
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

    @Bind(R.id.tv_upload)
    TextView uploadTv;

    /**
     * Created on the first photo tap, then replaced by the control returned in onActivityResult,
     * so the next chooser launch receives that returned control.
     */
    ChoosePhotoControl choosePhotoControl;
    /**
     * Local path of a freshly picked photo; null until one is picked, and it takes precedence over
     * imageUrl when submitting.
     */
    String imageFileUrl;
    /**
     * Remote licence URL from the stored shop info; starts as "" so the photo check counts it as
     * empty until basicSuccess sets it.
     */
    String imageUrl = "";

    @OnClick({R.id.tv_address, R.id.btn_create, R.id.iv_pic, R.id.tv_agreement})
    public void clickViews(View view) {
        // tv_agreement is routed here too but has no case, so tapping it does nothing in this
        // method.
        switch (view.getId()) {
            // Checks run in order name, region, address, photo; the first empty one shows its
            // toast and stops, so only one message appears per tap.
            case R.id.btn_create:
                if (CheckUtil.isEmpty(shopNameEt.getText())) {
                    new Toastor(mContext).showSingletonToast("店铺名称不能为空");
                    return;
                }
                if (CheckUtil.isEmpty(adddrssTv.getText())) {
                    new Toastor(mContext).showSingletonToast("地区不能为空");
                    return;
                }
                if (CheckUtil.isEmpty(shopAdEt.getText())) {
                    new Toastor(mContext).showSingletonToast("店铺地址不能为空");
                    return;
                }
                // Either a newly picked file or an already stored URL satisfies the photo rule.
                if (CheckUtil.isEmpty(imageFileUrl) && CheckUtil.isEmpty(imageUrl)) {
                    new Toastor(mContext).showSingletonToast("请上传您的营业执照副本照片");
                    return;
                }
                createShop();
                break;
            case R.id.iv_pic:
                if (choosePhotoControl == null)
                    choosePhotoControl = ChoosePhotoControl.NewBuilder(1).build();
                ChoosePhotoActivity.startChoosePhotoActivity(this, choosePhotoControl);
                break;
            case R.id.tv_address:
                // The loading view shown here is hidden again at the end of showPickCity, once the
                // popup is on screen.
                showLoadingView();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // The current region text is handed to the picker through addrChose.
                showPickCity(adddrssTv.getText().toString().trim());
                break;
        }
    }

    /**
     * Builds the request from the form and from the region fields, which either the picker or
     * basicSuccess filled in.
     */
    private void createShop() {
        ShopCreateReq req = new ShopCreateReq();
        req.setShopName(shopNameEt.getText().toString());
        req.setAddress(shopAdEt.getText().toString());

        // A picked file is converted to Base64 by BitmapUtil; otherwise the stored URL is resent.
        // For example, saving a loaded shop without picking a new photo leaves imageFileUrl null,
        // so imageUrl goes out.
        req.setBusinessLicenseImageUrl(CheckUtil.isEmpty(imageFileUrl) ? imageUrl : BitmapUtil.bitmapToBase64(imageFileUrl, 800, 800, 256000));
        req.setProvCode(provCode);
        req.setProvName(provName);
        req.setCityCode(cityCode);
        req.setCityName(cityName);
        req.setDistCode(distCode);
        req.setDistrictName(districtName);


        showLoadingView();
        // The request runs on a new thread and its result comes back on the main thread, which the
        // view changes in the callbacks need.
        addSubscription(NutriuntionNewWork.getInstance()
                .getInstance(ShopApi.class)
                .createShop(req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<ShopInfoRes>() {

                    @Override
                    public void onSuccess(ShopInfoRes res) {
                        // 提交 成功
                        hideLoadingView();
                        // After success every input is disabled and the button shows the
                        // pending-review text, so the same form cannot be submitted again.
                        new Toastor(mContext).showSingletonToast(res.getDesc());
                        shopNameEt.setEnabled(false);
                        adddrssTv.setClickable(false);
                        shopAdEt.setEnabled(false);
                        createBtn.setClickable(false);
                        picIv.setClickable(false);
                        createBtn.setBackgroundResource(R.drawable.gray_full);
                        createBtn.setText("您的店铺正在审核中");
                        setLeftTvVisiable(View.GONE);
                        setLeftImage(R.drawable.icon_close);

                        // 设置当前的 shop code
                        SJBApplication.getInstance().setShopCode(res.getShopCode());
                        // Marks that a shop was created during this screen's life.
                        hasCreate = true;
                    }

                    @Override
                    public void onErrorCode() {
                        // Returns to the navigation tabs in a new, cleared task and finishes this
                        // screen.
                        startActivity(new Intent(mContext, NavigationTabActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        finish();
                    }

                    @Override
                    public void onFaile() {
                        // Only the loading view is hidden, so the form stays editable and the user
                        // can submit again.
                        super.onFaile();
                        hideLoadingView();

                    }
                }));

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because the binder looks the views up
        // in the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_create);
        ButterKnife.bind(this);
        setTitle(getString(R.string.create_shop));
        PrivilegeRes privilege = SJBApplication.getInstance().getPrivilege();
        // The stored shop info is requested only when the privilege holds a non-empty shop code;
        // otherwise the form starts blank for a new shop.
        if (privilege != null && !CheckUtil.isEmpty(privilege.getShopCode()))
            getShopBaseInfo();
    }

    @Override
    public void basicSuccess(ShopBaseInfoRes res) {
        // Keeping the stored URL lets a resubmission pass the photo check without picking a new
        // image.
        imageUrl = res.getBusinessLicenseImageUrl();
        uploadTv.setVisibility(View.GONE);
        shopNameEt.setText(res.getShopName());
        // The stored region is kept, so a resubmission without re-picking the region sends it.
        provName = res.getProvName();
        provCode = res.getProvCode();
        cityName = res.getCityName();
        cityCode = res.getCityCode();
        districtName = res.getDistName();
        distCode = res.getDistCode();
        adddrssTv.setText(res.getProvName() + res.getCityName() + res.getDistName());
        shopAdEt.setText(res.getAddress());
        FrescoUtil.smallSqureController(Uri.parse(res.getBusinessLicenseImageUrl()), picIv);
        picIv.setClickable(true);

        /**
         * 此处假设
         * 1.创建店铺之前获取 priviege中的shopCode 是否为空，为空则是 没有店铺的，进行创建店铺操作
         * 2.创建店铺以后获取当前详情页面， 正在审核状态里面 进行view不可编辑操作
         *
         */
        shopNameEt.setEnabled(true);
        shopNameEt.setText(res.getShopName());
        adddrssTv.setClickable(true);
        shopAdEt.setEnabled(true);
        picIv.setClickable(true);
        createBtn.setClickable(true);
        createBtn.setBackgroundResource(R.drawable.blue_full);
        createBtn.setText("保  存");

        // When a failure reason is present the form stays editable and the reason is shown with a
        // status prefix: "3" gives "审核不通过：", "4" gives "已失效：", "2" gives "审核中：", and any other
        // value gives "已生效：". For example, status "3" with reason R shows "审核不通过：R".
        if (!CheckUtil.isEmpty(res.getCreateFailReason())) {
            notAudit.setVisibility(View.VISIBLE);
            notAudit.setText((res.getStatus().equalsIgnoreCase("3") ? "审核不通过：" :
                    res.getStatus().equalsIgnoreCase("4") ? "已失效：" :
                            res.getStatus().equalsIgnoreCase("2") ? "审核中：" :
                                    "已生效：") + res.getCreateFailReason());

            // 可编辑
        } else if (res.getStatus().equalsIgnoreCase("3") || res.getStatus().equalsIgnoreCase("4")) {
        } else {
            // 不可以编辑
            picIv.setClickable(false);
            // Reached when there is no failure reason and the status is neither "3" nor "4";
            // statuses "3" and "4" without a reason fall into the empty branch above and stay
            // editable.
            shopNameEt.setEnabled(false);
            shopNameEt.setText(res.getShopName());
            adddrssTv.setClickable(false);
            shopAdEt.setEnabled(false);
            picIv.setClickable(false);
            createBtn.setClickable(false);
            // Only status "1" shows the approved text; any other status in this branch shows the
            // in-review text.
            createBtn.setBackgroundResource(R.drawable.gray_full);

            // 1-审核通过，2-审核中， 3-审核不通过，4-已失效
            if (res.getStatus().equalsIgnoreCase("1"))
                createBtn.setText("您的店铺已审核通过");
            else
                createBtn.setText("您的店铺正在审核中");
        }

    }

    @Override
    public void basicFail() {
        super.basicFail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not from the photo chooser skip this block; an empty or missing choice
        // returns early and keeps any earlier photo.
        if (ChoosePhotoActivity.checkOnActivityResult(requestCode, resultCode, data)) {
            choosePhotoControl = ChoosePhotoActivity.getChoosePhotoControlOnActivityResult(requestCode, resultCode, data);
            if (choosePhotoControl == null || choosePhotoControl.getChooseList() == null || choosePhotoControl.getChooseList().isEmpty())
                return;
            // Only the first chosen image is used.
            imageFileUrl = choosePhotoControl.getChooseList().get(0).getPath();
            uploadTv.setVisibility(View.GONE);
            FrescoUtil.smallSqureController(Uri.fromFile(new File(imageFileUrl)), picIv);

        }
    }


    @Override
    public void leftIvClick() {
        // An existing loading view is hidden instead of leaving, so the first tap while loading
        // only closes it.
        if (getLoadingView() != null) {
            hideLoadingView();
        } else {
            // FLAG_ACTIVITY_CLEAR_TASK with NEW_TASK clears the current task, which removes this
            // screen as well.
            startActivity(new Intent(mContext, NavigationTabActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The base onKeyDown is skipped for Back, so Back never just closes this screen; it hides
        // the loading view or goes to the navigation tabs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getLoadingView() != null) {
                hideLoadingView();
            } else {
                startActivity(new Intent(mContext, NavigationTabActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * 选择地址时需要的参数
     */
    String provCode;
    /**
     * The picker callback or basicSuccess writes these, and createShop reads them. Validation only
     * checks adddrssTv's text, not these codes.
     */
    String provName;
    String cityCode;
    String cityName;
    String distCode;
    String districtName;
    boolean hasCreate = false;


    /**
     * Builds the picker with the application's province list and the current text as the starting
     * choice. On completion, the callback stores the names and codes, shows the address and toasts
     * it.
     */
    public void showPickCity(String currentAddress) {
        CityPickerPopWin cityPickerPopWin = new CityPickerPopWin.Builder(mContext, new CityPickerPopWin.OnCityPickedListener() {
            @Override
            public void onCityPickCompleted(String province, String city, String district, String proCode, String cityCode, String district1, String address) {
                provName = province;
                provCode = proCode;
                // Qualified because the callback parameter cityCode hides the field.
                ShopCreateActivity.this.cityCode = cityCode;
                cityName = city;
                districtName = district;
                distCode = district1;

                adddrssTv.setText(address);
                Toast.makeText(mContext, address, Toast.LENGTH_SHORT).show();
            }
        })
                .provinceList(NUApplication.getInstance().getProvinceList())
                .addrChose(currentAddress)
                .build();
        cityPickerPopWin.showPopWin(this);
        // Hides the loading view that the tv_address click showed before calling this method.
        hideLoadingView();
    }
}
