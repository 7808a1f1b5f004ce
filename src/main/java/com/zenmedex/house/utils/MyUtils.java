/*
 * String helpers for random digits and '#'-separated segments.
 */
package com.zenmedex.house.utils;

public class MyUtils {

    public static String generateRandomDigits() {
        String result = "";
        for (int i = 0; i < 20; i++) {
            result += String.valueOf((int) (Math.random() * 10));
        }
        return result;
    }

    public static String getSegment(String resultHouseType, int position) {
        String[] segments = resultHouseType.split("#");
        try {
            // Position 1 of "a#b" gives b; an out-of-range position returns the whole input.
            return segments[position];
        } catch (Exception e) {
            return resultHouseType;
        }
    }
}
