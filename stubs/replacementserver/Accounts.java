/*
 * Replacement server (see Server): the account part — users, picture and SMS codes, log in,
 * register, passwords, TGTs and access tokens (/sw/security/*), and the push client binding.
 */
package replacementserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class Accounts {
    public static class User {
        public final String userId;
        public final String mobile;
        public String password;
        public String name;
        public String gender = "1";
        public String avatar = "";
        public String clientId;

        User(String userId, String mobile, String password) {
            this.userId = userId;
            this.mobile = mobile;
            this.password = password;
            this.name = mobile;
        }
    }

    private static class Ticket {
        final User user;
        final long expires;

        Ticket(User user, long expires) {
            this.user = user;
            this.expires = expires;
        }
    }

    /** What a user is in a shop, written into a login answer; the shop part fills it in. */
    public interface Membership {
        void fill(User user, Map<String, Object> loginRes);
    }

    private final Server server;
    private final SecureRandom random = new SecureRandom();
    public final Map<String, User> byMobile = new LinkedHashMap<>();
    private final Map<String, Ticket> tgts = new LinkedHashMap<>();
    private final Map<String, Ticket> tokens = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    private final Map<String, Long> smsExpiry = new LinkedHashMap<>();
    private final Map<String, String> picCodes = new LinkedHashMap<>();
    public Membership membership = (user, res) -> res.put("privilege", noShop());

    Accounts(Server server) {
        this.server = server;
        server.settings.put("token-seconds", "7200");
        server.settings.put("tgt-seconds", "2592000");
        server.settings.put("sms-seconds", "300");
        server.route("/sw/security/getPicCode", false, this::picCode);
        server.route("/sw/security/sendSmsVCode", false, this::sendSms);
        server.route("/sw/security/registerValidate", false, r -> {
            checkSms(r, "register", false);
            return null;
        });
        server.route("/sw/security/registerByMobile", false, this::register);
        server.route("/sw/security/loginByAccount", false, this::login);
        server.route("/sw/security/tgtGetAccessToken", false, this::token);
        server.route("/sw/security/getUserPrivilege", true, r -> loginRes(r.user, null, null).get("privilege"));
        server.route("/sw/security/findMyPassword", false, r -> {
            User user = checkSms(r, "findpassword", true);
            user.password = r.require("newPassword", "请输入新密码");
            logout(user);
            return null;
        });
        server.route("/sw/security/confirmPassword", true, r -> {
            checkPassword(r.user, r.param("password"));
            return null;
        });
        server.route("/sw/security/changePassword", true, r -> {
            checkPassword(r.user, r.param("password"));
            r.user.password = r.require("newPassword", "请输入新密码");
            return null;
        });
        server.route("/sw/security/logout", true, r -> {
            logout(r.user);
            return null;
        });
        server.route("/sw/msg/bind", true, r -> {
            r.user.clientId = r.require("cid", "缺少推送客户端id");
            server.say("push client " + r.user.clientId + " bound to " + r.user.mobile);
            return null;
        });
        server.route("/sw/msg/unBind", true, r -> {
            r.user.clientId = null;
            server.say("push client unbound from " + r.user.mobile);
            return null;
        });
        server.route("/sw/statistics", true, r -> {
            server.say("statistics from " + r.user.mobile + ": " + r.param("list"));
            return null;
        });
        server.command("users", "the registered users", args -> byMobile.values().forEach(
                u -> server.say(u.mobile + " " + u.name + " id " + u.userId)));
    }

    /** A picture code: a PNG with the digits drawn in it; the code is printed on the console. */
    private Object picCode(Server.Request r) {
        String code = digits(4);
        picCodes.put(r.param("devid"), code);
        server.say("picture code for device " + r.param("devid") + ": " + code);
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("picCodeStr", Base64.getEncoder().encodeToString(drawDigits(code)));
        return res;
    }

    private Object sendSms(Server.Request r) {
        String mobile = mobile(r);
        String type = r.require("smsType", "缺少短信类型");
        if (type.equals("register") && byMobile.containsKey(mobile)) {
            throw new Server.ApiError("该手机号已注册");
        }
        if (!type.equals("register") && !byMobile.containsKey(mobile)) {
            throw new Server.ApiError("该手机号未注册");
        }
        String picCode = picCodes.get(r.param("devid"));
        if (picCode == null || !picCode.equalsIgnoreCase(r.param("picCode"))) {
            throw new Server.ApiError("图形验证码错误");
        }
        picCodes.remove(r.param("devid"));
        String code = digits(6);
        smsCodes.put(type + ":" + mobile, code);
        smsExpiry.put(type + ":" + mobile, System.currentTimeMillis() + 1000 * server.setting("sms-seconds"));
        // The code reaches the user only through this console line, and no SMS goes to the phone.
        server.say("SMS to " + mobile + ": 验证码 " + code + " (" + type + ")");
        return null;
    }

    /** Checks the SMS code of the mobile for this purpose; consumed when the job is done. */
    private User checkSms(Server.Request r, String type, boolean consume) {
        String mobile = mobile(r);
        String key = type + ":" + mobile;
        String code = smsCodes.get(key);
        if (code == null || !code.equals(r.param("vcode"))) {
            throw new Server.ApiError("短信验证码错误");
        }
        if (System.currentTimeMillis() > smsExpiry.get(key)) {
            throw new Server.ApiError("短信验证码已过期，请重新获取");
        }
        if (type.equals("register") && byMobile.containsKey(mobile)) {
            throw new Server.ApiError("该手机号已注册");
        }
        if (consume) {
            smsCodes.remove(key);
        }
        return byMobile.get(mobile);
    }

    /** Whether the code is the unexpired SMS code sent to the mobile for this purpose; a matching code is used up. */
    public boolean takeSmsCode(String type, String mobile, String code) {
        String key = type + ":" + mobile;
        if (code == null || !code.equals(smsCodes.get(key)) || System.currentTimeMillis() > smsExpiry.get(key)) {
            return false;
        }
        smsCodes.remove(key);
        return true;
    }

    private Object register(Server.Request r) {
        checkSms(r, "register", true);
        return issue(create(mobile(r), r.require("password", "请输入密码")));
    }

    /** A new user with this mobile and password. */
    public User create(String mobile, String password) {
        User user = new User("U" + (100001 + byMobile.size()), mobile, password);
        byMobile.put(mobile, user);
        server.say("registered " + mobile);
        return user;
    }

    private Object login(Server.Request r) {
        User user = byMobile.get(mobile(r));
        if (user == null) {
            throw new Server.ApiError("该手机号未注册");
        }
        checkPassword(user, r.param("password"));
        return issue(user);
    }

    private Object token(Server.Request r) {
        Ticket tgt = tgts.get(r.param("tgt"));
        if (tgt == null || tgt.expires <= System.currentTimeMillis()) {
            throw new Server.ApiError("B2001", "TGT已过期,请重新登录");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Ticket(tgt.user, expiry("token-seconds")));
        return loginRes(tgt.user, r.param("tgt"), token);
    }

    /** A new TGT and access token for the user. */
    private Map<String, Object> issue(User user) {
        String tgt = "TGT-" + UUID.randomUUID().toString().replace("-", "");
        String token = UUID.randomUUID().toString().replace("-", "");
        tgts.put(tgt, new Ticket(user, expiry("tgt-seconds")));
        tokens.put(token, new Ticket(user, expiry("token-seconds")));
        return loginRes(user, tgt, token);
    }

    /** The LoginRes fields for the user; TGT and token only where they were issued. */
    public Map<String, Object> loginRes(User user, String tgt, String token) {
        Map<String, Object> res = new LinkedHashMap<>();
        if (tgt != null) {
            res.put("tgt", tgt);
            res.put("tgtExpTimeMillis", String.valueOf(tgts.get(tgt).expires));
        }
        if (token != null) {
            res.put("accessToken", token);
            res.put("accessTokenExpTimeMillis", String.valueOf(tokens.get(token).expires));
        }
        res.put("name", user.name);
        res.put("userId", user.userId);
        res.put("avatar", user.avatar);
        res.put("gender", user.gender);
        membership.fill(user, res);
        return res;
    }

    /** The privilege of a user that no shop is related to. */
    public static Map<String, Object> noShop() {
        Map<String, Object> privilege = new LinkedHashMap<>();
        privilege.put("beRelated", false);
        privilege.put("shopkeeper", false);
        privilege.put("privilegeList", new ArrayList<>());
        privilege.put("roleList", new ArrayList<>());
        return privilege;
    }

    /** The user of a valid access token: B2002 for an expired or unknown one. */
    public User userOfToken(String token) {
        Ticket ticket = token == null ? null : tokens.get(token);
        if (ticket == null || ticket.expires <= System.currentTimeMillis()) {
            throw new Server.ApiError("B2002", "登录已过期,请重试");
        }
        return ticket.user;
    }

    public User userOfTokenOrNull(String token) {
        Ticket ticket = tokens.get(token);
        return ticket == null || ticket.expires <= System.currentTimeMillis() ? null : ticket.user;
    }

    private void logout(User user) {
        tgts.values().removeIf(t -> t.user == user);
        tokens.values().removeIf(t -> t.user == user);
    }

    private void checkPassword(User user, String password) {
        if (!user.password.equals(password)) {
            throw new Server.ApiError("密码错误");
        }
    }

    private String mobile(Server.Request r) {
        String mobile = r.require("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw new Server.ApiError("手机号格式不正确");
        }
        return mobile;
    }

    private long expiry(String setting) {
        return System.currentTimeMillis() + 1000 * server.setting(setting);
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /** Seven-segment digits, dark on light, so that no font is needed. */
    private static byte[] drawDigits(String code) {
        int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        BufferedImage image = new BufferedImage(24 * code.length() + 8, 40, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0xEEF3FA));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new java.awt.Color(0x1E3A8A));
        for (int i = 0; i < code.length(); i++) {
            int s = segments[code.charAt(i) - '0'], x = 6 + 24 * i;
            int[][] bars = {{x + 2, 4, 14, 3}, {x + 16, 6, 3, 13}, {x + 16, 21, 3, 13}, {x + 2, 34, 14, 3},
                    {x, 21, 3, 13}, {x, 6, 3, 13}, {x + 2, 19, 14, 3}};
            for (int b = 0; b < 7; b++) {
                if ((s & (1 << b)) != 0) {
                    g.fillRect(bars[b][0], bars[b][1], bars[b][2], bars[b][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }
}
