/*
 * Replacement server (see Server): the shop part — shops, their review, staff and roles,
 * notices, bank cards (/sw/shop/*, /sw/bank/*).
 */
package replacementserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Shops {
    /** The shop statuses of the app's Constants: in effect, under review, not in effect, rejected. */
    public static final String EFFECT = "1", AUDIT = "2", NOT_EFFECT = "3", REJECTED = "4";
    /** Every privilege code that the screens check (PrivilegeConstants): a shopkeeper has them all. */
    public static final String[] ALL_PRIVILEGES = ("1001 1002 1003 1004 1005 1006 1007 1008 1101 1201 1202 1203 1204 "
            + "1205 1206 1207 1208 1301 1302 1303 1304 1305 1306 1401 1402 1403 1404 1405 1406 1407 1501 1502 1503 "
            + "1504 1505 1506 1507 1508 1509 1601 1602 1603 1604 1605 1701 1801").split(" ");

    /** A shop; its code is what the app sends as shopCode. */
    public static class Shop {
        public final String code;
        public String name;
        public final Accounts.User owner;
        public String status = AUDIT;
        /** The shop's type as LoginRes.type gives it: "3" a store. */
        public String type = "3";
        /** Staff other than the owner: user to role id. */
        public final Map<Accounts.User, String> staff = new LinkedHashMap<>();

        Shop(String code, String name, Accounts.User owner) {
            this.code = code;
            this.name = name;
            this.owner = owner;
        }

        public boolean employs(Accounts.User user) {
            return owner == user || staff.containsKey(user);
        }
    }

    private final Server server;
    public final Map<String, Shop> byCode = new LinkedHashMap<>();

    Shops(Server server) {
        this.server = server;
        server.accounts.membership = this::fill;
    }

    /** A new shop of the owner, in effect: what a shop is once the platform has approved it. */
    public Shop open(Accounts.User owner, String name) {
        Shop shop = new Shop("S" + (10001 + byCode.size()), name, owner);
        shop.status = EFFECT;
        byCode.put(shop.code, shop);
        return shop;
    }

    /** The shop that the user owns or works in, or null. */
    public Shop shopOfUser(Accounts.User user) {
        for (Shop shop : byCode.values()) {
            if (shop.employs(user)) {
                return shop;
            }
        }
        return null;
    }

    /** The shop that the request's shopCode names, which its user must work in. */
    public Shop shopOf(Server.Request r) {
        Shop shop = byCode.get(r.param("shopCode"));
        if (shop == null || r.user == null || !shop.employs(r.user)) {
            throw new Server.ApiError("B4002", "店铺不存在或您不是该店铺的店员");
        }
        return shop;
    }

    /** The privilege codes of the user in the shop. */
    public List<String> privileges(Shop shop, Accounts.User user) {
        List<String> codes = new ArrayList<>();
        if (shop.owner == user) {
            for (String code : ALL_PRIVILEGES) {
                codes.add(code);
            }
        }
        return codes;
    }

    private void fill(Accounts.User user, Map<String, Object> res) {
        Shop shop = shopOfUser(user);
        if (shop == null) {
            res.put("privilege", Accounts.noShop());
            return;
        }
        List<Map<String, String>> list = new ArrayList<>();
        for (String code : privileges(shop, user)) {
            Map<String, String> bean = new LinkedHashMap<>();
            bean.put("code", code);
            list.add(bean);
        }
        Map<String, Object> privilege = new LinkedHashMap<>();
        privilege.put("beRelated", true);
        privilege.put("shopkeeper", shop.owner == user);
        privilege.put("privilegeList", list);
        privilege.put("roleList", new ArrayList<>());
        privilege.put("shopCode", shop.code);
        privilege.put("shopStatus", shop.status);
        res.put("privilege", privilege);
        res.put("shopCode", shop.code);
        res.put("shopName", shop.name);
        res.put("type", shop.type);
        res.put("canSale", EFFECT.equals(shop.status));
    }
}
