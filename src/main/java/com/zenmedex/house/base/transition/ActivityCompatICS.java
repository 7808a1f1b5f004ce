/*
 * Holds two static integer flags, both zero; the class declares no methods.
 */
package com.zenmedex.house.base.transition;

public class ActivityCompatICS {

    private static int sIncrementFlag = 0;
    private static int sStateFlag = 0;

}
