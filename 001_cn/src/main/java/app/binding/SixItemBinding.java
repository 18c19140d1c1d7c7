/*
 * Binds a LinearLayout form holding a frame and six ComListItemView rows. inflate creates the tree
 * and passes it to bind, which resolves the seven children by id. The first missing one stops the
 * lookup and becomes a NullPointerException naming that id. A returned binding therefore has the
 * frame and all six rows.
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

public final class SixItemBinding
{
  /**
   * Resolved from R.id.headFragment.
   */
  public final FrameLayout frameLayout;
  public final ComListItemView itemFive;
  public final ComListItemView itemFour;
  public final ComListItemView itemOne;
  public final ComListItemView itemSix;
  public final ComListItemView itemThree;
  public final ComListItemView itemTwo;
  private final LinearLayout rootView;

  /**
   * Item mapping in lookup order: itemOne item_desc, itemTwo item_key_desc, itemThree
   * item_price_max, itemFour item_price_min, itemFive item_title, itemSix item_xiao_lei.
   */
  private SixItemBinding(LinearLayout rootView, FrameLayout frameLayout, ComListItemView itemOne, ComListItemView itemTwo, ComListItemView itemThree, ComListItemView itemFour, ComListItemView itemFive, ComListItemView itemSix)
  {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.itemFive = itemFive;
    this.itemSix = itemSix;
  }

  /**
   * i is set before each lookup. With headFragment and item_desc present but item_key_desc absent,
   * the exception names item_key_desc and the four later ids are never checked.
   */
  public static SixItemBinding bind(View view)
  {
    int i = R.id.headFragment;
    FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, R.id.headFragment);
    if (frameLayout != null)
    {
      i = R.id.item_desc;
      ComListItemView itemOne = (ComListItemView)ViewBindings.findChildViewById(view, R.id.item_desc);
      if (itemOne != null)
      {
        i = R.id.item_key_desc;
        ComListItemView itemTwo = (ComListItemView)ViewBindings.findChildViewById(view, R.id.item_key_desc);
        if (itemTwo != null)
        {
          i = R.id.item_price_max;
          ComListItemView itemThree = (ComListItemView)ViewBindings.findChildViewById(view, R.id.item_price_max);
          if (itemThree != null)
          {
            i = R.id.item_price_min;
            ComListItemView itemFour = (ComListItemView)ViewBindings.findChildViewById(view, R.id.item_price_min);
            if (itemFour != null)
            {
              i = R.id.item_title;
              ComListItemView itemFive = (ComListItemView)ViewBindings.findChildViewById(view, R.id.item_title);
              if (itemFive != null)
              {
                i = R.id.item_xiao_lei;
                ComListItemView itemSix = (ComListItemView)ViewBindings.findChildViewById(view, R.id.item_xiao_lei);
                if (itemSix != null)
                  return new SixItemBinding((LinearLayout)view, frameLayout, itemOne, itemTwo, itemThree, itemFour, itemFive, itemSix);
              }
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static SixItemBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so the parent only supplies layout parameters, then adds the view
   * itself. The returned binding is the same either way, and attachToParent true needs a non-null
   * parent.
   */
  public static SixItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View view = inflater.inflate(R.layout.activity_my_quan_ceng_publish_buy_help, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  public LinearLayout getRoot()
  {
    return this.rootView;
  }
}
