/*
 * Binds PlayAudioScanActivity's four view fields to views found by id in a source view, and unbind
 * clears them again.
 */
package cn.lanrinix.kx.qrcode.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

public class PlayAudioScanActivity_ViewBinding implements Unbinder {
    private PlayAudioScanActivity target;

    public PlayAudioScanActivity_ViewBinding(PlayAudioScanActivity target, View source) {
        this.target = target;

        // The quoted field name goes into the error reported when the id is missing or has another
        // type.
        target.tvAudioTime = Utils.findRequiredViewAsType(source, R.id.tv_audio_time, "field 'tvAudioTime'", Chronometer.class);
        target.sbPlay = Utils.findRequiredViewAsType(source, R.id.sb_play, "field 'sbPlay'", SeekBar.class);
        target.tvTotalLength = Utils.findRequiredViewAsType(source, R.id.tv_total_length, "field 'tvTotalLength'", TextView.class);
        target.cbPlay = Utils.findRequiredViewAsType(source, R.id.cb_play, "field 'cbPlay'", CheckBox.class);
    }

    @Override
    public void unbind() {
        PlayAudioScanActivity target = this.target;
        // A second unbind throws, because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The nulled sbPlay is what the activity's onError and onCompletion checks test for.
        target.tvAudioTime = null;
        target.sbPlay = null;
        target.tvTotalLength = null;
        target.cbPlay = null;
    }
}
