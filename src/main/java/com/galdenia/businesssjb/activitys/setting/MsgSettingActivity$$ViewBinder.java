/*
 * Assigns the three switch-button fields of a MsgSettingActivity from the sb_msg, sb_sound and
 * sb_vb views. Each view is looked up as required and cast to the field's type, so a missing or
 * wrongly typed view makes bind fail. unbind nulls the same three fields so the activity stops
 * holding the views.
 */
package com.galdenia.businesssjb.activitys.setting;

import android.view.View;

import com.galdenia.businesssjb.R;

public class MsgSettingActivity$$ViewBinder<T extends com.galdenia.businesssjb.activitys.setting.MsgSettingActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sb_msg, "field 'msgSb'");
        target.msgSb = finder.castView(view, R.id.sb_msg, "field 'msgSb'");
        view = finder.findRequiredView(source, R.id.sb_sound, "field 'soundSb'");
        target.soundSb = finder.castView(view, R.id.sb_sound, "field 'soundSb'");
        view = finder.findRequiredView(source, R.id.sb_vb, "field 'vbSb'");
        target.vbSb = finder.castView(view, R.id.sb_vb, "field 'vbSb'");
    }

    @Override
    public void unbind(T target) {
        target.msgSb = null;
        target.soundSb = null;
        target.vbSb = null;
    }
}
