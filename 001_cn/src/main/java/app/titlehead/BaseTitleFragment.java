/*
 * Abstract base fragment that builds its view through createContentView, then runs initData before
 * initViews, and can host a child TitleBarFragment in R.id.fragment_title. It reports a page-view
 * event, named from the host activity's simple class name plus "_" plus the fragment tag, on the
 * first resume and again each time the fragment is unhidden. The visible flag, kept by
 * onHiddenChanged, decides whether onResume records this fragment as the current one in
 * EventCollectUtil. A skin change event refreshes the title bar at once and sets skinPending,
 * which causes one more refresh on the next resume or unhide.
 */
package app.titlehead;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.lanrinix.common.R;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventbusmodel.SkinChangeEvent;
import cn.lanrinix.common.eventcollect.EventCollectUtil;
import cn.lanrinix.common.eventcollect.EventSender;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.widget.ConfirmDialog;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment的基类，负责标题栏和页面事件统计
 *
 */
public abstract class BaseTitleFragment extends Fragment implements View.OnClickListener {

    /**
     * Set after the first successful report in onResume, so later resumes do not send again;
     * onHiddenChanged reports on every unhide regardless of this flag.
     */
    private boolean hasReported = false;
    /**
     * True until onHiddenChanged(true) clears it; unhiding restores it, and onResume only records
     * the fragment name while it is true.
     */
    private boolean visible = true;/*记录页面可见性*/


    /**
     * Holds the fragment through a WeakReference, so a queued message does not keep the fragment
     * reachable; a message that arrives after the fragment is collected is dropped, otherwise it
     * goes to onMessage.
     */
    public static class WeakHandler extends Handler {
        private final WeakReference<BaseTitleFragment> fragmentRef;

        public WeakHandler(BaseTitleFragment fragment) {
            fragmentRef = new WeakReference<BaseTitleFragment>(fragment);
        }

        //处理handler消息
        @Override
        public void handleMessage(Message msg) {
            System.out.println(msg);
            if (fragmentRef.get() == null) {
                return;
            } else {
                fragmentRef.get().onMessage(msg);
            }
        }
    }

    /**
     * Caches the tag in tagName once it is non-empty; while the tag is null it asks getTag again
     * each time, and string concatenation then yields page names such as "MainActivity_null".
     */
    private String getFragmentName() {
        if (TextUtils.isEmpty(this.tagName)) {
            this.tagName = getTag();
        }
        return this.tagName;
    }

    private String tagName;

    /**
     * Returns the host only when the context is a BaseFragmentActivity, so the two helpers below
     * do nothing in any other host or while detached.
     */
    private BaseFragmentActivity getTitleActivity() {
        if (getContext() instanceof BaseFragmentActivity) {
            return (BaseFragmentActivity) getContext();
        }
        return null;
    }


    protected void setActivityTitle(String titleName, ConfirmDialog.ConfirmDialogListener confirmListener) {
        if (getTitleActivity() != null) {
            getTitleActivity().showCancelableConfirmDialog(titleName, confirmListener);
        }
    }

    protected void setActivityFlag(boolean flag) {
        if (getTitleActivity() != null) {
            getTitleActivity().showLoadingDialog(flag);
        }
    }


    /**
     * On unhide, returns early while detached and leaves visible unchanged; otherwise it reports
     * the page, records the name, sets visible and applies any pending skin refresh.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (this.getActivity() == null) {
                return;
            }
            String pageName = this.getActivity().getClass().getSimpleName() + "_" + getFragmentName();
            EventSender.getInstance().sendSingleData(pageName, null);
            EventCollectUtil.getInstance().setFragmentName(getFragmentName());
            visible = true;
            applySkinUpdate();
        } else {
            visible = false;
        }
    }


    /**
     * Set by setUpdateSkin and consumed by applySkinUpdate, giving exactly one extra title
     * refresh.
     */
    public boolean skinPending = false;

    /**
     * The early return when detached also skips the name recording and skin steps below.
     */
    @Override
    public void onResume() {

        super.onResume();
        if (!hasReported) {
            if (this.getActivity() == null) {
                return;
            }
            String pageName = this.getActivity().getClass().getSimpleName() + "_" + getFragmentName();
            EventSender.getInstance().sendSingleData(pageName, null);
            hasReported = true;
        }

        if (visible) {
            EventCollectUtil.getInstance().setFragmentName(getFragmentName());
        }

        applySkinUpdate();
    }

    /**
     * Clears the flag before refreshing, so later resumes do not refresh again until another skin
     * event arrives.
     */
    private void applySkinUpdate() {
        if (skinPending) {
            skinPending = false;
            if (titleBar != null) {
                titleBar.refresh();
            }
        }
    }


    /**
     * Receives every message delivered by WeakHandler; the default does nothing.
     */
    public void onMessage(Message msg) {

    }


    public TitleBarFragment getTitleBar() {
        return titleBar;
    }

    /**
     * The first call creates the bar and adds it through the child fragment manager, with
     * commitAllowingStateLoss so it does not throw after state is saved. Because titleBar is
     * assigned at once, every later call goes to updateHead instead.
     */
    public void showTitleBar(String title, ITitleHead titleHead) {
        if (titleBar == null) {
            titleBar = new TitleBarFragment();
            titleBar.setTitleData(title, titleHead);
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.add(R.id.fragment_title, titleBar);
            transaction.commitAllowingStateLoss();
        } else {
            titleBar.updateHead(title, titleHead);
        }
    }

    private TitleBarFragment titleBar = null;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // initData runs before initViews, so views can be filled from data prepared in the first
        // step.
        super.onViewCreated(view, savedInstanceState);
        initData();
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView(inflater, container, savedInstanceState);
    }


    protected abstract void initViews();

    protected abstract void initData();

    protected abstract View createContentView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState);


    @Override
    public void onClick(View v) {

        onViewClick(v);
    }

    protected void onViewClick(View view) {

    }

    /**
     * Does nothing when no title bar has been shown; otherwise it refreshes now and leaves
     * skinPending set, so another refresh follows on the next resume or unhide.
     */
    @Subscribe
    public void setUpdateSkin(SkinChangeEvent skinEvent) {

        if (titleBar != null) {
            skinPending = true;
            titleBar.refresh();
        }
    }
}
