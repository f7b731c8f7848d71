/*
 * Replacement server (see Server): the members of a shop (/sw/shop/customer/list, /analysis,
 * /returned_order_list). A customer who pays one of the shop's orders is its member; everything
 * here is read from the orders (see Orders).
 */
package replacementserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Customers {
    private final Server server;
    private final Orders orders;

    Customers(Server server, Orders orders) {
        this.server = server;
        this.orders = orders;
        server.route("/sw/shop/customer/list", true, this::list);
        server.route("/sw/shop/customer/analysis", true, this::analysis);
        server.route("/sw/shop/customer/returned_order_list", true, this::returned);
    }

    /** The shop's members, in the order they first paid. */
    public Set<Accounts.User> members(Shops.Shop shop) {
        Set<Accounts.User> members = new LinkedHashSet<>();
        for (Orders.Order o : orders.all) {
            if (o.shop == shop && o.customer != null) {
                members.add(o.customer);
            }
        }
        return members;
    }

    /** ShopCustomerListRes: name ("" while it is only the mobile), phone, latest address, userId; paged. */
    private Object list(Server.Request r) {
        Shops.Shop shop = shopOf(r);
        List<Object> list = new ArrayList<>();
        for (Accounts.User user : members(shop)) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("customerName", user.name.equals(user.mobile) ? "" : user.name);
            bean.put("phone", user.mobile);
            bean.put("address", address(shop, user));
            bean.put("userId", user.userId);
            list.add(bean);
        }
        return Orders.page(r, list, "customerList");
    }

    /** CustomerAnalysisRes: the member's cross-border and shop orders (null when none of a kind). */
    private Object analysis(Server.Request r) {
        Shops.Shop shop = shopOf(r);
        Accounts.User user = member(shop, r.param("userId"));
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("customerName", user.name);
        res.put("phone", user.mobile);
        res.put("address", address(shop, user));
        res.put("crossOrderInfo", info(paidOrders(shop, user, true)));
        res.put("shopOrderInfo", info(paidOrders(shop, user, false)));
        return res;
    }

    /** ReturnedOrderListRes: type 1 cross-border, 2 shop orders that were refunded or refused; newest first. */
    private Object returned(Server.Request r) {
        Shops.Shop shop = shopOf(r);
        Accounts.User user = member(shop, r.param("userId"));
        List<Object> list = new ArrayList<>();
        List<Orders.Order> paid = paidOrders(shop, user, !"2".equals(r.param("type")));
        for (int i = paid.size() - 1; i >= 0; i--) {
            Orders.Order o = paid.get(i);
            if (returned(o)) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("returnedOrderId", o.refund != null ? o.refund.code : o.code);
                bean.put("returnedTime", Orders.time(o.refund != null ? o.refund.created : o.closed));
                bean.put("orderPrice", Guide.money(o.total()));
                bean.put("returnedReson", o.refund != null ? o.refund.reason : o.rejectReason);
                bean.put("prdList", orders.products(o));
                list.add(bean);
            }
        }
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("orderList", list);
        return res;
    }

    private static boolean returned(Orders.Order o) {
        return o.refund != null || o.status.equals(Orders.CLOSED);
    }

    /** ShopCustomerOrderInfoBean of the orders, or null for none. */
    private Object info(List<Orders.Order> list) {
        if (list.isEmpty()) {
            return null;
        }
        int returned = 0;
        Map<String, int[]> products = new LinkedHashMap<>();
        for (Orders.Order o : list) {
            returned += returned(o) ? 1 : 0;
            for (Orders.Line line : o.lines) {
                int[] countAndTimes = products.computeIfAbsent(line.name + " " + line.model, k -> new int[2]);
                countAndTimes[0] += line.quantity;
                countAndTimes[1]++;
            }
        }
        List<Object> prdList = new ArrayList<>();
        for (Map.Entry<String, int[]> e : products.entrySet()) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("skuName", e.getKey());
            p.put("purchaseCount", e.getValue()[0]);
            p.put("purchaseTimes", e.getValue()[1]);
            prdList.add(p);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("latestOrderDate", Orders.time(list.get(list.size() - 1).paid).substring(0, 10));
        info.put("allOrderCount", list.size());
        info.put("returnedOrderCount", returned);
        info.put("prdList", prdList);
        return info;
    }

    private List<Orders.Order> paidOrders(Shops.Shop shop, Accounts.User user, boolean cross) {
        List<Orders.Order> list = new ArrayList<>();
        for (Orders.Order o : orders.all) {
            if (o.shop == shop && o.customer == user && o.cross() == cross) {
                list.add(o);
            }
        }
        return list;
    }

    /** The address of the member's latest order that has one, or "". */
    private String address(Shops.Shop shop, Accounts.User user) {
        String address = "";
        for (Orders.Order o : orders.all) {
            address = o.shop == shop && o.customer == user && !o.address.isEmpty() ? o.address : address;
        }
        return address;
    }

    private Accounts.User member(Shops.Shop shop, String userId) {
        for (Accounts.User user : members(shop)) {
            if (user.userId.equals(userId)) {
                return user;
            }
        }
        throw new Server.ApiError("该会员不存在");
    }

    /** The request's shop, whose user may manage members (1206). */
    private Shops.Shop shopOf(Server.Request r) {
        Shops.Shop shop = server.shops.shopOf(r);
        if (!server.shops.privileges(shop, r.user).contains("1206")) {
            throw new Server.ApiError("无相关权限");
        }
        return shop;
    }
}
