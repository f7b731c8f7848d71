/*
 * Shows toasts either as throwaway instances or through one static Toast shared by every instance,
 * which is reused so rapid repeat calls do not stack up. The single-toast entry points route to
 * the private getToast overloads. Those compare the text with the last one shown and the time
 * since the previous call. New text replaces the shared toast's text and duration and shows at
 * once; unchanged text is reshown only after its duration window has passed.
 */
package com.galdenia.nutriunionlibrary.utils;

import android.content.Context;
import android.widget.Toast;

public class Toastor {
    private Context context;
    private static Toast mToast = null;
    private static String oldMsg;
    private static long oneTime = 0;
    private static long twoTime = 0;

    public Toastor(Context context) {
        // Holds the application context rather than the caller's, since the static toast built
        // from it can outlive any one screen.
        this.context = context.getApplicationContext();
    }

    private static long durationMillis(int duration) {
        // Window used to decide whether an unchanged message may be shown again: 3500 ms for
        // LENGTH_LONG, 2000 ms for anything else.
        return duration == Toast.LENGTH_LONG ? 3500 : 2000;
    }

    private void getToast(int pMessage,int duration) {
        if (mToast == null) {
            mToast = Toast.makeText(context, pMessage, duration);
            mToast.show();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            // Resolves the resource id to its text so it can be compared with the last string
            // shown.
            String myMessage = context.getResources().getString(pMessage);

            if (myMessage.equals(oldMsg)) {
                // Example with LENGTH_SHORT: a repeat 1500 ms after the previous call is not
                // shown, and since oneTime still moves forward below, a further repeat must come
                // more than 2000 ms after that one.
                if (twoTime - oneTime > durationMillis(duration)) {
                    mToast.show();
                }
            } else {
                oldMsg = myMessage;
                // The shared toast takes the requested duration along with the new text.
                mToast.setDuration(duration);
                mToast.setText(myMessage);
                mToast.show();
            }
            // Set on every call, whether or not anything was shown, so the window counts from the
            // latest call.
            oneTime = twoTime;
        }
    }

    private void getToast(String pMessage,int duration) {
        if (mToast == null) {
            mToast = Toast.makeText(context, pMessage, duration);
            mToast.show();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            String myMessage = pMessage;

            if (myMessage.equals(oldMsg)) {
                if (twoTime - oneTime > durationMillis(duration)) {
                    mToast.show();
                }
            } else {
                oldMsg = myMessage;
                mToast.setDuration(duration);
                mToast.setText(myMessage);
                mToast.show();
            }
            oneTime = twoTime;
        }
    }

    // 单个toast,用于减少连续连击重复触发
    public void getSingletonToast(int pMessage) {
       getToast(pMessage,Toast.LENGTH_SHORT);
    }
    public void getSingletonToast(String pMessage) {
       getToast(pMessage,Toast.LENGTH_SHORT);
    }

    public void getSingleLongToast(int pMessage) {
        getToast(pMessage,Toast.LENGTH_LONG);

    }public void getSingleLongToast(String pMessage) {
        getToast(pMessage,Toast.LENGTH_LONG);

    }

    /**
     * 获取toast
     * @return toast对象
     */
    public Toast getToast(int pMessage){
       // Builds a fresh toast on each call, bypassing the shared one and its repeat check; the
       // caller must show it.
       return Toast.makeText(context, pMessage, Toast.LENGTH_SHORT);
    }
    public Toast getToast(String pMessage){
        return Toast.makeText(context, pMessage, Toast.LENGTH_SHORT);
    }
    public Toast getLongToast(int pMessage){
        return Toast.makeText(context, pMessage, Toast.LENGTH_LONG);
    }
    public Toast getLongToast(String pMessage){
        return Toast.makeText(context, pMessage, Toast.LENGTH_LONG);
    }

    public void showSingletonToast(int pMessage) {
        getSingletonToast(pMessage);
    }
    public void showSingletonToast(String pMessage) {
        getSingletonToast(pMessage);
    }
    public void showSingleLongToast(int pMessage) {
        getSingleLongToast(pMessage);
    }
    public void showSingleLongToast(String pMessage) {
        getSingleLongToast(pMessage);
    }

    public void showToast(int pMessage){
        getToast(pMessage).show();
    }
    public void showToast(String pMessage){
        getToast(pMessage).show();
    }
    public void showLongToast(int pMessage){
        getLongToast(pMessage).show();
    }
    public void showLongToast(String pMessage){
        getLongToast(pMessage).show();
    }

}
