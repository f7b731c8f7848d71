package com.galdenia.businesssjb.order;

import com.galdenia.businesssjb.phone.AppTest;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import replacementserver.Orders;
import replacementserver.Shops;

/** The order and member tests' start: a shopkeeper whose shop sells 果汁, and orders placed as the cart places them. */
public abstract class ShopWithOrders extends AppTest {
    Shops.Shop shop;
    private String token;

    /** A shopkeeper on the shop tabs whose shop sells 果汁 at ¥8.00 (SKU200001). */
    void shopkeeper() {
        loginAsShopkeeper("13900000007");
        shop = server.shops.byCode.values().iterator().next();
        token = device.prefs("account_info").getString("token", "");
        String image = "[\"http://127.0.0.1:" + server.port() + "/a.png\"]";
        post("/sw/shop/product/add", "spuName", "果汁", "imgUrlList", image, "type", "1", "categoryId", "101", "desc", "好喝",
                "picDetail", "http://127.0.0.1/d.png", "skuList", "[{\"model\":\"500ml\",\"suggestPrice\":\"8\",\"price\":\"8\",\"imgUrlList\":" + image + "}]");
    }

    /** An order as the cart places it: the SKU and quantity; the newest order. */
    Orders.Order order(String sku, int num) {
        post("/sw/order/create", "prdList", "[{sku='" + sku + "', num=" + num + "}]");
        return server.orders.all.get(server.orders.all.size() - 1);
    }

    /** The server's answer's desc ("成功" when done). */
    String post(String path, String... fields) {
        try {
            StringBuilder body = new StringBuilder("shopCode=" + shop.code + "&accessToken=" + token);
            for (int i = 0; i < fields.length; i += 2) {
                body.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
                return new JsonParser().parse(in.useDelimiter("\\A").next()).getAsJsonObject().get("desc").getAsString();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    void openOrders() {
        device.tap("我的");
        device.tap("订单管理");
        device.settle(2000);
    }
}
