/*
 * Binds a layout with a LinearLayout root containing a frame, an image, a RecyclerView and three
 * text views, with ids taken from the imported com.yalantis.ucrop.R class. inflate produces the
 * view and bind checks the six children in turn. The first absent child stops the chain and is
 * reported in a NullPointerException, so a returned binding holds every reference.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yalantis.ucrop.R;

import androidx.viewbinding.ViewBindings;

public final class ImageListBinding
{
  public final FrameLayout frameLayout;
  public final ImageView imageView;
  public final RecyclerView recyclerView;
  private final LinearLayout rootView;
  public final TextView textOne;
  public final TextView textThree;
  public final TextView textTwo;

  private ImageListBinding(LinearLayout rootView, FrameLayout frameLayout, ImageView imageView, RecyclerView recyclerView, TextView textOne, TextView textTwo, TextView textThree)
  {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  /**
   * Order is headFragment, image, recycler_list, second_text, tv_tips1, tv_title, and i tracks the
   * current one. The text fields are numbered in lookup order: textOne is second_text, textTwo is
   * tv_tips1 and textThree is tv_title. For example, a missing tv_tips1 reports that id even
   * though the four before it resolved.
   */
  public static ImageListBinding bind(View view)
  {
    int i = R.id.headFragment;
    FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, R.id.headFragment);
    if (frameLayout != null)
    {
      i = R.id.image;
      ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, R.id.image);
      if (imageView != null)
      {
        i = R.id.recycler_list;
        RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, R.id.recycler_list);
        if (recyclerView != null)
        {
          i = R.id.second_text;
          TextView textOne = (TextView)ViewBindings.findChildViewById(view, R.id.second_text);
          if (textOne != null)
          {
            i = R.id.tv_tips1;
            TextView textTwo = (TextView)ViewBindings.findChildViewById(view, R.id.tv_tips1);
            if (textTwo != null)
            {
              i = R.id.tv_title;
              TextView textThree = (TextView)ViewBindings.findChildViewById(view, R.id.tv_title);
              if (textThree != null)
                return new ImageListBinding((LinearLayout)view, frameLayout, imageView, recyclerView, textOne, textTwo, textThree);
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ImageListBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only supplies layout parameters. attachToParent true
   * requires a non-null parent for the addView call.
   */
  public static ImageListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View view = inflater.inflate(R.layout.activity_hongbao_event, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  /**
   * Returns the same LinearLayout that bind received, cast once when the binding was built.
   */
  public LinearLayout getRoot()
  {
    return this.rootView;
  }
}
