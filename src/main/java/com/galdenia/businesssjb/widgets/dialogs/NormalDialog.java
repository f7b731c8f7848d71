/*
 * Shows a confirm/cancel dialog whose texts come from an arguments bundle under the four key
 * constants. onCreateView reads those arguments, binds views, hides the title when it is empty and
 * the whole cancel area when the cancel text is empty, then wires the buttons. Click listeners
 * must be set before the view is created. A button with no listener only dismisses, while a custom
 * listener replaces that and must dismiss the dialog itself if it should close.
 */
package com.galdenia.businesssjb.widgets.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;

public class NormalDialog extends DialogFragment {

    /**
     * Keys for the arguments bundle. Arguments must be set before showing, because onCreateView
     * reads them without a null check.
     */
    public static final String TITLE = "title";
    public static final String MSG = "msg";
    public static final String CONFIRMSTR = "confirmStr";
    public static final String CANCELSTR = "cancelStr";

    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.tv_msg)
    TextView msgTv;
    @Bind(R.id.view_cancel)
    View cancelView;
    @Bind(R.id.view_confirm)
    View confirmView;
    @Bind(R.id.btn_cancel)
    Button cancelBtn;
    @Bind(R.id.btn_confirm)
    Button confirmBtn;

    /**
     * Held only in fields, not in the arguments bundle.
     */
    private View.OnClickListener cancelListener, confirmListener;
    private String title, msg, cancel, confirm;

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_normal, container);

        title = getArguments().getString(TITLE);
        msg = getArguments().getString(MSG);
        cancel = getArguments().getString(CANCELSTR);
        confirm = getArguments().getString(CONFIRMSTR);

        getDialog().requestWindowFeature(STYLE_NO_TITLE);

        ButterKnife.bind(this, v);
        // An empty title removes the title view. An empty message or confirm text leaves the
        // layout's own text in place.
        if (CheckUtil.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
        }
        if (!CheckUtil.isEmpty(msg)) {
            msgTv.setText(msg);
        }
        if (CheckUtil.isEmpty(cancel)) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelBtn.setText(cancel);
        }
        if (!CheckUtil.isEmpty(confirm)) {
            confirmBtn.setText(confirm);
        }


        // A custom listener replaces the default dismiss, so that button no longer closes the
        // dialog unless the listener does it.
        if (cancelListener != null) {
            cancelBtn.setOnClickListener(cancelListener);
        } else {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        if (confirmListener != null) {
            confirmBtn.setOnClickListener(confirmListener);
        } else {
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // Made again by the system, the dialog has lost the listeners that its caller set, so it
        // closes rather than offer buttons that do nothing.
        if (savedInstanceState != null) {
            dismiss();
        }

        return v;
    }

    /**
     * Shows through the activity's support fragment manager under the tag "normal_dialog".
     */
    public void show(BaseActivity activity) {
        super.show(activity.getSupportFragmentManager(), "normal_dialog");
    }

    /**
     * After unbinding, the bound view fields are null. It also closes after the activity saved its
     * state (BaseActivity dismisses it when destroyed); a dialog restored from that state closes
     * itself in onCreateView.
     */
    @Override
    public void dismiss() {
        super.dismissAllowingStateLoss();
        ButterKnife.unbind(this);
    }
}
