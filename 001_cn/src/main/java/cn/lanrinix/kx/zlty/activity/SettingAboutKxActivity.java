/*
 * Builds the About screen. Its four text rows open the user agreement, the privacy policy, the
 * third-party agreement page, or the public ICP filing site in an external viewer.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.kx.user.activity.UserAgreementActivity;

public class SettingAboutKxActivity extends BaseFragmentActivity {

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_setting_about_kx);
        showOnlyBackTitle("关于我们");

        TextView userAgreement = findViewById(R.id.tv_user_agreement);
        TextView userPrivacy = findViewById(R.id.tv_user_privacy);
        TextView userIcpRecord = findViewById(R.id.tv_user_icp_record);
        TextView userThirdAgreement = findViewById(R.id.tv_user_third_agreement);

        userAgreement.setOnClickListener(this::openUserAgreement);
        userPrivacy.setOnClickListener(this::openPrivacyPolicy);
        userThirdAgreement.setOnClickListener(this::openThirdAgreement);
        userIcpRecord.setOnClickListener(this::openIcpRecord);
    }

    /**
     * This method and openPrivacyPolicy pass the page kind as the "type" extra: 1 for the
     * agreement, 2 for privacy. The third-party page uses type 3 through newIntent.
     */
    private void openUserAgreement(View view) {
        Intent Intent = new Intent(this, UserAgreementActivity.class);
        Intent.putExtra("type", 1);
        startActivity(Intent);
    }

    private void openPrivacyPolicy(View view) {
        Intent Intent = new Intent(this, UserAgreementActivity.class);
        Intent.putExtra("type", 2);
        startActivity(Intent);
    }

    private void openThirdAgreement(View view) {
        startActivity(UserAgreementActivity.newIntent(this, 3));
    }

    /**
     * ACTION_VIEW with a web address lets the system choose an installed app to open it, outside
     * this app.
     */
    private void openIcpRecord(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse("https://beian.miit.gov.cn");
        intent.setData(content_url);
        startActivity(intent);
    }
}
