package com.galdenia.businesssjb.order;

import org.junit.Test;

import replacementserver.Orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The status rules that the order jobs rest on: which act may follow which, refunds, and what counts as income. */
public class OrderRulesTest extends ShopWithOrders {
    private String operate(Orders.Order order, String type, String... more) {
        String[] fields = new String[4 + more.length];
        fields[0] = "deliveryId";
        fields[1] = order.deliveryId();
        fields[2] = "operateType";
        fields[3] = type;
        System.arraycopy(more, 0, fields, 4, more.length);
        return post("/sw/order/operate", fields).get("desc").getAsString();
    }

    @Test
    public void ordersMoveOnlyAlongTheirStatuses() {
        shopkeeper();
        String staff = server.accounts.create("13900000008", "abc12345").userId;
        shop.staff.put(server.accounts.byMobile.get("13900000008"), "2");
        Orders.Order a = order("SKU200001", 1), b = order("SKU200001", 1), cross = order("CB200003", 1);
        assertEquals("订单状态为待付款，请刷新", operate(a, "3", "userId", staff));
        server.console("pay " + a.code + " 13700000001");
        server.console("pay " + b.code + " 13700000002");
        assertEquals("订单状态为待配送，请刷新", operate(a, "2"));
        assertEquals("请选择本店的配送员", operate(a, "3", "userId", "nobody"));
        assertEquals("成功", operate(a, "3", "userId", staff));
        assertEquals("订单状态为配送中，请刷新", operate(a, "3", "userId", staff));
        assertEquals("请输入拒收原因", operate(a, "1", "rejectReason", " "));
        assertEquals("成功", operate(a, "1", "rejectReason", "太贵"));
        assertEquals("订单状态为已拒收，请刷新", operate(a, "2"));
        assertEquals(Orders.CLOSED, a.status);
        // Cross-border: shipped by the warehouse, then received; not the shop's to operate.
        server.console("ship " + cross.code);
        assertNotNull(printed("(! order " + cross.code + " is unpaid)"));
        server.console("pay " + cross.code + " 13700000001");
        server.console("receive " + cross.code);
        assertNotNull(printed("(! order " + cross.code + " is paid)"));
        server.console("ship " + cross.code);
        server.console("receive " + cross.code);
        assertEquals(Orders.COMPLETED, cross.status);
        assertEquals("配送单不存在", operate(cross, "2"));
        // Income: only completed orders, 10% of the cross-border goods ¥129.00; the refused order gives none.
        assertEquals(1, server.orders.incomes().size());
        assertEquals("12.90", server.orders.incomes().get(0).commission.toPlainString());
        // A refund: once, of a paid order that is not closed; it stops the delivery.
        server.console("refund " + a.code + " 不要了");
        assertNotNull(printed("(! order " + a.code + " is closed)"));
        server.console("refund " + b.code + " 不要了");
        server.console("refund " + b.code + " 还是不要");
        assertNotNull(printed("(! order " + b.code + " has refund RF\\d+)"));
        assertEquals("该订单退款中，不能操作", operate(b, "3", "userId", staff));
        assertEquals(Orders.REFUNDING, b.refund.status);
        assertTrue(post("/sw/cancel_order/detail", "cancelCode", "RF0").get("desc").getAsString().contains("不存在"));
    }
}
