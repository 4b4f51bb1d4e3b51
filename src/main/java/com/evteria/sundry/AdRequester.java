/*
 * Gives the views short names for HttpEngine's requests; each method calls one inherited method.
 * Two of them also change shared static state: setKeyWord changes the keyword in every later
 * AdRequest query, and getUrlParams keeps its result in AdClickRecorder.adParams.
 */
package com.evteria.sundry;

import android.content.Context;

import com.evteria.entity.AdClickRecorder;
import com.evteria.entity.AdRequest;

/**
 * What the views ask of the ad server.
 */
public class AdRequester extends HttpEngine {

	public AdRequester(Context context) {
		super(context);
	}

	public void initialize() {
		requestInit();
	}

	public ResponseBean getResponse() {
		return requestAdDetail();
	}

	public UpdateRespones getUpdateResponse() {
		return requestVersion();
	}

	public void onRequestFailed() {
		resetConfig();
	}

	public void setKeyWord(String keyWord) {
		AdRequest.setKeyword(keyWord);
	}

	public int getInquiry() {
		return requestIntegral();
	}

	public String consume(int integral) {
		return deductIntegral(integral);
	}

	public String getUrlParams() {
		// A config string "a=1", for example, becomes "?a=1".
		AdClickRecorder.adParams = "?" + getConfigInfo();
		return AdClickRecorder.adParams;
	}

	public void reportDownload(String packageName, String source) {
		// The inherited method takes the source first, so the arguments are swapped here.
		reportDown(source, packageName);
	}

	public void reportInstall(String packageName, String source) {
		// super is needed because this class's own reportInstall has the same parameter types and
		// would otherwise call itself.
		super.reportInstall(source, packageName);
	}

	public void reportClick() {
		startClickReport();
	}

	public void reportKeywordClick() {
		startEventReport();
	}
}
