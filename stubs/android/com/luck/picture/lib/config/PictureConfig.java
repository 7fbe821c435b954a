/* Stand-in for PictureSelector's PictureConfig (com.luck.picture.lib), which no registry serves: only the members this app calls. */
package com.luck.picture.lib.config;

/**
 * Selection modes of the picker.
 */
public final class PictureConfig {
    /** One picture at a time. */
    public static final int SINGLE = 1;
    /** Several pictures at once. */
    public static final int MULTIPLE = 2;

    /** Media type: images. */
    public static final int TYPE_IMAGE = 1;

    private PictureConfig() {
    }
}
