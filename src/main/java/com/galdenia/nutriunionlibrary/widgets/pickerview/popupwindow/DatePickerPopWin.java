/*
 * Builds a full-screen popup from a Builder, with a panel that slides up from the bottom and holds
 * three non-looping LoopViews for year, month and day. The choice is kept in three positions
 * (yearPos, monthPos, dayPos): the wheel listeners update them and setSelectedDate resets them.
 * When the year or month changes, the day wheel is rebuilt and dayPos is trimmed to the month's
 * length. Confirm, cancel and a tap on the dimmed area all close through the slide-down animation,
 * and confirm first passes the date to the listener.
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
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.galdenia.nutriunionlibrary.R;
import com.galdenia.nutriunionlibrary.widgets.pickerview.LoopListener;
import com.galdenia.nutriunionlibrary.widgets.pickerview.LoopView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Popup that picks a date from three wheels (year, month, day). The day wheel is rebuilt when the
 * year or month changes, so it always holds the days of the chosen month. Confirm reports the date
 * as numbers, as "yyyy-MM-dd" and as the epoch millis of that day's local midnight.
 */
public class DatePickerPopWin extends PopupWindow implements View.OnClickListener {

    /**
     * Finds four digits, then one or two, then one or two, with any non-digits between them, so
     * forms such as "yyyy-MM-dd", "yyyy/M/d" and "yyyy年M月d日" all match anywhere in the string.
     */
    private static final Pattern DATE_PATTERN = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})");

    public LoopView yearLoopView;
    public LoopView monthLoopView;
    public LoopView dayLoopView;
    public Button cancelBtn;
    public Button confirmBtn;
    public View pickerContainerV;
    public View contentView;//root view

    private Context mContext;
    private OnDatePickedListener mListener;
    private String textCancel;
    private String textConfirm;
    private int colorCancel;
    private int colorConfirm;
    private int btnTextSize;
    private int viewTextSize;
    private int minYear;
    private int maxYear;

    /**
     * 各滚轮的选中位置,年的位置相对minYear,月、日从0开始
     */
    private int yearPos = 0;
    private int monthPos = 0;
    private int dayPos = 0;

    private ArrayList<String> yearList = new ArrayList<>();
    private ArrayList<String> monthList = new ArrayList<>();
    private ArrayList<String> dayList = new ArrayList<>();

    public DatePickerPopWin(Builder builder) {
        this.mContext = builder.context;
        this.mListener = builder.listener;
        this.textCancel = builder.textCancel;
        this.textConfirm = builder.textConfirm;
        this.colorCancel = builder.colorCancel;
        this.colorConfirm = builder.colorConfirm;
        this.btnTextSize = builder.btnTextSize;
        this.viewTextSize = builder.viewTextSize;
        this.minYear = builder.minYear;
        // A maxYear below minYear shrinks the range to the single year minYear.
        this.maxYear = Math.max(builder.minYear, builder.maxYear);
        // Runs before initView while the wheels are still null, so it only stores positions, which
        // initPickerViews then applies.
        setSelectedDate(builder.dateChose);
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_date_picker, null);
        cancelBtn = (Button) contentView.findViewById(R.id.btn_cancel);
        confirmBtn = (Button) contentView.findViewById(R.id.btn_confirm);
        yearLoopView = (LoopView) contentView.findViewById(R.id.picker_year);
        monthLoopView = (LoopView) contentView.findViewById(R.id.picker_month);
        dayLoopView = (LoopView) contentView.findViewById(R.id.picker_day);
        pickerContainerV = contentView.findViewById(R.id.container_picker);

        cancelBtn.setText(textCancel);
        confirmBtn.setText(textConfirm);
        cancelBtn.setTextColor(colorCancel);
        confirmBtn.setTextColor(colorConfirm);
        cancelBtn.setTextSize(btnTextSize);
        confirmBtn.setTextSize(btnTextSize);

        yearLoopView.setNotLoop();
        monthLoopView.setNotLoop();
        dayLoopView.setNotLoop();
        yearLoopView.setTextSize(viewTextSize);
        monthLoopView.setTextSize(viewTextSize);
        dayLoopView.setTextSize(viewTextSize);

        yearLoopView.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                // A new year can change February's length, so the day wheel is rebuilt.
                yearPos = item;
                initDayPickerView();
            }
        });
        monthLoopView.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                // Months are 0-based here, as in Calendar.MONTH; the day wheel is rebuilt for the
                // new month's length.
                monthPos = item;
                initDayPickerView();
            }
        });
        dayLoopView.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                // Only the position is stored; nothing is rebuilt.
                dayPos = item;
            }
        });

        initPickerViews();

        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        // The root fills the screen, so a tap that reaches it closes the popup like cancel.
        contentView.setOnClickListener(this);

        this.setTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setAnimationStyle(R.style.FadeInPopWin);
        this.setContentView(contentView);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initPickerViews() {
        // Labels run from minYear to maxYear inclusive, so index i is year minYear + i and there
        // are maxYear - minYear + 1 items.
        yearList = new ArrayList<>();
        for (int y = minYear; y <= maxYear; y++) {
            yearList.add(y + "年");
        }
        monthList = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            monthList.add(m + "月");
        }
        yearLoopView.setArrayList(yearList);
        // Data goes in before the position, because LoopView resets a position outside its current
        // list to 0.
        yearLoopView.setInitPosition(yearPos);
        monthLoopView.setArrayList(monthList);
        monthLoopView.setInitPosition(monthPos);
        initDayPickerView();
    }

    /**
     * 按当前年月重建日的滚轮,超出当月天数的日改为当月最后一天
     */
    private void initDayPickerView() {
        // minYear + yearPos is the shown year; monthPos goes in as Calendar's 0-based month.
        int maxDay = getMaxDay(minYear + yearPos, monthPos);
        dayList = new ArrayList<>();
        for (int d = 1; d <= maxDay; d++) {
            dayList.add(d + "日");
        }
        // Keeps the day valid when the month gets shorter. Example: day 31 is chosen and the month
        // changes to one of 30 days, which gives dayPos 29, day 30.
        if (dayPos > maxDay - 1) {
            dayPos = maxDay - 1;
        }
        dayLoopView.setArrayList(dayList);
        // Resets the wheel's offset, so after a year or month change the day wheel jumps to dayPos
        // without animating.
        dayLoopView.setInitPosition(dayPos);
    }

    private static int getMaxDay(int year, int monthIndex) {
        Calendar calendar = Calendar.getInstance();
        // clear() removes the current time fields, so only the given year, month and day 1 count.
        // Example: month index 1 gives 28, or 29 in a leap year.
        calendar.clear();
        calendar.set(year, monthIndex, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 设置初始日期,如"2017-05-03";为空或无法识别时为今天。年份限制在minYear与maxYear之间。
     */
    public void setSelectedDate(String dateStr) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (!TextUtils.isEmpty(dateStr)) {
            Matcher matcher = DATE_PATTERN.matcher(dateStr);
            // Only the first match is used; a string without one keeps today's date.
            if (matcher.find()) {
                year = Integer.parseInt(matcher.group(1));
                month = Integer.parseInt(matcher.group(2));
                day = Integer.parseInt(matcher.group(3));
            }
        }
        year = Math.max(minYear, Math.min(maxYear, year));
        // The year is clamped to the builder's range and the month to 1..12 before both become
        // 0-based positions.
        month = Math.max(1, Math.min(12, month));
        yearPos = year - minYear;
        monthPos = month - 1;
        // The day is clamped to the month's length and made 0-based. Example: month 2 and day 30
        // in a non-leap year give day 28, dayPos 27; day 0 gives dayPos 0.
        dayPos = Math.max(0, Math.min(getMaxDay(year, monthPos), day) - 1);
        // Called after construction, this reloads the wheels so they show the new positions.
        if (yearLoopView != null) {
            initPickerViews();
        }
    }

    /**
     * 显示弹窗
     */
    public void showPopWin(Activity activity) {
        if (null != activity) {
            // Moves the panel from one panel height below its place up into place over 400 ms.
            TranslateAnimation trans = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f);
            // Shown at the bottom of the activity's decor view.
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            trans.setDuration(400);
            trans.setInterpolator(new AccelerateDecelerateInterpolator());
            pickerContainerV.startAnimation(trans);
        }
    }

    /**
     * 关闭弹窗(选择器滑出后关闭)
     */
    public void dismissPopWin() {
        // Slides the panel down by its own height. The window is dismissed only when the animation
        // ends, so the popup stays up during the slide.
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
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
            if (null != mListener) {
                // Turns the 0-based positions back into calendar values.
                int year = minYear + yearPos;
                int month = monthPos + 1;
                int day = dayPos + 1;
                Calendar calendar = Calendar.getInstance();
                // After clear() the hour, minute, second and millisecond stay zero, so millis is
                // local midnight of the chosen day in the default time zone.
                calendar.clear();
                calendar.set(year, monthPos, day);
                // Locale.US keeps ASCII digits whatever the device locale; year, month and day are
                // zero-padded to four, two and two digits.
                String dateDesc = String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
                mListener.onDatePickCompleted(year, month, day, dateDesc, calendar.getTimeInMillis());
            }
            // The popup closes even when there is no listener.
            dismissPopWin();
        }
    }

    /**
     * 选中日期的回调
     */
    public interface OnDatePickedListener {

        /**
         * @param year     年
         * @param month    月(1-12)
         * @param day      日
         * @param dateDesc "yyyy-MM-dd"
         * @param millis   当天0点的毫秒数
         */
        void onDatePickCompleted(int year, int month, int day, String dateDesc, long millis);
    }

    /**
     * 建造者
     */
    public static class Builder {
        private Context context;
        private OnDatePickedListener listener;
        private String textCancel = "取消";
        private String textConfirm = "确定";
        private int colorCancel = Color.parseColor("#4b4744");
        private int colorConfirm = Color.parseColor("#00bcff");
        private int btnTextSize = 16;
        private int viewTextSize = 16;
        private int minYear = 1900;
        /**
         * Defaults to one year past the current year, read when the Builder is created.
         */
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        /**
         * 为空时选中今天
         */
        private String dateChose = "";

        public Builder(Context context, OnDatePickedListener listener) {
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

        public Builder colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        public Builder colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return this;
        }

        /**
         * 滚轮中最小的年份
         */
        public Builder minYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        /**
         * 滚轮中最大的年份
         */
        public Builder maxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        /**
         * 初始选中的日期,如"2017-05-03"
         */
        public Builder dateChose(String dateChose) {
            this.dateChose = dateChose;
            return this;
        }

        /**
         * Each call makes a new popup from the current settings.
         */
        public DatePickerPopWin build() {
            return new DatePickerPopWin(this);
        }
    }
}
