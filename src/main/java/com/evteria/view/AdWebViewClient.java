/*
 * Intercepts WebView navigation and passes every requested URL to the dialog builder instead of
 * loading it in place. In mode 0 it also posts a click-success message to the given handler each
 * time a page starts loading.
 */
package com.evteria.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdWebViewClient extends  WebViewClient {
    final WebViewDialogBuilder builder;
    /**
     * Only the value 0 makes onPageStarted post the click message; any other value just logs.
     */
    private final int mode;
    private final Handler handler;

    AdWebViewClient(WebViewDialogBuilder builder,int mode,Handler handler){
        this.builder=builder;
        this.mode=mode;
        this.handler=handler;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        builder.getURL(url);
        // Returning true stops the WebView from loading the URL itself, so builder.getURL is the
        // only thing that receives it.
        return true;
    }


    /**
     * 在mode为0时，每次开始加载页面都向handler发送一条点击成功的消息
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.d("WebView", "onPageStarted");

        if(mode==0){
            // The handler can recognise this message by what 10 and the bundle entry
            // webclick=success.
            Message msg=handler.obtainMessage(10);
            msg.what=10;
            Bundle bundle=new Bundle();
            bundle.putString("webclick","success");
            msg.setData(bundle);
            handler.sendMessage(msg);
        }

        super.onPageStarted(view, url, favicon);
    }
}
