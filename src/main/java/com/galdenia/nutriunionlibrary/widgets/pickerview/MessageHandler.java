/*
 * Dispatches LoopView messages by what code: 1000 redraws the view, 2000 runs LoopView's static
 * smoothScroll on it, and 3000 calls itemSelected. Every message then also reaches Handler's
 * default handleMessage.
 */
package com.galdenia.nutriunionlibrary.widgets.pickerview;

import android.os.Handler;
import android.os.Message;

/**
 * 消息处理器 被LoopView所使用
 *
 */
public class MessageHandler extends Handler {
    final LoopView loopview;

    MessageHandler(LoopView loopView){
        this. loopview =loopView;
    }

    @Override
    public final void handleMessage(Message msg) {

        if(msg.what == 1000) {
            loopview.invalidate();
        }

        if (msg.what == 2000){
            LoopView.smoothScroll(loopview);
        } else if (msg.what==3000) {
            loopview.itemSelected();
        }

        super.handleMessage(msg);
    }
}
