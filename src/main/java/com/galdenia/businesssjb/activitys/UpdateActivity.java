/*
 * Asks the server whether a newer app build exists, offers it in a dialog, and follows the
 * download through broadcasts until the package is checked and installed. getUpdate sends the
 * request and, on a positive answer, stores the force flag and opens UpdateDialog with the
 * description, URL and flag. A receiver registered in onCreate and removed in onDestroy listens
 * for progress broadcasts and drives a horizontal progress dialog. On the install code it compares
 * the downloaded file's signature with the installed app's before handing the file to the
 * installer, and after a forced update it also sends an exit broadcast.
 */
package com.galdenia.businesssjb.activitys;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.businesssjb.netbeans.reqbean.UpdateReq;
import com.galdenia.businesssjb.netbeans.resbean.UpdateRes;
import com.galdenia.businesssjb.netserverapi.UpdateApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.service.update.UpdateService;
import com.galdenia.businesssjb.utils.NutriuntionFileUrl;
import com.galdenia.businesssjb.widgets.dialogs.UpdateDialog;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.AppUtil;
import com.galdenia.nutriunionlibrary.utils.LogUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;

import java.io.File;
import java.util.Arrays;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateActivity extends BaseActivity {
    Subscription update;

    /**
     * Set from the last response that allowed an update, and read only after install to decide
     * whether to send the exit broadcast.
     */
    private boolean forceUpdate=false;
    /**
     * Created together with the activity, so it is never null and onDestroy always unregisters it.
     */
    private DownLoadReceiver downloadReceiver=new DownLoadReceiver();
    /**
     * Created lazily on the first nonzero progress broadcast and reused after that.
     */
    private android.app.ProgressDialog mypDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered before the base class setup and unregistered in onDestroy, so it listens for
        // the whole life of the activity.
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("com.galdenia.businesssjb.service.update.download");
        registerReceiver(downloadReceiver,intentFilter);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if(downloadReceiver!=null){
            unregisterReceiver(downloadReceiver);
        }
        super.onDestroy();
    }


    /**
     * Not cancelable, so the user cannot close it while a download is running. Progress is on a 0
     * to 100 scale.
     */
    private void setMypDialog() {
        mypDialog = new ProgressDialog(mContext);
        mypDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mypDialog.setTitle("温馨提示");
        mypDialog.setMessage("正在下载中,请稍候...");
        mypDialog.setMax(100);
        mypDialog.setProgressDrawable(getResources().getDrawable(R.drawable.ic_progress));
        mypDialog.setIndeterminate(false);
        mypDialog.setCancelable(false);
        mypDialog.show();
    }

    /**
     * Returns true only when the archive parses, carries at least one signature, has this app's
     * package name, and its signature array equals the installed one element by element and in the
     * same order. A failed package lookup yields false.
     */
    private boolean isSignedAsThisApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void showDialog(String updateMessage, String downUrl, boolean forceUpdate){
        UpdateDialog updateFragment=new UpdateDialog();
        Bundle bundle=new Bundle();
        bundle.putString("updateMessage",updateMessage);
        bundle.putString("url",downUrl);
        bundle.putBoolean("forceUpdate",forceUpdate);
        updateFragment.setArguments(bundle);
        // Skipped while the activity is finishing, so the fragment is not shown on a closing
        // screen.
        if(!isFinishing()){
            updateFragment.show(getSupportFragmentManager(),"update");
        }


    }
    /**
     * Type "0" marks a check the user asked for. Only then is the loading view shown and a toast
     * given when no newer version exists; other types stay silent when nothing is available.
     */
    public void getUpdate(final String type) {
        if("0".equalsIgnoreCase(type))
        showLoadingView();
        UpdateReq updateReq=new UpdateReq();
        updateReq.setType(type);
        updateReq.setShopCode(SJBApplication.getInstance().getShopCode());
        // The one-element array lets the callback reach the handle, which is assigned only after
        // subscribe returns and may later be replaced in the field by another call.
        final Subscription[] request = new Subscription[1];
        update = NutriuntionNewWork.getInstance().getInstanceForVisitor(UpdateApi.class).getUpdate(updateReq.toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<UpdateRes>() {
                    @Override
                    public void onSuccess(UpdateRes response) {
                        // Called in every case, even for silent checks that never showed the
                        // loading view.
                        hideLoadingView();

                        // Only a response that allows an update opens the dialog; the force flag
                        // is kept for the install step in the receiver.
                        if(response.isCanUpdate()) {
                            forceUpdate=response.isForceUpdate();
                            showDialog(response.getUpdateDesc(),response.getDownloadUrl(),response.isForceUpdate());
                        }else {
                            if("0".equalsIgnoreCase(type)) {
                                new Toastor(mContext).showSingletonToast("当前已是最新版本");
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Drops the finished request from the composite and clears the field if it
                        // still holds this request, so a later call starts with no leftover handle.
                        getCompositeSubscription().remove(request[0]);
                        if (UpdateActivity.this.update == request[0]) {
                            update = null;
                        }
                    }
                });
        request[0] = update;
        // Added to the base class's composite, which onCompleted removes it from again.
        addSubscription(update);
    }


    /**
     * Reacts only to nonzero values of the progress extra; a missing extra also reads as 0 and is
     * ignored. Every nonzero value updates the dialog, and three UpdateService codes also close
     * it.
     */
    public class DownLoadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getIntExtra("apk_downlaod_progress",0)!=0){
                LogUtil.i(TAG,"APK_DOWNLOAD_PROGRESS"+"==>"+intent.getIntExtra("apk_downlaod_progress",0));
                // Makes sure the dialog exists and is visible before the progress is set, for
                // example after an earlier terminal code dismissed it.
                if(mypDialog==null){
                    setMypDialog();
                }
                if(!mypDialog.isShowing())
                mypDialog.show();
                mypDialog.setProgress(intent.getIntExtra("apk_downlaod_progress",0));
                if(intent.getIntExtra("apk_downlaod_progress",0)==UpdateService.PROGRESS_DONE){
                    if(mypDialog!=null&&mypDialog.isShowing()){
                        mypDialog.dismiss();
                    }
                }
                // PROGRESS_FAILED only closes the dialog. PROGRESS_INSTALL closes it and then
                // verifies and installs the package.
                if(intent.getIntExtra("apk_downlaod_progress",0)==UpdateService.PROGRESS_FAILED){
                    if(mypDialog!=null&&mypDialog.isShowing()){
                        mypDialog.dismiss();
                    }
                }
                if(intent.getIntExtra("apk_downlaod_progress",0)==UpdateService.PROGRESS_INSTALL){
                    if(mypDialog!=null&& mypDialog.isShowing()){
                        mypDialog.dismiss();
                    // The package is read from the fixed name sjb.apk under
                    // NutriuntionFileUrl.DOWNLOAD_FILE.
                    File apkFile=new File(NutriuntionFileUrl.DOWNLOAD_FILE+"/sjb.apk");
                    // A file that fails the signature check is not installed, and no exit
                    // broadcast is sent.
                    if(!isSignedAsThisApp(apkFile)){
                        new Toastor(mContext).showSingletonToast("安装包校验失败");
                        return;
                    }
                    AppUtil.install(UpdateActivity.this,apkFile);

                    // For a forced update, a broadcast whose action is the package name plus
                    // ".ExitListenerReceiver" follows the install request.
                    if(forceUpdate){
                        Intent intent2=new Intent(getPackageName()+".ExitListenerReceiver");
                        sendBroadcast(intent2);
                    }
                    }
                }


            }
        }
    }
}
