/*
 * Handles a click on a download ad. It plays a slide animation on the ad layout, shows a
 * download-starting toast, starts a DownloadThread for the ad's website URL and reports the click.
 */
package com.evteria.view;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.evteria.animation.SlideAnimation;
import com.evteria.entity.AdRequest;
import com.evteria.sundry.DownloadThread;

class DownloadClickListener implements OnClickListener {

	final AdView adView;

	DownloadClickListener(AdView adView) {
		this.adView = adView;
	}

	@Override
	public void onClick(View v) {
		// A new slide factory built with (50, 300) replaces whatever factory and animations the
		// view held before.
		adView.animationFactory = new SlideAnimation(50, 300);
		adView.animations = adView.animationFactory.createAnimation();
		adView.adLayout.startAnimation(adView.animations.outAnimation);
		adView.adLayout.startAnimation(adView.animations.inAnimation);
		Toast.makeText(adView.context, "开始下载请稍后。。",
				Toast.LENGTH_SHORT).show();
		new DownloadThread(AdView.handler, adView.context,
				AdView.responseBean.getWebsite(), "1").start();
		// A non-empty request keyword is reported as a keyword click and an empty one as a plain
		// click; getKeyword must not return null.
		if (!AdRequest.getKeyword().equals("")) {
			AdView.adService.reportKeywordClick();
		} else {
			AdView.adService.reportClick();
		}
	}
}
