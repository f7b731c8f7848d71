/*
 * Stand-in for Baidu's location SDK (the phone's location service: radios, GPS and Baidu's servers).
 * start() reports the city that the setting names: the system property "location.city" (for example
 * -Dlocation.city=广州市). Without it the fix fails with TypeCriteriaException, as on a phone that
 * cannot locate itself.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String city = System.getProperty("location.city");
                BDLocation location = new BDLocation(city == null ? BDLocation.TypeCriteriaException : BDLocation.TypeNetWorkLocation, city);
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    if (started) {
                        listener.onReceiveLocation(location);
                    }
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
