/*
 * Binds a LinearLayout-rooted tree with twenty-one named children: one FrameLayout, eleven
 * ComListItemView rows, two ImageViews, five LinearLayout sections and two plain View dividers.
 * inflate creates the tree unattached and hands it to bind. bind resolves all twenty-one ids one
 * at a time and returns an instance only if every one is found; otherwise it throws with the first
 * missing id's resource name. The ordinal field names do not follow lookup order, so the id behind
 * each field has to be read from bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.R;

public final class ProfileBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Found through item_can_sale, the first row looked up in bind.
   */
  @NonNull
  public final ComListItemView eighthItem;

  /**
   * Found through item_level, the second row lookup.
   */
  @NonNull
  public final ComListItemView eleventhItem;

  /**
   * Found through item_level_apply, the third row lookup.
   */
  @NonNull
  public final ComListItemView fifthItem;

  /**
   * Found through item_name, which is the fourth row lookup, not the first.
   */
  @NonNull
  public final ComListItemView firstItem;

  /**
   * Found through item_sale_tool, the fifth row lookup.
   */
  @NonNull
  public final ComListItemView fourthItem;

  /**
   * Found through item_team_bonus, the sixth row lookup.
   */
  @NonNull
  public final ComListItemView ninthItem;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  /**
   * Found through view_team_building_line.
   */
  @NonNull
  public final View divider1;

  /**
   * Found through view_team_line, the last lookup in bind.
   */
  @NonNull
  public final View divider2;

  /**
   * Found through item_team_building_recommend, the seventh row lookup.
   */
  @NonNull
  public final ComListItemView seventhItem;

  /**
   * Found through item_team_building_user, the eighth row lookup.
   */
  @NonNull
  public final ComListItemView sixthItem;

  /**
   * Found through content_container; section2 to section5 use ids with their own names.
   */
  @NonNull
  public final LinearLayout section1;

  @NonNull
  public final LinearLayout section2;

  @NonNull
  public final LinearLayout section3;

  @NonNull
  public final LinearLayout section4;

  @NonNull
  public final LinearLayout section5;

  /**
   * Found through item_team_my_sale_money, the ninth row lookup.
   */
  @NonNull
  public final ComListItemView secondItem;

  /**
   * Found through item_team_total_sale_money, the tenth row lookup.
   */
  @NonNull
  public final ComListItemView tenthItem;

  /**
   * Found through item_team_user_number, the eleventh and last row lookup.
   */
  @NonNull
  public final ComListItemView thirdItem;

  /**
   * Parameters follow field declaration order, which differs from bind's lookup order. Eleven of
   * them share the ComListItemView type, so two swapped arguments would still compile.
   */
  private ProfileBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull ComListItemView eighthItem, @NonNull ComListItemView eleventhItem,
      @NonNull ComListItemView fifthItem, @NonNull ComListItemView firstItem,
      @NonNull ComListItemView fourthItem, @NonNull ComListItemView ninthItem,
      @NonNull ImageView iconLeft, @NonNull ImageView iconRight, @NonNull View divider1,
      @NonNull View divider2, @NonNull ComListItemView seventhItem,
      @NonNull ComListItemView sixthItem, @NonNull LinearLayout section1,
      @NonNull LinearLayout section2, @NonNull LinearLayout section3,
      @NonNull LinearLayout section4, @NonNull LinearLayout section5,
      @NonNull ComListItemView secondItem, @NonNull ComListItemView tenthItem,
      @NonNull ComListItemView thirdItem) {
    this.rootView = rootView;
    this.container = container;
    this.eighthItem = eighthItem;
    this.eleventhItem = eleventhItem;
    this.fifthItem = fifthItem;
    this.firstItem = firstItem;
    this.fourthItem = fourthItem;
    this.ninthItem = ninthItem;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.seventhItem = seventhItem;
    this.sixthItem = sixthItem;
    this.section1 = section1;
    this.section2 = section2;
    this.section3 = section3;
    this.section4 = section4;
    this.section5 = section5;
    this.secondItem = secondItem;
    this.tenthItem = tenthItem;
    this.thirdItem = thirdItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with a null parent; no layout params are derived and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the inflated root rather than the parent reaches bind.
    View root = inflater.inflate(R.layout.activity_sale_qualification_apply, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // If only view_team_line is missing, the twenty lookups before it succeed and the exception
    // names view_team_line. A missing headFragment stops at the first step and nothing else is
    // checked.
    missingId: {
      id = R.id.headFragment;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.item_can_sale;
      ComListItemView eighthItem = ViewBindings.findChildViewById(rootView, id);
      if (eighthItem == null) {
        break missingId;
      }

      id = R.id.item_level;
      ComListItemView eleventhItem = ViewBindings.findChildViewById(rootView, id);
      if (eleventhItem == null) {
        break missingId;
      }

      id = R.id.item_level_apply;
      ComListItemView fifthItem = ViewBindings.findChildViewById(rootView, id);
      if (fifthItem == null) {
        break missingId;
      }

      id = R.id.item_name;
      ComListItemView firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.item_sale_tool;
      ComListItemView fourthItem = ViewBindings.findChildViewById(rootView, id);
      if (fourthItem == null) {
        break missingId;
      }

      id = R.id.item_team_bonus;
      ComListItemView ninthItem = ViewBindings.findChildViewById(rootView, id);
      if (ninthItem == null) {
        break missingId;
      }

      id = R.id.item_team_building_recommend;
      ComListItemView seventhItem = ViewBindings.findChildViewById(rootView, id);
      if (seventhItem == null) {
        break missingId;
      }

      id = R.id.item_team_building_user;
      ComListItemView sixthItem = ViewBindings.findChildViewById(rootView, id);
      if (sixthItem == null) {
        break missingId;
      }

      id = R.id.item_team_my_sale_money;
      ComListItemView secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.item_team_total_sale_money;
      ComListItemView tenthItem = ViewBindings.findChildViewById(rootView, id);
      if (tenthItem == null) {
        break missingId;
      }

      id = R.id.item_team_user_number;
      ComListItemView thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout section1 = ViewBindings.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }

      id = R.id.section2;
      LinearLayout section2 = ViewBindings.findChildViewById(rootView, id);
      if (section2 == null) {
        break missingId;
      }

      id = R.id.section3;
      LinearLayout section3 = ViewBindings.findChildViewById(rootView, id);
      if (section3 == null) {
        break missingId;
      }

      id = R.id.section4;
      LinearLayout section4 = ViewBindings.findChildViewById(rootView, id);
      if (section4 == null) {
        break missingId;
      }

      id = R.id.section5;
      LinearLayout section5 = ViewBindings.findChildViewById(rootView, id);
      if (section5 == null) {
        break missingId;
      }

      id = R.id.view_team_building_line;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.view_team_line;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // Locals are passed in constructor order, not lookup order; the ComListItemView arguments
      // are matched only by position. The root must also be a LinearLayout for the cast.
      return new ProfileBinding((LinearLayout) rootView, container, eighthItem, eleventhItem,
          fifthItem, firstItem, fourthItem, ninthItem, iconLeft, iconRight, divider1, divider2,
          seventhItem, sixthItem, section1, section2, section3, section4, section5, secondItem,
          tenthItem, thirdItem);
    }
    // id still holds the lookup that broke out of the block, so this names exactly one missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
