/*
 * Describes one shop-management entry as a pair of drawable ids, a title and a rank, and can build
 * the default set of seven entries. The fields have no @Expose marks, and the class only
 * references R ids without loading any resource itself.
 */
package com.galdenia.businesssjb.netbeans;

import com.galdenia.businesssjb.R;

import java.util.ArrayList;
import java.util.List;

public class ShopManagerBean {

    public ShopManagerBean() {
    }

    /**
     * resId is the main drawable; disResId, set last in the constructor, is its paired drawable,
     * and the defaults use the matching *_no image for it.
     */
    int resId;
    String title;
    /**
     * rankIndex is an ordering key separate from list position; the seven defaults use 0 to 6,
     * each exactly once.
     */
    int rankIndex;
    int disResId;

    /**
     * Parameter order is resId, title, rankIndex, disResId; resId and disResId are both int, so
     * swapping them still compiles and silently exchanges the two icons.
     */
    public ShopManagerBean(int resId, String title, int rankIndex, int disResId) {
        this.resId = resId;
        this.disResId = disResId;
        this.title = title;
        this.rankIndex = rankIndex;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRankIndex() {
        return rankIndex;
    }

    public void setRankIndex(int rankIndex) {
        this.rankIndex = rankIndex;
    }


    public int getDisResId() {
        return disResId;
    }

    public void setDisResId(int disResId) {
        this.disResId = disResId;
    }

    /**
     * 获取默认数据的列表
     */
    public List<ShopManagerBean> getListDefault() {
        // Each call returns a fresh mutable list, so callers may sort or edit it. Order is add
        // order, not rankIndex (6, 1, 2, 3, 4, 5, 0).
        List<ShopManagerBean> l = new ArrayList<>();
        // getListDefault reads no instance state, so an instance from the no-arg constructor is
        // enough to call it.
        l.add(new ShopManagerBean(R.drawable.shop_manage_1, "店员管理", 6, R.drawable.shop_manage_1_no));
        l.add(new ShopManagerBean(R.drawable.shop_manage_2, "商品管理", 1, R.drawable.shop_manage_2_no));
        l.add(new ShopManagerBean(R.drawable.shop_manage_3, "订单管理", 2, R.drawable.shop_manage_3_no));
        l.add(new ShopManagerBean(R.drawable.shop_manage_4, "优惠券", 3, R.drawable.shop_manage_4_no));
        l.add(new ShopManagerBean(R.drawable.shop_manage_5, "扫码核销", 4, R.drawable.shop_manage_5_no));
        l.add(new ShopManagerBean(R.drawable.shop_manage_6, "会员管理", 5, R.drawable.shop_manage_6_no));
        // This entry passes shop_manage_7 as both ids, so getResId and getDisResId return the same
        // drawable; its rank 0 puts it first when sorted by rankIndex ascending.
        l.add(new ShopManagerBean(R.drawable.shop_manage_7, "知识库", 0, R.drawable.shop_manage_7));
        return l;
    }
}
