/*
 * Client for the ad server's endpoints. Each call posts requestConfig, an AdRequest built from the
 * context and this engine, through HttpHelper with a numeric type code. JSON replies are parsed
 * into ResponseBean or UpdateRespones objects, and plain replies are returned as raw strings. The
 * fields rawResponse, json, responseBean and updateResponse are shared by every call on one
 * instance. resetConfig replaces requestConfig with a fresh AdRequest, and the retry threads call
 * it before asking again.
 */
package com.evteria.sundry;

import android.content.Context;
import android.util.Log;

import com.evteria.entity.AdRequest;
import com.evteria.util.HttpHelper;
import com.evteria.view.WebViewDialogBuilder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpEngine {
	/**
	 * Package-private so the report threads can post with the engine's current config.
	 */
	AdRequest requestConfig;
	private Context context;
	private final String logTag = "HttpEngine";
	private final String revealUrl = "http://api.service.example/SmartphoneServer/reveal.shtml";
	private final String clickUrl = "http://api.service.example/SmartphoneServer/click.shtml";
	private final String downUrl = "http://api.service.example/SmartphoneServer/down.shtml";
	private final String installUrl = "http://api.service.example/SmartphoneServer/install.shtml";
	public final String mutualListUrl = "http://api.service.example/SmartphoneServer/wall/mutualList.shtml";
	public final String myListUrl = "http://api.service.example/SmartphoneServer/wall/myList.shtml";
	private final String checkUrl = "http://api.service.example/SmartphoneServer/integral/check.shtml";
	private final String deductUrl = "http://api.service.example/SmartphoneServer/integral/deduct.shtml";
	private final String initUrl = "http://api.service.example/SmartphoneServer/init.shtml";
	private final String versionUrl = "http://api.service.example/SmartphoneServer/version.shtml";
	private final String picUrlKey = "picurl";
	private final String messageKey = "message";
	private final String message2Key = "message2";
	private final String integralKey = "integral";
	private final String appAdIdKey = "appAdId";
	private final String timeKey = "time";
	private final String websiteKey = "website";
	private final String typeKey = "type";
	private final String clickEventKey = "clickEvent";
	private final String aidKey = "aid";
	private final String titleKey = "title";
	private final String urlKey = "url";
	private final String desKey = "des";
	private ResponseBean responseBean;
	private UpdateRespones updateResponse;
	private JSONObject json;
	private String rawResponse;
	private String extra="";
	/**
	 * Joined by buildPrefix by index, not in array order.
	 */
	private final static String[] nameParts = { "zhi", "adview", "dian" , "_" ,"3g"};

	public HttpEngine(Context context) {
		this.context = context;
		requestConfig = new AdRequest(this.context, this);
		responseBean = new ResponseBean();
		updateResponse = new UpdateRespones();
	}

	public void resetConfig() {
		requestConfig = new AdRequest(this.context, this);
	}

	/**
	 * Type 2 reveal request; the reply needs both picurl and aid. A missing key or unparsable
	 * reply is logged with the raw text and turns into null. The same responseBean object is
	 * filled on every call, so a bean returned earlier changes along with it.
	 */
	public ResponseBean requestAdBean() {
		try {
			rawResponse = HttpHelper.postRequest(revealUrl,
					2, requestConfig, null);
			json = new JSONObject(rawResponse);
			responseBean.setPicurl(json.getString(picUrlKey));
			responseBean.setPicdata(responseBean.getPicurl());
			responseBean.setAdid(json.getString(aidKey));
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(logTag, "Error in httprequest, error code" + rawResponse);
			return null;
		}
		return responseBean;
	}

	/**
	 * Type 1 reveal request that builds a new bean. picurl, message, time, website, type and
	 * clickEvent are required. message2, appAdId, integral and aid fall back to "" when absent.
	 * time is parsed as a long and type and clickEvent as ints from their string form, so
	 * "type":"3" gives 3. Any missing required key or non-numeric value returns null.
	 */
	public ResponseBean requestAdDetail() {
		try {
			rawResponse = HttpHelper.postRequest(revealUrl,
					1, requestConfig, null);
			json = new JSONObject(rawResponse);
			responseBean = new ResponseBean();
			responseBean.setPicurl(json.getString(picUrlKey));
			responseBean.setPicdata(responseBean.getPicurl());
			responseBean.setMessage(json.getString(messageKey));
			if(json.has(message2Key)) {
				responseBean.setMessage2(json.getString(message2Key));
			} else {
				responseBean.setMessage2("");
			}
			if(json.has(appAdIdKey)) {
				responseBean.setAppAdId(json.getString(appAdIdKey));
			} else {
				responseBean.setAppAdId("");
			}
			if(json.has(integralKey)) {
				responseBean.setIntegral(json.getString(integralKey));
			} else {
				responseBean.setIntegral("");
			}
			responseBean.setTime(Long.parseLong(json.getString(timeKey)));
			responseBean.setWebsite(json.getString(websiteKey));
			responseBean.setType(Integer.parseInt(json.getString(typeKey)));
			responseBean.setClickEvent(Integer.parseInt(json
					.getString(clickEventKey)));
			if(json.has(aidKey)) {
				responseBean.setAdid(json.getString(aidKey));
			} else {
				responseBean.setAdid("");
			}
		} catch (Exception e) {
			Log.e(logTag, "Error in httprequest" + rawResponse);
			return null;
		}

		return responseBean;
	}

	public void startClickReport() {
		new ClickReportThread(this).start();
	}

	public void startEventReport() {
		new EventReportThread(this).start();
	}

	/**
	 * Type 4 reveal request that expects a top-level JSON array. Each element needs picurl,
	 * message, title and website. An empty array gives an empty list. Unlike the single-ad
	 * requests, parse errors are thrown to the caller rather than turned into null.
	 */
	public ArrayList<ResponseBean> requestAdList() throws JSONException {
		ArrayList<ResponseBean> beanList = new ArrayList<ResponseBean>();
		rawResponse = HttpHelper.postRequest(revealUrl,
				4, requestConfig, null);
		JSONArray jsonArray = new JSONArray(rawResponse);
		for (int i = 0; i < jsonArray.length(); i++) {
			responseBean = new ResponseBean();
			responseBean.setPicurl(jsonArray.getJSONObject(i).getString(
					picUrlKey));
			responseBean.setPicdata(responseBean.getPicurl());
			responseBean.setMessage(jsonArray.getJSONObject(i).getString(
					messageKey));
			responseBean.setTitle(jsonArray.getJSONObject(i).getString(titleKey));
			responseBean.setWebsite(jsonArray.getJSONObject(i).getString(
					websiteKey));
			beanList.add(responseBean);
		}

		return beanList;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	/**
	 * Download report, type 2, with an amount of 0; the server's reply is ignored.
	 */
	public void reportDown(String source, String packagename) {
		Log.d("Adid", "send getIntegral  2");
		HttpHelper.postForm(downUrl, 2, requestConfig,
				source, packagename, 0);
	}

	/**
	 * Install report, type 3, sent the same way as reportDown.
	 */
	public void reportInstall(String source, String packagename) {
		Log.d("Adid", "send getIntegral  3");
		HttpHelper.postForm(installUrl, 3,
				requestConfig, source, packagename, 0);
	}

	/**
	 * Type 0 check; a blank reply counts as 0 points, and any other reply must be a bare integer
	 * or parseInt throws.
	 */
	public int requestIntegral() {
		String res = HttpHelper.postForm(checkUrl, 0,
				requestConfig, "", "", 0);
		if (!res.equals("")) {
			return Integer.parseInt(res);
		}

		return 0;
	}

	/**
	 * Type 1 request that sends the amount to deduct and returns the server's raw text.
	 */
	public String deductIntegral(int integral) {
		return HttpHelper.postForm(deductUrl, 1,
				requestConfig, "", "", integral);
	}

	/**
	 * Type 6 request. A reply without "type" returns null; des, url and title are required. The
	 * shared updateResponse is filled and returned.
	 */
	public UpdateRespones requestVersion() {
		rawResponse = HttpHelper.postForm(versionUrl,
				6, requestConfig, "", "", 0);
		try {
			json = new JSONObject(rawResponse);
			for (int i = 0; i < json.length(); i++) {
				if (json.has("type")) {
					updateResponse.setType(Integer.parseInt(json.getString(typeKey)));
				} else {
					return null;
				}
				updateResponse.setDes(json.getString(desKey));
				updateResponse.setUrl(json.getString(urlKey));
				updateResponse.setTitle(json.getString(titleKey));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.d("TAG", "error");
			return null;
		}

		return updateResponse;
	}

	/**
	 * Type 4 form request; the raw reply text is returned unparsed.
	 */
	public String requestInit() {
		return HttpHelper.postForm(initUrl, 4,
				requestConfig, "", "", 0);

	}
	
	public String getConfigInfo() {
		return requestConfig.buildQueryString();
	}
	
	/**
	 * Appends nameParts entries 0, 3 and 2, then entries 4 and 7 of WebViewDialogBuilder.startStr,
	 * and upper-cases the result through HttpHelper.
	 */
	public static String buildPrefix() {
		StringBuffer prefix = new StringBuffer();
		prefix.append(nameParts[0]);
		prefix.append(nameParts[3]);
		prefix.append(nameParts[2]);
		prefix.append(WebViewDialogBuilder.startStr[4]);
		prefix.append(WebViewDialogBuilder.startStr[7]);
		return HttpHelper.upperCase(prefix.toString());
	}
}
