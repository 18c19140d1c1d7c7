/*
 * Shows a three-button dialog of download options for one class. One button opens the download
 * setting screen with the class info, another opens the download choice screen with the channel
 * code, and the third just closes the dialog. The dialog is built lazily in show() and reused on
 * later calls. Each button dismisses the dialog after starting its screen.
 */
package cn.lanrinix.kx.mychannel.utils;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.kx.mychannel.activity.ChannelDownloadChoiceActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelDownloadSettingActivity;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;

import app.dialog.SimpleDialog;

public class ChannelDownloadDialog {

    private Context context;

    private SimpleDialog dialog;

    private String channelCode;

    private ByjSkxxRes classInfo;

    /**
     * zygl is stored as the channel code, and only the choice screen receives it. classInfo must
     * be non-null before either button is tapped, since both screens read its getOcByjslbm().
     */
    public ChannelDownloadDialog(Context context, ByjSkxxRes classInfo, String zygl) {
        this.context = context;
        this.classInfo = classInfo;
        this.channelCode = zygl;
    }

    private void buildDialog() {
        dialog = new SimpleDialog(context, R.layout.dialog_kx_download_setting);
        TextView btnSetting = dialog.findViewById(R.id.tv_setting);
        TextView btnChoice = dialog.findViewById(R.id.tv_editor);
        TextView btnCancel = dialog.findViewById(R.id.tv_cancel);
        // ActionClickListener wraps only the two buttons that start screens; cancel gets a plain
        // method reference.
        btnSetting.setOnClickListener(new ActionClickListener(this::onSettingClicked));
        btnChoice.setOnClickListener(new ActionClickListener(this::onChoiceClicked));
        btnCancel.setOnClickListener(this::onCancelClicked);
    }

    private void onSettingClicked(View view) {
        openSettingActivity();
        dialog.dismiss();
    }

    private void onChoiceClicked(View view) {
        openChoiceActivity();
        dialog.dismiss();
    }

    /**
     * The first call only builds the dialog and wires its buttons; later calls re-show the same
     * instance, so listeners are attached once.
     */
    public void show() {
        if (dialog == null) {
            buildDialog();
        } else {
            dialog.show();
        }
    }

    private void onCancelClicked(View view) {
        dialog.dismiss();
    }

    private void openSettingActivity() {
        context.startActivity(ChannelDownloadSettingActivity.createSkxxIntent(context, classInfo.getOcByjslbm(), classInfo));
    }

    private void openChoiceActivity() {
        context.startActivity(ChannelDownloadChoiceActivity.newIntent(context, classInfo.getOcByjslbm(), channelCode));
    }
}
