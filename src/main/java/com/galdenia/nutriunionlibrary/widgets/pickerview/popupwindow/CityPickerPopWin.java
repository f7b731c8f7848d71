/*
 * Shows a bottom-anchored popup with up to three linked wheels for choosing a province, city and
 * area from ProvinceModel data supplied through the nested Builder. The constructor copies the
 * Builder's settings, turns the chosen address text into three indexes with setSelectedDate, then
 * inflates the views in initView. Picking a wheel item stores its index and rebuilds every wheel
 * below it, so the city and area lists follow the current province and city. On confirm, the three
 * indexes are read back into names and codes and handed to OnCityPickedListener, and then the
 * popup slides down and closes.
 */
package com.galdenia.nutriunionlibrary.widgets.pickerview.popupwindow;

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

import com.galdenia.nutriunionlibrary.R;
import com.galdenia.nutriunionlibrary.model.AreaModel;
import com.galdenia.nutriunionlibrary.model.CityModel;
import com.galdenia.nutriunionlibrary.model.ProvinceModel;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.DisplayUtil;
import com.galdenia.nutriunionlibrary.utils.LogUtil;
import com.galdenia.nutriunionlibrary.widgets.pickerview.LoopListener;
import com.galdenia.nutriunionlibrary.widgets.pickerview.LoopView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the cancel button, the confirm button and the full-screen
 * root view; onClick tells them apart by reference.
 */
public class CityPickerPopWin extends PopupWindow implements View.OnClickListener {

    public static final String TAG = "CityPickerPopWin";
    /**
     * 显示器
     */
    public LoopView provinceLoopView;

    public LoopView cityLoopView;

    public LoopView areaLoopView;

    public Button cancelBtn;
    public Button confirmBtn;

    public View pickerContainerV;
    public View contentView;//root view
    public RelativeLayout loopContent;
    private OnCityPickedListener mListener;
    private Context mContext;
    /**
     * The three positions index into provinceStrs, cityStrs and areaStrs. They are set by
     * setSelectedDate and by the wheel listeners, and read by onClick and getStrAddr.
     */
    private int provincePos = 0;
    private int cityPos = 0;
    private int areaPos = 0;
    /**
     * 循环驱动数量 1,2,3
     */
    private int loopViewNum = 3;

    /**
     * 各view名称
     */
    private String textCancel;
    private String textConfirm;

    private int colorCancel;
    private int colorConfirm;

    private int btnTextsize;//text btnTextsize of cancel and confirm button
    private int viewTextSize;
    /**
     * view height
     */
    private int viewHeight;
    /**
     * 省级
     */
    ArrayList<ProvinceModel> provinceList = new ArrayList<>();
    /**
     * 省级string
     */
    List<String> provinceStrs = new ArrayList<>();
    /**
     * 所有市级string
     */
    List<String> cityStrs = new ArrayList<>();
    /**
     * 所有区县级string
     */
    List<String> areaStrs = new ArrayList<>();

    /**
     * 构造方法
     *
     * @param builder
     */
    public CityPickerPopWin(final Builder builder) {

        // With no province data the constructor logs and returns before any setting is copied or
        // initView runs, so the popup gets no content view and the view fields stay null.
        if (CheckUtil.isEmpty(builder.provinceList)) {
            LogUtil.e(TAG, "省市区数据设置为空,请确认数据源是否设置");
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
        this.provinceList = builder.provinceList;
        provinceStrs = getProvinces(builder.provinceList);
        this.loopViewNum = builder.loopViewNum;
        // setSelectedDate needs provinceList and provinceStrs to be set first. Because initView
        // has not run yet, provinceLoopView is still null here, so the call only computes the
        // three positions and their lists.
        setSelectedDate(builder.addrChose);

        initView();
    }

    private void initView() {

        // Reuses the date picker layout: its year, month and day wheels serve as the province,
        // city and area wheels below.
        contentView = LayoutInflater.from(mContext).inflate(
                R.layout.layout_date_picker, null);
        // -----确定和取消按钮
        cancelBtn = (Button) contentView.findViewById(R.id.btn_cancel);
        confirmBtn = (Button) contentView.findViewById(R.id.btn_confirm);

        provinceLoopView = (LoopView) contentView.findViewById(R.id.picker_year);
        cityLoopView = (LoopView) contentView.findViewById(R.id.picker_month);
        areaLoopView = (LoopView) contentView.findViewById(R.id.picker_day);

        pickerContainerV = contentView.findViewById(R.id.container_picker);
        loopContent = (RelativeLayout) contentView.findViewById(R.id.loop_content);

        // The height of the wheel area comes from the Builder's viewHeight (default 130), passed
        // through DisplayUtil.dip2px. The width wraps its content.
        loopContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(mContext, viewHeight)));

        //---显示省市区的列数
        switch (loopViewNum) {
            // loopViewNum hides the trailing wheels: 2 hides the area wheel, and 1 hides both city
            // and area. 3 or any other value leaves all three shown, but getStrAddr returns an
            // empty string for values outside 1 to 3.
            case 3:
                break;
            case 2:
                areaLoopView.setVisibility(View.GONE);
                break;
            case 1:
                cityLoopView.setVisibility(View.GONE);
                areaLoopView.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        cancelBtn.setText(textCancel);
        confirmBtn.setText(textConfirm);
        cancelBtn.setTextColor(colorCancel);
        confirmBtn.setTextColor(colorConfirm);
        cancelBtn.setTextSize(btnTextsize);
        confirmBtn.setTextSize(btnTextsize);

        provinceLoopView.setNotLoop();
        cityLoopView.setNotLoop();
        areaLoopView.setNotLoop();

        provinceLoopView.setTextSize(viewTextSize);
        cityLoopView.setTextSize(viewTextSize);
        areaLoopView.setTextSize(viewTextSize);

        // Changing the province rebuilds the city and area wheels. cityPos and areaPos are kept if
        // they are still in range of the new lists, and otherwise reset to 0.
        provinceLoopView.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                provincePos = item;
                initCityPickerViews();
            }
        });

        // Changing the city rebuilds only the area wheel, with the same in-range check on areaPos.
        cityLoopView.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                cityPos = item;
                initAreaPickerView();
            }
        });

        // The area wheel is the last level, so it only records its index.
        areaLoopView.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                areaPos = item;
            }
        });

        // 填充省市区数据
        initPovincePickerViews();

        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        // The root fills the screen, so a click on it that no child consumes is handled in onClick
        // the same way as cancel.
        contentView.setOnClickListener(this);

        // ----Interface settings
        /** 设置PopupWindow可触摸 */
        this.setTouchable(true);
        /** PopupWindow获取焦点 */
        this.setFocusable(true);
        /** PopupWindow点击外面消失 */
        this.setBackgroundDrawable(new BitmapDrawable());
        /** 动画效果 */
        this.setAnimationStyle(R.style.FadeInPopWin);
        /** 视图内容 */
        this.setContentView(contentView);
        /** PopupWindow外层的宽度设置 */
        this.setWidth(LinearLayout.LayoutParams.FILL_PARENT);
        /** 外层的高度设置 */
        this.setHeight(LinearLayout.LayoutParams.FILL_PARENT);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initPovincePickerViews() {
        // First step of the cascade: fills the province wheel, then initCityPickerViews and
        // initAreaPickerView follow in turn. One call therefore refreshes all three wheels from
        // the current positions.
        provinceLoopView.setArrayList((ArrayList<String>) provinceStrs);
        provinceLoopView.setInitPosition(provincePos);
        initCityPickerViews();
    }

    private void initCityPickerViews() {
        // Reloads the city names for the current province. If the old cityPos is past the end, for
        // example 5 with a new list of 3 cities, it falls back to 0. An empty list makes size - 1
        // equal -1, so cityPos also becomes 0.
        cityStrs = getCitys(provinceList, provincePos);
        //以上方法控制联动
        if (cityPos > cityStrs.size() - 1) {
            cityPos = 0;
        }
        cityLoopView.setArrayList((ArrayList<String>) cityStrs);
        cityLoopView.setInitPosition(cityPos);
        initAreaPickerView();
    }

    private void initAreaPickerView() {
        areaStrs = getAreas(provinceList, provincePos, cityPos);
        // Same clamp for the area index, checked against the freshly loaded area names for the
        // current province and city.
        if (areaPos > areaStrs.size() - 1) {
            areaPos = 0;
        }
        areaLoopView.setArrayList((ArrayList<String>) areaStrs);
        areaLoopView.setInitPosition(areaPos);
    }

    /**
     * 显示弹窗
     *
     * @param activity
     */
    public void showPopWin(Activity activity) {
        if (null != activity) {
            // Slides the picker container up over 400 ms, from one of its own heights below its
            // final place to that final place. showAtLocation puts the window at the bottom of the
            // activity's decor view before the animation is started.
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
     * 关闭弹窗
     */
    public void dismissPopWin() {
        // Reverse slide: the container moves down by its own height with an accelerating
        // interpolator. The window is dismissed only in onAnimationEnd, so the slide stays visible
        // until it finishes.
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

        if (null != pickerContainerV) {
            pickerContainerV.startAnimation(trans);
        }
    }

    /**
     * 设置选中的addrChose
     *
     * @param addrChose
     */
    public void setSelectedDate(String addrChose) {

        //遍历选中的addrChose的位置
        if (!TextUtils.isEmpty(addrChose)) {
            //省级
            for (int i = 0; i < provinceStrs.size(); i++) {
                // Matches by substring and does not break, so the last matching entry wins. With
                // provinces ["A", "AB"] and address "ABC", both match and provincePos becomes 1. A
                // level with no match keeps its previous index, which is 0 on a fresh instance.
                if (addrChose.contains(provinceStrs.get(i))) {
                    provincePos = i;
                }
            }
            //市
            cityStrs = getCitys(provinceList, provincePos);
            // The city and area lists are loaded only after the level above is settled, so a city
            // name is matched only within the chosen province's cities.
            for (int i = 0; i < cityStrs.size(); i++) {
                if (addrChose.contains(cityStrs.get(i))) {
                    cityPos = i;
                }
            }
            //区县
            areaStrs = getAreas(provinceList, provincePos, cityPos);
            for (int i = 0; i < areaStrs.size(); i++) {
                if (addrChose.contains(areaStrs.get(i))) {
                    areaPos = i;
                }
            }

        } else {
            //设置第一个
            provincePos = 0;
            cityPos = 0;
            areaPos = 0;
            cityStrs = getCitys(provinceList, provincePos);
            areaStrs = getAreas(provinceList, provincePos, cityPos);
        }
        // During construction the wheels don't exist yet, so only the positions are stored. When
        // called later, it also repositions every wheel through the cascade.
        if (provinceLoopView != null) {
            initPovincePickerViews();
        }
    }

    /**
     * 获取省级list
     *
     * @param provinceList
     * @return
     */
    public List<String> getProvinces(ArrayList<ProvinceModel> provinceList) {
        // Builds a new name list in the same order as provinceList, so a wheel index is also a
        // provinceList index.
        ArrayList<String> provinceStrs = new ArrayList<String>();
        for (ProvinceModel provinceModel : provinceList) {
            provinceStrs.add(provinceModel.getName());
        }
        return provinceStrs;
    }

    /**
     * 获取市级list
     *
     * @param provinceList
     * @param currentProvincePostion
     * @return
     */
    public List<String> getCitys(ArrayList<ProvinceModel> provinceList, int currentProvincePostion) {
        // Returns an empty ArrayList when the province has no cities. It always returns an
        // ArrayList, which the casts in the init methods rely on.
        if (CheckUtil.isEmpty(provinceList.get(currentProvincePostion).getmCityList())) {
            LogUtil.i(TAG, "城市列表为空");
            return new ArrayList<String>();
        }
        // Names follow the CityModel order, so cityPos indexes both cityStrs and the province's
        // city list; onClick relies on this to look up codes.
        List<CityModel> cityList = provinceList.get(currentProvincePostion).getmCityList();
        ArrayList<String> strings = new ArrayList<String>();
        for (CityModel cityModel : cityList) {
            strings.add(cityModel.getName());
        }
        return strings;
    }

    /**
     * 获取区级list
     *
     * @param provinceList
     * @param currentProvincePostion
     * @return
     */
    public List<String> getAreas(ArrayList<ProvinceModel> provinceList, int currentProvincePostion, int currentCityPostion) {
        ArrayList<String> strings = new ArrayList<String>();
        // Returns an empty list when the province has no cities or the city has no areas. The city
        // index must otherwise be valid for this province.
        if (CheckUtil.isEmpty(provinceList.get(currentProvincePostion).getmCityList())
                || CheckUtil.isEmpty(provinceList.get(currentProvincePostion).getmCityList().get(currentCityPostion).getAreaModelList())) {
            LogUtil.i(TAG, "区域列表为空");
            return strings;
        }
        // Area names follow the AreaModel order, so areaPos also indexes getAreaModelList when
        // onClick looks up the area code.
        List<AreaModel> areaModelList = provinceList.get(currentProvincePostion).getmCityList().get(currentCityPostion).getAreaModelList();
        for (AreaModel areaModel : areaModelList) {
            strings.add(areaModel.getName());
        }
        return strings;
    }

    /**
     * get current select address
     *
     * @return
     */
    public String getStrAddr() {
        // Concatenates the names without separators; for example, with three wheels, "P" + "C" +
        // "A" gives "PCA".
        String str = "";

        switch (loopViewNum) {
            case 3:
                str = provinceStrs.get(provincePos) + cityStrs.get(cityPos) + areaStrs.get(areaPos);
                break;
            case 2:
                String city = cityStrs.get(cityPos);
                // With two wheels, the city name is appended only if it is non-empty and at least
                // two characters long. For province "PP" and city "C" the result is just "PP".
                str = provinceStrs.get(provincePos) + (CheckUtil.isEmpty(city) || city.length() < 2 ? "" : city);
                break;
            case 1:
                str = provinceStrs.get(provincePos);
                break;
            default:
                break;

        }

        return str;
    }

    @Override
    public void onClick(View v) {
        // Clicks on the root view and on cancel both close the popup without notifying the
        // listener.
        if (v == contentView || v == cancelBtn) {
            dismissPopWin();
        } else if (v == confirmBtn) {
            if (null != mListener) {
                // Names come from the string lists and codes from the models at the same indexes.
                // The listener runs before the dismiss animation starts.
                String province = provinceStrs.get(provincePos);
                String city = cityStrs.get(cityPos);
                String area = areaStrs.get(areaPos);
                CityModel cityModel = provinceList.get(provincePos).getmCityList().get(cityPos);
                mListener.onCityPickCompleted(province, city, area,
                        provinceList.get(provincePos).getCode(),
                        cityModel.getCode(),
                        cityModel.getAreaModelList().get(areaPos).getCode(),
                        getStrAddr());
            }
            // Confirm closes the popup whether or not a listener was given.
            dismissPopWin();
        }
    }

    /**
     * 自定义监听器
     */
    public interface OnCityPickedListener {

        /**
         * pickview 选中完毕
         *
         * @param addrProvince 省级名称
         * @param addrCity     市级名称
         * @param addrArea     区县级名称
         * @param provinceCode 省级code
         * @param cityCode     市级code
         * @param areaCode     区县级code
         * @param addr         拼接后的地址
         */
        public void onCityPickCompleted(String addrProvince, String addrCity,
                                        String addrArea, String provinceCode, String cityCode, String areaCode, String addr);

    }

    /**
     * 建造者
     */
    public static class Builder {
        /**
         * 取消按钮字体颜色，默认深灰色
         **/
        private int colorCancel = Color.parseColor("#4b4744");
        /**
         * 确定按钮字体颜色，默认蓝色
         **/
        private int colorConfirm = Color.parseColor("#00bcff");
        /**
         * 按钮字体大小，默认18sp
         **/
        private int btnTextSize = 18;
        /**
         * 显示器字体大小，默认16sp
         **/
        private int viewTextSize = 16;
        /**
         * 取消按钮文字，默认为"取消"
         **/
        private String textCancel = "取消";
        /**
         * 确定按钮文字，默认为"确定"
         **/
        private String textConfirm = "确定";
        /**
         * viewHeight is converted by DisplayUtil.dip2px in initView. A loopViewNum of 3 shows all
         * wheels, and an empty addrChose selects the first province, city and area.
         */
        private int viewHeight = 130;
        private int loopViewNum = 3;
        private String addrChose = "";
        /**
         * If this is left empty, the popup's constructor stops early, so provinceList(...) must
         * supply data before build().
         */
        private ArrayList<ProvinceModel> provinceList = new ArrayList<>();

        private Context context;
        private OnCityPickedListener listener;

        /**
         * @param activity
         * @param listener
         */
        public Builder(Context activity, OnCityPickedListener listener) {
            this.context = activity;
            this.listener = listener;
        }

        /**
         * 设置取消按钮文字
         *
         * @return
         */
        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        /**
         * 设置确定按钮文字
         *
         * @return
         */
        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        /**
         * Address text read by setSelectedDate; each level's name found inside it selects that
         * level's wheel item.
         */
        public Builder addrChose(String addrChose) {
            this.addrChose = addrChose;
            return this;
        }

        /**
         * 设置取消按钮文字颜色
         *
         * @param colorCancel
         * @return
         */
        public Builder colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        /**
         * 设置确定按钮文字颜色
         *
         * @param colorConfirm
         * @return
         */
        public Builder colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return this;
        }

        public Builder provinceList(ArrayList<ProvinceModel> provinceList) {
            this.provinceList = provinceList;
            return this;
        }

        /**
         * 设置确定取消按钮字体大小
         *
         * @param textSize
         * @return
         */
        public Builder btnTextSize(int textSize) {
            this.btnTextSize = textSize;
            return this;
        }

        /**
         * 设置显示器字体大小
         *
         * @param textSize
         * @return
         */
        public Builder viewTextSize(int textSize) {
            this.viewTextSize = textSize;
            return this;
        }

        /**
         * 设置弹出框高度(范围自行控制，可选)
         *
         * @param height
         * @return
         */
        public Builder viewHeight(int height) {
            this.viewHeight = height;
            return this;
        }

        /**
         * 设置循环驱动器数量
         *
         * @param loopViewNum
         * @return
         */
        public Builder loopViewNum(int loopViewNum) {
            // Values 1, 2 and 3 set how many wheels are shown, starting from the province.
            this.loopViewNum = loopViewNum;
            return this;
        }

        /**
         * 生成
         *
         * @return
         */
        public CityPickerPopWin build() {
            // Each call creates a new popup from this Builder's current values.
            return new CityPickerPopWin(this);
        }
    }

}
