package com.galdenia.businesssjb.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.netbeans.ProductCategoryBean;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.DisplayUtil;
import com.galdenia.nutriunionlibrary.utils.LogUtil;
import com.galdenia.nutriunionlibrary.widgets.pickerview.LoopListener;
import com.galdenia.nutriunionlibrary.widgets.pickerview.LoopView;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup with one wheel that picks a product category by name. It uses the first wheel of the date picker
 * layout and hides the other two.
 */
public class CategoryPickerPopWin extends PopupWindow implements View.OnClickListener {

    public static final String TAG = "CategoryPickerPopWin";

    public LoopView categoryLoopView;

    public Button cancelBtn;
    public Button confirmBtn;

    public View pickerContainerV;
    public View contentView;//root view
    public RelativeLayout loopContent;
    private OnCategoryPickedListener mListener;
    private Context mContext;
    private int categoryPos = 0;

    private String textCancel;
    private String textConfirm;

    private int colorCancel;
    private int colorConfirm;

    private int btnTextsize;
    private int viewTextSize;
    /**
     * Height in dp of the wheel area.
     */
    private int viewHeight;

    /**
     * 商品分类列表
     */
    private List<ProductCategoryBean> categoryList = new ArrayList<>();
    /**
     * 分类名称，与categoryList一一对应
     */
    private ArrayList<String> categoryStrs = new ArrayList<>();

    /**
     * With no categories, the constructor returns before initView, so there is nothing to show.
     */
    public CategoryPickerPopWin(Builder builder) {
        if (CheckUtil.isEmpty(builder.provinceList)) {
            LogUtil.e(TAG, "商品分类数据设置为空,请确认数据源是否设置");
            return;
        }

        this.textCancel = builder.textCancel;
        this.textConfirm = builder.textConfirm;
        this.mContext = builder.context;
        this.mListener = builder.listener;

        this.colorCancel = builder.colorCancel;
        this.colorConfirm = builder.colorConfirm;
        this.btnTextsize = builder.btnTextSize;
        this.viewTextSize = builder.viewTextSize;
        this.viewHeight = builder.viewHeight;
        this.categoryList = builder.provinceList;
        categoryStrs = getCategoryNames(categoryList);
        setSelectedCategory(builder.addrChose);

        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_date_picker, null);
        cancelBtn = (Button) contentView.findViewById(R.id.btn_cancel);
        confirmBtn = (Button) contentView.findViewById(R.id.btn_confirm);

        // Only the first wheel is used.
        categoryLoopView = (LoopView) contentView.findViewById(R.id.picker_year);
        contentView.findViewById(R.id.picker_month).setVisibility(View.GONE);
        contentView.findViewById(R.id.picker_day).setVisibility(View.GONE);

        pickerContainerV = contentView.findViewById(R.id.container_picker);
        loopContent = (RelativeLayout) contentView.findViewById(R.id.loop_content);
        loopContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dip2px(mContext, viewHeight)));

        cancelBtn.setText(textCancel);
        confirmBtn.setText(textConfirm);
        cancelBtn.setTextColor(colorCancel);
        confirmBtn.setTextColor(colorConfirm);
        cancelBtn.setTextSize(btnTextsize);
        confirmBtn.setTextSize(btnTextsize);

        categoryLoopView.setNotLoop();
        categoryLoopView.setTextSize(viewTextSize);
        categoryLoopView.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                categoryPos = item;
            }
        });
        categoryLoopView.setArrayList(categoryStrs);
        categoryLoopView.setInitPosition(categoryPos);

        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        // A tap on the dimmed area outside the panel closes the popup like cancel.
        contentView.setOnClickListener(this);

        this.setTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setAnimationStyle(R.style.FadeInPopWin);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Preselects the category whose name equals the given text; otherwise the first one.
     */
    private void setSelectedCategory(String categoryName) {
        categoryPos = 0;
        if (TextUtils.isEmpty(categoryName)) {
            return;
        }
        String name = categoryName.trim();
        for (int i = 0; i < categoryStrs.size(); i++) {
            if (name.equals(categoryStrs.get(i))) {
                categoryPos = i;
                return;
            }
        }
    }

    private ArrayList<String> getCategoryNames(List<ProductCategoryBean> list) {
        ArrayList<String> names = new ArrayList<>();
        for (ProductCategoryBean bean : list) {
            String name = bean == null ? null : bean.getCategoryName();
            names.add(name == null ? "" : name);
        }
        return names;
    }

    /**
     * 显示弹窗，选择面板从底部滑入
     */
    public void showPopWin(Activity activity) {
        if (null != activity) {
            TranslateAnimation trans = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f
            );
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            trans.setDuration(400);
            trans.setInterpolator(new AccelerateDecelerateInterpolator());
            if (null != pickerContainerV) {
                pickerContainerV.startAnimation(trans);
            }
        }
    }

    /**
     * 关闭弹窗，选择面板滑出后再关闭
     */
    public void dismissPopWin() {
        if (null == pickerContainerV) {
            dismiss();
            return;
        }
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f
        );
        trans.setDuration(400);
        trans.setInterpolator(new AccelerateInterpolator());
        trans.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }
        });
        pickerContainerV.startAnimation(trans);
    }

    @Override
    public void onClick(View v) {
        if (v == contentView || v == cancelBtn) {
            dismissPopWin();
        } else if (v == confirmBtn) {
            if (null != mListener && categoryPos >= 0 && categoryPos < categoryList.size()) {
                mListener.onBankPickCompleted(categoryList.get(categoryPos));
            }
            dismissPopWin();
        }
    }

    /**
     * 选择完成监听
     */
    public interface OnCategoryPickedListener {

        /**
         * @param categoryBean 选中的商品分类
         */
        void onBankPickCompleted(ProductCategoryBean categoryBean);
    }

    /**
     * 建造者
     */
    public static class Builder {
        /**
         * 取消按钮字体颜色，默认深灰色
         */
        private int colorCancel = Color.parseColor("#4b4744");
        /**
         * 确定按钮字体颜色，默认蓝色
         */
        private int colorConfirm = Color.parseColor("#00bcff");
        private int btnTextSize = 18;
        private int viewTextSize = 16;
        private String textCancel = "取消";
        private String textConfirm = "确定";
        private int viewHeight = 130;
        /**
         * Name of the category to preselect; empty selects the first one.
         */
        private String addrChose = "";
        private List<ProductCategoryBean> provinceList = new ArrayList<>();

        private Context context;
        private OnCategoryPickedListener listener;

        public Builder(Context context, OnCategoryPickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder addrChose(String addrChose) {
            this.addrChose = addrChose;
            return this;
        }

        public Builder colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        public Builder colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return this;
        }

        /**
         * 商品分类列表；为空时不生成视图
         */
        public Builder provinceList(List<ProductCategoryBean> provinceList) {
            this.provinceList = provinceList;
            return this;
        }

        public Builder btnTextSize(int textSize) {
            this.btnTextSize = textSize;
            return this;
        }

        public Builder viewTextSize(int textSize) {
            this.viewTextSize = textSize;
            return this;
        }

        public CategoryPickerPopWin build() {
            return new CategoryPickerPopWin(this);
        }
    }
}
