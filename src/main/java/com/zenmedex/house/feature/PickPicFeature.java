package com.zenmedex.house.feature;

/**
 * Marker interface. Implementers open the image picker through PickPicFeature$$CC.showPickDialog.
 */
public interface PickPicFeature {
}
