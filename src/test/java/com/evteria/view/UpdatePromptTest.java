/*
 * Checks the update prompt. Once the banner starts, it must ask the version page with version 1.0
 * and show a dialog with the new-version title, message and no button. Tapping yes must request
 * the download and close the dialog.
 */
package com.evteria.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {

	@Test
	public void offersTheUpdateAfterTheFirstAdAndDownloadsItOnYes() throws Exception {
		TestHost.server();
		final TestHost.Banner banner = new TestHost.Banner(TestHost.activity());
		TestHost.waitFor("the update", () -> banner.adView.updateDialog != null);
		AlertDialog dialog = banner.adView.updateDialog;
		assertEquals("1.0", TestHost.request("version.shtml", 1).get("version"));
		assertEquals("新版本", shadowOf(dialog).getTitle());
		assertEquals("有新版本可以下载，是否更新？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		assertEquals("否", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		// The positive button has to send the download request and dismiss the dialog.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("com.example.demoapp", TestHost.request("down.shtml", 1).get("packagename"));
		assertFalse(dialog.isShowing());
	}
}
