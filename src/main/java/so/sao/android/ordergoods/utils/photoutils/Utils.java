package so.sao.android.ordergoods.utils.photoutils;

import android.graphics.Bitmap;

/**
 * Helpers for picked photos.
 */
public class Utils {

    /**
     * Bytes the bitmap's pixels take in memory.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
