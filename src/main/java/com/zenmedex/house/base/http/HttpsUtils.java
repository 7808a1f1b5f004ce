/*
 * Declares an empty class holding only an empty nested SSLParams class.
 */
package com.zenmedex.house.base.http;

public class HttpsUtils {

    public static class SSLParams {
    }
}
