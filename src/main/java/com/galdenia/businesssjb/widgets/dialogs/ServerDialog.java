/*
 * Lets the user change the server base URL the app talks to, either by typing a full URL and
 * pressing confirm or by tapping one of the preset rows built from the server-type enum. Both
 * paths store the address with SJBApplication.setServerUrl and only then call
 * NutriuntionNewWork.newInstance(). A typed URL that fails the check only shows a toast. A preset
 * row also shows the chosen address and closes the dialog.
 */
package com.galdenia.businesssjb.widgets.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.global.IPConfig;
import com.galdenia.businesssjb.netservers.NutriuntionNewWork;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;

/**
 * 选择服务器地址的弹窗
 */
public class ServerDialog extends DialogFragment{

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_server,container);
        // Drops the dialog's title bar so only the inflated layout is shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final EditText serverEt = (EditText) view.findViewById(R.id.et_host);

        // Adds one clickable row per server type to the content container before the confirm
        // handler is attached.
        addContent((LinearLayout) view.findViewById(R.id.ll_content));
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text is checked with CheckUtil.isURL; on failure the stored URL is left
                // unchanged and the dialog stays open for another try.
                if(!CheckUtil.isURL(serverEt.getText().toString())){
                    new Toastor(getActivity().getApplicationContext()).showSingletonToast("请输入正确的完整URL地址");
                }else {
                    SJBApplication.getInstance().setServerUrl(serverEt.getText().toString());
                    // Called after setServerUrl, the same order the preset rows use; the typed
                    // path leaves the dialog open afterwards.
                    NutriuntionNewWork.newInstance();
                }

            }
        });
        return view;
    }

    private void addContent(LinearLayout layout){

        // Rows appear in the enum's declaration order; each case sets the visible label and stores
        // the URL in the view's tag, which the row's click handler reads back.
        for (IPConfig.serverType type :IPConfig.serverType.values()){
            final TextView tvItem = new TextView(getActivity());
            switch (type){
                case DEV:
                    tvItem.setText("开发环境服务器");
                    // DEV and TEST_SERVER carry the same address here, so tapping either row
                    // selects the same URL.
                    tvItem.setTag("http://203.0.113.1:8081");
                    break;
                case TEST_SERVER:
                    tvItem.setText("测试环境服务器");
                    tvItem.setTag("http://203.0.113.1:8081");
                    break;
                case PER_RELESE_SERVER:
                    tvItem.setText("预发布环境服务器");
                    tvItem.setTag("http://203.0.113.2:8081");
                    break;
                case PRODUCTION_SERVER:
                    tvItem.setText("生产环境服务器");
                    tvItem.setTag("http://api.server.example");
                    break;
            }
            tvItem.setTextColor(getResources().getColor(R.color.c1));
            tvItem.setTextSize(20);
            // The dimension is returned in pixels as a float, and the cast truncates it, so 47.9
            // becomes 47.
            tvItem.setMinHeight((int) getResources().getDimension(R.dimen.d15));
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tvItem is final so this listener can read the tag of its own row; the tag is
                    // cast back to the String set in the switch.
                    SJBApplication.getInstance().setServerUrl(((String) tvItem.getTag()));
                    new Toastor(getActivity().getApplicationContext()).showSingletonToast("服务器地址:"+tvItem.getTag());
                    NutriuntionNewWork.newInstance();
                    dismiss();
                }
            });
            // Full-width rows make the whole line tappable, not just the text.
            layout.addView(tvItem,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        }

    }
}
