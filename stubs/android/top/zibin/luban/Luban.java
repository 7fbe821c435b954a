/* Stand-in for Luban (top.zibin.luban), which no registry serves: only the members this app calls. */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Compresses a picture for upload: decodes it scaled down by a power of two so its longer side
 * stays near 1280 pixels, and writes it again as a JPEG in the cache directory. The work runs off
 * the main thread; the listener hears onStart, then onSuccess with the new file or onError, on the
 * main thread.
 */
public class Luban {
    /** The longer side a compressed picture is brought down to, at most twice over. */
    private static final int TARGET_SIDE = 1280;
    private static final int JPEG_QUALITY = 60;

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private File file;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Starts the compression.
     */
    public void launch() {
        final File source = file;
        final OnCompressListener target = listener;
        final File dir = new File(context.getCacheDir(), "luban_disk_cache");
        MAIN.post(target::onStart);
        EXECUTOR.execute(() -> {
            try {
                File result = compress(source, dir);
                MAIN.post(() -> target.onSuccess(result));
            } catch (IOException | RuntimeException e) {
                MAIN.post(() -> target.onError(e));
            }
        });
    }

    /**
     * Unlike Luban, which turns a JPEG by its EXIF orientation before writing it, this stub keeps
     * the decoded pixels as they are.
     */
    private static File compress(File source, File dir) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not a picture: " + source);
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (longSide / (sampleSize * 2) >= TARGET_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = File.createTempFile("luban_", ".jpg", dir);
        try (OutputStream out = new FileOutputStream(target)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IOException("cannot encode " + source);
            }
        } finally {
            bitmap.recycle();
        }
        return target;
    }
}
