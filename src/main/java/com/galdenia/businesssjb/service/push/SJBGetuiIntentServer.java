package com.galdenia.businesssjb.service.push;

import android.content.Context;

import com.galdenia.businesssjb.SJBApplication;
import com.igexin.sdk.GTIntentService;

/**
 * Receives the push SDK's events; keeps the client id for binding it to the server.
 */
public class SJBGetuiIntentServer extends GTIntentService {
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        SJBApplication.getInstance().setGeTuiCleinId(clientid);
    }
}
