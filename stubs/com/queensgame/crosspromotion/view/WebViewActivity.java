// Stand-in for the cross-promotion SDK's web page activity (started by unnamed.PromoManager for
// "web" promos). It shows the page named by the "url" extra in a full-screen WebView; it has none
// of the SDK's own page chrome or tracking.
package com.queensgame.crosspromotion.view;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
