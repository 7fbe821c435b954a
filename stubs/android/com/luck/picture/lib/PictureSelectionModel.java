/* Stand-in for PictureSelector's PictureSelectionModel (com.luck.picture.lib), which no registry serves: only the members this app calls. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;

/**
 * The options of one pick, chained from PictureSelector.openGallery; forResult opens the system
 * picker for images. The system picker brings its own preview and camera sources, and no crop
 * screen is shown: with cropping on, the picked picture itself is the cut.
 */
public class PictureSelectionModel {
    private final Activity activity;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean enableCrop;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /** The system picker previews by itself. */
    public PictureSelectionModel previewImage(boolean previewImage) {
        return this;
    }

    /** The system picker offers the camera among its sources by itself. */
    public PictureSelectionModel isCamera(boolean camera) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    /** No crop frame is shown, so there is none to drag. */
    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCrop) {
        return this;
    }

    /**
     * Opens the system image picker; the pick comes back to the activity's onActivityResult with
     * this request code, to be read by PictureSelector.obtainMultipleResult.
     */
    public void forResult(int requestCode) {
        PictureSelector.cropping = enableCrop;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (selectionMode == PictureConfig.MULTIPLE) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
