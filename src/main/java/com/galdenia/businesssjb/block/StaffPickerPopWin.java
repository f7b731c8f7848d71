/*
 * Full-screen popup that lets the user pick one staff member for delivery from a list. It is built
 * through Builder with a context, the staff list and a callback, and the constructor inflates the
 * views only when that list is non-empty. The rows come from StaffAdapter: tapping a row's choose
 * button stores that staff member in shopStaffListItemBean and redraws the list so only matching
 * rows are highlighted. Confirm hands the stored pick to OnStaffPickedListener, and close
 * dismisses the popup. showPopWin and dismissPopWin slide the picker panel in from the bottom and
 * back out.
 */
package com.galdenia.businesssjb.block;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.netbeans.ShopStaffListItemBean;
import com.galdenia.businesssjb.widgets.DividerDecoration;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.FrescoUtil;
import com.galdenia.nutriunionlibrary.utils.LogUtil;
import com.galdenia.nutriunionlibrary.utils.Toastor;

import java.util.ArrayList;

public class StaffPickerPopWin extends PopupWindow implements View.OnClickListener {

    public static final String TAG = "StaffPickerPopWin";

    private Context mContext;
    private OnStaffPickedListener mListener;

    public View contentView;
    public View pickerContainerV;
    public ImageView closeIv;
    public Button confirmBtn;
    public RecyclerView mRecyclerView;
    /**
     * Source for the rows; it is replaced by the builder's list.
     */
    public ArrayList<ShopStaffListItemBean> staffList = new ArrayList<>();
    /**
     * The current pick. It starts as an empty bean with no phone, so confirm is refused until a
     * row is chosen.
     */
    private ShopStaffListItemBean shopStaffListItemBean=new ShopStaffListItemBean();

    public StaffPickerPopWin(Builder builder) {
        // With an empty list the constructor only logs, and no context, listener or views are set.
        if (CheckUtil.isEmpty(builder.staffList)) {
            LogUtil.e(TAG, "店员数据设置为空,请确认数据源是否设置");
            return;
        }
        mContext = builder.context;
        mListener = builder.listener;
        staffList = builder.staffList;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_staff_pick, null);
        pickerContainerV = contentView.findViewById(R.id.container_picker);
        closeIv = (ImageView) contentView.findViewById(R.id.iv_close);
        confirmBtn = (Button) contentView.findViewById(R.id.btn_confirm);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.rcv_staff);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerDecoration(mContext, 1));
        mRecyclerView.setAdapter(new StaffAdapter());
        closeIv.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        contentView.setOnClickListener(this);

        // Together with the background drawable below, this lets touches outside the popup and the
        // back key dismiss it.
        this.setTouchable(true);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setAnimationStyle(R.style.FadeInPopWin);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void showPopWin(Activity activity) {
        if (null != activity) {
            // Starts one full panel height below its final place and moves up to it.
            TranslateAnimation trans = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f);
            // Anchors the popup to the activity's decor view at the bottom. The animation starts
            // after the popup is shown, so the panel is already attached when it moves.
            showAtLocation(activity.getWindow().getDecorView(),
                    Gravity.BOTTOM, 0, 0);
            trans.setDuration(400);
            trans.setInterpolator(new AccelerateDecelerateInterpolator());
            pickerContainerV.startAnimation(trans);
        }
    }

    /**
     * Slides the panel down by its own height, then dismisses the popup in onAnimationEnd so the
     * window stays open until the panel is off screen.
     */
    public void dismissPopWin() {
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


    public static class Builder {
        private Context context;
        private OnStaffPickedListener listener;
        /**
         * This empty list is always replaced by the constructor argument.
         */
        private ArrayList<ShopStaffListItemBean> staffList = new ArrayList<>();

        public Builder(Context context, ArrayList<ShopStaffListItemBean> staffList, OnStaffPickedListener listener) {
            this.context = context;
            this.listener = listener;
            this.staffList = staffList;
        }

        public StaffPickerPopWin build() {
            return new StaffPickerPopWin(this);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirm does nothing when there is no listener. Otherwise a pick without a phone
            // number stays open and shows a toast asking the user to choose a delivery staff
            // member.
            case R.id.btn_confirm:
                if (mListener != null) {
                    if (shopStaffListItemBean==null||CheckUtil.isEmpty(shopStaffListItemBean.getPhone())) {

                        new Toastor(mContext).showSingletonToast("请选择配送店员");
                        return;
                    }

                    // The popup closes with dismiss() directly, without the slide-out animation;
                    // close does the same.
                    mListener.onStaffPickCompleted(shopStaffListItemBean);
                    dismiss();
                }
                break;
            // Clicks on the content view itself match no case and are ignored.
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public interface OnStaffPickedListener {
        void onStaffPickCompleted(ShopStaffListItemBean bean);
    }


    /**
     * Binds each staff entry to a row with an avatar, name, phone, choose button and check mark.
     */
    class StaffAdapter extends RecyclerView.Adapter<StaffAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.view_staff_picker_item, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            FrescoUtil.smallSqureController(Uri.parse(staffList.get(position).getStaffImageUrl()), holder.iconSdv);
            holder.nameTv.setText(staffList.get(position).getStaffName());
            holder.phoneTv.setText(staffList.get(position).getPhone());

            // Rows are matched to the pick by phone number, so every entry sharing the picked
            // phone is highlighted. A null phone on either side never matches.
            if (shopStaffListItemBean!=null&&staffList.get(position) != null&&shopStaffListItemBean.getPhone() != null&&
                    staffList.get(position).getPhone() != null&&shopStaffListItemBean.getPhone().equals(staffList.get(position).getPhone())) {
                holder.itemView.setBackgroundResource(R.drawable.side_blue);
                holder.checkIv.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.bg_white);
                holder.checkIv.setVisibility(View.GONE);
            }


            holder.chooseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shopStaffListItemBean = staffList.get(position);
                    // Redraws every row so the old highlight clears and the new one appears.
                    StaffAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports 0 rows for an empty list.
            return CheckUtil.isEmpty(staffList) ? 0 : staffList.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            View itemView;
            Button chooseBtn;
            TextView nameTv;
            TextView phoneTv;
            SimpleDraweeView iconSdv;
            ImageView checkIv;

            public ViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                chooseBtn = (Button) itemView.findViewById(R.id.btn_choose);
                nameTv = (TextView) itemView.findViewById(R.id.tv_name);
                phoneTv = (TextView) itemView.findViewById(R.id.tv_phone);
                iconSdv = (SimpleDraweeView) itemView.findViewById(R.id.sdv_staff);
                checkIv = (ImageView) itemView.findViewById(R.id.iv_check);
            }
        }
    }
}
