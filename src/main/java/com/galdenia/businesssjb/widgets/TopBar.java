/*
 * Wraps an already inflated header view, giving setters for its title, left and right image and
 * text slots, and a search view, and sending their clicks to one TopBarClickListener. The
 * constructor looks up every child by id inside the given view right away, so later setters act
 * only on those cached children. Visibility setters pass their int straight to setVisibility.
 */
package com.galdenia.businesssjb.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdenia.businesssjb.R;

public class TopBar {

    private Context mContext;
    /**
     * topView is the header handed to the constructor; searchView is found inside it and handed
     * out by getSearchView.
     */
    private View topView, searchView, mUserView;

    private LayoutInflater mInflater;

    private ImageView leftIv, rightIv;
    private TextView titleTv, leftTv, rightTv;
    /**
     * May be null; every click handler checks it first, so a click with no listener does nothing.
     */
    private TopBarClickListener listener;


    /**
     * initViews runs here, so the setters below can rely on the cached child views being set.
     */
    public TopBar(View topView, TopBarClickListener listener) {
        this.listener = listener;
        this.topView = topView;
        mContext = topView.getContext();
        mInflater = LayoutInflater.from(mContext);
        initViews();
    }

    public void setBackground(int res) {
        topView.setBackgroundResource(res);
    }

    public View getSearchView() {
        return searchView;
    }

    /**
     * Ids are looked up only inside topView, and five of the six children get a click listener at
     * once, so the header layout must contain iv_left, tv_left, iv_right, tv_right and
     * view_search.
     */
    private void initViews() {
        titleTv = (TextView) topView.findViewById(R.id.tv_title);
        leftIv = (ImageView) topView.findViewById(R.id.iv_left);
        leftTv = (TextView) topView.findViewById(R.id.tv_left);
        rightIv = (ImageView) topView.findViewById(R.id.iv_right);
        rightTv = (TextView) topView.findViewById(R.id.tv_right);
        searchView = topView.findViewById(R.id.view_search);
        leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.leftImageClick();
                }
            }
        });

        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.leftTextClick();
                }
            }
        });

        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.rightTextClick();
                }
            }
        });

        rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.rightImageClick();
                }
            }
        });

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.searchClick();
                }
            }
        });

    }


    /**
     * flag is expected to be View.VISIBLE, View.INVISIBLE or View.GONE, as with the other
     * visibility setters.
     */
    public void setLeftTextVisiable(int flag) {
        leftTv.setVisibility(flag);
    }

    public void setLeftImageVisiable(int flag) {
        leftIv.setVisibility(flag);
    }

    public void setRightTextVisiable(int flag) {
        rightTv.setVisibility(flag);
    }

    public void setRightImageVisiable(int flag) {
        rightIv.setVisibility(flag);
    }

    public void setLeftText(String value) {
        leftTv.setText(value);
    }

    public void setLeftImage(int imgRes) {
        leftIv.setImageResource(imgRes);
    }

    public void setRightText(String value) {
        rightTv.setText(value);
    }

    /**
     * Gives the right text a padded background. It replaces the view's layout params with new
     * RelativeLayout ones pinned to the parent's right and centred vertically, so rules set in XML
     * are dropped and the parent should be a RelativeLayout.
     */
    public void setRightTextBg(int bgRes) {

        // getDimension returns pixels as a float and the cast truncates, so 4.5px becomes 4. The
        // same value is used for all four paddings and for the right margin.
        int dp = (int) mContext.getResources().getDimension(R.dimen.d3);
        rightTv.setPadding(dp, dp, dp, dp);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.rightMargin = dp;
        rightTv.setLayoutParams(params);

        rightTv.setBackgroundResource(bgRes);
    }

    public void setRightImage(int imgRes) {
        rightIv.setImageResource(imgRes);
    }

    public View getTopView() {
        return topView;
    }

    public void setTopBarVisiable(int flag) {
        topView.setVisibility(flag);
    }

    public void setTitle(String value) {
        titleTv.setText(value);
    }

    public void setSearchViewVisiable(int flag) {
        searchView.setVisibility(flag);
    }

    /**
     * Has one callback per clickable child; the title has none.
     */
    public interface TopBarClickListener {
        public void leftImageClick();

        public void leftTextClick();

        public void rightTextClick();

        public void rightImageClick();

        public void searchClick();
    }

}
