/*
 * Binds an already inflated card view to typed fields; this class has only bind, so the caller
 * inflates the view and passes it in. bind checks thirteen child ids in a fixed order. It throws
 * with the resource name of the first one absent, and otherwise hands the found views to the
 * private constructor. The root itself is stored twice, as rootView and as contentLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.common.widget.alpha.AlphaImageview;
import cn.lanrinix.common.widget.alpha.AlphaRelativeLayout;
import cn.lanrinix.kx.R;

import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding {
  /**
   * Has no getter in this class; the same object is also exposed through the public contentLayout
   * field.
   */
  private final LinearLayout rootView;

  public final ImageView iconImage;

  public final AlphaImageview alphaIcon;

  public final AlphaRelativeLayout alphaPanel;

  /**
   * Not found by id: bind fills it with the root view itself, cast to LinearLayout.
   */
  public final LinearLayout contentLayout;

  public final LinearLayout footerLayout;

  public final TextView labelFirst;

  public final TextView labelSecond;

  public final TextView labelThird;

  public final TextView labelFourth;

  public final TextView labelFifth;

  public final TextView labelSixth;

  public final TextView labelSeventh;

  public final TextView labelEighth;

  public final TextView labelNinth;

  /**
   * Called only from bind, after each of the thirteen lookups has returned a view.
   */
  private ItemCardBinding(LinearLayout rootView, ImageView iconImage, AlphaImageview alphaIcon,
      AlphaRelativeLayout alphaPanel, LinearLayout contentLayout, LinearLayout footerLayout,
      TextView labelFirst, TextView labelSecond, TextView labelThird, TextView labelFourth,
      TextView labelFifth, TextView labelSixth, TextView labelSeventh, TextView labelEighth,
      TextView labelNinth) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.alphaIcon = alphaIcon;
    this.alphaPanel = alphaPanel;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.labelFourth = labelFourth;
    this.labelFifth = labelFifth;
    this.labelSixth = labelSixth;
    this.labelSeventh = labelSeventh;
    this.labelEighth = labelEighth;
    this.labelNinth = labelNinth;
  }

  /**
   * Works like the other bind methods, except that the root is cast partway through. For example,
   * if iv_card, iv_chat and alpha_panel are present but footer_layout is not, the cast at the root
   * succeeds, and the exception then names footer_layout.
   */
  public static ItemCardBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is set before its lookup so that a break leaves id naming the view that failed;
      // reordering changes which id is reported when several are absent.
      id = R.id.iv_card;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      AlphaImageview alphaIcon = (AlphaImageview) ViewBindings.findChildViewById(rootView, id);
      if (alphaIcon == null) {
        break missingId;
      }

      id = R.id.alpha_panel;
      AlphaRelativeLayout alphaPanel = (AlphaRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (alphaPanel == null) {
        break missingId;
      }

      // This cast runs before footer_layout and the label ids are checked, so a root that is not a
      // LinearLayout throws ClassCastException here and the later ids are never looked up.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.footer_layout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.tv_buy_number;
      TextView labelFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFirst == null) {
        break missingId;
      }

      id = R.id.tv_card_no;
      TextView labelSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSecond == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView labelThird = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThird == null) {
        break missingId;
      }

      id = R.id.label_fourth;
      TextView labelFourth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFourth == null) {
        break missingId;
      }

      id = R.id.description;
      TextView labelFifth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFifth == null) {
        break missingId;
      }

      id = R.id.alpha_text_view2;
      TextView labelSixth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSixth == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView labelSeventh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSeventh == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView labelEighth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelEighth == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView labelNinth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelNinth == null) {
        break missingId;
      }

      // Casts the root a second time, so rootView and contentLayout refer to the same object.
      return new ItemCardBinding((LinearLayout) rootView, iconImage, alphaIcon, alphaPanel,
          contentLayout, footerLayout, labelFirst, labelSecond, labelThird, labelFourth, labelFifth,
          labelSixth, labelSeventh, labelEighth, labelNinth);
    }
    // Reached only by a break; the message carries the full resource name of the first absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
