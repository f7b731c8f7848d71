/*
 * Drives the shopkeeper's coupon screens through the inherited device and checks what they show
 * against the local server's console and state. Every test logs in with its own mobile and goes
 * through openCoupons, and most then make one coupon through create, which fills the form through
 * pickDate. The server is then steered by console commands such as give-coupon, addressing the
 * coupon just made as C10001. printed pulls the captured group out of the server's console output,
 * so a test can reuse a code the server handed to a customer or read a refusal line starting with
 * "!".
 */
package com.galdenia.businesssjb.activitys.coupon;

import android.view.View;

import com.galdenia.businesssjb.activitys.qrsan.CaptureActivity;
import com.galdenia.businesssjb.activitys.qrsan.CodeInputActivity;
import com.galdenia.businesssjb.phone.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The coupon jobs from the shop tab's grid: create (with its checks in order), see and edit in the
 * status tabs, share, invalidate, and verify a customer's code through the typed-code screen.
 */
public class CouponJobsTest extends AppTest {

    @Test
    public void createCouponAfterItsChecksInOrder() {
        openCoupons("13700000001");
        device.tap("新增");
        // Save is tapped with one more field missing each time, so every validation toast is seen
        // in the order the form checks them.
        device.tap("保存");
        assertTrue(screen().contains("toast: 请输入优惠券名称"));
        device.type("et_name", "满100减20");
        device.tap("保存");
        assertTrue(screen().contains("toast: 请输入优惠券面值"));
        device.type("et_value", "20");
        device.tap("保存");
        assertTrue(screen().contains("toast: 请输入优惠券总数"));
        device.type("et_total", "100");
        device.tap("保存");
        assertTrue(screen().contains("toast: 请输入优惠券生效时间"));
        // The start goes one year ahead and the end stays in the current year, so the dates are in
        // the wrong order and the next check is the date order.
        pickDate("tv_effect_time", 1);
        device.tap("保存");
        assertTrue(screen().contains("toast: 请输入优惠券失效时间"));
        pickDate("tv_invalid_time", 0);
        device.tap("保存");
        assertTrue(screen().contains("toast: 生效时间不能晚于失效时间"));
        // Turning the start wheel back one year from where the earlier +1 left it brings the start
        // no later than the end, so the date check passes and the limit check is reached.
        pickDate("tv_effect_time", -1);
        device.tap("保存");
        assertTrue(screen().contains("toast: 请输入每人限领额度"));
        // A limit of 101 against a total of 100 fails the per-person check, and 2 then passes it.
        device.type("et_limit", "101");
        device.tap("保存");
        assertTrue(screen().contains("toast: 每人限领数不能大于优惠券总数"));
        device.type("et_limit", "2");
        device.tap("保存");
        assertTrue(screen().contains("toast: 请输入优惠券详细说明"));
        device.type("et_desc", "全场通用");
        device.tap("保存");
        device.settle(1000);
        String s = screen();
        assertTrue(s, s.contains("toast: 优惠券创建成功"));
        assertEquals(CouponManageActivity.class, device.top().getClass());
        // The new row shows the face value with its ¥ sign, the name and "0人", because no customer
        // has claimed the coupon yet.
        assertTrue(s, s.contains("\"¥20\"") && s.contains("\"满100减20\"") && s.contains("\"0人\""));
    }

    @Test
    public void editCouponFromItsRow() {
        openCoupons("13700000002");
        // Start this year and end a year ahead, so the coupon lands in the default tab where its
        // row can be tapped.
        create("春季券", 0, 1, "5");
        device.tap("春季券");
        device.settle(1000);
        String s = screen();
        // An existing coupon opens in edit mode, and its face value is shown but disabled.
        assertTrue(s, s.contains("\"编辑优惠券\"") && s.contains("#et_value AppCompatEditText \"5\" [disabled]"));
        device.type("et_name", "春季大促券");
        device.type("et_limit", "3");
        device.tap("保存");
        device.settle(1000);
        s = screen();
        assertTrue(s, s.contains("toast: 优惠券编辑成功") && s.contains("\"春季大促券\""));
        device.tap("春季大促券");
        device.settle(1000);
        // Reopening the row shows the new limit, which was saved and not just kept in the list.
        assertTrue(screen().contains("#et_limit AppCompatEditText \"3\""));
    }

    @Test
    public void shareCouponThroughShareSdk() {
        openCoupons("13700000003");
        create("分享券", 0, 1, "8");
        device.tap("分享");
        device.settle(1000);
        assertTrue(screen().contains("toast: 分享成功"));
        // Only checks that the server logged a share of C10001 with a page link under /files on
        // the local host.
        assertTrue(printed("coupon C10001 shared: (http://127.0.0.1:\\d+/files/\\d+\\.html)") != null);
    }

    @Test
    public void verifyTypedCodeOnce() {
        openCoupons("13700000004");
        create("核销券", 0, 1, "10");
        // The server gives the coupon to a customer and prints the code that customer received,
        // which is read back from its console.
        server.console("give-coupon C10001 13900000001");
        String code = printed("received coupon C10001 \\(核销券\\): code (\\d+)");
        // Back leaves the coupon screen for the shop tab, where the scan entry is.
        device.back();
        device.tap("扫码核销");
        device.settle(500);
        assertEquals(CaptureActivity.class, device.top().getClass());
        device.tap("手动输入");
        String s = screen();
        assertEquals(CodeInputActivity.class, device.top().getClass());
        assertTrue(s, s.contains("\"手动核销\"") && s.contains("\"优惠券号码\""));
        // An empty code is refused before any request, and a code the server never issued is
        // refused by the server.
        device.tap("确  认");
        assertTrue(screen().contains("toast: 请输入号码"));
        device.type("tv_code", "999999999999");
        device.tap("确  认");
        device.settle(1000);
        assertTrue(screen().contains("toast: 优惠券号码不存在"));
        device.type("tv_code", code);
        device.tap("确  认");
        device.settle(1000);
        assertEquals(code, printed("coupon code (\\d+) of 13900000001 used"));
        // The field still holds the same code, so confirming again sends it a second time and is
        // refused as already used.
        device.tap("确  认");
        device.settle(1000);
        assertTrue(screen().contains("toast: 该优惠券已使用"));
    }

    @Test
    public void invalidatedCouponMovesTabAndIsReadOnly() {
        openCoupons("13700000005");
        create("失效券", 0, 1, "6");
        device.tap("失效券");
        device.settle(1000);
        device.tap("使失效");
        assertTrue(screen().contains("是否确认使优惠券失效"));
        // Made again by the system, the screen does not keep a dialog whose buttons lost their actions.
        device.remake();
        assertFalse(screen().contains("是否确认使优惠券失效"));
        device.tap("使失效");
        device.tap("确定");
        device.settle(1000);
        String s = screen();
        // Its one coupon is gone from the default tab, which now shows the empty text.
        assertTrue(s, s.contains("toast: 使优惠券失效成功") && s.contains("暂无相关优惠券"));
        device.tap("已失效");
        s = screen();
        assertTrue(s, s.contains("\"失效券\"") && s.contains("#btn_confirm AppCompatTextView \"已失效\""));
        device.tap("失效券");
        device.settle(1000);
        s = screen();
        // An invalidated coupon opens as read-only details with disabled fields and no invalidate
        // button.
        assertTrue(s, s.contains("\"优惠券详情\"") && s.contains("[disabled]") && !s.contains("使失效"));
        server.console("give-coupon C10001 13900000001");
        // The server refuses to give out an invalidated coupon, and its "!" line carries the
        // reason.
        assertEquals("优惠券已失效", printed("! (.+)"));
    }

    @Test
    public void couponBeforeItsStartWaitsInItsTabWithLimitPerPerson() {
        openCoupons("13700000006");
        // Start and end wheels both move one year ahead, so the coupon has not started and stays
        // out of the default tab.
        create("明年券", 1, 1, "9");
        assertFalse(screen().contains("明年券"));
        device.tap("未开始");
        assertTrue(screen().contains("\"明年券\""));
        // With a limit of 2, the third give to the same customer is refused.
        server.console("give-coupon C10001 13900000002");
        server.console("give-coupon C10001 13900000002");
        server.console("give-coupon C10001 13900000002");
        assertEquals("已达到每人限领数量", printed("! (.+)"));
        // A second customer takes one, which makes 2 people and 3 coupons claimed, the counts the
        // row shows after a reload.
        server.console("give-coupon C10001 13900000003");
        // Leaving and reopening the coupon screen reloads the rows with the new counts.
        device.back();
        device.tap("优惠券");
        device.settle(1000);
        device.tap("未开始");
        String s = screen();
        assertTrue(s, s.contains("\"2人\"") && s.contains("\"3次\""));
        device.tap("明年券");
        device.settle(1000);
        assertTrue(screen().contains("\"编辑优惠券\""));
        // A total of 2 is below the 3 already claimed, so the server refuses the edit.
        device.type("et_total", "2");
        device.tap("保存");
        device.settle(1000);
        assertTrue(screen().contains("toast: 优惠券总数不能少于已领取的3张"));
        // printed returns a code from a "received" line for this coupon, which has not been used
        // yet.
        String code = printed("received coupon C10001 \\(明年券\\): code (\\d+)");
        // Two backs close the edit form and the coupon list and return to the shop tab.
        device.back();
        device.back();
        device.tap("扫码核销");
        device.tap("手动输入");
        device.type("tv_code", code);
        device.tap("确  认");
        device.settle(1000);
        assertTrue(screen().contains("toast: 优惠券尚未生效"));
    }

    /** A logged-in shopkeeper on the coupon management screen, reached from the shop tab's grid. */
    private void openCoupons(String mobile) {
        loginAsShopkeeper(mobile);
        device.tap("我的");
        device.settle(500);
        device.tap("优惠券");
        device.settle(1000);
        // Fails here if navigation went wrong, before any coupon step runs.
        assertEquals(CouponManageActivity.class, device.top().getClass());
    }

    /** Creates a coupon through the screens: 2 per person, 100 in all, start and end years from now. */
    private void create(String name, int startYears, int endYears, String value) {
        device.tap("新增");
        device.type("et_name", name);
        device.type("et_value", value);
        device.type("et_total", "100");
        pickDate("tv_effect_time", startYears);
        pickDate("tv_invalid_time", endYears);
        device.type("et_limit", "2");
        device.type("et_desc", "全场通用");
        device.tap("保存");
        device.settle(1000);
        assertTrue(screen().contains("toast: 优惠券创建成功"));
    }

    /** Opens the date picker of the field, moves its year wheel by the years and confirms. */
    private void pickDate(String field, int years) {
        device.tap(field);
        // Zero leaves the year wheel where the picker opens it, so 确定 confirms that starting date
        // as it is.
        if (years != 0) {
            device.wheel("picker_year", years);
        }
        device.tap("确定");
    }
}
