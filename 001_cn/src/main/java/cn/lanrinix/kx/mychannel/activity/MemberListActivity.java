/*
 * Shows the current group's member list and, depending on the "from" extra stored in mode, either
 * browses members or lets the user pick one or several of them for a rights transfer, deletion,
 * role choice or recipient choice. onInitLayout loads, trims and sorts the lists first.
 * applyStatusBarIfEnabled then builds the title bar and adapter for the mode. The item listener
 * records picks, and the right title button submits them through YhpdApi or posts an EventBus
 * event. Multi-select state lives in MemberListAdapter's static checked map, which the click
 * handler writes and collectSelectedIds reads.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import app.adapter.MemberListAdapter;
import app.adapter.MemberListAdapter.MemberViewHolder;
import app.api.YhpdApi;
import app.event.KeyValuePair;
import app.helper.AppStorage;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.user.bean.UserReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MemberListActivity extends BaseFragmentActivity implements ITitleHead{

    private ListView listView;

    /**
     * Built per mode in applyStatusBarIfEnabled over either members or candidates; the click
     * handler must index the same list the adapter shows, or positions point at the wrong member.
     */
    private MemberListAdapter adapter;

    private YhpdApi presenter;

    /**
     * Read from AppStorage; its OcYhpdbm and type go into every submit, and an OcZjlx or
     * OcLecturerType of "02" switches modes 3 and 8 to single selection.
     */
    private YhpdxxCurrRes currentGroup;

    /**
     * Cap on multi-selections in modes 3 and 8, from the "maxNum" extra; with the default of 0,
     * toggleSelection refuses every new check there.
     */
    private int maxNum;

    private UserReq userReq;

    private int mode = 0;//0 为查看成员; 1为群组权限转让; 2为群组成员删除; 3为群组主角选择;4为频道主角查看; 5收件人选择；6群组简介标志成员; 7全部类型收件人选择，8为选择讲师

    /**
     * Only toggleSelection changes this, and the right button's label shows it.
     */
    private int selectedCount = 0;//选择数量

    /**
     * Starts from the "selPos" extra and so may be null; every check uses TextUtils.isEmpty, which
     * treats null as empty.
     */
    private String selectedId = "";//单选选择的id

    private String selectedName = "";//单选选择的姓名

    private int editIndex = -1;//修改星能体成员下标

    Handler handler = new WeakHandler(this);

    /**
     * Replaced in onInitLayout by the parsed list; the adapter holds this same list, so later
     * edits to its rows show up after setItems.
     */
    private List<PdcyxxRes> members = new ArrayList<>();

    /**
     * In mode 1 only members with OcXnyhbz "0" and an OcYhlx other than "09"; other modes fill it
     * with all members but never read it.
     */
    private List<PdcyxxRes> candidates = new ArrayList<>();

    private List<PdcyxxRes> pendingMembers = new ArrayList<>();

    private HeadSetting headSetting = new HeadSetting();



    /**
     * Reads listView and currentGroup, so onInitLayout must run before this. Modes 5 and 6 get no
     * group-name subtitle. Modes 1, 2, 3 and 8 keep the right button disabled until a pick is
     * made. Modes 5, 7 and 10 enable it at once when a preselected id arrived.
     */
    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        if(mode !=6 && mode!=5) {
            headSetting.setSecTitle("-" + currentGroup.getPdmc() + "-");
        }
        switch (mode){
            case 0:
                // Count in the header, e.g. 12 members gives "(12)".
                headSetting.setHeadLittleText("(" + members.size() + ")");
                showTitleHeadFragment("全部成员", this);
                adapter = new MemberListAdapter(members, this, 0);
                break;
            case 1:
                headSetting.setStrRight("确认");
                headSetting.setRightEnabled(false);
                showTitleHeadFragment("选择管理员", this);
                // Mode 1 lists the filtered candidates rather than all members.
                adapter = new MemberListAdapter(candidates, this, 1);
                break;
            case 2:
                headSetting.setStrRight("删除");
                headSetting.setRightEnabled(false);
                showTitleHeadFragment("删除成员", this);
                adapter = new MemberListAdapter(members, this, 2);
                break;
            case 3:
                headSetting.setStrRight("确认");
                headSetting.setRightEnabled(false);
                showTitleHeadFragment("选择主角", this);
                adapter = new MemberListAdapter(members, this, 3);
                break;
            case 8:
                headSetting.setStrRight("确认");
                headSetting.setRightEnabled(false);
                showTitleHeadFragment("选择讲师", this);
                adapter = new MemberListAdapter(members, this, 8);
                break;
            case 4:
                showTitleHeadFragment("频道主角", this);
                adapter = new MemberListAdapter(members, this, 4);
                break;
            case 9:
                showTitleHeadFragment("频道讲师", this);
                // Mode 9 reuses the adapter layout of mode 4.
                adapter = new MemberListAdapter(members, this, 4);
                break;
            case 5:
                // Only type 0 needs a right button, because other types return the pick at once
                // through finishIfSelected.
                if (getIntent().getIntExtra("type", 0) == 0) {
                    headSetting.setStrRight("继续");
                    headSetting.setRightEnabled(false);
                }
                adapter = new MemberListAdapter(members, this, 5);
                if(!TextUtils.isEmpty(selectedId)){
                    adapter.setSelectedCode(selectedId);
                    headSetting.setRightEnabled(true);
                }
                showTitleHeadFragment("收件人", this);
                break;
            case 6:
                showTitleHeadFragment("标志成员", this);
                // Modes 6 and 7 reuse the adapter's single-pick layout 5.
                adapter = new MemberListAdapter(members, this, 5);
                if(!TextUtils.isEmpty(selectedId)){
                    adapter.setSelectedCode(selectedId);
                }
                break;
            case 7:
                if (getIntent().getIntExtra("type", 0) == 0) {
                    headSetting.setStrRight("继续");
                    headSetting.setRightEnabled(false);
                }
                adapter = new MemberListAdapter(members, this, 5);
                if(!TextUtils.isEmpty(selectedId)){
                    adapter.setSelectedCode(selectedId);
                    headSetting.setRightEnabled(true);
                }
                headSetting.setHeadLittleText("(" + members.size() + ")");
                showTitleHeadFragment("全部主角", this);
                break;
            case 10:
                headSetting.setStrRight("继续");
                headSetting.setRightEnabled(false);
                adapter = new MemberListAdapter(members, this, 10);
                if(!TextUtils.isEmpty(selectedId)){
                    adapter.setSelectedCode(selectedId);
                    headSetting.setRightEnabled(true);
                }
                showTitleHeadFragment("收件人", this);
                break;
        }
        listView.setAdapter(adapter);
    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.icon_back);
        return headSetting;
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Each tap is handled by mode and then passed to finishIfSelected. Mode 0 instead opens a
        // member screen and returns early. Modes 4 and 9 have no case, so taps there change
        // nothing.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The holder gives access to the row's checkbox in the multi-select modes.
            MemberViewHolder holder = (MemberViewHolder) view.getTag();
            switch (mode) {
                case 0:
                    onMemberClick(position);
                    return;
                case 1:
                    //群组权限转让人选择
                    adapter.setSelectedCode(candidates.get(position).getOcYhbm());
                    selectedId = candidates.get(position).getOcYhbm();
                    selectedName = candidates.get(position).getVcCync();
                    getTitleHeadFragment().setRightEnabled(true);
                    break;
                case 2:
                    //成员删除
                    if (!members.get(position).isZj()) {
                        toggleSelection(holder, "删除");
                        MemberListAdapter.getCheckedMap().put(members.get(position).getOcYhbm(), holder.multiCheck.isChecked());
                    }
                    break;
                case 3:
                case 8:
                    //选择主角、讲师
                    if(currentGroup.getOcZjlx().equals("02") || "02".equals(currentGroup.getOcLecturerType())){
                        adapter.setSelectedCode(members.get(position).getOcYhbm());
                        selectedId = members.get(position).getOcYhbm();
                        selectedName = members.get(position).getVcCync();
                        getTitleHeadFragment().setRightEnabled(true);
                        break;
                    }else {
                        if (!members.get(position).isZj()) {
                            toggleSelection(holder, "确认");
                            MemberListAdapter.getCheckedMap().put(members.get(position).getOcYhbm(), holder.multiCheck.isChecked());
                        }
                    }
                    break;
                case 5:
                case 7:
                case 10:
                    //收件人选择
                    adapter.setSelectedCode(members.get(position).getOcYhbm());
                    selectedId = members.get(position).getOcYhbm();
                    selectedName = members.get(position).getVcCync();
                    getTitleHeadFragment().setRightEnabled(true);
                    break;
                case 6:
                    //群组简介标志成员
                    adapter.setSelectedCode(members.get(position).getOcYhbm());
                    selectedId = members.get(position).getOcYhbm();
                    selectedName = members.get(position).getVcCync();
                    break;
            }
            finishIfSelected();
        });
    }

    /**
     * Used by the right button in modes 5, 7 and 10: it posts the picked id and name as a JSON map
     * under key "start_activity", and posts nothing when no id is picked.
     */
    private void startChat() {
        if(!TextUtils.isEmpty(selectedId)){
            HashMap<String, String> map = new HashMap<>(16);
            map.put("ocYhbm", selectedId);
            map.put("name", selectedName);
            EventBus.getDefault().post(new KeyValuePair("start_activity", JsonUtils.toJson(map)));
        }
    }

    /**
     * Mode 6 returns any pick at once. Modes 5 and 7 do so only when the "type" extra is nonzero;
     * with type 0, and in mode 10, the user must press the right button instead.
     */
    private void finishIfSelected(){
        if (mode == 6 && !TextUtils.isEmpty(selectedId)) {
            returnSelection();
        } else if ((mode == 5 || mode == 7) && getIntent().getIntExtra("type", 0) != 0 && !TextUtils.isEmpty(selectedId)) {
            returnSelection();
        }
    }

    /**
     * Hands the pick back to the caller in the "yhbm" and "xm" extras and closes; with no pick it
     * does nothing.
     */
    private void returnSelection(){
        if(!TextUtils.isEmpty(selectedId)){
            Intent intent = new Intent();
            intent.putExtra("yhbm", selectedId);
            intent.putExtra("xm", selectedName);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * A member whose OcXnyhbz is "1" and whose OcSsyhbm equals the signed-in user's OcYhbm opens
     * in the edit screen. Any other member opens read-only.
     */
    private void onMemberClick(int position) {
        PdcyxxRes pdcyxxRes = members.get(position);
        //是否是可编辑星能体成员
        if ("1".equals(pdcyxxRes.getOcXnyhbz()) && userReq.getOcYhbm().equals(pdcyxxRes.getOcSsyhbm())) {
            openEditMember(pdcyxxRes);
            // Setting this after the launch is enough, because the result only arrives later in
            // onActivityResult.
            editIndex = position;
        } else {
            openMemberInfo(pdcyxxRes);
        }

    }

    private void openMemberInfo(PdcyxxRes pdcyxxRes) {
        Intent intent = new Intent(this, MemberInfoActivity.class);
        intent.putExtra("info", JsonUtils.toJson(pdcyxxRes));
        intent.putExtra("ocXnyhbz", pdcyxxRes.getOcXnyhbz());
        startActivity(intent);
    }

    private void openEditMember(PdcyxxRes pdcyxxRes){
        Intent intent = new Intent(this, MemberAddXncyActivity.class);
        intent.putExtra("info", JsonUtils.toJson(pdcyxxRes));
        // Request code 1 is the one onActivityResult checks.
        startActivityForResult(intent, 1);
    }

    /**
     * Mode 2 has no cap. Example with maxNum 2 and selectedCount 2: tapping an unchecked row gives
     * 3 > 2, so a dialog appears and nothing toggles. Tapping a checked row unchecks it, drops the
     * count to 1 and sets the button to title + "(1)". When the count reaches 0, the plain title
     * returns and the button is disabled.
     */
    private void toggleSelection(MemberViewHolder holder, String title){
        if(mode !=2 && selectedCount+1>maxNum && !holder.multiCheck.isChecked()){
            if(mode == 3){
                showToast(getString(R.string.qz_maxnum, "主角"));
            }else {
                showToast(getString(R.string.qz_maxnum, "讲师"));
            }
            return;
        }
        holder.multiCheck.toggle();
        if(holder.multiCheck.isChecked()) {
            selectedCount++;
        }else {
            selectedCount--;
        }
        if(selectedCount>0){
            getTitleHeadFragment().setRightText(title + "(" + selectedCount + ")");
            getTitleHeadFragment().setRightEnabled(true);
        }else {
            getTitleHeadFragment().setRightText(title);
            getTitleHeadFragment().setRightEnabled(false);
        }
    }

    /**
     * Reads the group, the member list and the intent extras, then reshapes the list for the mode
     * before any adapter exists.
     */
    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_member_list);
        currentGroup = AppStorage.getCurrentProduct(this);
        members = JsonUtils.parseList(CustomApplication.baseUrl, PdcyxxRes.class);
        mode = getIntent().getIntExtra("from", 0);
        selectedId = getIntent().getStringExtra("selPos");
        selectedName = getIntent().getStringExtra("xzXm");
        boolean isQz = getIntent().getBooleanExtra("isQz", false);
        maxNum = getIntent().getIntExtra("maxNum", 0);
        userReq = new UserInfoHelper(this).getUser();
        // Modes 1 and 2 drop the first entry as received.
        if (mode == 1 || mode == 2) {
            if(members.size() > 0) {
                members.remove(0);
            }
            // Without the "isQz" flag, deletion mode also hides the signed-in user's own row. It
            // removes the first match and breaks at once, since continuing a for-each loop after
            // removing from an ArrayList throws ConcurrentModificationException.
            if (mode == 2 && !isQz) {
                for (PdcyxxRes pdcyxxRes : members) {
                    if (pdcyxxRes.getOcYhbm().equals(userReq.getOcYhbm())) {
                        members.remove(pdcyxxRes);
                        break;
                    }
                }
            }
        }
        if(mode == 1){
            for(PdcyxxRes pdcyxxRes : members){
                if("0".equals(pdcyxxRes.getOcXnyhbz()) && !"09".equals(pdcyxxRes.getOcYhlx())){
                    candidates.add(pdcyxxRes);
                }
            }
        }else {
            candidates.addAll(members);
        }
        presenter = new YhpdApi(this, handler);
        View emptyView = findViewById(R.id.group_members_empty);
        listView = findViewById(R.id.list_member);
        // Visibility follows members, so in mode 1 the empty view can stay hidden while the
        // candidate list is empty.
        emptyView.setVisibility(members.size() == 0 ? View.VISIBLE : View.GONE);
        sortMembers();
    }


    /**
     * Sorts in place by VcSpell, so the adapter built later shows the sorted order. Mode 6 keeps
     * the order as received, and mode 1 sorts only candidates.
     */
    private void sortMembers() {
        if (mode == 6) {
            return;
        }
        if (mode == 1) {
            // Only the first entry's VcSpell is checked; if that one is empty, sorting is skipped.
            if (candidates.size() == 0 || TextUtils.isEmpty(candidates.get(0).getVcSpell())) {
                return;
            }
            Collections.sort(candidates, (o1, o2) -> o1.getVcSpell().compareTo(o2.getVcSpell()));
        } else {
            if (members.size() == 0 || TextUtils.isEmpty(members.get(0).getVcSpell())) {
                return;
            }
            Collections.sort(members, (o1, o2) -> o1.getVcSpell().compareTo(o2.getVcSpell()));
        }
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    /**
     * Mode 1 submits the single transfer pick, modes 5, 7 and 10 post the chat event, mode 2
     * submits the checked rows for deletion, and modes 3 and 8 ask for confirmation first. Other
     * modes do nothing.
     */
    @Override
    public void doRightImageClick() {
        if (mode == 1) {
            //人员权限转让提交
            presenter.submitQzqxzr(currentGroup.getOcYhpdbm(), selectedId, currentGroup.getType());
            showLoadingDialog(true);
        } else if(mode == 5 || mode==7 || mode == 10){
            startChat();
        } else {
            //人员提交
            HashMap<String, Object> map = new HashMap<>(16);
            map.put("ocYhpdbm", currentGroup.getOcYhpdbm());
            map.put("type", currentGroup.getType());
            //群组成员删除提交
            if (mode == 2) {
                ArrayList<String> yhbmList = collectSelectedIds();
                map.put("yhbmList", new JSONArray(yhbmList));
                presenter.submitQzscyh(map);
                showLoadingDialog(true);
            } else if (mode == 3 || mode == 8) {
                //选择主角、讲师
                if (currentGroup.getOcZjlx().equals("02") || "02".equals(currentGroup.getOcLecturerType())) {
                    ArrayList<String> yhbmList = new ArrayList<>();
                    yhbmList.add(selectedId);
                    map.put("yhbmList", new JSONArray(yhbmList));
                    confirmAction(map);
                } else {
                    ArrayList<String> yhbmList = collectSelectedIds();
                    map.put("yhbmList", new JSONArray(yhbmList));
                    confirmAction(map);
                }
            }
        }
    }

    /**
     * Walks members in display order and keeps each id whose entry in the static checked map is
     * true, so the submitted list follows the on-screen order.
     */
    private ArrayList<String> collectSelectedIds(){
        ArrayList<String> yhbmList = new ArrayList<>();
        for (int i = 0; i < members.size(); i++) {
            //循环列表里面的每一项
            if (MemberListAdapter.getCheckedMap().get(members.get(i).getOcYhbm())) {
                yhbmList.add(members.get(i).getOcYhbm());
            }
        }
        return yhbmList;
    }

    /**
     * Shows the message in a ConfirmDialog whose listener callbacks do nothing.
     */
    private void showToast(String msg){
        ConfirmDialog confirmDialog = new ConfirmDialog(this, false);
        confirmDialog.setMessage(msg);
        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void cancel() {
            }
        });
        confirmDialog.show();
    }

    /**
     * Mode 8 shows the confirm_lecturer message and submits through updateYhpdJsxx; other modes
     * use confirm_lzzj and updateYhpdZjxx. Cancelling sends nothing.
     */
    private void confirmAction(HashMap<String,Object> params){
        ConfirmDialog dialog = new ConfirmDialog(this, true);
        if (mode == 8) {
            dialog.setMessage(getResources().getString(R.string.confirm_lecturer));
        } else {
            dialog.setMessage(getResources().getString(R.string.confirm_lzzj));
        }
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                if(mode == 8){
                    presenter.updateYhpdJsxx(params);
                }else {
                    presenter.updateYhpdZjxx(params);
                }
                showLoadingDialog(true);
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }

    /**
     * Closes when an EventBus pair carries "finish_sjr_activity" as its value; the key is not
     * checked.
     */
    @Subscribe
    public void doFinishActivity(KeyValuePair value) {
        if("finish_sjr_activity".equals(value.getValue())){
            finish();
        }
    }
    
    /**
     * For message codes 21 and 23, a flag of "0" reports RESULT_OK and closes. Any other flag
     * shows the reply's message and keeps the screen open.
     */
    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what) {
            case 21:
            case 23:
                showLoadingDialog(false);
                HttpModel httpModel1 = (HttpModel) msg.obj;
                if ("0".equals(httpModel1.getFlag())) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showToast(httpModel1.getMsg());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies the edited name and nickname into the row saved in editIndex, then passes the list to
     * the adapter again so the row redraws.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String name = data.getStringExtra("name");
            String cync = data.getStringExtra("nickName");
            members.get(editIndex).setVcXm(name);
            members.get(editIndex).setVcCync(cync);
            adapter.setItems(members);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
