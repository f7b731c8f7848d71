package com.galdenia.businesssjb.order;

import com.galdenia.businesssjb.phone.AppTest;

import replacementserver.Orders;
import replacementserver.Shops;

/** The order and member tests' start: a shopkeeper whose shop sells 果汁, and orders placed as the cart places them. */
public abstract class ShopWithOrders extends AppTest {
    Shops.Shop shop;

    /** A shopkeeper on the shop tabs whose shop sells 果汁 at ¥8.00 (SKU200001). */
    void shopkeeper() {
        loginAsShopkeeper("13900000007");
        shop = server.shops.byCode.values().iterator().next();
        String image = "[\"http://127.0.0.1:" + server.port() + "/a.png\"]";
        post("/sw/shop/product/add", "spuName", "果汁", "imgUrlList", image, "type", "1", "categoryId", "101", "desc", "好喝",
                "picDetail", "http://127.0.0.1/d.png", "skuList", "[{\"model\":\"500ml\",\"suggestPrice\":\"8\",\"price\":\"8\",\"imgUrlList\":" + image + "}]");
    }

    /** An order as the cart places it: the SKU and quantity; the newest order. */
    Orders.Order order(String sku, int num) {
        post("/sw/order/create", "prdList", "[{sku='" + sku + "', num=" + num + "}]");
        return server.orders.all.get(server.orders.all.size() - 1);
    }

    void openOrders() {
        device.tap("我的");
        device.tap("订单管理");
        device.settle(2000);
    }
}
