/*
 * Replacement server (see Server): the home part — dashboard figures (/sw/home, /sw/home/head_office,
 * /sw/home/staff_achievement), income records and their orders (/sw/commission/record[/detail],
 * /sw/head_office/commission/*), the profile edit, and the app's version with its package (/sw/version).
 *
 * Every figure is summed from the incomes that the order part hands over through `ledger` (see
 * Income); without it they are zero and the lists empty. Settlement (the platform paying a shop
 * out) is the console command "settle".
 */
package replacementserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Home {
    /**
     * One completed order as income, what the order part reports: Home sums these for every figure
     * and lists them (as `order`) in the income details. A refund is one more Income with negative
     * amount and commission.
     */
    public static class Income {
        /** The shop that sold. */
        public String shopCode;
        public String orderCode;
        /** When it became income (the order completed or was refunded), epoch ms. */
        public long time;
        /** A cross-border order; otherwise an order of the store's own goods. */
        public boolean cross;
        /** Pieces sold (the sales charts count them). */
        public int quantity;
        /** The order's total. */
        public BigDecimal amount = BigDecimal.ZERO;
        /** What the shop earns from it; also the subsidy of the seller. */
        public BigDecimal commission = BigDecimal.ZERO;
        /** The userId of the shop member who sold it, or null. */
        public String sellerId;
        /** The order as the app's OrderBean fields (orderCode, shopName, orderStatus, orderStatusDes,
         * createTime, receiver, productList, orderAmount, refundCode); null gives the basic fields. */
        public Map<String, Object> order;
    }

    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final Server server;
    /** The incomes of every shop; the order part replaces it: server.home.ledger = orders::incomes. */
    public Supplier<List<Income>> ledger = Collections::emptyList;
    /** Per shop code: incomes up to this time are paid out (settled). */
    private final Map<String, Long> settledUntil = new LinkedHashMap<>();
    private final Map<String, String> packages = new LinkedHashMap<>();

    Home(Server server) {
        this.server = server;
        server.settings.put("app-version", "1");
        server.settings.put("app-version-text", "");
        server.settings.put("app-version-forced", "false");
        server.route("/sw/home", true, r -> shopHome(server.shops.shopOf(r)));
        server.route("/sw/home/head_office", true, r -> officeHome(headOffice(r)));
        server.route("/sw/home/staff_achievement", true, r -> staffAchievement(server.shops.shopOf(r)));
        server.route("/sw/commission/record", true, r -> records(r, mine(r)));
        server.route("/sw/commission/record/detail", true, r -> detail(r, mine(r)));
        server.route("/sw/head_office/commission/record", true, r -> records(r, officeShops(headOffice(r))));
        server.route("/sw/head_office/commission/detail", true, r -> detail(r, officeShops(headOffice(r))));
        server.route("/sw/shop/staff/personal_info/edit", true, this::editProfile);
        server.route("/sw/version", false, this::version);
        server.command("settle", "settle SHOPCODE: the platform pays the shop its unsettled income", args -> {
            Shops.Shop shop = shop(args[0]);
            BigDecimal paid = sum(incomes(i -> i.shopCode.equals(shop.code) && !settled(i)));
            settledUntil.put(shop.code, System.currentTimeMillis());
            server.say("paid " + money(paid) + " to " + shop.code + " " + shop.name);
        });
        server.command("income", "income SHOPCODE: the shop's month, unsettled and total income", args -> {
            Shops.Shop shop = shop(args[0]);
            List<Income> all = incomes(i -> i.shopCode.equals(shop.code));
            server.say(shop.code + " month " + money(sum(filter(all, this::thisMonth))) + ", unsettled "
                    + money(sum(filter(all, i -> !settled(i)))) + ", total " + money(sum(all)));
        });
        server.command("shoptype", "shoptype SHOPCODE TYPE: the shop's type (1 head office, 3 store); the user logs in again",
                args -> {
                    shop(args[0]).type = args[1];
                    server.say(args[0] + " is now of type " + args[1]);
                });
        server.command("release", "release CODE [forced] TEXT: publish app version CODE with its notes", args -> {
            int notes = args.length > 1 && args[1].equals("forced") ? 2 : 1;
            server.settings.put("app-version", String.valueOf(Integer.parseInt(args[0])));
            server.settings.put("app-version-forced", String.valueOf(notes == 2));
            server.settings.put("app-version-text", String.join(" ", java.util.Arrays.copyOfRange(args, notes, args.length)));
            server.say("released version " + args[0] + (notes == 2 ? " (forced)" : ""));
        });
    }

    // ---- figures

    private Object shopHome(Shops.Shop shop) {
        List<Income> all = incomes(i -> i.shopCode.equals(shop.code));
        Map<String, Object> res = figures(all, "收入");
        res.put("shopOrderData", daily(filter(all, i -> !i.cross)));
        res.put("crossOrderData", daily(filter(all, i -> i.cross)));
        res.put("end", String.valueOf(System.currentTimeMillis()));
        return res;
    }

    private Object officeHome(Shops.Shop office) {
        List<Shops.Shop> shops = office == null ? Collections.emptyList() : officeShopList(office);
        List<Income> all = incomes(i -> shops.stream().anyMatch(s -> s.code.equals(i.shopCode)));
        Map<String, Object> res = figures(all, "分润");
        List<Object> month = new ArrayList<>(), three = new ArrayList<>();
        for (Shops.Shop shop : shops) {
            List<Income> own = filter(all, i -> i.shopCode.equals(shop.code));
            month.add(chartRow(shop, filter(own, this::thisMonth)));
            three.add(chartRow(shop, filter(own, this::lastThreeMonths)));
        }
        res.put("shopDataList", month);
        res.put("lastThreeMonthsData", three);
        return res;
    }

    private Object staffAchievement(Shops.Shop shop) {
        List<Accounts.User> members = new ArrayList<>();
        members.add(shop.owner);
        members.addAll(shop.staff.keySet());
        List<Object> month = new ArrayList<>(), three = new ArrayList<>();
        for (Accounts.User user : members) {
            List<Income> sold = incomes(i -> i.shopCode.equals(shop.code) && user.userId.equals(i.sellerId));
            month.add(staffRow(user, filter(sold, this::thisMonth)));
            three.add(staffRow(user, filter(sold, this::lastThreeMonths)));
        }
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("monthData", month);
        res.put("lastThreeMonthsData", three);
        return res;
    }

    /** The three HomeMapBean figures: this month's, unsettled and total commission. */
    private Map<String, Object> figures(List<Income> all, String word) {
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("commission", pair("本月" + word, money(sum(filter(all, this::thisMonth)))));
        res.put("unsettledCommission", pair("待结算" + word, money(sum(filter(all, i -> !settled(i))))));
        res.put("allCommission", pair("累计" + word, money(sum(all))));
        return res;
    }

    /** Pieces sold on each day of this month up to today, as "3月1日" → count. */
    private List<Object> daily(List<Income> incomes) {
        LocalDate today = LocalDate.now(ZONE);
        List<Object> days = new ArrayList<>();
        for (LocalDate day = today.withDayOfMonth(1); !day.isAfter(today); day = day.plusDays(1)) {
            int count = 0;
            for (Income i : incomes) {
                count += date(i).equals(day) ? i.quantity : 0;
            }
            days.add(pair(day.getMonthValue() + "月" + day.getDayOfMonth() + "日", String.valueOf(count)));
        }
        return days;
    }

    private Object chartRow(Shops.Shop shop, List<Income> incomes) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("shopCode", shop.code);
        row.put("shopName", shop.name);
        row.put("commission", money(sum(incomes)));
        row.put("orderCount", pieces(incomes));
        BigDecimal amount = BigDecimal.ZERO;
        for (Income i : incomes) {
            amount = amount.add(i.amount);
        }
        row.put("orderAmount", money(amount));
        return row;
    }

    private Object staffRow(Accounts.User user, List<Income> incomes) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", user.userId);
        row.put("name", user.name);
        row.put("commission", money(sum(incomes)));
        row.put("orderCount", pieces(incomes));
        return row;
    }

    // ---- income records

    /** The incomes that the list and detail requests of the shop screens may see. */
    private List<Income> mine(Server.Request r) {
        Shops.Shop shop = server.shops.shopOf(r);
        boolean personal = "1".equals(r.param("commissionType"));
        return incomes(i -> i.shopCode.equals(shop.code) && (!personal || r.user.userId.equals(i.sellerId)));
    }

    /** CommissionRecordRes: one record per day and settlement state, newest first, paged. */
    private Object records(Server.Request r, List<Income> incomes) {
        int status = r.intParam("status", 3);
        Map<String, BigDecimal> byDay = new TreeMap<>(Collections.reverseOrder());
        for (Income i : incomes) {
            if (status == 1 && !thisMonth(i) || status == 2 && settled(i)) {
                continue;
            }
            byDay.merge(date(i) + (settled(i) ? " 5" : " 2"), i.commission, BigDecimal::add);
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> e : byDay.entrySet()) {
            String[] key = e.getKey().split(" ");
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("commissionAmount", money(e.getValue()));
            bean.put("commissionDate", key[0]);
            bean.put("commissionId", "C" + key[0].replace("-", "") + key[1]);
            bean.put("settlementStatus", key[1]);
            bean.put("settlementStatusDesc", key[1].equals("5") ? "已结算" : "待结算");
            list.add(bean);
        }
        return page(r, list, "commissionList");
    }

    /** CommissionRecordDetailRes: the orders of a record's day ("2": its unsettled ones), paged. */
    private Object detail(Server.Request r, List<Income> incomes) {
        String date = r.require("date", "缺少日期");
        boolean unsettled = "2".equals(r.param("status"));
        List<Object> orders = new ArrayList<>();
        for (Income i : incomes) {
            if (date(i).toString().equals(date) && !(unsettled && settled(i))) {
                orders.add(i.order != null ? i.order : basicOrder(i));
            }
        }
        return page(r, orders, "orderList");
    }

    private Map<String, Object> basicOrder(Income i) {
        Map<String, Object> order = new LinkedHashMap<>();
        Shops.Shop shop = server.shops.byCode.get(i.shopCode);
        order.put("orderCode", i.orderCode);
        order.put("shopName", shop == null ? "" : shop.name);
        order.put("createTime", TIME.format(Instant.ofEpochMilli(i.time).atZone(ZONE)));
        order.put("orderAmount", money(i.amount));
        order.put("productList", new ArrayList<>());
        return order;
    }

    private Map<String, Object> page(Server.Request r, List<Object> all, String field) {
        int size = Math.max(1, r.intParam("pageSize", 10));
        int page = Math.max(1, r.intParam("page", 1));
        Map<String, Object> res = new LinkedHashMap<>();
        res.put(field, all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
        res.put("totalPage", (all.size() + size - 1) / size);
        return res;
    }

    // ---- shops of a head office

    /** The shop that a head-office request names, else the user's own; null for a user without one. */
    private Shops.Shop headOffice(Server.Request r) {
        return r.param("shopCode") == null || r.param("shopCode").isEmpty() ? server.shops.shopOfUser(r.user)
                : server.shops.shopOf(r);
    }

    /** A head office's shops: every shop of its owner, itself first. */
    private List<Shops.Shop> officeShopList(Shops.Shop office) {
        List<Shops.Shop> shops = new ArrayList<>();
        shops.add(office);
        for (Shops.Shop shop : server.shops.byCode.values()) {
            if (shop != office && shop.owner == office.owner) {
                shops.add(shop);
            }
        }
        return shops;
    }

    private List<Income> officeShops(Shops.Shop office) {
        List<Shops.Shop> shops = office == null ? Collections.emptyList() : officeShopList(office);
        return incomes(i -> shops.stream().anyMatch(s -> s.code.equals(i.shopCode)));
    }

    // ---- profile and version

    private Object editProfile(Server.Request r) {
        r.user.name = r.require("staffName", "请输入姓名");
        String sex = r.param("sex");
        if (sex != null) {
            r.user.gender = sex.equals("2") ? "2" : "1";
        }
        if (r.param("staffImgUrl") != null) {
            r.user.avatar = r.param("staffImgUrl");
        }
        server.say("profile of " + r.user.mobile + ": " + r.user.name + ", gender " + r.user.gender + ", avatar " + r.user.avatar);
        return null;
    }

    /** UpdateRes: a newer version than the app's (its "ver"), with notes and the package's URL. */
    private Object version(Server.Request r) {
        int newest = Integer.parseInt(server.settings.get("app-version"));
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("canUpdate", newest > r.intParam("ver", 0));
        res.put("forceUpdate", res.get("canUpdate").equals(true) && Boolean.parseBoolean(server.settings.get("app-version-forced")));
        res.put("updateDesc", server.settings.get("app-version-text"));
        res.put("downloadUrl", res.get("canUpdate").equals(true)
                ? packages.computeIfAbsent(String.valueOf(newest), v -> server.uploads.put(apk(newest), "apk")) : "");
        return res;
    }

    /** The package of a version: a zip made here (a manifest note and filler), not a signed APK. */
    private byte[] apk(int version) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\nApp-Version-Code: " + version + "\n").getBytes("UTF-8"));
            zip.putNextEntry(new ZipEntry("assets/filler.bin"));
            byte[] filler = new byte[256 * 1024];
            new Random(version).nextBytes(filler);
            zip.write(filler);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    // ---- helpers

    private List<Income> incomes(Predicate<Income> which) {
        return filter(ledger.get(), which);
    }

    private static List<Income> filter(List<Income> incomes, Predicate<Income> which) {
        List<Income> result = new ArrayList<>();
        for (Income i : incomes) {
            if (which.test(i)) {
                result.add(i);
            }
        }
        return result;
    }

    private boolean settled(Income i) {
        Long until = settledUntil.get(i.shopCode);
        return until != null && i.time <= until;
    }

    private static LocalDate date(Income i) {
        return Instant.ofEpochMilli(i.time).atZone(ZONE).toLocalDate();
    }

    private boolean thisMonth(Income i) {
        return YearMonth.from(date(i)).equals(YearMonth.now(ZONE));
    }

    private boolean lastThreeMonths(Income i) {
        return !YearMonth.from(date(i)).isBefore(YearMonth.now(ZONE).minusMonths(2));
    }

    private static BigDecimal sum(List<Income> incomes) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Income i : incomes) {
            sum = sum.add(i.commission);
        }
        return sum;
    }

    private static int pieces(List<Income> incomes) {
        int n = 0;
        for (Income i : incomes) {
            n += i.quantity;
        }
        return n;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static Map<String, String> pair(String key, String value) {
        Map<String, String> pair = new LinkedHashMap<>();
        pair.put("key", key);
        pair.put("value", value);
        return pair;
    }

    private Shops.Shop shop(String code) {
        Shops.Shop shop = server.shops.byCode.get(code);
        if (shop == null) {
            throw new IllegalArgumentException("no shop " + code);
        }
        return shop;
    }
}
