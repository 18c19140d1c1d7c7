package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.common.widget.alpha.AlphaTextView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of a detail page: two buttons, eleven list items, a nested card binding for the
 * header, several layouts, a list and many text views. Every field is non-null after bind.
 */
public final class DetailPageBinding2 {
    private final LinearLayout rootView;

    public final QMUIRoundButton primaryButton;

    public final QMUIRoundButton secondaryButton;

    public final FrameLayout container;

    public final ComListItemView itemOne;

    public final ComListItemView itemTwo;

    public final ComListItemView itemThree;

    public final ComListItemView itemFour;

    public final ComListItemView itemFive;

    public final ComListItemView itemSix;

    public final ComListItemView itemSeven;

    public final ComListItemView itemEight;

    public final ComListItemView itemNine;

    public final ComListItemView itemTen;

    public final ComListItemView itemEleven;

    /**
     * An ItemCardBinding rather than a view, because the header is a separate layout bound in
     * place.
     */
    public final ItemCardBinding header;

    public final LinearLayout firstLayout;

    public final LinearLayout secondLayout;

    public final RelativeLayout relativeLayout;

    public final LinearLayout thirdLayout;

    public final RecyclerView recyclerView;

    public final AlphaTextView firstAlphaText;

    public final AlphaTextView secondAlphaText;

    public final AlphaTextView thirdAlphaText;

    public final AlphaTextView fourthAlphaText;

    public final TextView firstText;

    public final TextView secondText;

    public final AlphaTextView fifthAlphaText;

    public final AlphaTextView sixthAlphaText;

    public final AlphaTextView seventhAlphaText;

    public final TextView thirdText;

    public final TextView fourthText;

    public final AlphaTextView eighthAlphaText;

    public final TextView fifthText;

    private DetailPageBinding2(LinearLayout rootView,
            QMUIRoundButton primaryButton, QMUIRoundButton secondaryButton,
            FrameLayout container, ComListItemView itemOne,
            ComListItemView itemTwo, ComListItemView itemThree,
            ComListItemView itemFour, ComListItemView itemFive,
            ComListItemView itemSix, ComListItemView itemSeven,
            ComListItemView itemEight, ComListItemView itemNine,
            ComListItemView itemTen, ComListItemView itemEleven,
            ItemCardBinding header, LinearLayout firstLayout,
            LinearLayout secondLayout, RelativeLayout relativeLayout,
            LinearLayout thirdLayout, RecyclerView recyclerView,
            AlphaTextView firstAlphaText, AlphaTextView secondAlphaText,
            AlphaTextView thirdAlphaText, AlphaTextView fourthAlphaText,
            TextView firstText, TextView secondText,
            AlphaTextView fifthAlphaText, AlphaTextView sixthAlphaText,
            AlphaTextView seventhAlphaText, TextView thirdText,
            TextView fourthText, AlphaTextView eighthAlphaText,
            TextView fifthText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.container = container;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.itemFive = itemFive;
        this.itemSix = itemSix;
        this.itemSeven = itemSeven;
        this.itemEight = itemEight;
        this.itemNine = itemNine;
        this.itemTen = itemTen;
        this.itemEleven = itemEleven;
        this.header = header;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.relativeLayout = relativeLayout;
        this.thirdLayout = thirdLayout;
        this.recyclerView = recyclerView;
        this.firstAlphaText = firstAlphaText;
        this.secondAlphaText = secondAlphaText;
        this.thirdAlphaText = thirdAlphaText;
        this.fourthAlphaText = fourthAlphaText;
        this.firstText = firstText;
        this.secondText = secondText;
        this.fifthAlphaText = fifthAlphaText;
        this.sixthAlphaText = sixthAlphaText;
        this.seventhAlphaText = seventhAlphaText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.eighthAlphaText = eighthAlphaText;
        this.fifthText = fifthText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the root unattached.
     */
    public static DetailPageBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the view to parent only when attachToParent is true.
     * Parent must be non-null then.
     */
    public static DetailPageBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131493046, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks all thirty-three required ids in a fixed order and stops at the first missing one.
     * Only that view is named in the error, even when several are absent. A found view of the
     * wrong class fails its cast with ClassCastException instead.
     */
    public static DetailPageBinding2 bind(View rootView) {
        // Each missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = 2131296402;
            QMUIRoundButton primaryButton = (QMUIRoundButton) ViewBindings.findChildViewById(rootView, 2131296402);
            if (primaryButton == null) {
                break missingId;
            }

            id = 2131296429;
            QMUIRoundButton secondaryButton = (QMUIRoundButton) ViewBindings.findChildViewById(rootView, 2131296429);
            if (secondaryButton == null) {
                break missingId;
            }

            id = 2131296848;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131296848);
            if (container == null) {
                break missingId;
            }

            id = 2131296940;
            ComListItemView itemOne = (ComListItemView) ViewBindings.findChildViewById(rootView, 2131296940);
            if (itemOne == null) {
                break missingId;
            }

            id = 2131296957;
            ComListItemView itemTwo = (ComListItemView) ViewBindings.findChildViewById(rootView, 2131296957);
            if (itemTwo == null) {
                break missingId;
            }

            id = 2131296973;
            ComListItemView itemThree = (ComListItemView) ViewBindings.findChildViewById(rootView, 2131296973);
            if (itemThree == null) {
                break missingId;
            }

            id = 2131297028;
            ComListItemView itemFour = (ComListItemView) ViewBindings.findChildViewById(rootView, 2131297028);
            if (itemFour == null) {
                break missingId;
            }

            id = 2131297031;
            ComListItemView itemFive = (ComListItemView) ViewBindings.findChildViewById(rootView, 2131297031);
            if (itemFive == null) {
                break missingId;
            }

            id = 2131297032;
            ComListItemView itemSix = (ComListItemView) ViewBindings.findChildViewById(rootView, 2131297032);
            if (itemSix == null) {
                break missingId;
            }

            id = 2131297042;
            ComListItemView itemSeven = (ComListItemView) ViewBindings.findChildViewById(rootView, 2131297042);
            if (itemSeven == null) {
                break missingId;
            }

            id = 2131297058;
            ComListItemView itemEight = (ComListItemView) ViewBindings.findChildViewById(rootView, 2131297058);
            if (itemEight == null) {
                break missingId;
            }

            id = 2131297060;
            ComListItemView itemNine = (ComListItemView) ViewBindings.findChildViewById(rootView, 2131297060);
            if (itemNine == null) {
                break missingId;
            }

            id = 2131297089;
            ComListItemView itemTen = (ComListItemView) ViewBindings.findChildViewById(rootView, 2131297089);
            if (itemTen == null) {
                break missingId;
            }

            id = 2131297094;
            ComListItemView itemEleven = (ComListItemView) ViewBindings.findChildViewById(rootView, 2131297094);
            if (itemEleven == null) {
                break missingId;
            }

            // The header is fetched as a plain View because it is the root of a nested layout, not
            // a widget of its own.
            id = 2131297450;
            View header = ViewBindings.findChildViewById(rootView, 2131297450);
            if (header == null) {
                break missingId;
            }
            // Binding the nested card runs that binding's own checks. A missing view inside the
            // card throws from ItemCardBinding.bind and is reported with the card's id, not the
            // header id set above. The header itself was already checked for null before this
            // call.
            ItemCardBinding binding_header = ItemCardBinding.bind(header);

            id = 2131297534;
            LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131297534);
            if (firstLayout == null) {
                break missingId;
            }

            id = 2131297641;
            LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131297641);
            if (secondLayout == null) {
                break missingId;
            }

            id = 2131297642;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131297642);
            if (relativeLayout == null) {
                break missingId;
            }

            id = 2131297682;
            LinearLayout thirdLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131297682);
            if (thirdLayout == null) {
                break missingId;
            }

            id = 2131298185;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131298185);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131298466;
            AlphaTextView firstAlphaText = (AlphaTextView) ViewBindings.findChildViewById(rootView, 2131298466);
            if (firstAlphaText == null) {
                break missingId;
            }

            id = 2131298467;
            AlphaTextView secondAlphaText = (AlphaTextView) ViewBindings.findChildViewById(rootView, 2131298467);
            if (secondAlphaText == null) {
                break missingId;
            }

            id = 2131298954;
            AlphaTextView thirdAlphaText = (AlphaTextView) ViewBindings.findChildViewById(rootView, 2131298954);
            if (thirdAlphaText == null) {
                break missingId;
            }

            id = 2131298965;
            AlphaTextView fourthAlphaText = (AlphaTextView) ViewBindings.findChildViewById(rootView, 2131298965);
            if (fourthAlphaText == null) {
                break missingId;
            }

            id = 2131299049;
            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, 2131299049);
            if (firstText == null) {
                break missingId;
            }

            id = 2131299051;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, 2131299051);
            if (secondText == null) {
                break missingId;
            }

            id = 2131299103;
            AlphaTextView fifthAlphaText = (AlphaTextView) ViewBindings.findChildViewById(rootView, 2131299103);
            if (fifthAlphaText == null) {
                break missingId;
            }

            id = 2131299142;
            AlphaTextView sixthAlphaText = (AlphaTextView) ViewBindings.findChildViewById(rootView, 2131299142);
            if (sixthAlphaText == null) {
                break missingId;
            }

            id = 2131299143;
            AlphaTextView seventhAlphaText = (AlphaTextView) ViewBindings.findChildViewById(rootView, 2131299143);
            if (seventhAlphaText == null) {
                break missingId;
            }

            id = 2131299199;
            TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, 2131299199);
            if (thirdText == null) {
                break missingId;
            }

            id = 2131299201;
            TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, 2131299201);
            if (fourthText == null) {
                break missingId;
            }

            id = 2131299202;
            AlphaTextView eighthAlphaText = (AlphaTextView) ViewBindings.findChildViewById(rootView, 2131299202);
            if (eighthAlphaText == null) {
                break missingId;
            }

            id = 2131299264;
            TextView fifthText = (TextView) ViewBindings.findChildViewById(rootView, 2131299264);
            if (fifthText == null) {
                break missingId;
            }

            // Passes the nested binding, not the raw header view. The root must be a LinearLayout
            // or this cast throws.
            return new DetailPageBinding2((LinearLayout) rootView, primaryButton, secondaryButton,
                    container, itemOne, itemTwo, itemThree, itemFour, itemFive, itemSix, itemSeven,
                    itemEight, itemNine, itemTen, itemEleven, binding_header, firstLayout,
                    secondLayout, relativeLayout, thirdLayout, recyclerView, firstAlphaText,
                    secondAlphaText, thirdAlphaText, fourthAlphaText, firstText, secondText,
                    fifthAlphaText, sixthAlphaText, seventhAlphaText, thirdText, fourthText,
                    eighthAlphaText, fifthText);
        }
        // Reached only through a break from a direct lookup, so id is the view that was absent
        // from this layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
