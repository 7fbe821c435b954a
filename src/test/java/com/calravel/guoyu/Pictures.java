package com.calravel.guoyu;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.calravel.guoyu.Screens.runUntil;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the user's part in picking a picture: grants the storage and camera permissions the
 * picker asks for, and answers the system picker that a screen started (through the PictureSelector
 * stand-in) with a small PNG file, as the user choosing a photo would.
 */
public final class Pictures {
    private Pictures() {
    }

    /** Grants what the screens ask before they open the picker. */
    public static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Waits until screen opens the system picker, then answers it with a new PNG of the given
     * colour; returns the picked file.
     */
    public static File pick(Activity screen, int color) {
        Intent[] picker = new Intent[1];
        // Peeking leaves the intent queued, and only a GET_CONTENT intent ends the wait.
        runUntil(() -> (picker[0] = shadowOf(screen).peekNextStartedActivity()) != null
                && Intent.ACTION_GET_CONTENT.equals(picker[0].getAction()));
        // This takes the picker intent off the queue so a later pick does not find it again.
        shadowOf(screen).getNextStartedActivity();
        // nanoTime keeps file names apart when one screen picks several pictures.
        File file = new File(screen.getCacheDir(), "photo-" + System.nanoTime() + ".png");
        // The bitmap is 48 by 32 px, filled with the given colour and saved as PNG at quality 100.
        Bitmap bitmap = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Answering with the very intent that was started lets the screen's own request code match
        // the result.
        shadowOf(screen).receiveResult(picker[0], Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return file;
    }
}
