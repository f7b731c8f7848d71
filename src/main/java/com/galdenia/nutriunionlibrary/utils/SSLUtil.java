package com.galdenia.nutriunionlibrary.utils;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * HTTPS set-up for the OkHttp clients.
 */
public class SSLUtil {

    /**
     * Gives the builder a TLS socket factory with the platform's trusted certificates, so server
     * certificates and host names are checked as usual. The builder is left as it was if the
     * platform offers no X509 trust manager.
     */
    public static OkHttpClient.Builder onHttpCertficates(OkHttpClient.Builder builder) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            TrustManager[] trustManagers = factory.getTrustManagers();
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers: " + Arrays.toString(trustManagers));
            }
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (GeneralSecurityException e) {
            LogUtil.e("SSLUtil", e.getMessage());
        } catch (IllegalStateException e) {
            LogUtil.e("SSLUtil", e.getMessage());
        }
        return builder;
    }
}
