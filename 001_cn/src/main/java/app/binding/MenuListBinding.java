package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.common.widget.alpha.AlphaTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the children of one inflated menu list layout, whose root is a
 * LinearLayout.
 */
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
  public final LinearLayout contentLayout;
  public final RecyclerView recyclerView;
  private final LinearLayout rootView;
  public final AlphaTextView titleText;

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
   * Looks up each required child by ID in a fixed order and stops at the first one not found. The
   * cast of the root to LinearLayout means any other root type throws ClassCastException.
   */
  public static MenuListBinding bind(View view)
  {
    // The variable always holds the ID currently being looked up, so the error message below names
    // the exact child that was missing.
    int i = 2131296923;
    ComListItemView itemOne = (ComListItemView)ViewBindings.findChildViewById(view, 2131296923);
    if (itemOne != null)
    {
      i = 2131296932;
      ComListItemView itemTwo = (ComListItemView)ViewBindings.findChildViewById(view, 2131296932);
      if (itemTwo != null)
      {
        i = 2131296939;
        ComListItemView itemThree = (ComListItemView)ViewBindings.findChildViewById(view, 2131296939);
        if (itemThree != null)
        {
          i = 2131296974;
          ComListItemView itemFour = (ComListItemView)ViewBindings.findChildViewById(view, 2131296974);
          if (itemFour != null)
          {
            i = 2131296991;
            ComListItemView itemFive = (ComListItemView)ViewBindings.findChildViewById(view, 2131296991);
            if (itemFive != null)
            {
              i = 2131297029;
              ComListItemView itemSix = (ComListItemView)ViewBindings.findChildViewById(view, 2131297029);
              if (itemSix != null)
              {
                i = 2131297064;
                ComListItemView itemSeven = (ComListItemView)ViewBindings.findChildViewById(view, 2131297064);
                if (itemSeven != null)
                {
                  i = 2131297068;
                  ComListItemView itemEight = (ComListItemView)ViewBindings.findChildViewById(view, 2131297068);
                  if (itemEight != null)
                  {
                    i = 2131297413;
                    LinearLayout contentLayout = (LinearLayout)ViewBindings.findChildViewById(view, 2131297413);
                    if (contentLayout != null)
                    {
                      i = 2131298177;
                      RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, 2131298177);
                      if (recyclerView != null)
                      {
                        i = 2131298458;
                        AlphaTextView titleText = (AlphaTextView)ViewBindings.findChildViewById(view, 2131298458);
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
    // Reached only when a lookup returned null. The message is built from the resource name, not
    // the number, so it is readable.
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Builds a detached view with no parent, so no layout params come from a parent container.
   */
  public static MenuListBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }

  public static MenuListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    // The parent is passed so its layout params apply, but attachment is deferred. The view is
    // added by hand below only when asked, which keeps bind working on the view itself.
    View view = inflater.inflate(2131493694, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  public LinearLayout getRoot()
  {
    return this.rootView;
  }
}
