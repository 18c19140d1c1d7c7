/*
 * Shows every stored member in a list and returns the checked ones to the caller as a Parcelable
 * array. onInitLayout loads the members synchronously, sets the title and builds the list
 * fragment. The right button stays disabled until enableNextButton is called, and a tap on it then
 * runs submitSelection.
 */
package cn.lanrinix.kx.zljx.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.user.bean.SimpleRmqxx;

import zljx.contact.ui.ZljxContactListFragment;

import data.DictRepository;

import java.util.ArrayList;
import java.util.List;

public class ZyxzSingleActivity extends BaseFragmentActivity implements ITitleHead {
    /**
     * Read from the "xzsl" extra. It only changes the right button label: "确认" for 0 and "继续" for
     * any other value.
     */
    private int selectCount = 1;// 默认单选
    private List<SimpleRmqxx> selectedMembers; // 成员列表
    private FragmentManager fragmentManager;

    private void submitSelection() {
        List<SimpleRmqxx> checkedMembers = new ArrayList<>();
        for (SimpleRmqxx member : selectedMembers) {
            if (member.isChecked()) {
                checkedMembers.add(member);
            }
        }

        Intent intent = new Intent();
        // Copying into a Parcelable[] requires every SimpleRmqxx to be a Parcelable at run time.
        // The caller reads the array under "aryZyxz".
        intent.putExtra("aryZyxz", checkedMembers.toArray(new Parcelable[0]));
        setResult(RESULT_OK, intent);
        finish();
    }

    public void showListFragment() {
        ZljxContactListFragment contactsFragment = new ZljxContactListFragment();
        contactsFragment.setSimpleList(selectedMembers);
        // Always mode 1, whatever selectCount holds.
        contactsFragment.setSelectMode(1);
        FragmentManager fm = fragmentManager;
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.fl_ren_fragment, contactsFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onInitLayout() {
        setContentView(R.layout.zljx_ren_xz);
        Button tvAdd = findViewById(R.id.tv_add_00b8);
        // This screen offers no way to add members, so the add button is hidden.
        tvAdd.setVisibility(View.GONE);
        Intent intent = getIntent();
        if (intent != null) {
            selectCount = intent.getIntExtra("xzsl", 1);
        }
        DictRepository dictRepository = new DictRepository(this);
        // Loaded on the calling thread before the fragment is shown, unlike the multi-select
        // screen, which loads on a worker thread.
        selectedMembers = dictRepository.queryAll();
        showTitleHeadFragment("收件人", this);
        // showListFragment reads this field, so it must be set before that call.
        fragmentManager = getSupportFragmentManager();
        showListFragment();
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.img_00ee);
        if (selectCount == 0) {
            headSetting.setStrRight("确认");
        } else {
            headSetting.setStrRight("继续");
        }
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

    public void enableNextButton() {
        getTitleHeadFragment().setRightEnabled(true);
    }
}
