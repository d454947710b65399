/*
 * Measures and clears the internal and external cache folders. getFolderSize sums file lengths
 * recursively, and getFormatSize turns the byte total into text with a unit. deleteContents
 * removes each entry depth-first and leaves the folders themselves. Either folder may be null, in
 * which case it counts as empty.
 */
package cn.lorvatix.zhsq.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size of the app's caches, and their clearing.
 */
public class CleanMessageUtil {
    /**
     * Internal plus external cache size, as text such as "0K", "12.5KB" or "3.42MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null, and getFolderSize counts that as 0.
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * Deletes the contents of the internal and external cache folders (the folders themselves stay).
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        // A null folder or a plain file gives no listing, which ends the recursion.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Children are deleted first so that f.delete finds the folder empty. Its result
                // is ignored.
                deleteContents(f);
                f.delete();
            }
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * The long total widens to a double here.
     */
    private static String getFormatSize(double size) {
        double kb = size / 1024;
        // Anything under 1024 bytes, for example 800, is shown as 0K.
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            // For example, 12800 bytes gives 12.5 kB and "12.5KB". stripTrailingZeros turns 2048
            // bytes into "2KB" rather than "2.00KB".
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            // For example, 3586130 bytes gives 3.42 after two divisions by 1024 and is shown as
            // "3.42MB".
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "GB";
    }
}
