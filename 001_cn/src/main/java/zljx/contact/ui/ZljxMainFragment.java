/*
 * Hosts the contacts tab: the title shows the contact count, and the right title image opens a
 * drop-down menu for adding, importing contacts, scanning, sharing and face-to-face adding.
 * Contacts are read from DictRepository through reloadContacts, which hands loadContacts to an
 * executor. The result is posted back to the UI thread, where showContactList creates
 * ZljxContactListFragment once and afterwards refreshes it with simpleList and peopleList.
 * EventBus pushes, the tab being shown again and the face-to-face result all lead into that reload
 * path. peopleList collects people added through pushes so the child can show them in its "#"
 * section, and is cleared on a later return to the tab unless contactsChanged is set.
 */
package zljx.contact.ui;

import cn.lanrinix.common.utils.ScreenUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.event.KeyValuePair;
import app.helper.AppStorage;
import app.popup.DropDownPopup;
import app.titlehead.BaseTitleFragment;
import cn.lanrinix.common.eventcollect.EventSender;
import cn.lanrinix.common.listener.ToggleListener;
import cn.lanrinix.common.manager.ShareUtils;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.PermissionHelper;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.utils.ThreadPoolUtils;
import cn.lanrinix.kx.qrcode.activity.MipcaActivityCapture;
import cn.lanrinix.kx.sale.bean.ShareBean;
import cn.lanrinix.kx.user.activity.MainActivity;
import cn.lanrinix.kx.user.bean.PeopleForNet;
import cn.lanrinix.kx.user.bean.Rmqxx;
import cn.lanrinix.kx.user.bean.SimpleRmqxx;
import cn.lanrinix.kx.zljx.activity.AddZhuYeActivity;
import cn.lanrinix.kx.zljx.activity.ZljxContactsActivity;
import cn.lanrinix.kx.zljx.activity.ZljxFaceToFaceAddActivity;
import cn.lanrinix.kx.zljx.model.AddFriendPushBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import data.DictRepository;
import scan.ScanResultHandler;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZljxMainFragment extends BaseTitleFragment implements ITitleHead {

    private ZljxContactListFragment contactListFragment = null;
    private DropDownPopup popupWindow = null;
    private ScanResultHandler scanResultHandler;
    private View anchorView;
    private View popupView = null;
    private LinearLayout popupContent;
    private List<SimpleRmqxx> simpleList;
    private DictRepository dataManager;
    /**
     * Set by a successful face-to-face result, so that the next time the fragment is shown it
     * keeps peopleList and skips one reload.
     */
    private boolean contactsChanged = false;
    /**
     * Popup size is the whole screen, taken in initData; outside taps are detected against
     * popupContent's bounds instead.
     */
    private int popupWidth;
    private int popupHeight;
    /**
     * Starts empty rather than null because onPushAddFriend appends to it.
     */
    private List<PeopleForNet> peopleList = new ArrayList<>();

    @Override
    protected void initViews() {
        dataManager = new DictRepository(getActivity());
        // Starts the first contact load right away.
        reloadContacts();
        // Registers for the push events handled by the methods annotated with @Subscribe. It is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // The popup view and its click handlers are built only here; showPopup and createPopup
        // need popupView and popupContent to exist.
        if (getActivity() == null)
            return;

        popupWidth=ScreenUtils.getScreenWidth(getContext());
        popupHeight=ScreenUtils.getScreenHeight(getContext());
        popupView = LayoutInflater.from(getActivity()).inflate(R.layout.qmk_add_zhuye, null);
        popupContent = popupView.findViewById(R.id.popup_content);
        LinearLayout addZhuYeItem = popupView.findViewById(R.id.add_zhu_ye_item);
        LinearLayout contactsItem = popupView.findViewById(R.id.contacts_item);
        LinearLayout scanItem = popupView.findViewById(R.id.scan_item);
        LinearLayout shareItem = popupView.findViewById(R.id.share_item);
        LinearLayout faceToFaceItem = popupView.findViewById(R.id.face_to_face_item);
        View divide = popupView.findViewById(R.id.divide);

        // The share row and its divider appear only when AppStorage reports the binding.
        if (AppStorage.isWeiXinBound()) {
            divide.setVisibility(View.VISIBLE);
            shareItem.setVisibility(View.VISIBLE);
        } else {
            divide.setVisibility(View.GONE);
            shareItem.setVisibility(View.GONE);
        }
        addZhuYeItem.setOnClickListener(this::onAddHomeClick);
        contactsItem.setOnClickListener(this::onContactsClick);
        scanItem.setOnClickListener(this::onScanClick);
        shareItem.setOnClickListener(this::onShareClick);
        faceToFaceItem.setOnClickListener(this::onFaceToFaceClick);
    }

    @Override
    protected void onViewClick(View v) {
    }

    public int getContactCount(){
        // Creates dataManager on demand, so the count works whether or not initViews has run; the
        // whole list is read just to count it.
        if (dataManager == null)
            dataManager = new DictRepository(getActivity());
        return dataManager.getSimpleList().size();
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting=new HeadSetting();
        headSetting.setRightImageRes(R.drawable.img_012a);
        return headSetting;
    }

    @Override
    protected View createContentView(LayoutInflater inflater,
                                     final ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.zljx_main, container, false);
        // The drop-down is anchored to the activity's header view, not to a view of this fragment.
        anchorView = ((Activity) Objects.requireNonNull(getActivity())).findViewById(R.id.headFragment);
        showTitleBar(getString(R.string.com_contacts) + "(" + getContactCount() + ")", this);
        return contentView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1, used by the add and import screens, has no case here.
        switch (requestCode) {
            case 2: // 拍条码扫描
                if (resultCode == Activity.RESULT_OK) {
                    if (scanResultHandler == null)
                        scanResultHandler = new ScanResultHandler(getMainActivity());
                    scanResultHandler.handleScanIntent(data);
                }
                break;
            case 3:

                if (resultCode == Activity.RESULT_OK) {
                    String result = data.getStringExtra("data");
                    // A "data" extra of "1" sets contactsChanged, so the next onHiddenChanged
                    // skips its reload, and selects bottom tab 1.
                    if ("1".equals(result)) {
                        contactsChanged = true;
                        getMainActivity().selectBottomTab(1);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the tab becomes visible with pushed people pending, a recent face-to-face add only
        // clears the flag. Otherwise the pushed people are cleared and contacts reloaded, which
        // drops the "#" section. With an empty peopleList nothing happens.
        super.onHiddenChanged(hidden);
        if (!hidden) { // 显示
            if (peopleList != null && peopleList.size() > 0) {
                if (contactsChanged) {
                    contactsChanged = false;
                } else {
                    peopleList.clear();
                    reloadContacts();
                }
            }
        }
    }

    /**
     * Runs on the main thread; only the value "sync_zljx_data" triggers a reload, and other pairs
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPushData(KeyValuePair keyValuePair) {
        if ("sync_zljx_data".equals(keyValuePair.getValue())) {
            reloadContacts();
        }
    }

    /**
     * New adds are kept in peopleList so the next showContactList passes them to the child; every
     * such push reloads either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushAddFriend(AddFriendPushBean pushBean){
        if (pushBean.isNewAdd())
            peopleList.add(pushBean.getBean());
        reloadContacts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFriend(Rmqxx rmqxx){
        // 联系人改变后的回调
        reloadContacts();
    }

    /**
     * Hands loadContacts to an executor from ThreadPoolUtils; the UI update comes back through
     * runOnUiThread in loadContacts.
     */
    public void reloadContacts() {
        ThreadPoolUtils.newSingleThreadExecutor().execute(this::loadContacts);
    }

    private void onAddHomeClick(View v) {
        Intent intent = new Intent(getActivity(), AddZhuYeActivity.class);
        startActivityForResult(intent, 1);
        popupWindow.dismiss();
    }

    private void onContactsClick(View v) {
        // The popup is dismissed at once; the import screen starts only later, and only if the
        // contacts permission is granted.
        PermissionHelper.INSTANCE.requestContacts(this, new ToggleListener() {
            @Override
            public void onDenied(boolean permanently) {
            }

            @Override
            public void onGranted() {
                Intent intent = new Intent(getActivity(), ZljxContactsActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        popupWindow.dismiss();
    }

    private void onScanClick(View v) {
        startScan();
    }

    private void onShareClick(View v) {
        shareApp();
        popupWindow.dismiss();
    }

    private void onFaceToFaceClick(View v) {
        startFaceToFaceAdd();
    }

    private void loadContacts() {
        // Reads simpleList on the executor's thread; when the fragment is no longer attached,
        // getActivity is null and nothing is posted.
        simpleList = dataManager.getSimpleList();
        MainActivity activity = getMainActivity();
        if (activity != null)
            activity.runOnUiThread(this::showContactList);
    }

    private void shareApp() {
        ShareUtils.Factory factory = ShareUtils.factory;
        ShareBean shareBean = factory.createInviteLinkShare(getMainActivity());
        factory.create(getMainActivity())
            .addShareType(1)
            .addShareType(2)
            .show(shareBean);
    }

    private void startFaceToFaceAdd() {
        Intent intent = new Intent(getContext(), ZljxFaceToFaceAddActivity.class);
        // Request 3 is handled in onActivityResult, which sets contactsChanged on success.
        startActivityForResult(intent, 3);
        popupWindow.dismiss();
    }

    private void startScan() {
        // Records the scan action through EventSender before opening the scanner under request 2.
        EventSender.getInstance().sendSingleData("MainActivity_ZljxMainFragment_scan", null);
        Intent intent = new Intent(getActivity(), MipcaActivityCapture.class);
        startActivityForResult(intent, 2);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private MainActivity getMainActivity() {
        // The cast assumes the host is MainActivity; it returns null when the fragment is
        // detached.
        return (MainActivity)getActivity();
    }

    /**
     * Returns when detached, since the transaction needs the activity. The first call creates the
     * child with simpleList and places it in framelayout through the activity's fragment manager;
     * later calls refresh the existing child with the current peopleList.
     */
    private void showContactList() {
        if (getActivity() == null) {
            return;
        }

        if(contactListFragment==null){
            contactListFragment = new ZljxContactListFragment();
            contactListFragment.setSimpleList(simpleList);
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft=fm.beginTransaction();
            ft.replace(R.id.framelayout, contactListFragment, "SpecificFragment");
            ft.commit();
        }else{
            contactListFragment.refreshData(simpleList, false, peopleList);
        }
        updateTitle();
    }

    public void updateTitle() {
        // The title is rewritten only while attached and while the host reports its service tab as
        // selected, so other tabs keep their titles.
        if (isAdded() && getMainActivity().isServiceTabSelected()) {
            getTitleBar().setTitleText(getResources().getString(R.string.com_contacts) + "(" + simpleList.size() + ")");
        }
    }

    @Override
    public void doLeftImageClick() {

    }

    @Override
    public void doRightImageClick() {
        showPopup();
    }

    public void showPopup(){
        // Builds the popup on first use from popupView, which initData must have inflated.
        if (popupWindow == null)
            createPopup(popupView);
        popupWindow.showAsDropDown(anchorView);
    }

    private void createPopup(View popupView) {
        // The popup covers the full screen size captured in initData, so closing on outside taps
        // is done by the touch listener below.
        popupWindow = new DropDownPopup(popupView, popupWidth, popupHeight);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        //设置popupWindow可点击
        popupWindow.setTouchable(true);
        //设置popupWindow可聚焦
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000000));
        // 点击空白处消失
        popupView.setFocusableInTouchMode(true);
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // height holds popupContent's bottom edge; together with left, top and right it
                // decides whether an up event falls outside. Example: with content from top 0 to
                // bottom 400, an up at y 500 dismisses the popup.
                int height = popupContent.getBottom();
                int left = popupContent.getLeft();
                int top = popupContent.getTop();
                int right = popupContent.getRight();
                int y = (int) event.getY();
                int x = (int) event.getX();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height || x < left || y < top || x > right) {
                        popupWindow.dismiss();
                    }
                }
                // Returning true consumes every touch that reaches popupView itself.
                return true;
            }
        });
    }
}
