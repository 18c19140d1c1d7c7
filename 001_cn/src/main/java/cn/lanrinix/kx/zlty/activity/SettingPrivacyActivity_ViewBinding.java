/*
 * Binds the sixteen view fields of SettingPrivacyActivity from a source view and nulls them on
 * unbind. Each findRequiredViewAsType lookup throws if the id is missing from the layout or the
 * view is not of the requested class. A layout change that drops or retypes one of these ids
 * therefore fails at bind time rather than later, when the field is first used.
 */
package cn.lanrinix.kx.zlty.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.zlty.R;

public class SettingPrivacyActivity_ViewBinding implements Unbinder {
  private SettingPrivacyActivity target;

  /**
   * Keeps the target so that unbind can reach it. Lookups run in the order written, and the first
   * failing one aborts the rest.
   */
  public SettingPrivacyActivity_ViewBinding(SettingPrivacyActivity target, View source) {
    this.target = target;

    // The quoted field description is used only to build the error message when this lookup fails.
    target.tvCameraStatus = Utils.findRequiredViewAsType(source, R.id.tv_camera_status, "field 'tvCameraStatus'", TextView.class);
    target.tvCameraDetail = Utils.findRequiredViewAsType(source, R.id.tv_camera_detail, "field 'tvCameraDetail'", TextView.class);
    target.tvContactsStatus = Utils.findRequiredViewAsType(source, R.id.tv_contacts_status, "field 'tvContactsStatus'", TextView.class);
    target.tvContactsDetail = Utils.findRequiredViewAsType(source, R.id.tv_contacts_detail, "field 'tvContactsDetail'", TextView.class);
    target.tvStorageStatus = Utils.findRequiredViewAsType(source, R.id.tv_storage_status, "field 'tvStorageStatus'", TextView.class);
    target.tvStorageDetail = Utils.findRequiredViewAsType(source, R.id.tv_storage_detail, "field 'tvStorageDetail'", TextView.class);
    target.llCamera = Utils.findRequiredViewAsType(source, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
    target.llContacts = Utils.findRequiredViewAsType(source, R.id.ll_contacts, "field 'llContacts'", LinearLayout.class);
    target.llStorage = Utils.findRequiredViewAsType(source, R.id.ll_storage, "field 'llStorage'", LinearLayout.class);
    target.tvAudioStatus = Utils.findRequiredViewAsType(source, R.id.tv_audio_status, "field 'tvAudioStatus'", TextView.class);
    target.llAudio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'llAudio'", LinearLayout.class);
    target.tvAudioDetail = Utils.findRequiredViewAsType(source, R.id.tv_audio_detail, "field 'tvAudioDetail'", TextView.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.tvLocationStatus = Utils.findRequiredViewAsType(source, R.id.tv_location_status, "field 'tvLocationStatus'", TextView.class);
    target.tvLocationDetail = Utils.findRequiredViewAsType(source, R.id.tv_location_detail, "field 'tvLocationDetail'", TextView.class);
    target.tvLogoOff = Utils.findRequiredViewAsType(source, R.id.tv_logoff, "field 'tvLogoOff'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingPrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind hits the check above and throws
    // instead of running twice.
    this.target = null;

    // After this, code in the activity that touches these fields, such as the status updates in
    // applyStatusBarIfEnabled, would get null.
    target.tvCameraStatus = null;
    target.tvCameraDetail = null;
    target.tvContactsStatus = null;
    target.tvContactsDetail = null;
    target.tvStorageStatus = null;
    target.tvStorageDetail = null;
    target.llCamera = null;
    target.llContacts = null;
    target.llStorage = null;
    target.tvAudioStatus = null;
    target.llAudio = null;
    target.tvAudioDetail = null;
    target.llLocation = null;
    target.tvLocationStatus = null;
    target.tvLocationDetail = null;
    target.tvLogoOff = null;
  }
}
