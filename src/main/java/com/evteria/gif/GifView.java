/*
 * Decodes GIF bytes into a drawable through ImageDecoder and starts it when it is animated;
 * setPlaying and release then control that drawable. ImageDecoder needs API level 28 or higher.
 */
package com.evteria.gif;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import java.nio.ByteBuffer;

/**
 * Shows a GIF picture; the platform decodes and plays it.
 */
public class GifView extends ImageView {

	public GifView(Context context) {
		super(context);
	}

	public void setGifData(byte[] data) {
		try {
			setImageDrawable(ImageDecoder.decodeDrawable(ImageDecoder
					.createSource(ByteBuffer.wrap(data))));
			setPlaying(true);
		} catch (Exception e) {
			// On a decode failure the earlier picture stays in place, and only the log shows the
			// error.
			Log.e("GifView", "cannot decode the gif: " + e);
		}
	}

	public void setPlaying(boolean playing) {
		Drawable drawable = getDrawable();
		// A still image, or no drawable at all, is not Animatable, so the call then does nothing.
		if (drawable instanceof Animatable) {
			if (playing) {
				((Animatable) drawable).start();
			} else {
				((Animatable) drawable).stop();
			}
		}
	}

	public void release() {
		setPlaying(false);
		setImageDrawable(null);
	}
}
