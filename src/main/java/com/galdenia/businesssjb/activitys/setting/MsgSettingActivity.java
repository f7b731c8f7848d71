/*
 * Lets the user switch new-message notifications on or off, with sound and vibration as
 * sub-switches. Each choice is kept in the common_info preferences under a key prefixed by the
 * mobile number stored in account_info, so settings are kept per account. onCreate reads the three
 * flags (default true), sets the master switch and mirrors it onto the sub-switches through setSon
 * before any listener is attached, so loading saves nothing. Later master changes also turn the
 * push service on or off. The isAuto flag keeps the sub-switch listeners from saving the states
 * that setSon forces.
 */
package com.galdenia.businesssjb.activitys.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.igexin.sdk.PushManager;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.nutriunionlibrary.utils.LogUtil;
import com.galdenia.nutriunionlibrary.utils.NotificationUtil;
import com.galdenia.nutriunionlibrary.utils.SPUtil;
import com.galdenia.nutriunionlibrary.widgets.SwitchButton;

public class MsgSettingActivity extends BaseActivity {
    @Bind(R.id.sb_msg)
    SwitchButton msgSb;
    @Bind(R.id.sb_sound)
    SwitchButton soundSb;
    @Bind(R.id.sb_vb)
    SwitchButton vbSb;
    private boolean msgRemind = true;
    private boolean soundRemind = true;
    private boolean vbRemind = true;
    private boolean isAuto = false;// 是否正由主开关自动改变子开关
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_setting);
        ButterKnife.bind(this);
        setTitle("新消息通知");
        final String moblie = (String) SPUtil.get("account_info", mContext, "moblie", "");
        // All three keys share the same mobile prefix as the mobile value read above.
        msgRemind = (boolean) SPUtil.get("common_info", mContext, moblie + "msg_remind", true);
        soundRemind = (boolean) SPUtil.get("common_info", mContext, moblie + "sound_remind", true);
        vbRemind = (boolean) SPUtil.get("common_info", mContext, moblie + "vb_remind", true);
        msgSb.setChecked(msgRemind);
        setSon();
        msgSb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                msgRemind = isChecked;
                SPUtil.put("common_info", mContext, moblie + "msg_remind", msgRemind);
                // isAuto is raised only around setSon. For example, turning the master off shows
                // sound and vibration unchecked, but their stored values stay true. Turning the
                // master back on then restores them to checked.
                isAuto = true;
                setSon();
                isAuto = false;
                // Push delivery follows the master switch only. The sub-switches change only
                // stored preferences.
                if (isChecked) {
                    PushManager.getInstance().turnOnPush(MsgSettingActivity.this);
                } else {
                    PushManager.getInstance().turnOffPush(MsgSettingActivity.this);
                }
                LogUtil.i(TAG, "NotificationUtil.isShow()===>" + NotificationUtil.isShow());
            }
        });
        soundSb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only changes made by the user are saved here. Changes that setSon makes while
                // isAuto is true leave soundRemind and the stored value untouched.
                if (!isAuto) {
                    soundRemind = isChecked;
                    SPUtil.put("common_info", mContext, moblie + "sound_remind", soundRemind);
                    LogUtil.i(TAG, "NotificationUtil.isSound()===>" + NotificationUtil.isSound());
                }
            }
        });
        vbSb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isAuto) {
                    vbRemind = isChecked;
                    SPUtil.put("common_info", mContext, moblie + "vb_remind", vbRemind);
                    LogUtil.i(TAG, "NotificationUtil.isVb()===>" + NotificationUtil.isVb());
                }
            }
        });
    }

    /**
     * Enables the sub-switches only while msgRemind is true. When it is true they show the saved
     * sound and vibration choices. When it is false both show unchecked, since msgRemind is false
     * there, and the saved fields are left as they are.
     */
    private void setSon() {
        soundSb.setEnabled(msgRemind);
        vbSb.setEnabled(msgRemind);
        if (msgRemind) {
            soundSb.setChecked(soundRemind);
            vbSb.setChecked(vbRemind);
        } else {
            soundSb.setChecked(msgRemind);
            vbSb.setChecked(msgRemind);
        }
    }
}
