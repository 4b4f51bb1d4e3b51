/*
 * Handles messages for an ad view, choosing the action by message code. Code 1 applies a received
 * ad response by picking a layout provider from its type. Code 2 notifies the listener of failure,
 * codes 4 and 5 report a download or an install, code 6 shows an update dialog and code 10 reports
 * a successful click. State is shared through AdView's fields and its static responseBean,
 * adService and handler.
 */
package com.evteria.view;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.evteria.sundry.ResponseBean;
import com.evteria.sundry.UpdateRespones;

import java.io.File;

class AdViewHandler extends Handler {

	final AdView adView;

	AdViewHandler(AdView adView) {
		this.adView = adView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Log.i("adsdk", "Handler get 1");
			AdView.responseBean = (ResponseBean) msg.getData().get(
					"responseBean");
			if (AdView.responseBean != null) {
				switch (AdView.responseBean.getType()) {
				// Any other type keeps the current layoutFactory, but chooseAnimation still runs.
				case 1:
					adView.layoutFactory = new LogoMessageLayoutProvider();
					adView.initLayout();
					break;
				case 2:
					adView.layoutFactory = new OnlyPicLayoutProvider();
					adView.initLayout();
					break;
				case 3:
					adView.layoutFactory = new OnlyMessageLayoutProvider();
					adView.initLayout();
					break;
				case 5:
					adView.requestAd();
					adView.layoutFactory = new ImageDownloadLayoutProvider();
					adView.initLayout();
					break;
				default:
					break;
				}
				adView.chooseAnimation();
			}
			break;
		case 2:
			if (adView.adListener != null) {
				adView.adListener.onFailedToReceiveAd();
			}
			adView.adLayout = null;
			break;
		case 3:
			break;
		case 4:
			String packageNameStr = msg.getData().getString("packageNameStr");
			String source = msg.getData().getString("source");
			String filePath = msg.getData().getString("filePath");
			if (!packageNameStr.equals("")) {
				AdView.adService.reportDownload(packageNameStr, source);
			}
			// The source is stored by package name so that a later code-5 message can report it
			// with the install; an empty name is stored too.
			adView.params.put(packageNameStr, source);
			AdView.handler.removeMessages(4);
			File file = new File(filePath);
			adView.installApk(file);
			file = null;
			break;
		case 5:
			String installedPackageName = msg.getData().getString(
					"packageNameStr");
			String sources = "";
			if (!installedPackageName.equals("")) {
				sources = adView.params.get(installedPackageName);
				AdView.adService.reportInstall(installedPackageName, sources);
			}
			// The entry is dropped whether or not an install was reported.
			adView.params.remove(installedPackageName);
			AdView.handler.removeMessages(5);
			break;
		case 6:
			adView.updateResponse = (UpdateRespones) msg.getData().get(
					"updateBean");
			adView.createConfirmDialog();
			adView.updateDialog.show();
			break;
		case 10:
			String clickstatus = msg.getData().getString("webclick");
			if (clickstatus.equals("success")) {
				AdView.adService.reportClick();
			}
			break;
		default:
			Log.i("adsdk", "Handler get others");
			break;
		}
	}
}
