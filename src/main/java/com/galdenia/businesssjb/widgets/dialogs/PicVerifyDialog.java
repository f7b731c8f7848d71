/*
 * Fetches a picture code from the account API, decodes its base64 string into a bitmap and shows
 * it. The user types what the image shows. Tapping the image fetches a new one; confirm rejects
 * blank input with a toast, otherwise hands the trimmed text to the host activity through
 * PicCodeListener and dismisses. setActivity and setNutriuntionNewWork must be called before show,
 * since show starts the first fetch at once with both.
 */
package com.galdenia.businesssjb.widgets.dialogs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.netbeans.resbean.PicCodeRes;
import com.galdenia.businesssjb.netserverapi.AccountApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.nutriunionlibrary.network.BaseReq;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.BitmapUtil;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PicVerifyDialog extends DialogFragment {


    @Bind(R.id.iv_pic)
    ImageView picIv;
    @Bind(R.id.et_pic)
    EditText picEt;
    @Bind(R.id.btn_confirm)
    Button comfirmBtn;
    /**
     * Cast to BaseActivity in getPicCode, so it must be one.
     */
    Activity activity;

    public void setNutriuntionNewWork(NutriuntionNewWork nutriuntionNewWork) {
        this.nutriuntionNewWork = nutriuntionNewWork;
    }

    NutriuntionNewWork nutriuntionNewWork;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @OnClick({R.id.iv_pic, R.id.btn_confirm})
    public void clickViews(View v) {
        switch (v.getId()) {
            case R.id.iv_pic:
                getPicCode();
                break;
            case R.id.btn_confirm:

                // Input is trimmed first, so whitespace alone counts as empty and no callback
                // fires.
                if (CheckUtil.isEmpty(picEt.getText().toString().trim())) {
                    new Toastor(getActivity()).showSingletonToast("请输入图形验证码");
                    return;
                }
                ((PicCodeListener) getActivity()).onPicCodeComplete(picEt.getText().toString().trim());
                dismiss();
                break;
        }
    }

    public interface PicCodeListener {
        public void onPicCodeComplete(String picCode);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_pic_verify, container);
        ButterKnife.bind(this, v);
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        // Made again by the system, the dialog has not had the setters: its host is now its
        // activity, and every caller hands in the one network.
        if (savedInstanceState != null) {
            activity = getActivity();
            nutriuntionNewWork = NutriuntionNewWork.getInstance();
        }
        return v;
    }

    /**
     * Builds the request from an empty BaseReq through the visitor API instance. It runs on a new
     * thread and delivers on the main thread, and the subscription is registered with the
     * activity.
     */
    private void getPicCode() {
        ((BaseActivity) activity).addSubscription(
                nutriuntionNewWork.getInstanceForVisitor(AccountApi.class)
                        .getPicCode(new BaseReq().toMap())
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubsribe<PicCodeRes>() {
                            @Override
                            public void onSuccess(PicCodeRes data) {

                                // After dismiss unbinds the views, picIv is null; a response
                                // arriving then is dropped.
                                if (picIv == null) {
                                    return;
                                }
                                Bitmap bitmap = BitmapUtil.base64ToBitmap(data.getPicCodeStr());
                                picIv.setImageBitmap(bitmap);
                            }
                        }));
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The fetch starts right after the show transaction, so the image appears once the
        // response arrives.
        super.show(manager, tag);
        getPicCode();
    }

    @Override
    public void dismiss() {
        // Unbinding nulls the fields, and the onSuccess guard in getPicCode checks this.
        super.dismiss();
        ButterKnife.unbind(this);
    }
}
