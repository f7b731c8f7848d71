/*
 * Shows a per-shop sales list inside a LinearLayout. The constructor shows an empty placeholder
 * until update(model, sortType) is called. That method clears the container and sorts the
 * ChartBean list by order amount, highest first. It then adds a divider and one item row per
 * entry, with the shop name, the amount after a yuan sign and the order count with a unit suffix.
 * A null, non-list or empty model gets the placeholder instead. getMax derives a positive largest
 * order count.
 */
package com.galdenia.businesssjb.block;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.netbeans.ChartBean;
import com.galdenia.businesssjb.widgets.lineview.BarChartView;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChartView extends UIBlock {// 多商家销售走势图

    public ChartView(View itemView) {
        super(itemView);
        // The base content view is cast to LinearLayout here and in update, so the block's content
        // must be a LinearLayout or these casts throw.
        View EmptyView = LayoutInflater.from(mContext).inflate(R.layout.view_empty_, null);
        ((LinearLayout) content).addView(EmptyView);
    }

    @Override
    public <T> void update(T model) {

    }

    public <T> void update(T model, int sortType) {
        ((LinearLayout) content).removeAllViews();
        if (model != null && model instanceof List) {
            // The cast is unchecked: elements are only checked as ChartBean when read, so a list
            // of another type fails inside the comparator.
            List<ChartBean> list = (List<ChartBean>) model;
            if (!CheckUtil.isEmpty(list)) {

                // sort by order amount, descending
                Collections.sort(list, new Comparator<ChartBean>() {
                    @Override
                    public int compare(ChartBean lhs, ChartBean rhs) {
                        // Sorts the caller's list in place. Example: amounts 10, 30, 20 become 30,
                        // 20, 10. Equal amounts compare as 0 and keep their relative order, since
                        // Collections.sort is stable.
                        if (Float.valueOf(lhs.getOrderAmount()) > Float.valueOf(rhs.getOrderAmount()))
                            return -1;
                        else if (Float.valueOf(lhs.getOrderAmount()).equals(Float.valueOf(rhs.getOrderAmount())))
                            return 0;
                        else
                            return 1;
                    }
                });

                View div = new View(mContext);
                div.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                div.setBackgroundResource(R.drawable.divider);
                ((LinearLayout) content).addView(div);

                // This row comes from the same item layout and is added above the loop without any
                // of its fields set.
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_chart_item, null);
                ((LinearLayout) content).addView(view);
                // With sortType 1 the scan in getMax is skipped and it returns 1.
                getMax(1, list);
                for (int i = 0; i < list.size(); i++) {

                    ChartBean bean = list.get(i);
                    View line = new View(mContext);
                    line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    line.setBackgroundResource(R.drawable.divider);
                    ((LinearLayout) content).addView(line);

                    view = LayoutInflater.from(mContext).inflate(R.layout.view_chart_item, null);
                    TextView name = (TextView) view.findViewById(R.id.tv_shop_name);
                    TextView sale = (TextView) view.findViewById(R.id.tv_shop_sale);
                    TextView value = (TextView) view.findViewById(R.id.tv_shop_value);
                    TextView order = (TextView) view.findViewById(R.id.tv_shop_order);
                    BarChartView chart = (BarChartView) view.findViewById(R.id.view_chart);
                    name.setText(bean.getShopName());
                    sale.setText("¥" + bean.getOrderAmount());
                    value.setText(bean.getOrderCount() + "瓶");
                    ((LinearLayout) content).addView(view);

                }
                // Returning here skips the empty placeholder below, which covers null, non-list
                // and empty input.
                return;
            }
        }
        View EmptyView = LayoutInflater.from(mContext).inflate(R.layout.view_empty_, null);
        ((LinearLayout) content).addView(EmptyView);
    }

    /**
     * Scans order counts only when sortType is 0 and the list is non-empty, and any result of zero
     * or less becomes 1, so the return is always positive. Example: counts 3, 7, 5 with sortType 0
     * give 7. Counts that are all 0, or any other sortType, give 1.
     */
    private float getMax(int sortType, List<ChartBean> list) {
        float max = 0;
        if (!CheckUtil.isEmpty(list) && sortType == 0) {
            max = list.get(0).getOrderCount();
            for (int i = 0; i < list.size(); i++) {
                if (max < list.get(i).getOrderCount())
                    max = list.get(i).getOrderCount();
            }
        }
        if (max <= 0)
            return 1;
        return max;
    }

}
