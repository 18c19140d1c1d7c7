/*
 * Privacy settings screen that lists five runtime permissions and shows whether each one is
 * granted. It also links to a policy page per permission and offers an account log-off flow.
 * applyStatusBarIfEnabled reads the statuses through PermissionHelper and writes them with
 * setPermissionStatus. Tapping a permission row opens the system app settings through
 * PermissionManager. Tapping its detail text opens WebActivity on the host url string joined with
 * a relative page path. The log-off text first shows a cancelable confirm dialog that carries a
 * SettingPrivacyAction. startLogoOffVerification, reachable from outside through openLogoOff,
 * opens the verification screen.
 */
package cn.lanrinix.kx.zlty.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.utils.PermissionHelper;
import permissions.PermissionManager;
import cn.lanrinix.kx.user.activity.WebActivity;
import cn.lanrinix.kx.zlty.R;

public class SettingPrivacyActivity extends BaseFragmentActivity {

    /**
     * Set in onInitLayout by ButterKnife.bind and released in onDestroy, so the bound fields below
     * are usable only between those two calls.
     */
    private Unbinder unbinder;

    @BindView(R.id.tv_camera_status)
    TextView tvCameraStatus;
    @BindView(R.id.tv_camera_detail)
    TextView tvCameraDetail;
    @BindView(R.id.tv_contacts_status)
    TextView tvContactsStatus;
    @BindView(R.id.tv_contacts_detail)
    TextView tvContactsDetail;
    @BindView(R.id.tv_storage_status)
    TextView tvStorageStatus;
    @BindView(R.id.tv_storage_detail)
    TextView tvStorageDetail;
    @BindView(R.id.ll_camera)
    LinearLayout llCamera;
    @BindView(R.id.ll_contacts)
    LinearLayout llContacts;
    @BindView(R.id.ll_storage)
    LinearLayout llStorage;
    @BindView(R.id.tv_audio_status)
    TextView tvAudioStatus;
    @BindView(R.id.ll_audio)
    LinearLayout llAudio;
    @BindView(R.id.tv_audio_detail)
    TextView tvAudioDetail;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.tv_location_status)
    TextView tvLocationStatus;
    @BindView(R.id.tv_location_detail)
    TextView tvLocationDetail;
    @BindView(R.id.tv_logoff)
    TextView tvLogoOff;

    /**
     * Set permission status text
     * @param permissionView TextView object to update
     * @param hasPermission whether the permission is granted
     */
    private void setPermissionStatus(TextView permissionView, boolean hasPermission){
        // Only the granted or not-granted label changes; the row stays clickable either way.
        if (hasPermission){
            permissionView.setText(getString(R.string.text_allow));
        }else {
            permissionView.setText(getString(R.string.text_not_allow));
        }
    }

    /**
     * Open detail page for privacy policy
     * @param url Relative url.
     */
    private void openPrivacyPage(String url, String title){
        // The url is plain string joining with no separator added, so the text_host_url string and
        // relative paths such as "privacy/camera.html" must fit together as they are. The last
        // newIntent argument is an empty string.
        startActivity(WebActivity.newIntent(this, getString(R.string.text_host_url) + url
                , title, ""));
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_setting_privacy);
        unbinder = ButterKnife.bind(this);
        showOnlyBackTitle(getString(R.string.text_privacy));
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // Each of the five labels comes from a separate hasPermissions check of one manifest
        // permission. Storage is judged by READ_EXTERNAL_STORAGE alone and location by
        // ACCESS_FINE_LOCATION alone.
        setPermissionStatus(tvCameraStatus, PermissionHelper.INSTANCE.hasPermissions( this, Manifest.permission.CAMERA));
        setPermissionStatus(tvContactsStatus, PermissionHelper.INSTANCE.hasPermissions( this, Manifest.permission.READ_CONTACTS));
        setPermissionStatus(tvStorageStatus, PermissionHelper.INSTANCE.hasPermissions( this, Manifest.permission.READ_EXTERNAL_STORAGE));
        setPermissionStatus(tvAudioStatus, PermissionHelper.INSTANCE.hasPermissions( this, Manifest.permission.RECORD_AUDIO));
        setPermissionStatus(tvLocationStatus, PermissionHelper.INSTANCE.hasPermissions( this, Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Each whole row leads to the app's system settings, where the user changes the grant. The
        // detail texts inside the rows have their own listeners, which open the policy pages
        // instead.
        llCamera.setOnClickListener(v -> onCameraClick(v));
        llContacts.setOnClickListener(v -> onContactsClick(v));
        llStorage.setOnClickListener(v -> onStorageClick(v));
        llAudio.setOnClickListener(v -> onAudioClick(v));
        llLocation.setOnClickListener(v -> onLocationClick(v));
        tvCameraDetail.setOnClickListener(v -> onCameraDetailClick(v));
        tvContactsDetail.setOnClickListener(v -> onContactsDetailClick(v));
        tvStorageDetail.setOnClickListener(v -> onStorageDetailClick(v));
        tvAudioDetail.setOnClickListener(v -> onAudioDetailClick(v));
        tvLocationDetail.setOnClickListener(v -> onLocationDetailClick(v));
        tvLogoOff.setOnClickListener(v -> onLogoOffClick(v));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbind view use ButterKnife
        unbinder.unbind();
    }

    /**
     * Static entry point that lets code holding an instance start the verification screen, since
     * startLogoOffVerification is private.
     */
    public static void openLogoOff(SettingPrivacyActivity context){
        context.startLogoOffVerification();
    }

    private void onCameraClick(View v){
        openAppPermissionSettings();
    }

    private void onContactsClick(View v){
        openAppPermissionSettings();
    }

    private void onLogoOffClick(View v){
        // Nothing starts here directly; the dialog's action object receives this activity and
        // handles what follows confirmation.
        showCancelableConfirmDialog(getString(R.string.logoff_account_notification),
                new SettingPrivacyAction(this));
    }

    private void onStorageClick(View v){
        openAppPermissionSettings();
    }

    private void onAudioClick(View v){
        openAppPermissionSettings();
    }

    private void onLocationClick(View v){
        openAppPermissionSettings();
    }

    private void onCameraDetailClick(View v){
        openPrivacyPage("privacy/camera.html", getString(R.string.title_camera_privacy));
    }

    private void onContactsDetailClick(View v){
        openPrivacyPage("privacy/contact.html", getString(R.string.title_contact_privacy));
    }

    private void onStorageDetailClick(View v){
        openPrivacyPage("privacy/storage.html", getString(R.string.title_storage_privacy));
    }

    private void onAudioDetailClick(View v){
        // The path keeps its capital M and is joined to the host string exactly as written.
        openPrivacyPage("privacy/Microphone.html", getString(R.string.title_audio_privacy));
    }

    private void onLocationDetailClick(View v){
        openPrivacyPage("privacy/location.html", getString(R.string.title_location_privacy));
    }

    /**
     * Shared target of all five permission-row clicks.
     */
    private void openAppPermissionSettings(){
        PermissionManager.openSettings(this);
    }

    private void startLogoOffVerification(){
        Intent intent = new Intent(this, SettingLogoOffVerificationActivity.class);
        startActivity(intent);
    }
}
