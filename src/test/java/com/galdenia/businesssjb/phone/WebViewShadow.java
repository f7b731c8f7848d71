package com.galdenia.businesssjb.phone;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The phone's web engine, as far as the app can tell (robolectric.properties): Robolectric's
 * WebView loads nothing, so this one fetches an http page on a loader thread and then reports it
 * to the app's clients on the main thread as a WebView does (page started, title, progress 100,
 * page finished; a network failure as onReceivedError, then page finished). It keeps the history
 * for back and reload. It runs no JavaScript: a "javascript:" URL that the app loads is kept in
 * {@link #scripts} (the bridge's answers to a page are read there).
 */
@Implements(WebView.class)
public class WebViewShadow extends ShadowWebView {
    @RealObject
    private WebView webView;
    private final List<String> pages = new ArrayList<>();
    private int at = -1;
    private int loads;
    private String title;
    private String text = "";
    /** The "javascript:" URLs that the app ran on its pages, oldest first. */
    public final List<String> scripts = new ArrayList<>();

    @Implementation
    @Override
    protected void loadUrl(String url) {
        loadUrl(url, null);
    }

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (url.startsWith("javascript:")) {
            scripts.add(url);
            return;
        }
        while (pages.size() > at + 1) {
            pages.remove(pages.size() - 1);
        }
        pages.add(url);
        at = pages.size() - 1;
        open(url);
    }

    @Implementation
    @Override
    protected void reload() {
        if (at >= 0) {
            open(pages.get(at));
        }
    }

    @Implementation
    @Override
    protected String getUrl() {
        return at < 0 ? null : pages.get(at);
    }

    @Implementation
    @Override
    protected String getOriginalUrl() {
        return getUrl();
    }

    @Implementation
    @Override
    protected String getTitle() {
        return title;
    }

    /** The text of the page on the screen, without its tags and scripts. */
    public String getText() {
        return text;
    }

    @Implementation
    @Override
    protected boolean canGoBack() {
        return at > 0;
    }

    @Implementation
    @Override
    protected void goBack() {
        goBackOrForward(-1);
    }

    @Implementation
    protected boolean canGoBackOrForward(int steps) {
        return at + steps >= 0 && at + steps < pages.size();
    }

    @Implementation
    @Override
    protected void goBackOrForward(int steps) {
        if (steps != 0 && canGoBackOrForward(steps)) {
            at += steps;
            open(pages.get(at));
        }
    }

    /** A page fills the room that its layout gives it. */
    @Implementation
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ReflectionHelpers.callInstanceMethod(View.class, webView, "setMeasuredDimension",
                ClassParameter.from(int.class, View.getDefaultSize(0, widthMeasureSpec)),
                ClassParameter.from(int.class, View.getDefaultSize(0, heightMeasureSpec)));
    }

    /** A page takes the frame that its layout gives it (Robolectric's engine ignores it). */
    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return reflector(FrameOfView.class, webView).setFrame(left, top, right, bottom);
    }

    @ForType(View.class)
    interface FrameOfView {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }

    /** Fetches the page on a loader thread and reports it on the main thread, unless a newer load came first. */
    private void open(final String url) {
        final int load = ++loads;
        final Handler main = new Handler(Looper.getMainLooper());
        title = url;
        text = "";
        main.post(() -> {
            if (load == loads && getWebViewClient() != null) {
                getWebViewClient().onPageStarted(webView, url, null);
            }
        });
        new Thread(() -> {
            String html = null;
            int errorCode = 0;
            String error = null;
            try {
                html = fetch(url);
            } catch (UnknownHostException e) {
                errorCode = WebViewClient.ERROR_HOST_LOOKUP;
                error = "net::ERR_NAME_NOT_RESOLVED";
            } catch (ConnectException e) {
                errorCode = WebViewClient.ERROR_CONNECT;
                error = "net::ERR_CONNECTION_REFUSED";
            } catch (SocketTimeoutException e) {
                errorCode = WebViewClient.ERROR_TIMEOUT;
                error = "net::ERR_CONNECTION_TIMED_OUT";
            } catch (IOException | IllegalArgumentException e) {
                errorCode = WebViewClient.ERROR_UNKNOWN;
                error = "net::ERR_FAILED";
            }
            final String page = html;
            final int code = errorCode;
            final String description = error;
            main.post(() -> {
                if (load == loads) {
                    finish(url, page, code, description);
                }
            });
        }, "WebView loader").start();
    }

    private void finish(String url, String html, int errorCode, String error) {
        WebViewClient client = getWebViewClient();
        WebChromeClient chrome = getWebChromeClient();
        if (html == null) {
            text = error;
            if (client != null) {
                client.onReceivedError(webView, errorCode, error, url);
            }
        } else {
            Matcher m = Pattern.compile("(?is)<title>(.*?)</title>").matcher(html);
            title = m.find() ? m.group(1).trim() : url;
            text = html.replaceAll("(?is)<(script|style|title)[^>]*>.*?</\\1>", " ").replaceAll("<[^>]+>", " ")
                    .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&")
                    .replaceAll("\\s+", " ").trim();
            if (chrome != null) {
                chrome.onReceivedTitle(webView, title);
            }
        }
        if (chrome != null) {
            chrome.onProgressChanged(webView, 100);
        }
        if (client != null) {
            client.onPageFinished(webView, url);
        }
    }

    private static String fetch(String url) throws IOException {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            throw new IllegalArgumentException("no http URL: " + url);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        int status = connection.getResponseCode();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            byte[] buffer = new byte[8192];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
