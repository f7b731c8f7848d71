/*
 * Replacement server (see Server): the order part — the orders that a shop places for its customers
 * from the shopping guide's cart (/sw/order/create), and their payment by the customer (console).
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
    /** Order statuses. */
    public static final String UNPAID = "unpaid", PAID = "paid";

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
        /** The customer who paid it, null while unpaid. */
        public Accounts.User customer;
        public long paid;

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

        /** The page where the customer pays it (its payment QR code). */
        public String payUrl(Server server) {
            return "http://127.0.0.1:" + server.port() + "/pay/" + code;
        }
    }

    private final Server server;
    public final List<Order> all = new ArrayList<>();
    public final Map<String, Order> byCode = new LinkedHashMap<>();
    private int serial;

    Orders(Server server) {
        this.server = server;
        server.route("/sw/order/create", true, this::create);
        server.command("pay", "pay ORDERCODE MOBILE: the customer with that mobile pays the order (registered if new)", args -> {
            Order order = pay(args[0], args[1]);
            server.say("order " + order.code + " paid ¥" + Guide.money(order.total()) + " by " + order.customer.mobile);
        });
        server.command("orders", "orders SHOPCODE: the shop's orders", args -> {
            for (Order o : all) {
                if (o.shop.code.equals(args[0])) {
                    server.say(o.code + " " + o.type + " " + o.warehouseName + " " + o.status + " ¥" + Guide.money(o.total())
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
        order.status = PAID;
        order.paid = System.currentTimeMillis();
        return order;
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
