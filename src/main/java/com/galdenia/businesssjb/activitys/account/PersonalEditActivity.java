/*
 * Edits the signed-in staff member's avatar, name and sex, starting from the values held by the
 * application singleton. A tap on the avatar opens a crop picker, and its result path is kept in
 * fileUrl and shown as a preview. The bottom save button takes one of two routes. If a new image
 * was chosen, it is uploaded first through the base class's upImage and then upImageSuccess.
 * Otherwise editPerson runs directly with the current avatar URL. Once the server accepts the
 * edit, the new values are written back to the singleton, the home tab is flagged to refresh, and
 * the screen closes.
 */
package com.galdenia.businesssjb.activitys.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.activitys.NavigationTabActivity;
import com.galdenia.businesssjb.activitys.shop.ShopBaseActivity;
import com.galdenia.businesssjb.netbeans.reqbean.StaffReq;
import com.galdenia.businesssjb.netbeans.resbean.UploadRes;
import com.galdenia.businesssjb.netserverapi.ShopApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.nutriunionlibrary.network.BaseRes;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.BitmapUtil;
import com.galdenia.nutriunionlibrary.utils.DisplayUtil;
import com.galdenia.nutriunionlibrary.utils.FrescoUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.widgets.imagecamera.cutout.views.CutoutChoosePhotoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p/>
 * 个人资料修改
 */
public class PersonalEditActivity extends ShopBaseActivity{




    @Bind(R.id.sdv_icon)
    SimpleDraweeView iconSdv;
    @Bind(R.id.et_name)
    EditText nameEt;
    @Bind(R.id.rgbtn_sex)
    RadioGroup sexRgbtn;


    /**
     * Sex code sent to the server: 1 when the first radio button is checked, 2 otherwise. The
     * check listener and setDate keep it in step with the radio group.
     */
    int sex = 1;
    /**
     * Local path of the cropped avatar. When it is empty or null, saving skips the upload and
     * keeps the current avatar URL.
     */
    String fileUrl;

    /**
     * Avatar URL sent with the edit. It starts as the stored avatar and is replaced by the
     * uploaded image's URL after a successful upload.
     */
    String avatarUrl = "";

    @OnClick({R.id.sdv_icon})
    public void clickView(View view){
        switch (view.getId()){
            case R.id.sdv_icon:
                // Asks the picker for an 800 by 800 crop; the outcome comes back through
                // onActivityResult.
                CutoutChoosePhotoActivity.startUpActivity(PersonalEditActivity.this,800,800);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_edit);
        ButterKnife.bind(this);
        setTitle("个人信息");
        showBottom("保  存");
        // The form is filled before the listener is attached, so the initial check does not reach
        // the listener; setDate sets sex itself.
        setDate();
        sexRgbtn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the first child counts as sex 1. Any other checked id, including -1 after
                // the group is cleared, gives 2.
                if(checkedId == sexRgbtn.getChildAt(0).getId()){
                    sex = 1;
                } else {
                    sex = 2;
                }
            }
        });
    }

    /**
     * 设置数据
     */
    private void setDate(){
        avatarUrl = SJBApplication.getInstance().getAvatar();
        FrescoUtil.smallSqureController(Uri.parse(SJBApplication.getInstance().getAvatar()),iconSdv);
        nameEt.setText(SJBApplication.getInstance().getName());
        // A stored gender of "1" checks the first button and leaves sex at its default of 1. Any
        // other value checks the second button and sets sex to 2.
        if(SJBApplication.getInstance().getGender().equalsIgnoreCase("1")){
            sexRgbtn.check(sexRgbtn.getChildAt(0).getId());
        } else {
            sexRgbtn.check(sexRgbtn.getChildAt(1).getId());
            sex = 2;
        }
    }


    @Override
    public void confirmClick() {
        super.confirmClick();
        saveDate();
    }

    @Override
    public void upImageFail() {
        super.upImageFail();
    }

    @Override
    public void upImageSuccess(UploadRes res) {
        super.upImageSuccess(res);
        // Takes the first returned URL, which matches the single image uploaded in saveDate.
        avatarUrl  = res.getImgUrl().get(0);
        editPerson();
    }

    /**
     * 保存数据
     */
    private void saveDate(){
        showLoadingView();
        // With a new crop, the file is Base64-encoded as the single list entry and uploaded. In
        // that case editPerson runs later from upImageSuccess rather than here.
        if(!TextUtils.isEmpty(fileUrl)){
            List<String> strings = new ArrayList<>();
            strings.add( BitmapUtil.bitmapToBase64Default(fileUrl));
            upImage(strings);
        } else {
            editPerson();
        }
    }

    /**
     * 修改个人信息
     */
    private void editPerson(){
        StaffReq req = new StaffReq();
        req.setSex(sex);
        req.setStaffImgUrl(avatarUrl);
        req.setStaffName(nameEt.getText().toString());
        showLoadingView();
        addSubscription(NutriuntionNewWork.getInstance().getInstance(ShopApi.class).editPersonal(req.toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<BaseRes>(){
                    @Override
                    public void onSuccess(BaseRes res) {
                        // Stores the same values that were just sent, so later reads from the
                        // singleton reflect the edit.
                        hideLoadingView();
                        //重新赋值
                        SJBApplication.getInstance().setName(nameEt.getText().toString());
                        SJBApplication.getInstance().setAvatar(avatarUrl);
                        // Gender is stored as text; for example, sex 2 becomes "2", the same form
                        // that setDate compares against "1".
                        SJBApplication.getInstance().setGender(""+sex);
                        new Toastor(mContext).showSingletonToast("修改个人资料成功");
                        //发起reFresh
                        NavigationTabActivity.homeRefresh = true;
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results belonging to the crop picker are handled here; other results go only to the
        // base class call above.
        if(CutoutChoosePhotoActivity.checkOnActivityResult(requestCode,resultCode, data)){
            fileUrl = CutoutChoosePhotoActivity.getCutOutFileUrl(requestCode,resultCode, data);
            // An empty path leaves fileUrl empty, so the next save sends no upload.
            if(TextUtils.isEmpty(fileUrl)){
                return;
            }
            // Shows the local file, resized to the screen size, before any upload happens.
            iconSdv.setController(FrescoUtil.createResizeDraweeController(
                    Uri.fromFile(new File(fileUrl)), iconSdv,
                    DisplayUtil.getScreenWidth(this), DisplayUtil.getScreenHeight(this)));
        }
    }
}
