/*
 * Binds seven child views of an already inflated profile header: an avatar, an icon and five text
 * views. Only bind is offered, with no inflate or getRoot, so the caller inflates or finds the
 * header root and passes it in. bind resolves ids in field order and throws, naming the first
 * absent one. On success the root is cast to LinearLayout and kept in a private field.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.R;

import cn.lanrinix.common.widget.alpha.AlphaImageview;

public final class ProfileHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlphaImageview avatarView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView fansText;

  @NonNull
  public final TextView bioText;

  /**
   * Private; the only way to an instance is bind, after all seven lookups have returned non-null
   * views.
   */
  private ProfileHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AlphaImageview avatarView, @NonNull ImageView iconView, @NonNull TextView nameText,
      @NonNull TextView levelText, @NonNull TextView followText, @NonNull TextView fansText,
      @NonNull TextView bioText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.iconView = iconView;
    this.nameText = nameText;
    this.levelText = levelText;
    this.followText = followText;
    this.fansText = fansText;
    this.bioText = bioText;
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // avatarView must be an AlphaImageview: the generic lookup result is cast on this
      // assignment, so a view of another class under this id fails with ClassCastException rather
      // than the missing-view message.
      id = R.id.avatarView;
      AlphaImageview avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.levelText;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.followText;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.fansText;
      TextView fansText = ViewBindings.findChildViewById(rootView, id);
      if (fansText == null) {
        break missingId;
      }

      id = R.id.bioText;
      TextView bioText = ViewBindings.findChildViewById(rootView, id);
      if (bioText == null) {
        break missingId;
      }

      return new ProfileHeaderBinding((LinearLayout) rootView, avatarView, iconView, nameText,
          levelText, followText, fansText, bioText);
    }
    // Example: with avatarView through levelText found but followText missing, id is left at
    // R.id.followText, so the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
