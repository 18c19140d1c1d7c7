/*
 * Collects a complaint against the current channel or one of its members and submits it. Setup
 * sends two queries through YhpdApi, one for complaint types and one for the member roster, and
 * their replies come back as messages to handleHandlerMessage. The type list feeds
 * DictCheckAdapter, whose checked states are read again at submit. Tapping the selector hands the
 * roster to ChannelTsdxlbActivity as JSON in the static CustomApplication.baseUrl and gets back a
 * position, which sets the target name and selectedPos. Submit is enabled only while at least one
 * type is checked and the target text is non-empty, and a successful submit closes the screen.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.DictCheckAdapter;
import app.api.YhpdApi;
import app.helper.AppStorage;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.mychannel.bean.PdTslxRes;
import cn.lanrinix.kx.mychannel.bean.PdcylbRes;
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.qmk.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelTsActivity extends BaseFragmentActivity implements ITitleHead {
    /**
     * Created in applyStatusBarIfEnabled with this activity's handler, so its replies arrive in
     * handleHandlerMessage.
     */
    private YhpdApi presenter;
    /**
     * Current product, read from AppStorage in onInitLayout; its OcYhpdbm keys both the roster
     * query and the submitted complaint, and its Pdmc fills the subtitle.
     */
    private YhpdxxCurrRes userInfo;

    private TextView channelText;
    private MyListView listView;
    private DictCheckAdapter adapter;

    HeadSetting headSetting = new HeadSetting();
    /**
     * Replaced whole when the type reply arrives; the submit loop walks this list and looks up
     * each OcDmbm in the adapter's static checked map.
     */
    private List<PdTslxRes> complaintTypes = new ArrayList<>();
    /**
     * Last checked count passed to updateSubmitState; the text watcher reuses it because it has no
     * count of its own.
     */
    private int checkedCount = 0;
    private LinearLayout selectorLayout;
    private TextView hintView;
    private int selectedPos = -2; //-2表示花名册没有点过，-1表示点的频道
    /**
     * Roster from the queryYhpdCyxx reply; positions returned by the picker index into this list,
     * so it must keep the order in which it was serialized for the picker.
     */
    private List<PdcyxxRes> members = new ArrayList<>();

    Handler handler = new WeakHandler(this);

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        presenter = new YhpdApi(this, handler);
        // This runs after onInitLayout, because it needs userInfo and listView from there; the
        // first reply to arrive dismisses the dialog, since both reply cases close it.
        showLoadingDialog(true);
        presenter.queryTslxs();
        presenter.queryYhpdCyxx(userInfo.getOcYhpdbm());
        // The adapter starts on the empty list and is refilled through setData when the type reply
        // arrives.
        adapter = new DictCheckAdapter(complaintTypes, this, handler);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        channelText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change to the target text rechecks the submit button, using the last known
                // checked count.
                updateSubmitState(checkedCount);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        selectorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The roster reaches the picker through this static field instead of the intent;
                // ChannelTsdxlbActivity parses it back in its onInitLayout.
                CustomApplication.baseUrl = JsonUtils.toJson(members);
                Intent intent = new Intent(ChannelTsActivity.this, ChannelTsdxlbActivity.class);
                // Lets the picker mark the current choice: -1 ticks the channel row, and -2 means
                // nothing has been chosen yet.
                intent.putExtra("currPos", selectedPos);
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_ts);
        // Read here, before the subtitle uses it and before applyStatusBarIfEnabled queries with
        // it.
        userInfo = AppStorage.getCurrentProduct(this);
        headSetting.setSecTitle("-"+userInfo.getPdmc()+"-");
        showTitleHeadFragment("投　诉", this);
        initViews();
    }

    private void initViews() {
        channelText = findViewById(R.id.channel_text);
        listView = findViewById(R.id.list_view);
        selectorLayout = findViewById(R.id.selector_layout);
        hintView = findViewById(R.id.hint_view);
    }

    /**
     * Enables the right title button only when count > 0 and the target text is non-empty; for
     * example, 2 checked types with an empty target still leave it disabled.
     */
    public void updateSubmitState(int count) {
        this.checkedCount = count;
        if (checkedCount > 0 && !TextUtils.isEmpty(channelText.getText().toString())) {
            getTitleHeadFragment().setRightEnabled(true);
        } else {
            getTitleHeadFragment().setRightEnabled(false);
        }
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        // Collects the code of every checked type in list order, then builds the body from the
        // product code, the target text, the target code and the type codes as a JSON array.
        List<String> selectedList = new ArrayList<>();
        for (int i = 0; i < complaintTypes.size(); i++) {
            Boolean checked = DictCheckAdapter.getCheckedStates().get(complaintTypes.get(i).getOcDmbm());
            if (checked.booleanValue()) {
                selectedList.add(complaintTypes.get(i).getOcDmbm());
            }
        }
        try {
            JSONArray jsonArray = new JSONArray(JsonUtils.toJson(selectedList));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ocYhpdbm", userInfo.getOcYhpdbm());
            jsonObject.put("vcTsdx", channelText.getText().toString());
            // -1 means the channel itself was chosen, so the product code is sent as the target;
            // otherwise selectedPos indexes members. Within this class the target text is set only
            // in onActivityResult, so once submit is enabled selectedPos holds -1 or a roster
            // index.
            if(selectedPos==-1){
                jsonObject.put("ocTsbm", userInfo.getOcYhpdbm());
            }else{
                jsonObject.put("ocTsbm", members.get(selectedPos).getOcYhbm());
            }
            jsonObject.put("ocTslxbms", jsonArray);
            // The reply in case 27 closes this dialog.
            showLoadingDialog(true);
            presenter.addTsxx(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.icon_back_arrow);
        headSetting.setStrRight("提交");
        headSetting.setRightEnabled(false);
        return headSetting;
    }

    @Override
    public void handleHandlerMessage(Message msg) {

        // 17 is the roster reply, 26 the type list and 27 the submit result; a flag of "0" means
        // success, and any other flag shows the server message.
        switch (msg.what) {
            case 17: {
                showLoadingDialog(false);
                HttpModel httpModel = (HttpModel) msg.obj;
                if ("0".equals(httpModel.getFlag())) {
                    PdcylbRes res = JsonUtils.parseObject(httpModel.getResult(), PdcylbRes.class);
                    members.addAll(res.getActList());
                } else {
                    ToastUtils.showToast(httpModel.getMsg());
                }
                break;
            }
            // Like 17, this case breaks out to the update below, which reads msg.arg1 as the
            // checked count; 26, 27 and unknown codes return without it.
            case 101:
                break;
            case 26: {
                showLoadingDialog(false);
                HttpModel httpModel = (HttpModel) msg.obj;
                if ("0".equals(httpModel.getFlag())) {
                    // The field now points at the parsed list, so the submit loop reads the same
                    // list the adapter shows.
                    complaintTypes = JsonUtils.parseList(httpModel.getResult(), PdTslxRes.class);
                    adapter.setData(complaintTypes);
                } else {
                    ToastUtils.showToast(httpModel.getMsg());
                }
                return;
            }
            case 27: {
                showLoadingDialog(false);
                HttpModel httpModel = (HttpModel) msg.obj;
                if ("0".equals(httpModel.getFlag())) {
                    ToastUtils.showToast(getString(R.string.toast_ts_success));
                    // On success the screen closes; on failure it stays open with what the user
                    // entered.
                    finish();
                } else {
                    ToastUtils.showToast(httpModel.getMsg());
                }
                return;
            }
            default:
                return;
        }
        updateSubmitState(msg.arg1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's result is handled; a cancelled picker leaves the target as it was.
        if(resultCode==RESULT_OK && requestCode==1){
            // A missing pos extra reads as -1, the channel choice.
            int pos = data.getIntExtra("pos", -1);
            selectedPos = pos;
            if(selectedPos==-1){
                // setText fires the text watcher, so the submit state is rechecked after every
                // pick.
                channelText.setText("频道");
            }else{
                PdcyxxRes pdcyxxRes = members.get(pos);
                channelText.setText(pdcyxxRes.getVcCync());
            }
            // Once any target is picked the hint is hidden, and nothing in this class shows it
            // again.
            hintView.setVisibility(View.GONE);
        }
    }
}
