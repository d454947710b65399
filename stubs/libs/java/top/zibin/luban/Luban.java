// Stand-in for Luban (top.zibin.luban), the image compression library: a small replacement
// written from the app's calls (with(ctx).load(path|file).ignoreBy(kb).setTargetDir(dir)
// .setCompressListener(l).launch()). It really compresses: the picture is decoded scaled down
// (longest side at most MAX_SIDE px) and written as a JPEG into the target directory, off the
// main thread; the listener is called on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Compresses one picture on a thread of its own and reports to the listener on the main thread.
 * Unlike Luban, it does not turn a JPEG by its EXIF orientation, and the output size comes from a
 * fixed cap on the longest side rather than from Luban's own sampling rule.
 */
public class Luban {

    /** Longest side of the compressed picture, in pixels. */
    static final int MAX_SIDE = 1280;
    /** JPEG quality of the compressed picture. */
    static final int QUALITY = 60;
    private static final AtomicInteger COUNTER = new AtomicInteger();

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String path;
        private int ignoreKb = 100;
        private String targetDir;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            this.path = path;
            return this;
        }

        public Builder load(File file) {
            this.path = file == null ? null : file.getAbsolutePath();
            return this;
        }

        /** Pictures of this many KB or less are handed back as they are. */
        public Builder ignoreBy(int kb) {
            this.ignoreKb = kb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            this.targetDir = dir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Compresses on a background thread; the listener hears onStart, then onSuccess or onError. */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final OnCompressListener l = listener;
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (l != null) {
                        l.onStart();
                    }
                }
            });
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File out = null;
                    Throwable error = null;
                    try {
                        out = compress();
                    } catch (Throwable e) {
                        error = e;
                    }
                    final File result = out;
                    final Throwable failure = error;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (l == null) {
                                return;
                            }
                            if (failure != null) {
                                l.onError(failure);
                            } else {
                                l.onSuccess(result);
                            }
                        }
                    });
                }
            }, "luban-compress").start();
        }

        private File compress() throws IOException {
            if (path == null) {
                throw new IOException("no picture to compress");
            }
            File source = new File(path);
            if (!source.isFile()) {
                throw new IOException("picture not found: " + path);
            }
            if (source.length() <= ignoreKb * 1024L) {
                return source;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            decode(source, bounds);
            int longest = Math.max(bounds.outWidth, bounds.outHeight);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 1;
            // Unlike Luban, which picks the sample size from the picture's aspect ratio and long
            // side, this doubles the sample size while the halved result would still reach
            // MAX_SIDE. For example, a 4000 px side gives a sample size of 2 (about 2000 px), and
            // the rescale below then brings it down to 1280.
            while (longest / (opts.inSampleSize * 2) >= MAX_SIDE) {
                opts.inSampleSize *= 2;
            }
            Bitmap bitmap = decode(source, opts);
            if (bitmap == null) {
                throw new IOException("not a picture: " + path);
            }
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            if (Math.max(w, h) > MAX_SIDE) {
                float scale = MAX_SIDE / (float) Math.max(w, h);
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)),
                        Math.max(1, Math.round(h * scale)), true);
                if (scaled != bitmap) {
                    bitmap.recycle();
                    bitmap = scaled;
                }
            }
            File dir = targetDir != null && targetDir.length() > 0 ? new File(targetDir) : context.getCacheDir();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                bitmap.recycle();
                throw new IOException("cannot create " + dir);
            }
            File out = new File(dir, "luban_" + System.currentTimeMillis() + "_" + COUNTER.incrementAndGet() + ".jpg");
            OutputStream os = new FileOutputStream(out);
            try {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) {
                    throw new IOException("JPEG encoding failed");
                }
            } finally {
                os.close();
                bitmap.recycle();
            }
            return out;
        }

        private static Bitmap decode(File file, BitmapFactory.Options opts) throws IOException {
            InputStream in = new BufferedInputStream(new FileInputStream(file));
            try {
                return BitmapFactory.decodeStream(in, null, opts);
            } finally {
                in.close();
            }
        }
    }
}
