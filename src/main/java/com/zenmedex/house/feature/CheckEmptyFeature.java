package com.zenmedex.house.feature;

/**
 * Marker interface. Implementers reach its helper through CheckEmptyFeature$$CC.isAnyEmpty.
 */
public interface CheckEmptyFeature {
}
