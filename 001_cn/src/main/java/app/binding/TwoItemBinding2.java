/*
 * Binds a LinearLayout form holding a frame and two ComListItemView rows. inflate creates the tree
 * and bind resolves headFragment, item_address and item_name in that order. It throws
 * NullPointerException naming the first of them that is absent.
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

public final class TwoItemBinding2
{
  public final FrameLayout frameLayout;
  /**
   * itemOne is R.id.item_address and itemTwo is R.id.item_name.
   */
  public final ComListItemView itemOne;
  public final ComListItemView itemTwo;
  private final LinearLayout rootView;

  private TwoItemBinding2(LinearLayout rootView, FrameLayout frameLayout, ComListItemView itemOne, ComListItemView itemTwo)
  {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
  }

  /**
   * i is updated before each lookup, so if item_address resolves but item_name does not, the
   * message names item_name.
   */
  public static TwoItemBinding2 bind(View view)
  {
    int i = R.id.headFragment;
    FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, R.id.headFragment);
    if (frameLayout != null)
    {
      i = R.id.item_address;
      ComListItemView itemOne = (ComListItemView)ViewBindings.findChildViewById(view, R.id.item_address);
      if (itemOne != null)
      {
        i = R.id.item_name;
        ComListItemView itemTwo = (ComListItemView)ViewBindings.findChildViewById(view, R.id.item_name);
        if (itemTwo != null)
          return new TwoItemBinding2((LinearLayout)view, frameLayout, itemOne, itemTwo);
      }
    }
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static TwoItemBinding2 inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then adds the view only when asked; attachToParent true requires a non-null
   * parent.
   */
  public static TwoItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View view = inflater.inflate(R.layout.activity_zlty_my_class_join_add_school, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  public LinearLayout getRoot()
  {
    return this.rootView;
  }
}
