/*
 * Edits the shop's profile: logo, name, description, region, address and merchant contact fields.
 * onCreate fills the form from the shop info cached on SJBApplication, and basicSuccess refills it
 * when the inherited shop-info callback arrives. The region codes are kept in fields, set from
 * that data or from the city picker, not from cityTv's text. On confirmClick a newly cropped logo
 * is uploaded first, and upImageSuccess goes on to saveDate. Otherwise saveDate runs at once,
 * checks the form, sends the edit and closes the screen on success.
 */
package com.galdenia.businesssjb.activitys.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.netbeans.reqbean.ShopEditReq;
import com.galdenia.businesssjb.netbeans.resbean.ShopBaseInfoRes;
import com.galdenia.businesssjb.netbeans.resbean.UploadRes;
import com.galdenia.businesssjb.netserverapi.ShopApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.nutriunionlibrary.NUApplication;
import com.galdenia.nutriunionlibrary.network.BaseRes;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.BitmapUtil;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.FrescoUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.cutout.views.CutoutChoosePhotoActivity;
import com.galdenia.nutriunionlibrary.widgets.pickerview.popupwindow.CityPickerPopWin;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopEditActivity extends ShopBaseActivity {

    public static final int RESULT_CODE = 19;
    /**
     * 图片路径
     */
    String imageFileUrl;

    /**
     * Remote logo URL sent with the edit; it starts as the cached logo and is replaced by the
     * uploaded URL.
     */
    String shopLogo;

    /**
     * Region names and codes; saveDate sends only the three codes, and the names are kept
     * alongside them.
     */
    String provCode, provName, cityCode, cityName, distCode, districtName;


    @OnClick({R.id.iv_logo, R.id.tv_city})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.iv_logo:
                //选择店铺logo,可裁剪
                CutoutChoosePhotoActivity.startUpActivity(this, 800, 800);
                break;
            case R.id.tv_city:
                // Hides the keyboard of the focused view's window before the region popup appears;
                // the current region text is passed so the picker can start from it.
                InputMethodManager imm = (InputMethodManager) this
                        .getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // The loading view covers only the building of the popup; showPickCity hides it
                // after showing the popup.
                showLoadingView();
                showPickCity(cityTv.getText().toString().trim());
                break;
            default:
                break;
        }
    }


    @Bind(R.id.iv_logo)
    SimpleDraweeView logoIv;
    @Bind(R.id.tv_name)
    EditText shopName;
    @Bind(R.id.tv_desc)
    EditText descTv;
    @Bind(R.id.tv_address)
    EditText addrTv;
    @Bind(R.id.tv_contacts)
    EditText contactsTv;
    @Bind(R.id.tv_phone)
    EditText phoneTv;
    @Bind(R.id.tv_qq)
    EditText qqTv;
    @Bind(R.id.tv_city)
    TextView cityTv;
    @Bind(R.id.tv_code)
    TextView codeTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_edit);
        ButterKnife.bind(this);
        setTitle("店铺信息");
        showBottom("保  存");
        SJBApplication.getInstance().getPrivilege();
        setDate(SJBApplication.getInstance().getShopBase());

    }

    /**
     * Codes and names are copied into the fields, so a save without picking a new region reuses
     * the stored codes. The logo loads only when it is not null, and the contact fields keep their
     * layout text when the merchant is null.
     */
    private void setDate(ShopBaseInfoRes res){
        cityCode = res.getCityCode();
        cityName = res.getCityName();
        distCode = res.getDistCode();
        districtName = res.getDistName();
        provCode = res.getProvCode();
        provName = res.getProvName();

        shopLogo = res.getLogo();
        if (shopLogo != null) {
            FrescoUtil.smallSqureController(Uri.parse(shopLogo), logoIv);
        }
        shopName.setText(res.getShopName());
        descTv.setText(res.getShopDesc());
        // The province, city and district names are joined with no separator; for example a, b and
        // c give "abc".
        cityTv.setText(res.getProvName() + res.getCityName() + res.getDistName());
        addrTv.setText(res.getAddress());
        codeTv.setText(SJBApplication.getInstance().getShopCode());
        if (res.getMerchant() != null) {
            contactsTv.setText(res.getMerchant().getName());
            phoneTv.setText(res.getMerchant().getPhone());
            qqTv.setText(res.getMerchant().getQq());
        }
    }

    /**
     * Same refill as setDate, except that codeTv is left unchanged.
     */
    @Override
    public void basicSuccess(ShopBaseInfoRes res) {
        shopLogo = res.getLogo();
        cityCode = res.getCityCode();
        cityName = res.getCityName();
        distCode = res.getDistCode();
        districtName = res.getDistName();
        provCode = res.getProvCode();
        provName = res.getProvName();
        if (shopLogo != null) {
            FrescoUtil.smallSqureController(Uri.parse(shopLogo), logoIv);
        }
        shopName.setText(res.getShopName());
        descTv.setText(res.getShopDesc());
        cityTv.setText(res.getProvName() + res.getCityName() + res.getDistName());
        addrTv.setText(res.getAddress());
        if (res.getMerchant() != null) {
            contactsTv.setText(res.getMerchant().getName());
            phoneTv.setText(res.getMerchant().getPhone());
            qqTv.setText(res.getMerchant().getQq());
        }
    }

    @Override
    public void basicFail() {
        super.basicFail();
    }

    /**
     * Called only from confirmClick after the same emptiness check; the guard still returns before
     * upImage when no file was picked.
     */
    private void upLogo() {
        if (CheckUtil.isEmpty(imageFileUrl)){
            return;
        }
        List<String> list = new ArrayList<String>();
        String str = BitmapUtil.bitmapToBase64(imageFileUrl,800,800,1024*250);
        list.add(str);
        upImage(list);
    }

    @Override
    public void upImageSuccess(UploadRes res) {
        // The first returned URL replaces the old logo before saving, so the edit request carries
        // the new image.
        shopLogo = res.getImgUrl().get(0);
        saveDate();
    }

    @Override
    public void upImageFail() {
        super.upImageFail();
    }

    @Override
    public void confirmClick() {
        // The upload comes first because saveDate needs the uploaded URL. saveDate then runs from
        // upImageSuccess, so its checks happen only after the upload ends. If the upload fails,
        // nothing is saved here.
        if (!CheckUtil.isEmpty(imageFileUrl)){
            upLogo();
            return;
        }
        saveDate();
    }

    private void saveDate() {
        // Checks run in the order name, region, address; the first failure shows a toast and
        // returns without a request. Description, contact, phone and QQ are sent as typed, with no
        // checks.
        if (CheckUtil.isEmpty(shopName.getText().toString())) {
            new Toastor(mContext).showSingletonToast("门店名称不能为空");
            return;
        }

        if (CheckUtil.isEmpty(cityTv.getText().toString())) {
            new Toastor(mContext).showSingletonToast("请选择店铺地区");
            return;
        }

        if (CheckUtil.isEmpty(addrTv.getText().toString())) {
            new Toastor(mContext).showSingletonToast("请输入店铺地址");
            return;
        }

        ShopEditReq req = new ShopEditReq();
        req.setShopCode(SJBApplication.getInstance().getShopCode());
        req.setAddress(addrTv.getText().toString());
        // The codes come from the fields, which the picker or the loaded shop data set; the region
        // text itself is not sent.
        req.setCityCode(cityCode);
        req.setProvCode(provCode);
        req.setDistCode(distCode);
        req.setShopName(shopName.getText().toString());
        req.setLogo(shopLogo);
        req.setShopDesc(descTv.getText().toString());
        req.setName(contactsTv.getText().toString());
        req.setPhone(phoneTv.getText().toString());
        req.setQq(qqTv.getText().toString());
        showLoadingView();
        addSubscription(NutriuntionNewWork.getInstance().getInstance(ShopApi.class).editShop(req.toMap())
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubsribe<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes res) {
                        hideLoadingView();
                        new Toastor(mContext).showSingletonToast("修改成功");
                        ShopManageActivity.needRefresh = true;
                        finish();
                    }

                    @Override
                    public void onFaile() {
                        hideLoadingView();
                        super.onFaile();
                    }
                }));
    }


    /**
     * cur is the region text now shown and is passed to addrChose; the province list comes from
     * NUApplication.
     */
    public void showPickCity(String cur) {
        new CityPickerPopWin.Builder(mContext, new CityPickerPopWin.OnCityPickedListener() {
            @Override
            public void onCityPickCompleted(String province, String city, String distccdt, String provCode, String cityCode, String distCode, String addrStr) {
                // The listener's parameters shadow the fields of the same names, so the qualified
                // this is needed; without it each assignment would write a parameter back to
                // itself.
                ShopEditActivity.this.provName = province;
                ShopEditActivity.this.provCode = provCode;
                ShopEditActivity.this.cityCode = cityCode;
                ShopEditActivity.this.cityName = city;
                ShopEditActivity.this.districtName = distccdt;
                ShopEditActivity.this.distCode = distCode;
                cityTv.setText(addrStr);
                Toast.makeText(mContext, addrStr, Toast.LENGTH_SHORT).show();
            }
        }).provinceList(NUApplication.getInstance().getProvinceList()).addrChose(cur).build()
                .showPopWin(this);
        hideLoadingView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //判断是否是裁剪返回
        if (CutoutChoosePhotoActivity.checkOnActivityResult(requestCode, resultCode, data)) {
            imageFileUrl = CutoutChoosePhotoActivity.getCutOutFileUrl(requestCode, resultCode, data);
            // An empty result still overwrites imageFileUrl, dropping an earlier pick, so
            // confirmClick then saves without uploading.
            if (CheckUtil.isEmpty(imageFileUrl)){
                return;
            }
            logoIv.setImageURI(Uri.parse("file://"+imageFileUrl));
        }
    }
}
