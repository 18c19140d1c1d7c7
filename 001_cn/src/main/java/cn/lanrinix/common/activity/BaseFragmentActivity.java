/*
 * Base screen for the app's activities. onCreate registers the activity with ActivityManager, a
 * non-exported receiver for the "ts.tcdl" broadcast and an EventBus subscription, then runs the
 * layout, status bar and listener hooks in that order, and onDestroy undoes all three
 * registrations. Subclasses get a shared title bar fragment, confirm and loading dialogs, and
 * status bar colouring. A forced logout arrives either as that broadcast or as a KeyValuePair
 * event; both clear the session and show one shared ConfirmDialog whose confirm button runs
 * logout. The process id stored in onSaveInstanceState lets a restore detect process death and
 * restart from the splash screen.
 */
package cn.lanrinix.common.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.event.KeyValuePair;
import app.helper.AppStorage;
import app.share.ActivityManager;
import app.titlehead.SwitchTitleFragment;
import app.titlehead.TitleBarFragment;

import cn.lanrinix.common.eventbusmodel.SkinChangeEvent;
import cn.lanrinix.common.eventcollect.EventCollectUtil;
import cn.lanrinix.common.eventcollect.EventSender;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.model.ITitleHeadSwitch;
import cn.lanrinix.common.model.OnlyBackTitleHead;
import cn.lanrinix.common.service.TuiSongService;
import cn.lanrinix.common.utils.ActivityUtils;
import cn.lanrinix.common.utils.DeviceIdHelper;
import cn.lanrinix.common.utils.SkinResourceUtils;
import cn.lanrinix.common.utils.UserCache;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.LoadingDialog;
import cn.lanrinix.kx.user.R;
import cn.lanrinix.kx.user.activity.LoginActivity;
import cn.lanrinix.kx.user.activity.MainActivity;
import cn.lanrinix.kx.user.activity.SplashActivity;
import cn.lanrinix.kx.user.bean.LoginInfo;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基础Activity类
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
    /**
     * Single dialog reused by showForceLogoutDialog and showKickedOutAndExit; whichever runs last
     * sets its message and confirm action.
     */
    private ConfirmDialog dialog;
    /**
     * Created on the first showTitleHeadFragment call and null before that, so
     * getTitleHeadFragment callers must run after it.
     */
    private TitleBarFragment titleHeadFragment = null;
    /**
     * Created on the first showLoading(true) and reused for every later show and hide.
     */
    private LoadingDialog progressDialog;
    private SwitchTitleFragment switchFragment;
    private LogoutReceiver logoutReceiver;
    /**
     * Applied to the loading dialog on every show, so setLoadingCancelable takes effect at the
     * next showLoading(true).
     */
    private boolean isCancelable = true;
    /**
     * Read once in onCreate through applyStatusBarIfEnabled, so setStatusBarTintEnabled only
     * matters if called before that, for example from onInitLayout.
     */
    private boolean isTintStatusBar = true;

    /**
     * Hook run in onCreate before the status bar step; subclasses call setContentView here so
     * later hooks can find their views.
     */
    protected void onInitLayout() {
    }

    protected void onInitListeners() {
    }

    public TitleBarFragment getTitleHeadFragment() {
        return titleHeadFragment;
    }

    /**
     * Receives messages forwarded by WeakHandler while the activity is still reachable; does
     * nothing by default.
     */
    public void handleHandlerMessage(Message msg) {
    }

    private void initState(){
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any hook runs, so finishAll, getTopActivity and the index lookup in
        // onResume can see this activity.
        ActivityManager.getInstance().addActivity(this);
        logoutReceiver = new LogoutReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ts.tcdl");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app; the
        // receiver stays registered until onDestroy.
        ContextCompat.registerReceiver(this, logoutReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        initState();
        // Order matters: layout first, then applyStatusBarIfEnabled, which subclasses extend to
        // build views from the inflated layout, then the listeners that attach to those views.
        onInitLayout();
        applyStatusBarIfEnabled();
        onInitListeners();

        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each registration made in onCreate is undone here; a receiver left registered would be
        // reported by the framework as leaked.
        unregisterReceiver(logoutReceiver);
        ActivityManager.getInstance().removeActivity(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The push service starts only when the activity at index 0 of ActivityManager's list is
        // MainActivity and the service is not already running; the name string must equal
        // TuiSongService's full class name for the running check to find it.
        if (ActivityManager.getInstance().getActivities().get(0).getClass().getName().equals(MainActivity.class.getName())) {
            if (!ActivityUtils.isServiceRunning(BaseFragmentActivity.this, "cn.lanrinix.common.service.TuiSongService")) {
                startService(new Intent(BaseFragmentActivity.this, TuiSongService.class));
            }
        }
    }

    protected void applyStatusBarIfEnabled() {
        if (isTintStatusBar) {
            applyDefaultStatusBar();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is handed to EventCollectUtil with the decor view before normal dispatch;
        // the result of super is returned unchanged, so collection does not alter touch handling.
        EventCollectUtil.getInstance().recognizeViewEvent(ev, getWindow().getDecorView(), this);
        return super.dispatchTouchEvent(ev);
    }

    public void showTitleHeadFragment(String subTitle, ITitleHead headCallback) {
        // The first call creates the fragment and adds it to R.id.titlebar_content; later calls
        // only update its subtitle and callback, so the bar is never added twice.
        if (titleHeadFragment == null) {
            titleHeadFragment = new TitleBarFragment();
            titleHeadFragment.setTitleData(subTitle, headCallback);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.titlebar_content, titleHeadFragment);
            // commitAllowingStateLoss lets the bar be added even after state has been saved, at
            // the cost of that add possibly being lost on restore.
            ft.commitAllowingStateLoss();
        } else {
            titleHeadFragment.updateHead(subTitle, headCallback);
        }
    }

    public void showTitleSwitchFragment(String contentText, ITitleHeadSwitch switchCallback, boolean isOpen) {
        // Uses the same container as the title bar; isOpen is applied only when the fragment is
        // first created, and later calls keep the current switch state.
        if (switchFragment == null) {
            switchFragment = new SwitchTitleFragment();
            switchFragment.storeTitleHead(contentText, switchCallback, isOpen);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.titlebar_content, switchFragment);
            // A plain commit throws if it runs after onSaveInstanceState, so this must be called
            // while the activity's state is not yet saved.
            ft.commit();
        } else {
            switchFragment.bindTitleHead(contentText, switchCallback);
        }
    }

    protected void setSwitchFragmentEnabled(boolean isEnabled) {
        if (switchFragment != null) {
            switchFragment.checkSwitch(isEnabled);
        }
    }

    protected void updateTitleSwitch(ITitleHeadSwitch switchCallback) {
        if (switchFragment != null) {
            switchFragment.setSwitchListener(switchCallback);
        }
    }



    /**
     * 上下文
     *
     * @return Activity
     */
    private Activity getActivityContext() {
        return BaseFragmentActivity.this;
    }

    public void setBackgroundDrawable2(Drawable drawable) {
        throw null;
    }


    public void showConfirmDialog(String content, final ConfirmDialog.ConfirmDialogListener listener) {
        // Built with false and with the cancel callback dropped, so callers only hear about
        // confirm; a null listener is tolerated.
        ConfirmDialog mDialog = new ConfirmDialog(BaseFragmentActivity.this, false);
        mDialog.setMessage(content);
        mDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                if (listener != null)
                    listener.onConfirm();
            }

            @Override
            public void cancel() {
            }
        });
        mDialog.show();
    }

    public void showCancelableConfirmDialog(String content, final ConfirmDialog.ConfirmDialogListener listener) {
        // Built with true, and it forwards cancel as well as confirm to the caller's listener.
        ConfirmDialog mDialog = new ConfirmDialog(BaseFragmentActivity.this, true);
        mDialog.setMessage(content);
        mDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                if (listener != null)
                    listener.onConfirm();
            }

            @Override
            public void cancel() {
                if (listener != null)
                    listener.cancel();
            }
        });
        mDialog.show();
    }

    public void showLoadingDialog(boolean isShow) {
        showLoading(isShow, null);
    }

    public void showLoading(boolean isShow, final LoadingDialog.LoadingDialogCallback callback) {
        try {
            if (isShow) {
                if (progressDialog == null) {
                    progressDialog = new LoadingDialog(BaseFragmentActivity.this, "正在处理，请稍候...");
                    // The callback is attached only when the dialog is first created, so a
                    // callback passed on any later call is ignored.
                    progressDialog.setDismissListener(callback);
                }
                progressDialog.show();
                // Cancelability is set after show on every call, using the current isCancelable.
                progressDialog.setCancelableDialog(isCancelable);
            } else if (progressDialog != null) {
                progressDialog.dismissDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    protected String getDeviceInfo(){
        return DeviceIdHelper.getDeviceId();
    }

    public void setLoadingCancelable(boolean flag) {
        this.isCancelable = flag;
    }

    // 设置header
    public void showOnlyBackTitle(String subTitle) {
        showTitleHeadFragment(subTitle, new OnlyBackTitleHead(BaseFragmentActivity.this));
    }

    // 设置带切换的header
    public void showTitleSwitch(String contentText, ITitleHeadSwitch switchCallback) {
        showTitleSwitchFragment(contentText, switchCallback, true);
    }

    public void close(View v) {
        finish();
    }

    /**
     * Handles the broadcast registered in onCreate; the session is cleared before the dialog
     * appears, so it is gone even if the user never confirms.
     */
    class LogoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ts.tcdl".equals(action)) {
                ActivityUtils.clearSession(getActivityContext());
                String flag = intent.getStringExtra("data");
                // The extra "DJXX" selects the frozen-account message; any other value, including
                // a missing extra, shows the logged-in-on-another-phone message.
                if ("DJXX".equals(flag)) {
                    showForceLogoutDialog("您的账号已经被冻结");
                } else {
                    showForceLogoutDialog("您的帐号已经在另一台手机上登录");
                }
            }
        }
    }

    public void showForceLogoutDialog(String logoutString) {
        // The stored current product is cleared even when the activity is finishing and no dialog
        // is shown.
        AppStorage.saveCurrentProduct(this, "");
        if (!isFinishing()) {
            if (dialog == null) {
                dialog = new ConfirmDialog(this, false);
            }
            dialog.setMessage(logoutString);
            // The listener is replaced on every call, so confirm runs only logout even if
            // showKickedOutAndExit last set up this dialog.
            dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    logout();
                }

                @Override
                public void cancel() {
                }
            });
            // Repeated calls while the dialog is visible only change its text instead of stacking
            // dialogs.
            if (!dialog.isShowing()) {
                dialog.show();
            }

        }

    }

    /**
     * Signals logout through EventSender, turns off auto-login and blanks the stored password,
     * opens LoginActivity, finishes every tracked activity and clears the session, all between
     * showing and hiding the loading dialog.
     */
    public void logout() {

        EventSender.getInstance().sendSingleData("logout",null);
        showLoadingDialog(true);
        UserCache userCache = new UserCache(BaseFragmentActivity.this);
        LoginInfo loginInfo = userCache.getLoginInfo();
        loginInfo.setAutoLoginFlag(false);
        loginInfo.setPasswd("");
        userCache.saveLoginInfo(loginInfo);
        Intent loginIntent = new Intent(this, LoginActivity.class);
        startActivity(loginIntent);
        ActivityManager.getInstance().finishAll();
        ActivityUtils.clearSession(BaseFragmentActivity.this);
        showLoadingDialog(false);

    }

    /**
     * Same dialog flow as showForceLogoutDialog and the same shared dialog, except confirm also
     * kills the process after logout.
     */
    public void showKickedOutAndExit(String logoutString) {
        AppStorage.saveCurrentProduct(this, "");
        if (!isFinishing()) {
            if (dialog == null) {
                dialog = new ConfirmDialog(this, false);
            }
            dialog.setMessage(logoutString);
            dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    logout();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }

                @Override
                public void cancel() {
                }
            });
            if (!dialog.isShowing()) {
                dialog.show();
            }

        }


    }



    /**
     * With true, asks for confirmation using R.string.input_back_check and finishes only on
     * confirm, while cancel leaves the activity open; with false, finishes at once.
     */
    public void finishWithConfirm(boolean flag) {
        if (flag) {
            showCancelableConfirmDialog(getString(R.string.input_back_check), new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    finish();
                }

                @Override
                public void cancel() {

                }
            });
        } else {
            finish();
        }
    }

    /**
     * 消息传递,防止内存泄漏
     */
    public static class WeakHandler extends Handler {
        /**
         * A weak reference, so messages still queued after the activity is destroyed do not keep
         * it in memory.
         */
        private final WeakReference<BaseFragmentActivity> weakRefActivity;

        public WeakHandler(BaseFragmentActivity activity) {
            weakRefActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Every message is printed to standard output before dispatch.
            System.out.println(msg);
            // Messages arriving after the activity has been collected are dropped.
            if (weakRefActivity.get() == null) {
                return;
            }
            weakRefActivity.get().handleHandlerMessage(msg);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved process id is compared in onRestoreInstanceState to tell a same-process
        // recreate from one after process death.
        outState.putInt("base_saved_pid", android.os.Process.myPid());
    }

    /**
     * A restore in the same process (such as a configuration change) calls super; any restore after
     * process death sends the app back to the splash screen and kills the current process.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The -1 default never equals a real process id, so a bundle without the key also counts
        // as process death; for example, saved 1234 against current 5678 leads to restartToSplash.
        if (savedInstanceState.getInt("base_saved_pid", -1) == android.os.Process.myPid()) {
            super.onRestoreInstanceState(savedInstanceState);
            return;
        }
        restartToSplash();
    }

    private void restartToSplash() {
        Intent intent = new Intent(this, SplashActivity.class);
        // CLEAR_TASK together with NEW_TASK starts the splash screen in a fresh task, removing the
        // screens that were being restored.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        ActivityManager.getInstance().finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
        // Runs only if killProcess returns without ending the process.
        System.exit(0);
    }

    public void setStatusBarTintEnabled(boolean tintBar) {
        this.isTintStatusBar = tintBar;
    }

    @SuppressLint("ResourceAsColor")
    public void applyDefaultStatusBar() {
        this.setStatusBarColorInternal(SkinResourceUtils.getColor(this, R.color.colorPrimary));
    }

    public void setStatusBarColor(int resId) {
        // Always takes the isDarkMode true path, so a value of 0 also lays content out under the
        // status bar.
        this.setStatusBarColorWithFlag(resId, true);
    }

    @SuppressLint("InlinedApi")
    private void setStatusBarColorInternal(int resId) {
        Window window = this.getWindow();
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(0);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(resId);
    }

    public void setStatusBarColorWithFlag(int resId, boolean isDarkMode) {
        // 0 equals Color.TRANSPARENT and selects transparent mode; any other value goes to
        // setStatusBarColorInternal as a colour.
        if (resId == 0) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (isDarkMode) {
                // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw behind the transparent
                // status bar; with isDarkMode false the existing visibility flags stay as they
                // are.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

        } else {
            this.setStatusBarColorInternal(resId);
        }
    }

    //皮肤修改时刷新
    public boolean isSkinChanged=false;
    /**
     * With no thread mode this runs on the posting thread; it marks isSkinChanged, reapplies the
     * skin's primary colour through setStatusBarColor and refreshes the title bar if one exists.
     */
    @Subscribe
    public void setUpdateSkin(SkinChangeEvent skinChangeEvent){
        isSkinChanged=true;
        setStatusBarColor(SkinResourceUtils.getColor(this, R.color.colorPrimary));
        if(titleHeadFragment != null){
            titleHeadFragment.refresh();
        }
    }

    /**
     * Delivered on the main thread to every registered instance, and each one clears the session;
     * only the value "to_login" acts, and the key becomes the dialog message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenTimeOut(KeyValuePair keyValuePair) {
        String state = keyValuePair.getValue();
        if (state.equals("to_login")) {
            ActivityUtils.clearSession(BaseFragmentActivity.this);
            // The kicked-out dialog is skipped when the top tracked activity is already
            // LoginActivity.
            if (!ActivityManager.getInstance().getTopActivity().getClass().getName().equals(LoginActivity.class.getName())) {
                showKickedOutAndExit(keyValuePair.getKey());
            }

        }
    }

}
