package com.galdenia.businesssjb.phone;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBroadcastReceiver;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * On a phone, a receiver that an activity registered gets that activity as its context. Robolectric
 * hands it the sender's context instead; this shadow (robolectric.properties) gives a receiver
 * that an activity holds (an inner class of the activity) its activity back.
 */
@Implements(BroadcastReceiver.class)
public class ReceiverShadow extends ShadowBroadcastReceiver {
    @RealObject
    private BroadcastReceiver real;

    @Override
    public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
        for (Field field : real.getClass().getDeclaredFields()) {
            if (field.getName().equals("this$0")) {
                field.setAccessible(true);
                try {
                    if (field.get(real) instanceof Activity) {
                        context = (Context) field.get(real);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        super.onReceive(context, intent, abort);
    }
}
