/*
 * Drives the shopping-guide screens end to end against the server inherited from AppTest.
 * shopkeeperSelling logs in a shopkeeper and posts products, refreshShelf makes the shelf fetch
 * them, and addToCart carries one product from a list through its detail and SKU picker into the
 * cart. The tests check the shelf, the detail, the per-warehouse cart totals, the orders made from
 * the cart, search, the shop and product QR codes, and saving a QR image to external storage.
 * shopkeeperSelling sets the shop field that later assertions read, so it must run first.
 */
package com.galdenia.businesssjb.activitys.shoppngguide;

import com.galdenia.businesssjb.phone.AppTest;

import com.galdenia.nutriunionlibrary.widgets.refresh.RefreshLayout;

import org.junit.Test;

import android.os.Environment;

import java.io.File;

import replacementserver.Orders;
import replacementserver.Shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The shopping-guide jobs through the real screens: shelf, detail, SKU picker, cart, orders, QR codes, search. */
public class GuideJobsTest extends AppTest {
    /**
     * Set by shopkeeperSelling to the first shop the server holds after login; the shelf header is
     * checked against its code.
     */
    private Shops.Shop shop;

    /** A shopkeeper on the shop tabs whose shop sells the named products (one SKU each, prices in yuan). */
    private void shopkeeperSelling(String... namesAndPrices) {
        loginAsShopkeeper("13900000007");
        // Takes the first value of the server's shop map, so the test depends on the newly
        // logged-in shopkeeper's shop being the only or first one.
        shop = server.shops.byCode.values().iterator().next();
        // The arguments come in name and price pairs, stepped by two, so their count must be even
        // or i + 1 runs past the end. For example, (矿泉水, 2.50, 果汁, 8.00) posts two products.
        for (int i = 0; i < namesAndPrices.length; i += 2) {
            // The image URL points at the test server's own port so the app can load it; the same
            // JSON array string serves the product and its single SKU.
            String image = "[\"http://127.0.0.1:" + server.port() + "/a.png\"]";
            // Each product gets one SKU whose price and suggested price are both the given yuan
            // string.
            post("/sw/shop/product/add", "spuName", namesAndPrices[i],
                    "imgUrlList", image, "type", "1", "categoryId", "101", "desc", "好喝", "picDetail", "http://127.0.0.1/d.png",
                    "skuList", "[{\"model\":\"500ml\",\"suggestPrice\":\"" + namesAndPrices[i + 1] + "\",\"price\":\""
                            + namesAndPrices[i + 1] + "\",\"imgUrlList\":" + image + "}]");
        }
    }

    private void refreshShelf() {
        // Products posted to the server only appear after a refresh, so the refresh layout is
        // started by hand and given time for its request.
        device.tap("货架");
        ((RefreshLayout) device.find("refreshLayout")).beginRefreshing();
        device.settle(2000);
    }

    /** From the shelf: opens the product, picks its default SKU in the picker, adds the quantity to the cart. */
    private void addToCart(String name, int plus) {
        // The name must be visible on the current list. The picker starts at quantity one, so plus
        // extra taps add that many more pieces; plus 0 adds one piece.
        device.tap(name);
        device.settle(2000);
        device.tap("加入进货单");
        device.settle(500);
        for (int i = 0; i < plus; i++) {
            device.tap("+");
        }
        device.tap("addingShopCar_Button");
        device.settle(500);
        // Back leaves the detail for the list it was opened from, so the caller stays on that
        // list.
        device.back();
        device.settle(500);
    }

    @Test
    public void shelfDetailPickerCartAndOrder() {
        shopkeeperSelling("矿泉水", "2.50", "果汁", "8.00");
        refreshShelf();
        assertTrue(screen(), screen().contains("果汁") && screen().contains("矿泉水") && screen().contains("门店编号:" + shop.code));
        device.tap("果汁");
        device.settle(2000);
        assertTrue(screen().contains("\"¥8.00\"") && screen().contains("包邮"));
        device.tap("加入进货单");
        // Minus from the starting quantity of one leaves zero, so adding must be refused with the
        // quantity toast.
        device.tap("-");
        device.tap("addingShopCar_Button");
        assertTrue(screen().contains("toast: 请选择购买数量"));
        // Two pluses from zero give two pieces, which the cart later totals as 2 × 8.00 = 16.0.
        device.tap("+");
        device.tap("+");
        device.tap("addingShopCar_Button");
        device.settle(500);
        device.back();
        device.settle(500);
        device.tap("导购");
        device.settle(2000);
        device.tap("美妆个护");
        device.settle(2000);
        assertTrue(screen(), screen().contains("日本进口保湿面霜"));
        device.tap("view_search");
        device.type("et_keyword", "奶粉");
        device.tap("tv_search");
        device.settle(2000);
        // One tin from the search results; it belongs to a separate warehouse, so the cart shows
        // it as its own group.
        addToCart("澳洲进口婴儿配方奶粉", 0);
        device.back();
        device.settle(500);
        device.tap("shoppingCar_RecyclerView");
        device.settle(1000);
        String cart = screen();
        // Each warehouse group is checked and totalled on its own: the shop's group is 16.0, the
        // bonded warehouse's group 198.0.
        assertTrue(cart, cart.contains("\"测试小店\" [checked]") && cart.contains("\"合计：¥16.0\"")
                && cart.contains("\"广州南沙保税仓\" [checked]") && cart.contains("\"合计：¥198.0\""));
        // The first group's QR button creates an unpaid order on the server. The test does not fix
        // which group comes first, so the expected total is chosen from that order's type.
        device.tap("rqCode_button");
        device.settle(2000);
        Orders.Order order = server.orders.all.get(0);
        assertEquals(Orders.UNPAID, order.status);
        // A shop order shows 16.00; otherwise it is the warehouse order, shown at 221.56 rather
        // than the cart's 198.0.
        String total = order.type.equals(Orders.SHOP) ? "16.00" : "221.56";
        assertTrue(screen(), screen().contains("合计：¥" + total) && screen().contains(order.code));
        device.back();
        // The #2 suffix picks the second group's button, whose order must show whichever total the
        // first one did not.
        device.tap("rqCode_button#2");
        device.settle(2000);
        order = server.orders.all.get(1);
        assertTrue(screen(), screen().contains("合计：¥" + (total.equals("16.00") ? "221.56" : "16.00")) && screen().contains(order.code));
    }

    @Test
    public void searchAndQrCodes() {
        shopkeeperSelling("矿泉水", "2.50", "果汁", "8.00");
        refreshShelf();
        device.tap("门店二维码");
        device.settle(1000);
        assertTrue(screen(), screen().contains("付款二维码") && screen().contains("imageView_rqCode"));
        device.back();
        device.tap("导购");
        device.settle(2000);
        device.tap("iv_left");
        device.settle(500);
        // The left icon opens a view showing the shopkeeper's mobile in groups of three and four
        // digits.
        assertTrue(screen(), screen().contains("139 0000 0007"));
        device.back();
        device.tap("view_search");
        // A one-character keyword that matches only the juice, so the water must be filtered out.
        device.type("et_keyword", "果");
        device.tap("tv_search");
        device.settle(2000);
        assertTrue(screen(), screen().contains("果汁") && !screen().contains("矿泉水"));
        device.tap("果汁");
        device.settle(2000);
        device.tap("生成付款二维码");
        device.settle(1000);
        assertTrue(screen(), screen().contains("\"果汁\"") && screen().contains("\"¥8.00\"") && screen().contains("imageView_rqCode"));
        device.tap("button_saveRqCode");
        // The camera folder is read straight after the save tap with no settle, and exactly one
        // file is expected there, so it must hold only this image.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").listFiles();
        assertTrue(screen().contains("toast: 图片保存成功") && saved != null && saved.length == 1);
    }
}
