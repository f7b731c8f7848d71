/*
 * OkHttp interceptor that appends common query parameters and an accessToken to each request's
 * URL. A token counts as valid only if it is non-empty and its expiry time stored in the
 * "account_info" preferences is later than now. If it has expired but the TGT has not, a new token
 * is fetched synchronously through a separate client and added to the request. If the TGT has
 * expired or the refresh fails, the request is still sent, but its response body is replaced by a
 * JSON code and message for callers to handle.
 */
package com.galdenia.businesssjb.netservers;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.businesssjb.netbeans.reqbean.TokenReq;
import com.galdenia.businesssjb.netbeans.resbean.LoginRes;
import com.galdenia.businesssjb.netserverapi.AccountApi;
import com.galdenia.nutriunionlibrary.NUApplication;
import com.galdenia.nutriunionlibrary.network.BaseRes;
import com.galdenia.nutriunionlibrary.network.ResultsDeserializer;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.LogUtil;
import com.galdenia.nutriunionlibrary.utils.MD5Util;
import com.galdenia.nutriunionlibrary.utils.RandomUtil;
import com.galdenia.nutriunionlibrary.utils.SPUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 类说明: Token 拦截器 处理TGT 过期的情况
 */

public class TokenInterceptor implements Interceptor {
    public final static String TAG = "TokenInterceptor";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Both flags default to true; NutriOkHttpClient sets them before the interceptor is added to a
     * client.
     */
    public boolean withToken = true;
    public boolean needBase = true;

    public void setWithToken(boolean withToken) {
        this.withToken = withToken;
    }

    public void setNeedBase(boolean needBase) {
        this.needBase = needBase;
    }

    /**
     * Query parameter name the token is sent under.
     */
    public static final String KEY_ACCESSTOKEN = "accessToken";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request;
        // Common parameters are added before any token step, so a request retried with a refreshed
        // token carries them too.
        request = buildBaseReq(chain.request());
        if (withToken) {
            if (!validateToken()) {//Token 无效或过期
                SJBApplication.getInstance().setToken("");//清空Token
                if (!validateTGT()) {//如果TGT到期时间过期
                    SJBApplication.getInstance().setToken("");//清空Token
                    SJBApplication.getInstance().setTgt("");//清空TGT
                    // The request still goes to the server; only its body is swapped for code
                    // B2001, so the caller sees the server's status and headers with this message.
                    return buildRes(chain.proceed(request), "B2001", "TGT已过期,请重新登录");
                }
                // The serial number is "AB" followed by a 16-hex MD5 of device id, current millis
                // and 10 random characters, so each refresh call gets its own value.
                String tsno = "AB" + MD5Util.encryptTo16hex(NUApplication.getInstance().getDevid() + System.currentTimeMillis() + RandomUtil.getRandomNumbersAndLetters(10));
                TokenReq req = new TokenReq(SJBApplication.getInstance().getTgt());
                req.setDevid(NUApplication.getInstance().getDevid());//设备身份标识
                req.setTgt(SJBApplication.getInstance().getTgt());//TGT
                req.setTsno(tsno);//请求流水号
                req.setOs("android");
                req.setVer(SJBApplication.getInstance().getVerCode() + "");
                req.setDevid(NUApplication.getInstance().getDevid());
                req.setChannel(SJBApplication.getInstance().getChannel());
                // getService uses a client without this interceptor, so the refresh call does not
                // pass back through token checking.
                Call<LoginRes> call = getService().refreshToken(req.toMap());
                LogUtil.i(TAG, "refresh Token is running");
                // Runs synchronously on the interceptor's thread; an IOException here propagates
                // to the original caller.
                retrofit2.Response<LoginRes> response = call.execute();
                LoginRes res = response.body();
                // Code "100" is treated as a successful refresh; the new token and its expiry are
                // stored before the request is retried.
                if (res != null && "100".equals(res.getCode())) {
                    LogUtil.i(TAG, "refresh Token is Resp");
                    //更新AccessToken
                    SJBApplication.getInstance().setToken(res.getAccessToken());
                    //设置accessToken的失效时间
                    SJBApplication.getInstance().setTokenOut(res.getAccessTokenExpTimeMillis());
                    request = buildReq(request, res.getAccessToken());
                    return chain.proceed(request);
                } else if (res != null && "B2001".equals(res.getCode())) {
                    // The server said the TGT is no longer valid, so both credentials are cleared
                    // after sending the request without a token.
                    Response response1 = chain.proceed(request);
                    SJBApplication.getInstance().setToken("");//清空Token
                    SJBApplication.getInstance().setTgt("");//清空TGT
                    return buildRes(response1, "B2001", "TGT已过期,请重新登录");
                } else {
                    // Covers any other code and a missing or unparsable body; the stored TGT is
                    // kept, so a later request can try refreshing again.
                    return buildRes(chain.proceed(request), "B404", "请求错误,请重试");
                }
            } else {
                request = addToken(request, SJBApplication.getInstance().getToken());
            }
        }
        return chain.proceed(request);
    }

    /**
     * For example, with token_out stored as "5000" and a current time of 4000 ms this returns
     * true; at 5000 or later, or with a non-numeric value, it returns false.
     */
    public boolean validateToken() {
        if (CheckUtil.isEmpty(SJBApplication.getInstance().getToken())) {
            return false;
        }
        if (CheckUtil.isEmpty((String) SPUtil.get("account_info",
                SJBApplication.getInstance().getmContext(), "token_out", ""))) {
            return false;
        }
        // The preference is read a second time here, after the emptiness check, for parsing.
        String ss = (String) SPUtil.get("account_info",
                SJBApplication.getInstance().getmContext(), "token_out", "");
        try {
            long tokenOut = Long.parseLong(ss);
            if (System.currentTimeMillis() < tokenOut) {
                return true;
            } else {
                return false;
            }
        } catch (NumberFormatException e) {
            LogUtil.e(TAG, e.getMessage());
            return false;
        }

    }

    /**
     * Same checks as validateToken, using the TGT and "tgt_out", but a parse failure is not
     * logged.
     */
    public boolean validateTGT() {
        if (CheckUtil.isEmpty(SJBApplication.getInstance().getTgt())) {
            return false;
        }
        if (CheckUtil.isEmpty((String) SPUtil.get("account_info",
                SJBApplication.getInstance().getmContext(), "tgt_out", ""))) {
            return false;
        }
        String ss = (String) SPUtil.get("account_info",
                SJBApplication.getInstance().getmContext(), "tgt_out", "");
        try {
            long tgtOut = Long.parseLong(ss);
            if (System.currentTimeMillis() < tgtOut) {
                return true;
            } else {
                return false;
            }
        } catch (NumberFormatException e) {
            return false;
        }

    }

    /**
     * A new Retrofit is built on each call; its Gson uses ResultsDeserializer for every BaseRes
     * subtype, and its client only has logging.
     */
    public AccountApi getService() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SJBApplication.getInstance().getServerUrl())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .registerTypeHierarchyAdapter(BaseRes.class, new ResultsDeserializer<>())
                        .create()))
                .client(new OkHttpClient().newBuilder().addInterceptor(new HttpLoggingInterceptor().setLevel(LogUtil.isPrint ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE)).build())
                .build();
        return retrofit.create(AccountApi.class);
    }


    /**
     * 构建基础请求信息
     */
    public Request buildBaseReq(Request request) {
        if (!needBase) {
            return request;
        }
        // A fresh serial number is made per request, so two requests never share one unless the
        // random part repeats.
        String tsno = "AB" + MD5Util.encryptTo16hex(NUApplication.getInstance().getDevid() + System.currentTimeMillis() + RandomUtil.getRandomNumbersAndLetters(10));
        FormBody body = new FormBody.Builder()
                .add("os", "android")
                .add("ver", SJBApplication.getInstance().getVerCode() + "")
                .add("devid", NUApplication.getInstance().getDevid())
                .add("tsno", tsno)
                .add("channel", SJBApplication.getInstance().getChannel())
                .build();
        String url = request.url().url().toString();
        // FormBody encodes the pairs as "os=android&ver=...&channel=..."; they are joined with "&"
        // if the URL already has a query, otherwise with "?".
        url += (url.contains("?") ? "&" : "?") + bodyToString(body);
        Request req = request.newBuilder()
                .url(url)
                .build();
        // Only token-free requests are logged here; token requests are logged later with their
        // accessToken. req.body() is the original body, and for a body-less GET it prints as
        // empty.
        if (!withToken) {//过滤不需要Token的url打印
            LogUtil.i(TAG, url + "&" + bodyToString(req.body()));
        }
        return req;
    }

    /**
     * Writes the body into an Okio buffer and reads it back as UTF-8, which gives URL-encoded text
     * for a FormBody; null gives "" and a write error gives "did not work".
     */
    public static String bodyToString(final RequestBody request) {
        try {
            final RequestBody copy = request;
            final Buffer buffer = new Buffer();
            if (copy != null)
                copy.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Appends accessToken=<token> to the URL in the same way as the common parameters, leaving the
     * body unchanged; the URL is logged only when printing is on.
     */
    public static Request buildReq(Request request, String accessToken) {
        RequestBody body = new FormBody.Builder()
                .add(KEY_ACCESSTOKEN, accessToken)
                .build();
        String url = request.url().url().toString();
        url += (url.contains("?") ? "&" : "?") + bodyToString(body);
        Request req = request.newBuilder()
                .url(url)
                .build();
        if (LogUtil.isPrint) {
            String param = CheckUtil.isEmpty(bodyToString(req.body())) ? "" : "&" + bodyToString(req.body());
            LogUtil.i(TAG, url + param);
        }
        return req;
    }

    /**
     * 新增 accessToken
     */
    public static Request addToken(Request request, String accessToken) {
        RequestBody body = new FormBody.Builder()
                .add(KEY_ACCESSTOKEN, accessToken)
                .build();
        String url = request.url().url().toString();
        url += (url.contains("?") ? "&" : "?") + bodyToString(body);
        Request req = request.newBuilder()
                .url(url)
                .build();
        if (LogUtil.isPrint) {
            String param = CheckUtil.isEmpty(bodyToString(req.body())) ? "" : "&" + bodyToString(req.body());
            LogUtil.i(TAG, url + param);
        }
        return req;
    }

    /**
     * Keeps the response's status and headers but replaces the body with JSON such as
     * {"code":"B2001","desc":"..."}.
     */
    public static Response buildRes(Response response, String code, String desc) {
        JsonObject sb = new JsonObject();
        sb.addProperty("code", code);
        sb.addProperty("desc", desc);
        // The original body is closed first so its connection is released before it is replaced.
        if (response.body() != null) {
            response.body().close();
        }
        return response.newBuilder().body(ResponseBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), sb.toString())).build();
    }

}
