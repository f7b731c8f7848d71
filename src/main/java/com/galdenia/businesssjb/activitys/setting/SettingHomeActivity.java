/*
 * Shows the settings screen and handles its rows. Account and message settings open other screens,
 * clear cache deletes the app's cache and files directories after a confirm dialog, about opens a
 * web page, and update hands off to the inherited getUpdate. Logging out starts in confirmClick,
 * which queues three requests on logoutQueue: unbinding the push client id, uploading the
 * statistics cached in the statistics_info preferences, and then the logout call. Only a
 * successful logout clears the stored account, opens the login screen in a fresh task and closes
 * this screen. All three requests report back on the main thread.
 */
package com.galdenia.businesssjb.activitys.setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.activitys.NavigationTabActivity;
import com.galdenia.businesssjb.activitys.UpdateActivity;
import com.galdenia.businesssjb.activitys.WebViewActivity;
import com.galdenia.businesssjb.activitys.account.LoginAndRegistActivity;
import com.galdenia.businesssjb.netbeans.StatisticsBean;
import com.galdenia.businesssjb.netbeans.reqbean.MessageBindingReq;
import com.galdenia.businesssjb.netbeans.reqbean.StatisticsReq;
import com.galdenia.businesssjb.netserverapi.AccountApi;
import com.galdenia.businesssjb.netserverapi.MessageApi;
import com.galdenia.businesssjb.netserverapi.UpdateApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.utils.NutriuntionFileUrl;
import com.galdenia.businesssjb.utils.StatisticsUtil;
import com.galdenia.nutriunionlibrary.network.BaseReq;
import com.galdenia.nutriunionlibrary.network.BaseRes;
import com.galdenia.nutriunionlibrary.network.BaseSubsribe;
import com.galdenia.nutriunionlibrary.utils.FileUtil;
import com.galdenia.nutriunionlibrary.utils.LogUtil;
import com.galdenia.nutriunionlibrary.utils.SPUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;
import com.galdenia.nutriunionlibrary.utils.ViewUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.Scheduler;
import rx.schedulers.Schedulers;

public class SettingHomeActivity extends UpdateActivity {
    /**
     * Set by the ViewBinder during ButterKnife.bind in onCreate and set back to null by its
     * unbind, so it is usable only in between.
     */
    @Bind(R.id.tv_versionName)
    TextView versionName;
    /** Runs the logout's requests one after another, in the order they are made. */
    private final Scheduler logoutQueue = Schedulers.from(Executors.newSingleThreadExecutor());

    /**
     * Handles all five rows by id, the same ids the ViewBinder wires. Each branch first records a
     * statistics event with its own code and then acts.
     */
    @OnClick({R.id.view_account, R.id.view_msg, R.id.view_clear, R.id.view_about, R.id.view_update})
    public void clickView(View view) {

        //防止连点两次
        if (ViewUtil.isFastDoubleClick()) {
            // When ViewUtil.isFastDoubleClick reports a rapid repeat, the tap is dropped before
            // any event is recorded or any screen or dialog is opened.
            return;
        }

        switch (view.getId()) {
            // 账户设置
            case R.id.view_account:
                new StatisticsUtil(mContext, "011001", "");
                startActivity(new Intent(mContext, AccountSettingActivity.class));
                break;
            // 消息设置
            case R.id.view_msg:
                new StatisticsUtil(mContext, "011002", "");
                startActivity(new Intent(mContext, MsgSettingActivity.class));
                break;
            // 清除缓存
            case R.id.view_clear:
                new StatisticsUtil(mContext, "011003", "");
                // Nothing is deleted until the user confirms. The negative button has a null
                // listener, so it only closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确认清除应用缓存信息?");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Deleting starts from this dialog's show listener, so the spinner is
                        // already on screen when the work begins.
                        final ProgressDialog progressDialog = new ProgressDialog(SettingHomeActivity.this);
                        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        progressDialog.setMessage("正在处理");
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        // 处理中屏蔽返回键
                        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog,
                                                 int keyCode, KeyEvent event) {

                                // Returning true consumes the first back-key event, which keeps
                                // the dialog up while files are deleted; other keys pass through.
                                return keyCode == KeyEvent.KEYCODE_BACK
                                        && event.getRepeatCount() == 0;
                            }
                        });
                        progressDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {

                                String[] fileUrls = {
                                        NutriuntionFileUrl.CACHE_FILE,
                                        NutriuntionFileUrl.FRESCO_SMALL_IMAGE_CACHE,
                                        NutriuntionFileUrl.FRESCO_NOMMON_IMAGE_CACHE,
                                        NutriuntionFileUrl.CAMERA_PHOTOS,
                                        NutriuntionFileUrl.DOWNLOAD_FILE,
                                        NutriuntionFileUrl.CUT_CAMERA_PHOTOS
                                };

                                // Only the app's internal cache and files directories are emptied.
                                // The directories themselves stay, because only their children are
                                // passed to deleteFolderFile.
                                List<File> fileList = new ArrayList<File>();
                                fileList.add(getCacheDir());
                                fileList.add(getFilesDir());

                                // Everything runs on the main thread. onNext is called once for
                                // the cache directory and once for the files directory, in that
                                // order, and then onCompleted runs. Because subscribe wraps the
                                // subscriber, an exception thrown during deletion goes to onError
                                // instead, and both paths dismiss the dialog.
                                Observable.from(fileList)
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<File>() {
                                            @Override
                                            public void onCompleted() {

                                                progressDialog.dismiss();

                                                // Reached only after both directories have been
                                                // processed without an exception.
                                                new Toastor(SettingHomeActivity.this).showSingletonToast("清除缓存成功");
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                                progressDialog.dismiss();
                                                new Toastor(SettingHomeActivity.this).showSingletonToast("清除失败");
                                            }

                                            @Override
                                            public void onNext(File file) {
                                                // A File that is not a directory, or that does not
                                                // exist, is skipped without error.
                                                if(file.isDirectory()) {
                                                    // Listed once: each entry is deleted as it goes.
                                                    for (File f : file.listFiles()) {
                                                        FileUtil.deleteFolderFile(f.getPath(), true);
                                                        LogUtil.d("SettingHomeActivity",  "onNext: " + f.getName());
                                                        progressDialog.setMessage("正在删除," + f.getName());
                                                        // Both WebView databases are deleted on every pass
                                                        // through the loop, once per entry. After the first
                                                        // pass, deleteDatabase just returns false because
                                                        // the file is already gone.
                                                        SettingHomeActivity.this.deleteDatabase("webview.db");
                                                        SettingHomeActivity.this.deleteDatabase("webviewCache.db");
                                                    }
                                                }
                                            }
                                        });
                            }
                        });
                        progressDialog.show();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
                break;
            // 关于我们
            case R.id.view_about:
                new StatisticsUtil(mContext, "011004", "");
                WebViewActivity.startWebViewActivity(this, SJBApplication.getInstance().getServerUrl().replaceFirst("/*$", "") + "/html/about.html");
                break;
            // 版本更新
            case R.id.view_update:
                new StatisticsUtil(mContext, "011005", "");
                getUpdate("0");
                break;
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_home);

        // Must follow setContentView, because the binder looks up required views in the inflated
        // layout and fails if any is missing.
        ButterKnife.bind(this);

        setTitle("设 置");

        // Depends on the bind above. The label reads v followed by the application's version name.
        versionName.setText("v" + SJBApplication.getInstance().getVerName());

        showBottom("退出登录");
    }

    /**
     * Order matters. The push unbind and the statistics upload are sent while the session is still
     * valid, then logout follows: logoutQueue sends them in this order.
     */
    @Override
    public void confirmClick() {
        //退出登录
        new StatisticsUtil(mContext, "011006", "");
        super.confirmClick();

        // The loading view stays up until loginOut's callback hides it, on success or on failure.
        showLoadingView();
        // unBindPush and the upload only queue their requests and return at once; the network work
        // runs on logoutQueue's thread.
        unBindPush();

        // 退出前，把统计信息全部上报
        StatisticsUtil.clearList = true;
        // getStatistics runs here on the main thread, so the upload carries whatever was stored at
        // this moment.
        upStatistics(mContext,getStatistics(mContext));   //这个是将缓存的数据上报，而不是内存的

       loginOut();
    }

    /**
     * Sends the logout with a plain new BaseReq, queued on logoutQueue behind the two earlier
     * requests. The subscription is handed to addSubscription.
     */
    private void loginOut() {
        addSubscription(NutriuntionNewWork.getInstance().getInstance(AccountApi.class)
                .loginOut(new BaseReq().toMap())
                .subscribeOn(logoutQueue)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes o) {

                        hideLoadingView();
                        // Local account data is cleared only after the server accepts the logout.
                        // On failure it stays, and the user remains signed in.
                        SPUtil.clear("account_info", mContext);
                        NavigationTabActivity.homeRefresh = true;
                        // CLEAR_TASK together with NEW_TASK removes every activity in the task
                        // before the login screen starts, so Back cannot return to the logged-in
                        // screens.
                        startActivity(new Intent(mContext, LoginAndRegistActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        finish();
                    }

                    @Override
                    public void onFaile() {
                        super.onFaile();

                        hideLoadingView();
                        // Failure leaves the user on this screen with the account kept, so logout
                        // can be tried again.
                        new Toastor(SettingHomeActivity.this).showToast("退出登录失败,请重试");
                    }
                })
        );
    }

    private void unBindPush() {
        // Unbinds this device's push client id, which is taken from the push SDK and sent together
        // with the platform string android.
        String cid = PushManager.getInstance().getClientid(this);
        MessageBindingReq req = new MessageBindingReq(cid, "android");

        addSubscription(NutriuntionNewWork.getInstance().getInstance(MessageApi.class)
                .unBindingCleinID(req.toMap())
                .subscribeOn(logoutQueue)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<BaseRes>() {

                               // The result is ignored either way, and loginOut is queued
                               // independently, so logout goes ahead whether or not the unbind
                               // succeeded.
                               @Override
                               public void onSuccess(BaseRes o) {
                               }

                               @Override
                               public void onFaile() {

                                   super.onFaile();
                               }
                           }
                )
        );
    }

    // 退出前上报统计信息
    private void upStatistics(final Context context, List<StatisticsBean> list) {
        // The shop code comes from the application object. The statistics go in as one JSON string
        // serialised from list.
        StatisticsReq req = new StatisticsReq();
        req.setShopCode(SJBApplication.getInstance().getShopCode());
        // list2 is a separate copy, so clearing it in the callbacks never changes the list passed
        // in.
        final List<StatisticsBean> list2 = new ArrayList<>();
        list2.addAll(list);
        req.setList(new Gson().toJson(list).toString());
        NutriuntionNewWork.getInstance().getInstance(UpdateApi.class)
                .upStatistics(req.toMap())
                .subscribeOn(logoutQueue)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubsribe<BaseRes>() {
                    @Override
                    public void onSuccess(BaseRes o) {
                        list2.clear();
                    }

                    // Per the Rx contract, this runs only if the request ends without an error.
                    // The stored statistics are read into list2 and cleared at once, so
                    // putStatistics always writes an empty list, saved as the JSON []. After a
                    // failed upload the stored statistics are left as they were.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        list2.addAll(getStatistics(mContext));
                        list2.clear();

                        putStatistics(context,list2);
                    }
                });
    }

    /**
     * Uses the statistics_info file and its statistics_bean key, the same pair getStatistics
     * reads. commit writes synchronously before returning, and its boolean result is not checked.
     */
    private void putStatistics(Context context, List<StatisticsBean> list) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("statistics_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("statistics_bean", new Gson().toJson(list).toString());
        editor.commit();
    }

    /**
     * When the key is absent, getString yields null and Gson returns null for null input. Callers
     * therefore get null, not an empty list, if nothing has been stored yet.
     */
    private List<StatisticsBean> getStatistics(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("statistics_info", Context.MODE_PRIVATE);
        return new Gson().fromJson(sharedPreferences.getString("statistics_bean", null), new TypeToken<List<StatisticsBean>>(){}.getType());
    }
}
