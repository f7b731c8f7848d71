/*
 * Holds one share payload (title, text, content, link and image) and a PlatformActionListener, and
 * offers two share targets plus cancel. The payload lives only in plain fields, so it must be set
 * through the setters or Build before the dialog is shown. clickView passes every field unchanged
 * to WXEntryActivity.share, with platform name "Wechat" or "WechatMoments", then closes the
 * dialog. Cancel only closes it.
 */
package com.galdenia.businesssjb.widgets.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.PlatformActionListener;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.wxapi.WXEntryActivity;

/**
 * 分享弹窗
 */
public class ShareDialog extends DialogFragment {
    String title;
    String textContext;
    String content;
    String httpUrl;
    String image;

    PlatformActionListener onShareBackListener;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTextContext(String textContext) {
        this.textContext = textContext;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setOnShareBackListener(PlatformActionListener onShareBackListener) {
        this.onShareBackListener = onShareBackListener;
    }

    /**
     * Build is an instance method that fills and returns a new ShareDialog; the receiver's own
     * fields are not changed, so the caller must show the returned object.
     */
    public ShareDialog Build(String title,String textContext,String content,String httpUrl,String image,PlatformActionListener onShareBackListener){
        ShareDialog dialog = new ShareDialog();
        dialog.setTitle(title);
        dialog.setTextContext(textContext);
        dialog.setContent(content);
        dialog.setHttpUrl(httpUrl);
        dialog.setImage(image);
        dialog.setOnShareBackListener(onShareBackListener);
        return dialog;
    }

    /**
     * Dispatches on the clicked view's id; an id outside these three cases does nothing.
     */
    @OnClick({R.id.ll_wechat, R.id.ll_friend,R.id.btn_cancel})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ll_wechat:
                // getContext() is read before dismiss(), while the fragment is still attached.
                WXEntryActivity.share("Wechat",getContext(),title,textContext,content,httpUrl,image,onShareBackListener);
                dismiss();
                break;
            case R.id.ll_friend:
                WXEntryActivity.share("WechatMoments",getContext(),title,textContext,content,httpUrl,image,onShareBackListener);
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container);
        // Binding runs before the restore check below, so the dismiss() call there has bindings to
        // release.
        ButterKnife.bind(this, view);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Made again by the system, the dialog has lost the payload and listener that were set on
        // it, so it closes rather than share nothing.
        if (savedInstanceState != null) {
            dismiss();
        }
        return view;
    }

    @Override
    public void dismiss() {
        // Every close through this method, whether after a share, a cancel or a restore, also
        // releases the ButterKnife bindings made in onCreateView.
        super.dismiss();
        ButterKnife.unbind(this);
    }
}
