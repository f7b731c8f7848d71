/*
 * Walks the order screens of a shopkeeper set up by ShopWithOrders, with orders placed and paid
 * through the server and its console. One test checks which orders appear under the unpaid,
 * to-ship and shop tabs, and the refund list and detail after a console refund. The other assigns
 * the shop's one staff member to two paid shop orders and ends one as completed and the other as
 * refused. assertDeliveredTo combines the deliverer pick with checks on the server's order record.
 */
package com.galdenia.businesssjb.order;

import org.junit.Test;

import replacementserver.Orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The order jobs through the real screens: orders by tab, refunds, delivery with success or refusal. */
public class OrderJobsTest extends ShopWithOrders {
    /** On the order detail: picks the shop's (only) staff member as deliverer. */
    private void assignDeliverer() {
        // With one staff member, the list has a single choose button, so tapping it picks that
        // member.
        device.tap("选择配送员");
        device.settle(1500);
        device.tap("选择");
        device.tap("确定");
        device.settle(1500);
    }

    @Test
    public void ordersByTabAndRefunds() {
        shopkeeper();
        // Left unpaid, so it stays under the unpaid tab while the two paid orders move on.
        order("CB200003", 1);
        Orders.Order cross = order("CB200001", 2);
        // Paid with a name and address, so the to-ship list shows the name and a masked mobile.
        server.console("pay " + cross.code + " 13700000001 张三 广州市天河区体育西路1号");
        Orders.Order local = order("SKU200001", 3);
        server.console("pay " + local.code + " 13700000001");
        openOrders();
        String unpaid = screen();
        assertTrue(unpaid, unpaid.contains("\"待付款\" [checked]") && unpaid.contains("日本进口保湿面霜 50g") && !unpaid.contains("张三"));
        device.tap("待发货");
        device.settle(1500);
        String paid = screen();
        assertTrue(paid, paid.contains("\"张三\"") && paid.contains("137****0001") && paid.contains("广州市天河区体育西路1号")
                && paid.contains("共计2件商品\u2003 ¥443.12") && !paid.contains("果汁"));
        device.tap("门店订单");
        device.settle(1500);
        String shopTab = screen();
        // Three juice at 8.00 each: 3 × 8 = 24.00.
        assertTrue(shopTab, shopTab.contains("\"待配送\" [checked]") && shopTab.contains("果汁 500ml") && shopTab.contains("共计3件商品\u2003 ¥24.00"));
        // The refund list: the cross tab's 更多状态 → 退款中.
        server.console("refund " + cross.code + " 不想要了");
        device.tap("跨境订单");
        device.tap("更多状态");
        device.tap("view_refund");
        device.settle(2000);
        String refunds = screen();
        assertTrue(refunds, refunds.contains("退款总额： ¥443.12") && refunds.contains("\"退款中\"") && refunds.contains("\"张三\""));
        device.tap("澳洲进口婴儿配方奶粉 1段 900g");
        device.settle(1500);
        String detail = screen();
        assertTrue(detail, detail.contains("跨境订单详情") && detail.contains("退款单号:" + cross.refund.code)
                && detail.contains("退款原因：不想要了") && detail.contains("x 2") && detail.contains("¥443.12"));
    }

    @Test
    public void deliverThenSucceedOrRefuse() {
        shopkeeper();
        // Adds the shop's only staff member, role "2", who becomes the single deliverer choice.
        shop.staff.put(server.accounts.create("13900000008", "abc12345"), "2");
        Orders.Order first = order("SKU200001", 1), second = order("SKU200001", 2);
        server.console("pay " + first.code + " 13700000001");
        server.console("pay " + second.code + " 13700000002");
        openOrders();
        device.tap("门店订单");
        device.settle(1500);
        // Rows are found by the buyer's masked mobile, which tells the two orders apart.
        device.tap("137****0001");
        device.settle(1500);
        assertTrue(screen(), screen().contains("门店订单详情") && screen().contains("订单编号:" + first.code));
        assertDeliveredTo(first);
        device.tap("配送中");
        device.settle(1500);
        String delivering = screen();
        assertTrue(delivering, delivering.contains("13900000008") && delivering.contains("\"配送中\""));
        device.tap("137****0001");
        device.settle(1500);
        device.tap("交易成功");
        // Success asks for confirmation first; only after it does the server mark the order
        // COMPLETED.
        assertTrue(screen(), screen().contains("是否确认订单成功"));
        device.tap("确定");
        device.settle(1500);
        assertEquals(Orders.COMPLETED, first.status);
        device.tap("已送达");
        device.settle(1500);
        device.tap("137****0001");
        device.settle(1500);
        String done = screen();
        assertTrue(done, done.contains("\"已送达\"") && done.contains("交易成功") && !done.contains("顾客拒收"));
        device.back();
        // The second order: refused, an empty reason first.
        device.tap("待配送");
        device.settle(1500);
        device.tap("137****0002");
        device.settle(1500);
        assertDeliveredTo(second);
        device.tap("配送中");
        device.settle(1500);
        device.tap("137****0002");
        device.settle(1500);
        // Refusing with an empty reason must be stopped by a toast before any confirmation.
        device.tap("顾客拒收");
        assertTrue(screen().contains("toast: 请输入拒收原因"));
        device.type("et_refuse_reson", "包装破损");
        device.tap("顾客拒收");
        assertTrue(screen().contains("是否确认拒收订单"));
        device.tap("确定");
        device.settle(1500);
        // The refused order is CLOSED on the server and keeps the typed reason.
        assertEquals(Orders.CLOSED, second.status);
        assertEquals("包装破损", second.rejectReason);
        device.tap("已关闭");
        device.settle(1500);
        assertTrue(screen(), screen().contains("137****0002") && screen().contains("\"已拒收\""));
    }

    /**
     * Expects the order's detail to be open. It picks the deliverer, then checks that the server
     * moved the order to SHIPPED with that staff member as deliverer.
     */
    private void assertDeliveredTo(Orders.Order order) {
        assignDeliverer();
        assertTrue(screen().contains("toast: 操作成功!"));
        assertEquals(Orders.SHIPPED, order.status);
        assertEquals("13900000008", order.deliverer.mobile);
    }
}
