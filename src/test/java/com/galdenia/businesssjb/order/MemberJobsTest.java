/*
 * Places three orders as the cart would, pays them for two buyers through the server console and
 * refunds the cross-border one. It then checks the member list, one member's analysis and the
 * returned-order detail. Only the first buyer is paid with a name and address, so the second must
 * show the no-address text.
 */
package com.galdenia.businesssjb.order;

import org.junit.Test;

import replacementserver.Orders;

import static org.junit.Assert.assertTrue;

/** The member jobs: members, a member's analysis, returned orders. */
public class MemberJobsTest extends ShopWithOrders {
    @Test
    public void membersAnalysisAndReturnedOrders() {
        shopkeeper();
        Orders.Order cross = order("CB200001", 2), local = order("SKU200001", 3), other = order("SKU200001", 1);
        server.console("pay " + cross.code + " 13700000001 张三 广州市天河区体育西路1号");
        server.console("pay " + local.code + " 13700000001");
        server.console("pay " + other.code + " 13700000002");
        // The refund gives the paid cross order a refund record, whose code and total of 443.12
        // for two pieces the returned-order screen must show.
        server.console("refund " + cross.code + " 不想要了");
        device.tap("我的");
        device.tap("会员管理");
        device.settle(2000);
        String members = screen();
        assertTrue(members, members.contains("\"张三\"") && members.contains("\"广州市天河区体育西路1号\"")
                && members.contains("\"13700000002\"") && members.contains("\"暂无常用地址\""));
        device.tap("张三");
        device.settle(2000);
        String analysis = screen();
        assertTrue(analysis, analysis.contains("会员分析") && analysis.contains("13700000001") && analysis.contains("常用地址：广州市天河区体育西路1号")
                && analysis.contains("澳洲进口婴儿配方奶粉 1段 900g") && analysis.contains("\"2/1\"") && analysis.contains("果汁 500ml"));
        device.tap("tv_order_count");
        device.settle(2000);
        String returned = screen();
        assertTrue(returned, returned.contains("退单详情") && returned.contains(cross.refund.code) && returned.contains("¥443.12")
                && returned.contains("不想要了"));
    }
}
