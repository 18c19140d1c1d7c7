/*
 * Binds layout_tab_pager, exposing a FrameLayout, a TabLayout and a ViewPager found under a
 * LinearLayout root. bind resolves frameContainer, tabs and viewPager in that order. It builds the
 * binding only when all three are found, and otherwise throws with the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.R;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding3 {
    public final FrameLayout container;
    public final ViewPager pager;
    private final LinearLayout rootView;
    /**
     * Only referenced here; this class does not connect tabs to pager, so the caller must link
     * them.
     */
    public final TabLayout tabs;

    private TabPagerBinding3(LinearLayout rootView, FrameLayout container, TabLayout tabs, ViewPager pager) {
        this.rootView = rootView;
        this.container = container;
        this.tabs = tabs;
        this.pager = pager;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static TabPagerBinding3 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabPagerBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root; the addView below attaches it when asked.
        View root = inflater.inflate(R.layout.layout_tab_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabPagerBinding3 bind(View rootView) {
        // If frameContainer and tabs exist but viewPager does not, id ends as R.id.viewPager and
        // the message names it.
        int id = R.id.frameContainer;
        FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frameContainer);
        if (frameContainer != null) {
            id = R.id.tabs;
            TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tabs);
            if (tabs != null) {
                id = R.id.viewPager;
                ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.viewPager);
                if (pager != null) {
                    return new TabPagerBinding3((LinearLayout) rootView, frameContainer, tabs, pager);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
