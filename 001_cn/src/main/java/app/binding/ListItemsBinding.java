/*
 * Binds a LinearLayout screen holding a frame and nine ComListItemView rows. inflate creates the
 * tree and bind resolves each child by id, nested so that the first missing one short-circuits the
 * rest. That failure surfaces as a NullPointerException carrying the id's resource name. A
 * returned binding therefore has every row present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.R;

import androidx.viewbinding.ViewBindings;

public final class ListItemsBinding
{
  /**
   * Resolved from R.id.headFragment.
   */
  public final FrameLayout frameLayout;
  public final ComListItemView itemEight;
  public final ComListItemView itemFive;
  public final ComListItemView itemFour;
  public final ComListItemView itemNine;
  public final ComListItemView itemOne;
  public final ComListItemView itemSeven;
  public final ComListItemView itemSix;
  public final ComListItemView itemThree;
  public final ComListItemView itemTwo;
  private final LinearLayout rootView;

  /**
   * Item fields are numbered in lookup order, which follows the ids alphabetically: item_blood is
   * itemOne, then character, constellation, desc, hobby, nickname, other and social, through
   * item_specialty as itemNine.
   */
  private ListItemsBinding(LinearLayout rootView, FrameLayout frameLayout, ComListItemView itemOne, ComListItemView itemTwo, ComListItemView itemThree, ComListItemView itemFour, ComListItemView itemFive, ComListItemView itemSix, ComListItemView itemSeven, ComListItemView itemEight, ComListItemView itemNine)
  {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.itemFive = itemFive;
    this.itemSix = itemSix;
    this.itemSeven = itemSeven;
    this.itemEight = itemEight;
    this.itemNine = itemNine;
  }

  /**
   * Makes ten lookups: headFragment, then the nine item ids. i is reassigned before each, so its
   * value at the throw is the failing id. For example, a layout lacking item_hobby but having the
   * five views before it leaves i at R.id.item_hobby, and items six to nine are never searched.
   */
  public static ListItemsBinding bind(View view)
  {
    int i = R.id.headFragment;
    FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, R.id.headFragment);
    if (frameLayout != null)
    {
      i = R.id.item_blood;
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
            i = R.id.item_desc;
            ComListItemView itemFour = (ComListItemView)ViewBindings.findChildViewById(view, R.id.item_desc);
            if (itemFour != null)
            {
              i = R.id.item_hobby;
              ComListItemView itemFive = (ComListItemView)ViewBindings.findChildViewById(view, R.id.item_hobby);
              if (itemFive != null)
              {
                i = R.id.item_nickname;
                ComListItemView itemSix = (ComListItemView)ViewBindings.findChildViewById(view, R.id.item_nickname);
                if (itemSix != null)
                {
                  i = R.id.item_other;
                  ComListItemView itemSeven = (ComListItemView)ViewBindings.findChildViewById(view, R.id.item_other);
                  if (itemSeven != null)
                  {
                    i = R.id.item_social;
                    ComListItemView itemEight = (ComListItemView)ViewBindings.findChildViewById(view, R.id.item_social);
                    if (itemEight != null)
                    {
                      i = R.id.item_specialty;
                      ComListItemView itemNine = (ComListItemView)ViewBindings.findChildViewById(view, R.id.item_specialty);
                      // Only this innermost branch builds a binding; every other path falls
                      // through to the throw.
                      if (itemNine != null)
                        return new ListItemsBinding((LinearLayout)view, frameLayout, itemOne, itemTwo, itemThree, itemFour, itemFive, itemSix, itemSeven, itemEight, itemNine);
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

  public static ListItemsBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater regardless of attachToParent, then adds the view itself. The
   * returned root is therefore always the inflated layout and never the parent.
   */
  public static ListItemsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View view = inflater.inflate(R.layout.activity_my_quan_ceng_member_info_detail, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  public LinearLayout getRoot()
  {
    return this.rootView;
  }
}
