/*
 * Replacement server (see Server): the order part — the orders that a shop places for its customers
 * from the shopping guide's cart (/sw/order/create), their lists, detail and delivery
 * (/sw/order/list, /detail, /operate), refunds (/sw/cancel_order/*), and the customers' acts on the
 * console: pay, refund, and for cross-border orders the warehouse's ship and the customer's receive.
 * Completed orders are the shop's income (Home.ledger); the members are in Customers.
 */
package replacementserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every shop's orders, in the order they were made ({@link #all}, by code {@link #byCode}). An
 * {@link Order} holds the goods of one warehouse: a shop order (the shop's own goods) or a
 * cross-border order (goods of a bonded warehouse), each {@link Line} with its SKU, price, quantity,
 * tax and freight, and the totals; it is made unpaid, and the customer who pays it is set when paid.
 */
public class Orders {
    /** Order types. */
    public static final String SHOP = "shop", CROSS_BORDER = "cross-border";
    /**
     * Order statuses. A paid order is shipped (cross-border: by the warehouse; shop order: given to
     * a deliverer), then completed (received), or closed (a shop order refused by the customer).
     */
    public static final String UNPAID = "unpaid", PAID = "paid", SHIPPED = "shipped", COMPLETED = "completed",
            CLOSED = "closed";
    /** The app's numbers of the statuses (orderStatus; a shop order's logisticsStatus, "0" unpaid). */
    private static final List<String> STATUSES = Arrays.asList(UNPAID, PAID, SHIPPED, COMPLETED, CLOSED);
    private static final String[] CROSS_TEXT = {"待付款", "待发货", "已发货", "已完成", "已关闭"};
    private static final String[] SHOP_TEXT = {"待付款", "待配送", "配送中", "已送达", "已拒收"};
    private static final String[] LOGISTICS = {"0", "1", "3", "4", "5"};
    /** The refund statuses (cancelStatus): asked by the customer, waiting for the platform. */
    public static final int REFUNDING = 1;

    /** One product of an order, with its price as it was when ordered. */
    public static class Line {
        public final String sku;
        public final String spu;
        public final String name;
        public final String model;
        public final String image;
        public final BigDecimal price;
        public final int quantity;
        /** price × quantity × the SKU's tax rate, rounded to the fen. */
        public final BigDecimal tax;

        Line(Guide.Item item, int quantity) {
            this.sku = item.sku;
            this.spu = item.good.spu;
            this.name = item.good.name;
            this.model = item.model;
            this.image = item.image;
            this.price = item.price;
            this.quantity = quantity;
            this.tax = amount().multiply(item.taxRate).setScale(2, RoundingMode.HALF_UP);
        }

        public BigDecimal amount() {
            return price.multiply(BigDecimal.valueOf(quantity));
        }
    }

    public static class Order {
        public final String code;
        public final Shops.Shop shop;
        /** Who placed it (the shopkeeper or staff member). */
        public final Accounts.User placedBy;
        public final String type;
        public final String warehouseName;
        public String status = UNPAID;
        public final List<Line> lines = new ArrayList<>();
        /** Σ price × quantity; Σ line taxes; one parcel's freight (the highest of its SKUs). */
        public BigDecimal productPrice = BigDecimal.ZERO, tax = BigDecimal.ZERO, freight = BigDecimal.ZERO;
        public final long created = System.currentTimeMillis();
        /** The customer who paid it, null while unpaid; the receiver's name, phone and address. */
        public Accounts.User customer;
        public String receiver = "", phone = "", address = "";
        /** When paid, shipped (or given to the deliverer), completed or closed (ms, 0 if not yet). */
        public long paid, shipped, completed, closed;
        /** A shop order's deliverer, and the reason of a refusal. */
        public Accounts.User deliverer;
        public String rejectReason = "";
        /** The customer's refund request, or null. */
        public Refund refund;

        Order(String code, Shops.Shop shop, Accounts.User placedBy, String type, String warehouseName) {
            this.code = code;
            this.shop = shop;
            this.placedBy = placedBy;
            this.type = type;
            this.warehouseName = warehouseName;
        }

        /** What the customer pays: goods, tax and freight. */
        public BigDecimal total() {
            return productPrice.add(tax).add(freight);
        }

        public int quantity() {
            int n = 0;
            for (Line line : lines) {
                n += line.quantity;
            }
            return n;
        }

        public boolean cross() {
            return CROSS_BORDER.equals(type);
        }

        /** The app's orderStatus: 1 unpaid … 5 closed. */
        public int statusNumber() {
            return STATUSES.indexOf(status) + 1;
        }

        public String statusText() {
            return (cross() ? CROSS_TEXT : SHOP_TEXT)[statusNumber() - 1];
        }

        /** A shop order's delivery id (what /sw/order/operate names). */
        public String deliveryId() {
            return "D" + code;
        }

        /** The page where the customer pays it (its payment QR code). */
        public String payUrl(Server server) {
            return "http://127.0.0.1:" + server.port() + "/pay/" + code;
        }
    }

    /** A refund that the customer asked for a paid order. */
    public static class Refund {
        public final String code;
        public final Order order;
        public final String reason;
        public final long created = System.currentTimeMillis();
        public int status = REFUNDING;

        Refund(String code, Order order, String reason) {
            this.code = code;
            this.order = order;
            this.reason = reason;
        }

        public String statusText() {
            return "退款中";
        }
    }

    private final Server server;
    public final List<Order> all = new ArrayList<>();
    public final Map<String, Order> byCode = new LinkedHashMap<>();
    /** Every refund, oldest first. */
    public final List<Refund> refunds = new ArrayList<>();
    private int serial;

    Orders(Server server) {
        this.server = server;
        server.settings.put("cross-commission", "0.10");
        server.home.ledger = this::incomes;
        server.route("/sw/order/create", true, this::create);
        server.route("/sw/order/list", true, this::list);
        server.route("/sw/order/detail", true, r -> detail(orderOf(r, r.require("orderCode", "缺少订单编号"))));
        server.route("/sw/order/operate", true, this::operate);
        server.route("/sw/cancel_order/list", true, this::refundList);
        server.route("/sw/cancel_order/detail", true, r -> {
            Shops.Shop shop = server.shops.shopOf(r);
            for (Refund refund : refunds) {
                if (refund.order.shop == shop && refund.code.equals(r.param("cancelCode"))) {
                    return refundBean(refund);
                }
            }
            throw new Server.ApiError("退款单不存在");
        });
        new Customers(server, this);
        server.command("pay", "pay ORDERCODE MOBILE [NAME [ADDRESS]]: the customer with that mobile pays the order "
                + "(registered if new; NAME and ADDRESS: the receiver); the customer becomes a member of the shop", args -> {
            Order order = pay(args[0], args[1]);
            if (args.length > 2) {
                if (order.customer.name.equals(order.customer.mobile)) {
                    order.customer.name = args[2];
                }
                order.receiver = args[2];
                order.address = String.join(" ", Arrays.copyOfRange(args, 3, args.length));
            }
            server.say("order " + order.code + " paid ¥" + Guide.money(order.total()) + " by " + order.customer.mobile
                    + (order.address.isEmpty() ? "" : ", to " + order.address));
        });
        server.command("refund", "refund ORDERCODE REASON: the customer asks a refund of the paid order", args -> {
            Refund refund = refund(args[0], String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
            server.say("refund " + refund.code + " of order " + refund.order.code + " asked: ¥"
                    + Guide.money(refund.order.total()) + ", " + refund.reason);
        });
        server.command("ship", "ship ORDERCODE: the bonded warehouse ships the paid cross-border order", args -> {
            Order order = crossOrder(args[0], PAID);
            order.status = SHIPPED;
            order.shipped = System.currentTimeMillis();
            server.say("order " + order.code + " shipped");
        });
        server.command("receive", "receive ORDERCODE: the customer receives the shipped cross-border order (completed)", args -> {
            Order order = crossOrder(args[0], SHIPPED);
            order.status = COMPLETED;
            order.completed = System.currentTimeMillis();
            server.say("order " + order.code + " completed");
        });
        server.command("orders", "orders SHOPCODE: the shop's orders", args -> {
            for (Order o : all) {
                if (o.shop.code.equals(args[0])) {
                    server.say(o.code + " " + o.type + " " + o.warehouseName + " " + o.status
                            + (o.refund == null ? "" : " refund " + o.refund.code) + " ¥" + Guide.money(o.total())
                            + " (goods ¥" + Guide.money(o.productPrice) + ", tax ¥" + Guide.money(o.tax) + ", freight ¥"
                            + Guide.money(o.freight) + ")" + (o.customer == null ? "" : " customer " + o.customer.mobile));
                    for (Line line : o.lines) {
                        server.say("  " + line.sku + " " + line.name + " " + line.model + " ¥" + Guide.money(line.price) + " x" + line.quantity);
                    }
                }
            }
        });
    }

    /** The customer with that mobile pays the unpaid order. */
    public Order pay(String code, String mobile) {
        Order order = byCode.get(code);
        if (order == null) {
            throw new IllegalArgumentException("no order " + code);
        }
        if (!UNPAID.equals(order.status)) {
            throw new IllegalArgumentException("order " + code + " is " + order.status);
        }
        Accounts.User customer = server.accounts.byMobile.get(mobile);
        order.customer = customer != null ? customer : server.accounts.create(mobile, Long.toString(System.nanoTime(), 36));
        order.receiver = order.customer.name;
        order.phone = order.customer.mobile;
        order.status = PAID;
        order.paid = System.currentTimeMillis();
        return order;
    }

    /** The customer asks a refund of a paid order (once; not of a closed one). */
    public Refund refund(String code, String reason) {
        Order order = byCode.get(code);
        if (order == null) {
            throw new IllegalArgumentException("no order " + code);
        }
        if (order.status.equals(UNPAID) || order.status.equals(CLOSED)) {
            throw new IllegalArgumentException("order " + code + " is " + order.status);
        }
        if (order.refund != null) {
            throw new IllegalArgumentException("order " + code + " has refund " + order.refund.code);
        }
        if (reason.trim().isEmpty()) {
            throw new IllegalArgumentException("a reason is needed");
        }
        order.refund = new Refund("RF" + order.code.substring(2), order, reason.trim());
        refunds.add(order.refund);
        return order.refund;
    }

    private Order crossOrder(String code, String status) {
        Order order = byCode.get(code);
        if (order == null || !order.cross()) {
            throw new IllegalArgumentException("no cross-border order " + code);
        }
        if (!order.status.equals(status) || order.refund != null) {
            throw new IllegalArgumentException("order " + code + " is " + order.status + (order.refund == null ? "" : ", refunding"));
        }
        return order;
    }

    // ---- lists, detail, delivery

    /** The order that the user may see: one of a shop that they work in. */
    private Order orderOf(Server.Request r, String code) {
        Order order = byCode.get(code);
        if (order == null || !order.shop.employs(r.user)) {
            throw new Server.ApiError("订单不存在");
        }
        return order;
    }

    private void need(Server.Request r, Shops.Shop shop, String privilege) {
        if (!server.shops.privileges(shop, r.user).contains(privilege)) {
            throw new Server.ApiError("无相关权限");
        }
    }

    /** OrderListRes: orderType "1" cross-border by orderStatus, "2" shop orders by logisticsStatus; newest first. */
    private Object list(Server.Request r) {
        Shops.Shop shop = server.shops.shopOf(r);
        need(r, shop, "1205");
        boolean cross = !"2".equals(r.param("orderType"));
        String wanted = cross ? r.param("orderStatus") : r.param("logisticsStatus");
        List<Object> list = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Order o = all.get(i);
            String status = cross ? String.valueOf(o.statusNumber()) : LOGISTICS[o.statusNumber() - 1];
            if (o.shop == shop && o.cross() == cross && (wanted == null || wanted.isEmpty() || wanted.equals(status))) {
                list.add(orderBean(o));
            }
        }
        return page(r, list, "orderList");
    }

    /** The app's OrderBean of an order. */
    public Map<String, Object> orderBean(Order o) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("orderCode", o.code);
        bean.put("shopName", o.shop.name);
        bean.put("createTime", time(o.created));
        bean.put("orderStatus", o.statusNumber());
        bean.put("orderStatusDes", o.statusText());
        bean.put("logisticsStatus", o.cross() ? "" : LOGISTICS[o.statusNumber() - 1]);
        bean.put("logisticsStatusDesc", o.cross() ? "" : o.statusText());
        bean.put("receiver", receiver(o));
        bean.put("productList", products(o));
        bean.put("allQuantity", o.quantity());
        bean.put("orderPrice", Guide.money(o.total()));
        bean.put("orderAmount", Guide.money(o.total()));
        bean.put("refundCode", o.refund == null ? "" : o.refund.code);
        bean.put("deliveryer", o.deliverer == null ? "" : o.deliverer.name);
        bean.put("deliveryerPhone", o.deliverer == null ? "" : o.deliverer.mobile);
        return bean;
    }

    /** OrderDetailRes. */
    private Object detail(Order o) {
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("orderCode", o.code);
        res.put("orderType", o.cross() ? "1" : "2");
        res.put("orderDesc", o.statusText() + (o.refund == null ? "" : "（退款中）"));
        res.put("createTime", time(o.created));
        res.put("payTime", time(o.paid));
        res.put("receiver", receiver(o));
        res.put("productList", products(o));
        res.put("freight", Guide.money(o.freight));
        res.put("tax", Guide.money(o.tax));
        res.put("deliveryTime", o.cross() ? time(o.shipped) : "");
        res.put("allQuantity", o.quantity());
        res.put("orderPrice", Guide.money(o.total()));
        res.put("preferentily", "0");
        res.put("signedTime", time(o.completed));
        res.put("rejectReason", o.rejectReason);
        res.put("tradingStatus", o.status.equals(COMPLETED) ? "交易成功" : o.status.equals(CLOSED) ? "顾客拒收" : "");
        res.put("logisticsStatus", o.cross() ? "" : LOGISTICS[o.statusNumber() - 1]);
        res.put("deliveryId", o.cross() ? "" : o.deliveryId());
        return res;
    }

    /**
     * A shop order's delivery: operateType "3" gives the paid order to the deliverer userId (1507),
     * "2" marks the delivered order a success (1508), "1" its refusal with rejectReason (1509).
     */
    private Object operate(Server.Request r) {
        Shops.Shop shop = server.shops.shopOf(r);
        String id = r.require("deliveryId", "缺少配送单号");
        Order order = null;
        for (Order o : all) {
            if (o.shop == shop && !o.cross() && o.deliveryId().equals(id)) {
                order = o;
            }
        }
        if (order == null) {
            throw new Server.ApiError("配送单不存在");
        }
        if (order.refund != null) {
            throw new Server.ApiError("该订单退款中，不能操作");
        }
        String type = r.require("operateType", "缺少操作类型");
        String from = type.equals("3") ? PAID : SHIPPED;
        if (!type.matches("[123]")) {
            throw new Server.ApiError("操作类型不正确");
        }
        need(r, shop, type.equals("3") ? "1507" : type.equals("2") ? "1508" : "1509");
        if (!order.status.equals(from)) {
            throw new Server.ApiError("订单状态为" + order.statusText() + "，请刷新");
        }
        long now = System.currentTimeMillis();
        if (type.equals("3")) {
            Accounts.User deliverer = null;
            for (Accounts.User u : shop.staff.keySet()) {
                deliverer = u.userId.equals(r.param("userId")) ? u : deliverer;
            }
            if (deliverer == null && !shop.owner.userId.equals(r.param("userId"))) {
                throw new Server.ApiError("请选择本店的配送员");
            }
            order.deliverer = deliverer != null ? deliverer : shop.owner;
            order.status = SHIPPED;
            order.shipped = now;
        } else if (type.equals("2")) {
            order.status = COMPLETED;
            order.completed = now;
        } else {
            order.rejectReason = r.require("rejectReason", "请输入拒收原因");
            order.status = CLOSED;
            order.closed = now;
        }
        server.say("order " + order.code + " is " + order.status + (order.deliverer == null ? "" : ", deliverer "
                + order.deliverer.mobile) + (order.rejectReason.isEmpty() ? "" : ", refused: " + order.rejectReason));
        return null;
    }

    // ---- refunds

    /** CancelOrderListRes: the shop's refunds, newest first (1503). */
    private Object refundList(Server.Request r) {
        Shops.Shop shop = server.shops.shopOf(r);
        need(r, shop, "1503");
        List<Object> list = new ArrayList<>();
        for (int i = refunds.size() - 1; i >= 0; i--) {
            if (refunds.get(i).order.shop == shop) {
                list.add(refundBean(refunds.get(i)));
            }
        }
        return page(r, list, "orderList");
    }

    /** The app's CancelOrderBean of a refund. */
    private Map<String, Object> refundBean(Refund refund) {
        Order o = refund.order;
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("cancelCode", refund.code);
        bean.put("cancelPrice", Guide.money(o.total()));
        bean.put("cancelStatus", refund.status);
        bean.put("cancelStatusDes", refund.statusText());
        bean.put("verifyMemo", "退款原因：" + refund.reason);
        bean.put("createTime", time(refund.created));
        bean.put("orderCode", o.code);
        bean.put("orderCreateTime", time(o.created));
        bean.put("payTime", time(o.paid));
        bean.put("receiver", receiver(o));
        bean.put("productList", products(o));
        bean.put("allQuantity", o.quantity());
        bean.put("freight", Guide.money(o.freight));
        bean.put("tax", Guide.money(o.tax));
        bean.put("preferentily", "0");
        return bean;
    }

    // ---- income

    /** Every completed order as the shop's income: a shop order's goods, a share of a cross-border order's goods. */
    public List<Home.Income> incomes() {
        List<Home.Income> incomes = new ArrayList<>();
        for (Order o : all) {
            if (o.status.equals(COMPLETED)) {
                Home.Income income = new Home.Income();
                income.shopCode = o.shop.code;
                income.orderCode = o.code;
                income.time = o.completed;
                income.cross = o.cross();
                income.quantity = o.quantity();
                income.amount = o.total();
                income.commission = BigDecimal.ZERO;
                for (Line line : o.lines) {
                    income.commission = income.commission.add(commission(o, line));
                }
                income.sellerId = o.placedBy.userId;
                income.order = orderBean(o);
                incomes.add(income);
            }
        }
        return incomes;
    }

    private BigDecimal commission(Order o, Line line) {
        return o.cross() ? line.amount().multiply(new BigDecimal(server.settings.get("cross-commission")))
                .setScale(2, RoundingMode.HALF_UP) : line.amount();
    }

    // ---- helpers

    Map<String, Object> receiver(Order o) {
        Map<String, Object> receiver = new LinkedHashMap<>();
        receiver.put("receiver", o.receiver);
        receiver.put("phone", o.phone);
        receiver.put("address", o.address);
        return receiver;
    }

    /** OrderProductBeans of the order's lines. */
    List<Object> products(Order o) {
        List<Object> products = new ArrayList<>();
        for (Line line : o.lines) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("skuName", line.name + " " + line.model);
            p.put("imageUrl", line.image);
            p.put("price", Guide.money(line.price));
            p.put("quantity", line.quantity);
            p.put("commission", Guide.money(commission(o, line)));
            products.add(p);
        }
        return products;
    }

    static String time(long millis) {
        return millis == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** One page of a list (page from 1, pageSize), with totalPage. */
    static Map<String, Object> page(Server.Request r, List<Object> all, String field) {
        int size = Math.max(1, r.intParam("pageSize", 10));
        int page = Math.max(1, r.intParam("page", 1));
        Map<String, Object> res = new LinkedHashMap<>();
        res.put(field, new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size))));
        res.put("totalPage", (all.size() + size - 1) / size);
        return res;
    }

    /**
     * prdList: the cart's chosen lines of one warehouse, as the app writes them ([{sku='A', num=2}, …])
     * or as JSON ([{"sku":"A","num":2}]). Makes one unpaid order and answers OrderCreateRes.
     */
    private Object create(Server.Request r) {
        Shops.Shop shop = server.shops.shopOf(r);
        Map<String, Integer> wanted = parse(r.require("prdList", "请选择下单商品"));
        if (wanted.isEmpty()) {
            throw new Server.ApiError("请选择下单商品");
        }
        List<Guide.Item> items = new ArrayList<>();
        for (Map.Entry<String, Integer> e : wanted.entrySet()) {
            Guide.Item item = server.guide.item(shop, e.getKey());
            if (item == null) {
                throw new Server.ApiError("商品不存在或已下架: " + e.getKey());
            }
            if (e.getValue() <= 0) {
                throw new Server.ApiError("请选择购买数量");
            }
            if (item.limitNum > 0 && e.getValue() > item.limitNum) {
                throw new Server.ApiError(item.good.name + "每单限购" + item.limitNum + "件");
            }
            if (e.getValue() > item.stock()) {
                throw new Server.ApiError(item.good.name + " " + item.model + "库存不足");
            }
            if (!items.isEmpty() && !items.get(0).good.warehouseName.equals(item.good.warehouseName)) {
                throw new Server.ApiError("不同仓库的商品请分开下单");
            }
            items.add(item);
        }
        Guide.Item first = items.get(0);
        Order order = new Order(newCode(), shop, r.user, first.crossBorder() ? CROSS_BORDER : SHOP, first.good.warehouseName);
        for (Guide.Item item : items) {
            int quantity = wanted.get(item.sku);
            server.guide.take(item, quantity);
            Line line = new Line(item, quantity);
            order.lines.add(line);
            order.productPrice = order.productPrice.add(line.amount());
            order.tax = order.tax.add(line.tax);
            order.freight = order.freight.max(item.freight);
        }
        all.add(order);
        byCode.put(order.code, order);
        server.say("order " + order.code + " (" + order.type + ", " + order.warehouseName + ") placed for shop " + shop.code
                + ": ¥" + Guide.money(order.total()) + ", unpaid; pay it with: pay " + order.code + " MOBILE");

        List<Map<String, Object>> products = new ArrayList<>();
        for (Line line : order.lines) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("sku", line.sku);
            p.put("skuName", line.name);
            p.put("imgUrl", line.image);
            p.put("model", line.model);
            p.put("quantity", line.quantity);
            p.put("price", Guide.money(line.price));
            products.add(p);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("orderTitle", order.warehouseName + " 订单号:" + order.code);
        bean.put("productPrice", Guide.money(order.productPrice));
        bean.put("freight", Guide.money(order.freight));
        bean.put("tax", Guide.money(order.tax));
        bean.put("allPrice", Guide.money(order.total()));
        bean.put("prdList", products);
        List<Map<String, Object>> orderList = new ArrayList<>();
        orderList.add(bean);
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("orderCode", order.code);
        res.put("linkUrl", order.payUrl(server));
        res.put("allPrice", Guide.money(order.total()));
        res.put("allQuantity", order.quantity());
        res.put("orderList", orderList);
        return res;
    }

    private String newCode() {
        return "SO" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", ++serial);
    }

    private static final Pattern APP_FORM = Pattern.compile("sku='([^']*)',\\s*num=(-?\\d+)");

    /** SKU → quantity, the same SKU added up. */
    private static Map<String, Integer> parse(String prdList) {
        Map<String, Integer> wanted = new LinkedHashMap<>();
        Matcher m = APP_FORM.matcher(prdList);
        boolean found = false;
        while (m.find()) {
            found = true;
            wanted.merge(m.group(1), Integer.parseInt(m.group(2)), Integer::sum);
        }
        if (!found) {
            try {
                for (JsonElement e : new JsonParser().parse(prdList).getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    wanted.merge(o.get("sku").getAsString(), o.get("num").getAsInt(), Integer::sum);
                }
            } catch (JsonParseException | IllegalStateException | NullPointerException | NumberFormatException e) {
                throw new Server.ApiError("商品参数格式不正确");
            }
        }
        return wanted;
    }
}
