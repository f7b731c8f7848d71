/*
 * Rx error action that ignores the type of the throwable and shows one short retry toast through
 * the application context.
 */
package com.galdenia.nutriunionlibrary.network;

import android.widget.Toast;

import com.galdenia.nutriunionlibrary.NUApplication;

import rx.functions.Action1;

public class BaseResErrorSubsribe implements Action1<Throwable> {

        @Override
        public void call(Throwable throwable) {
            Toast.makeText(NUApplication.getInstance().getmContext(),"请求服务器失败,请重试...",Toast.LENGTH_SHORT).show();
        }
    }
