/* Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib), which no registry serves: only the members this app calls. */
package com.luck.picture.lib.entity;

/**
 * One picked picture: the readable file it was copied to, and its cut (cropped) file when cropping
 * was asked for.
 */
public class LocalMedia {
    private final String path;
    private final String cutPath;

    public LocalMedia(String path, String cutPath) {
        this.path = path;
        this.cutPath = cutPath;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return cutPath;
    }
}
