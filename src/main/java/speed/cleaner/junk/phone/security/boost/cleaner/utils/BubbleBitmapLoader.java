/*
 * Decodes R.drawable.particle from the context's resources on every call, with nothing cached.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import speed.cleaner.junk.phone.security.boost.cleaner.R;

/**
 * Decodes the bubble bitmap. Each call returns a new bitmap, since BubbleView recycles its own
 * when it is detached.
 */
public final class BubbleBitmapLoader {
	public static Bitmap load(Context context) {
		// BitmapFactory returns null when the resource cannot be decoded.
		return BitmapFactory.decodeResource(context.getResources(), R.drawable.particle);
	}
}
