// Stand-in for the picture picker library 2.x (com.luck.picture.lib.config.PictureConfig), which no
// reachable registry serves: the selection modes a PictureSelectionModel accepts.
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** One picture per pick. */
    public static final int SINGLE = 1;
    /** Several pictures per pick. */
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
