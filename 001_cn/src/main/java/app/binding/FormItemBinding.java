/*
 * Binds layout_form, the widest binding here. Under a LinearLayout root it finds two
 * XzbqAndHzzsEditText inputs, a FrameLayout, five ComListItemView rows, two ImageViews, two
 * LinearLayout sections, four RadioButtons, a RelativeLayout header and four TextViews. Both
 * inflate overloads end in bind, which makes twenty-one lookups in a fixed order as nested null
 * checks. Only the innermost branch constructs the binding, so any returned instance has every
 * field set, and the first missing ID, held in id, is reported through a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.R;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

public final class FormItemBinding {
    /**
     * areaInput and addressInput are the first two lookups in bind, so a layout that lacks either
     * one fails before anything else is checked.
     */
    public final XzbqAndHzzsEditText areaInput;
    public final XzbqAndHzzsEditText addressInput;
    public final FrameLayout frameContainer;
    public final ComListItemView itemName;
    public final ComListItemView itemPhone;
    public final ComListItemView itemType;
    public final ComListItemView itemDate;
    public final ComListItemView itemRemark;
    public final ImageView imageLeft;
    public final ImageView imageRight;
    public final LinearLayout sectionOne;
    public final LinearLayout sectionTwo;
    public final RadioButton radioFirst;
    public final RadioButton radioSecond;
    public final RadioButton radioThird;
    public final RadioButton radioFourth;
    /**
     * Bound from R.id.header_layout; the lookup casts to RelativeLayout, so a different container
     * type under that ID throws ClassCastException.
     */
    public final RelativeLayout headerLayout;
    /**
     * The four label fields are filled from the views with IDs textView1, textView4, textView5 and
     * textView6, in that order, so labelTwo refers to textView4, not textView2.
     */
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    /**
     * Not public; getRoot returns it, and it is the same view that was passed to bind.
     */
    private final LinearLayout rootView;

    /**
     * Twenty-one child parameters follow rootView, and many share a type: two inputs, five list
     * items, two images, two sections, four radios and four labels. This order must match the
     * argument order of the single call in bind. Swapping two arguments of the same type would
     * still compile and silently bind the wrong views.
     */
    private FormItemBinding(LinearLayout rootView, XzbqAndHzzsEditText areaInput, XzbqAndHzzsEditText addressInput, FrameLayout frameContainer, ComListItemView itemName, ComListItemView itemPhone, ComListItemView itemType, ComListItemView itemDate, ComListItemView itemRemark, ImageView imageLeft, ImageView imageRight, LinearLayout sectionOne, LinearLayout sectionTwo, RadioButton radioFirst, RadioButton radioSecond, RadioButton radioThird, RadioButton radioFourth, RelativeLayout headerLayout, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour) {
        this.rootView = rootView;
        this.areaInput = areaInput;
        this.addressInput = addressInput;
        this.frameContainer = frameContainer;
        this.itemName = itemName;
        this.itemPhone = itemPhone;
        this.itemType = itemType;
        this.itemDate = itemDate;
        this.itemRemark = itemRemark;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
        this.radioThird = radioThird;
        this.radioFourth = radioFourth;
        this.headerLayout = headerLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    /**
     * Returns the LinearLayout that bind received; after the one-argument inflate it has no parent
     * yet.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Calls the three-argument form with no parent and no attaching, so the caller must place
     * getRoot into a view hierarchy.
     */
    public static FormItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FormItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot stays false lets the inflater size the root for that
        // parent without adding it. The branch below adds the root only on request, and a null
        // parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.layout_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FormItemBinding bind(View rootView) {
        // id starts at the first ID and is reassigned before every lookup, so it always names the
        // view being searched for. For example, if the first fourteen views exist but radioThird
        // is absent, id is R.id.radioThird when the chain unwinds, and the exception message ends
        // with that ID's resource name.
        int id = R.id.areaInput;
        // Each lookup both null-checks and casts. A view of the wrong class under a matching ID
        // throws ClassCastException here rather than the missing-view exception.
        XzbqAndHzzsEditText areaInput = (XzbqAndHzzsEditText) ViewBindings.findChildViewById(rootView, R.id.areaInput);
        if (areaInput != null) {
            id = R.id.addressInput;
            XzbqAndHzzsEditText addressInput = (XzbqAndHzzsEditText) ViewBindings.findChildViewById(rootView, R.id.addressInput);
            if (addressInput != null) {
                id = R.id.frameContainer;
                FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frameContainer);
                if (frameContainer != null) {
                    id = R.id.itemName;
                    ComListItemView itemName = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.itemName);
                    if (itemName != null) {
                        id = R.id.itemPhone;
                        ComListItemView itemPhone = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.itemPhone);
                        if (itemPhone != null) {
                            id = R.id.itemType;
                            ComListItemView itemType = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.itemType);
                            if (itemType != null) {
                                id = R.id.itemDate;
                                ComListItemView itemDate = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.itemDate);
                                if (itemDate != null) {
                                    id = R.id.itemRemark;
                                    ComListItemView itemRemark = (ComListItemView) ViewBindings.findChildViewById(rootView, R.id.itemRemark);
                                    if (itemRemark != null) {
                                        id = R.id.imageLeft;
                                        ImageView imageLeft = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageLeft);
                                        if (imageLeft != null) {
                                            id = R.id.imageRight;
                                            ImageView imageRight = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageRight);
                                            if (imageRight != null) {
                                                id = R.id.sectionOne;
                                                LinearLayout sectionOne = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.sectionOne);
                                                if (sectionOne != null) {
                                                    id = R.id.sectionTwo;
                                                    LinearLayout sectionTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.sectionTwo);
                                                    if (sectionTwo != null) {
                                                        id = R.id.radioFirst;
                                                        RadioButton radioFirst = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.radioFirst);
                                                        if (radioFirst != null) {
                                                            id = R.id.radioSecond;
                                                            RadioButton radioSecond = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.radioSecond);
                                                            if (radioSecond != null) {
                                                                id = R.id.radioThird;
                                                                RadioButton radioThird = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.radioThird);
                                                                if (radioThird != null) {
                                                                    id = R.id.radioFourth;
                                                                    RadioButton radioFourth = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.radioFourth);
                                                                    if (radioFourth != null) {
                                                                        // The header is resolved after the four radio
                                                                        // buttons and before the labels. When several views
                                                                        // are missing, the first absent one in this sequence
                                                                        // is the one reported.
                                                                        id = R.id.header_layout;
                                                                        RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.header_layout);
                                                                        if (headerLayout != null) {
                                                                            // The local names keep the layout IDs; these views
                                                                            // become labelOne to labelFour in the constructor
                                                                            // call.
                                                                            id = R.id.textView1;
                                                                            TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView1);
                                                                            if (textView1 != null) {
                                                                                id = R.id.textView4;
                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView4);
                                                                                if (textView4 != null) {
                                                                                    id = R.id.textView5;
                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView5);
                                                                                    if (textView5 != null) {
                                                                                        id = R.id.textView6;
                                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView6);
                                                                                        if (textView6 != null) {
                                                                                            // Reached only after all twenty-one lookups succeed.
                                                                                            // rootView is cast to LinearLayout here, which
                                                                                            // throws ClassCastException for any other root type.
                                                                                            return new FormItemBinding((LinearLayout) rootView, areaInput, addressInput, frameContainer, itemName, itemPhone, itemType, itemDate, itemRemark, imageLeft, imageRight, sectionOne, sectionTwo, radioFirst, radioSecond, radioThird, radioFourth, headerLayout, textView1, textView4, textView5, textView6);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed null check falls through to this single throw. getResourceName turns id
        // into its package:type/entry name, so the message shows the layout ID rather than a bare
        // integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
