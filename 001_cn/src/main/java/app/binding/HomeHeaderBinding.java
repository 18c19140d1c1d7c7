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

import com.youth.banner.Banner;

import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the children of the home header layout. Every one of the fourteen
 * children is required.
 */
public final class HomeHeaderBinding
{
  public final Banner banner;
  public final FrameLayout frameLayout;
  public final LinearLayout firstLayout;
  public final AlphaTextView firstText;
  public final TextView labelFour;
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
   * Each lookup is nested inside the success of the previous one. The first missing child
   * therefore decides the error and later IDs are never searched.
   */
  public static HomeHeaderBinding bind(View view)
  {
    // Updated before every lookup so that the thrown message reports the ID that failed.
    int i = 2131296366;
    Banner banner = (Banner)ViewBindings.findChildViewById(view, 2131296366);
    if (banner != null)
    {
      i = 2131296848;
      FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, 2131296848);
      if (frameLayout != null)
      {
        i = 2131297439;
        LinearLayout firstLayout = (LinearLayout)ViewBindings.findChildViewById(view, 2131297439);
        if (firstLayout != null)
        {
          i = 2131297441;
          LinearLayout secondLayout = (LinearLayout)ViewBindings.findChildViewById(view, 2131297441);
          if (secondLayout != null)
          {
            i = 2131297535;
            LinearLayout thirdLayout = (LinearLayout)ViewBindings.findChildViewById(view, 2131297535);
            if (thirdLayout != null)
            {
              i = 2131298106;
              RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(view, 2131298106);
              if (relativeLayout != null)
              {
                i = 2131298156;
                RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, 2131298156);
                if (recyclerView != null)
                {
                  i = 2131298274;
                  SelectNumberLayout selectNumberLayout = (SelectNumberLayout)ViewBindings.findChildViewById(view, 2131298274);
                  if (selectNumberLayout != null)
                  {
                    i = 2131298515;
                    AlphaTextView firstText = (AlphaTextView)ViewBindings.findChildViewById(view, 2131298515);
                    if (firstText != null)
                    {
                      i = 2131298673;
                      TextView labelOne = (TextView)ViewBindings.findChildViewById(view, 2131298673);
                      if (labelOne != null)
                      {
                        i = 2131298786;
                        TextView labelTwo = (TextView)ViewBindings.findChildViewById(view, 2131298786);
                        if (labelTwo != null)
                        {
                          i = 2131299056;
                          TextView labelThree = (TextView)ViewBindings.findChildViewById(view, 2131299056);
                          if (labelThree != null)
                          {
                            i = 2131299246;
                            TextView labelFour = (TextView)ViewBindings.findChildViewById(view, 2131299246);
                            if (labelFour != null)
                            {
                              i = 2131299277;
                              AlphaTextView lastText = (AlphaTextView)ViewBindings.findChildViewById(view, 2131299277);
                              // All fourteen lookups succeeded here. The root itself must be a
                              // LinearLayout, or the cast throws.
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
    // A missing view is reported as NullPointerException with the resource name, not as a null
    // field in the binding.
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static HomeHeaderBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the view to the parent only if requested. Requesting it
   * with a null parent fails.
   */
  public static HomeHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View view = inflater.inflate(2131492971, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  public LinearLayout getRoot()
  {
    return this.rootView;
  }
}
