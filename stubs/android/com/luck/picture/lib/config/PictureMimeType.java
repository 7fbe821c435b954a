/* Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib), which no registry serves: only the members this app calls. */
package com.luck.picture.lib.config;

/**
 * The kinds of media the picker can open.
 */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** Images only. */
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }
}
