/*
 * Rewrites each outgoing request and reads each reply. Before sending, it builds a header set with
 * a User-Agent computed once, the device id and MAC when set through the static setters, and the
 * cookie held in Variables, and it appends platform=android to the URL. After the reply arrives,
 * it keeps the name=value part of a Set-Cookie header and stores it in Variables and Preferences,
 * so the next request carries it. The device values are static and shared by all instances.
 */
package com.zenmedex.house.base.http;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.zenmedex.house.base.app.AppContext;
import com.zenmedex.house.base.utils.Log;
import com.zenmedex.house.base.utils.StringUtils;
import com.zenmedex.house.service.Variables;
import com.zenmedex.house.utils.Preferences;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Headers;
import okhttp3.Interceptor;

public class HeaderInterceptor implements Interceptor {
    /**
     * Built once when the class loads, so AppContext.getContext() must already return a context
     * with a window service by then; later screen changes are not reflected.
     */
    private static final String userAgent = buildUserAgent();

    private static String buildUserAgent() {
        WindowManager windowManager = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int dpi = metrics.densityDpi;
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // For example, 480 dpi on a 1080 by 1920 screen gives "480dpi; 1080x1920".
        String dic = String.format("%sdpi; %sx%s", dpi, width, height);
        String info;
        try {
            // The brand is written once when it equals the manufacturer, otherwise as
            // manufacturer/brand.
            String brand = Build.MANUFACTURER.equals(Build.BRAND) ? Build.MANUFACTURER : String.format("%s/%s", Build.MANUFACTURER, Build.BRAND);
            info = String.format("(%s/%s; %s; %s; %s; %s; %s)",
                    Build.VERSION.SDK_INT,
                    Build.VERSION.RELEASE,
                    dic,
                    brand,
                    Build.MODEL,
                    Build.DEVICE,
                    Build.HARDWARE);
        } catch (Exception e) {
            // If the full string fails, only the SDK level and release are kept, and if that fails
            // too a fixed text is used.
            try {
                info = String.format("(%s/%s)",
                        Build.VERSION.SDK_INT,
                        Build.VERSION.RELEASE);
            } catch (Exception e2) {
                e2.printStackTrace();
                info = "(unknown build)";
            }

        }
        return info;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        String url = request.url().toString();

        Headers.Builder headerBuilder = new Headers.Builder();
        headerBuilder
                .removeAll("Accept-Encoding")
                .removeAll("User-Agent")
                .add("User-Agent", userAgent)
                .removeAll("Device-Id")
                .removeAll("Device-Mac")
                .removeAll("Cookie");

        if (!TextUtils.isEmpty(deviceId)) {
            headerBuilder.add("Device-Id", deviceId);
        }

        if (!TextUtils.isEmpty(deviceMac)) {
            headerBuilder.add("Device-Mac", deviceMac);
        }

        if (!TextUtils.isEmpty(Variables.getCookie())) {
            headerBuilder.add("Cookie", Variables.getCookie());
        }

        // For example, .../APP/HouseSearch becomes .../APP/HouseSearch?platform=android, while a
        // URL that already has a query gets &platform=android.
        url = ApiHelper.addPlatformParam(url);

        Response proceed = chain.proceed(request.newBuilder().url(url).headers(headerBuilder.build()).build());

        String cookieAll = proceed.header("Set-Cookie");
        if (!TextUtils.isEmpty(cookieAll) && !StringUtils.isEqual("null", cookieAll)) {
            // Only the text before the first semicolon is kept, so "sid=abc; Path=/; HttpOnly"
            // stores "sid=abc". The literal text null is ignored.
            String[] split = cookieAll.split(";");
            String cookie = split[0];
            Variables.setCookie(cookie);
            Preferences.getInstance().putString("cookie",cookie);
            Log.debug("HeaderInterceptor", "intercept--------cookie updated");
        }


        return proceed;
    }

    private static String deviceId;

    private static String deviceMac;

    public static void setDeviceHash(String deviceHash) {
        HeaderInterceptor.deviceId = deviceHash;
    }

    public static void setDeviceMac(String deviceMac) {
        HeaderInterceptor.deviceMac = deviceMac;
    }


}
