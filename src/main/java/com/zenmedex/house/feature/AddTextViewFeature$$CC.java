/*
 * Empty abstract companion to AddTextViewFeature that declares no members.
 */
package com.zenmedex.house.feature;

public abstract class AddTextViewFeature$$CC {

}
