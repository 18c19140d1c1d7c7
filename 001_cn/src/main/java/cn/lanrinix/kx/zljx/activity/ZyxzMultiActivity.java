/*
 * Lets the user pick several contacts from the locally stored member list and hands them back to
 * the caller as JSON. onInitLayout reads the limit, the filter list and the two flags from the
 * intent. loadMembers then runs on a worker thread, filters the repository rows into members and
 * posts showSelectFragment back to the UI thread. The same members list feeds the list fragment,
 * the counter in updateNextButton and submitSelection, each of which reads every member's checked
 * flag. A member added through AddZhuYeActivity comes back in onActivityResult and is appended to
 * that list.
 */
package cn.lanrinix.kx.zljx.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.DictManager;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.utils.ThreadPoolUtils;
import cn.lanrinix.kx.user.bean.SimpleRmqxx;

import zljx.contact.ui.ZljxContactListFragment;

import data.DictRepository;

import java.util.ArrayList;
import java.util.List;

public class ZyxzMultiActivity extends BaseFragmentActivity implements ITitleHead {

    /**
     * Assigned on the worker thread in loadMembers. The fragment, updateNextButton and
     * submitSelection all work on the objects in this one list.
     */
    protected List<SimpleRmqxx> members; // 成员列表

    private ImageView addButton;
    private HeadSetting headSetting = new HeadSetting();
    private String title;

    //过滤列表
    private List<String> filterList;

    private boolean canChoiceUnregistered = false;
    private boolean showUnregistered = true; // 默认显示未注册成员
    /**
     * 999 means no limit: onInitLayout uses it when the extra is missing, and
     * newIntentShowUnregistered always passes it.
     */
    protected int maxNumber = 0;

    /**
     * Created in applyStatusBarIfEnabled; both loadMembers and onActivityResult query it.
     */
    private DictRepository memberRepository;
    private ZljxContactListFragment selectFragment;

    private void submitSelection() {
        List<SimpleRmqxx> selectedMembers = new ArrayList<>();
        for (SimpleRmqxx member : members) {
            if (member.isChecked()) {
                selectedMembers.add(member);
            }
        }
        // Example: with maxNumber 5 and six members checked, the dialog appears and the screen
        // stays open; with 999, any count passes.
        if (maxNumber != 999 && selectedMembers.size() > maxNumber) {
            showToast("成员总量超过频道许可，请重新选择。");
            return;
        }
        Intent intent = new Intent();
        // The caller receives the checked members as one JSON string under "data".
        intent.putExtra("data", JsonUtils.toJson(selectedMembers));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 获得“_”之后的字符串
     */
    private String getSuffixAfterUnderscore(String text) {
        if (TextUtils.isEmpty(text) || !text.contains("_")) {
            return text;
        }
        // Only the piece between the first and second underscore is kept, so "a_b_c" gives "b".
        // Null, empty or underscore-free text is returned unchanged.
        String[] parts = text.split("_");
        return parts[1];
    }

    /**
     * 点击添加成员
     */
    private void onAddClick(View view) {
        Intent intent = new Intent(this, AddZhuYeActivity.class);
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    private void loadMembers() {
        List<SimpleRmqxx> dataYhxx = memberRepository.queryAll();

        // Without a filter list, every stored member is shown unless showUnregistered is off.
        if (filterList != null || !showUnregistered) {
            members = new ArrayList<>();
            for (SimpleRmqxx simpleRmqxx : dataYhxx) {
                boolean filtered = false;
                String ocRmyhbm = simpleRmqxx.getOcRmyhbm();
                String vcSjh = simpleRmqxx.getVcSjh();

                // A member is dropped when its ocRmyhbm equals the part of a filter item after the
                // underscore, or its vcSjh equals the whole item. For example, item "x_42" drops a
                // member whose ocRmyhbm is "42". With no filter list, this loop does nothing and
                // only the unregistered check below applies.
                for (String filterItem : filterList != null ? filterList : new ArrayList<String>()) {
                    String formattedFilterItem = getSuffixAfterUnderscore(filterItem);
                    if (ocRmyhbm.equals(formattedFilterItem) || vcSjh.equals(filterItem)) {
                        filtered = true;
                        break;
                    }
                }
                // When unregistered members are hidden, a flag of "0" excludes the member even if
                // no filter item matched.
                if (!showUnregistered && simpleRmqxx.getOcZcyhbz().equals("0")) {
                    filtered = true;
                }
                if (!filtered) {
                    members.add(simpleRmqxx);
                }
            }
        } else {
            members = dataYhxx;
        }

        // Posted to the UI thread because this method runs on the executor thread and the fragment
        // transaction must not.
        runOnUiThread(this::showSelectFragment);
    }

    /**
     * @param isCanChoiceUnregistered 有些需要不能选择未注册(不合法)
     * @param filter                  过滤id列表
     */
    public static Intent newIntent(Context context, int maxNumber, boolean isCanChoiceUnregistered, String title, String subHead, List<String> filter) {
        Intent intent = new Intent(context, ZyxzMultiActivity.class);
        intent.putExtra("maxNumber", maxNumber);
        intent.putExtra("subHeading", subHead);
        intent.putExtra("title", title);
        intent.putExtra("isCanChoiceUnregistered", isCanChoiceUnregistered);
        // The filter list travels as JSON and is parsed back in onInitLayout. isShowUnregistered
        // is not set, so the default of true applies.
        intent.putExtra("filter", JsonUtils.toJson(filter));
        return intent;
    }

    public static Intent newIntentShowUnregistered(Context context, boolean isShowUnregistered, String title, String subHead, List<String> filter) {
        Intent intent = new Intent(context, ZyxzMultiActivity.class);
        // Fixed at 999, so this path has no selection limit. isCanChoiceUnregistered is not set
        // and reads as false.
        intent.putExtra("maxNumber", 999);
        intent.putExtra("subHeading", subHead);
        intent.putExtra("title", title);
        intent.putExtra("isShowUnregistered", isShowUnregistered);
        intent.putExtra("filter", JsonUtils.toJson(filter));
        return intent;
    }

    public void updateNextButton() {
        // For example, three checked members give an enabled button labelled "继续(3)"; none
        // disables it with the plain label "继续".
        int count = 0;
        for (SimpleRmqxx member : members) {
            if (member.isChecked()) {
                count++;
            }
        }
        String title = "继续";

        if (count > 0) {
            getTitleHeadFragment().setRightEnabled(true);
            title = "继续(" + count + ")";
        } else {
            getTitleHeadFragment().setRightEnabled(false);
        }
        getTitleHeadFragment().setRightText(title);
    }

    /**
     * 显示成员选择 Fragment
     */
    public void showSelectFragment() {
        selectFragment = new ZljxContactListFragment();
        selectFragment.setSimpleList(members);

        // A limit of exactly 1 picks mode 1; every other value, including 999, picks mode 2.
        if (maxNumber == 1) {
            selectFragment.setSelectMode(1);
        } else {
            selectFragment.setSelectMode(2);
        }
        // Whether unregistered members may be ticked follows the isCanChoiceUnregistered extra.
        selectFragment.setSelectable(canChoiceUnregistered);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // replace swaps out any earlier list fragment in the same container.
        fragmentTransaction.replace(R.id.fl_ren_fragment, selectFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // The repository must exist before loading starts. loadMembers also reads filterList and
        // showUnregistered, which onInitLayout fills from the intent.
        memberRepository = new DictRepository(this);
        loadMembersAsync();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        addButton.setOnClickListener(this::onAddClick);
    }

    @Override
    protected void onInitLayout() {
        setContentView(R.layout.zljx_ren_xz);
        addButton = findViewById(R.id.iv_add_friend);
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults when extras are missing: no limit (999), unregistered members shown, and
            // unregistered members not selectable.
            maxNumber = intent.getIntExtra("maxNumber", 999);
            String subHead = intent.getStringExtra("subHeading");
            headSetting.setSecTitle(subHead);

            String jsonList = intent.getStringExtra("filter");
            filterList = JsonUtils.fromJsonList(jsonList, String.class);
            title = intent.getStringExtra("title");

            canChoiceUnregistered = intent.getBooleanExtra("isCanChoiceUnregistered", false);
            showUnregistered = intent.getBooleanExtra("isShowUnregistered", true);
        }
        // An empty or absent title falls back to "添加新成员".
        if (TextUtils.isEmpty(title)) {
            showTitleHeadFragment("添加新成员", this);
        } else {
            showTitleHeadFragment(title, this);
        }

        // The add button appears only while unregistered members are shown.
        addButton.setVisibility(showUnregistered ? View.VISIBLE : View.GONE);
    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.img_00ee);
        headSetting.setStrRight("继续");
        // The right button starts disabled; updateNextButton enables it once at least one member
        // is checked.
        headSetting.setRightEnabled(false);
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        submitSelection();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode 1 matches onAddClick; all other results are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String ocRmqxxbm = data.getStringExtra("ocRmqxxbm");
            // The added member is read back from the repository by the returned ocRmqxxbm, and its
            // relation name is then filled in from the dictionary by its ocRmgxbm code.
            SimpleRmqxx simpleRmqxx = memberRepository.queryById(ocRmqxxbm);
            String rmgx = DictManager.getInstance(this).getDictValue(simpleRmqxx.getOcRmgxbm());
            simpleRmqxx.setVcRmgxmc(rmgx);
            // Registered members ("1") are pre-ticked; unregistered ones are pre-ticked only when
            // they may be chosen.
            if ("1".equals(simpleRmqxx.getOcZcyhbz()) || canChoiceUnregistered) {
                simpleRmqxx.setChecked(true); //注册用户可以直接打勾
            }
            members.add(simpleRmqxx);
            // Relies on selectFragment having already been created by showSelectFragment.
            selectFragment.updateList(members, false);
            updateNextButton(); // 更新“继续”按钮状态
        }
    }

    /**
     * 异步加载成员列表
     */
    private void loadMembersAsync() {
        // Each call makes a new single-thread executor for one load.
        ThreadPoolUtils.newSingleThreadExecutor().execute(() -> {
            loadMembers();
        });
    }

    protected void showToast(String message) {
        // Shows the message in a confirm dialog with no callback rather than a toast.
        showConfirmDialog(message, null);
    }
}
