package com.zenmedex.house.base.http;

public class ApiHelper {

    /**
     * Adds platform=android to the query string. A null url throws NullPointerException when the
     * StringBuilder is built.
     */
    public static String addPlatformParam(String url) {
        StringBuilder sb = new StringBuilder(url);
//        如果url无参数 即 无？被包含 ，在 url 末尾加？ 否则 &
        sb.append(!url.contains("?") ? "?" : "&");
        sb.append("platform").append("=").append("android");
        return sb.toString();
    }
}
