package com.galdenia.businesssjb.phone;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import replacementserver.Accounts;
import replacementserver.Server;

/**
 * Base of the job tests: the replacement server on a free port and the phone pointed at it, as the
 * start command joins them; helpers for the steps that many jobs share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    protected Server server;
    protected Device device;

    @Before
    public void startServerAndPhone() throws IOException {
        server = new Server(new PrintStream(console, true, "UTF-8")).start(0);
        device = new Device();
        device.setServerUrl("http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void stopPhoneAndServer() {
        device.quit();
        server.stop();
    }

    /** The first group of the last line part that the server printed matching the pattern, e.g. "验证码 (\\d+)". */
    protected String printed(String pattern) {
        Matcher m = Pattern.compile(pattern).matcher(new String(console.toByteArray(), StandardCharsets.UTF_8));
        String last = null;
        while (m.find()) {
            last = m.group(1);
        }
        return last;
    }

    /** Starts the app and closes what a first start shows over the login choice (guide, server dialog). */
    protected void startToLoginChoice() {
        device.launch();
        device.settle(2500);
        while (!device.top().getClass().getSimpleName().equals("LoginAndRegistActivity")) {
            device.back();
        }
        device.back();
    }

    /** Asks for an SMS code from a screen with the phone field and the code button, through the picture code. */
    protected void requestSmsCode(String mobile) {
        device.type("et_phonenum", mobile);
        device.tap("获取验证码");
        device.settle(1000);
        device.type("et_pic", printed("picture code for device \\w+: (\\d+)"));
        device.tap("确定");
        device.settle(1000);
    }

    /** Registers a new mobile through the register screens, from the login choice. */
    protected void register(String mobile, String password) {
        device.tap("注册");
        requestSmsCode(mobile);
        device.type("et_code", printed("验证码 (\\d+)"));
        device.tap("下一步");
        device.settle(1000);
        device.type("et_password", password);
        device.tap("完成注册");
        device.settle(1000);
    }

    /** Logs in from the login choice with the password. */
    protected void logIn(String mobile, String password) {
        device.tap("登录");
        device.type("et_phonenum", mobile);
        device.type("et_password", password);
        device.tap("btn_login");
        device.settle(1500);
    }

    /** A shopkeeper of an approved shop, logged in: the app shows the shop's tabs. */
    protected Accounts.User loginAsShopkeeper(String mobile) {
        Accounts.User user = server.accounts.create(mobile, "abc12345");
        server.shops.open(user, "测试小店");
        startToLoginChoice();
        logIn(mobile, "abc12345");
        return user;
    }

    protected String screen() {
        return device.screen();
    }

    /**
     * A request as the app sends it, with the logged-in user's shop code and access token and the
     * fields (name, value, ...): the server's JSON answer.
     */
    protected JsonObject post(String path, String... fields) {
        try {
            StringBuilder body = new StringBuilder("shopCode=" + device.prefs("account_info").getString("shopCode", "")
                    + "&accessToken=" + device.prefs("account_info").getString("token", ""));
            for (int i = 0; i < fields.length; i += 2) {
                body.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                return new JsonParser().parse(in.useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
