/*
 * Replaces the shop's banner image. onCreate previews the current banner from the shop info held
 * by SJBApplication, and tapping tv_choose opens the cropping photo picker. onActivityResult
 * stores the cropped file path in imageFileUrl and previews it. On confirmClick that file is
 * encoded as Base64 and handed to the inherited upImage. upImageSuccess then sends the returned
 * URL as the banner in a decorate request and closes the screen on success.
 */
package com.galdenia.businesssjb.activitys.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.netbeans.reqbean.ShopDecorateReq;
import com.galdenia.businesssjb.netbeans.resbean.ShopBaseInfoRes;
import com.galdenia.businesssjb.netbeans.resbean.UploadRes;
import com.galdenia.businesssjb.netserverapi.ShopApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.nutriunionlibrary.network.BaseRes;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.BitmapUtil;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.FrescoUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.cutout.views.CutoutChoosePhotoActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**店招装修界面
 */

public class ShopDecorateActivity extends ShopBaseActivity{


    @OnClick(R.id.tv_choose)
    public void clickViews(View view){
        switch (view.getId()){
            case R.id.tv_choose:
                //选择店招图片,可裁剪
                CutoutChoosePhotoActivity.startUpActivity(this, 800, 256, 2, 1);
                break;
        }
    }

    /**
     * 选择图片路径
     */
    String imageFileUrl;

    @Bind(R.id.sdv_icon)
    SimpleDraweeView iconSdv;

    @Override
    public void confirmClick() {
        super.confirmClick();
        //上传图片
        if (CheckUtil.isEmpty(imageFileUrl)){
            new Toastor(mContext).showSingletonToast("请先选择图片");
            return;
        }else {
            showLoadingView();
            List<String> upload = new ArrayList<>();
            // The whole file becomes one Base64 string; upImage takes a list, and upImageSuccess
            // reads only index 0 of the returned URLs.
            upload.add(BitmapUtil.bitmapToBase64Default(imageFileUrl));
            upImage(upload);
        }

    }

    @Override
    public void upImageFail() {
        super.upImageFail();
    }

    @Override
    public void upImageSuccess(UploadRes res) {
        super.upImageSuccess(res);
        ShopDecorateReq req = new ShopDecorateReq();
        req.setShopCode(SJBApplication.getInstance().getShopCode());
        req.setBannerUrl(res.getImgUrl().get(0));
        showLoadingView();
        // The request runs on a new thread and its callbacks on the main thread, where the loading
        // view, toast and finish are touched.
        addSubscription(NutriuntionNewWork.getInstance().getInstance(ShopApi.class).decorateShop(req.toMap())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new BaseSubsribe<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes res) {
                        hideLoadingView();
                        ShopManageActivity.needRefresh = true;
                        new Toastor(mContext).showSingletonToast("上传店招成功");
                        finish();
                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();
                        hideLoadingView();
                    }
                }));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_decorate);
        ButterKnife.bind(this);
        setTitle("店铺装修");
        // The preview starts from the cached shop info, not from a request made here.
        setData(SJBApplication.getInstance().getShopBase());
        showBottom("保  存");
    }

    private void setData(ShopBaseInfoRes res){
        // When CheckUtil reports the banner empty, an empty string is parsed instead of the raw
        // value.
        FrescoUtil.smallSqureController(Uri.parse(CheckUtil.isEmpty(res.getBanner()) ? "" : res.getBanner()), iconSdv);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //判断是否是裁剪返回
        if (CutoutChoosePhotoActivity.checkOnActivityResult(requestCode, resultCode, data)) {
            // The path is stored even when empty, which clears an earlier pick; the preview is
            // updated only for a non-empty path.
            imageFileUrl = CutoutChoosePhotoActivity.getCutOutFileUrl(requestCode, resultCode, data);
            if (TextUtils.isEmpty(imageFileUrl)){
                return;
            }
            FrescoUtil.smallSqureController(Uri.parse("file://"+imageFileUrl), iconSdv);
        }
    }
}
