package com.galdenia.businesssjb.activitys.shoppngguide;

import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.ShoppingCar;
import com.galdenia.businesssjb.activitys.shoppngguide.datacontrol.ShoppingCarItemBean;
import com.galdenia.businesssjb.phone.AppTest;
import com.google.gson.JsonObject;

import org.junit.Test;

import replacementserver.Orders;
import replacementserver.Shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The cart's rules and the server's order rules that the guide jobs rest on. */
public class GuideRulesTest extends AppTest {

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
        cart.addGood(item("A", "仓1", 8, 3));
        cart.addGood(item("B", "仓1", 2.5, 1));
        cart.addGood(item("C", "仓2", 198, 1));
        assertEquals(2, cart.getData().get("仓1").size());
        assertEquals(5, cart.getData().get("仓1").get(0).getNumber());
        assertEquals(7, cart.getAllCount());
        cart.changeCheckMapData(cart.getData().get("仓1").get(0), false);
        assertEquals("[{sku='B', num=1}]", cart.getOrderRequestData("仓1").toString());
        cart.deleteGood("仓1");
        assertEquals(1, cart.getData().get("仓1").size());
        cart.changeCheckMapData(cart.getData().get("仓2").get(0), false);
        assertFalse(cart.haveChoose("仓2"));
        cart.changeCheckMapData(cart.getData().get("仓2").get(0), true);
        cart.deleteGood("仓2");
        assertFalse(cart.getData().containsKey("仓2"));
    }

    @Test
    public void ordersAreTypedByWarehouseWithTaxFreightAndChecks() {
        loginAsShopkeeper("13900000008");
        Shops.Shop shop = server.shops.byCode.values().iterator().next();
        // Cross-border: 2 × 129 = 258, tax 258 × 0.238 = 61.40, freight 10.
        JsonObject res = post("/sw/order/create", "prdList", "[{sku='CB200003', num=2}]");
        assertEquals("329.40", res.get("allPrice").getAsString());
        assertEquals("61.40", res.getAsJsonArray("orderList").get(0).getAsJsonObject().get("tax").getAsString());
        Orders.Order order = server.orders.all.get(0);
        assertEquals(Orders.CROSS_BORDER, order.type);
        assertEquals(Orders.UNPAID, order.status);
        assertEquals("请选择下单商品", post("/sw/order/create", "prdList", "[]").get("desc").getAsString());
        String image = "[\"http://127.0.0.1/a.png\"]";
        post("/sw/shop/product/add", "spuName", "果汁", "imgUrlList", image, "type", "1",
                "categoryId", "101", "desc", "好喝", "picDetail", "http://127.0.0.1/d.png", "skuList",
                "[{\"model\":\"500ml\",\"suggestPrice\":\"8\",\"price\":\"8\",\"imgUrlList\":" + image + "}]");
        assertEquals("不同仓库的商品请分开下单", post("/sw/order/create",
                "prdList", "[{sku='CB200003', num=1}, {sku='SKU200001', num=1}]").get("desc").getAsString());
        assertEquals("24.00", post("/sw/order/create",
                "prdList", "[{\"sku\":\"SKU200001\",\"num\":3}]").get("allPrice").getAsString());
        assertEquals(Orders.SHOP, server.orders.all.get(1).type);
        assertEquals(97, server.guide.item(shop, "SKU200001").stock());
        assertTrue(post("/sw/order/create", "prdList", "[{sku='CB200001', num=7}]")
                .get("desc").getAsString().contains("限购6件"));
        assertTrue(post("/sw/order/create", "prdList", "[{sku='CB200002', num=1}]")
                .get("desc").getAsString().contains("库存不足"));
        server.console("pay " + order.code + " 13700000001");
        assertEquals(Orders.PAID, order.status);
        assertEquals("13700000001", order.customer.mobile);
    }
}
