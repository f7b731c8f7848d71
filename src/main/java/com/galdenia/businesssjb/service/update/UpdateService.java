/*
 * Runs a package download as a started service and turns away new starts while one is live.
 * startDownloadService packs the url and file name into an intent, and onStartCommand validates
 * them. download then subscribes on the io scheduler: onProgress broadcasts rising percentages,
 * and onNext streams the body into a .tmp file that is renamed to its final name. The downloading
 * subscription marks the service busy; finishDownload or onDestroy clears it, and the service then
 * stops.
 */
package com.galdenia.businesssjb.service.update;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.galdenia.businesssjb.netserverapi.UpdateApi;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.businesssjb.utils.NutriuntionFileUrl;
import com.galdenia.nutriunionlibrary.network.impl.DownloadListener;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.LogUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Downloads the update package into NutriuntionFileUrl.DOWNLOAD_FILE and reports through the
 * broadcast ACTION_DOWNLOAD with the int extra EXTRA_PROGRESS (read by UpdateActivity):
 * 1 to 99 while downloading, then 100 and PROGRESS_INSTALL (102) once the file is complete,
 * or PROGRESS_FAILED (101) when the download fails.
 */
public class UpdateService extends Service {

    private static final String TAG = "UpdateService";

    public static final String ACTION_DOWNLOAD = "com.galdenia.businesssjb.service.update.download";
    public static final String EXTRA_PROGRESS = "apk_downlaod_progress";
    public static final int PROGRESS_DONE = 100;
    public static final int PROGRESS_FAILED = 101;
    public static final int PROGRESS_INSTALL = 102;

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_FILE_NAME = "file_name";

    /**
     * Subscription of the running download. onStartCommand reads it on the main thread, while
     * finishDownload clears it from the io thread.
     */
    private Subscription downloading;
    private int lastProgress = 0;

    /**
     * Starts downloading url into DOWNLOAD_FILE/fileName. A second call while a download runs
     * is ignored.
     */
    public static void startDownloadService(Activity activity, String url, String fileName) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, UpdateService.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_FILE_NAME, fileName);
        activity.startService(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // No intent means no url, so nothing starts; the service stops unless a download is still
        // live.
        if (intent == null) {
            stopSelfIfIdle();
            return START_NOT_STICKY;
        }
        String url = intent.getStringExtra(EXTRA_URL);
        String fileName = intent.getStringExtra(EXTRA_FILE_NAME);
        // Checked before the url, so any start during a download only shows the busy toast and
        // broadcasts no PROGRESS_FAILED over the running one.
        if (downloading != null && !downloading.isUnsubscribed()) {
            new Toastor(this).showSingletonToast("正在下载中,请稍候...");
            return START_NOT_STICKY;
        }
        if (CheckUtil.isEmpty(url) || CheckUtil.isEmpty(fileName)) {
            new Toastor(this).showSingletonToast("下载地址有误");
            sendProgress(PROGRESS_FAILED);
            stopSelfIfIdle();
            return START_NOT_STICKY;
        }
        download(url, fileName);
        // With START_NOT_STICKY, the system does not recreate the service if the process is
        // killed, so an interrupted download is not resumed.
        return START_NOT_STICKY;
    }

    private void download(String url, String fileName) {
        final File dir = new File(NutriuntionFileUrl.DOWNLOAD_FILE);
        final File target = new File(dir, fileName);
        final File temp = new File(dir, fileName + ".tmp");
        lastProgress = 0;
        DownloadListener listener = new DownloadListener() {
            @Override
            public void onProgress(long bytesRead, long contentLength, boolean done) {
                // An unknown length (0 or -1) sends no percentages; the receiver then sees nothing
                // until 100 and 102, or 101.
                if (contentLength <= 0) {
                    return;
                }
                // 100 is only sent once the file is written completely.
                int progress = (int) Math.min(99, bytesRead * 100 / contentLength);
                // Example: 3,500,000 of 7,000,000 bytes gives 50. A later callback still at 50
                // sends nothing, and 7,000,000 of 7,000,000 is capped at 99.
                if (progress > lastProgress) {
                    lastProgress = progress;
                    sendProgress(progress);
                }
            }
        };
        // observeOn(Schedulers.io()) delivers the body off the main thread, where writeFile's
        // blocking reads and writes run.
        downloading = NutriuntionNewWork.getInstance().getInstanceDownload(UpdateApi.class, listener)
                .download(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "download failed: " + e);
                        // Only the partial .tmp is removed; a package left at the target name by
                        // an earlier download stays.
                        temp.delete();
                        sendProgress(PROGRESS_FAILED);
                        finishDownload();
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            writeFile(body, dir, temp, target);
                            // DONE then INSTALL are sent after the rename, so the package sits at
                            // its final name when 102 arrives.
                            sendProgress(PROGRESS_DONE);
                            sendProgress(PROGRESS_INSTALL);
                        } catch (IOException e) {
                            LogUtil.e(TAG, "saving " + target + " failed: " + e);
                            temp.delete();
                            sendProgress(PROGRESS_FAILED);
                        } finally {
                            body.close();
                        }
                        // Reached after success and after an IOException alike; it clears
                        // downloading so a later start is accepted.
                        finishDownload();
                    }
                });
    }

    /**
     * Writes to a temporary file first, so an interrupted download never leaves a partial
     * package under the final name.
     */
    private void writeFile(ResponseBody body, File dir, File temp, File target) throws IOException {
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = body.byteStream();
            out = new FileOutputStream(temp);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
        // renameTo's behaviour with an existing destination is platform-dependent, so the old
        // package is deleted first.
        if (target.exists() && !target.delete()) {
            throw new IOException("cannot replace " + target);
        }
        if (!temp.renameTo(target)) {
            throw new IOException("cannot rename " + temp + " to " + target);
        }
    }

    private void sendProgress(int progress) {
        Intent intent = new Intent(ACTION_DOWNLOAD);
        intent.setPackage(getPackageName());
        intent.putExtra(EXTRA_PROGRESS, progress);
        sendBroadcast(intent);
    }

    /**
     * Called from the io thread; stopSelf() with no start id stops the service however many starts
     * it received.
     */
    private synchronized void finishDownload() {
        downloading = null;
        stopSelf();
    }

    /**
     * Used by the early exits, so a rejected start does not stop a download that is still running.
     */
    private void stopSelfIfIdle() {
        if (downloading == null || downloading.isUnsubscribed()) {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        // Stopping the service mid-download cancels the stream here. onError is not called then,
        // so no PROGRESS_FAILED is broadcast.
        if (downloading != null && !downloading.isUnsubscribed()) {
            downloading.unsubscribe();
        }
        downloading = null;
        super.onDestroy();
    }
}
