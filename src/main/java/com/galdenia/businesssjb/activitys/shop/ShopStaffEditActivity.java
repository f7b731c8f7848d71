/*
 * Adds a staff member by phone number, or shows an existing one so their role can be switched
 * between admin and staff or they can be deleted. onCreate reads IS_TYPE_ADD to pick the mode: add
 * mode shows the account form and posts through addStaff, while edit mode fills the screen from
 * the STAFF_BEAN extra and turns the bottom button into a delete prompt. Role radio clicks go
 * through clickView, which resolves roleId with getRoleId and, in edit mode, asks for confirmation
 * before editStaff sends the change. adminHeld mirrors the role shown on screen, so repeat clicks,
 * cancels and failed requests can restore the radios. Each network call runs on a new thread and
 * reports back on the main thread.
 */
package com.galdenia.businesssjb.activitys.shop;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.netbeans.RoleBean;
import com.galdenia.businesssjb.netbeans.ShopStaffListItemBean;
import com.galdenia.businesssjb.netbeans.reqbean.StaffReq;
import com.galdenia.businesssjb.netserverapi.ShopApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.nutriunionlibrary.network.BaseRes;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.FrescoUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;

import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新增/编辑店员信息
 */

public class ShopStaffEditActivity extends BaseActivity {

    /**
     * Read with getBooleanExtra defaulting to true, so an intent without this extra opens the add
     * form.
     */
    public static final String IS_TYPE_ADD = "is_type_add";//若传入为true或缺省 为新增店员 若为false 则为编辑店员

    /** 编辑专用 */
    @Bind(R.id.ll_edit)
    View editView;
    /** 新增专用 */
    @Bind(R.id.ll_add)
    View addView;

    /** 添加时间 */
    @Bind(R.id.ll_time)
    View timeView;

    @Bind(R.id.tv_add_remind)
    View remindTv;

    @Bind(R.id.tv_account)
    EditText accountEt;

    /** 店员信息 */
    @Bind(R.id.iv_icon)
    SimpleDraweeView iconSdv;
    @Bind(R.id.tv_name)
    TextView nameTv;
    @Bind(R.id.tv_phone)
    TextView phoneTv;

    /** 店员角色 */
    @Bind(R.id.rgbtn_role)
    RadioGroup radioGroup;
    @Bind(R.id.rbtn_admin)
    RadioButton adminBtn;
    @Bind(R.id.rbtn_staff)
    RadioButton staffBtn;

    @Bind(R.id.tv_time)
    TextView timeTv;

    /**
     * Replaced in onCreate; clickView, confirmClick and editStaff all check it to choose between
     * add and edit behaviour.
     */
    boolean isAdd = true;

    /** 编辑时界面当前显示的角色是否为管理员 */
    boolean adminHeld;

    public static final String STAFF_BEAN = "staff_bean";
    /**
     * The staff user id travels in its own extra rather than inside the bean; deleteStaff and
     * editStaff send it.
     */
    public static final String STAFF_ID = "staff_id";

    String userId;
    /**
     * Set by getRoleId; addStaff and editStaff send whatever value it holds at that moment, and it
     * keeps its old value when no role matches.
     */
    String roleId;

    /**
     * Starts as an empty bean so the field is never null in add mode; edit mode replaces it with
     * the intent extra, whose phone deleteStaff and editStaff send.
     */
    ShopStaffListItemBean staffBean = new ShopStaffListItemBean();

    /**
     * The role id is refreshed before the mode check, so in add mode a click only records the
     * choice for addStaff, while in edit mode it asks for confirmation and sends the change
     * immediately.
     */
    @OnClick({R.id.rbtn_admin,R.id.rbtn_staff})
    public void clickView(View v){
        switch (v.getId()) {
            case R.id.rbtn_admin:
                getRoleId("管理员");
                //若为新增，直接点击切换，若为编辑，则需要询问
                if(isAdd)return;
                // Clicking the role already shown does nothing; adminHeld is updated before the
                // dialog opens so it already matches the newly checked button.
                if(adminHeld)return;
                adminHeld = true;
              showDialog(null, "是否确认设置店员为管理员", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel puts the radio back on staff and restores adminHeld; roleId keeps
                        // the admin id until the next getRoleId call.
                        staffBtn.setChecked(true);
                        adminHeld = false;
                        dismissDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm sends the admin role id resolved at the top of this case.
                        editStaff();
                        dismissDialog();
                    }
                },false);
                break;
            case R.id.rbtn_staff:
                getRoleId("店员");
                if(isAdd)return;
                // Mirrors the admin case: only a switch away from a shown admin role opens the
                // prompt.
                if(!adminHeld)return;
                adminHeld = false;
                showDialog(null, "是否确认取消店员管理员身份", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        // Cancel re-checks admin and restores adminHeld.
                        adminBtn.setChecked(true);
                        adminHeld = true;
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editStaff();
                        dismissDialog();
                    }
                },false);
                break;

        }
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_staff_edit);
        // Binding must follow setContentView, because the binder looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        // Gives roleId a staff default, so an add submitted without touching the radios uses the
        // staff role.
        getRoleId("店员");

        // setCompoundDrawables draws with the drawable's own bounds, so the round icon gets an
        // explicit d8-by-d8 box; each button gets its own instance so their checked states draw
        // independently.
        Drawable radio = getResources().getDrawable(R.drawable.radio_round);
        radio.setBounds(0, 0, (int) getResources().getDimension(R.dimen.d8), (int) getResources()
                .getDimension(R.dimen.d8));
        adminBtn.setCompoundDrawables(radio, null, null, null);

        Drawable radio1 = getResources().getDrawable(R.drawable.radio_round);
        radio1.setBounds(0, 0, (int) getResources().getDimension(R.dimen.d8), (int) getResources()
                .getDimension(R.dimen.d8));
        staffBtn.setCompoundDrawables(radio1, null, null, null);

        if(getIntent() != null){
            isAdd = getIntent().getBooleanExtra(IS_TYPE_ADD, true);
        }else{
            isAdd = true;
        }
        if(isAdd){//新增
            addView.setVisibility(View.VISIBLE);
            remindTv.setVisibility(View.VISIBLE);
            setTitle(getString(R.string.staff_add));
            showBottom("保  存");
        }else{//编辑
            editView.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.VISIBLE);
            // Only edit mode reads these extras; the user id is taken from its own extra, not from
            // the bean.
            userId = getIntent().getStringExtra(STAFF_ID);
            setTitle(getString(R.string.staff_info));
            showBottomSideBtn("删除店员");
            staffBean = (ShopStaffListItemBean) getIntent().getSerializableExtra(STAFF_BEAN);
            getStaffInfo(staffBean);
        }
    }

    boolean auto = false;

    /**
     * Any role name containing the substring 管理, as 管理员 does, checks admin, while an empty or
     * other name checks staff; adminHeld is then synced from the button so clickView starts from
     * the shown role.
     */
    private void getStaffInfo(ShopStaffListItemBean bean){
        nameTv.setText(bean.getStaffName());
        phoneTv.setText(bean.getPhone());
        FrescoUtil.smallSqureController(Uri.parse(bean.getStaffImageUrl()), iconSdv);
        if(!CheckUtil.isEmpty(bean.getRoleName()) && bean.getRoleName().contains("管理")){
            adminBtn.setChecked(true);
            staffBtn.setChecked(false);
        }else{
            adminBtn.setChecked(false);
            staffBtn.setChecked(true);
        }
        adminHeld = adminBtn.isChecked();
        timeTv.setText(bean.getAddTime());
    }

    /**
     * Picks the first role in the app-wide list whose name occurs inside roleName; for example,
     * 管理员 matches a role named 管理员, and also one named 管理 if that comes first. With an empty list
     * or no match, roleId is left unchanged.
     */
    private void getRoleId(String roleName) {
        List<RoleBean> roleList = SJBApplication.getInstance().getRoleList();
        if (!CheckUtil.isEmpty(roleList)) {
            for (RoleBean obj:roleList) {
                if(roleName.contains(obj.getName())) {
                    roleId = obj.getId();
                    return;
                }
            }

        }
    }


    /**
     * In add mode the account is checked for being non-empty and then for being a mobile number
     * before addStaff runs; in edit mode the button reads 删除店员 and opens a delete confirmation
     * with no cancel handler.
     */
    @Override
    public void confirmClick() {
        if(isAdd){//新增
            if(CheckUtil.isEmpty(accountEt.getText())){
                new Toastor(mContext).showSingletonToast("请输入店员商家邦账号");
                return;
            }
            // The trimmed text checked here is the same trimmed text that addStaff sends as the
            // phone.
            if(!CheckUtil.isMobileNO(accountEt.getText().toString().trim())){
                new Toastor(this).showSingletonToast("请输入正确的手机号");
                return;
            }
            addStaff();
        }else{//编辑
            showDialog(null, "是否确认删除店员", "取消", "确定", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteStaff();
                    dismissDialog();
                }
            });
        }
    }

    /**
     * Deletes by shop code, user id and the bean's phone; success flags
     * ShopStaffActivity.needRefresh and closes the screen, while failure only hides the loading
     * view after the base handler runs.
     */
    private void deleteStaff(){
        StaffReq bean = new StaffReq();
        bean.setShopCode(SJBApplication.getInstance().getShopCode());
        bean.setUserId(userId);
        bean.setPhone(staffBean.getPhone());
        showLoadingView();
        // The request runs on a new thread and the callbacks return on the main thread, where they
        // touch the loading view and show toasts.
        addSubscription(NutriuntionNewWork.getInstance().getInstance(ShopApi.class).deleteStaff(bean.toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<BaseRes>() {

                    @Override
                    public void onSuccess(BaseRes res) {
                        hideLoadingView();
                        new Toastor(mContext).showSingletonToast("删除成功");
                        ShopStaffActivity.needRefresh = true;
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
     * Sends the role change for the shown staff member and stays on this screen on success; the
     * guard stops add mode from reaching it.
     */
    private void editStaff() {
        if(isAdd)return;
        showLoadingView();
        StaffReq bean = new StaffReq();
        bean.setShopCode(SJBApplication.getInstance().getShopCode());
        bean.setUserId(userId);
        bean.setRoleId(roleId);
        bean.setPhone(staffBean.getPhone());
        addSubscription(NutriuntionNewWork.getInstance().getInstance(ShopApi.class).editStaff(bean.toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<BaseRes>() {

                    @Override
                    public void onSuccess(BaseRes res) {
                        hideLoadingView();
                        new Toastor(mContext).showSingletonToast("修改角色成功");
                        ShopStaffActivity.needRefresh = true;
                    }

                    // Flips the radio group between its first two children to undo the click, then
                    // resyncs adminHeld from adminBtn; this relies on the two role buttons being
                    // those first two children.
                    @Override
                    public void onFaile() {
                        hideLoadingView();
                        super.onFaile();
                        if(radioGroup.getCheckedRadioButtonId() == radioGroup.getChildAt(0).getId()){
                            radioGroup.check(radioGroup.getChildAt(1).getId());
                        }else{
                            radioGroup.check(radioGroup.getChildAt(0).getId());
                        }
                        adminHeld = adminBtn.isChecked();
                    }
                }));
    }

    /**
     * Adds the staff member identified by the entered phone with the current roleId; success flags
     * the list for refresh and finishes.
     */
    private void addStaff() {
        showLoadingView();
        StaffReq bean = new StaffReq();
        bean.setShopCode(SJBApplication.getInstance().getShopCode());
        bean.setRoleId(roleId);
        bean.setPhone(accountEt.getText().toString().trim());
        addSubscription(NutriuntionNewWork.getInstance().getInstance(ShopApi.class).addStaff(bean.toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<BaseRes>() {

                    @Override
                    public void onSuccess(BaseRes res) {
                        hideLoadingView();
                        new Toastor(mContext).showSingletonToast("添加店员成功");
                        ShopStaffActivity.needRefresh = true;
                        finish();
                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();
                        hideLoadingView();
                    }
                }));
    }





}
