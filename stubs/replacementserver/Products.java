/*
 * Replacement server (see Server): the product part — the shop's products, SKUs, hot list, barcodes, categories.
 */
package replacementserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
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
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Each shop's products (SPUs) with their SKUs and images, the shop's hot list, barcodes and the
 * product categories (reference data, data/categories.json; known goods for barcodes,
 * data/known-goods.json).
 * <p>
 * For the shopping-guide and order parts: {@link #onSale(Shops.Shop)} gives the shop's products on
 * sale, newest first, each with its SKUs ({@link Sku#code}, model, {@link Sku#price} — what a
 * customer pays —, suggestPrice, {@link Sku#stock}, images); {@link #product} and {@link #sku} find
 * one of the shop's (null if none); {@link #take} takes goods out of stock (ApiError when too few are
 * left) and {@link #giveBack} puts them back; {@link #categories()} and {@link #categoryName} give
 * the categories.
 */
public class Products {
    /** Product statuses as the app reads them: on sale, in the warehouse. */
    public static final int ON_SALE = 1, IN_WAREHOUSE = 2;
    /** The most hot products a shop may have. */
    public static final int MAX_HOT = 4;

    public static class Category {
        public String categoryId;
        public String categoryName;
    }

    public static class Sku {
        public final String code;
        public String model;
        /** The sale price (the app's 促销价格), what a customer pays. */
        public BigDecimal price;
        /** The list price (the app's 商品价格). */
        public BigDecimal suggestPrice;
        public List<String> images = new ArrayList<>();
        public int stock;

        Sku(String code) {
            this.code = code;
        }
    }

    public static class Product {
        public final String spu;
        public final Shops.Shop shop;
        public String name;
        public List<String> images = new ArrayList<>();
        public String categoryId;
        public String desc;
        /** Image-text detail: comma-joined image URLs. */
        public String picDetail;
        public int status;
        /** The barcode the product was filled in from, or null. */
        public String barcode;
        public final List<Sku> skus = new ArrayList<>();
        /** Order of entering its tab, for newest-first lists; the hot list's order when hotOrder > 0. */
        long moved;
        long hotOrder;

        Product(String spu, Shops.Shop shop) {
            this.spu = spu;
            this.shop = shop;
        }

        public boolean isHot() {
            return hotOrder > 0;
        }

        /** The lowest sale price of its SKUs. */
        public BigDecimal lowestPrice() {
            BigDecimal low = null;
            for (Sku sku : skus) {
                low = low == null || sku.price.compareTo(low) < 0 ? sku.price : low;
            }
            return low == null ? BigDecimal.ZERO : low;
        }
    }

    /** A good that barcodes find without any shop having it (data/known-goods.json). */
    private static class KnownGood {
        String barcode;
        String spuName;
        String categoryId;
        String productDesc;
        List<Map<String, String>> skus;
        /** Its pictures, drawn when it is first looked up. */
        transient String imageUrl, detailUrl;
    }

    private final Server server;
    private final Map<Shops.Shop, Map<String, Product>> byShop = new LinkedHashMap<>();
    private final List<Category> categories;
    private final List<KnownGood> knownGoods;
    /** The barcode each user last had answered and the name it answered: a product added with that name carries it. */
    private final Map<Accounts.User, String[]> lastLookup = new HashMap<>();
    private long serial;
    private int spuCount, skuCount;

    Products(Server server) {
        this.server = server;
        categories = load("categories.json", new TypeToken<List<Category>>() { }.getType());
        knownGoods = load("known-goods.json", new TypeToken<List<KnownGood>>() { }.getType());
        server.settings.put("product-stock", "100");
        server.route("/sw/product/category", false, this::categoryList);
        server.route("/sw/shop/product/list", false, this::list);
        server.route("/sw/shop/product/search/list", false, this::search);
        server.route("/sw/shop/product/operate", true, this::operate);
        server.route("/sw/shop/product/hot/add", true, this::setHot);
        server.route("/sw/shop/product/detail", true, r -> detail(ownProduct(r, null)));
        server.route("/sw/shop/product/add", true, this::add);
        server.route("/sw/shop/product/edit", true, this::edit);
        server.route("/sw/shop/product/barcode", true, this::barcode);
        server.command("products", "products SHOPCODE: the shop's products and SKUs", args -> {
            Shops.Shop shop = server.shops.byCode.get(args[0]);
            if (shop == null) {
                throw new IllegalArgumentException("no shop " + args[0]);
            }
            for (Product p : catalog(shop).values()) {
                server.say(p.spu + " " + p.name + (p.status == ON_SALE ? " on sale" : " in the warehouse")
                        + (p.isHot() ? ", hot" : "") + (p.barcode == null ? "" : ", barcode " + p.barcode));
                for (Sku sku : p.skus) {
                    server.say("  " + sku.code + " " + sku.model + " ¥" + money(sku.price) + " (¥" + money(sku.suggestPrice)
                            + ") stock " + sku.stock);
                }
            }
        });
        server.command("stock", "stock SKU N: set the stock of a SKU", args -> {
            Sku sku = findSku(args[0]);
            sku.stock = Integer.parseInt(args[1]);
            server.say(sku.code + " stock " + sku.stock);
        });
    }

    // ---- the public part, for the other parts of the server ----

    /** The shop's products on sale, newest first. */
    public List<Product> onSale(Shops.Shop shop) {
        List<Product> list = new ArrayList<>();
        for (Product p : newestFirst(shop)) {
            if (p.status == ON_SALE) {
                list.add(p);
            }
        }
        return list;
    }

    public Product product(Shops.Shop shop, String spu) {
        return spu == null ? null : catalog(shop).get(spu);
    }

    public Sku sku(Shops.Shop shop, String skuCode) {
        for (Product p : catalog(shop).values()) {
            for (Sku sku : p.skus) {
                if (sku.code.equals(skuCode)) {
                    return sku;
                }
            }
        }
        return null;
    }

    /** Takes quantity pieces of the SKU out of stock. */
    public void take(Sku sku, int quantity) {
        if (quantity > sku.stock) {
            throw new Server.ApiError("商品库存不足");
        }
        sku.stock -= quantity;
    }

    public void giveBack(Sku sku, int quantity) {
        sku.stock += quantity;
    }

    public List<Category> categories() {
        return categories;
    }

    /** The category's name, or null for an unknown id. */
    public String categoryName(String categoryId) {
        for (Category c : categories) {
            if (c.categoryId.equals(categoryId)) {
                return c.categoryName;
            }
        }
        return null;
    }

    // ---- the endpoints ----

    /**
     * categoryType 2: every category (for a new product); 1: the categories that hold what the shop
     * sells, its products on sale and the cross-border goods (for the shopping guide), in the same order.
     */
    private Object categoryList(Server.Request r) {
        List<Category> list = new ArrayList<>();
        if ("1".equals(r.param("categoryType"))) {
            List<Guide.Good> shelf = server.guide.shelf(readableShop(r));
            for (Category c : categories) {
                for (Guide.Good g : shelf) {
                    if (c.categoryId.equals(g.categoryId)) {
                        list.add(c);
                        break;
                    }
                }
            }
        } else {
            list.addAll(categories);
        }
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("categoryList", list);
        return res;
    }

    /** productType 1: on sale, 2: in the warehouse, 3: the hot list. */
    private Object list(Server.Request r) {
        Shops.Shop shop = readableShop(r);
        String type = r.require("productType", "缺少商品类型");
        List<Product> list = new ArrayList<>();
        if ("3".equals(type)) {
            for (Product p : catalog(shop).values()) {
                if (p.isHot()) {
                    list.add(p);
                }
            }
            list.sort(Comparator.comparingLong(p -> p.hotOrder));
        } else {
            int status = "2".equals(type) ? IN_WAREHOUSE : ON_SALE;
            for (Product p : newestFirst(shop)) {
                if (p.status == status) {
                    list.add(p);
                }
            }
        }
        return page(r, list);
    }

    /** By a word of the name (or the barcode); status 1 only those on sale; an empty word finds all. */
    private Object search(Server.Request r) {
        Shops.Shop shop = readableShop(r);
        String word = r.param("keywords") == null ? "" : r.param("keywords").trim().toLowerCase();
        boolean onSaleOnly = String.valueOf(ON_SALE).equals(r.param("status"));
        List<Product> list = new ArrayList<>();
        for (Product p : newestFirst(shop)) {
            if ((!onSaleOnly || p.status == ON_SALE)
                    && (p.name.toLowerCase().contains(word) || word.equals(p.barcode))) {
                list.add(p);
            }
        }
        return page(r, list);
    }

    /** productType 1 put on sale, 2 take off sale, 3 delete, 4 remove from the hot list. */
    private Object operate(Server.Request r) {
        String type = r.require("productType", "缺少操作类型");
        Product p;
        switch (type) {
            case "1":
                p = ownProduct(r, "1402");
                if (p.status == ON_SALE) {
                    throw new Server.ApiError("商品已在出售中");
                }
                p.status = ON_SALE;
                p.moved = ++serial;
                break;
            case "2":
                p = ownProduct(r, "1403");
                if (p.status != ON_SALE) {
                    throw new Server.ApiError("商品已在仓库中");
                }
                p.status = IN_WAREHOUSE;
                p.moved = ++serial;
                p.hotOrder = 0;
                break;
            case "3":
                p = ownProduct(r, "1406");
                catalog(p.shop).remove(p.spu);
                break;
            case "4":
                p = ownProduct(r, "1407");
                if (!p.isHot()) {
                    throw new Server.ApiError("该商品不在热销列表中");
                }
                p.hotOrder = 0;
                break;
            default:
                throw new Server.ApiError("未知的操作类型");
        }
        server.say("product " + p.spu + " " + p.name + ": " + new String[]{"", "on sale", "taken off sale", "deleted",
                "removed from the hot list"}[Integer.parseInt(type)]);
        return null;
    }

    /** spu: a JSON array of the products that make up the hot list from now on (on sale, at most four). */
    private Object setHot(Server.Request r) {
        Shops.Shop shop = server.shops.shopOf(r);
        checkPrivilege(shop, r, "1404");
        List<Product> hot = new ArrayList<>();
        try {
            JsonElement spus = new JsonParser().parse(r.require("spu", "请选择需要添加的热门商品"));
            for (JsonElement spu : spus.getAsJsonArray()) {
                Product p = product(shop, spu.getAsString());
                if (p == null) {
                    throw new Server.ApiError("商品不存在");
                }
                if (p.status != ON_SALE) {
                    throw new Server.ApiError("只有出售中的商品可以设为热销");
                }
                if (!hot.contains(p)) {
                    hot.add(p);
                }
            }
        } catch (JsonParseException | IllegalStateException e) {
            throw new Server.ApiError("商品参数格式不正确");
        }
        if (hot.isEmpty()) {
            throw new Server.ApiError("请选择需要添加的热门商品");
        }
        if (hot.size() > MAX_HOT) {
            throw new Server.ApiError("最多设置" + MAX_HOT + "个热销商品");
        }
        List<Product> before = new ArrayList<>();
        for (Product p : catalog(shop).values()) {
            if (p.isHot()) {
                before.add(p);
            }
        }
        before.sort(Comparator.comparingLong(p -> p.hotOrder));
        for (Product p : catalog(shop).values()) {
            if (!hot.contains(p)) {
                p.hotOrder = 0;
            }
        }
        // Those that stay hot keep their places; the new ones come after them.
        for (Product p : before) {
            if (hot.contains(p)) {
                p.hotOrder = ++serial;
            }
        }
        for (Product p : hot) {
            if (!before.contains(p)) {
                p.hotOrder = ++serial;
            }
        }
        server.say("hot products of " + shop.code + ": " + names(hot));
        return null;
    }

    private Object add(Server.Request r) {
        Shops.Shop shop = server.shops.shopOf(r);
        checkPrivilege(shop, r, "1401");
        String type = r.param("type");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new Server.ApiError("请选择上架出售或加入仓库");
        }
        Product p = new Product("SPU" + (100001 + spuCount), shop);
        fill(p, r, new ArrayList<>());
        spuCount++;
        p.status = Integer.parseInt(type);
        p.moved = ++serial;
        String[] looked = lastLookup.remove(r.user);
        if (looked != null && looked[1].equals(p.name)) {
            p.barcode = looked[0];
        }
        catalog(shop).put(p.spu, p);
        server.say("product " + p.spu + " " + p.name + " added " + (p.status == ON_SALE ? "on sale" : "to the warehouse")
                + " with " + p.skus.size() + " SKU(s)");
        return null;
    }

    /** SKUs sent with their sku code are changed (keeping their stock), others are new, the rest removed. */
    private Object edit(Server.Request r) {
        Product p = ownProduct(r, "1405");
        fill(p, r, new ArrayList<>(p.skus));
        server.say("product " + p.spu + " " + p.name + " edited");
        return null;
    }

    private Object barcode(Server.Request r) {
        String code = r.require("barcode", "请输入商品编号").trim();
        Product found = null;
        Shops.Shop own = server.shops.shopOfUser(r.user);
        for (Map<String, Product> catalog : byShop.values()) {
            for (Product p : catalog.values()) {
                if (code.equals(p.barcode)) {
                    found = found == null || p.shop == own && found.shop != own ? p : found;
                }
            }
        }
        Map<String, Object> res;
        if (found != null) {
            res = detail(found);
        } else {
            KnownGood good = null;
            for (KnownGood g : knownGoods) {
                good = code.equals(g.barcode) ? g : good;
            }
            if (good == null) {
                throw new Server.ApiError("未查询到该商品");
            }
            res = detail(good);
        }
        lastLookup.put(r.user, new String[]{code, (String) res.get("spuName")});
        return res;
    }

    // ---- helpers ----

    private Map<String, Product> catalog(Shops.Shop shop) {
        return byShop.computeIfAbsent(shop, s -> new LinkedHashMap<>());
    }

    private List<Product> newestFirst(Shops.Shop shop) {
        List<Product> list = new ArrayList<>(catalog(shop).values());
        list.sort(Comparator.comparingLong((Product p) -> p.moved).reversed());
        return list;
    }

    /** Lists and search are read with or without a token (the app asks both ways): the shop named by shopCode. */
    Shops.Shop readableShop(Server.Request r) {
        if (r.user != null) {
            return server.shops.shopOf(r);
        }
        Shops.Shop shop = server.shops.byCode.get(r.param("shopCode"));
        if (shop == null) {
            throw new Server.ApiError("B4002", "店铺不存在");
        }
        return shop;
    }

    /** The product that spu names in the request's shop, after the privilege check (none when null). */
    private Product ownProduct(Server.Request r, String privilege) {
        Shops.Shop shop = server.shops.shopOf(r);
        if (privilege != null) {
            checkPrivilege(shop, r, privilege);
        }
        Product p = product(shop, r.require("spu", "缺少商品编号"));
        if (p == null) {
            throw new Server.ApiError("商品不存在");
        }
        return p;
    }

    private void checkPrivilege(Shops.Shop shop, Server.Request r, String code) {
        if (!server.shops.privileges(shop, r.user).contains(code)) {
            throw new Server.ApiError("您没有该权限");
        }
    }

    /** Checks the add/edit fields in the app's order and writes them into p; old: the SKUs it may keep. */
    private void fill(Product p, Server.Request r, List<Sku> old) {
        String name = r.require("spuName", "请输入商品名称");
        List<String> images = urls(r.param("imgUrlList"), "商品图片不能为空");
        JsonArray skuArray;
        try {
            skuArray = new JsonParser().parse(r.require("skuList", "SKU不能为空")).getAsJsonArray();
        } catch (JsonParseException | IllegalStateException e) {
            throw new Server.ApiError("SKU不能为空");
        }
        if (skuArray.size() == 0) {
            throw new Server.ApiError("SKU不能为空");
        }
        List<Sku> skus = new ArrayList<>();
        for (JsonElement e : skuArray) {
            JsonObject o = e.getAsJsonObject();
            String model = string(o, "model");
            if (model.isEmpty()) {
                throw new Server.ApiError("商品规格不能为空");
            }
            BigDecimal suggest = price(string(o, "suggestPrice"), "商品价格");
            BigDecimal price = price(string(o, "price"), "商品促销价格");
            if (price.compareTo(suggest) > 0) {
                throw new Server.ApiError("商品促销价格不能高于商品价格");
            }
            List<String> skuImages = urls(o.has("imgUrlList") ? o.get("imgUrlList").toString() : null, "SKU图片不能为空");
            Sku sku = null;
            for (Sku s : old) {
                sku = s.code.equals(string(o, "sku")) ? s : sku;
            }
            if (sku == null) {
                sku = new Sku("SKU" + (200001 + skuCount++));
                sku.stock = (int) server.setting("product-stock");
            }
            sku.model = model;
            sku.suggestPrice = suggest;
            sku.price = price;
            sku.images = skuImages;
            skus.add(sku);
        }
        String categoryId = r.param("categoryId");
        if (categoryName(categoryId) == null) {
            throw new Server.ApiError("请选择商品分类");
        }
        String desc = r.require("desc", "请添加商品描述");
        String picDetail = r.require("picDetail", "请添加商品图文详情");
        for (String url : picDetail.split(",")) {
            urls(Server.GSON.toJson(new String[]{url.trim()}), "请添加商品图文详情");
        }
        p.name = name.trim();
        p.images = images;
        p.skus.clear();
        p.skus.addAll(skus);
        p.categoryId = categoryId;
        p.desc = desc;
        p.picDetail = picDetail;
    }

    /** A JSON array of image URLs, not empty. */
    private static List<String> urls(String json, String emptyDesc) {
        List<String> urls = new ArrayList<>();
        try {
            if (json != null && !json.trim().isEmpty()) {
                for (JsonElement e : new JsonParser().parse(json).getAsJsonArray()) {
                    String url = e.getAsString().trim();
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        throw new Server.ApiError("图片地址不正确: " + url);
                    }
                    urls.add(url);
                }
            }
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            throw new Server.ApiError(emptyDesc);
        }
        if (urls.isEmpty()) {
            throw new Server.ApiError(emptyDesc);
        }
        return urls;
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    /** A price in yuan, above 0, at most two decimals. */
    private static BigDecimal price(String text, String what) {
        if (text.isEmpty()) {
            throw new Server.ApiError(what + "不能为空");
        }
        try {
            BigDecimal price = new BigDecimal(text);
            if (price.signum() > 0 && price.stripTrailingZeros().scale() <= 2) {
                return price.setScale(2, RoundingMode.UNNECESSARY);
            }
        } catch (NumberFormatException e) {
            // falls through to the error
        }
        throw new Server.ApiError(what + "格式不正确");
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** One page of ShopProductListRes: totalPage and prdList (spu, spuName, imageUrl, price, status, hot). */
    private static Object page(Server.Request r, List<Product> all) {
        int size = Math.max(1, r.intParam("pageSize", 10));
        int page = Math.max(1, r.intParam("page", 1));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            Product p = all.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("spu", p.spu);
            row.put("spuName", p.name);
            row.put("imageUrl", p.images.get(0));
            row.put("price", money(p.lowestPrice()));
            row.put("status", p.status);
            row.put("hot", p.isHot());
            rows.add(row);
        }
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("totalPage", Math.max(1, (all.size() + size - 1) / size));
        res.put("prdList", rows);
        return res;
    }

    /** ProductBarcodeRes of a product. */
    private Map<String, Object> detail(Product p) {
        List<Map<String, Object>> skus = new ArrayList<>();
        for (Sku sku : p.skus) {
            skus.add(sku(sku.code, sku.model, money(sku.price), money(sku.suggestPrice), sku.images));
        }
        return detail(p.name, p.images, p.categoryId, p.desc, p.picDetail, skus);
    }

    /** ProductBarcodeRes of a known good, with pictures drawn for it (the SKUs have no sku code). */
    private Map<String, Object> detail(KnownGood good) {
        if (good.imageUrl == null) {
            good.imageUrl = server.uploads.put(picture(good.barcode, 400, 400, good.barcode.hashCode()), "png");
            good.detailUrl = server.uploads.put(picture(good.barcode, 600, 300, ~good.barcode.hashCode()), "png");
        }
        List<String> images = new ArrayList<>();
        images.add(good.imageUrl);
        List<Map<String, Object>> skus = new ArrayList<>();
        for (Map<String, String> sku : good.skus) {
            skus.add(sku(null, sku.get("model"), sku.get("price"), sku.get("suggestPrice"), images));
        }
        return detail(good.spuName, images, good.categoryId, good.productDesc, good.detailUrl, skus);
    }

    private Map<String, Object> detail(String name, List<String> images, String categoryId, String desc,
                                       String picDetail, List<Map<String, Object>> skus) {
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("spuName", name);
        res.put("imgUrlList", new ArrayList<>(images));
        res.put("categoryId", categoryId);
        res.put("categoryName", categoryName(categoryId));
        res.put("productDesc", desc);
        res.put("picDetail", picDetail);
        res.put("skuList", skus);
        return res;
    }

    private static Map<String, Object> sku(String code, String model, String price, String suggestPrice, List<String> images) {
        Map<String, Object> sku = new LinkedHashMap<>();
        sku.put("sku", code);
        sku.put("model", model);
        sku.put("price", price);
        sku.put("suggestPrice", suggestPrice);
        sku.put("imgUrlList", new ArrayList<>(images));
        return sku;
    }

    private Sku findSku(String code) {
        for (Map<String, Product> catalog : byShop.values()) {
            for (Product p : catalog.values()) {
                for (Sku sku : p.skus) {
                    if (sku.code.equalsIgnoreCase(code)) {
                        return sku;
                    }
                }
            }
        }
        throw new IllegalArgumentException("no SKU " + code);
    }

    private static String names(List<Product> products) {
        List<String> names = new ArrayList<>();
        for (Product p : products) {
            names.add(p.spu + " " + p.name);
        }
        return String.join(", ", names);
    }

    /** A plain picture: a colour field with the code written in it, as PNG. */
    private static byte[] picture(String text, int width, int height, int seed) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((seed & 0xff) / 255f, 0.45f, 0.85f)));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, width / 12));
        g.drawString(text, width / 10, height / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Reference data: data/NAME beside this class on the class path, else under stubs/replacementserver/ from the project folder. */
    private static <T> T load(String name, java.lang.reflect.Type type) {
        try (InputStream in = Products.class.getResourceAsStream("data/" + name)) {
            InputStream source = in != null ? in : Files.newInputStream(Paths.get("stubs/replacementserver/data", name));
            try (Reader reader = new InputStreamReader(source, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, type);
            }
        } catch (IOException e) {
            throw new IllegalStateException("reference data " + name + " not found", e);
        }
    }
}
