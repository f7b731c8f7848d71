/*
 * Bottom popup with a single wheel for choosing one item from a list. A subclass supplies nameOf,
 * used once in the constructor to build the label list, and picked, called on confirm. The Builder
 * carries the list, the preselected name, texts, colours and sizes. The wheel listener keeps
 * itemPos current, onClick reads it on confirm, and both buttons close the panel with a slide-out
 * before dismiss.
 */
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
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.DisplayUtil;
import com.galdenia.nutriunionlibrary.utils.LogUtil;
import com.galdenia.nutriunionlibrary.widgets.pickerview.LoopListener;
import com.galdenia.nutriunionlibrary.widgets.pickerview.LoopView;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup with one wheel that picks an item by its name (banks, product categories). It uses the
 * first wheel of the date picker layout and hides the other two.
 */
public abstract class NamePickerPopWin<T> extends PopupWindow implements View.OnClickListener {

    public static final String TAG = "NamePickerPopWin";

    public LoopView loopView;

    public Button cancelBtn;
    public Button confirmBtn;

    public View pickerContainerV;
    public View contentView;//root view
    public RelativeLayout loopContent;
    private Context mContext;
    /**
     * Index into itemList and itemStrs of the wheel's current row. It is set from the preselected
     * name, then updated by every wheel selection.
     */
    private int itemPos = 0;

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
     * This is the same list object the caller passed to the Builder, so later changes to that list
     * change which item an index refers to.
     */
    private List<T> itemList = new ArrayList<>();

    /**
     * 名称，与itemList一一对应
     */
    private ArrayList<String> itemStrs = new ArrayList<>();

    /**
     * With no items, the constructor returns before initView, so there is nothing to show.
     */
    protected NamePickerPopWin(Builder<T, ?> builder) {
        // With an empty list no field or view is set, so contentView and pickerContainerV stay
        // null, and dismissPopWin then dismisses at once.
        if (CheckUtil.isEmpty(builder.provinceList)) {
            LogUtil.e(TAG, "数据设置为空,请确认数据源是否设置");
            return;
        }

        this.textCancel = builder.textCancel;
        this.textConfirm = builder.textConfirm;
        this.mContext = builder.context;
        this.colorCancel = builder.colorCancel;
        this.colorConfirm = builder.colorConfirm;
        this.btnTextsize = builder.btnTextSize;
        this.viewTextSize = builder.viewTextSize;
        this.viewHeight = builder.viewHeight;
        this.itemList = builder.provinceList;
        for (T item : itemList) {
            // nameOf runs inside the super constructor, before a subclass's own fields are
            // assigned, so overrides may depend only on the item. Null items and null names become
            // "" so positions still line up with itemList.
            String name = item == null ? null : nameOf(item);
            itemStrs.add(name == null ? "" : name);
        }
        // Must follow the label loop because it searches itemStrs; initView then gives the result
        // to the wheel as its start position.
        setSelectedItem(builder.addrChose);

        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_date_picker, null);
        cancelBtn = (Button) contentView.findViewById(R.id.btn_cancel);
        confirmBtn = (Button) contentView.findViewById(R.id.btn_confirm);

        // Only the first wheel is used.
        loopView = (LoopView) contentView.findViewById(R.id.picker_year);
        // The shared date picker layout's other two wheels are hidden.
        contentView.findViewById(R.id.picker_month).setVisibility(View.GONE);
        contentView.findViewById(R.id.picker_day).setVisibility(View.GONE);

        pickerContainerV = contentView.findViewById(R.id.container_picker);
        loopContent = (RelativeLayout) contentView.findViewById(R.id.loop_content);
        // The wheel area is viewHeight dp high, 130 by default, converted to px.
        loopContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dip2px(mContext, viewHeight)));

        cancelBtn.setText(textCancel);
        confirmBtn.setText(textConfirm);
        cancelBtn.setTextColor(colorCancel);
        confirmBtn.setTextColor(colorConfirm);
        cancelBtn.setTextSize(btnTextsize);
        confirmBtn.setTextSize(btnTextsize);

        loopView.setNotLoop();
        loopView.setTextSize(viewTextSize);
        loopView.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                // Only the position is stored; the item is looked up when confirm is tapped.
                itemPos = item;
            }
        });
        loopView.setArrayList(itemStrs);
        loopView.setInitPosition(itemPos);

        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        // A tap on the dimmed area outside the panel closes the popup like cancel.
        contentView.setOnClickListener(this);

        this.setTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setAnimationStyle(R.style.FadeInPopWin);
        this.setContentView(contentView);
        // The popup covers the whole window, so contentView receives taps outside the picker
        // panel.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * The name that the wheel shows for an item.
     */
    protected abstract String nameOf(T item);

    /**
     * Hands the confirmed item to the caller's listener.
     */
    protected abstract void picked(T item);

    /**
     * Preselects the item whose name equals the given text; otherwise the first item.
     */
    private void setSelectedItem(String itemName) {
        itemPos = 0;
        if (TextUtils.isEmpty(itemName)) {
            return;
        }
        String name = itemName.trim();
        // The first match wins when names repeat, and no match leaves 0. E.g. " ICBC " trims to
        // "ICBC" and selects that label's index.
        for (int i = 0; i < itemStrs.size(); i++) {
            if (name.equals(itemStrs.get(i))) {
                itemPos = i;
                return;
            }
        }
    }

    /**
     * 显示弹窗，选择面板从底部滑入
     */
    public void showPopWin(Activity activity) {
        if (null != activity) {
            // Y moves from one panel height below (1f) to the panel's place (0f), so the panel
            // rises from the bottom over 400 ms.
            TranslateAnimation trans = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f
            );
            // The window is shown first and the panel is then animated; a null activity shows
            // nothing.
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
                // The popup is dismissed only when the slide-out ends, so it stays up for those
                // 400 ms.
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
            // Guards against an index outside the list.
            if (itemPos >= 0 && itemPos < itemList.size()) {
                // picked runs before the slide-out starts, so the listener gets the choice while
                // the popup is still showing.
                picked(itemList.get(itemPos));
            }
            dismissPopWin();
        }
    }

    /**
     * 建造者
     */
    public abstract static class Builder<T, B extends Builder<T, B>> {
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
         * Name of the item to preselect; empty selects the first item.
         */
        private String addrChose = "";
        /**
         * Empty by default, so a Builder that never receives provinceList yields a popup without
         * views.
         */
        private List<T> provinceList = new ArrayList<>();
        private Context context;

        protected Builder(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        private B self() {
            // The cast holds when each subclass declares itself as B, as BankPickerPopWin.Builder
            // does. The setters then return the subclass type, so a chain can end with its
            // build().
            return (B) this;
        }

        public B textCancel(String textCancel) {
            this.textCancel = textCancel;
            return self();
        }

        public B textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return self();
        }

        public B addrChose(String addrChose) {
            this.addrChose = addrChose;
            return self();
        }

        public B colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return self();
        }

        public B colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return self();
        }

        /**
         * 数据列表；为空时不生成视图
         */
        public B provinceList(List<T> provinceList) {
            this.provinceList = provinceList;
            return self();
        }

        public B btnTextSize(int textSize) {
            this.btnTextSize = textSize;
            return self();
        }

        public B viewTextSize(int textSize) {
            this.viewTextSize = textSize;
            return self();
        }
    }
}
