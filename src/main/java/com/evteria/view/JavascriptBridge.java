/*
 * Holds the WebView dialog builder for exchange between JavaScript and Java; it defines no
 * methods.
 */
package com.evteria.view;

/**
 * js和java交互的桥梁
 */
class JavascriptBridge {
    final WebViewDialogBuilder builder;

    JavascriptBridge(WebViewDialogBuilder builder){
        this.builder=builder;
    }

}
