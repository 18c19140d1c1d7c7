/*
 * Binds a header layout whose LinearLayout root holds a banner, a frame, three linear sections, a
 * relative section, a RecyclerView, a number selector and six text views. inflate creates the tree
 * and delegates to bind, which resolves every child by id in a fixed chain. The first missing
 * child aborts the whole bind with a NullPointerException, so a returned binding always has all
 * fourteen child references non-null. Fields are final and set only through the private
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanrinix.common.widget.SelectNumberLayout;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;

import com.youth.banner.Banner;

import androidx.viewbinding.ViewBindings;

public final class HomeHeaderBinding
{
  public final Banner banner;
  /**
   * Resolved from R.id.headFragment.
   */
  public final FrameLayout frameLayout;
  /**
   * Resolved from R.id.linear_layout3; secondLayout comes from linear_layout4 and thirdLayout from
   * third_layout.
   */
  public final LinearLayout firstLayout;
  /**
   * Resolved from R.id.tv_buy, and lastText from R.id.tv_use; both are AlphaTextView rather than
   * plain TextView.
   */
  public final AlphaTextView firstText;
  public final TextView labelFour;
  /**
   * labelOne is R.id.description, labelTwo is label_two, labelThree is tv_price and labelFour is
   * tv_title, numbered in lookup order.
   */
  public final TextView labelOne;
  public final TextView labelThree;
  public final TextView labelTwo;
  public final AlphaTextView lastText;
  public final LinearLayout secondLayout;
  public final SelectNumberLayout selectNumberLayout;
  public final RecyclerView recyclerView;
  public final RelativeLayout relativeLayout;
  private final LinearLayout rootView;
  public final LinearLayout thirdLayout;

  /**
   * Only bind calls this, after every lookup succeeded. The argument order differs from the field
   * declaration order, so a new child must be added in the same position here and in the call
   * inside bind.
   */
  private HomeHeaderBinding(LinearLayout rootView, Banner banner, FrameLayout frameLayout, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, RelativeLayout relativeLayout, RecyclerView recyclerView, SelectNumberLayout selectNumberLayout, AlphaTextView firstText, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, AlphaTextView lastText)
  {
    this.rootView = rootView;
    this.banner = banner;
    this.frameLayout = frameLayout;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.relativeLayout = relativeLayout;
    this.recyclerView = recyclerView;
    this.selectNumberLayout = selectNumberLayout;
    this.firstText = firstText;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.lastText = lastText;
  }

  /**
   * Walks fourteen ids in order from banner to tv_use, each lookup nested under the previous null
   * check. Before each lookup i is overwritten with the id about to be searched, so falling out of
   * the nest leaves i at the first missing one. Example: if banner through tv_price resolve but
   * tv_title does not, i is R.id.tv_title, tv_use is never searched, and the message ends in the
   * resource name for tv_title.
   */
  public static HomeHeaderBinding bind(View view)
  {
    // This starting value covers the case where the very first lookup fails.
    int i = R.id.banner;
    Banner banner = (Banner)ViewBindings.findChildViewById(view, R.id.banner);
    if (banner != null)
    {
      i = R.id.headFragment;
      FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, R.id.headFragment);
      if (frameLayout != null)
      {
        i = R.id.linear_layout3;
        LinearLayout firstLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.linear_layout3);
        if (firstLayout != null)
        {
          i = R.id.linear_layout4;
          LinearLayout secondLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.linear_layout4);
          if (secondLayout != null)
          {
            i = R.id.third_layout;
            LinearLayout thirdLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.third_layout);
            if (thirdLayout != null)
            {
              i = R.id.relative_layout_073a;
              RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(view, R.id.relative_layout_073a);
              if (relativeLayout != null)
              {
                i = R.id.rv_detail;
                RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, R.id.rv_detail);
                if (recyclerView != null)
                {
                  i = R.id.select_number;
                  SelectNumberLayout selectNumberLayout = (SelectNumberLayout)ViewBindings.findChildViewById(view, R.id.select_number);
                  if (selectNumberLayout != null)
                  {
                    i = R.id.tv_buy;
                    AlphaTextView firstText = (AlphaTextView)ViewBindings.findChildViewById(view, R.id.tv_buy);
                    if (firstText != null)
                    {
                      i = R.id.description;
                      TextView labelOne = (TextView)ViewBindings.findChildViewById(view, R.id.description);
                      if (labelOne != null)
                      {
                        i = R.id.label_two;
                        TextView labelTwo = (TextView)ViewBindings.findChildViewById(view, R.id.label_two);
                        if (labelTwo != null)
                        {
                          i = R.id.tv_price;
                          TextView labelThree = (TextView)ViewBindings.findChildViewById(view, R.id.tv_price);
                          if (labelThree != null)
                          {
                            i = R.id.tv_title;
                            TextView labelFour = (TextView)ViewBindings.findChildViewById(view, R.id.tv_title);
                            if (labelFour != null)
                            {
                              i = R.id.tv_use;
                              AlphaTextView lastText = (AlphaTextView)ViewBindings.findChildViewById(view, R.id.tv_use);
                              // Reached only when all fourteen lookups were non-null. The root
                              // itself is cast here, so a layout whose root is not a LinearLayout
                              // throws ClassCastException at this point instead of the
                              // NullPointerException below.
                              if (lastText != null)
                                return new HomeHeaderBinding((LinearLayout)view, banner, frameLayout, firstLayout, secondLayout, thirdLayout, relativeLayout, recyclerView, selectNumberLayout, firstText, labelOne, labelTwo, labelThree, labelFour, lastText);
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
        }
      }
    }
    // getResourceName turns the integer id into its package:id/name form, so the error names the
    // view rather than a bare number.
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Shortcut for a view with no parent, so the root's layout parameters are not generated from any
   * container.
   */
  public static HomeHeaderBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent with attachToParent forced to false, so the root can take layout
   * parameters from the parent without being added. Adding happens afterwards only when asked,
   * which means attachToParent true needs a non-null parent.
   */
  public static HomeHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View view = inflater.inflate(R.layout.activity_hongbao_chan_pin, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  public LinearLayout getRoot()
  {
    return this.rootView;
  }
}
