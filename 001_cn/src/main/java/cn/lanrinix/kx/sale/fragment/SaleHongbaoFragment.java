/*
 * Shows one of two child lists in a frame and switches between them with two radio buttons. The
 * "type" argument picks the pair of lists. Type 1 pairs an unreceived list with a received-records
 * list built from the host activity's salesman. Any other type pairs two event lists created with
 * types 0 and 1. initViews builds the pair and shows the first list, and initData wires the
 * buttons. Each checked button then calls showFragment, which hides the previous child, adds or
 * shows the chosen one and records it in currentFragment.
 */
package cn.lanrinix.kx.sale.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.message.bean.SalesmanIdBean;
import cn.lanrinix.kx.sale.activity.SaleToolsActivity;

import app.titlehead.BaseTitleFragment;

public class SaleHongbaoFragment extends BaseTitleFragment {

    @BindView(R.id.vp_sale_tool)
    FrameLayout vpSaleTool;

    @BindView(R.id.rbtn_can_take)
    RadioButton rbtnCanTake;

    @BindView(R.id.rbtn_has_take)
    RadioButton rbtnHasTake;

    private Unbinder unbinder;

    private SaleToolEventFragment eventFragment;

    private SaleToolEventFragment hasTakeEventFragment;

    private SaleToolUnReceiveFragment unReceiveFragment;

    private SaleToolHasReceiveFragment hasReceiveFragment;

    /**
     * Read from the "type" argument with a default of 0, so a fragment created without arguments
     * uses the two event lists.
     */
    private int type;

    /**
     * The child now visible. It is null until the first showFragment call, so that call has
     * nothing to hide.
     */
    private Fragment currentFragment;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sale_tool, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }
        if (type == 1) {
            initReceiveFragments();
        } else {
            initEventFragments();
        }
    }

    private void initReceiveFragments() {
        unReceiveFragment = new SaleToolUnReceiveFragment();
        // getSalesman gives null when the host is not a SaleToolsActivity. The value is passed on
        // as is and serialized to JSON by newInstance.
        hasReceiveFragment = SaleToolHasReceiveFragment.newInstance(getSalesman());
        showFragment(unReceiveFragment);
    }

    private void initEventFragments() {
        eventFragment = SaleToolEventFragment.newInstance(0);
        hasTakeEventFragment = SaleToolEventFragment.newInstance(1);
        showFragment(eventFragment);
    }

    /**
     * Returns null for any other host activity.
     */
    private SalesmanIdBean getSalesman() {
        if (getActivity() instanceof SaleToolsActivity) {
            return ((SaleToolsActivity) getActivity()).getSalesman();
        }
        return null;
    }

    @Override
    protected void initData() {
        rbtnCanTake.setOnCheckedChangeListener((buttonView, isChecked) -> onCanTakeChecked(buttonView, isChecked));

        rbtnHasTake.setOnCheckedChangeListener((buttonView, isChecked) -> onHasTakeChecked(buttonView, isChecked));
    }

    /**
     * A radio group fires for both the newly checked and the unchecked button, and only the
     * checked call acts. So each switch runs one transaction.
     */
    private void onCanTakeChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (type == 1) {
                showFragment(unReceiveFragment);
            } else {
                showFragment(eventFragment);
            }
        }

    }

    private void onHasTakeChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (type == 1) {
                showFragment(hasReceiveFragment);
            } else {
                showFragment(hasTakeEventFragment);
            }
        }

    }

    // Hides the current child fragment and adds or shows the given one.
    public void showFragment(Fragment fragment) {
        // The identity check skips the transaction when the same child is chosen again.
        if (currentFragment != fragment) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            // The first display adds the child to vp_sale_tool. Later displays only show it again,
            // so the child keeps its view and its loaded list.
            if (!fragment.isAdded()) {
                transaction.add(R.id.vp_sale_tool, fragment).commit();
            } else {
                transaction.show(fragment).commit();
            }
            // Runs the commit at once, so isAdded is already true on the next call and the child
            // is never added a second time.
            fm.executePendingTransactions();
            currentFragment = fragment;
        }
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so they do not outlive the destroyed view.
        unbinder.unbind();
    }
}
