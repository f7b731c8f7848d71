package com.galdenia.businesssjb.activitys.shoppngguide;

import com.galdenia.businesssjb.phone.AppTest;

import org.junit.Test;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import replacementserver.Shops;

/** The shopping-guide jobs through the real screens: shelf, detail, SKU picker, cart, orders, QR codes, search. */
public class GuideJobsTest extends AppTest {
    private Shops.Shop shop;

    /** A shopkeeper on the shop tabs whose shop sells the named products (one SKU each, prices in yuan). */
    private void shopkeeperSelling(String... namesAndPrices) {
        loginAsShopkeeper("13900000007");
        shop = server.shops.byCode.values().iterator().next();
        String token = device.prefs("account_info").getString("token", "");
        for (int i = 0; i < namesAndPrices.length; i += 2) {
            String image = "[\"http://127.0.0.1:" + server.port() + "/a.png\"]";
            post("/sw/shop/product/add", "shopCode", shop.code, "accessToken", token, "spuName", namesAndPrices[i],
                    "imgUrlList", image, "type", "1", "categoryId", "101", "desc", "好喝", "picDetail", "http://127.0.0.1/d.png",
                    "skuList", "[{\"model\":\"500ml\",\"suggestPrice\":\"" + namesAndPrices[i + 1] + "\",\"price\":\""
                            + namesAndPrices[i + 1] + "\",\"imgUrlList\":" + image + "}]");
        }
    }

    private void post(String path, String... fields) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            c.getInputStream().close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void shelf() {
        shopkeeperSelling("矿泉水", "2.50", "果汁", "8.00");
        device.tap("货架");
        ((com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout) device.find("refreshLayout")).beginRefreshing();
        device.settle(2000);
        System.out.println(screen());
        device.tap("果汁");
        device.settle(2000);
        System.out.println(screen());
        device.tap("加入进货单");
        device.settle(1000);
        System.out.println(screen());
        device.tap("-");
        device.tap("addingShopCar_Button");
        System.out.println(screen());
        device.tap("+");
        device.tap("+");
        device.tap("addingShopCar_Button");
        device.settle(1000);
        System.out.println(screen());
        device.back();
        device.settle(1000);
        device.tap("导购");
        device.settle(2000);
        System.out.println(screen());
    }
}
