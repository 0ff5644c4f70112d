/*
 * Converts between bitmaps and PNG bytes for storage, fetches an image by URL, and releases an
 * ImageView's bitmap. PNG is lossless, so bytes from bitmapToBytes decode back through
 * bytesToBitmap to the same pixels.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Bitmap helpers for the cached ad images (AdData) and the ad views.
 */
public final class ImageUtils {
    /**
     * Null when the bytes don't decode.
     */
    public static Bitmap bytesToBitmap(byte[] bytes) {
        // A null array throws NullPointerException before any decoding.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG ignores the quality value of 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Reads the image through URL.openStream, so file: URLs work too. Null on any failure,
     * including a null or malformed URL.
     */
    public static Bitmap downloadBitmap(String url) {
        try {
            InputStream in = new URL(url).openStream();
            // decodeStream returns null for data that is not an image, and that null is returned.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Takes the image off the view and recycles its bitmap. The views are fields that stay null
     * when their branch did not run, so a null view is passed over.
     */
    public static void recycleImage(ImageView view) {
        if (view == null) {
            return;
        }
        Drawable drawable = view.getDrawable();
        // The view is cleared before recycling, so it never draws a recycled bitmap.
        view.setImageDrawable(null);
        // Other drawables are only taken off the view, not released.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // Skips a bitmap that something else has already recycled.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
