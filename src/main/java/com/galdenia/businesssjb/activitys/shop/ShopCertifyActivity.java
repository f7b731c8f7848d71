package com.galdenia.businesssjb.activitys.shop;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.activitys.WebViewActivity;
import com.galdenia.businesssjb.netbeans.reqbean.SMSReq;
import com.galdenia.businesssjb.netbeans.reqbean.ShopAuthReq;
import com.galdenia.businesssjb.netbeans.resbean.ShopBaseInfoRes;
import com.galdenia.businesssjb.netbeans.resbean.UploadRes;
import com.galdenia.businesssjb.netserverapi.AccountApi;
import com.galdenia.businesssjb.netserverapi.ShopApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.service.sms.SmsHandler;
import com.galdenia.businesssjb.service.sms.SmsObserver;
import com.galdenia.businesssjb.widgets.dialogs.PicVerifyDialog;
import com.galdenia.nutriunionlibrary.network.BaseRes;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.BitmapUtil;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.FrescoUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.utils.ViewUtil;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.ChoosePhotoControl;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.dataloader.bean.ImageItem;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.scaling.views.ChoosePhotoActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 店铺认证页面
 */
public class ShopCertifyActivity extends ShopBaseActivity implements PicVerifyDialog.PicCodeListener {
    public static final String TAG = "ShopCertifyActivity";

    @Bind(R.id.sdv_businessLicense)
    SimpleDraweeView businessSdv;
    @Bind(R.id.tv_name)
    EditText shopNameTv;
    @Bind(R.id.sdv_id_front)
    SimpleDraweeView idFrontSdv;
    @Bind(R.id.sdv_id_back)
    SimpleDraweeView idBackSdv;
    @Bind(R.id.tv_code)
    EditText codeEt;
    @Bind(R.id.btn_code)
    Button codeBtn;

    @Bind(R.id.tv_remind)
    TextView remindTv;
    @Bind(R.id.ll_up_front)
    View frontView;
    @Bind(R.id.ll_up_back)
    View backView;
    @Bind(R.id.ll_code)
    View codeView;

    String businessLicenseImageUrl;
    String positiveIdCardImageUrl;
    String oppositeIdCardImageUrl;
    String ruleUrl = SJBApplication.getInstance().getServerUrl().replaceFirst("/*$", "") + "/html/guide_detail3.html";


    /**
     * isEnable is false when the auth status is "1" or "2", and then photo picking and SMS
     * requests are ignored.
     */
    @OnClick({R.id.sdv_id_front, R.id.sdv_id_back, R.id.btn_code})
    public void clickViews(View v) {
        if (!isEnable) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_code: {
                PicVerifyDialog picVerifyDialog = new PicVerifyDialog();
                picVerifyDialog.setActivity(this);
                picVerifyDialog.setNutriuntionNewWork(NutriuntionNewWork.getInstance());
                picVerifyDialog.show(getSupportFragmentManager(), "pic");

                break;
            }
            case R.id.sdv_id_front: {
                // isFront records which side the next picker result belongs to. onActivityResult
                // reads it when the picker returns.
                isFront = true;
                // The picker is built with 1, and onActivityResult reads only the first chosen
                // item.
                choosePhotoControl = ChoosePhotoControl.NewBuilder(1).build();
                ChoosePhotoActivity.startChoosePhotoActivity(this, choosePhotoControl);
                break;
            }
            case R.id.sdv_id_back: {
                isFront = false;
                choosePhotoControl = ChoosePhotoControl.NewBuilder(1).build();
                ChoosePhotoActivity.startChoosePhotoActivity(this, choosePhotoControl);
                break;
            }
            default:
                break;
        }
    }


    MyCountDownTimer myCountDownTimer;
    boolean isFront = true;
    ChoosePhotoControl choosePhotoControl;
    boolean isEnable = true;//是否enable, true 待认证, false 审核中或者审核通过
    public static final int RESULT_CODE = 0x24;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("店铺认证");
        setRightText("认证帮助");
        setContentView(R.layout.activity_shop_certify);
        ButterKnife.bind(this);

        // setData reads getAuthStatus() with no null check, so the cached shop base and its status
        // must be non-null here.
        setData(SJBApplication.getInstance().getShopBase());

        ContentResolver resolver = getContentResolver();
        mObserver = new SmsObserver(resolver, new SmsHandler(this), this);
        resolver.registerContentObserver(Uri.parse("content://sms"), true, mObserver);//注册短信变化监听
    }

    /**
     * 设置数据
     *
     * @param shopBaseInfoRes
     */
    private void setData(ShopBaseInfoRes shopBaseInfoRes) {
        businessLicenseImageUrl = shopBaseInfoRes.getBusinessLicenseImageUrl();
        // The business license is only shown here, not replaceable. Its URL is kept so saveData
        // can resend it unchanged.
        FrescoUtil.smallSqureController(Uri.parse(shopBaseInfoRes.getBusinessLicenseImageUrl()), businessSdv);
        shopNameTv.setText(shopBaseInfoRes.getCompanyName());

        positiveIdCardImageUrl = shopBaseInfoRes.getPositiveIdCardImageUrl();
        oppositeIdCardImageUrl = shopBaseInfoRes.getOppositeIdCardImageUrl();

        // An upload panel is shown only when the server has no image for that side.
        if (CheckUtil.isEmpty(positiveIdCardImageUrl)) {
            frontView.setVisibility(View.VISIBLE);
        } else {
            frontView.setVisibility(View.GONE);
        }
        if (CheckUtil.isEmpty(oppositeIdCardImageUrl)) {
            backView.setVisibility(View.VISIBLE);
        } else {
            backView.setVisibility(View.GONE);
        }

        FrescoUtil.smallSqureController(Uri.parse(CheckUtil.isEmpty(positiveIdCardImageUrl) ? "" : positiveIdCardImageUrl), idFrontSdv);
        FrescoUtil.smallSqureController(Uri.parse(CheckUtil.isEmpty(oppositeIdCardImageUrl) ? "" : oppositeIdCardImageUrl), idBackSdv);

        // Status "1" shows certified and "0" shows the review notice. Any other status shows the
        // fail reason, or the review notice when the reason is empty.
        remindTv.setText(shopBaseInfoRes.getAuthStatus().equalsIgnoreCase("1") ? "门店已认证" : shopBaseInfoRes.getAuthStatus().equalsIgnoreCase("0") ? "预计3个工作日内完成人工审核" : CheckUtil.isEmpty(shopBaseInfoRes.getAuthFailReason()) ? "预计3个工作日内完成人工审核" : shopBaseInfoRes.getAuthFailReason());

        // Only statuses other than "1" and "2" stay editable, e.g. "0" or a rejected status.
        isEnable = !shopBaseInfoRes.getAuthStatus().equalsIgnoreCase("1") && !shopBaseInfoRes.getAuthStatus().equalsIgnoreCase("2");

        showBottom(shopBaseInfoRes.getAuthStatus().equalsIgnoreCase("1") ? "门店已认证" : shopBaseInfoRes.getAuthStatus().equalsIgnoreCase("2") ? "门店认证中" : "确认并提交");
        // Locked states disable submit and name editing and hide the SMS code row.
        if (!isEnable) {
            setBottomConfirmEnable(false);
            shopNameTv.setEnabled(false);
            codeView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取短信验证码
     */
    public void getSMSCode(String picCode) {
        // The button is disabled before the request so repeated taps send nothing. Only a failure
        // or the end of the countdown enables it again.
        setCodeBtnClickable(false);

        SMSReq smsReq = new SMSReq();
        smsReq.setMobile(SJBApplication.getInstance().getMobile());
        smsReq.setPicCode(picCode);
        smsReq.setSmsType("auth");
        addSubscription(NutriuntionNewWork.getInstance().getInstanceForVisitor(AccountApi.class).getSMSCode(smsReq.toMap()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubsribe<BaseRes>() {
            @Override
            public void onSuccess(BaseRes baseRes) {
                setCodeBtnClickable(false);
                // 60 s countdown with 1 s ticks. The button shows whole seconds left, e.g. 59999
                // ms gives "59s".
                myCountDownTimer = new MyCountDownTimer(60 * 1000, 1000);
                myCountDownTimer.start();
            }

            @Override
            public void onFaile() {
                super.onFaile();
                setCodeBtnClickable(true);
                // The timer is null if no request has succeeded yet.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                }
            }
        }));
    }

    /**
     * Drives the SMS button label during the wait and restores it when time runs out.
     */
    class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            setCodeBtnClickable(true);
            codeBtn.setText(R.string.verify_get);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            codeBtn.setText((millisUntilFinished / 1000) + "s");
        }
    }


    /**
     * The background drawable differs between the states; the text color is the same in both.
     */
    public void setCodeBtnClickable(boolean clickable) {
        codeBtn.setClickable(clickable);
        if (clickable) {
            codeBtn.setBackgroundResource(R.drawable.blue_full);
            codeBtn.setTextColor(getResources().getColor(R.color.white));

        } else {
            codeBtn.setBackgroundResource(R.drawable.gray_full);
            codeBtn.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void basicSuccess(ShopBaseInfoRes shopBaseInfoRes) {
        setData(shopBaseInfoRes);
    }

    @Override
    public void basicFail() {
        super.basicFail();
    }

    @Override
    public void confirmClick() {
        // Checks run in this order. Each failure shows a toast and returns before any network
        // call.
        if (CheckUtil.isEmpty(shopNameTv.getText())) {
            new Toastor(mContext).showSingletonToast("请输入店铺名称");
            return;
        }
        // A side passes if a new local photo was picked or the server already holds an image for
        // it.
        if (TextUtils.isEmpty(frontFileUrl) && CheckUtil.isEmpty(positiveIdCardImageUrl)) {
            new Toastor(mContext).showSingletonToast("请选择身份证正面照片");
            return;
        }
        if (TextUtils.isEmpty(backFileUrl) && CheckUtil.isEmpty(oppositeIdCardImageUrl)) {
            new Toastor(mContext).showSingletonToast("请选择身份证反面照片");
            return;
        }
        if (CheckUtil.isEmpty(codeEt.getText().toString())) {
            new Toastor(mContext).showSingletonToast("请输入短信验证码");
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        showLoadingView();
        setBottomConfirmEnable(false);
        // With no new local photos, the existing server URLs are submitted directly.
        if (CheckUtil.isEmpty(frontFileUrl) && CheckUtil.isEmpty(backFileUrl)) {//直接认证
            saveData();
        } else {//上传图片
            // type is a bit sum, 1 for front and 2 for back. Front is added to the list first, so
            // picking both gives [front, back] and type 3.
            type = 0;
            List<String> stringList = new ArrayList<>();
            if (!CheckUtil.isEmpty(frontFileUrl)) {
                stringList.add(BitmapUtil.bitmapToBase64Default(frontFileUrl));
                type += 1;
            }
            if (!CheckUtil.isEmpty(backFileUrl)) {
                stringList.add(BitmapUtil.bitmapToBase64Default(backFileUrl));
                type += 2;
            }

            upImage(stringList);
        }
    }

    private int type = 0;//上传照片类型 1, 正面, 2 反面, 3 都上
    String frontFileUrl;//本地图片
    String backFileUrl;


    @Override
    public void upImageSuccess(UploadRes uploadRes) {
        // A null or empty URL list enables submit again so the user can retry.
        if (uploadRes.getImgUrl() == null || uploadRes.getImgUrl().size() <= 0) {
            new Toastor(mContext).showSingletonToast("上传图片失败,请重试");
            setBottomConfirmEnable(true);
            return;
        }
        // Index 0 is the front when type is 1 or 3, because the front image is always added first.
        if (type == 1) {
            positiveIdCardImageUrl = uploadRes.getImgUrl().get(0);

        } else if (type == 2) {
            oppositeIdCardImageUrl = uploadRes.getImgUrl().get(0);
        } else if (type == 3) {
            positiveIdCardImageUrl = uploadRes.getImgUrl().get(0);
            oppositeIdCardImageUrl = uploadRes.getImgUrl().get(1);
        }
        saveData();
    }

    @Override
    public void upImageFail() {
        super.upImageFail();
        new Toastor(mContext).showSingletonToast("上传图片失败,请重试");
        setBottomConfirmEnable(true);
    }

    private void saveData() {
        ShopAuthReq shopAuthReq = new ShopAuthReq();
        shopAuthReq.setShopCode(SJBApplication.getInstance().getShopCode());
        shopAuthReq.setCompanyName(shopNameTv.getText().toString());
        shopAuthReq.setVerifyCode(codeEt.getText().toString());

        shopAuthReq.setBusinessLicenseImageUrl(businessLicenseImageUrl);
        shopAuthReq.setOppositeIdCardImageUrl(oppositeIdCardImageUrl);
        shopAuthReq.setPositiveIdCardImageUrl(positiveIdCardImageUrl);
        showLoadingView();
        addSubscription(NutriuntionNewWork.getInstance().getInstance(ShopApi.class).authShop(shopAuthReq.toMap()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubsribe<BaseRes>() {
            @Override
            public void onSuccess(BaseRes baseRes) {
                hideLoadingView();
                new Toastor(mContext).showSingletonToast("上传认证信息成功");
                // The flag is set before finish(), so it is already set when the previous screen
                // comes back.
                ShopManageActivity.needRefresh = true;
                setBottomConfirmEnable(false);
                finish();
            }

            @Override
            public void onFaile() {
                super.onFaile();
                hideLoadingView();
                setBottomConfirmEnable(true);
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only picker results are handled. A null control, an empty list or an empty path leaves
        // the state unchanged.
        if (ChoosePhotoActivity.checkOnActivityResult(requestCode, resultCode, data)) {
            choosePhotoControl = ChoosePhotoActivity.getChoosePhotoControlOnActivityResult(requestCode, resultCode, data);
            if (choosePhotoControl == null) {
                return;
            }
            List<ImageItem> items = choosePhotoControl.getChooseList();
            if (items == null || items.isEmpty())
                return;
            String path = items.get(0).getPath();
            if (TextUtils.isEmpty(path)) {
                return;
            }
            if (isFront) {
                frontFileUrl = path;
                frontView.setVisibility(View.GONE);
                FrescoUtil.smallSqureController(Uri.parse("file://" + frontFileUrl), idFrontSdv);
            } else {
                backFileUrl = path;
                backView.setVisibility(View.GONE);
                FrescoUtil.smallSqureController(Uri.parse("file://" + backFileUrl), idBackSdv);
            }


        }
    }

    @Override
    public void rightTvClick() {
        // A fast repeat tap is dropped so the help page doesn't open twice.
        if (ViewUtil.isFastDoubleClick())
            return;
        WebViewActivity.startWebViewActivity(this, ruleUrl);
        super.rightTvClick();
    }

    private SmsObserver mObserver;

    @Override
    protected void onDestroy() {
        // The timer is cancelled so its callbacks stop writing to the button after destroy. The
        // SMS observer registered in onCreate is removed.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        if (mObserver != null) {
            getContentResolver().unregisterContentObserver(mObserver);
        }
        super.onDestroy();
    }


    @Override
    public void onPicCodeComplete(String code) {
        // A completed picture code triggers the SMS code request.
        getSMSCode(code);
    }

    @Override
    public void handleCode(String code) {
        super.handleCode(code);
        // A received SMS code fills the code field.
        codeEt.setText(code);
    }
}
