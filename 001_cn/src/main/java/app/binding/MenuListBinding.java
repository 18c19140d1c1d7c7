/*
 * Binds a LinearLayout view holding eight ComListItemView rows, a content LinearLayout, an image
 * RecyclerView and an AlphaTextView. It has no headFragment frame, so bind starts directly at the
 * first item. inflate creates the tree from R.layout.view_zhu_ye_other_info and delegates to bind.
 * bind throws NullPointerException naming the first absent child, so a returned binding has all
 * eleven children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;

import androidx.viewbinding.ViewBindings;

public final class MenuListBinding
{
  public final ComListItemView itemEight;
  public final ComListItemView itemFive;
  public final ComListItemView itemFour;
  public final ComListItemView itemOne;
  public final ComListItemView itemSeven;
  public final ComListItemView itemSix;
  public final ComListItemView itemThree;
  public final ComListItemView itemTwo;
  /**
   * Resolved from R.id.linear_layout1.
   */
  public final LinearLayout contentLayout;
  /**
   * Resolved from R.id.rv_image.
   */
  public final RecyclerView recyclerView;
  private final LinearLayout rootView;
  /**
   * Resolved from R.id.tv_address, an AlphaTextView.
   */
  public final AlphaTextView titleText;

  /**
   * Mapping by lookup order: itemOne item_blood, itemTwo item_character, itemThree
   * item_constellation, itemFour item_hobby, itemFive item_label, itemSix item_other, itemSeven
   * item_social, itemEight item_specialty. The same field name can mean a different id than in
   * ListItemsBinding, where itemFour is item_desc.
   */
  private MenuListBinding(LinearLayout rootView, ComListItemView itemOne, ComListItemView itemTwo, ComListItemView itemThree, ComListItemView itemFour, ComListItemView itemFive, ComListItemView itemSix, ComListItemView itemSeven, ComListItemView itemEight, LinearLayout contentLayout, RecyclerView recyclerView, AlphaTextView titleText)
  {
    this.rootView = rootView;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.itemFive = itemFive;
    this.itemSix = itemSix;
    this.itemSeven = itemSeven;
    this.itemEight = itemEight;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  /**
   * Makes eleven lookups, each nested under the previous non-null check, and i names the id in
   * progress so the exception reports the first failure. Example: if all eight items and
   * linear_layout1 exist but rv_image is absent, i is R.id.rv_image and tv_address is never looked
   * up.
   */
  public static MenuListBinding bind(View view)
  {
    int i = R.id.item_blood;
    ComListItemView itemOne = (ComListItemView)ViewBindings.findChildViewById(view, R.id.item_blood);
    if (itemOne != null)
    {
      i = R.id.item_character;
      ComListItemView itemTwo = (ComListItemView)ViewBindings.findChildViewById(view, R.id.item_character);
      if (itemTwo != null)
      {
        i = R.id.item_constellation;
        ComListItemView itemThree = (ComListItemView)ViewBindings.findChildViewById(view, R.id.item_constellation);
        if (itemThree != null)
        {
          i = R.id.item_hobby;
          ComListItemView itemFour = (ComListItemView)ViewBindings.findChildViewById(view, R.id.item_hobby);
          if (itemFour != null)
          {
            i = R.id.item_label;
            ComListItemView itemFive = (ComListItemView)ViewBindings.findChildViewById(view, R.id.item_label);
            if (itemFive != null)
            {
              i = R.id.item_other;
              ComListItemView itemSix = (ComListItemView)ViewBindings.findChildViewById(view, R.id.item_other);
              if (itemSix != null)
              {
                i = R.id.item_social;
                ComListItemView itemSeven = (ComListItemView)ViewBindings.findChildViewById(view, R.id.item_social);
                if (itemSeven != null)
                {
                  i = R.id.item_specialty;
                  ComListItemView itemEight = (ComListItemView)ViewBindings.findChildViewById(view, R.id.item_specialty);
                  if (itemEight != null)
                  {
                    i = R.id.linear_layout1;
                    LinearLayout contentLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.linear_layout1);
                    if (contentLayout != null)
                    {
                      i = R.id.rv_image;
                      RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, R.id.rv_image);
                      if (recyclerView != null)
                      {
                        i = R.id.tv_address;
                        AlphaTextView titleText = (AlphaTextView)ViewBindings.findChildViewById(view, R.id.tv_address);
                        if (titleText != null)
                          return new MenuListBinding((LinearLayout)view, itemOne, itemTwo, itemThree, itemFour, itemFive, itemSix, itemSeven, itemEight, contentLayout, recyclerView, titleText);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static MenuListBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only for layout parameters. Attaching is done by addView afterwards and
   * needs a non-null parent when attachToParent is true.
   */
  public static MenuListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View view = inflater.inflate(R.layout.view_zhu_ye_other_info, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  public LinearLayout getRoot()
  {
    return this.rootView;
  }
}
