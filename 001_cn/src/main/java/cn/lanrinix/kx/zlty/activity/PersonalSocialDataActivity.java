/*
 * Shows the user's social profile and an on/off switch for sharing it with friends. The profile
 * fields are hobby, specialty, social, character, constellation, blood type and other. Startup
 * creates a UserApi2 and loads the profile, and each successful load parses the JSON into a
 * PersonalSocialInfoBean. That bean fills the items and socialStatus. Tapping an item opens an
 * editor activity, and any RESULT_OK coming back triggers a reload. The status text asks for
 * confirmation before the new status is sent, and the screen then reloads from the server.
 * onInitLayout must bind the views before the listeners are set and data arrives.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.api3.UserApi2;
import app.http.HttpErrorSubscriber;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.zlty.model.PersonalSocialInfoBean;

import java.util.HashMap;

public class PersonalSocialDataActivity extends BaseFragmentActivity {
    private Unbinder unbinder;

    @BindView(R.id.item_hobby)
    ComListItemView itemHobby;
    @BindView(R.id.item_specialty)
    ComListItemView itemSpecialty;
    @BindView(R.id.item_social)
    ComListItemView itemSocial;
    @BindView(R.id.item_character)
    ComListItemView itemCharacter;
    @BindView(R.id.item_constellation)
    ComListItemView itemConstellation;
    @BindView(R.id.item_blood)
    ComListItemView itemBlood;
    @BindView(R.id.item_other)
    ComListItemView itemOther;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    /**
     * Created in applyStatusBarIfEnabled, and every load or update call needs it to be set.
     */
    private UserApi2 presenter;
    /**
     * Last ocKfsjzlbs value received from the server. It is null until the first load.
     * onStatusClick uses it to pick which confirmation dialog to show.
     */
    private String socialStatus;
    /**
     * Type codes sent to PersonalSocialHobbyActivity choose its tag source there: 1 hobby, 2
     * specialty, 3 social, 4 character, 5 other.
     */
    private void onHobbyClick(View view) {
        openHobbyEditor(itemHobby.getContent(), 1);
    }

    /**
     * The single-choice editors get the stored code rather than the display text; blood type uses
     * type 2 and constellation uses type 1.
     */
    private void onBloodClick(View view) {
        openSingleChoice(itemBlood.getCode(), 2);
    }

    private void onConstellationClick(View view) {
        openSingleChoice(itemConstellation.getCode(), 1);
    }

    private void onOtherClick(View view) {
        openHobbyEditor(itemOther.getContent(), 5);
    }

    private void onSocialClick(View view) {
        openHobbyEditor(itemSocial.getContent(), 3);
    }

    private void onCharacterClick(View view) {
        openHobbyEditor(itemCharacter.getContent(), 4);
    }

    private void onSpecialtyClick(View view) {
        openHobbyEditor(itemSpecialty.getContent(), 2);
    }

    /**
     * Anything other than "1", including null before the first load, takes the else branch and its
     * dialog.
     */
    private void onStatusClick(View view) {
        if("1".equals(socialStatus)){
            showCancelableConfirmDialog("确认要关闭社交资料，关闭后，好友无法查看您的社交资料信息",new PersonalSocialDataConfirmAction(this));
        }else{
            showCancelableConfirmDialog("确认要开放社交资料，开放后，好友可查看您的社交资料信息",new PersonalSocialDataCancelAction(this));
        }
    }

    /**
     * Static entry point that lets code outside this class run the private openSocialData on a
     * given activity.
     */
    public static void openSocialDataStatic(PersonalSocialDataActivity target){
        target.openSocialData();
    }

    /**
     * Sends ocKfsjzlbs "0"; closeSocialData below sends "1".
     */
    private void openSocialData(){
        updateSocialStatus("0");
    }

    private void closeSocialData(){
        updateSocialStatus("1");
    }

    /**
     * setContentAndCode keeps both the shown text and its code, and the code is what the blood and
     * constellation clicks pass on.
     */
    private void showSocialInfo(PersonalSocialInfoBean bean){
        itemHobby.setContent(bean.getOcXqah());
        itemBlood.setContentAndCode(bean.getVcXx(),bean.getOcXx());
        itemCharacter.setContent(bean.getOcXgtd());
        itemConstellation.setContentAndCode(bean.getVcXz(),bean.getOcXz());
        itemOther.setContent(bean.getOcQttz());
        itemSocial.setContent(bean.getOcShnl());
        itemSpecialty.setContent(bean.getOcZytc());
        // socialStatus and the status text are refreshed together, so the next toggle follows the
        // server's latest value.
        socialStatus = bean.getOcKfsjzlbs();
        if("1".equals(bean.getOcKfsjzlbs())){
            tvStatus.setText("关闭社交资料");
        }else{
            tvStatus.setText("开启社交资料");
        }
    }

    /**
     * The loading dialog is hidden on both success and error.
     */
    private void loadSocialInfo(){
        showLoadingDialog(true);
        presenter.queryUserSjxxs(new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String err) {
                showLoadingDialog(false);
                ToastUtils.showToast(err);
            }

            @Override
            public void onSuccess(String json) {
                showLoadingDialog(false);
                PersonalSocialInfoBean bean = JsonUtils.fromJson(json, PersonalSocialInfoBean.class);
                showSocialInfo(bean);
            }
        },this);
    }
    private void openHobbyEditor(String data, int type) {
        Intent intent = PersonalSocialHobbyActivity.createIntent(this,data, type);
        // Both editors use request code 1, and onActivityResult does not check it; any RESULT_OK
        // reloads.
        startActivityForResult(intent, 1);
    }

    private void openSingleChoice(String data, int type) {
        Intent intent = PersonalSocialSingleActivity.createIntent(this, data, type);
        startActivityForResult(intent, 1);
    }

    /**
     * The parameter shadows the field: the field changes only when the reload after success
     * completes.
     */
    private void updateSocialStatus(String socialStatus) {
        showLoadingDialog(true);
        HashMap<String, String> map = new HashMap<>();
        // Only the status key goes in the map sent to updateUserInfo.
        map.put("ocKfsjzlbs",socialStatus);
        presenter.updateUserInfo(map,new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String err) {
                showLoadingDialog(false);
                ToastUtils.showToast(err);
            }

            @Override
            public void onSuccess(String json) {
                showLoadingDialog(false);
                // On success the data is reloaded from the server rather than updating the screen
                // locally.
                loadSocialInfo();
            }
        },this);
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // The presenter must exist before loadSocialInfo uses it, so this order matters.
        presenter = new UserApi2();
        loadSocialInfo();
    }
    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_personal_social_data);
        // Views are bound here, and onInitListeners and showSocialInfo depend on these fields.
        unbinder = ButterKnife.bind(this);
        showOnlyBackTitle(getString(R.string.social_title));
    }
    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        itemHobby.setOnClickListener(v -> PersonalSocialDataActivity.this.onHobbyClick(v));
        itemSpecialty.setOnClickListener(v -> PersonalSocialDataActivity.this.onSpecialtyClick(v));
        itemCharacter.setOnClickListener(v -> PersonalSocialDataActivity.this.onCharacterClick(v));
        itemSocial.setOnClickListener(v -> PersonalSocialDataActivity.this.onSocialClick(v));
        itemOther.setOnClickListener(v -> PersonalSocialDataActivity.this.onOtherClick(v));
        itemConstellation.setOnClickListener(v -> PersonalSocialDataActivity.this.onConstellationClick(v));
        itemBlood.setOnClickListener(v -> PersonalSocialDataActivity.this.onBloodClick(v));
        tvStatus.setOnClickListener(v->PersonalSocialDataActivity.this.onStatusClick(v));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // Only RESULT_OK reloads; a cancelled editor leaves the screen unchanged.
        if(resultCode==RESULT_OK){
            loadSocialInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is still null if binding never ran, hence the check.
        if(unbinder != null)
            unbinder.unbind();
    }

    /**
     * Static counterpart to openSocialDataStatic, running the private closeSocialData.
     */
    public static void closeSocialDataStatic(PersonalSocialDataActivity personalSocialDataActivity) {
        personalSocialDataActivity.closeSocialData();
    }
}
