/*
 * Builds the page in code as a vertical layout: a padded title from the FILE_NAME extra sits above
 * a WebView that loads the FILE_PATH extra.
 */
package com.gardavik.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the page at "FILE_PATH" under the title "FILE_NAME".
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("FILE_NAME"));
        title.setTextSize(20);
        title.setPadding(32, 32, 32, 32);
        page.addView(title);
        WebView webView = new WebView(this);
        // links on the page open here, not in another app
        webView.setWebViewClient(new WebViewClient());
        // Zero height with weight 1 makes the WebView fill the height the title leaves.
        page.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(page);
        webView.loadUrl(getIntent().getStringExtra("FILE_PATH"));
    }
}
