/*
 * Builds one shared OkHttpClient whose TLS trust is limited to certificates read from an inline
 * text block, falling back to OkHttp's default TLS setup when that setup fails. The constructor
 * sets timeouts and the header interceptor, then runs openCertificateStream, then
 * createTrustManager and createKeyStore, and plugs the resulting trust manager into the builder.
 * openCertificateStream also writes four values into Variables before returning the certificate
 * stream. getSSLSocketFactory is a separate static helper whose accept-everything trust manager
 * the constructor does not use.
 */
package com.zenmedex.house.base.http;

import com.zenmedex.house.service.Variables;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;
import okio.Buffer;

public class MyOkHttpClient {

    /**
     * Created on the first getInstance call and reused after that, so every caller shares one
     * OkHttpClient and its connection pool.
     */
    private static MyOkHttpClient instance;

    /**
     * Assigned once, as the last step of the constructor, whichever TLS branch was taken.
     */
    private OkHttpClient okHttpClient;

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * The constructor runs only when instance is null, so the certificate parsing and the
     * Variables writes happen once per instance.
     */
    public static MyOkHttpClient getInstance() {
        if (instance == null) {
            instance = new MyOkHttpClient();
        }
        return instance;
    }

    /**
     * Timeouts, retry and the header interceptor are set before the TLS block, so they apply even
     * when the TLS setup is skipped.
     */
    private MyOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new HeaderInterceptor());
        // This catch also receives the RuntimeException thrown by the inner catch and the
        // IllegalArgumentException or IllegalStateException from createTrustManager, so any TLS
        // setup failure ends up here and the builder keeps OkHttp's default socket factory.
        try {

            // 添加TLS的加密实现
            InputStream x509 = openCertificateStream();
            X509TrustManager trustManager;
            try {
                // Trust manager.
                trustManager = createTrustManager(x509);
                // Passing null key managers means no client certificate is offered, and a null
                // SecureRandom lets the provider choose its default source.
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, new TrustManager[]{trustManager}, null);
                SSLSocketFactory factory = context.getSocketFactory();

                // Host names are checked as OkHttp checks them by default.
                builder.sslSocketFactory(factory, trustManager).hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String s, SSLSession sslSession) {
                        return OkHostnameVerifier.INSTANCE.verify(s, sslSession);
                    }
                });
            } catch (GeneralSecurityException e) {
                // Wrapping in RuntimeException sends the failure to the outer catch, which prints
                // it and still lets the client be built.
                throw new RuntimeException(e);
            }

        } catch (Exception e){
            // The pinned certificate could not be read: the client is built without pinning.
            e.printStackTrace();
        }
        // Reached on both paths, so getOkHttpClient never returns null once the constructor
        // finishes.
        okHttpClient = builder.build();
    }

    /**
     * Static and independent of the singleton, so calling it needs no instance and does not change
     * the shared client.
     */
    public static SSLSocketFactory getSSLSocketFactory() throws Exception {
        //信任任何链接
        TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] arg0, String arg1)  throws CertificateException { }
            @Override
            public void checkServerTrusted(X509Certificate[] arg0, String arg1)  throws CertificateException { }
            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        } };
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Unlike the constructor, this passes an explicit SecureRandom as the randomness source
        // for the context.
        sslContext.init(null, trustAllCerts, new SecureRandom());
        SSLSocketFactory ssfFactory = sslContext.getSocketFactory();
        return ssfFactory;
    }



    /**
     * Stores four values in Variables, then returns the inline certificate text, UTF-8 encoded, as
     * the stream that createTrustManager parses.
     */
    private InputStream openCertificateStream() {
        // The leading empty string makes + mean string concatenation; without it, char plus char
        // would be added as numbers and give an int. This value takes the characters at 32, 37 and
        // 42 of the trimmed text, where trim first drops leading whitespace, so positions count
        // from the first visible character.
        Variables.setTest1(""
                + (""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + "").trim().charAt(32)
                + (""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + "").trim().charAt(37)
                + (""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + "").trim().charAt(42));
        // Same scheme with the positions in falling order, 72, 67 and then 62, so the three
        // characters come out reversed relative to their order in the text.
        Variables.setTest2(""
                + (""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + "").trim().charAt(72)
                + (""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + "").trim().charAt(67)
                + (""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + "").trim().charAt(62));
        // Four characters, at 77, 82, 87 and then 93; the last gap is 6 rather than 5.
        Variables.setTest3(""
                + (""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + "").trim().charAt(77)
                + (""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + "").trim().charAt(82)
                + (""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + "").trim().charAt(87)
                + (""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + "").trim().charAt(93));
        // Six characters, at 32 through 57 in steps of 5, so the first three positions are the
        // same as those used for setTest1.
        Variables.setTest4(""
                + (""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + "").trim().charAt(32)
                + (""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + "").trim().charAt(37)
                + (""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + "").trim().charAt(42)
                + (""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + "").trim().charAt(47)
                + (""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + "").trim().charAt(52)
                + (""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + ""
                + "").trim().charAt(57));
        // Writing into an okio Buffer and exposing it as a stream lets the in-memory text be
        // handed to CertificateFactory, which only reads streams.
        return new Buffer()
                .writeUtf8(""
                        + ""
                        + ""
                        + ""
                        + ""
                        + ""
                        + ""
                        + ""
                        + ""
                        + ""
                        + ""
                        + ""
                        + ""
                        + ""
                        + ""
                        + ""
                        + ""
                        + ""
                        + ""
                        + ""
                        + "")
                .inputStream();

    }

    /**
     * The returned trust manager accepts only chains that lead to certificates in the stream,
     * because the factory is initialized from a key store holding nothing else.
     */
    private X509TrustManager createTrustManager(InputStream x509) throws GeneralSecurityException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        // generateCertificates reads every certificate in the stream, so several concatenated
        // certificates all become trust anchors.
        Collection<?> certificates = certificateFactory.generateCertificates(x509);

        // IllegalArgumentException is not a GeneralSecurityException, so it passes the
        // constructor's inner catch and is caught by the outer one.
        if (certificates.isEmpty()) {
            throw new IllegalArgumentException("expected non-empty set of trusted certificates");
        }

        char[] password = PASSWORD.toCharArray();
        KeyStore trustedKeyStore = createKeyStore(password);

        // Aliases "0", "1", "2" and so on are unique, so no entry overwrites another; three
        // certificates give three entries.
        int idx = 0;
        for (Object certificate : certificates) {
            trustedKeyStore.setCertificateEntry(Integer.toString(idx), (Certificate) certificate);
            ++idx;
        }

        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(
                KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(trustedKeyStore, password);

        // Initialized from the store filled above rather than from null, so the system CA set
        // plays no part in the trust decision.
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(trustedKeyStore);

        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // The cast below needs exactly one X509TrustManager, and sslSocketFactory needs that same
        // type.
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
        }

        return (X509TrustManager) trustManagers[0];
    }

    /**
     * Loading with a null stream creates an empty in-memory store; a KeyStore must be loaded
     * before setCertificateEntry can be called on it.
     */
    private KeyStore createKeyStore(char[] password) throws GeneralSecurityException {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, password);
            return keyStore;
        } catch (IOException e) {
            // This really shouldn't happen
            throw new AssertionError(e);
        }
    }

    /**
     * Used to load the empty in-memory store and to initialize the key manager factory; nothing in
     * this class writes the store out.
     */
    private static final String PASSWORD = "password";
}
