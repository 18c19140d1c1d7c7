/*
 * Shows one legal page in a WebView, picked by the "type" extra from newIntent: 1 the usage
 * agreement, 3 the children's privacy policy, any other value the privacy policy. Each page URL is
 * the user_agreement string resource with a file name appended, and a matching title goes into the
 * header.
 */
package cn.lanrinix.kx.user.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.kx.user.R;

public class UserAgreementActivity extends BaseFragmentActivity implements ITitleHead {

    WebSettings webSettings;
    private HeadSetting headSetting = new HeadSetting();
    /**
     * Defaults to 1, so a missing extra opens the usage agreement.
     */
    private int agreementType = 1;

    public static Intent newIntent(Context context,int type) {
        Intent intent = new Intent(context, UserAgreementActivity.class);
        intent.putExtra("type",type);
        return intent;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_user_agreement);
        WebView webView = findViewById(R.id.webview);

        webSettings = webView.getSettings();
        // 更具内容设置大小
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        String url = getResources().getString(R.string.user_agreement);

        Intent intent = getIntent();
        if(intent!=null){
            agreementType = intent.getIntExtra("type",1);
        }

        // Example: type 2 matches neither branch and loads privacy.html.
        if(agreementType==1){
            showTitleHeadFragment("星禾使用协议",this);
            webView.loadUrl(url+"contract.html");
        }else  if(agreementType==3){
            showTitleHeadFragment("星禾儿童隐私权政策",this);
            webView.loadUrl(url+"privacy_child.html");
        }else {
            showTitleHeadFragment("星禾隐私权政策",this);
            webView.loadUrl(url+"privacy.html");
        }

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling on any certificate error leaves the page unloaded instead of
                // proceeding.
                handler.cancel();
            }
            /**
             * 防止加载网页时调起系统浏览器
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url2) {
                // Loading the link here and returning true keeps every navigation, including links
                // to other sites, inside this WebView.
                view.loadUrl(url2);
                return true;
            }
        });
    }

    @Override
    public HeadSetting getHeadSetting() {
        // The same HeadSetting instance is reused; each call only sets the back icon on it.
        headSetting.setLeftImageRes(R.mipmap.ic_back);
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {

    }
}
