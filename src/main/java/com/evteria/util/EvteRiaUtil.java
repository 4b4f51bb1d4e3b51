package com.evteria.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.util.DisplayMetrics;

/**
 * Sizes, pictures and text measures for the views.
 */
public class EvteRiaUtil {

	public static int dip2px(Context context, int dip) {
		// Rounds to the nearest pixel: 3 dip at density 1.5 is 4.5, plus 0.5 gives 5.
		return (int) (dip * screenDm(context).density + 0.5f);
	}

	/**
	 * @return the picture, null when there are no bytes
	 */
	public static Bitmap getBitmapFromByte(byte[] data) {
		if (data == null || data.length == 0) {
			return null;
		}
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	/**
	 * A fresh Paint has the default typeface, so the width ignores any view's own font.
	 */
	public static float getFontWidth(String text, int size) {
		Paint paint = new Paint();
		paint.setTextSize(size);
		return paint.measureText(text);
	}

	public static DisplayMetrics screenDm(Context context) {
		return context.getResources().getDisplayMetrics();
	}
}
