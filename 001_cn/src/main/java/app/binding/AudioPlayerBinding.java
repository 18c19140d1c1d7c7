/*
 * Wraps one inflated audio-control layout: inflate builds the hierarchy and hands its root to
 * bind, which finds four required children by id and keeps them in final fields, or throws if one
 * is absent. The fields hold the live views, so changes made through them show on screen.
 */
package app.binding;

import cn.lanrinix.kx.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class AudioPlayerBinding {
  private final LinearLayout rootView;

  public final CheckBox checkBox;

  public final SeekBar seekBar;

  public final Chronometer chronometer;

  public final TextView textView;

  private AudioPlayerBinding(LinearLayout rootView, CheckBox checkBox, SeekBar seekBar,
      Chronometer chronometer, TextView textView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.seekBar = seekBar;
    this.chronometer = chronometer;
    this.textView = textView;
  }

  public static AudioPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attachToParent false still lets the inflater build layout
    // params from parent, while this method adds the view itself; parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.view_play_audio_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AudioPlayerBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so with both sb_play and
    // tv_total_length absent the message names sb_play.
    missingId: {
      id = R.id.check_box_00f7;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.sb_play;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_audio_time;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.tv_total_length;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast comes after all four lookups, so a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new AudioPlayerBinding((LinearLayout) rootView, checkBox, seekBar, chronometer,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
