/*
 * Replacement server (see Server): the coupon part — coupons per shop, their status by date and by
 * invalidation, the codes that customers receive, and their verification (/sw/coupon/*).
 * A customer receiving a coupon is the customer's act: the console command give-coupon.
 */
package replacementserver;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps every coupon and received code in memory for the life of the server. Each route first
 * resolves the request's shop and checks the user's privilege through shopWith, then finds the
 * coupon by code, so a coupon of another shop is refused like an unknown one.
 */
public class Coupons {
    /** The coupon statuses of the manage tabs: in progress, not started, invalid. */
    public static final int IN_PROGRESS = 1, NOT_STARTED = 2, INVALID = 3;

    /** One coupon of a shop; start and end are epoch ms of the first and the last valid day. */
    public static class Coupon {
        public final String code;
        public final Shops.Shop shop;
        public String name;
        public String value;
        public int total;
        public int limit;
        /**
         * Kept as epoch ms but compared by calendar day in the system zone (see day), so only the
         * date of start and end matters.
         */
        public long start;
        public long end;
        public String desc;
        public boolean invalidated;
        public String shareLink;
        public final List<Received> received = new ArrayList<>();

        Coupon(String code, Shops.Shop shop) {
            this.code = code;
            this.shop = shop;
        }

        /** The status on the given day: invalidated or past its last day 3, before its first day 2, else 1. */
        public int status(LocalDate today) {
            // The last day counts as valid. A coupon ending at any time on the 10th is still in
            // progress all of the 10th and invalid from the 11th. An invalidated coupon is INVALID
            // even before its first day.
            if (invalidated || today.isAfter(day(end))) {
                return INVALID;
            }
            return today.isBefore(day(start)) ? NOT_STARTED : IN_PROGRESS;
        }

        /**
         * Counts distinct mobiles, not codes. Three codes received by two mobiles give 2 here,
         * while received.size() gives 3; the list route reports both.
         */
        int customers() {
            Set<String> mobiles = new HashSet<>();
            for (Received r : received) {
                mobiles.add(r.mobile);
            }
            return mobiles.size();
        }
    }

    /** A coupon that a customer received: the code the shop verifies, once. */
    public static class Received {
        public final String code;
        public final Coupon coupon;
        public final String mobile;
        /**
         * Set only by verify, which refuses a code that is already used.
         */
        public boolean used;

        Received(String code, Coupon coupon, String mobile) {
            this.code = code;
            this.coupon = coupon;
            this.mobile = mobile;
        }
    }

    private final Server server;
    private final SecureRandom random = new SecureRandom();
    /**
     * Insertion order is creation order; list reverses it and the coupons command prints it as is.
     */
    public final Map<String, Coupon> byCode = new LinkedHashMap<>();
    /**
     * Holds the received codes of all coupons of all shops, so give can keep each code unique
     * across coupons and verify can find a code without knowing its coupon.
     */
    public final Map<String, Received> receivedByCode = new LinkedHashMap<>();

    Coupons(Server server) {
        this.server = server;
        server.route("/sw/coupon/list", true, this::list);
        server.route("/sw/coupon/add", true, r -> {
            Shops.Shop shop = shopWith(r, "1601");
            // Coupons are never removed from byCode, so the size grows by one per stored coupon:
            // the first is C10001, the next C10002.
            Coupon coupon = new Coupon("C" + (10001 + byCode.size()), shop);
            // fill runs before put, so a refused form stores nothing and the next coupon still
            // gets the same number.
            fill(coupon, r, true);
            byCode.put(coupon.code, coupon);
            server.say("coupon " + coupon.code + " created in shop " + shop.code + ": " + coupon.name);
            return null;
        });
        server.route("/sw/coupon/update", true, r -> {
            Coupon coupon = coupon(r, shopWith(r, "1603"));
            // An invalid coupon can't be edited. fill runs with isNew false, so the face value and
            // dates stay as created.
            if (coupon.status(today()) == INVALID) {
                throw new Server.ApiError("优惠券已失效,不能编辑");
            }
            fill(coupon, r, false);
            // Clearing the link makes the next share build a new page with the edited name,
            // description and limit.
            coupon.shareLink = null;
            return null;
        });
        server.route("/sw/coupon/detail", true, r -> {
            Coupon coupon = coupon(r, shopWith(r, "1602"));
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("couponName", coupon.name);
            res.put("couponValue", coupon.value);
            res.put("totalCount", String.valueOf(coupon.total));
            res.put("limitCount", String.valueOf(coupon.limit));
            res.put("startTime", String.valueOf(coupon.start));
            res.put("endTime", String.valueOf(coupon.end));
            res.put("detailDesc", coupon.desc);
            // Computed on each call rather than stored, so it moves from not started to in
            // progress to invalid as days pass.
            res.put("couponStatus", coupon.status(today()));
            return res;
        });
        server.route("/sw/coupon/invalid", true, r -> {
            Coupon coupon = coupon(r, shopWith(r, "1605"));
            if (coupon.status(today()) == INVALID) {
                throw new Server.ApiError("优惠券已失效");
            }
            // No route clears this flag, so invalidation is final.
            coupon.invalidated = true;
            server.say("coupon " + coupon.code + " invalidated");
            return null;
        });
        server.route("/sw/coupon/share", true, this::share);
        server.route("/sw/coupon/verification", true, this::verify);
        server.command("give-coupon", "give-coupon COUPON MOBILE: the customer with this mobile receives the coupon"
                + " (e.g. give-coupon C10001 13900000001); prints the code to verify", args -> {
            Received received = give(byCode.get(args[0]), args[1]);
            server.say("customer " + received.mobile + " received coupon " + received.coupon.code + " ("
                    + received.coupon.name + "): code " + received.code);
        });
        server.command("coupons", "the coupons of every shop, with status and the codes received", args -> {
            for (Coupon c : byCode.values()) {
                server.say(c.shop.code + " " + c.code + " " + c.name + " ¥" + c.value + " status " + c.status(today())
                        + " received " + c.received.size() + "/" + c.total);
                for (Received r : c.received) {
                    server.say("  " + r.code + " " + r.mobile + (r.used ? " used" : ""));
                }
            }
        });
    }

    /** A customer receives the coupon: within its total, its limit per person, and not invalid. */
    public Received give(Coupon coupon, String mobile) {
        if (coupon == null) {
            throw new Server.ApiError("优惠券不存在");
        }
        // Eleven digits starting with 1: 13900000001 passes, the ten-digit 1390000001 is refused.
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Server.ApiError("手机号格式不正确");
        }
        // Only INVALID blocks receiving; a coupon that has not started can be received, and verify
        // refuses it until its first day.
        if (coupon.status(today()) == INVALID) {
            throw new Server.ApiError("优惠券已失效");
        }
        // The total counts every code received, used or not.
        if (coupon.received.size() >= coupon.total) {
            throw new Server.ApiError("优惠券已领完");
        }
        int own = 0;
        for (Received r : coupon.received) {
            own += r.mobile.equals(mobile) ? 1 : 0;
        }
        // Used codes count toward the per-person limit too.
        if (own >= coupon.limit) {
            throw new Server.ApiError("已达到每人限领数量");
        }
        String code;
        do {
            // Masking clears the sign bit, so the remainder lies in 0 to 899999999999 and the code
            // always has 12 digits, from 100000000000 to 999999999999. The loop draws again if any
            // coupon already has that code.
            code = String.valueOf(100000000000L + (random.nextLong() & Long.MAX_VALUE) % 900000000000L);
        } while (receivedByCode.containsKey(code));
        Received received = new Received(code, coupon, mobile);
        coupon.received.add(received);
        receivedByCode.put(code, received);
        return received;
    }

    private Object list(Server.Request r) {
        Shops.Shop shop = shopWith(r, "1602");
        // The tab defaults to in progress. A value other than 1, 2 or 3 matches no coupon and
        // gives an empty list.
        int status = r.intParam("couponStatus", IN_PROGRESS);
        int page = Math.max(1, r.intParam("page", 1));
        // Page and page size are raised to at least 1, so the subList bounds below never go
        // negative.
        int size = Math.max(1, r.intParam("pageSize", 10));
        List<Coupon> all = new ArrayList<>();
        for (Coupon c : byCode.values()) {
            if (c.shop == shop && c.status(today()) == status) {
                // Inserting at the front puts the newest coupon first.
                all.add(0, c);
            }
        }
        List<Map<String, Object>> items = new ArrayList<>();
        // Both bounds are clamped to the list size. With 12 coupons and size 10, page 2 gives
        // items 10 to 12 (two coupons), and page 3 gives 12 to 12 (none).
        for (Coupon c : all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("couponCode", c.code);
            item.put("couponName", c.name);
            item.put("couponValue", c.value);
            item.put("receivedCustomerCount", c.customers());
            item.put("receivedCount", c.received.size());
            // Here the dates are ISO days such as 2024-05-01, while detail returns them as epoch
            // ms strings.
            item.put("startTime", day(c.start).toString());
            item.put("endTime", day(c.end).toString());
            item.put("couponStatus", status);
            items.add(item);
        }
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("couponList", items);
        // Rounds up: 12 coupons at size 10 give (12+9)/10 = 2 pages, and no coupons give 0.
        res.put("totalPage", (all.size() + size - 1) / size);
        return res;
    }

    /** The share content; the link is a page of this server that shows the coupon to customers. */
    private Object share(Server.Request r) {
        Coupon coupon = coupon(r, shopWith(r, "1604"));
        if (coupon.status(today()) == INVALID) {
            throw new Server.ApiError("优惠券已失效,不能分享");
        }
        String title = coupon.shop.name + "送您一张" + coupon.value + "元优惠券";
        String desc = coupon.name + ":" + coupon.desc;
        // The page is built and uploaded once, and the same link is returned on later shares until
        // update clears it.
        if (coupon.shareLink == null) {
            String page = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                    + "</h1><p>" + desc + "</p><p>有效期 " + day(coupon.start) + " 至 " + day(coupon.end) + ",每人限领 "
                    + coupon.limit + " 张</p></body></html>";
            coupon.shareLink = server.uploads.put(page.getBytes(StandardCharsets.UTF_8), "html");
        }
        server.say("coupon " + coupon.code + " shared: " + coupon.shareLink);
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("shareTitle", title);
        res.put("shareDesc", desc);
        res.put("shareTimeLineDesc", title + "," + coupon.name);
        res.put("shareLink", coupon.shareLink);
        res.put("shareLogo", "");
        return res;
    }

    /** Uses a received code once, in the shop that issued it, while its coupon is in progress. */
    private Object verify(Server.Request r) {
        Shops.Shop shop = shopWith(r, "1701");
        // A missing code is refused with the require message. An unknown code and a code of
        // another shop get the same answer.
        Received received = receivedByCode.get(r.require("couponCode", "请输入优惠券号码"));
        if (received == null || received.coupon.shop != shop) {
            throw new Server.ApiError("优惠券号码不存在");
        }
        // Checked before the dates, so a used code of an expired coupon reports that it is used.
        if (received.used) {
            throw new Server.ApiError("该优惠券已使用");
        }
        int status = received.coupon.status(today());
        if (status == NOT_STARTED) {
            throw new Server.ApiError("优惠券尚未生效");
        }
        if (status == INVALID) {
            throw new Server.ApiError("优惠券已失效");
        }
        received.used = true;
        server.say("coupon code " + received.code + " of " + received.mobile + " used in shop " + shop.code);
        return null;
    }

    /** The request's shop, whose user must hold the privilege. */
    private Shops.Shop shopWith(Server.Request r, String privilege) {
        // Privileges by route: 1601 add, 1602 list and detail, 1603 update, 1604 share, 1605
        // invalidate, 1701 verify.
        Shops.Shop shop = server.shops.shopOf(r);
        if (!server.shops.privileges(shop, r.user).contains(privilege)) {
            throw new Server.ApiError("无相关权限");
        }
        return shop;
    }

    private Coupon coupon(Server.Request r, Shops.Shop shop) {
        Coupon coupon = byCode.get(r.param("couponCode"));
        if (coupon == null || coupon.shop != shop) {
            throw new Server.ApiError("优惠券不存在");
        }
        return coupon;
    }

    /** Checks and stores the form; face value and dates only when the coupon is new (the app locks them later). */
    private void fill(Coupon coupon, Server.Request r, boolean isNew) {
        String name = r.require("couponName", "请输入优惠券名称");
        // Name and total are checked first, so a form missing both reports the name.
        int total = positive(r.require("totalCount", "请输入优惠券总数"), "优惠券总数不正确");
        if (isNew) {
            String value = r.require("couponValue", "请输入优惠券面值");
            try {
                // BigDecimal accepts "0.5" and refuses "abc" by throwing. A value that parses but
                // is zero or negative is made to throw as well, so all three cases give the same
                // message.
                if (new BigDecimal(value).signum() <= 0) {
                    throw new NumberFormatException();
                }
            } catch (NumberFormatException e) {
                throw new Server.ApiError("优惠券面值不正确");
            }
            long start = time(r.require("startTime", "请输入优惠券生效时间"));
            long end = time(r.require("endTime", "请输入优惠券失效时间"));
            // Compared by day, so a coupon may start and end on the same day.
            if (day(start).isAfter(day(end))) {
                throw new Server.ApiError("生效时间不能晚于失效时间");
            }
            // Only the end must not be past; a start in the past is accepted.
            if (day(end).isBefore(today())) {
                throw new Server.ApiError("失效时间不能早于今天");
            }
            coupon.value = value;
            coupon.start = start;
            coupon.end = end;
        }
        int limit = positive(r.require("limitCount", "请输入每人限领额度"), "每人限领数不正确");
        // Total 5 with limit 6 is refused; a limit equal to the total is allowed.
        if (limit > total) {
            throw new Server.ApiError("每人限领数不能大于优惠券总数");
        }
        // Matters on update: with 3 codes received, lowering the total to 2 is refused.
        if (total < coupon.received.size()) {
            throw new Server.ApiError("优惠券总数不能少于已领取的" + coupon.received.size() + "张");
        }
        // For an update, the coupon is changed only after every check passes, so a refused update
        // leaves it as it was. A new coupon that is refused is never stored.
        coupon.desc = r.require("detailDesc", "请输入优惠券详细说明");
        coupon.name = name;
        coupon.total = total;
        coupon.limit = limit;
    }

    private static int positive(String s, String desc) {
        try {
            // "0", "-3", "x" and a number beyond int range all end in the desc error.
            int n = Integer.parseInt(s);
            if (n > 0) {
                return n;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Server.ApiError(desc);
    }

    private static long time(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw new Server.ApiError("时间格式不正确");
        }
    }

    static LocalDate day(long millis) {
        // Uses the system's default zone, so the same ms can fall on different days on machines in
        // different zones.
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    static LocalDate today() {
        // Also in the system's default zone, so it compares consistently with day.
        return LocalDate.now();
    }
}
