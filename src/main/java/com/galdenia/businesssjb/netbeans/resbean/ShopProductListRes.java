/*
 * Carries ShopProductListItemBean entries in prdList from a BasePageRes reply. It also offers
 * getDemo, which builds sample data locally and never reads or changes prdList.
 */
package com.galdenia.businesssjb.netbeans.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.businesssjb.netbeans.ShopProductListItemBean;

import java.util.ArrayList;
import java.util.List;

public class ShopProductListRes extends BasePageRes {

    @Expose
    List<ShopProductListItemBean> prdList;

    public List<ShopProductListItemBean> getPrdList() {
        return prdList;
    }

    public void setPrdList(List<ShopProductListItemBean> prdList) {
        this.prdList = prdList;
    }

    public List<ShopProductListItemBean> getDemo(){
        List<ShopProductListItemBean> list = new ArrayList<>();
        ShopProductListItemBean bean = new ShopProductListItemBean();
        bean.setSpuName("测试商品");
        bean.setImageUrl("http://a.cphotos.bdimg.com/timg?image&quality=100&size=b4000_4000&sec=1463215212&di=c2cbc42097dd06d24d798ec6263a01ad&src=http://zfs1.fiiimg.com/zfs1/7DE/1253/RIC/253171826252CABEBBTO_960x720.jpg");
        bean.setPrice("¥2220.00");
        // The loop adds the same bean ten times, not ten copies, so a setter called on any entry
        // changes all ten rows.
        for (int i = 0; i < 10; i++) {
            list.add(bean);
        }
        return list;
    }
}
