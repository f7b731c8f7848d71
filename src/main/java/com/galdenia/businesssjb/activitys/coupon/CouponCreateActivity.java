/*
 * Screen for creating a new coupon or, in edit mode, loading an existing one, then saving changes
 * or marking it invalid. onCreate reads the mode from the intent, binds the views, and either
 * fetches the coupon detail or shows a save button. Tapping either date field opens a date picker;
 * its callback writes the chosen text and millisecond value into the start or end slot, as picked
 * by isStart. confirmClick validates every field in order and then sends a create or update
 * request. Each network call shows a loading view, hides it on success or failure, and on success
 * flags CouponManageActivity for refresh and closes.
 */
package com.galdenia.businesssjb.activitys.coupon;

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
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.netbeans.reqbean.CouponCreateReq;
import com.galdenia.businesssjb.netbeans.reqbean.CouponReq;
import com.galdenia.businesssjb.netbeans.resbean.CouponDetailRes;
import com.galdenia.businesssjb.netserverapi.CouponApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.nutriunionlibrary.network.BaseRes;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.DateUtil;
import com.galdenia.nutriunionlibrary.utils.NumberUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.widgets.pickerview.popupwindow.DatePickerPopWin;

import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description: 创建优惠券页面
 */
public class CouponCreateActivity extends BaseActivity {
    @Bind(R.id.et_name)
    EditText nameEt;
    @Bind(R.id.et_value)
    EditText valueEt;
    @Bind(R.id.et_total)
    EditText totalEt;
    @Bind(R.id.tv_effect_time)
    TextView effectTv;
    @Bind(R.id.tv_invalid_time)
    TextView invalidTv;
    @Bind(R.id.et_limit)
    EditText limitEt;
    @Bind(R.id.et_desc)
    EditText descEt;

    /**
     * Set by clickViews before the picker opens; the picker callback reads it to decide whether
     * the picked date becomes the start or the end.
     */
    boolean isStart = true;
    /**
     * Epoch milliseconds, taken from the picker or parsed from the coupon detail. Both stay 0
     * until a date is set, and both are sent to the server as decimal strings.
     */
    long startTime = 0;
    long endTime = 0;

    /**
     * Becomes true only when the intent carries IS_EDIT as true. couponCode then comes from the
     * COUPON_CODE extra and is used by the detail, update and invalidate requests.
     */
    boolean isEdit = false;
    String couponCode = "";
    /**
     * Intent extra keys a caller uses to open this screen on an existing coupon.
     */
    public static final String COUPON_CODE = "coupon_code";
    public static final String IS_EDIT = "is_edit";

    @OnClick({R.id.tv_effect_time, R.id.tv_invalid_time})
    public void clickViews(View v) {
        switch (v.getId()) {
            case R.id.tv_effect_time:
                isStart = true;
                showLoadingView();
                // An empty field opens the picker on today's date, formatted by DateUtil.getDate;
                // otherwise the picker opens on the text already shown, so it reopens on the
                // previous choice. The loading view shown just before is hidden again by
                // showPickDate once the popup is up.
                showPickDate(CheckUtil.isEmpty(effectTv.getText()) ? DateUtil.getDate(new Date(System.currentTimeMillis())) : effectTv.getText().toString());
                break;
            case R.id.tv_invalid_time:
                isStart = false;
                showLoadingView();
                showPickDate(CheckUtil.isEmpty(invalidTv.getText()) ? DateUtil.getDate(new Date(System.currentTimeMillis())) : invalidTv.getText().toString());
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mode is read before the layout is set, so the branch below knows whether to load a
        // coupon.
        if (getIntent() != null && getIntent().getBooleanExtra(IS_EDIT, false)) {
            isEdit = true;
            couponCode = getIntent().getStringExtra(COUPON_CODE);
        }
        setContentView(R.layout.activity_coupon_create);
        // Binding must come before any use of the view fields, including setDate when the detail
        // response arrives.
        ButterKnife.bind(this);
        if (isEdit) {
            setTitle("编辑优惠券");
            // In edit mode no bottom buttons are shown here; setDate adds them later, depending on
            // the coupon's status and the user's privilege.
            getCouponDetail();
        } else {
            setTitle(getString(R.string.create_coupon));
            showBottom(getString(R.string.save));
        }

        // Each text field moves the cursor to the end of its text on gaining focus and on every
        // tap. The tap handler covers taps on a field that already has focus, which raise no focus
        // change.
        nameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    nameEt.setSelection(nameEt.getText().length());
            }
        });
        nameEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameEt.setSelection(nameEt.getText().length());
            }
        });

        valueEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    valueEt.setSelection(valueEt.getText().length());
            }
        });
        valueEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                valueEt.setSelection(valueEt.getText().length());
            }
        });

        totalEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    totalEt.setSelection(totalEt.getText().length());
            }
        });
        totalEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                totalEt.setSelection(totalEt.getText().length());
            }
        });

        limitEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    limitEt.setSelection(limitEt.getText().length());
            }
        });
        limitEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                limitEt.setSelection(limitEt.getText().length());
            }
        });

        descEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    descEt.setSelection(descEt.getText().length());
            }
        });
        descEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                descEt.setSelection(descEt.getText().length());
            }
        });
    }

    @Override
    public void confirmClick() {
        super.confirmClick();
        // Checks run in screen order and stop at the first failure with a toast, so the user sees
        // one problem at a time.
        if (CheckUtil.isEmpty(nameEt.getText())) {
            new Toastor(mContext).showSingletonToast("请输入优惠券名称");
            return;
        }
        if (CheckUtil.isEmpty(valueEt.getText())) {
            new Toastor(mContext).showSingletonToast("请输入优惠券面值");
            return;
        }
        if (CheckUtil.isEmpty(totalEt.getText())) {
            new Toastor(mContext).showSingletonToast("请输入优惠券总数");
            return;
        }
        if (CheckUtil.isEmpty(effectTv.getText())) {
            new Toastor(mContext).showSingletonToast("请输入优惠券生效时间");
            return;
        }
        if (CheckUtil.isEmpty(invalidTv.getText())) {
            new Toastor(mContext).showSingletonToast("请输入优惠券失效时间");
            return;
        }
        // Equal start and end times pass; only a start later than the end is rejected. Example:
        // start 1000 and end 1000 passes, while start 2000 and end 1000 fails.
        if (startTime > endTime) {
            new Toastor(mContext).showSingletonToast("生效时间不能晚于失效时间");
            return;
        }
        if (CheckUtil.isEmpty(limitEt.getText())) {
            new Toastor(mContext).showSingletonToast("请输入每人限领额度");
            return;
        }
        // Both counts go through NumberUtil.convertToInteger. Example: limit 5 with total 3 is
        // rejected, while limit 3 with total 3 passes.
        if (NumberUtil.convertToInteger(limitEt.getText().toString()) > NumberUtil.convertToInteger(totalEt.getText().toString())) {
            new Toastor(mContext).showSingletonToast("每人限领数不能大于优惠券总数");
            return;
        }
        if (CheckUtil.isEmpty(descEt.getText())) {
            new Toastor(mContext).showSingletonToast("请输入优惠券详细说明");
            return;
        }
        // Edit mode sends an update that carries couponCode; otherwise a new coupon is created.
        if (isEdit) editCoupon();
        else addCoupon();
    }

    @Override
    public void cancelClick() {
        // Invalidation goes through a confirmation dialog. Only the second listener argument calls
        // couponInvalid and then dismisses the dialog; the other listener argument is null.
        showDialog(null, "是否确认使优惠券失效", "取消", "确定", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponInvalid();
                dismissDialog();
            }
        });
    }

    /**
     * 使优惠券失效
     */
    private void couponInvalid() {
        // Only the coupon code and shop code are sent. The screen closes after success so that the
        // manage list reloads.
        CouponReq req = new CouponReq();

        req.setCouponCode(couponCode);
        req.setShopCode(SJBApplication.getInstance().getShopCode());
        showLoadingView();
        addSubscription(NutriuntionNewWork.getInstance().getInstance(CouponApi.class)
                .couponInvalid(req.toMap())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubsribe<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes res) {
                        hideLoadingView();
                        new Toastor(mContext).showSingletonToast("使优惠券失效成功");
                        CouponManageActivity.needRefresh = true;
                        finish();
                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();
                        hideLoadingView();
                    }
                }));
    }

    /**
     * 新建优惠券
     */
    private void addCoupon() {
        showLoadingView();
        CouponCreateReq req = new CouponCreateReq();
        // Fields are sent as their raw text. The times are sent as millisecond strings, for
        // example 1700000000000 becomes "1700000000000".
        req.setCouponName(nameEt.getText().toString());
        req.setCouponValue(valueEt.getText().toString());
        req.setTotalCount(totalEt.getText().toString());
        req.setStartTime(startTime + "");
        req.setEndTime(endTime + "");
        req.setLimitCount(limitEt.getText().toString());
        req.setDetailDesc(descEt.getText().toString());

        req.setShopCode(SJBApplication.getInstance().getShopCode());
        addSubscription(NutriuntionNewWork.getInstance().getInstance(CouponApi.class)
                .couponAdd(req.toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes res) {
                        hideLoadingView();
                        CouponManageActivity.needRefresh = true;
                        new Toastor(mContext).showSingletonToast("优惠券创建成功");
                        CouponManageActivity.needRefresh = true;
                        finish();
                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();
                        hideLoadingView();
                    }
                }));
    }


    /**
     * 获取优惠券详情
     */
    private void getCouponDetail() {
        // On success setDate fills the form. On failure only the loading view is hidden, so the
        // fields stay empty.
        CouponReq req = new CouponReq(couponCode, SJBApplication.getInstance().getShopCode());
        showLoadingView();
        addSubscription(NutriuntionNewWork.getInstance().getInstance(CouponApi.class)
                .couponDetail(req.toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<CouponDetailRes>() {
                    @Override
                    public void onSuccess(CouponDetailRes res) {
                        hideLoadingView();
                        setDate(res);
                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();
                        hideLoadingView();
                    }
                }));
    }

    /**
     * 展示优惠券信息
     */
    private void setDate(CouponDetailRes res) {
        // Face value and both dates are locked in edit mode. The date views lose clickability
        // here, after binding attached their click listeners, because setting a click listener
        // makes a view clickable.
        valueEt.setEnabled(false);
        effectTv.setClickable(false);
        invalidTv.setClickable(false);

        // Start and end arrive as millisecond strings. Parsing them into startTime and endTime
        // makes a later update resend the same values; a non-numeric string would throw
        // NumberFormatException.
        startTime = Long.parseLong(res.getStartTime());
        endTime = Long.parseLong(res.getEndTime());
        nameEt.setText(res.getCouponName());
        valueEt.setText(res.getCouponValue());
        totalEt.setText(res.getTotalCount());
        effectTv.setText(DateUtil.getDate(new Date(startTime)));
        invalidTv.setText(DateUtil.getDate(new Date(endTime)));
        limitEt.setText(res.getLimitCount() + "");
        descEt.setText(res.getDetailDesc());

        // Read as: the status is 1 or 2, and the user holds privilege "1603". Only then are save
        // and invalidate offered. Any other status, or a missing privilege, turns the screen into
        // a read-only detail view. Example: status 3 goes read-only even when the privilege is
        // held.
        if (!((res.getCouponStatus() != 1 && res.getCouponStatus() != 2) || !SJBApplication.getInstance().havePrivilege("1603"))) {
            showBottom(getString(R.string.save), "使失效");
        } else {
            setTitle("优惠券详情");
            nameEt.setEnabled(false);
            valueEt.setEnabled(false);
            totalEt.setEnabled(false);
            effectTv.setClickable(false);
            invalidTv.setClickable(false);
            limitEt.setEnabled(false);
            descEt.setEnabled(false);
        }
    }

    /**
     * 编辑优惠券
     */
    private void editCoupon() {
        // Same payload as addCoupon plus couponCode, which tells the server which coupon to
        // update.
        CouponCreateReq req = new CouponCreateReq();
        req.setCouponCode(couponCode);
        req.setShopCode(SJBApplication.getInstance().getShopCode());
        req.setCouponName(nameEt.getText().toString());
        req.setCouponValue(valueEt.getText().toString());
        req.setTotalCount(totalEt.getText().toString());
        req.setStartTime(startTime + "");
        req.setEndTime(endTime + "");
        req.setLimitCount(limitEt.getText().toString());
        req.setDetailDesc(descEt.getText().toString());

        showLoadingView();
        addSubscription(NutriuntionNewWork.getInstance().getInstance(CouponApi.class)
                .couponUpdate(req.toMap())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubsribe<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes res) {
                        hideLoadingView();
                        new Toastor(mContext).showSingletonToast("优惠券编辑成功");
                        CouponManageActivity.needRefresh = true;
                        finish();
                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();
                        hideLoadingView();
                    }
                }));
    }


    /**
     * 展示日期选择器
     */
    public void showPickDate(String dateStr) {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden first so it does not cover the picker popup.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // The callback stores millis for the later request, and shows dateDesc both in the field
        // and in a short toast.
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(mContext, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc, long millis) {
                if (isStart) {
                    effectTv.setText(dateDesc);
                    startTime = millis;
                } else {
                    endTime = millis;
                    invalidTv.setText(dateDesc);
                }
                Toast.makeText(mContext, dateDesc, Toast.LENGTH_SHORT).show();
            }
        }).textConfirm("确定") //text of confirm button
                .textCancel("取消") //text of cancel button
                .colorCancel(getResources().getColor(R.color.c5))//color of cancel button
                .colorConfirm(getResources().getColor(R.color.c4))//color of confirm button
                .minYear(DateUtil.getYear(new Date())) //min year in loop
                .maxYear(DateUtil.getYear(new Date()) + 100) // max year in loop
                .dateChose(dateStr) // date chose when init popwindow
                .build();
        pickerPopWin.showPopWin(this);
        // Hides the loading view that clickViews showed, once the popup is on screen.
        hideLoadingView();
    }
}
