/* Stand-in for PictureSelector (com.luck.picture.lib), which no registry serves: only the members this app calls. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures through the system picker and turns its answer into LocalMedia entries whose
 * paths are readable files: content the picker hands back is copied into the app's cache.
 */
public final class PictureSelector {
    private static final String TAG = "PictureSelector";

    /** The app, for copying picked content; set by create. */
    private static Context appContext;
    /** Whether the last pick asked for cropping; set by forResult. */
    static boolean cropping;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /**
     * Starts a pick of the given media type (only images are offered).
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    /**
     * The pictures in the picker's answer, in order; an empty list if it holds none.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (int i = 0; i < uris.size(); i++) {
            try {
                String path = readablePath(uris.get(i), i);
                result.add(new LocalMedia(path, cropping ? path : null));
            } catch (IOException e) {
                Log.e(TAG, "cannot read " + uris.get(i), e);
            }
        }
        return result;
    }

    /**
     * A file path for the picked item: a file Uri's own path, or a copy of the content in the
     * cache directory, named with the extension of its image format (jpg if it cannot be told).
     */
    private static String readablePath(Uri uri, int index) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        String name = "IMG_" + System.currentTimeMillis() + "_" + index;
        File file = new File(dir, name);
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("no content at " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(options.outMimeType);
        File named = new File(dir, name + "." + (extension == null ? "jpg" : extension));
        if (!file.renameTo(named)) {
            throw new IOException("cannot rename " + file);
        }
        return named.getAbsolutePath();
    }
}
