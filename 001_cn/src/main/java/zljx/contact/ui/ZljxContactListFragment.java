/*
 * Shows contacts as a sectioned list with a letter side bar: sortModels is rebuilt from simpleList
 * on each refresh and split into one SortedContactAdapter per run of equal sort letters, and
 * entries matching peopleList are pulled into a leading "#" section. Each section adapter reports
 * row slides to onSlide and delete requests to onContactChecked. onContactChecked asks for
 * confirmation and sends the delete through RmqxxManager; onMessage handles the reply by dropping
 * pendingItem and redrawing at the saved scroll position. selectMode decides what a tap does: 0
 * opens the detail screen, while 1 and 2 change check marks for the hosting picker activity. A
 * broadcast with action "ts.refzljx", or an OK result from the detail screen, reloads the list
 * from DictRepository.
 */
package zljx.contact.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import ui.adapter.SectionedListAdapter;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.BaseSortModel;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.SortUtils;
import cn.lanrinix.common.widget.ListViewCompat;
import cn.lanrinix.common.widget.SideBar;
import cn.lanrinix.common.widget.SlideView;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.user.bean.PeopleForNet;
import cn.lanrinix.kx.user.bean.Rmqxx;
import cn.lanrinix.kx.user.bean.SimpleRmqxx;
import cn.lanrinix.kx.zljx.activity.ChaKanActivity;
import cn.lanrinix.kx.zljx.activity.ZyxzMultiActivity;
import cn.lanrinix.kx.zljx.activity.ZyxzSingleActivity;

import contacts.SortedContactAdapter;

import app.titlehead.BaseTitleFragment;
import data.DictRepository;
import user.service.RmqxxManager;

import java.util.ArrayList;
import java.util.List;

public class ZljxContactListFragment extends BaseTitleFragment implements SlideView.OnSlideListener, SortedContactAdapter.ContactCheckListener {

    private ListViewCompat listView;
    private SideBar sideBar;
    private List<BaseSortModel> sortModels;
    private SectionedListAdapter adapter;
    private List<SimpleRmqxx> simpleList;
    private RmqxxManager operator = null;
    private DictRepository dataManager;
    /**
     * Row whose delete was confirmed; onMessage removes it once a successful reply arrives, so it
     * must be set before that message comes in.
     */
    private SimpleRmqxx pendingItem;
    /**
     * Row currently slid open; a list tap while this is set only closes it.
     */
    private SlideView openSlideView = null;
    /**
     * First visible row saved at delete time, so refreshData can scroll back after the row is
     * gone; it stays 0 until a delete happens.
     */
    private int firstVisiblePos;
    private List<PeopleForNet> peopleList;
    // 列表模式
    private int selectMode = 0;
    /**
     * When true, any row can be toggled in multi mode and taps never reach makeCall; when false,
     * only rows whose ocZcyhbz is "1" toggle.
     */
    private boolean selectable;
    /**
     * Given to RmqxxManager in initViews as the channel for its replies.
     */
    private final Handler handler = new WeakHandler(this);

    // 注册刷新广播
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the action the receiver was registered for in initViews triggers a reload.
            if("ts.refzljx".equals(action)){
                reloadData();
            }
        }
    };

    /**
     * Moves each sort model whose ocRmyhbm matches any entry of peopleList into a "#" section
     * added before the letter sections. It then removes those models from sortModels so they are
     * not listed twice; with a null or empty peopleList, as after updateList, nothing changes.
     */
    private void buildFriendGroup(){
        if (peopleList == null || peopleList.size() == 0)
            return;
        List<BaseSortModel> friends = new ArrayList<BaseSortModel>();
        for (BaseSortModel sortModel: sortModels) {
            for (PeopleForNet net: peopleList){
                // The cast assumes every sort model wraps a SimpleRmqxx; break keeps a model from
                // being added twice when several people share its ocRmyhbm.
                if (((SimpleRmqxx)sortModel.getObject()).getOcRmyhbm().equals(net.getOcRmyhbm())){
                    friends.add(sortModel);
                    break;
                }
            }
        }
        if (friends.size() > 0) {
            SortedContactAdapter sectionAdapter = new SortedContactAdapter(friends, getActivity(), "#");
            sectionAdapter.setMode(selectMode);
            sectionAdapter.setCheckable(selectable);
            sectionAdapter.setSlideListener(ZljxContactListFragment.this);
            sectionAdapter.setCheckListener(ZljxContactListFragment.this);
            adapter.addSection("#", sectionAdapter);
            sortModels.removeAll(friends);
        }
    }

    /**
     * Opens a new section each time the sort letter differs from the previous model's, so it
     * relies on sortModels being ordered by letter; an unordered list would split one letter into
     * several sections. Example: letters A, A, B give section A with two rows and section B with
     * one.
     */
    private void rebuildSections(){
        buildFriendGroup();
        // Starts as a single space, so the first model normally opens a section.
        String lastSection = " ";
        List<BaseSortModel> sectionList = null;
        for (BaseSortModel model : sortModels) {
            String sectionName = model.getSortLetters();
            if (!lastSection.equals(sectionName)) {
                sectionList = new ArrayList<BaseSortModel>();
                SortedContactAdapter sectionAdapter = new SortedContactAdapter(sectionList, getActivity(), sectionName);
                sectionAdapter.setMode(selectMode);
                sectionAdapter.setCheckable(selectable);
                sectionAdapter.setSlideListener(ZljxContactListFragment.this);
                sectionAdapter.setCheckListener(ZljxContactListFragment.this);
                adapter.addSection(sectionName, sectionAdapter);
            }
            // Null only while leading models carry the single-space letter; such models are left
            // out.
            if(sectionList!=null) {
                sectionList.add(model);
            }
            lastSection = sectionName;
        }
    }

    private void onListItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The row's ocRmqxxbm comes from its view tag and is matched against simpleList in every
        // branch.
        String code = view.getTag(R.id.sort_list_id).toString();
        if (selectMode == 1 || selectMode == 2){
            if (selectMode == 1){ // 单选
                for (SimpleRmqxx model : simpleList){
                    // Single choice: every item is reset, and only the one whose code matches ends
                    // up checked.
                    model.setChecked(model.getOcRmqxxbm().equals(code));
                }
            } else if (selectMode == 2) { // 多选
                for (SimpleRmqxx model : simpleList) {
                    if (model.getOcRmqxxbm().equals(code)){
                        // Rows whose ocZcyhbz is not "1" can only be toggled while selectable is
                        // set.
                        if ("1".equals(model.getOcZcyhbz()) || selectable)
                            model.setChecked(!model.isChecked());
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
            // Lets the hosting picker activity update its next button after each change.
            if (getActivity() instanceof ZyxzSingleActivity) {
                ((ZyxzSingleActivity)getActivity()).enableNextButton();
            } else if (getActivity() instanceof ZyxzMultiActivity) {
                ((ZyxzMultiActivity)getActivity()).updateNextButton();
            }
            for (SimpleRmqxx model : simpleList){
                if (model.getOcRmqxxbm().equals(code) && !selectable && !"1".equals(model.getOcZcyhbz())) {
                    makeCall(model.getVcSjh());
                }
            }
        } else {
            // A tap while a row is slid open only closes that row and does nothing else.
            if (openSlideView != null) {
                openSlideView.close();
                openSlideView = null;
                return;
            }
            Rmqxx model = dataManager.getRmqxx(code);
            // Only mode 0 opens the detail screen; other modes look up the record and stop.
            if (selectMode == 0) {
                Intent intent = new Intent(ZljxContactListFragment.this.getActivity(), ChaKanActivity.class);
                intent.putExtra("SM", model.toPeopleForNet());
                intent.putExtra("from", 1);
                intent.putExtra("ocZcyhbz", model.getOcZcyhbz());
                // Request code 2 is matched in onActivityResult, which reloads the list on
                // RESULT_OK.
                startActivityForResult(intent, 2);
            }
        }
    }

    private void makeCall(String phone) {
    }

    /**
     * Called by a section adapter to delete a row. After the user confirms, the delete is sent and
     * the loading dialog shown; the outcome is handled in onMessage.
     */
    @Override
    public void onContactChecked(final SimpleRmqxx model) {
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), true);
        confirmDialog.setMessage("删除的竹叶不能恢复哟！");
        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // pendingItem and firstVisiblePos are stored here because onMessage needs both
                // when the reply arrives; pendingItem is set before the request goes out.
                pendingItem = model;
                operator.deleteRmqxx(model.getOcRmqxxbm());
                getBaseActivity().showLoadingDialog(true);
                firstVisiblePos = listView.getFirstVisiblePosition();
            }
            @Override
            public void cancel() {
            }
        });
        confirmDialog.show();
    }

    /**
     * Closes the previously open row when a different row moves; status 2 records v as the open
     * row.
     */
    @Override
    public void onSlide(View v, int status) {

        if (openSlideView != null && openSlideView != v) {
            openSlideView.close();
        }
        if (status == 2) {
            openSlideView = (SlideView) v;
        }
    }

    /**
     * Message 1002 is treated as the delete reply. Flag "0" removes pendingItem from local storage
     * and from simpleList, then redraws with the scroll position kept; any other flag shows the
     * server message.
     */
    @Override
    public void onMessage(Message msg){
        if (msg.what == 1002){
            getBaseActivity().showLoadingDialog(false);
            HttpModel model = (HttpModel)msg.obj;
            if ("0".equals(model.getFlag())){
                operator.deleteLocalRmqxx(pendingItem.getOcRmqxxbm()) ;
                simpleList.remove(pendingItem);
                updateList(simpleList, true);
            }else{
                ToastUtils.showToast(model.getMsg());
            }
        }
    }

    @Override
    protected void initViews() {
        dataManager = new DictRepository(getActivity());
        operator = new RmqxxManager(getActivity(), handler);
        // The receiver is registered as not exported, so only this app's broadcasts of that action
        // reach it; onDestroy unregisters it.
        ContextCompat.registerReceiver(getBaseActivity(), refreshReceiver, new IntentFilter("ts.refzljx"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void initData() {
        // Needs listView and adapter, which createContentView creates.
        sideBar.bindListView(listView, adapter);
        listView.setOnItemClickListener((adapterView, view, position, id) -> onListItemClick(adapterView, view, position, id));
    }

    @Override
    protected void onViewClick(View view) {
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zljx_zhuye, null);
        listView = view.findViewById(R.id.list_view);
        sideBar = view.findViewById(R.id.sidrbar);

        // simpleList must already be set through setSimpleList; peopleList is still null here, so
        // no "#" section is built on first display.
        sortModels = SortUtils.sortByLetters(simpleList);
        adapter = new SectionedListAdapter(getActivity());
        rebuildSections();
        listView.setAdapter(adapter);
        listView.setSlidViewFlag(true);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            simpleList = dataManager.getSimpleList();
            updateList(simpleList, false);
        }
    }

    @Override
    public void onDestroy() {
        getBaseActivity().unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    /**
     * Rebuilds the whole list from data: it re-sorts, clears the old sections, rebuilds them and
     * reattaches the adapter. The scroll position is restored only when asked and when the saved
     * index is not negative.
     */
    public void refreshData(List<SimpleRmqxx> data, boolean bKeepPosition, List<PeopleForNet> peopleList){
        simpleList = data;
        this.peopleList = peopleList;
        sortModels = SortUtils.sortByLetters(data);
        adapter.clear();
        rebuildSections();
        listView.setAdapter(adapter);
        if (bKeepPosition && firstVisiblePos >= 0) {
            listView.setSelection(firstVisiblePos);
        }
    }

    /**
     * 接收广播刷新
     */
    public void reloadData(){
        simpleList = dataManager.getSimpleList();
        updateList(simpleList, false);
    }

    private BaseFragmentActivity getBaseActivity(){
        return (BaseFragmentActivity)this.getActivity();
    }

    public void setSelectable(boolean flag){
        selectable = flag;
    }

    /**
     * Passes no people list, so the "#" section is dropped until the host calls refreshData with
     * one.
     */
    public void updateList(List<SimpleRmqxx> dataList, boolean keepPos) {
        refreshData(dataList, keepPos, null);
    }

    /**
     * Must be called before the view is created, because createContentView sorts this list.
     */
    public void setSimpleList(List<SimpleRmqxx> simpleList) {
        this.simpleList = simpleList;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

}
