/*
 * Base RxJava subscriber that turns failures and server responses into toasts, so subclasses
 * handle only the success case. onError picks a message by exception type. onNext dispatches on
 * the BaseRes code: success goes to onSuccess, the two session codes clear stored credentials, and
 * the shop code calls onErrorCode. Anything else shows the server description or a generic
 * message. Subclasses implement onSuccess and may override onFaile, onErrorCode and onTest.
 */
package com.galdenia.nutriunionlibrary.network;

import android.content.Intent;
import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.galdenia.nutriunionlibrary.NUApplication;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.CrashHandler;
import com.galdenia.nutriunionlibrary.utils.LogUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;

import java.io.IOException;
import java.net.ConnectException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public abstract class BaseSubsribe<T> extends Subscriber<T> {

    private static final String TAG = "BaseSubsribe";
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Order matters here. ConnectException is an IOException, so it is tested before the
        // IOException branch to keep its own message.
        if (e instanceof HttpException) { //   HTTP错误
            new Toastor(NUApplication.getInstance().getmContext()).showSingletonToast("服务器出错，请重试！");
        } else if (e instanceof TimeoutException) {
            new Toastor(NUApplication.getInstance().getmContext()).showSingletonToast("网络连接超时，请重试！");
        } else if(e instanceof JsonParseException||e instanceof JSONException||e instanceof ParseException) {
            new Toastor(NUApplication.getInstance().getmContext()).showSingletonToast("服务器返回数据出错，请重试！");
        } else if(e instanceof ConnectException) {
            new Toastor(NUApplication.getInstance().getmContext()).showSingletonToast("网络连接出错，请重试！");
        }else if(e instanceof IOException) {
            new Toastor(NUApplication.getInstance().getmContext()).showSingletonToast("无法链接服务器，请确认网络链接正常！");
        }else {
            // Only exceptions that match none of the branches above are also passed to
            // CrashHandler.
            CrashHandler.getInstance().handleException(e);
            new Toastor(NUApplication.getInstance().getmContext()).showSingletonToast("出错了");
        }

        e.printStackTrace();
        // onFaile runs for every error type, after the stack trace is printed.
        onFaile();
    }

    @Override
    public void onNext(T t) {
        // A BaseRes with a null code is handled by its description. Values that are not a
        // BaseRes never reach onSuccess and fall through to the generic message.
        if(t!=null&&t instanceof BaseRes&&((BaseRes) t).getCode()!=null&&((BaseRes) t).getCode().equals(NetworkCode.SUCCESS_CODE)) {
            onSuccess(t);
        }else if(t!=null&&t instanceof BaseRes&&((BaseRes) t).getCode()!=null&&((BaseRes) t).getCode().equals(NetworkCode.INVALID_TGT)) {
            // An INVALID_TGT response clears both tgt and token, shows the server description and
            // broadcasts an intent with a fixed action; onFaile is not called.
            NUApplication.getInstance().setTgt("");
            NUApplication.getInstance().setToken("");
            new Toastor(NUApplication.getInstance().getmContext()).showSingletonToast(((BaseRes) t).getDesc());
            NUApplication.getInstance().getmContext().sendBroadcast(new Intent("com.galdenia.businesssjb.GoLoginListenerReceiver"));

        }else if(t!=null&&t instanceof BaseRes&&((BaseRes) t).getCode()!=null&&((BaseRes) t).getCode().equals(NetworkCode.INVALID_ACCESS_TOKEN)) {
            // An INVALID_ACCESS_TOKEN response clears only the token and keeps tgt.
            NUApplication.getInstance().setToken("");
            new Toastor(NUApplication.getInstance().getmContext()).showSingletonToast(((BaseRes) t).getDesc());

        }else if(t!=null&&t instanceof BaseRes&&((BaseRes) t).getCode()!=null&&((BaseRes) t).getCode().equals(NetworkCode.SHOP_ERROR)) {
            // SHOP_ERROR gives subclasses the onErrorCode hook before the toast, in place of
            // onFaile.
            onErrorCode();
            new Toastor(NUApplication.getInstance().getmContext()).showSingletonToast(((BaseRes) t).getDesc());
        }
        else if(t!=null&&t instanceof BaseRes&& !CheckUtil.isEmpty(((BaseRes) t).getDesc())){
            new Toastor(NUApplication.getInstance().getmContext()).showSingletonToast(((BaseRes) t).getDesc());
            onFaile();
        }
        else{
            new Toastor(NUApplication.getInstance().getmContext()).showSingletonToast("服务器返回数据出错，请重试！");
            onFaile();
            // onTest receives the unmatched value only when LogUtil.isPrint is set.
            if (LogUtil.isPrint) {
                onTest(t);
            }
        }
    }

    public abstract void onSuccess(T t);

    public void onFaile(){

    }

    /**
     * 数据请求错误后的扩展
     */
    public void onErrorCode() {
        return;
    }

    public void onTest(T t) {
    }
}
