/*
 * Displays the URL given by newIntent in a WebView under the given title. When an advert code is
 * passed, it reports the view once through LoginApi along with the current user's getOcYhbm value.
 * onInitLayout reads the extras and finds the WebView; applyStatusBarIfEnabled then configures and
 * loads it, so it needs onInitLayout to have run first.
 */
package cn.lanrinix.kx.user.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.user.R;

import user.service.LoginApi;

public class WebActivity extends BaseFragmentActivity implements ITitleHead {

    /**
     * Handed to LoginApi together with the statistics call.
     */
    private Handler handler = new WeakHandler(this);
    private WebView webView;
    private String url;

    public static Intent newIntent(Context context, String url, String title, String adBm) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("adBm", adBm);
        return intent;
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // webView and url must already be set by onInitLayout, or this line throws on null.
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);

        //更具内容设置大小
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of showing the page.
                handler.cancel();
            }
        });

        webView.loadUrl(url);

    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_user_agreement);
        webView = findViewById(R.id.webview);
        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        String adBm = getIntent().getStringExtra("adBm");
        showTitleHeadFragment(title, this);
        // An empty or absent adBm skips the statistics call, so plain links are not reported.
        if (!TextUtils.isEmpty(adBm)) {
            new LoginApi(this, handler).queryGgydyStatistics(adBm, new UserInfoHelper().getCurrentUser().getOcYhbm());
        }
    }


    @Override
    public HeadSetting getHeadSetting() {
        // Builds a fresh HeadSetting on each call, carrying only the back icon.
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.mipmap.ic_back);
        return headSetting;
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {

    }
}
