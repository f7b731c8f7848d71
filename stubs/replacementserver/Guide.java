/*
 * Replacement server (see Server): the shopping-guide part — the shelf that customers see in a shop:
 * the shop's products on sale (from Products) and the cross-border goods that every shop sells from a
 * bonded warehouse (reference data, data/cross-border.json), their list, search and detail pages.
 */
package replacementserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What a shop sells, one {@link Good} per product with its {@link Item}s (SKUs): the shop's own
 * products on sale come first (warehouse: the shop itself, no tax, free shipping), then the
 * cross-border goods (their bonded warehouse, a tax rate, a freight, a purchase limit). For the order
 * part: {@link #item(Shops.Shop, String)} finds one SKU that the shop sells, with its stock.
 */
public class Guide {
    /** Stock levels as the app reads them (stockStatus): 2 tight, 3 out of stock. */
    public static final int STOCK_TIGHT = 2, STOCK_OUT = 3;
    /** At most this many left counts as tight. */
    public static final int TIGHT_STOCK = 5;

    /** One SKU on the shelf. */
    public static class Item {
        public final String sku;
        public final String model;
        public final BigDecimal price, suggestPrice;
        /** Tax rate of the price (cross-border goods), 0 for the shop's own. */
        public final BigDecimal taxRate;
        /** Freight of one parcel, 0 for free shipping. */
        public final BigDecimal freight;
        /** The most one order may take (0: no limit). */
        public final int limitNum;
        public final String image;
        public final Good good;
        /** The shop's SKU that holds the stock, or null for a cross-border SKU (stock kept here). */
        final Products.Sku shopSku;
        int crossStock;

        Item(Good good, String sku, String model, BigDecimal price, BigDecimal suggestPrice, BigDecimal taxRate,
             BigDecimal freight, int limitNum, String image, Products.Sku shopSku, int crossStock) {
            this.good = good;
            this.sku = sku;
            this.model = model;
            this.price = price;
            this.suggestPrice = suggestPrice;
            this.taxRate = taxRate;
            this.freight = freight;
            this.limitNum = limitNum;
            this.image = image;
            this.shopSku = shopSku;
            this.crossStock = crossStock;
        }

        public int stock() {
            return shopSku != null ? shopSku.stock : crossStock;
        }

        public int stockStatus() {
            return stock() == 0 ? STOCK_OUT : stock() <= TIGHT_STOCK ? STOCK_TIGHT : 1;
        }

        public boolean crossBorder() {
            return shopSku == null;
        }
    }

    /** One product on the shelf. */
    public static class Good {
        public String spu, name, categoryId, adWords, desc, warehouseName;
        /** The images of the product; the detail page shows them one under another. */
        public List<String> images = new ArrayList<>();
        public final List<Item> items = new ArrayList<>();
    }

    /** A cross-border good as data/cross-border.json holds it. */
    private static class CrossGood {
        String spu, spuName, categoryId, adWords, country, warehouseName, desc;
        List<CrossSku> skus;
    }

    private static class CrossSku {
        String sku, model, price, suggestPrice, freight;
        double taxRate;
        int stock, limitNum;
    }

    private final Server server;
    private final List<CrossGood> crossData;
    /** The cross-border goods with their pictures and stock, made when first asked for. */
    private List<Good> crossGoods;

    Guide(Server server) {
        this.server = server;
        crossData = load("cross-border.json", new TypeToken<List<CrossGood>>() { }.getType());
        server.route("/sw/product/list", false, r -> page(r, filter(shelf(server.products.readableShop(r)), r.param("categoryId"), null)));
        server.route("/sw/product/search/list", false, r -> page(r, filter(shelf(server.products.readableShop(r)), null, r.param("keywords"))));
        server.route("/sw/product/detail", true, this::detail);
        server.command("shelf", "shelf SHOPCODE: what the shop's customers see (its products on sale and the cross-border goods)", args -> {
            Shops.Shop shop = server.shops.byCode.get(args[0]);
            if (shop == null) {
                throw new IllegalArgumentException("no shop " + args[0]);
            }
            for (Good g : shelf(shop)) {
                server.say(g.spu + " " + g.name + " (" + g.warehouseName + ")");
                for (Item i : g.items) {
                    server.say("  " + i.sku + " " + i.model + " ¥" + money(i.price) + " stock " + i.stock()
                            + (i.taxRate.signum() > 0 ? " tax " + i.taxRate : "") + (i.freight.signum() > 0 ? " freight ¥" + money(i.freight) : ""));
                }
            }
        });
    }

    // ---- for the other parts of the server ----

    /** The shop's shelf: its products on sale, newest first, then the cross-border goods. */
    public List<Good> shelf(Shops.Shop shop) {
        List<Good> shelf = new ArrayList<>();
        for (Products.Product p : server.products.onSale(shop)) {
            Good g = new Good();
            g.spu = p.spu;
            g.name = p.name;
            g.categoryId = p.categoryId;
            g.adWords = p.desc;
            g.desc = p.desc;
            g.warehouseName = shop.name;
            g.images.addAll(p.images);
            for (String url : p.picDetail.split(",")) {
                g.images.add(url.trim());
            }
            for (Products.Sku s : p.skus) {
                g.items.add(new Item(g, s.code, s.model, s.price, s.suggestPrice, BigDecimal.ZERO, BigDecimal.ZERO, 0,
                        s.images.isEmpty() ? p.images.get(0) : s.images.get(0), s, 0));
            }
            shelf.add(g);
        }
        shelf.addAll(crossGoods());
        return shelf;
    }

    /** The SKU that the shop sells (its own on sale, or cross-border), or null. */
    public Item item(Shops.Shop shop, String sku) {
        for (Good g : shelf(shop)) {
            for (Item i : g.items) {
                if (i.sku.equals(sku)) {
                    return i;
                }
            }
        }
        return null;
    }

    /** Takes the pieces out of the item's stock (ApiError when too few are left). */
    public void take(Item item, int quantity) {
        if (item.shopSku != null) {
            server.products.take(item.shopSku, quantity);
        } else if (quantity > item.crossStock) {
            throw new Server.ApiError("商品库存不足");
        } else {
            item.crossStock -= quantity;
        }
    }

    public void giveBack(Item item, int quantity) {
        if (item.shopSku != null) {
            server.products.giveBack(item.shopSku, quantity);
        } else {
            item.crossStock += quantity;
        }
    }

    // ---- the endpoints ----

    /** By category (empty: all) or by a word of the name (empty: all). */
    private static List<Good> filter(List<Good> goods, String categoryId, String keywords) {
        String word = keywords == null ? "" : keywords.trim().toLowerCase();
        List<Good> list = new ArrayList<>();
        for (Good g : goods) {
            if ((categoryId == null || categoryId.isEmpty() || categoryId.equals(g.categoryId))
                    && g.name.toLowerCase().contains(word)) {
                list.add(g);
            }
        }
        return list;
    }

    /** One page of ProductListRes: totalPage and prdList of ProductListItemBean. */
    private Object page(Server.Request r, List<Good> all) {
        int size = Math.max(1, r.intParam("pageSize", 10));
        int page = Math.max(1, r.intParam("page", 1));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            Good g = all.get(i);
            Item first = g.items.get(0);
            int stock = 0;
            List<Map<String, Object>> skus = new ArrayList<>();
            for (Item item : g.items) {
                stock += item.stock();
                Map<String, Object> sku = new LinkedHashMap<>();
                sku.put("sku", item.sku);
                sku.put("skuName", g.name);
                sku.put("model", item.model);
                sku.put("price", money(item.price));
                sku.put("imageUrl", item.image);
                sku.put("stock", item.stock());
                sku.put("stockStatus", item.stockStatus());
                sku.put("limitNum", item.limitNum);
                sku.put("taxRate", item.taxRate.toPlainString());
                sku.put("freight", money(item.freight));
                sku.put("warehouseName", g.warehouseName);
                sku.put("defautShow", item == first);
                skus.add(sku);
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("spu", g.spu);
            row.put("spuName", g.name);
            row.put("price", money(first.price));
            row.put("suggestPrice", money(first.suggestPrice));
            row.put("imageUrl", g.images.get(0));
            row.put("stock", stock);
            row.put("stockStatus", stock == 0 ? STOCK_OUT : stock <= TIGHT_STOCK ? STOCK_TIGHT : 1);
            row.put("tax", money(first.price.multiply(first.taxRate)));
            row.put("skuList", skus);
            rows.add(row);
        }
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("totalPage", Math.max(1, (all.size() + size - 1) / size));
        res.put("prdList", rows);
        return res;
    }

    /**
     * ProdectdetailRes of the product that the field sku names (the app sends the SPU there); its
     * SKUs carry the shelf fields too (stock, model, warehouse), which the SKU picker reads.
     */
    private Object detail(Server.Request r) {
        Shops.Shop shop = server.shops.shopOf(r);
        String spu = r.require("sku", "缺少商品编号");
        Good good = null;
        for (Good g : shelf(shop)) {
            good = g.spu.equals(spu) ? g : good;
        }
        if (good == null) {
            throw new Server.ApiError("商品不存在或已下架");
        }
        String base = "http://127.0.0.1:" + server.port();
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + good.name
                + "</title></head><body style=\"margin:0\"><p>" + good.desc + "</p>");
        for (String url : good.images) {
            html.append("<img src=\"").append(url).append("\" style=\"width:100%\"/>");
        }
        server.uploads.serve("/html/product/" + good.spu + ".html", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
        Item first = good.items.get(0);
        StringBuilder answers = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>答疑</title></head><body><h3>"
                + good.name + "</h3><p>发货：" + good.warehouseName + "</p>");
        for (Item i : good.items) {
            answers.append("<p>").append(i.model).append("：¥").append(money(i.price))
                    .append(i.freight.signum() > 0 ? "，运费¥" + money(i.freight) : "，包邮")
                    .append(i.taxRate.signum() > 0 ? "，税率" + i.taxRate.movePointRight(2).stripTrailingZeros().toPlainString() + "%" : "")
                    .append(i.limitNum > 0 ? "，每单限购" + i.limitNum + "件" : "").append("</p>");
        }
        server.uploads.serve("/html/product/" + good.spu + "-qa.html", answers.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));

        List<Map<String, Object>> skus = new ArrayList<>();
        for (Item item : good.items) {
            Map<String, Object> sku = new LinkedHashMap<>();
            sku.put("price", money(item.price));
            sku.put("freight", item.freight.signum() == 0 ? "0" : money(item.freight));
            sku.put("taxRate", item.taxRate.doubleValue());
            List<String> images = new ArrayList<>();
            images.add(item.image);
            for (String url : good.images) {
                if (!images.contains(url)) {
                    images.add(url);
                }
            }
            sku.put("imgUrlList", images);
            sku.put("labelInfoList", new ArrayList<>());
            sku.put("sku", item.sku);
            sku.put("skuName", good.name);
            sku.put("model", item.model);
            sku.put("imageUrl", item.image);
            sku.put("stock", item.stock());
            sku.put("stockStatus", item.stockStatus());
            sku.put("limitNum", item.limitNum);
            sku.put("warehouseName", good.warehouseName);
            sku.put("defautShow", item == first);
            skus.add(sku);
        }
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("spu", good.spu);
        res.put("spuName", good.name);
        res.put("imageUrl", good.images.get(0));
        res.put("price", money(first.price));
        res.put("suggestPrice", money(first.suggestPrice));
        res.put("salesCount", 0);
        res.put("adWords", good.adWords);
        res.put("galleryDetailUrl", base + "/html/product/" + good.spu + ".html");
        res.put("questionUrl", base + "/html/product/" + good.spu + "-qa.html");
        res.put("shopName", shop.name);
        res.put("shareTitle", good.name);
        res.put("shareDesc", good.adWords);
        res.put("shareTimeLineDesc", good.name + "：" + good.adWords);
        res.put("shareLink", base + "/shop/" + shop.code + "/product/" + good.spu);
        res.put("shareLogo", good.images.get(0));
        res.put("skuList", skus);
        return res;
    }

    // ---- helpers ----

    private List<Good> crossGoods() {
        if (crossGoods == null) {
            crossGoods = new ArrayList<>();
            for (CrossGood c : crossData) {
                Good g = new Good();
                g.spu = c.spu;
                g.name = c.spuName;
                g.categoryId = c.categoryId;
                g.adWords = c.adWords;
                g.desc = c.desc + " 原产地：" + c.country + "。";
                g.warehouseName = c.warehouseName;
                g.images.add(server.uploads.put(picture(c.spu), "png"));
                for (CrossSku s : c.skus) {
                    g.items.add(new Item(g, s.sku, s.model, new BigDecimal(s.price), new BigDecimal(s.suggestPrice),
                            BigDecimal.valueOf(s.taxRate), new BigDecimal(s.freight), s.limitNum, g.images.get(0), null, s.stock));
                }
                crossGoods.add(g);
            }
        }
        return crossGoods;
    }

    /** A plain picture of a good: a colour field with its code written in it, as PNG. */
    private static byte[] picture(String code) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(400, 400, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(java.awt.Color.HSBtoRGB((code.hashCode() & 0xff) / 255f, 0.45f, 0.85f)));
        g.fillRect(0, 0, 400, 400);
        g.setColor(java.awt.Color.WHITE);
        g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 33));
        g.drawString(code, 40, 200);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Reference data: data/NAME beside this class on the class path, else under stubs/replacementserver/ from the project folder. */
    private static <T> T load(String name, java.lang.reflect.Type type) {
        try (InputStream in = Guide.class.getResourceAsStream("data/" + name)) {
            InputStream source = in != null ? in : Files.newInputStream(Paths.get("stubs/replacementserver/data", name));
            try (Reader reader = new InputStreamReader(source, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, type);
            }
        } catch (IOException e) {
            throw new IllegalStateException("reference data " + name + " not found", e);
        }
    }
}
