/*
 * Declares a public class that has no declared fields or methods.
 */
package com.zenmedex.house.base.constants;

public class Constants {
}
