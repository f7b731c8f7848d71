/*
 * Replacement server (see Server): the shop part — shops, their review, staff and roles,
 * notices, bank cards (/sw/shop/*, /sw/bank/*).
 */
package replacementserver;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Shops {
    /**
     * The shop statuses of the app's Constants: in effect, under review, not in effect (the create
     * screens call it 审核不通过: what a rejected shop gets), no longer in effect.
     */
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
        /** When each staff member was added (ms). */
        public final Map<Accounts.User, Long> staffSince = new LinkedHashMap<>();
        public String failReason = "", licenseUrl = "", address = "";
        public String provCode = "", provName = "", cityCode = "", cityName = "", distCode = "", distName = "";
        public String logo = "", desc = "", banner = "";
        public String contactName = "", contactPhone = "", qq = "";
        /** Certification: "0" none, "2" waiting for the platform, "1" certified, "3" refused. */
        public String authStatus = "0", authFailReason = "", companyName = "", idFrontUrl = "", idBackUrl = "";
        /** WeChat authorization: "0" never, "1" authorized, "2" cancelled. */
        public String wechatStatus = "0";
        public Card card;

        Shop(String code, String name, Accounts.User owner) {
            this.code = code;
            this.name = name;
            this.owner = owner;
        }

        public boolean employs(Accounts.User user) {
            return owner == user || staff.containsKey(user);
        }
    }

    /** A role of the staff (data/roles.json) and the privileges that it gives. */
    public static class Role {
        public String id;
        public String name;
        public List<String> privileges;
    }

    /** A bound bank card, of a shop or of a person (BindBankInfoRes fields). */
    public static class Card {
        String bankId, bankName, realName, idCardNo, cardNo, bankBranch, province, city;
    }

    /** A notice of the platform to every shop (ShopInformationListItemBean fields). */
    public static class Notice {
        String id, title, desc, createTime, imgUrl, linkUrl;
    }

    private final Server server;
    public final Map<String, Shop> byCode = new LinkedHashMap<>();
    public final List<Role> roles;
    private final List<Map<String, String>> banks;
    private final Map<String, String> regions = new LinkedHashMap<>();
    private final Map<Accounts.User, Card> personalCards = new LinkedHashMap<>();
    private final List<Notice> notices = new ArrayList<>();
    /** The platform's banner on the shop tab: image URL and link, or null. */
    private String[] banner;

    Shops(Server server) {
        this.server = server;
        server.accounts.membership = this::fill;
        roles = data("roles.json", new TypeToken<List<Role>>() {}.getType());
        banks = data("banks.json", new TypeToken<List<Map<String, String>>>() {}.getType());
        List<Map<String, String>> regionList = data("regions.json", new TypeToken<List<Map<String, String>>>() {}.getType());
        for (Map<String, String> region : regionList) {
            regions.put(region.get("code"), region.get("name"));
        }
        server.route("/sw/shop/create", true, this::create);
        server.route("/sw/shop/base_info", true, r -> baseInfo(shopOf(r)));
        server.route("/sw/shop/info", true, r -> info(shopOf(r)));
        server.route("/sw/shop/edit", true, this::edit);
        server.route("/sw/shop/decorate", true, r -> {
            Shop shop = shopWith(r, "1306");
            shop.banner = r.require("bannerUrl", "请先选择图片");
            return null;
        });
        server.route("/sw/shop/auth", true, this::auth);
        server.route("/sw/shop/getShopRoles", true, r -> {
            shopOf(r);
            return rolesRes();
        });
        server.route("/sw/shop/staff/list", true, this::staffList);
        server.route("/sw/shop/staff/add", true, this::addStaff);
        server.route("/sw/shop/staff/edit", true, r -> {
            Shop shop = shopWith(r, "1303");
            shop.staff.put(staffOf(r, shop), role(r.param("roleId")).id);
            return null;
        });
        server.route("/sw/shop/staff/delete", true, r -> {
            Shop shop = shopWith(r, "1303");
            Accounts.User user = staffOf(r, shop);
            shop.staff.remove(user);
            shop.staffSince.remove(user);
            server.say(user.mobile + " is no longer staff of " + shop.code);
            return null;
        });
        server.route("/sw/shop/staff/detail", true, r -> staffDetail(r.user));
        server.route("/sw/shop/information/list", true, this::noticeList);
        server.route("/sw/shop/information/banner", true, r -> {
            shopOf(r);
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("id", banner == null ? "" : "B1");
            res.put("imgUrl", banner == null ? "" : banner[0]);
            res.put("linkUrl", banner == null ? "" : banner[1]);
            return res;
        });
        server.route("/sw/bank/list", false, r -> {
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("bankList", banks);
            return res;
        });
        server.route("/sw/bank/info", true, r -> {
            Card card = "2".equals(r.param("bindType")) ? personalCards.get(r.user) : shopWith(r, "1305").card;
            return card == null ? new Card() : card;
        });
        server.route("/sw/bank/bind", true, this::bindCard);

        server.command("shops", "the shops: code, status, name, owner, staff", args -> byCode.values().forEach(s ->
                server.say(s.code + " status " + s.status + " " + s.name + " owner " + s.owner.mobile
                        + " certification " + s.authStatus + " staff " + staffText(s))));
        server.command("approve", "approve CODE: the platform approves the shop (status 1, in effect)", args -> {
            Shop shop = shop(args[0]);
            shop.status = EFFECT;
            shop.failReason = "";
            server.say("shop " + shop.code + " " + shop.name + " approved");
        });
        server.command("reject", "reject CODE REASON: the platform rejects the shop; the owner may resubmit", args -> {
            Shop shop = shop(args[0]);
            shop.status = NOT_EFFECT;
            shop.failReason = rest(args, 1, "a reason");
            server.say("shop " + shop.code + " rejected: " + shop.failReason);
        });
        server.command("certify", "certify CODE [REASON]: approve the shop's certification, or refuse it with a reason", args -> {
            Shop shop = shop(args[0]);
            if (!"2".equals(shop.authStatus)) {
                throw new IllegalArgumentException("shop " + shop.code + " has no certification waiting");
            }
            shop.authFailReason = args.length > 1 ? rest(args, 1, "") : "";
            shop.authStatus = args.length > 1 ? "3" : "1";
            server.say("certification of " + shop.code + (args.length > 1 ? " refused: " + shop.authFailReason : " approved"));
        });
        server.command("wechat", "wechat CODE on|off: the shopkeeper authorizes (or cancels) the WeChat account", args -> {
            Shop shop = shop(args[0]);
            shop.wechatStatus = args[1].equals("on") ? "1" : "2";
            server.say("WeChat authorization of " + shop.code + ": " + (args[1].equals("on") ? "authorized" : "cancelled"));
        });
        server.command("notice", "notice TITLE LINK [TEXT]: the platform publishes a notice to every shop", args -> {
            Notice notice = new Notice();
            notice.id = "N" + (notices.size() + 1);
            notice.title = args[0];
            notice.linkUrl = args[1];
            notice.desc = args.length > 2 ? rest(args, 2, "") : "";
            notice.imgUrl = "";
            notice.createTime = time(System.currentTimeMillis());
            notices.add(0, notice);
            server.say("notice " + notice.id + " published: " + notice.title);
        });
        server.command("banner", "banner IMAGE-FILE LINK | banner off: the platform's banner on the shop tab", args -> {
            if (args[0].equals("off")) {
                banner = null;
            } else {
                try {
                    String file = args[0];
                    banner = new String[]{server.uploads.put(Files.readAllBytes(Paths.get(file)),
                            file.substring(file.lastIndexOf('.') + 1)), args[1]};
                } catch (IOException e) {
                    throw new IllegalArgumentException("cannot read " + args[0]);
                }
            }
            server.say(banner == null ? "no banner" : "banner " + banner[0] + " -> " + banner[1]);
        });
        server.command("roles", "the staff roles and their privileges", args -> roles.forEach(
                role -> server.say(role.id + " " + role.name + ": " + String.join(" ", role.privileges))));
    }

    /** A new shop of the owner, in effect: what a shop is once the platform has approved it. */
    public Shop open(Accounts.User owner, String name) {
        Shop shop = newShop(owner, name);
        shop.status = EFFECT;
        return shop;
    }

    private Shop newShop(Accounts.User owner, String name) {
        Shop shop = new Shop("S" + (10001 + byCode.size()), name, owner);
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

    /** The privilege codes of the user in the shop: all for the owner, the role's for staff. */
    public List<String> privileges(Shop shop, Accounts.User user) {
        List<String> codes = new ArrayList<>();
        if (shop.owner == user) {
            for (String code : ALL_PRIVILEGES) {
                codes.add(code);
            }
        } else if (shop.staff.containsKey(user)) {
            codes.addAll(role(shop.staff.get(user)).privileges);
        }
        return codes;
    }

    /** The request's shop, whose user must have the privilege. */
    private Shop shopWith(Server.Request r, String privilege) {
        Shop shop = shopOf(r);
        if (!privileges(shop, r.user).contains(privilege)) {
            throw new Server.ApiError("您没有该权限");
        }
        return shop;
    }

    private Shop shop(String code) {
        Shop shop = byCode.get(code);
        if (shop == null) {
            throw new IllegalArgumentException("no shop " + code + "; type shops");
        }
        return shop;
    }

    private Role role(String id) {
        for (Role role : roles) {
            if (role.id.equals(id)) {
                return role;
            }
        }
        throw new Server.ApiError("请选择店员角色");
    }

    /** Creates a shop, or resubmits the user's shop that the platform rejected; it waits for review. */
    private Object create(Server.Request r) {
        Shop shop = r.param("shopCode") != null ? shopOf(r) : shopOfUser(r.user);
        if (shop != null && shop.owner != r.user) {
            throw new Server.ApiError("您已是店铺" + shop.name + "的店员，不能创建店铺");
        }
        if (shop != null && (shop.status.equals(AUDIT) || shop.status.equals(EFFECT))) {
            throw new Server.ApiError(shop.status.equals(AUDIT) ? "您的店铺正在审核中" : "您已有店铺" + shop.name);
        }
        String name = r.require("shopName", "店铺名称不能为空");
        String provCode = r.require("provCode", "地区不能为空");
        if (!regions.containsKey(provCode) || !regions.containsKey(r.param("cityCode"))) {
            throw new Server.ApiError("地区不能为空");
        }
        String address = r.require("address", "店铺地址不能为空");
        String license = image(r.require("businessLicenseImageUrl", "请上传您的营业执照副本照片"));
        boolean resubmit = shop != null;
        if (shop == null) {
            shop = newShop(r.user, name);
        }
        shop.name = name;
        region(shop, provCode, r.param("cityCode"), r.param("distCode"));
        shop.address = address;
        shop.licenseUrl = license;
        shop.status = AUDIT;
        shop.failReason = "";
        server.say("shop " + shop.code + " " + name + " of " + r.user.mobile + (resubmit ? " resubmitted" : " created")
                + ", waiting for review: approve " + shop.code + " | reject " + shop.code + " REASON");
        Map<String, Object> res = info(shop);
        res.put("desc", "提交成功，请等待平台审核");
        return res;
    }

    /** A URL as it is, or a Base64 image kept in the uploads. */
    private String image(String urlOrBase64) {
        if (urlOrBase64.startsWith("http")) {
            return urlOrBase64;
        }
        try {
            return server.uploads.put(Base64.getMimeDecoder().decode(urlOrBase64), "jpg");
        } catch (IllegalArgumentException e) {
            throw new Server.ApiError("图片格式错误");
        }
    }

    private void region(Shop shop, String provCode, String cityCode, String distCode) {
        if (!regions.containsKey(provCode) || !regions.containsKey(cityCode)) {
            throw new Server.ApiError("请选择店铺地区");
        }
        shop.provCode = provCode;
        shop.provName = regions.get(provCode);
        shop.cityCode = cityCode;
        shop.cityName = regions.get(cityCode);
        shop.distCode = distCode != null && regions.containsKey(distCode) ? distCode : "";
        shop.distName = shop.distCode.isEmpty() ? "" : regions.get(distCode);
    }

    private Object edit(Server.Request r) {
        Shop shop = shopWith(r, "1301");
        String name = r.require("shopName", "门店名称不能为空");
        region(shop, r.param("provCode"), r.param("cityCode"), r.param("distCode"));
        shop.address = r.require("address", "请输入店铺地址");
        shop.name = name;
        shop.logo = r.param("logo") == null ? shop.logo : r.param("logo");
        shop.desc = value(r, "shopDesc");
        shop.contactName = value(r, "name");
        shop.contactPhone = value(r, "phone");
        shop.qq = value(r, "qq");
        return null;
    }

    private static String value(Server.Request r, String name) {
        return r.param(name) == null ? "" : r.param(name).trim();
    }

    private Object auth(Server.Request r) {
        Shop shop = shopWith(r, "1302");
        if (shop.authStatus.equals("1") || shop.authStatus.equals("2")) {
            throw new Server.ApiError(shop.authStatus.equals("1") ? "门店已认证" : "门店认证中");
        }
        String company = r.require("companyName", "请输入店铺名称");
        String front = r.require("positiveIdCardImageUrl", "请选择身份证正面照片");
        String back = r.require("oppositeIdCardImageUrl", "请选择身份证反面照片");
        if (!server.accounts.takeSmsCode("auth", r.user.mobile, r.require("verifyCode", "请输入短信验证码"))) {
            throw new Server.ApiError("短信验证码错误");
        }
        shop.companyName = company;
        shop.idFrontUrl = front;
        shop.idBackUrl = back;
        shop.authStatus = "2";
        shop.authFailReason = "";
        server.say("certification of " + shop.code + " (" + company + ") waiting: certify " + shop.code
                + " | certify " + shop.code + " REASON");
        return null;
    }

    /** ShopBaseInfoRes. */
    private Map<String, Object> baseInfo(Shop shop) {
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("shopCode", shop.code);
        res.put("shopName", shop.name);
        res.put("status", shop.status);
        res.put("createFailReason", shop.failReason);
        res.put("businessLicenseImageUrl", shop.licenseUrl);
        res.put("provCode", shop.provCode);
        res.put("provName", shop.provName);
        res.put("cityCode", shop.cityCode);
        res.put("cityName", shop.cityName);
        res.put("distCode", shop.distCode);
        res.put("distName", shop.distName);
        res.put("address", shop.address);
        res.put("logo", shop.logo);
        res.put("shopDesc", shop.desc);
        res.put("banner", shop.banner);
        res.put("companyName", shop.companyName);
        res.put("positiveIdCardImageUrl", shop.idFrontUrl);
        res.put("oppositeIdCardImageUrl", shop.idBackUrl);
        res.put("authStatus", shop.authStatus);
        res.put("authFailReason", shop.authFailReason);
        res.put("weixinAuthStatus", shop.wechatStatus);
        res.put("authLink", page("wechat-" + shop.code, "微信公众号授权", "<p>店铺 " + shop.name + "（" + shop.code
                + "）的微信公众号授权：" + (shop.wechatStatus.equals("1") ? "已授权" : "未授权") + "</p>"));
        StringBuilder knowledge = new StringBuilder();
        for (Notice notice : notices) {
            knowledge.append("<p><a href=\"").append(notice.linkUrl).append("\">").append(notice.title).append("</a></p>");
        }
        res.put("knowledgeUrl", page("knowledge", "知识库", knowledge.length() == 0 ? "<p>暂无内容</p>" : knowledge.toString()));
        res.put("bindedCard", shop.card != null);
        Map<String, String> merchant = new LinkedHashMap<>();
        merchant.put("name", shop.contactName);
        merchant.put("phone", shop.contactPhone);
        merchant.put("qq", shop.qq);
        res.put("merchant", merchant);
        return res;
    }

    /** Web pages kept in the uploads: key to URL and content; a page whose content changes gets a new URL. */
    private final Map<String, String[]> pages = new LinkedHashMap<>();

    private String page(String key, String title, String body) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>";
        String[] page = pages.get(key);
        if (page == null || !page[1].equals(html)) {
            page = new String[]{server.uploads.put(html.getBytes(StandardCharsets.UTF_8), "html"), html};
            pages.put(key, page);
        }
        return page[0];
    }

    /** ShopInfoRes: the shop as its customers' pages show it. */
    Map<String, Object> info(Shop shop) {
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("shopCode", shop.code);
        res.put("shopName", shop.name);
        res.put("shopType", Integer.parseInt(shop.type));
        res.put("logo", shop.logo);
        res.put("phone", shop.contactPhone.isEmpty() ? shop.owner.mobile : shop.contactPhone);
        res.put("address", shop.provName + shop.cityName + shop.distName + shop.address);
        res.put("url", "http://127.0.0.1:" + server.port() + "/shop/" + shop.code);
        List<Map<String, String>> banners = new ArrayList<>();
        if (!shop.banner.isEmpty()) {
            Map<String, String> ad = new LinkedHashMap<>();
            ad.put("imgUrl", shop.banner);
            ad.put("url", res.get("url").toString());
            banners.add(ad);
        }
        res.put("banner", banners);
        res.put("authStatus", shop.authStatus);
        res.put("shareTitle", shop.name);
        res.put("shareDesc", shop.desc.isEmpty() ? shop.name : shop.desc);
        res.put("shareTimeLineDesc", shop.name + (shop.desc.isEmpty() ? "" : "：" + shop.desc));
        res.put("shareLogo", shop.logo);
        return res;
    }

    private Map<String, Object> rolesRes() {
        List<Map<String, String>> list = new ArrayList<>();
        for (Role role : roles) {
            Map<String, String> bean = new LinkedHashMap<>();
            bean.put("id", role.id);
            bean.put("name", role.name);
            list.add(bean);
        }
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("roleList", list);
        return res;
    }

    private Object staffList(Server.Request r) {
        Shop shop = shopWith(r, "1303");
        List<Map<String, String>> list = new ArrayList<>();
        for (Map.Entry<Accounts.User, String> e : shop.staff.entrySet()) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("userId", e.getKey().userId);
            item.put("staffName", e.getKey().name);
            item.put("phone", e.getKey().mobile);
            item.put("staffImageUrl", e.getKey().avatar);
            item.put("roleName", role(e.getValue()).name);
            item.put("addTime", time(shop.staffSince.get(e.getKey())));
            list.add(item);
        }
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("staffList", list);
        return res;
    }

    private Object addStaff(Server.Request r) {
        Shop shop = shopWith(r, "1303");
        String mobile = r.require("phone", "请输入店员商家邦账号");
        Accounts.User user = server.accounts.byMobile.get(mobile);
        if (user == null) {
            throw new Server.ApiError("该手机号未注册商家邦账号");
        }
        Shop other = shopOfUser(user);
        if (other != null) {
            throw new Server.ApiError(other == shop ? "该用户已是本店店员" : "该用户已关联其他店铺");
        }
        shop.staff.put(user, role(r.param("roleId")).id);
        shop.staffSince.put(user, System.currentTimeMillis());
        server.say(mobile + " added to " + shop.code + " as " + role(r.param("roleId")).name);
        return null;
    }

    /** The staff member that the request's userId (or phone) names; never the owner or oneself. */
    private Accounts.User staffOf(Server.Request r, Shop shop) {
        for (Accounts.User user : shop.staff.keySet()) {
            if (user.userId.equals(r.param("userId")) || (r.param("userId") == null && user.mobile.equals(r.param("phone")))) {
                if (user == r.user) {
                    throw new Server.ApiError("不能修改自己的店员信息");
                }
                return user;
            }
        }
        throw new Server.ApiError("该店员不存在");
    }

    /** StaffInfoRes of the user. */
    private Object staffDetail(Accounts.User user) {
        Shop shop = shopOfUser(user);
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("userId", user.userId);
        res.put("staffName", user.name);
        res.put("phone", user.mobile);
        res.put("staffImageUrl", user.avatar);
        res.put("sex", user.gender);
        // "1": head-office staff, whom MainCountActivity keeps on the head-office income screen.
        res.put("type", shop == null ? "" : "1".equals(shop.type) && shop.owner != user ? "1" : "2");
        res.put("bindCard", personalCards.containsKey(user));
        return res;
    }

    private Object noticeList(Server.Request r) {
        shopOf(r);
        int size = Math.max(1, r.intParam("pageSize", 10));
        int page = Math.max(1, r.intParam("page", 1));
        List<Notice> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(notices.size(), page * size); i++) {
            list.add(notices.get(i));
        }
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("informationList", list);
        res.put("totalPage", (notices.size() + size - 1) / size);
        return res;
    }

    private Object bindCard(Server.Request r) {
        boolean personal = "2".equals(r.param("bindType"));
        Shop shop = personal ? null : shopWith(r, "1305");
        Card card = new Card();
        card.realName = r.require("realName", "请输入真实姓名");
        card.idCardNo = r.require("idCardNo", "请输入身份证号码");
        if (!idCard(card.idCardNo)) {
            throw new Server.ApiError("请输入正确身份证号码");
        }
        card.bankId = r.require("bankId", "请选择银行名称");
        for (Map<String, String> bank : banks) {
            if (bank.get("bankId").equals(card.bankId)) {
                card.bankName = bank.get("bankName");
            }
        }
        if (card.bankName == null) {
            throw new Server.ApiError("请选择银行名称");
        }
        card.bankBranch = r.require("bankBranch", "请选择银行卡开户行名称");
        card.cardNo = r.require("cardNo", "请输入银行卡卡号");
        card.province = r.require("province", "请选择银行卡开户行地区");
        card.city = value(r, "city");
        if (!luhn(card.cardNo)) {
            throw new Server.ApiError("请输入正确的银行卡卡号");
        }
        if (personal) {
            personalCards.put(r.user, card);
        } else {
            shop.card = card;
        }
        server.say("bank card " + card.bankName + " ****" + card.cardNo.substring(card.cardNo.length() - 4)
                + " bound to " + (personal ? r.user.mobile : shop.code));
        return null;
    }

    /** 18-character resident ID number with its GB 11643 check character. */
    static boolean idCard(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return Character.toUpperCase(id.charAt(17)) == "10X98765432".charAt(sum % 11);
    }

    /** 16 to 19 digits passing the Luhn check. */
    static boolean luhn(String no) {
        if (!no.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = no.length() - 1, k = 0; i >= 0; i--, k++) {
            int d = (no.charAt(i) - '0') * (k % 2 == 1 ? 2 : 1);
            sum += d > 9 ? d - 9 : d;
        }
        return sum % 10 == 0;
    }

    private void fill(Accounts.User user, Map<String, Object> res) {
        Shop shop = shopOfUser(user);
        if (shop == null) {
            res.put("privilege", Accounts.noShop());
            res.put("bindedCard", personalCards.containsKey(user) ? "1" : "0");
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
        privilege.put("roleList", rolesRes().get("roleList"));
        privilege.put("shopCode", shop.code);
        privilege.put("shopStatus", shop.status);
        res.put("privilege", privilege);
        res.put("shopCode", shop.code);
        res.put("shopName", shop.name);
        res.put("type", shop.type);
        res.put("canSale", EFFECT.equals(shop.status));
        res.put("bindedCard", personalCards.containsKey(user) ? "1" : "0");
    }

    private String staffText(Shop shop) {
        StringBuilder sb = new StringBuilder();
        shop.staff.forEach((user, role) -> sb.append(user.mobile).append('(').append(role(role).name).append(") "));
        return sb.length() == 0 ? "none" : sb.toString().trim();
    }

    private static String rest(String[] args, int from, String what) {
        if (args.length <= from) {
            if (what.isEmpty()) {
                return "";
            }
            throw new IllegalArgumentException("give " + what);
        }
        return String.join(" ", java.util.Arrays.copyOfRange(args, from, args.length));
    }

    private static String time(Long millis) {
        return millis == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    /** Reference data: data/NAME from the class path, else from the source folder. */
    static <T> T data(String name, Type type) {
        try (InputStream in = Shops.class.getResourceAsStream("data/" + name)) {
            if (in != null) {
                return Server.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
            }
            return Server.GSON.fromJson(new String(Files.readAllBytes(Paths.get("stubs/replacementserver/data", name)),
                    StandardCharsets.UTF_8), type);
        } catch (IOException e) {
            throw new IllegalStateException("no reference data " + name, e);
        }
    }
}
