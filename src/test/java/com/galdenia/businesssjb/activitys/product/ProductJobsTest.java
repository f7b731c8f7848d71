/*
 * Drives the product hub of a logged-in shopkeeper and checks both the screens and the server's
 * product lists. openHub logs in and opens the hub, and adding goes through fillFromBarcode. That
 * helper types a barcode on the scanner's manual entry screen, so the server's lookup fills the
 * form. addByBarcode chains these with the bottom button that chooses on-sale or warehouse. Later
 * steps in each test act on the rows these adds create, and the checks read the hub tabs, toasts
 * and server.products.
 */
package com.galdenia.businesssjb.activitys.product;

import com.galdenia.businesssjb.phone.AppTest;


import org.junit.Test;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The product jobs, from the shop tab: the product hub and its tabs, adding a product (filled in
 * from a typed barcode, since the photo steps need the image chooser), editing, row actions,
 * search, the hot list.
 */
public class ProductJobsTest extends AppTest {
    /**
     * Barcodes the server's lookup knows: it fills the form with a name, category, spec and price
     * for each, as the tests check.
     */
    static final String WATER = "6900000000014", MILK = "6900000000021";

    /** A shopkeeper on the product hub. */
    private void openHub() {
        loginAsShopkeeper("13900000001");
        device.tap("我的");
        device.tap("商品管理");
        device.settle(1000);
    }

    /** On the add/edit form: 扫码添加, then the manual entry of the scanner, with the code. */
    private void fillFromBarcode(String code) {
        device.tap("扫码添加");
        // Manual entry on the scanner screen needs no camera, and the looked-up product returns to
        // the form.
        device.tap("手动输入");
        device.type("tv_code", code);
        device.tap("确  认");
        device.settle(1000);
    }

    /** From the hub: a new product filled in from the barcode, sent with the bottom button (上架出售 or 加入仓库). */
    private void addByBarcode(String code, String button) {
        device.tap("新增商品");
        fillFromBarcode(code);
        device.tap(button);
        // A longer wait, because the add request has to finish and the hub has to reload before
        // the next step reads it.
        device.settle(1500);
    }

    @Test
    public void hubOpensFromTheShopTabWithItsTabs() {
        openHub();
        String screen = screen();
        assertEquals(ProductManageActivity.class, device.top().getClass());
        assertTrue(screen.contains("出售中") && screen.contains("仓库中") && screen.contains("热销商品"));
        assertTrue(screen.contains("暂无相关商品列表"));
    }

    @Test
    public void addOnSaleAndToWarehouseFromTypedBarcodes() {
        openHub();
        device.tap("新增商品");
        // On an empty form the name is checked first, and with a name typed the missing image is
        // reported next.
        device.tap("上架出售");
        assertTrue(screen().contains("toast: 请输入商品名称"));
        device.type("tv_spu_name", "自选商品");
        device.tap("上架出售");
        assertTrue(screen().contains("toast: 商品图片不能为空"));
        // The lookup fills the picture along with the text fields, which is why the next 上架出售 gets
        // past the image check.
        fillFromBarcode(WATER);
        String form = screen();
        assertTrue(form.contains("toast: 查询商品成功"));
        assertTrue(form.contains("天然饮用水") && form.contains("食品饮料") && form.contains("550ml×24瓶"));
        device.tap("上架出售");
        device.settle(1500);
        String hub = screen();
        assertTrue(hub.contains("toast: 添加商品成功"));
        // ¥1.80 is the lookup's price, kept because no price was typed.
        assertTrue(hub.contains("天然饮用水") && hub.contains("¥1.80"));
        addByBarcode(MILK, "加入仓库");
        device.tap("仓库中");
        device.settle(800);
        hub = screen();
        // Sent with 加入仓库, the milk shows only in the warehouse tab, and the on-sale water does not
        // show there.
        assertTrue(hub.contains("全脂纯牛奶") && hub.contains("¥52.00") && !hub.contains("天然饮用水"));
    }

    @Test
    public void draftKeptOnBack() {
        openHub();
        device.tap("新增商品");
        device.type("tv_spu_name", "草稿商品");
        device.back();
        assertTrue(screen().contains("是否保存已输入的数据?"));
        // Keeping the draft makes the typed name reappear on the next empty add form, and 不保存
        // clears it.
        device.tap("保存");
        device.tap("新增商品");
        assertTrue(screen().contains("草稿商品"));
        device.back();
        device.tap("不保存");
        device.tap("新增商品");
        assertFalse(screen().contains("草稿商品"));
    }

    @Test
    public void editNameCategoryDetailAndPrice() {
        openHub();
        addByBarcode(WATER, "上架出售");
        device.tap("编辑");
        device.settle(1000);
        assertTrue(screen().contains("编辑商品") && screen().contains("天然饮用水"));
        // The category picker is confirmed with its default choice, and the toast names the
        // category chosen.
        device.tap("view_category");
        device.settle(1000);
        device.tap("确定");
        assertTrue(screen().contains("toast: 食品饮料"));
        device.tap("view_picdetail");
        assertTrue(screen().contains("图文详情") && screen().contains("确  定"));
        device.tap("确  定");
        device.settle(500);
        assertEquals(ProductAddActivity.class, device.top().getClass());
        device.type("tv_spu_name", "山泉水");
        device.type("et_sale_price", "1.50");
        // The edit form's save reads "保  存" with two spaces, unlike the add form's bottom buttons.
        device.tap("保  存");
        device.settle(1000);
        String hub = screen();
        assertTrue(hub.contains("toast: 商品编辑成功"));
        assertTrue(hub.contains("山泉水") && hub.contains("¥1.50"));
    }

    @Test
    public void rowActionsMoveBetweenTabsAndDelete() {
        openHub();
        addByBarcode(WATER, "上架出售");
        // Each row action asks for confirmation, and the product moves between the 出售中 and 仓库中
        // tabs.
        device.tap("下架");
        assertTrue(screen().contains("是否确认下架商品"));
        device.tap("确定");
        device.settle(500);
        assertTrue(screen().contains("toast: 商品下架成功"));
        device.tap("仓库中");
        device.settle(800);
        device.tap("上架");
        device.tap("确定");
        device.settle(500);
        assertTrue(screen().contains("toast: 商品上架成功"));
        device.tap("出售中");
        device.settle(800);
        assertTrue(screen().contains("天然饮用水"));
        device.tap("下架");
        device.tap("确定");
        device.settle(500);
        device.tap("仓库中");
        device.settle(800);
        device.tap("删除");
        assertTrue(screen().contains("是否确认删除商品"));
        device.tap("确定");
        device.settle(500);
        String hub = screen();
        assertTrue(hub.contains("toast: 商品删除成功") && hub.contains("暂无相关商品列表"));
        // After deleting, the server's on-sale list is empty for the first shop in its code map,
        // the shop used in this test.
        assertTrue(server.products.onSale(server.shops.byCode.values().iterator().next()).isEmpty());
    }

    @Test
    public void searchByNameWithHistory() {
        openHub();
        addByBarcode(WATER, "上架出售");
        addByBarcode(MILK, "加入仓库");
        device.tap("搜索");
        device.settle(1000);
        // Before any keyword is typed, the search screen lists products from both tabs.
        String all = screen();
        assertTrue(all.contains("天然饮用水") && all.contains("全脂纯牛奶") && all.contains("取消"));
        device.type("et_keyword", "牛奶");
        device.tap("tv_search");
        device.settle(1000);
        String found = screen();
        assertTrue(found.contains("全脂纯牛奶") && !found.contains("天然饮用水"));
        // Putting the found milk on sale from search is why two products are on sale at the end.
        device.tap("上架");
        device.settle(500);
        assertTrue(screen().contains("toast: 商品上架成功"));
        device.type("et_keyword", "咖啡");
        device.tap("tv_search");
        device.settle(1000);
        assertTrue(screen().contains("没有找到你要搜索的内容"));
        // A partial keyword brings up the history, which holds 牛奶 but not 咖啡.
        device.type("et_keyword", "牛");
        String history = screen();
        assertTrue(history.contains("搜索历史") && history.contains("牛奶") && !history.contains("咖啡"));
        device.type("et_keyword", "");
        device.tap("取消");
        assertEquals(2, server.products.onSale(server.shops.byCode.values().iterator().next()).size());
    }

    @Test
    public void hotListSetAndRemoved() {
        openHub();
        addByBarcode(WATER, "上架出售");
        device.tap("分组管理");
        device.settle(1000);
        assertTrue(screen().contains("暂无热销商品"));
        device.tap("添加热销商品");
        device.settle(1000);
        device.tap("保存");
        assertTrue(screen().contains("toast: 请选择需要添加的热门商品"));
        device.tap("设为热销");
        device.tap("保存");
        device.settle(1000);
        String hot = screen();
        assertTrue(hot.contains("toast: 商品已添加热销列表"));
        assertEquals(ProductCategoryActivity.class, device.top().getClass());
        assertTrue(hot.contains("天然饮用水") && hot.contains("移除"));
        device.back();
        device.tap("热销商品");
        device.settle(800);
        assertTrue(screen().contains("天然饮用水"));
        device.tap("移除");
        assertTrue(screen().contains("是否确认移除热销商品"));
        device.tap("确定");
        device.settle(500);
        assertTrue(screen().contains("toast: 商品移除热销成功"));
        device.tap("分组管理");
        device.settle(1000);
        assertTrue(screen().contains("暂无热销商品"));
    }

    @Test
    public void barcodeLookupChecksAndFindsTheShopsOwnProduct() {
        openHub();
        device.tap("新增商品");
        device.tap("扫码添加");
        device.tap("手动输入");
        // A code the lookup does not know leaves the user on the input screen with a toast, so the
        // back returns to the form.
        device.type("tv_code", "123");
        device.tap("确  认");
        device.settle(1000);
        assertTrue(screen().contains("toast: 未查询到该商品"));
        assertEquals("CodeInputActivity", device.top().getClass().getSimpleName());
        device.back();
        fillFromBarcode(WATER);
        // 1.60 replaces the looked-up 1.80 before the product is put on sale.
        device.type("et_sale_price", "1.60");
        device.tap("上架出售");
        device.settle(1000);
        device.tap("新增商品");
        // Looking up the same barcode again fills the shop's own saved price, not the catalogue's.
        fillFromBarcode(WATER);
        String form = screen();
        assertTrue(form.contains("天然饮用水") && form.contains("1.60") && !form.contains("1.80"));
    }
}
