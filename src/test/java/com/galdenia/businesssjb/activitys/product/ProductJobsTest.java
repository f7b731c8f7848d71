package com.galdenia.businesssjb.activitys.product;

import com.galdenia.businesssjb.phone.AppTest;
import com.galdenia.businesssjb.phone.Device;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The product jobs, from the shop tab: the product hub and its tabs, adding a product (filled in
 * from a typed barcode, since the photo steps need the image chooser), editing, row actions,
 * search, the hot list.
 */
public class ProductJobsTest extends AppTest {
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
        int requestCode = requestCodeOfTop(-1);
        device.tap("手动输入");
        requestCodeOfTop(requestCode);
        device.type("tv_code", code);
        device.tap("确  认");
        device.settle(1000);
    }

    /** From the hub: a new product filled in from the barcode, sent with the bottom button (上架出售 or 加入仓库). */
    private void addByBarcode(String code, String button) {
        device.tap("新增商品");
        fillFromBarcode(code);
        device.tap(button);
        device.settle(1000);
    }

    /**
     * Taps a tab of the hub. The phone draws no views, so a pager's smooth scroll (which moves in
     * computeScroll, called when drawing) is finished here as drawing would.
     */
    private void tab(String name) {
        device.tap(name);
        device.settle(800);
        finishScrolls(device.top().getWindow().getDecorView());
        device.settle(300);
    }

    private static void finishScrolls(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                finishScrolls(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * The request code of the top screen; with a value, gives it to the top screen if it has none.
     * Device does not carry FLAG_ACTIVITY_FORWARD_RESULT yet, with which the scanner hands its
     * caller's request to the manual entry: this does it as a phone does.
     */
    private int requestCodeOfTop(int forwarded) {
        try {
            Field stackField = Device.class.getDeclaredField("stack");
            stackField.setAccessible(true);
            List<?> stack = (List<?>) stackField.get(device);
            Object top = stack.get(stack.size() - 1);
            Field code = top.getClass().getDeclaredField("requestCode");
            code.setAccessible(true);
            if (forwarded >= 0 && code.getInt(top) < 0) {
                code.setInt(top, forwarded);
            }
            return code.getInt(top);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void hubOpensFromTheShopTabWithItsTabs() {
        openHub();
        String screen = screen();
        System.out.println(screen);
        assertEquals(ProductManageActivity.class, device.top().getClass());
        assertTrue(screen.contains("出售中") && screen.contains("仓库中") && screen.contains("热销商品"));
        assertTrue(screen.contains("暂无相关商品列表"));
    }

    @Test
    public void addOnSaleAndToWarehouseFromTypedBarcodes() {
        openHub();
        device.tap("新增商品");
        device.tap("上架出售");
        assertTrue(screen().contains("toast: 请输入商品名称"));
        device.type("tv_spu_name", "自选商品");
        device.tap("上架出售");
        assertTrue(screen().contains("toast: 商品图片不能为空"));
        fillFromBarcode(WATER);
        String form = screen();
        System.out.println(form);
        assertTrue(form.contains("toast: 查询商品成功"));
        assertTrue(form.contains("天然饮用水") && form.contains("食品饮料") && form.contains("550ml×24瓶"));
        device.tap("上架出售");
        device.settle(1000);
        String hub = screen();
        System.out.println(hub);
        assertTrue(hub.contains("toast: 添加商品成功"));
        assertTrue(hub.contains("天然饮用水") && hub.contains("¥1.80"));
        addByBarcode(MILK, "加入仓库");
        tab("仓库中");
        hub = screen();
        System.out.println(hub);
        assertTrue(hub.contains("全脂纯牛奶") && hub.contains("¥52.00"));
    }
}
