/*
 * Shows an update prompt whose message, force flag and download URL come from the fragment
 * arguments under "updateMessage", "forceUpdate" and "url". Those arguments must be set before the
 * dialog is shown. Confirm starts UpdateService to download the file as "sjb.apk" and closes the
 * dialog. Cancel closes it too, and when the update is forced it first sends the exit broadcast.
 */
package com.galdenia.businesssjb.widgets.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.service.update.UpdateService;

/**
 * 提醒更新的窗口
 */
public class UpdateDialog extends DialogFragment{
    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.tv_remind)
    TextView remindTv;

    /**
     * These hold their defaults, false and empty, until onCreateView copies the arguments in.
     */
    boolean forceUpdate = false;
    String url = "";

    @OnClick({R.id.btn_confirm,R.id.btn_cancel})
    public void clickBtn(View v){
        switch (v.getId()){
            case R.id.btn_confirm:
                goToDownload();
                break;
            case R.id.btn_cancel:
                //如果是强制性进行的更新   点击时要进行软件退出
                if(forceUpdate){
                    // The action is the app's package name followed by ".ExitListenerReceiver", so
                    // only receivers registered for that exact action hear it.
                    Intent intent = new Intent(getActivity().getPackageName()+".ExitListenerReceiver");;
                    getActivity().sendBroadcast(intent);
                }
                dismiss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Drops the title bar before the layout is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialog_update, container);
        ButterKnife.bind(this,rootView);
        titleTv.setText(R.string.newUpdateAvailable);
        remindTv.setText(getArguments().getString("updateMessage"));
        // If the key is missing the value is false, so the update counts as optional and cancel
        // only closes the dialog.
        forceUpdate = getArguments().getBoolean("forceUpdate",false);
        url = getArguments().getString("url");
        //不允许通过返回键或点击外部取消弹窗
        setCancelable(false);
        return rootView;
    }

    /**
     * 开启下载服务下载新的APK下载包
     */
    private void goToDownload() {
        // The download is always saved under the same file name, "sjb.apk", whatever the URL.
        UpdateService.startDownloadService(getActivity(), url, "sjb.apk");
        dismiss();
    }
}
