/*
 * Declares an empty public class with no fields or methods.
 */
package com.zenmedex.house.base.http;

public class HttpConstants {
}
