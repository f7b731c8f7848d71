/*
 * Lets the user edit a piece of text. The intent supplies the title, the starting text and a flag
 * that allows an empty result, and tapping the right-hand save text returns the edited text with
 * RESULT_OK. startEditText launches the screen for a result.
 */
package com.galdenia.businesssjb.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.global.BaseActivity;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;

/**
 * 编辑文本
 */
public class TextEditActivity extends BaseActivity {
    public static final String TITLE = "title";
    public static final String CONTENT = "content";
    public static final String CANEMPTY = "can_empty";
    public static final int RESULT_CODE = 20;

    @Bind(R.id.et_text)
    EditText textEt;

    String content = "";
    boolean canEmpty = false;

    @OnClick(R.id.iv_close)
    public void clickClose() {
        // Empties the field but does not close the screen.
        textEt.setText("");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRightText(getString(R.string.save));
        // The extras are read only when a non-empty title is present; otherwise content stays ""
        // and canEmpty stays false.
        if (getIntent() != null && !CheckUtil.isEmpty(getIntent().getStringExtra(TITLE))) {
            setTitle(getIntent().getStringExtra(TITLE));
            content = getIntent().getStringExtra(CONTENT);
            canEmpty = getIntent().getBooleanExtra(CANEMPTY, false);
        }
        setContentView(R.layout.activity_text_edit);
        // Must follow setContentView, because binding looks up R.id.et_text in the inflated layout
        // and fails if the view is missing.
        ButterKnife.bind(this);
        textEt.setText(content);//设置文本
        textEt.setFocusable(true); //设置输入框可聚集
        textEt.setFocusableInTouchMode(true);//设置触摸聚焦
        textEt.requestFocus();//请求焦点

    }

    @Override
    public void rightTvClick() {
        // Empty input is refused with a toast unless canEmpty is true, in which case an empty
        // string is returned.
        if (CheckUtil.isEmpty(textEt.getText().toString()) && !canEmpty) {
            new Toastor(mContext).showSingletonToast("输入相关内容不能为空");
        } else {
            Intent intent = new Intent();
            // The edited text goes under the TITLE key, not CONTENT, so callers read the "title"
            // extra from the result.
            intent.putExtra(TITLE, textEt.getText().toString());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 开启编辑活动
     */
    public static void startEditText(@NonNull Activity context, @NonNull String title, String content,
                                     boolean canEmpty) {
        // RESULT_CODE (20) is passed as the request code, so callers match RESULT_CODE in
        // onActivityResult.
        Intent intent = new Intent(context, TextEditActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(CONTENT, content);
        intent.putExtra(CANEMPTY, canEmpty);
        context.startActivityForResult(intent, RESULT_CODE);
    }
}
