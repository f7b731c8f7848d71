/*
 * Lets the user type a coupon number or product code by hand and sends it through the inherited
 * useCoupon or scanProduct request. The "type" extra picks the mode, "coupon_use" or
 * "product_add", which sets the title, label and hint in onCreate and the request in confirmClick.
 * Any other value keeps the layout's texts, and confirming then sends nothing.
 */
package com.galdenia.businesssjb.activitys.qrsan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdenia.businesssjb.R;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;

/***
 * 手动输入号码
 */
public class CodeInputActivity extends CodeBaseActivity {


    @Bind(R.id.tv_name)
    TextView nameTv;
    @Bind(R.id.tv_code)
    EditText codeEt;


    String type = "";//使用优惠券 ，添加商品

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_input);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            String extraType = getIntent().getStringExtra("type");
            // type stays "" when the extra is missing, so the later equalsIgnoreCase calls never
            // run on null.
            if (extraType != null) {
                type = extraType;
            }
        }
        showBottom("确  认");
        if (type.equalsIgnoreCase("coupon_use")) {
            setTitle("手动核销");
            nameTv.setText("优惠券号码");
            codeEt.setHint("请输入优惠券号码");

        } else if (type.equalsIgnoreCase("product_add")) {//添加商品
            setTitle("手动输码");
            nameTv.setText("商品编号");
            codeEt.setHint("请输入商品编号");

        }

    }

    @Override
    public void confirmClick() {
        super.confirmClick();
        // Blank input shows a toast and returns, so no request goes out with an empty code.
        if (CheckUtil.isEmpty(codeEt.getText())){
            new Toastor(mContext).showSingletonToast("请输入号码");
            return;
        }
        if (type.equalsIgnoreCase("coupon_use")) {//使用优惠卷
            useCoupon(codeEt.getText().toString());
        } else if (type.equalsIgnoreCase("product_add")) {//添加商品
            scanProduct(codeEt.getText().toString());
        }

    }

    @Override
    public void useCouponSuccess() {
        super.useCouponSuccess();
    }
}
