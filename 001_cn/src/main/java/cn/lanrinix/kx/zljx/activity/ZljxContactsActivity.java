/*
 * Reads every phone-number row from the device contacts provider and turns the usable rows into
 * SimpleRmqxx beans. Rows whose number is already in DictRepository are marked as added and get
 * that user's fields. The beans are then sorted by initial letter and split into one section per
 * letter, and the sections go into a sectioned list that a side letter bar controls. onInitLayout
 * fills contacts and listView. applyStatusBarIfEnabled reads both, so it depends on onInitLayout
 * having run first.
 */
package cn.lanrinix.kx.zljx.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.BaseSortModel;
import cn.lanrinix.common.utils.SortUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.widget.ListViewCompat;
import cn.lanrinix.common.widget.SideBar;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.user.bean.Rmqxx;
import cn.lanrinix.kx.user.bean.SimpleRmqxx;

import contacts.ContactAddAdapter;

import data.DictRepository;

import ui.adapter.SectionedListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示手机通讯录列表
 *
 */
public class ZljxContactsActivity extends BaseFragmentActivity {

    /**
     * Holds one section per initial letter; it is built only when at least one contact passed the
     * filters.
     */
    private SectionedListAdapter adapter;

    //通讯录数据
    private List<SimpleRmqxx> contacts = new ArrayList<>();

    //按首字母排序后的通讯录
    private List<BaseSortModel> sortModels;

    private DictRepository userManager;

    private ListViewCompat listView;

    //查询手机通信录成员
    private void getPhoneLinkMan() {
        // Any exception ends the loop early and is only printed, so contacts keeps whatever rows
        // were added before the failure.
        try {
            //查询的字段
            String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY, ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER};
            //按照sort_key升序查询
            Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, "sort_key");

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    //通讯录姓名
                    String linkManName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    //通讯录电话号码
                    String linkManPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    SimpleRmqxx bean = new SimpleRmqxx();
                    bean.setVcXm(linkManName);
                    // The number is normalised before the repository lookup and the filters: "+86
                    // 100 0000 0000" loses its prefix, then its spaces, and becomes "10000000000".
                    linkManPhone = linkManPhone.startsWith("+86") ? linkManPhone.substring(3) : linkManPhone;
                    String phone = linkManPhone.replaceAll(" ", "");
                    bean.setVcSjh(phone);

                    // Lookup uses the normalised number, so a contact saved with spaces or "+86"
                    // still matches a stored user.
                    if (userManager.containsPhone(phone)) {
                        bean.setAdd(true);
                        Rmqxx user = userManager.findByPhone(phone);
                        bean.setOcZcyhbz(user.getOcZcyhbz());
                        bean.setOcRmyhbm(user.getOcRmyhbm());
                        bean.setVcTxwjlj(user.getVcTxwjlj());
                    } else {
                        bean.setAdd(false);
                    }

                    // Rows with no display name are dropped even though a bean was built for them.
                    if (linkManName != null) {
                        //过滤当前用户
                        if (!phone.equals(new UserInfoHelper(this).getUserInfo().getVcSjh()) && phone.startsWith("1")) {
                            contacts.add(bean);
                        }
                    }
                }
            }

            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分组
     */
    private void groupContacts() {
        // The first model always opens a new section because lastIndex starts as " ". Each change
        // of letter opens another: letters A, A, B give section A with two entries and section B
        // with one. This relies on sortModels being ordered so that equal letters sit next to each
        // other.
        List<BaseSortModel> group = null;
        String lastIndex = " ";
        for (BaseSortModel contact : sortModels) {
            String currentIndex = contact.getSortLetters();

            if (!lastIndex.equals(currentIndex)) {
                group = new ArrayList<>();
                // The section's list is passed to the adapter while still empty and is filled
                // afterwards through group.
                ContactAddAdapter ad = new ContactAddAdapter(group, ZljxContactsActivity.this, 1);
                adapter.addSection(currentIndex, ad);
            }

            if (group != null) {
                group.add(contact);
            }

            lastIndex = currentIndex;
        }
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();

        SideBar sideBar = findViewById(R.id.sidebar);

        // With no contacts the method stops here, so no adapter is set and the side bar is never
        // bound.
        if (contacts.size() == 0) {
            return;
        }

        sortModels = SortUtils.sortByLetters(contacts);

        adapter = new SectionedListAdapter(this);

        groupContacts();

        listView.setAdapter(adapter);

        sideBar.bindListView(listView, adapter);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();

        setContentView(R.layout.zljx_activity_contacts);

        listView = findViewById(R.id.list_view);

        showOnlyBackTitle("查看手机通讯录");

        userManager = new DictRepository(this);

        getPhoneLinkMan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 with RESULT_OK passes success back to this screen's caller and closes the
        // screen.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

}
