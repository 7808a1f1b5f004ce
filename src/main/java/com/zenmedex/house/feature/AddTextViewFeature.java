/*
 * Marker interface with no methods, so implementing it adds no behavior.
 */
package com.zenmedex.house.feature;

public interface AddTextViewFeature {
}
