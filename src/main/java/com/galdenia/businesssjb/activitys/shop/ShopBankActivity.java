/*
 * Lets the user view and change the bank card bound to the current shop, with bind type "1" by
 * default or "2" when started with IS_PERSONAL true. On start it loads the existing binding and
 * fills the form; bank and region are chosen through picker popups, and the bank list is fetched
 * on first use. The confirm action checks the fields in a fixed order and stops at the first
 * failure with a toast, then posts the binding, sets refresh flags for other screens and finishes.
 */
package com.galdenia.businesssjb.activitys.shop;

import android.content.Context;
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

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.activitys.NavigationTabActivity;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.netbeans.BankBean;
import com.galdenia.businesssjb.netbeans.reqbean.BankReq;
import com.galdenia.businesssjb.netbeans.resbean.BankListRes;
import com.galdenia.businesssjb.netbeans.resbean.BindBankInfoRes;
import com.galdenia.businesssjb.netserverapi.ShopApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.widgets.BankPickerPopWin;
import com.galdenia.nutriunionlibrary.NUApplication;
import com.galdenia.nutriunionlibrary.network.BaseReq;
import com.galdenia.nutriunionlibrary.network.BaseRes;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.InputMethodUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.widgets.pickerview.popupwindow.CityPickerPopWin;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopBankActivity extends BaseActivity {

    //进来的时候有没有上个页面的传递
    public static final String IS_PERSONAL = "is_personal";
    @Bind(R.id.tv_name) EditText nameEt;
    @Bind(R.id.tv_id_num) EditText idNumEt;
    //选择的银行代码，银行名称
    @Bind(R.id.tv_bank_name) TextView bankNameTv;
    //银行卡卡号
    @Bind(R.id.tv_bank_card) EditText bankCardEt;
    //开户行名称
    @Bind(R.id.tv_create_bank_name) EditText bankBranchTv;
    //选择的地区
    @Bind(R.id.tv_city) TextView cityTv;

    /**
     * Holds the chosen bank's id and name; it is seeded from the loaded binding and replaced by
     * the bank picker, and bindBank sends its id, not the text of bankNameTv.
     */
    BankBean bankBean = new BankBean();
    /**
     * Province and city names sent with the binding, set from the loaded binding or the city
     * picker; cityTv's text is only checked for emptiness.
     */
    String provName;
    String cityName;
    String provCode, cityCode, distCode, districtName;
    /**
     * Bind type sent with both the lookup and the save.
     */
    String typeStr = "1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("绑定银行卡");
        showBottom("绑定银行卡");
        setContentView(R.layout.activity_shop_bank);
        ButterKnife.bind(this);
        // When the extra is absent it reads as false, so typeStr stays "1".
        if (getIntent() != null && getIntent().getBooleanExtra(IS_PERSONAL, false)) {
            //由个人信息进来
            typeStr = "2";
        }
        getBankInfo();
    }

    @OnClick({R.id.tv_city, R.id.tv_bank_name})
    public void clickViews(View view) {
        // Both branches hide the keyboard and show the loading view; the picker methods hide the
        // loading view once their popup is shown.
        switch (view.getId()) {
            case R.id.tv_city:
                //隐藏输入键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                showLoadingView();
                showPickCity(cityTv.getText().toString().trim());
                break;
            case R.id.tv_bank_name:
                showLoadingView();
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // The bank list is fetched only while bankList is empty; getBankList opens the
                // picker itself on success, and later taps reuse the stored list.
                if (CheckUtil.isEmpty(bankList)) {
                    getBankList();
                } else showPickBank(bankNameTv.getText().toString());
                break;
        }
    }

    @Override
    public void confirmClick() {
        super.confirmClick();
        bindBank();
    }

    /**
     * Null until getBankList succeeds; an empty result leaves the picker closed, and the next tap
     * fetches again.
     */
    List<BankBean> bankList;

    private void getBankList() {
        // Uses getInstanceForVisitor and a bare BaseReq, so no shop code is sent for the bank
        // list.
        BaseReq req = new BaseReq();
        showLoadingView();
        addSubscription(NutriuntionNewWork.getInstance().getInstanceForVisitor(ShopApi.class)
                .bankList(req.toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<BankListRes>() {
                    @Override
                    public void onSuccess(BankListRes res) {
                        hideLoadingView();
                        bankList = res.getBankList();
                        if (CheckUtil.isEmpty(bankList)) {
                            new Toastor(mContext).showSingletonToast("暂无银行数据");
                        } else showPickBank(bankNameTv.getText().toString());
                    }

                    @Override
                    public void onFaile() {
                        hideLoadingView();
                        super.onFaile();
                    }
                }));
    }

    /**
     * Fills the form from the shop's current binding of type typeStr; bankBean takes the returned
     * id and name, so saving without reopening the bank picker still sends a bank id.
     */
    private void getBankInfo() {
        BankReq bankReq = new BankReq();
        bankReq.setBindType(typeStr);
        bankReq.setShopCode(SJBApplication.getInstance().getShopCode());
        showLoadingView();
        addSubscription(NutriuntionNewWork.getInstance().getInstance(ShopApi.class)
                .bindBankInfo(bankReq.toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<BindBankInfoRes>() {
                    @Override
                    public void onSuccess(BindBankInfoRes res) {
                        hideLoadingView();
                        bankBean.setBankId(res.getBankId());
                        bankBean.setBankName(res.getBankName());
                        nameEt.setText(res.getRealName());
                        idNumEt.setText(res.getIdCardNo());
                        bankNameTv.setText(res.getBankName());
                        bankCardEt.setText(res.getCardNo());
                        bankBranchTv.setText(res.getBankBranch());
                        // Region text is set only when a province is present, and is the province
                        // and city names joined with no separator.
                        if (!CheckUtil.isEmpty(res.getProvince())) {
                            cityTv.setText(res.getProvince() + res.getCity());
                        }
                        // The names are copied even when empty, so bindBank sends what the server
                        // returned unless the city picker replaces them.
                        provName = res.getProvince();
                        cityName = res.getCity();
                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();
                        hideLoadingView();
                    }
                }));
    }

    /**
     * Order of checks: name, ID number present, ID format, bank, branch, card number present,
     * region, and last the card number format; each failure shows its own toast and stops the
     * save.
     */
    private void bindBank() {
        if (CheckUtil.isEmpty(nameEt.getText())) {
            new Toastor(mContext).showSingletonToast("请输入真实姓名");
            return;
        }
        if (CheckUtil.isEmpty(idNumEt.getText())) {
            new Toastor(mContext).showSingletonToast("请输入身份证号码");
            return;
        }
        if (!CheckUtil.isIdCard(idNumEt.getText().toString())) {
            new Toastor(mContext).showSingletonToast("请输入正确身份证号码");
            return;
        }
        if (CheckUtil.isEmpty(bankNameTv.getText())) {
            new Toastor(mContext).showSingletonToast("请选择银行名称");
            return;
        }
        if (CheckUtil.isEmpty(bankBranchTv.getText())) {
            new Toastor(mContext).showSingletonToast("请选择银行卡开户行名称");
            return;
        }
        if (CheckUtil.isEmpty(bankCardEt.getText())) {
            new Toastor(mContext).showSingletonToast("请输入银行卡卡号");
            return;
        }
        if (CheckUtil.isEmpty(cityTv.getText())) {
            new Toastor(mContext).showSingletonToast("请选择银行卡开户行地区");
            return;
        }
        if (!CheckUtil.isBankCard(bankCardEt.getText().toString())) {
            new Toastor(mContext).showSingletonToast("请输入正确的银行卡卡号");
            return;
        }

        BankReq req = new BankReq();
        req.setShopCode(SJBApplication.getInstance().getShopCode());
        req.setRealName(nameEt.getText().toString());
        req.setBankId(bankBean.getBankId());
        req.setCardNo(bankCardEt.getText().toString());
        req.setIdCardNo(idNumEt.getText().toString());
        req.setBindType(typeStr);
        req.setBankBranch(bankBranchTv.getText().toString());
        // Province and city come from these fields, not from the text shown in cityTv.
        req.setProvince(provName);
        req.setCity(cityName);
        showLoadingView();
        addSubscription(NutriuntionNewWork.getInstance().getInstance(ShopApi.class)
                .bindBank(req.toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes res) {
                        hideLoadingView();
                        new Toastor(mContext).showSingletonToast("绑定银行卡成功");
                        // Only the personal type sets the home refresh flag; the shop management
                        // flag is set for either type.
                        if (typeStr == "2") {//如果是个人的话修改了类型，要把主页刷新一下
                            NavigationTabActivity.homeRefresh = true;
                        }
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
     * The current bank name is passed as the preselected entry; the picked BankBean replaces
     * bankBean and its name is shown in bankNameTv and in a short toast.
     */
    public void showPickBank(String provinceName) {
        InputMethodUtil.hideSoftInput(this);
        new BankPickerPopWin.Builder(mContext,
                new BankPickerPopWin.OnBankPickedListener() {
                    @Override
                    public void onBankPickCompleted(BankBean bankObj) {
                        bankBean = bankObj;
                        bankNameTv.setText(bankBean.getBankName());
                        Toast.makeText(mContext,
                                bankBean.getBankName(), Toast.LENGTH_SHORT)
                                .show();
                    }
                })
                .textConfirm("确定").textCancel("取消")
                .btnTextSize(16).viewTextSize(14)
                .colorCancel(getResources().getColor(R.color.c5))
                .colorConfirm(getResources().getColor(R.color.c4))
                .provinceList(bankList).addrChose(provinceName).build()
                .showPopWin(this);
        // Hides the loading view shown by clickViews or getBankList once the popup is up.
        hideLoadingView();
    }

    /**
     * Opens the region picker preselected from cityTv's current text and copies the picked names
     * and codes into the activity fields.
     */
    public void showPickCity(String provinceName) {
        new CityPickerPopWin.Builder(mContext,
                new CityPickerPopWin.OnCityPickedListener() {
                    @Override
                    public void onCityPickCompleted(String pPro,
                                                    String pCity, String districtName, String pCode,
                                                    String cityCode, String districtCode, String displayText) {
                        provName = pPro;
                        provCode = pCode;
                        ShopBankActivity.this.cityCode = cityCode;
                        // A city name under two characters is stored as "", e.g. a one-character
                        // city becomes empty in cityName while cityTv still shows the picker's
                        // display text.
                        if (CheckUtil.isEmpty(pCity) || pCity.length() < 2) {
                            pCity = "";
                        }
                        cityName = pCity;
                        ShopBankActivity.this.districtName = districtName;
                        distCode = districtCode;
                        cityTv.setText(displayText);
                    }
                })
                .provinceList(NUApplication.getInstance().getProvinceList())
                .addrChose(provinceName).loopViewNum(2).build()
                .showPopWin(this);
        hideLoadingView();
    }
}
