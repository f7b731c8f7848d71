/*
 * Checks ShoppingCar directly, without screens: items are grouped by warehouse name, repeated SKUs
 * are merged, each item has a check state, order requests are built from checked items only, and
 * deleting removes checked items and empty groups.
 */
package com.galdenia.businesssjb.activitys.shoppngguide;

import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.ShoppingCar;
import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.ShoppingCarItemBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The cart's rules that the guide jobs rest on. */
public class GuideRulesTest {

    /**
     * Builds an empty bean and fills only the fields the cart rules read: SKU, warehouse, price
     * and number.
     */
    private static ShoppingCarItemBean item(String sku, String warehouse, double price, int number) {
        ShoppingCarItemBean bean = ShoppingCarItemBean.newBuilder().build();
        bean.setSkuCode(sku);
        bean.setWarehouseName(warehouse);
        bean.setPrice(price);
        bean.setNumber(number);
        return bean;
    }

    @Test
    public void cartMergesChoosesAndDeletes() {
        ShoppingCar cart = new ShoppingCar();
        cart.addGood(item("A", "仓1", 8, 2));
        // The same SKU in the same warehouse merges into the first item, 2 + 3 = 5, so the group
        // keeps two items and the count is 5 + 1 + 1 = 7.
        cart.addGood(item("A", "仓1", 8, 3));
        cart.addGood(item("B", "仓1", 2.5, 1));
        cart.addGood(item("C", "仓2", 198, 1));
        assertEquals(2, cart.getData().get("仓1").size());
        assertEquals(5, cart.getData().get("仓1").get(0).getNumber());
        assertEquals(7, cart.getAllCount());
        // With A unchecked, the request holds only B; deleteGood then drops the checked B and
        // leaves A.
        cart.changeCheckMapData(cart.getData().get("仓1").get(0), false);
        assertEquals("[{sku='B', num=1}]", cart.getOrderRequestData("仓1").toString());
        cart.deleteGood("仓1");
        assertEquals(1, cart.getData().get("仓1").size());
        // With its only item unchecked, the group reports no choice; once rechecked and deleted,
        // the emptied group's key is removed.
        cart.changeCheckMapData(cart.getData().get("仓2").get(0), false);
        assertFalse(cart.haveChoose("仓2"));
        cart.changeCheckMapData(cart.getData().get("仓2").get(0), true);
        cart.deleteGood("仓2");
        assertFalse(cart.getData().containsKey("仓2"));
    }
}
