/*
 * Shows the signed-in user's basic profile page: avatar, name, masked phone number, occupation and
 * a hint for other contacts, with list items leading to sub-screens. onInitLayout sets the layout,
 * binds views through ButterKnife and loads the cached user, and refreshUserInfo fills the views
 * from that user. The edit, address and other-contacts screens are opened for a result. When they
 * return RESULT_OK, onActivityResult reloads the whole profile (request 1) or just the contacts
 * hint (request 4). Social data, QR code and privacy open without expecting a result.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.DictManager;
import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.qmk.view.XCRoundRectImageView;
import cn.lanrinix.kx.user.bean.UserReq;
import cn.lanrinix.kx.zljx.activity.MyQrcActivity;

import image.ImageLoader;

public class ZltyGrzlMainActivity extends BaseFragmentActivity {


    /**
     * Returned by ButterKnife.bind. Unbinding twice throws, so onDestroy must stay the only
     * caller.
     */
    private Unbinder unbinder;

    @BindView(R.id.iv_zlty_grzl_head_img)
    XCRoundRectImageView ivZltyGrzlHeadImg;
    @BindView(R.id.tv_zlty_grzl_xm)
    TextView tvZltyGrzlXm;
    @BindView(R.id.tv_zlty_grzl_sjh)
    TextView tvZltyGrzlSjh;
    @BindView(R.id.tv_zlty_grzl_sf)
    TextView tvZltyGrzlSf;
    @BindView(R.id.item_social_data)
    ComListItemView itemSocialData;
    @BindView(R.id.item_ewm)
    ComListItemView itemEwm;
    @BindView(R.id.item_other_contacts)
    ComListItemView itemOtherContacts;
    @BindView(R.id.item_privacy)
    ComListItemView itemPrivacy;
    @BindView(R.id.item_address)
    ComListItemView itemAddress;

    /**
     * Cached profile read through UserInfoHelper. It is reloaded from storage only after a child
     * screen returns RESULT_OK.
     */
    private UserReq user = null;
    private UserInfoHelper userManager = new UserInfoHelper(this);

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // refreshUserInfo reads user, which onInitLayout loads, so the layout step must have run
        // first.
        refreshUserInfo();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        // These three items get listeners here through method references. Edit, address and other
        // contacts are wired by the @OnClick binding instead. These fields are set by
        // ButterKnife.bind, so binding must already have happened.
        itemSocialData.setOnClickListener(this::openSocialData);
        itemEwm.setOnClickListener(this::openQrCode);
        itemPrivacy.setOnClickListener(this::openPrivacy);

    }



    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_zlty_grzl_main);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        showOnlyBackTitle(getString(R.string.hint_geren_jibenxinxi));

        user = userManager.loadUserInfo();
    }




    private void refreshUserInfo(){

        ImageLoader.loadImage(this, user.getVcTxwjlj(), ivZltyGrzlHeadImg);
        if (TextUtils.isEmpty(user.getVcXm())) {
            // Without a real name, only the nickname shows. With both, the label is
            // "name/nickname"; for example, real name A and nickname B give "A/B".
            tvZltyGrzlXm.setText(user.getVcNc());
        } else {
            tvZltyGrzlXm.setText(String.format("%s/%s", user.getVcXm(), user.getVcNc()));
        }
        // The phone number is shown through maskChars rather than as stored.
        tvZltyGrzlSjh.setText(TextFormatUtils.maskChars(user.getVcSjh().toCharArray()));
        refreshStatusViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These request codes match those passed to startActivityForResult in onViewClicked. Only
        // 1 and 4 are acted on, and only when the child screen returned RESULT_OK.
        switch (requestCode) {
            case 1: {
                if (resultCode == RESULT_OK) {
                    // Reloads from storage instead of reusing the cached object, so whatever the
                    // edit screen stored is shown.
                    user = userManager.loadUserInfo();
                    refreshUserInfo();
                }
                break;
            }
            case 4: {
                if(resultCode == RESULT_OK) {
                    refreshContactHint();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_zlty_grzl_edit, R.id.item_address, R.id.item_other_contacts})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_zlty_grzl_edit:
                intent = new Intent(this, ZltyGrzlBaseInfoActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.item_address:
                intent = new Intent(this, ZltyAddressActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.item_other_contacts:
                intent = new Intent(this, ZltyOtherContactsActivity.class);
                startActivityForResult(intent, 4);
                break;
            default:
                break;
        }
    }

    /**
     * 职业
     * 其他联系方式
     */
    private void refreshStatusViews(){
        // An empty occupation code shows "请完善"; otherwise DictManager turns the code into its
        // display text.
        if(TextFormatUtils.isNullOrEmptyText(user.getOcZybm())){
            tvZltyGrzlSf.setText("请完善");
        }
        else{
            DictManager dictManager = DictManager.getInstance(this);
            tvZltyGrzlSf.setText(dictManager.getDictValue(user.getOcZybm()));
        }



        // Each value is trimmed before the check, and a null contact field counts as empty. If any of
        // the four is empty, the hint is "请补充".
        if(TextUtils.isEmpty(user.getOcQq()) || TextFormatUtils.isNullOrEmptyText(user.getOcQq().trim()) ||
                TextUtils.isEmpty(user.getOcBysjh()) || TextFormatUtils.isNullOrEmptyText(user.getOcBysjh().trim()) ||
                TextUtils.isEmpty(user.getOcWeixiid()) || TextFormatUtils.isNullOrEmptyText(user.getOcWeixiid().trim()) ||
                TextUtils.isEmpty(user.getVcEmail()) || TextFormatUtils.isNullOrEmptyText(user.getVcEmail().trim()) ) {
            itemOtherContacts.setRightHint("请补充");
        }
        else {
            itemOtherContacts.setRightHint(getString(R.string.hint_orders_password));
        }
    }


    private void openSocialData(View view) {
        Intent intent = new Intent(this, PersonalSocialDataActivity.class);
        startActivity(intent);
    }


    private void openQrCode(View view) {
        Intent intent = new Intent(this, MyQrcActivity.class);
        startActivity(intent);
    }


    private void openPrivacy(View view) {
        Intent intent = new Intent(this, SettingAccountActivity.class);
        startActivity(intent);
    }

    private void refreshContactHint(){
        // Reloads the user first, so the hint reflects what the contacts screen stored. Unlike
        // refreshStatusViews, the values are not trimmed here, and the filled-in hint is "···"
        // rather than the string resource.
        user = userManager.loadUserInfo();
        if(TextFormatUtils.isNullOrEmptyText(user.getOcQq()) ||
                TextFormatUtils.isNullOrEmptyText(user.getOcBysjh()) ||
                TextFormatUtils.isNullOrEmptyText(user.getOcWeixiid()) ||
                TextFormatUtils.isNullOrEmptyText(user.getVcEmail()) ) {
            itemOtherContacts.setRightHint("请补充");
        }
        else {
            itemOtherContacts.setRightHint("···");
        }
    }


}
