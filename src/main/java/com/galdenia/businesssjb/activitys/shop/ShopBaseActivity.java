/*
 * Loads the current shop's base information and uploads lists of images, showing a loading view
 * while each request runs. Both requests take the shop code from the application singleton, run on
 * a new thread and deliver results on the Android main thread. Each callback hides the loading
 * view first and then calls an empty hook method, so a subclass reacts by overriding
 * basicSuccess/basicFail or upImageSuccess/upImageFail.
 */
package com.galdenia.businesssjb.activitys.shop;

import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.netbeans.reqbean.ShopReq;
import com.galdenia.businesssjb.netbeans.reqbean.UploadReq;
import com.galdenia.businesssjb.netbeans.resbean.ShopBaseInfoRes;
import com.galdenia.businesssjb.netbeans.resbean.UploadRes;
import com.galdenia.businesssjb.netserverapi.ShopApi;
import com.galdenia.businesssjb.netserverapi.UpdateApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * desc:网络请求的基础类
 */
public class ShopBaseActivity extends BaseActivity {

    public ShopBaseActivity() {
    }

    /**
     * Fetches shop base info; the result reaches the subclass only through basicSuccess or
     * basicFail, and both run on the main thread.
     */
    public void getShopBaseInfo() {
        showLoadingView();
        ShopReq shopReq = new ShopReq(SJBApplication.getInstance().getShopCode());
        addSubscription(NutriuntionNewWork.getInstance().getInstance(ShopApi.class).baseInfoShop(shopReq.toMap()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubsribe<ShopBaseInfoRes>() {
            @Override
            public void onSuccess(ShopBaseInfoRes shopBaseInfoRes) {
                hideLoadingView();
                basicSuccess(shopBaseInfoRes);
            }

            @Override
            public void onFaile() {
                // The superclass failure handling runs first, then the loading view is hidden
                // before the hook, so a hook that shows its own loading view is not overridden.
                super.onFaile();
                hideLoadingView();
                basicFail();
            }
        }));
    }

    /**
     * 获取门店基础信息成功
     *
     * @param shopBaseInfoRes
     */
    public void basicSuccess(ShopBaseInfoRes shopBaseInfoRes) {

    }

    /**
     * 获取门店基础信息失败
     */
    public void basicFail() {

    }

    /**
     * Uploads the given image strings for the current shop and reports through upImageSuccess or
     * upImageFail.
     */
    public void upImage(List<String> stringList) {
        // Returns before showing the loading view, so neither hook is called for an empty list.
        if (CheckUtil.isEmpty(stringList)) {
            return;
        }
        showLoadingView();
        UploadReq uploadReq = new UploadReq();
        uploadReq.setShopCode(SJBApplication.getInstance().getShopCode());
        // The same fixed image type value is sent with every upload from this method.
        uploadReq.setImageType("3");
        uploadReq.setPicList(stringList);

        // Unlike getShopBaseInfo, this request uses the getInstanceForVisitor client.
        addSubscription(NutriuntionNewWork.getInstance().getInstanceForVisitor(UpdateApi.class).uploadImage(uploadReq).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubsribe<UploadRes>() {
            @Override
            public void onSuccess(UploadRes uploadRes) {
                hideLoadingView();
                upImageSuccess(uploadRes);
            }

            @Override
            public void onFaile() {
                super.onFaile();
                hideLoadingView();
                upImageFail();
            }
        }));
    }

    /**
     * 上传图片成功
     *
     * @param uploadRes
     */
    public void upImageSuccess(UploadRes uploadRes) {

    }

    /**
     * 上传图片失败
     */
    public void upImageFail() {

    }
}
