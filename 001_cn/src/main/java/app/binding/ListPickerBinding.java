/*
 * Binds the list_picker layout into an object holding its LinearLayout root and thirteen typed
 * child views: a frame, four list items, two inner LinearLayouts, two WheelView pickers, two radio
 * buttons, a RecyclerView and a title. The inflate overloads build the tree and pass it to bind,
 * which fills every field exactly once and is the only way to obtain an instance. Lookups run in a
 * fixed order. The first child not found aborts binding with an exception naming its id, so a
 * returned instance never holds a null reference.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.qmk.R;

import com.contrarywind.view.WheelView;

import androidx.viewbinding.ViewBindings;

public final class ListPickerBinding {
    /**
     * Returned by getRoot; it is the view bind was given, so all children below live inside it.
     */
    private final LinearLayout rootView;

    public final FrameLayout frameContainer;

    /**
     * Filled from the view with id item_third, while the next three items use the picker_item_
     * ids. Changing item_third in the layout changes what this field binds to.
     */
    public final ComListItemView itemFirst;

    public final ComListItemView itemSecond;

    public final ComListItemView itemThird;

    public final ComListItemView itemFourth;

    public final LinearLayout topLayout;

    public final LinearLayout bottomLayout;

    /**
     * Both wheel fields are required children. Lookup by id ignores visibility, so a layout that
     * hides a wheel must still contain it for bind to succeed.
     */
    public final WheelView wheelFirst;

    public final WheelView wheelSecond;

    public final RadioButton radioFirst;

    public final RadioButton radioSecond;

    public final RecyclerView recyclerList;

    public final TextView titleText;

    /**
     * Only stores references, and the parameter order matches the argument order in bind. Swapping
     * two same-typed parameters, such as the wheels, would still compile but would bind the wrong
     * views.
     */
    private ListPickerBinding(LinearLayout rootView, FrameLayout frameContainer,
            ComListItemView itemFirst, ComListItemView itemSecond,
            ComListItemView itemThird, ComListItemView itemFourth,
            LinearLayout topLayout, LinearLayout bottomLayout,
            WheelView wheelFirst, WheelView wheelSecond,
            RadioButton radioFirst, RadioButton radioSecond,
            RecyclerView recyclerList, TextView titleText) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.itemFirst = itemFirst;
        this.itemSecond = itemSecond;
        this.itemThird = itemThird;
        this.itemFourth = itemFourth;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.wheelFirst = wheelFirst;
        this.wheelSecond = wheelSecond;
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
        this.recyclerList = recyclerList;
        this.titleText = titleText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ListPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is always inflated with attachToParent false, so the inflater never attaches it
     * itself. When the caller asks for attachment, addView runs afterwards, before bind checks any
     * child.
     */
    public static ListPickerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListPickerBinding bind(View rootView) {
        // Tracks the id currently being looked up, so the code after the labelled block knows
        // which view was missing.
        int id;
        // Each required child is looked up in turn; the first one missing is reported below.
        missingId: {
            id = R.id.frameLayout;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer != null) {
                id = R.id.item_third;
                ComListItemView itemFirst = ViewBindings.findChildViewById(rootView, id);
                if (itemFirst != null) {
                    id = R.id.picker_item_second;
                    ComListItemView itemSecond = ViewBindings.findChildViewById(rootView, id);
                    if (itemSecond != null) {
                        id = R.id.picker_item_third;
                        ComListItemView itemThird = ViewBindings.findChildViewById(rootView, id);
                        if (itemThird != null) {
                            id = R.id.picker_item_fourth;
                            ComListItemView itemFourth = ViewBindings.findChildViewById(rootView, id);
                            if (itemFourth != null) {
                                id = R.id.linearLayout_top;
                                LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
                                if (topLayout != null) {
                                    id = R.id.linear_bottom;
                                    LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (bottomLayout != null) {
                                        id = R.id.wheel_first;
                                        WheelView wheelFirst = ViewBindings.findChildViewById(rootView, id);
                                        if (wheelFirst != null) {
                                            id = R.id.wheel_second;
                                            WheelView wheelSecond = ViewBindings.findChildViewById(rootView, id);
                                            if (wheelSecond != null) {
                                                id = R.id.radioButton_first;
                                                RadioButton radioFirst = ViewBindings.findChildViewById(rootView, id);
                                                if (radioFirst != null) {
                                                    id = R.id.radioButton_second;
                                                    RadioButton radioSecond = ViewBindings.findChildViewById(rootView, id);
                                                    if (radioSecond != null) {
                                                        id = R.id.recycler_list;
                                                        RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
                                                        if (recyclerList != null) {
                                                            id = R.id.title_text;
                                                            // Last lookup; reaching the constructor requires all
                                                            // thirteen lookups to have succeeded in sequence.
                                                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                            if (titleText != null) {
                                                                return new ListPickerBinding((LinearLayout) rootView, frameContainer, itemFirst, itemSecond, itemThird, itemFourth, topLayout, bottomLayout, wheelFirst, wheelSecond, radioFirst, radioSecond, recyclerList, titleText);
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
            // Only reached when some lookup returned null; control leaves the block with id still
            // set to that failed id.
            break missingId;
        }
        // For example, a layout lacking both wheel_second and title_text reports wheel_second,
        // since the chain stops at the first null and never checks later ids.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
