// Stand-in for the picture picker library 2.x (com.luck.picture.lib.entity.LocalMedia), which no
// reachable registry serves: one picked picture, held as a file on the device. Nothing is cropped,
// so the cut path is the picture's own path.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String path;
    private String cutPath;
    private long duration;
    private int mimeType;
    private String pictureType;

    public LocalMedia(String path, long duration, int mimeType, String pictureType) {
        this.path = path;
        // The library leaves cutPath null until a picture is cropped, while here it always equals
        // path.
        this.cutPath = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return cutPath;
    }

    @Override
    public String toString() {
        return "LocalMedia{path='" + path + "', cutPath='" + cutPath + "', duration=" + duration
                + ", mimeType=" + mimeType + ", pictureType='" + pictureType + "'}";
    }
}
