/*
 * Watches WebView load progress, logs each value, and closes the shared static loading dialog once
 * a page has loaded at least 40 percent.
 */
package com.evteria.view;

import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AdWebChromeClient extends WebChromeClient {
    final WebViewDialogBuilder builder;

    AdWebChromeClient(WebViewDialogBuilder builder){
        this.builder=builder;
    }

    public void onProgressChanged(WebView view, int progress) {
        Log.e("WEB", Integer.toString(progress));
        // This branch runs for every progress report at or above 40, so dismiss can be called
        // several times for one page.
        if (progress >= 40) {
            WebViewDialogBuilder.loadingDialog.dismiss();
        }
    }
}
