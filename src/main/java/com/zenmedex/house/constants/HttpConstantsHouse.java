/*
 * Declares an empty public class in the constants package.
 */
package com.zenmedex.house.constants;

public class HttpConstantsHouse {
}
