/*
 * Wraps an inflated layout whose LinearLayout root holds two required FrameLayout children,
 * exposed as frameOne (R.id.fragment) and frameTwo (R.id.headFragment). inflate builds the view
 * tree and hands it to bind, which looks up both children and throws NullPointerException if
 * either is absent; callers then use getRoot as the view to display.
 */
package app.binding;

import cn.lanrinix.kx.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

public final class FrameContainerBinding
{
  public final FrameLayout frameOne;
  public final FrameLayout frameTwo;
  private final LinearLayout rootView;

  private FrameContainerBinding(LinearLayout rootView, FrameLayout frameOne, FrameLayout frameTwo)
  {
    this.rootView = rootView;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
  }

  /**
   * Looks up R.id.fragment first, then R.id.headFragment. i always holds the id being checked, so
   * if only the second lookup returns null the message names headFragment rather than fragment.
   */
  public static FrameContainerBinding bind(View view)
  {
    int i = R.id.fragment;
    FrameLayout frameOne = (FrameLayout)ViewBindings.findChildViewById(view, R.id.fragment);
    if (frameOne != null)
    {
      i = R.id.headFragment;
      FrameLayout frameTwo = (FrameLayout)ViewBindings.findChildViewById(view, R.id.headFragment);
      if (frameTwo != null)
        return new FrameContainerBinding((LinearLayout)view, frameOne, frameTwo);
    }
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static FrameContainerBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }

  public static FrameContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View view = inflater.inflate(R.layout.activity_qin_xuan_dang_an_make_modify, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  public LinearLayout getRoot()
  {
    return this.rootView;
  }
}
