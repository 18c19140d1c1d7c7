/*
 * Edits the tag list for one social-profile category chosen by the "type" extra. The type picks a
 * TagSource, which supplies the title, the maximum count, the option list, the friend-setting text
 * and the submit call. The "data" extra is split on commas into selectedList. Loaded options fill
 * defaultList, and candidateList is those options minus the ones already selected. Tapping a
 * selected tag removes it, tapping a candidate moves it into the selection, and typed text can be
 * added too. Confirming joins the selection with commas and either returns it or submits it
 * through the source. onInitLayout must run first, since it binds the views, reads the extras and
 * picks the source.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.adapter3.StringImageAdapter;
import app.api3.UserApi2;
import app.http.HttpErrorSubscriber;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventcollect.EventSender;
import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.EditTextUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;
import cn.lanrinix.kx.zljx.model.PeopleOtherInfoBean;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tag.BambooTagItem;
import tag.CharacterTagSource;
import tag.HobbyTagSource;
import tag.OtherTagSource;
import tag.SocialTagSource;
import tag.SpecialtyTagSource;
import tag.TagSource;

/**
 * 社交资料中兴趣爱好等标签的编辑页面
 */
public class PersonalSocialHobbyActivity extends BaseFragmentActivity implements ITitleHead {
    private Unbinder unbinder;
    @BindView(R.id.rv_choice)
    RecyclerView rvChoice;
    @BindView(R.id.et_hobby)
    XzbqAndHzzsEditText etHobby;
    @BindView(R.id.tv_add)
    AlphaTextView tvAdd;
    @BindView(R.id.rv_hobby)
    RecyclerView rvHobby;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_friend_setting)
    TextView tvFriendSetting;

    private StringImageAdapter choiceAdapter;
    private StringImageAdapter hobbyAdapter;
    /**
     * Chosen tags in display order. The same list object is handed to choiceAdapter, and on
     * confirm it is joined with commas.
     */
    private List<String> selectedList = new ArrayList<>();
    /**
     * Options not currently chosen, shown by hobbyAdapter.
     */
    private List<String> candidateList = new ArrayList<>();
    /**
     * Every option name loaded from the server. Only these go back to the candidates when removed,
     * so a removed custom tag is dropped.
     */
    private List<String> defaultList = new ArrayList<>();

    private TagSource hobbyProvider;
    /**
     * Taken from the tag source and checked on both add paths, from a candidate and from typed
     * text.
     */
    private int maxCount;
    private int type;

    private HeadSetting headSetting = new HeadSetting();

    /**
     * When true, confirming returns the text to the caller instead of submitting it.
     */
    private boolean resultData = false;

    private UserApi2 infoPresenter;
    /**
     * From the "ocRmyhbm" extra. A non-empty value triggers loadPeopleInfo, and type 6 clears it.
     */
    private String infoId;
    /**
     * Stays null until loadPeopleInfo succeeds, and is passed as-is to getFriendSettingText.
     */
    private PeopleOtherInfoBean peopleInfo;
    /**
     * 移除已选择的兴趣爱好
     */
    private void removeChoice(View view, int position) {
        // The item is read before removal so it can be put back among the candidates.
        String item = selectedList.get(position);
        selectedList.remove(position);
        choiceAdapter.remove(position);

        // Example: with defaults [a,b] and selection [a,x], removing x discards it, while removing
        // a puts it at the front of the candidates.
        if (defaultList.contains(item)) {
            candidateList.add(0, item);
            hobbyAdapter.setData(candidateList);
        }
        updateConfirmEnabled();
    }

    private void updateConfirmEnabled() {
        // Confirm is enabled only while at least one tag is chosen.
        boolean enabled = selectedList.size() > 0;
        getTitleHeadFragment().setRightEnabled(enabled);
    }

    /**
     * 从候选区添加到已经选择的兴趣爱好列表
     */
    private void addFromCandidate(View view, int position) {
        String item = candidateList.get(position);
        // The limit is checked before the candidate is removed, so at the limit both lists stay
        // unchanged.
        if (selectedList.size() >= maxCount) {
            ToastUtils.showToast("达到最大个数");
            return;
        }

        candidateList.remove(position);
        hobbyAdapter.setData(candidateList);

        // If the same text was already typed in, addHobby only shows a toast, and the candidate
        // stays removed.
        addHobby(item);
    }

    private void addHobby(String item) {
        if (!selectedList.contains(item)) {
            selectedList.add(item);
            choiceAdapter.setData(selectedList);
        } else {
            ToastUtils.showToast("已添加");
        }
        updateConfirmEnabled();
    }

    /**
     * 添加按钮点击响应
     */
    private void onAddClick(View view) {
        if (TextFormatUtils.isNullOrEmptyText(EditTextUtils.getText(etHobby))) {
            ToastUtils.showToast("请输入要添加的内容");
            return;
        }

        // Same limit as addFromCandidate, checked before touching the input.
        if (selectedList.size() >= maxCount) {
            ToastUtils.showToast("达到最大个数");
            return;
        }

        addHobby(EditTextUtils.getText(etHobby));
        // The input is cleared even when addHobby rejected the text as a duplicate.
        etHobby.setText("");
    }

    private void initAdapters() {
        // Each adapter gets the same list object that the activity edits. Wrap mode 1 lets tags
        // flow onto new lines.
        choiceAdapter = new StringImageAdapter(this, selectedList, 2);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexWrap(1);

        rvChoice.setLayoutManager(flexboxLayoutManager);
        rvChoice.setAdapter(choiceAdapter);

        FlexboxLayoutManager hobbyLayoutManager = new FlexboxLayoutManager(this);
        hobbyLayoutManager.setFlexWrap(1);

        hobbyAdapter = new StringImageAdapter(this, candidateList, 1);
        rvHobby.setLayoutManager(hobbyLayoutManager);
        rvHobby.setAdapter(hobbyAdapter);
    }

    private void onFriendSettingClick(View view){
        // A null or empty text from the source is replaced by a fixed fallback message.
        String title = hobbyProvider.getFriendSettingText(peopleInfo);
        String text = "";
        if(TextUtils.isEmpty(title)){
            text = "未配置";
        }else{
            text = title;
        }
        showConfirmDialog(text,new PersonalSocialHobbyAction());
    }
    public static void launchHobbyEditor(){
        emptyAction();
    }

    private static void emptyAction() {
    }

    public static Intent createIntent(Context context, String hobby, int type) {
        // Defaults: save through the tag source instead of returning a result, and use an empty id
        // so no person info is loaded.
        return createIntentWithExtras(context, hobby, type, false, "");
    }

    public static Intent createIntentWithExtras(Context context, String hobby, int type, boolean resultData, String infoId) {
        Intent intent = new Intent(context, PersonalSocialHobbyActivity.class);
        intent.putExtra("data", hobby);
        intent.putExtra("type", type);
        intent.putExtra("isResultData", resultData);
        intent.putExtra("ocRmyhbm", infoId);
        return intent;
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        //设置头部栏控制器
        showTitleHeadFragment(hobbyProvider.getTitle(),this);

        maxCount = hobbyProvider.getMaxCount();
        // Adapters are created here, and onInitListeners attaches click handlers to them.
        initAdapters();

        hobbyProvider.loadOptions(new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String json) {
                // Each option's getVcMc name goes into defaultList.
                List<DmModel> dmModels = JsonUtils.fromJsonList(json, DmModel.class);
                for (DmModel dmModel : dmModels) {
                    defaultList.add(dmModel.getVcMc());
                }

                // Example: options [a,b,c] with selection [b,x] leave the candidates as [a,c].
                candidateList.addAll(defaultList);
                candidateList.removeAll(selectedList);
                hobbyAdapter.setData(candidateList);
            }

            @Override
            public void onError(String code, String err) {
                ToastUtils.showToast(err);
            }
        }, this);
        if (!TextUtils.isEmpty(infoId)) {
            loadPeopleInfo(infoId);
        }
    }

    private void loadPeopleInfo(String id) {
        if(infoPresenter == null){
            infoPresenter = new UserApi2();
        }
        showLoadingDialog(true);
        infoPresenter.queryRmyhSjzlxx(id, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String err) {
                showLoadingDialog(false);
                ToastUtils.showToast(err);
            }

            @Override
            public void onSuccess(String json) {
                showLoadingDialog(false);
                peopleInfo = JsonUtils.fromJson(json, PeopleOtherInfoBean.class);
                // The friend-setting link is shown only when the loaded ocKfsjzlbs is "1".
                if(peopleInfo.getOcKfsjzlbs().equals("1")){
                    tvFriendSetting.setVisibility(View.VISIBLE);
                }else{
                    tvFriendSetting.setVisibility(View.GONE);
                }
            }
        }, this);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        choiceAdapter.setOnItemClickListener((clickView, pos) -> removeChoice(clickView, pos));
        hobbyAdapter.setOnItemClickListener((clickView, pos) -> addFromCandidate(clickView, pos));
        tvAdd.setOnClickListener(v -> onAddClick(v));
        tvFriendSetting.setOnClickListener(v->onFriendSettingClick(v));
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_personal_social_hobby);
        unbinder = ButterKnife.bind(this);

        Intent intent = getIntent();
        String currentData = intent.getStringExtra("data");
        if (TextFormatUtils.hasText(currentData)) {
            // "a,b" becomes [a,b], and text without a comma becomes a single-item list.
            if (currentData.contains(",")) {
                String[] dataArray = currentData.split(",");
                selectedList.addAll(Arrays.asList(dataArray));
            } else {
                selectedList.add(currentData);
            }

            // This is set before getHeadSetting reads headSetting; with empty data the field keeps
            // its default.
            headSetting.setRightEnabled(selectedList.size() > 0);
        }

        // Type defaults to 1, which is the hobby source.
        type = intent.getIntExtra("type", 1);
        resultData = intent.getBooleanExtra("isResultData", false);
        infoId = intent.getStringExtra("ocRmyhbm");

        switch (type) {
            case 1:
                hobbyProvider = new HobbyTagSource();
                break;
            case 2:
                hobbyProvider = new SpecialtyTagSource();
                break;
            case 3:
                hobbyProvider = new SocialTagSource();
                break;
            case 4:
                hobbyProvider = new CharacterTagSource();
                break;
            case 5:
                hobbyProvider = new OtherTagSource();
                tvTips.setVisibility(View.GONE);
                break;
            case 6:
                hobbyProvider = new BambooTagItem();
                infoId = "";
                break;
        }
    }

    @Override
    public void doRightImageClick() {
        // With distinct entries, [a,b,c] is joined as "a,b,c": a comma follows every item except
        // the last one found by indexOf.
        StringBuilder stringBuilder = new StringBuilder();
        for (String hobby : selectedList) {
            stringBuilder.append(hobby);
            if (selectedList.indexOf(hobby) != selectedList.size() - 1) {
                stringBuilder.append(",");
            }
        }

        if (resultData) {
            returnResult(stringBuilder.toString());
        } else {
            submitHobbies(stringBuilder.toString());
        }
    }

    private void returnResult(String data) {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void submitHobbies(String data) {
        showLoadingDialog(true);
        // On success the result is RESULT_OK with no data, which makes PersonalSocialDataActivity
        // reload.
        hobbyProvider.submit(data, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String err) {
                showLoadingDialog(false);
                ToastUtils.showToast(err);
            }

            @Override
            public void onSuccess(String json) {
                showLoadingDialog(false);
                ToastUtils.showToast(getString(R.string.add_success));
                setResult(RESULT_OK);
                finish();
            }
        }, this);
        // The key is the class name plus the type, for example with type 3 it ends in "3". The
        // event is sent once the request is issued, before its outcome is known.
        String eventKey = getClass().getSimpleName() + type;
        EventSender.getInstance().sendSingleData(eventKey, null);
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public HeadSetting getHeadSetting() {
        // The shared headSetting field is returned, so the right-button state set in onInitLayout
        // is kept.
        headSetting.setLeftImageRes(R.drawable.icon_nav_back);
        headSetting.setStrRight("完成");
        return headSetting;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is set in onInitLayout, which has to run before this.
        unbinder.unbind();
    }
}
