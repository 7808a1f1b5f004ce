/*
 * Declares four mutable public static string keys sharing one prefix, plus a per-instance state
 * integer starting at zero; the class has no methods.
 */
package com.zenmedex.house.base.transition;

public class ActivityOptionsCompatICS {

    private int state = 0;

    public static String resultCodeKey = "kale:resultCode";
    public static String sharedElementIdListKey = "kale:sharedElementIdList";
    public static String sharedElementBoundsListKey = "kale:sharedElementBoundsList";
    public static String isInTheScreenArrKey = "kale:isInTheScreenArr";

}
