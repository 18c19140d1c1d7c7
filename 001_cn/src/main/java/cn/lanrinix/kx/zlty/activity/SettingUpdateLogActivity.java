/*
 * Shows the update log page in a WebView. The host url string plus "log_a.html" is loaded with
 * zoom, wide viewport, overview mode and the largest text size, and onDestroy tears the WebView
 * down.
 */
package cn.lanrinix.kx.zlty.activity;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.kx.zlty.R;

@SuppressLint("SetJavaScriptEnabled")
public class SettingUpdateLogActivity extends BaseFragmentActivity {

	private WebView webView;
	/**
	 * Taken from the WebView in onInitLayout so that applyStatusBarIfEnabled can configure it.
	 */
	private WebSettings webSettings;

	@Override
	protected void onInitLayout() {
		super.onInitLayout();
		setContentView(R.layout.activity_setting_update_log);
		showOnlyBackTitle(getString(R.string.title_update_log));
		
		webView = findViewById(R.id.webview);
		webSettings = webView.getSettings();
	}

	@Override
	protected void applyStatusBarIfEnabled() {
		super.applyStatusBarIfEnabled();
		
		webSettings.setSupportZoom(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setTextSize(WebSettings.TextSize.LARGEST);
		
		String baseUrl = getResources().getString(R.string.text_host_url);
		webView.loadUrl(baseUrl + "log_a.html");
		// The client is set after loadUrl is called; any SSL certificate error cancels the page
		// load instead of showing the page.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error){
				// Do not load pages with an invalid certificate
				handler.cancel();
			}
		});

		// JavaScript is switched on after the load request and the client have been set.
		webSettings.setJavaScriptEnabled(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null){
			// The WebView is detached from its parent before it is destroyed. destroy runs inside
			// try/catch, so a failure there is only printed and does not break onDestroy.
			ViewParent parent = webView.getParent();
			if (parent != null){
				((ViewGroup)parent).removeView(webView);
			}
			webView.stopLoading();
			webView.getSettings().setJavaScriptEnabled(false);
			webView.clearHistory();
			webView.clearView();
			webView.removeAllViews();
			try{
				webView.destroy();
			}catch (Throwable e){
				e.printStackTrace();
			}
		}
	}
}
