package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.common.widget.alpha.AlphaImageview;
import cn.lanrinix.common.widget.alpha.AlphaRelativeLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for a card layout. It has no inflate methods, so the layout is inflated elsewhere and
 * handed to bind.
 */
public final class ItemCardBinding {
  private final LinearLayout rootView;

  public final ImageView iconImage;

  public final AlphaImageview alphaIcon;

  public final AlphaRelativeLayout alphaPanel;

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
   * The constructor receives the root twice, as rootView and as contentLayout, so both fields
   * refer to the same view.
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
   * Requires rootView to be a LinearLayout. contentLayout is that root, with no lookup. Any other
   * required child that is absent causes a throw naming its id.
   */
  public static ItemCardBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup so that a break reports the view that was absent.
    missingId: {
      id = 2131297130;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131297142;
      AlphaImageview alphaIcon = (AlphaImageview) ViewBindings.findChildViewById(rootView, id);
      if (alphaIcon == null) {
        break missingId;
      }

      id = 2131297463;
      AlphaRelativeLayout alphaPanel = (AlphaRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (alphaPanel == null) {
        break missingId;
      }

      // The root is taken as the content layout rather than searched for, so this step can neither
      // break nor change id. A non-LinearLayout root throws ClassCastException here, before any
      // later lookup runs.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = 2131297713;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131298516;
      TextView labelFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFirst == null) {
        break missingId;
      }

      id = 2131298540;
      TextView labelSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSecond == null) {
        break missingId;
      }

      id = 2131298636;
      TextView labelThird = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThird == null) {
        break missingId;
      }

      id = 2131298638;
      TextView labelFourth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFourth == null) {
        break missingId;
      }

      id = 2131298673;
      TextView labelFifth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFifth == null) {
        break missingId;
      }

      id = 2131298682;
      TextView labelSixth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSixth == null) {
        break missingId;
      }

      id = 2131299199;
      TextView labelSeventh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSeventh == null) {
        break missingId;
      }

      id = 2131299246;
      TextView labelEighth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelEighth == null) {
        break missingId;
      }

      id = 2131299296;
      TextView labelNinth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelNinth == null) {
        break missingId;
      }

      return new ItemCardBinding((LinearLayout) rootView, iconImage, alphaIcon, alphaPanel,
          contentLayout, footerLayout, labelFirst, labelSecond, labelThird, labelFourth, labelFifth,
          labelSixth, labelSeventh, labelEighth, labelNinth);
    }
    // Only reached by a break, so id holds a looked-up id and the resource name matches the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
