package com.evteria.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evteria.entity.AdClickRecorder;
import com.evteria.sundry.DownloadThread;

public class WebViewDialogBuilder extends AlertDialog {

	private RelativeLayout.LayoutParams layoutParams;
	private WebView webView;
	
	private Context context;
	private Handler handler;
	
	private String downloadUrl;
	private int mode = 0;
	private String currentUrl = "";
	
	/**
	 * Static, so each new dialog replaces the previous loading dialog.
	 */
	static ProgressDialog loadingDialog;
	
	public static final String[] startStr = new String[] { 
		"load:", "detail:", "download:", ";", "&", "source=", "http://", "ewin"
	};
	
	public WebViewDialogBuilder(Context context, Handler handler, 
			String url, int width, int height, int mode) {
		super(context);
		this.context = context;
		this.handler = handler;
		this.mode = mode;
		
		initWebView();
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		webView.setWebViewClient(new AdWebViewClient(this, mode, handler));
		webView.setWebChromeClient(new AdWebChromeClient(this));
		
		// show() runs first so the AlertDialog's own layout is installed before setContentView
		// replaces it with the WebView.
		this.show();
		
		// For a 480x800 window this gives 490x810.
		getWindow().setLayout(width + 10, height + 10);
		getWindow().setContentView(webView, layoutParams);
		
		loadingDialog = ProgressDialog.show(context, null, 
				"加载中，请稍候....", true, true);
		
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		// Mode 0 loads the URL as given. Mode 2 appends "&source=2".
		if (mode > 0) {
			url += buildUrlParams(mode);
		}
		
		this.currentUrl = url;
		webView.loadUrl(url);
	}
	
	public void startDownload(String url) {
		Toast.makeText(context, "开始下载，请稍后。。", Toast.LENGTH_SHORT).show();
		// The mode is passed to the download as a string.
		new DownloadThread(handler, context, url, mode + "").start();
	}
	
	 public void getURL(String url) {
		String server_url = "";
		// Every mode uses the same server base.
		switch (mode) {
		case 1:
		case 2:
		case 3:
		default:
			server_url = "http://ads.example/SmartphoneServer/";
			break;
		}
		
		if (url.startsWith(startStr[0])) {
			// Strips the prefix and the last character. For example, "load:ad/x.shtml?id=5;"
			// becomes "ad/x.shtml?id=5", followed by "&", the click parameters without "?", and
			// "&source=<mode>".
			server_url += (url.substring(startStr[0].length(), url.length() - 1)
					+ "&" + AdClickRecorder.adParams.replace("?", "") + buildUrlParams(mode));
			webView.loadUrl(server_url);
			currentUrl = server_url;
		} else if (url.startsWith(startStr[2])) {
			// The same stripping as above: the prefix and the final character are removed before
			// the download starts.
			downloadUrl = url.substring(startStr[2].length(), url.length()-1);
			startDownload(downloadUrl);
		} else if (url.startsWith(startStr[6])) {
			webView.loadUrl(url);
			currentUrl = url;
		} else {
			String pageUrl = url + buildUrlParams(mode);
			webView.loadUrl(pageUrl);
			currentUrl = pageUrl;
		}
		
	}
	 /**
	  * create request params
	  * @param mode
	  * @return
	  */
	 private String buildUrlParams(int mode) {
		 String params = "";
		 // For mode 3 this returns "&source=3".
		 params += startStr[4] + startStr[5] + mode;
		 return params;
	 }
	 
	 public void initWebView() {
		 webView = new WebView(context);
		 webView.getSettings().setJavaScriptEnabled(true);
		 // Exposes the bridge to page scripts under the fixed name "zhidian".
		 webView.addJavascriptInterface(new JavascriptBridge(this), "zhidian");
		 webView.setHorizontalScrollBarEnabled(false);
		 webView.setVerticalScrollBarEnabled(false);
	 }
	 
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // Back steps through the page history first; the dialog handles it only when there is
		 // none.
		 if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			 webView.goBack();
			 return true;
		 } else {
			 return super.onKeyDown(keyCode, event);
		 }
	 }
	 
	 public void reload(int width, int height) {
		 // Does nothing until a page has loaded. It sets the exact size given, without the extra
		 // 10 px added at construction.
		 if (!currentUrl.equals("")) {
			 getWindow().setLayout(width, height);
			 webView.loadUrl(currentUrl);
		 }
	 }
}
