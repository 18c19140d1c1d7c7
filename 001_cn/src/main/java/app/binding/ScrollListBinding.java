/*
 * Binds a LinearLayout screen with a frame, two SyncHorizontalScrollView containers, two
 * AlphaImageview controls, two RecyclerView lists and a title TextView. inflate builds the tree
 * and bind resolves all eight children by id in order. The resource name of the first absent child
 * goes into a NullPointerException. Scrollers and lists come back as separate fields, and the
 * binding itself wires nothing between them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanrinix.common.widget.SyncHorizontalScrollView;
import cn.lanrinix.common.widget.alpha.AlphaImageview;
import cn.lanrinix.kx.R;

import androidx.viewbinding.ViewBindings;

public final class ScrollListBinding
{
  /**
   * Resolved from R.id.headFragment.
   */
  public final FrameLayout frameLayout;
  public final AlphaImageview imageOne;
  public final AlphaImageview imageTwo;
  /**
   * recyclerOne is R.id.rv_date and recyclerTwo is R.id.rv_detail.
   */
  public final RecyclerView recyclerOne;
  public final RecyclerView recyclerTwo;
  /**
   * scrollOne is R.id.hsl_list and scrollTwo is R.id.hsl_top.
   */
  public final SyncHorizontalScrollView scrollOne;
  public final SyncHorizontalScrollView scrollTwo;
  private final LinearLayout rootView;
  /**
   * Resolved from R.id.text_view.
   */
  public final TextView titleText;

  private ScrollListBinding(LinearLayout rootView, FrameLayout frameLayout, SyncHorizontalScrollView scrollOne, SyncHorizontalScrollView scrollTwo, AlphaImageview imageOne, AlphaImageview imageTwo, RecyclerView recyclerOne, RecyclerView recyclerTwo, TextView titleText)
  {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.scrollOne = scrollOne;
    this.scrollTwo = scrollTwo;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.recyclerOne = recyclerOne;
    this.recyclerTwo = recyclerTwo;
    this.titleText = titleText;
  }

  /**
   * Order is headFragment, hsl_list, hsl_top, image_one, image_two, rv_date, rv_detail, text_view,
   * and i holds the id under test. For example, a missing hsl_top reports that id even though
   * headFragment and hsl_list succeeded, and the five later ids are never searched.
   */
  public static ScrollListBinding bind(View view)
  {
    int i = R.id.headFragment;
    FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, R.id.headFragment);
    if (frameLayout != null)
    {
      i = R.id.hsl_list;
      SyncHorizontalScrollView scrollOne = (SyncHorizontalScrollView)ViewBindings.findChildViewById(view, R.id.hsl_list);
      if (scrollOne != null)
      {
        i = R.id.hsl_top;
        SyncHorizontalScrollView scrollTwo = (SyncHorizontalScrollView)ViewBindings.findChildViewById(view, R.id.hsl_top);
        if (scrollTwo != null)
        {
          i = R.id.image_one;
          AlphaImageview imageOne = (AlphaImageview)ViewBindings.findChildViewById(view, R.id.image_one);
          if (imageOne != null)
          {
            i = R.id.image_two;
            AlphaImageview imageTwo = (AlphaImageview)ViewBindings.findChildViewById(view, R.id.image_two);
            if (imageTwo != null)
            {
              i = R.id.rv_date;
              RecyclerView recyclerOne = (RecyclerView)ViewBindings.findChildViewById(view, R.id.rv_date);
              if (recyclerOne != null)
              {
                i = R.id.rv_detail;
                RecyclerView recyclerTwo = (RecyclerView)ViewBindings.findChildViewById(view, R.id.rv_detail);
                if (recyclerTwo != null)
                {
                  i = R.id.text_view;
                  TextView titleText = (TextView)ViewBindings.findChildViewById(view, R.id.text_view);
                  if (titleText != null)
                    return new ScrollListBinding((LinearLayout)view, frameLayout, scrollOne, scrollTwo, imageOne, imageTwo, recyclerOne, recyclerTwo, titleText);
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

  public static ScrollListBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the view manually when attachToParent is true, which requires a
   * non-null parent.
   */
  public static ScrollListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View view = inflater.inflate(R.layout.activity_sale_my_shop_ji_dian_account, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  public LinearLayout getRoot()
  {
    return this.rootView;
  }
}
