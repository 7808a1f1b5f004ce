// Stand-in for the picture picker library 2.x (com.luck.picture.lib.config.PictureMimeType), which
// no reachable registry serves: the media kinds that can be opened.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    /** Pictures only: the camera takes a photo, the gallery offers image/* documents. */
    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
