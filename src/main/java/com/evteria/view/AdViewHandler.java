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
				case 1:
					adView.adLayoutFactory = new LogoMessageLayoutProvider();
					adView.initLayout();
					break;
				case 2:
					adView.adLayoutFactory = new OnlyPicLayoutProvider();
					adView.initLayout();
					break;
				case 3:
					adView.adLayoutFactory = new OnlyMessageLayoutProvider();
					adView.initLayout();
					break;
				case 5:
					adView.recycleLayout();
					adView.adLayoutFactory = new ImageDownloadLayoutProvider();
					adView.initLayout();
					break;
				default:
					break;
				}
				adView.updateAnimation();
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
				AdView.adDataManager.reportDownload(packageNameStr, source);
			}
			adView.paramMap.put(packageNameStr, source);
			AdView.handler.removeMessages(4);
			File file = new File(filePath);
			adView.installApk(file);
			file = null;
			break;
		case 5:
			String uninstallpackname = msg.getData().getString(
					"packageNameStr");
			String sources = "";
			if (!uninstallpackname.equals("")) {
				sources = adView.paramMap.get(uninstallpackname);
				AdView.adDataManager.reportInstall(uninstallpackname, sources);
			}
			adView.paramMap.remove(uninstallpackname);
			AdView.handler.removeMessages(5);
			break;
		case 6:
			adView.updateResponse = (UpdateRespones) msg.getData().get(
					"updateBean");
			adView.createUpdateDialog();
			adView.updateDialog.show();
			break;
		case 10:
			String clickstatus = msg.getData().getString("webclick");
			if (clickstatus.equals("success")) {
				AdView.adDataManager.reportClick();
			}
			break;
		default:
			Log.i("adsdk", "Handler get others");
			break;
		}
	}
}
