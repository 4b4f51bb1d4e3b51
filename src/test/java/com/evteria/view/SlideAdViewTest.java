/*
 * Checks the slide icon and its ad list dialog. The icon shows a fixed drawable resource, and the
 * ad list is fetched in the background. A tap hides the icon and opens a dialog that slides in at
 * the bottom. The close button or Back slides the dialog out and brings the icon back. The
 * attribute-set constructor must start the same way as the plain one.
 */
package com.evteria.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SlideAdViewTest {

	@Test
	public void opensTheAdListFromTheIconAndSlidesItOutOnCloseOrBack() throws Exception {
		TestHost.server();
		Activity activity = TestHost.activity();
		final SlideAdView slideAdView = new SlideAdView(activity);
		activity.setContentView(slideAdView);
		// Compares the resource id the icon's drawable was created from.
		assertEquals(2130837504, shadowOf(slideAdView.imageView.getDrawable()).getCreatedFromResId());
		TestHost.waitFor("the ad list", () -> slideAdView.adList != null);

		SlideDialogLayout layout = open(slideAdView);
		// The ListView is looked up by view id 3, so the dialog layout must give its list that id.
		ListView list = layout.findViewById(3);
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 is the second ad; a null convertView makes the adapter build a fresh row.
		SlideListViewItem row = (SlideListViewItem) list.getAdapter().getView(1, null, list);
		assertEquals("游戏", row.getTitleText().getText().toString());
		assertEquals("好玩的游戏", row.getContentText().getText().toString());
		assertNotNull(((BitmapDrawable) row.getIconView().getDrawable()).getBitmap());
		// The close button and Back are each followed by the same closes check.
		layout.buttonImage.performClick();
		closes(slideAdView, layout);

		layout = open(slideAdView);
		layout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		closes(slideAdView, layout);
	}

	@Test
	public void startsFromXmlAsFromCode() throws Exception {
		TestHost.server();
		final SlideAdView slideAdView = new SlideAdView(TestHost.activity(), Robolectric.buildAttributeSet().build());
		assertEquals(2130837504, shadowOf(slideAdView.imageView.getDrawable()).getCreatedFromResId());
		TestHost.waitFor("the ad list", () -> slideAdView.adList != null);
	}

	private SlideDialogLayout open(SlideAdView slideAdView) {
		slideAdView.imageView.performClick();
		// Opening hides the icon until the dialog is closed.
		assertEquals(View.GONE, slideAdView.imageView.getVisibility());
		SlideDialogBuilder dialog = TestHost.shownDialog(SlideDialogBuilder.class);
		assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
		SlideDialogLayout layout = (SlideDialogLayout) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(layout.getAnimation() instanceof TranslateAnimation);
		return layout;
	}

	private void closes(SlideAdView slideAdView, SlideDialogLayout layout) {
		SlideDialogBuilder dialog = TestHost.shownDialog(SlideDialogBuilder.class);
		// Only the exit slide sets fill-after, so this tells it apart from the in slide. 1500 ms
		// is the exit slide's duration, after which the dialog must be gone and the icon visible
		// again.
		assertTrue(layout.getAnimation().getFillAfter());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertFalse(dialog.isShowing());
		assertEquals(View.VISIBLE, slideAdView.imageView.getVisibility());
	}
}
