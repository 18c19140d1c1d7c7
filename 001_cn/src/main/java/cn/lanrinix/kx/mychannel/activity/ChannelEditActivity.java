/*
 * Runs a channel customization screen: a category list, the custom channels of the selected
 * category, a drop-down popup of channels to add, and a CardInfoDialog for adding, editing or
 * removing a channel. Startup requests the categories and the year/card-count options. The
 * category reply builds per-category custom and popup lists, kept parallel to categories by index,
 * and later replies write into the list at selectedCategoryIndex. Server replies and adapter row
 * actions arrive in handleHandlerMessage keyed by msg.what, while picker, image and order results
 * arrive in onActivityResult. Pending fields remember which row or image a request concerns until
 * its reply, and canRequest lets one write request run at a time.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import app.adapter.ProductDetailAdapter;
import app.adapter.ProductListAdapter;
import app.adapter.ZoneAdapter;
import app.api.YhpdApi;
import app.dialog.CardInfoDialog;
import app.helper.AppStorage;
import app.helper.OrderNavigator;
import app.helper.SingleChoiceIntents;
import image.ImageLoader;
import app.popup.DropDownPopup;
import app.event.KeyValuePair;
import org.greenrobot.eventbus.EventBus;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.ScreenUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.mychannel.bean.ChannelEditZypdPzRes;
import cn.lanrinix.kx.mychannel.bean.PdxxDialogDataRes;
import cn.lanrinix.kx.mychannel.bean.PdxxDyInfo;
import cn.lanrinix.kx.mychannel.bean.PdxxPzRes;
import cn.lanrinix.kx.mychannel.bean.PdzxxRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes;
import cn.lanrinix.kx.mychannel.utils.NoTipsPrefs;
import cn.lanrinix.kx.qmk.view.ClickImageButton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * onInitListeners dereferences popupListView, which is assigned only in applyStatusBarIfEnabled,
 * so the base class must run that hook before onInitListeners.
 */
public class ChannelEditActivity extends BaseFragmentActivity {

    private ListView categoryListView, channelListView;
    private TextView titleView;
    private ClickImageButton categoryButton;
    private View anchorView;
    /**
     * Replaced wholesale when reply 4 arrives, with a local category of code "1" appended last;
     * the adapters are refreshed through setItems rather than keeping this first list.
     */
    private List<PdzxxRes> categories = new ArrayList<>();
    private List<YhpdxxRes> popupChannels = new ArrayList<>();
    /**
     * Initial empty backing list for channelAdapter; once replies arrive the adapter is given the
     * per-category lists instead.
     */
    List<YhpdxxRes> pinnedChannels = new ArrayList<>();

    //-----------------(全局变量)-----------------
    private int serverVersion;
    /**
     * Null until reply 4 sets it, so row clicks and selectCategory assume that reply has arrived;
     * code "1" marks the locally appended category, which gets its own mode and query.
     */
    private String currentCategoryCode;
    private int selectedCategoryIndex = 0;
    /**
     * Index into the current popup list of a channel being added; -1 when a save concerns an
     * existing custom channel, which makes reply 7 reload the list instead of inserting locally.
     */
    private int pendingEditIndex = -1;
    /**
     * Direct list index sent by requestDeleteChannel and removed again by reply 8.
     */
    private int pendingDeleteIndex = -1;
    /**
     * Direct list index sent by requestHideChannel; reply 10 returns early when it is negative.
     */
    private int pendingHideIndex = -1;
    private int pendingRenameIndex = -1;

    /**
     * Custom channels per category, parallel to categories: entry i belongs to categories.get(i).
     * The channel list shows each inner list reversed, so display position p maps to index size -
     * p - 1; with 5 channels, position 0 is index 4.
     */
    private List<List<YhpdxxRes>> customChannelsByCategory = new ArrayList<>();
    /**
     * Popup channels per category, indexed like customChannelsByCategory, but rows map to list
     * indices directly without reversal.
     */
    private List<List<YhpdxxRes>> popupChannelsByCategory = new ArrayList<>();
    YhpdApi presenter;
    private CardInfoDialog dialog;
    /**
     * Per category code, true means the custom channels are fetched again on the next
     * selectCategory; every category starts true, reply 1 sets it false and a local add in reply 7
     * sets it true again.
     */
    private HashMap<String, Boolean> categoryLoaded = new HashMap<>();
    /**
     * Per category code, a change mark handed to categoryAdapter through setCheckedMap and
     * mirrored to NoTipsPrefs as "true" or "false" so marks survive a restart; a true mark also
     * forces a reload when the category is selected.
     */
    private HashMap<String, Boolean> categoryDirty = new HashMap<>();
    /**
     * Lets only one save, hide, delete or drop request run at a time; each sets it false before
     * sending and the reply handlers set it back to true.
     */
    private boolean canRequest = true;
    DropDownPopup categoryPopup = null;
    private ZoneAdapter categoryAdapter, categoryEditAdapter;
    private ProductListAdapter channelAdapter;
    private ProductDetailAdapter popupAdapter;
    private ListView popupListView;
    private LinearLayout popupContainer;
    private View popupView = null;
    private ArrayList<DmModel> yearOptions = new ArrayList<>();
    private ArrayList<DmModel> countOptions = new ArrayList<>();
    public int popup_state = 0;

    //-------------配置信息-----------------
    private String pendingCode;
    /**
     * Category code of the channel sent by requestDropChannel; reply 9 marks that category changed
     * so it reloads when selected.
     */
    private String pendingPdzbm;
    /**
     * Code of the channel shown in the dialog; keys both the cached channel config and its version
     * in AppStorage.
     */
    private String pendingPdbm = "";
    /**
     * Picker values as strings, preselected when the year and card-count pickers open; reset from
     * the item or the first option whenever a type "02" dialog opens.
     */
    private String selectedYearValue = "3";
    private String selectedCountValue = "2";
    /**
     * Numeric years and card count sent by saveChannel for type "02" categories; showChannelDialog
     * resets the years to 1 before choosing a value.
     */
    private int selectedYears = 0;
    private int selectedCardCount = 0;
    /**
     * Locks the year picker when the item already has years set, and is passed to the card-count
     * picker as well.
     */
    private boolean yearPickerEnabled = true;
    /**
     * Display position (reversed order) kept by confirmRemoveChannel for reply 28.
     */
    private int removeIndex;
    /**
     * Direct list index kept by requestDropChannel for reply 9.
     */
    private int deleteIndex;
    /**
     * Image path returned by the image editor; when set, saveChannel uploads it as file kt.
     * Cleared on dialog back, on dismiss and after a successful save.
     */
    private String pendingKtPath;
    /**
     * Set when a save reply asks for an order; the next dismissal of the category popup then
     * reloads the custom channels once and clears it.
     */
    private boolean orderPending = false;

    //删除、编辑模式
    private int dialogMode = 0;
    /**
     * True when a mode 2 save applies to an entry of the popup list rather than to an existing
     * custom channel.
     */
    private boolean dialogEditMode = false;
    private Handler handler = new WeakHandler(this);

    /**
     * Takes the year text, e.g. "3年", drops the 年 suffix and parses 3; any text that is still not
     * an integer gives 0.
     */
    private int parseYearInput() {
        String value = dialog.getValidDateText().getText().toString();
        try {
            return Integer.parseInt(value.replace("年", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Same parsing for the card-count text: "2个" gives 2, and anything non-numeric gives 0.
     */
    private int parseCountInput() {
        String value = dialog.getZsCountText().getText().toString();
        try {
            return Integer.parseInt(value.replace("个", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }


    //-----------------onInitLayout-----------------
    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_edit);

        this.getWindow().setBackgroundDrawable(null);
        this.showOnlyBackTitle("频道定制");
        initViews();
        // The presenter receives the handler, and its HttpModel replies are handled in
        // handleHandlerMessage.
        presenter = new YhpdApi(this, handler, "ChannelEditActivity");
    }

    private void initViews() {
        categoryListView = findViewById(R.id.lv_category);
        channelListView = findViewById(R.id.lv_channel);
        titleView = findViewById(R.id.tv_title);
        categoryButton = findViewById(R.id.details_button);
        anchorView = findViewById(R.id.anchor);
    }

    //-----------------onInitListeners-----------------
    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        //分类item单击监听
        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the category that is already selected does nothing; see selectCategory.
                selectCategory(position);
            }
        });

        //分类更多
        popupListView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Popup rows map straight to the popup list; mode 1 opens the entry for
                        // viewing and adding, with editing allowed.
                        showChannelDialog(popupChannelsByCategory.get(selectedCategoryIndex).get(position), 1, position, true);

                    }
                }
        );

        channelListView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Rows are shown reversed, so the item is taken at size - position - 1;
                        // with 3 channels, position 0 is item 2. Category "1" opens mode 3 and
                        // others mode 2, and the raw position is passed on and reversed again
                        // where it is used.
                        if (!currentCategoryCode.equals("1")) {
                            showChannelDialog(customChannelsByCategory.get(selectedCategoryIndex).get(customChannelsByCategory.get(selectedCategoryIndex).size() - position - 1), 2, position, false);
                        } else {
                            showChannelDialog(customChannelsByCategory.get(selectedCategoryIndex).get(customChannelsByCategory.get(selectedCategoryIndex).size() - position - 1), 3, position, false);
                        }
                    }
                }
        );

        //弹出分类监听

        categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCategoryPopup();
            }
        });

    }

    //-----------------applyStatusBarIfEnabled-----------------
    @SuppressLint("InflateParams")
    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();

        // Both category adapters receive the same item and selection updates; only categoryAdapter
        // is attached to categoryListView.
        categoryAdapter = new ZoneAdapter(categories, this, false);
        categoryEditAdapter = new ZoneAdapter(categories, this, true);
        categoryListView.setAdapter(categoryAdapter);

        // Both channel adapters get the handler; the handler messages 101 to 106 carry a row
        // position in arg1.
        channelAdapter = new ProductListAdapter(pinnedChannels, this, handler);
        channelListView.setAdapter(channelAdapter);

        popupAdapter = new ProductDetailAdapter(popupChannels, this, handler);
        //-----------------接口请求-----------------
        presenter.queryPdzxxs();

        // Reply 4 (categories) and reply 49 (year and card-count options) come first: every later
        // request needs the categories, and type "02" dialogs need the options.
        presenter.queryZypdPz();

        showLoadingDialog(true);

        // The popup content is inflated once here and reused by initPopuWindow when the popup is
        // first shown.
        popupView = LayoutInflater.from(this).inflate(R.layout.popup_categories, null);
        popupListView = popupView.findViewById(R.id.lv_popup_channels);
        popupContainer = popupView.findViewById(R.id.cl_left_container);
        popupListView.setAdapter(popupAdapter);
    }

    //-----------------处理接口数据-----------------
    @Override
    public void handleHandlerMessage(Message msg) {

        // Dispatches on msg.what; for server replies, HttpModel flag "0" means success, and any
        // other flag toasts the server message.
        switch (msg.what) {
            case 4:
                HttpModel categorysModel = (HttpModel) msg.obj;
                if ("0".equals(categorysModel.getFlag())) {
                    // The server list replaces the old one, and a local category with code "1" is
                    // appended last; reply 8 relies on it being last.
                    categories = JsonUtils.parseList(categorysModel.getResult(), PdzxxRes.class);
                    PdzxxRes receivedCategory = new PdzxxRes();
                    receivedCategory.setOcPdzbm("1");
                    receivedCategory.setVcPdzmc("竹海•收纳");
                    categories.add(receivedCategory);


                    categoryAdapter.setItems(categories);
                    categoryEditAdapter.setItems(categories);
                    // One empty custom list and one empty popup list per category keep those lists
                    // parallel to categories, and every category starts flagged for loading.
                    for (int i = 0; i < categories.size(); i++) {
                        customChannelsByCategory.add(new ArrayList<>());
                        popupChannelsByCategory.add(new ArrayList<>());
                        categoryLoaded.put(categories.get(i).getOcPdzbm(), true);
                    }
                    //对第一个进行请求
                    currentCategoryCode = categories.get(0).getOcPdzbm();
                    // The first category is selected implicitly: its custom channels (reply 1) and
                    // popup channels (reply 5) are requested with page size 999.
                    presenter.pagedQueryYhpdxxRes(1, 999, currentCategoryCode, "");
                    presenter.pagedQueryXtpdxx(1, 999, currentCategoryCode);
                    showLoadingDialog(true);
                    //查看是否有修改的频道
                    for (int i = 0; i < categories.size(); i++) {
                        // Restores each category's saved change mark from NoTipsPrefs.
                        String save_value = NoTipsPrefs.getMychannelValue(this, categories.get(i).getOcPdzbm());
                        boolean pre_save_this_value = Boolean.parseBoolean(save_value);
                        categoryDirty.put(categories.get(i).getOcPdzbm(), pre_save_this_value);
                    }
                    // The first category is being loaded now, so its mark is cleared in memory and
                    // in NoTipsPrefs before the marks go to the adapter.
                    if (!categoryDirty.isEmpty()) {
                        categoryDirty.put(categories.get(0).getOcPdzbm(), false);
                        NoTipsPrefs.putMychannelValue(this, categories.get(0).getOcPdzbm(), String.valueOf(false));
                        categoryAdapter.setCheckedMap(categoryDirty);
                    }
                } else {
                    ToastUtils.showToast(categorysModel.getMsg());
                }
                break;
            case 5:
                HttpModel pdxx = (HttpModel) msg.obj;
                if ("0".equals(pdxx.getFlag())) {
                    List<YhpdxxRes> xtPdxx = JsonUtils.parseList(pdxx.getResult(), YhpdxxRes.class);
                    // Appends to the popup list of the category selected when the reply arrives;
                    // selectCategory calls presenter.cancelAll before switching, which keeps this
                    // index matching the request.
                    popupChannelsByCategory.get(selectedCategoryIndex).addAll(xtPdxx);
                    popupAdapter.setItems(popupChannelsByCategory.get(selectedCategoryIndex));
                } else {
                    ToastUtils.showToast(pdxx.getMsg());
                }
                break;
            case 1:
                showLoadingDialog(false);
                HttpModel membersModel = (HttpModel) msg.obj;

                if ("0".equals(membersModel.getFlag())) {
                    // Replaces the current category's custom list and clears both its load flag
                    // and its change mark, in memory and in NoTipsPrefs.
                    List<YhpdxxRes> privateChannels = JsonUtils.parseList(membersModel.getResult(), YhpdxxRes.class);
                    customChannelsByCategory.get(selectedCategoryIndex).clear();
                    customChannelsByCategory.get(selectedCategoryIndex).addAll(privateChannels);
                    categoryLoaded.put(currentCategoryCode, false);

                    channelAdapter.setItems(customChannelsByCategory.get(selectedCategoryIndex), 0);
                    categoryDirty.put(currentCategoryCode, false);
                    NoTipsPrefs.putMychannelValue(this, currentCategoryCode, String.valueOf(false));


                } else {
                    ToastUtils.showToast(membersModel.getMsg());
                }
                break;
            case 6:
                HttpModel refreshModel = (HttpModel) msg.obj;
                if ("0".equals(refreshModel.getFlag())) {
                    // Same replacement as reply 1, but with adapter mode 1 (the mode used for
                    // category "1") and a scroll back to the top; the load flag is not touched.
                    customChannelsByCategory.get(selectedCategoryIndex).clear();
                    List<YhpdxxRes> refreshedChannels = JsonUtils.parseList(refreshModel.getResult(), YhpdxxRes.class);
                    customChannelsByCategory.get(selectedCategoryIndex).addAll(refreshedChannels);
                    channelAdapter.setItems(customChannelsByCategory.get(selectedCategoryIndex), 1);
                    channelListView.setSelection(0);

                    categoryDirty.put(currentCategoryCode, false);
                    NoTipsPrefs.putMychannelValue(this, currentCategoryCode, String.valueOf(false));

                } else {
                    ToastUtils.showToast(refreshModel.getMsg());
                }
                break;
            case 7:
                showLoadingDialog(false);
                HttpModel modifyModel = (HttpModel) msg.obj;

                if ("0".equals(modifyModel.getFlag())) {
                    // A save from the popup list (pendingEditIndex set) is handled locally; a save
                    // of an existing custom channel reloads the list through reply 1 instead.
                    if (pendingEditIndex != -1) {


                        PdxxDyInfo dyInfo = JsonUtils.parseObject(modifyModel.getResult(), PdxxDyInfo.class);
                        // Type "01" opens the order screen and returns before the change
                        // broadcast; the list is reloaded later, when the category popup is
                        // dismissed.
                        if ("01".equals(dyInfo.getType())) {
                            //need to charge
                            orderPending = true;

                            OrderNavigator.openOrderInfo(this,
                                    dyInfo.getOrder(),
                                    "频道定制", 5, 1);
                            canRequest = true;
                            return;

                        } else {
                            orderPending = false;
                            // The new channel is built from the reply plus the popup entry's code
                            // and the name, remark, years and count read from the dialog object
                            // still held in dialog. It is inserted at index 0, and the list is set
                            // to keep scrolling to the end.
                            YhpdxxRes receivedChannel = dyInfo.getYhpdxx();
                            //scroll to first item and make the item which received is top
                            receivedChannel.setOcQzbz("1");
                            receivedChannel.setNewDy(true);
                            receivedChannel.setOcPdbm(popupChannelsByCategory.get(selectedCategoryIndex).get(pendingEditIndex).getOcPdbm());
                            receivedChannel.setVcPdmc(dialog.getNameEdit().getText().toString());

                            receivedChannel.setVcPdmsxx(dialog.getRemarkEdit().getText().toString());
                            receivedChannel.setnYxq(parseYearInput());
                            receivedChannel.setnZdkxsl(parseCountInput());
                            //更新本地的频道分区的个人频道
                            customChannelsByCategory.get(selectedCategoryIndex).add(0, receivedChannel);
                            channelAdapter.setItems(customChannelsByCategory.get(selectedCategoryIndex), 0);
                            channelListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

                            pendingEditIndex = -1;
                            // Flags the category for reload and marks it changed, so it is fetched
                            // again and shows its mark on the next selection.
                            categoryLoaded.put(currentCategoryCode, true);
                            categoryDirty.put(currentCategoryCode, true);
                        }
                        categoryAdapter.setCheckedMap(categoryDirty);
                    } else {
                        presenter.pagedQueryYhpdxxRes(1, 999, currentCategoryCode, "");
                    }
                    if (pendingRenameIndex != -1) {
                        customChannelsByCategory.get(selectedCategoryIndex).get(pendingRenameIndex).setVcPdmsxx(dialog.getRemarkEdit().getText().toString());
                        customChannelsByCategory.get(selectedCategoryIndex).get(pendingRenameIndex).setVcPdmc(dialog.getNameEdit().getText().toString());
                        customChannelsByCategory.get(selectedCategoryIndex).get(pendingRenameIndex).setnYxq(parseYearInput());
                        customChannelsByCategory.get(selectedCategoryIndex).get(pendingRenameIndex).setnZdkxsl(parseCountInput());
                        if (customChannelsByCategory.get(selectedCategoryIndex).get(pendingRenameIndex).isNewDy()) {
                            customChannelsByCategory.get(selectedCategoryIndex).get(pendingRenameIndex).setNewDy(false);
                        }
                        //更新本地的个人频道
                        channelAdapter.setItems(customChannelsByCategory.get(selectedCategoryIndex), 0);
                        pendingRenameIndex = -1;
                        categoryLoaded.put(currentCategoryCode, true);
                    }
                    // Posts the update event for subscribers and clears pendingKtPath, so the
                    // uploaded image is not attached to a later save.
                    notifyMychannelUpdate();
                    canRequest = true;
                    pendingKtPath = null;
                } else {
                    ToastUtils.showToast(modifyModel.getMsg());
                    canRequest = true;
                }
                break;
            case 28:
                showLoadingDialog(false);
                HttpModel dropModel = (HttpModel) msg.obj;
                if ("0".equals(dropModel.getFlag()) || "QMK00029".equals(dropModel.getFlag())) {
                    // removeIndex is a display position and is reversed here; with 4 channels and
                    // removeIndex 0, index 3 is removed. Flag QMK00029 is handled like success.
                    customChannelsByCategory.get(selectedCategoryIndex).remove(customChannelsByCategory.get(selectedCategoryIndex).size() - removeIndex - 1);

                    channelAdapter.notifyDataSetChanged();

                } else {

                    ToastUtils.showToast(dropModel.getMsg());
                }
                break;
            case 8:
                showLoadingDialog(false);
                HttpModel collectModel = (HttpModel) msg.obj;
                if ("0".equals(collectModel.getFlag())) {
                    // pendingDeleteIndex is used as a direct index. The category at the end of
                    // categories, code "1", is marked changed so it reloads when selected.
                    customChannelsByCategory.get(selectedCategoryIndex).remove(pendingDeleteIndex);
                    channelAdapter.setItems(customChannelsByCategory.get(selectedCategoryIndex), 0);

                    categoryDirty.put(this.categories.get(this.categories.size() - 1).getOcPdzbm(), true);
                    NoTipsPrefs.putMychannelValue(this, this.categories.get(this.categories.size() - 1).getOcPdzbm(), String.valueOf(true));
                    categoryAdapter.setCheckedMap(categoryDirty);
                    notifyMychannelUpdate();
                } else {
                    ToastUtils.showToast(collectModel.getMsg());
                }
                canRequest = true;
                break;
            case 9:
                showLoadingDialog(false);
                HttpModel encloseModel = (HttpModel) msg.obj;
                if ("0".equals(encloseModel.getFlag())) {
                    // The channel's own category, pendingPdzbm, is marked changed in memory and in
                    // NoTipsPrefs so it reloads when selected.
                    customChannelsByCategory.get(selectedCategoryIndex).remove(deleteIndex);

                    channelAdapter.notifyDataSetChanged();
                    categoryDirty.put(pendingPdzbm, true);
                    NoTipsPrefs.putMychannelValue(this, pendingPdzbm, String.valueOf(true));
                    categoryAdapter.setCheckedMap(categoryDirty);
                    notifyMychannelUpdate();
                } else {
                    ToastUtils.showToast(encloseModel.getMsg());
                }
                canRequest = true;
                break;
            case 10:
                showLoadingDialog(false);
                HttpModel hideModel = (HttpModel) msg.obj;
                if ("0".equals(hideModel.getFlag())) {
                    if (pendingHideIndex < 0) {
                        return;
                    }
                    // Removes the row by direct index and broadcasts the change.
                    customChannelsByCategory.get(selectedCategoryIndex).remove(pendingHideIndex);

                    channelAdapter.setItems(customChannelsByCategory.get(selectedCategoryIndex), 0);
                    notifyMychannelUpdate();
                } else {
                    ToastUtils.showToast(hideModel.getMsg());
                }
                canRequest = true;
                break;
            case 11: {
                showLoadingDialog(false);
                HttpModel detailModel = (HttpModel) msg.obj;

                if ("0".equals(detailModel.getFlag())) {

                    // The config is cached under pendingPdbm before binding, and its version is
                    // stored only after binding succeeds; a matching version in showChannelDialog
                    // then reuses the cache without a request.
                    AppStorage.saveDbString(this, pendingPdbm, detailModel.getResult());

                    bindPdxxPz(detailModel.getResult());
                    //放在后面，确保成功信息存储
                    AppStorage.saveDbInt(this, pendingPdbm, serverVersion);
                } else {
                    ToastUtils.showToast(detailModel.getMsg());
                }

            }
            break;
            case 35: {
                HttpModel detailModel = (HttpModel) msg.obj;

                if ("0".equals(detailModel.getFlag())) {
                    // Count shown in mode 3 dialogs, requested by queryWdbDjsl when the dialog
                    // opens.
                    dialog.getCountText().setText(detailModel.getResult());
                } else {
                    ToastUtils.showToast(detailModel.getMsg());
                }
            }
            break;
            case 49: {
                HttpModel chanelModel = (HttpModel) msg.obj;

                if ("0".equals(chanelModel.getFlag())) {

                    // Fills the year and card-count options that type "02" dialogs read.
                    ChannelEditZypdPzRes zypdPzRes = JsonUtils.parseObject(chanelModel.getResult(), ChannelEditZypdPzRes.class);
                    buildOptions(zypdPzRes);
                } else {
                    ToastUtils.showToast(chanelModel.getMsg());
                }
            }
            break;
            // Messages 101, 102 and 105 use arg1 as a direct index into the current custom list.
            case 101:
                requestDeleteChannel(msg.arg1);
                break;
            case 102:
                requestHideChannel(msg.arg1);
                break;
            case 105:
                requestDropChannel(msg.arg1);
                break;
            // Reopens a popup-list entry in mode 2 with editing allowed, so a confirm saves it
            // through the popup-list path.
            case 106:
                //显示改频道重命名的模式
                showChannelDialog(popupChannelsByCategory.get(selectedCategoryIndex).get(msg.arg1), 2, msg.arg1, true);
                break;
            case 103:

                // Passes a display position; confirmRemoveChannel reverses it.
                this.confirmRemoveChannel(msg.arg1);
                break;
            default:
                break;
        }
    }

    //-----------------功能函数-----------------
    //解析频道配置并绑定到对话框
    private void bindPdxxPz(String detailModel) {
        // The config is converted into PdxxDialogDataRes before the dialog binds it.
        PdxxPzRes pdxxPzRes = JsonUtils.parseObject(detailModel, PdxxPzRes.class);
        PdxxDialogDataRes dialogDataRes = new PdxxDialogDataRes();
        dialogDataRes.getParsePdxxPzRes(pdxxPzRes);
        dialog.bindData(dialogDataRes);
    }

    private void loadKtImage(String imagePath) {
        // Shows the image at the given path in the dialog's photo view and sets popup_state to 1.
        ImageLoader.displayImage(this, imagePath, dialog.getPhotoImage());
        popup_state = 1;
    }

    //-----------------显示定制模版-----------------
    private void showChannelDialog(final YhpdxxRes item, int mode, int itemPosition, boolean iEditMode) {
        // A second open while a dialog is showing is ignored, so the first dialog's pending fields
        // stay intact.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        pendingPdbm = item.getOcPdbm();
        dialogMode = mode;
        dialogEditMode = iEditMode;
        selectedYears = 1;
        // Mode 1 shows an entry with an add button, mode 2 an editable form with a confirm button,
        // and mode 3 a channel of category "1" with a delete button, its count arriving as reply
        // 35.
        switch (dialogMode) {
            case 1:
                dialog = new CardInfoDialog(this, 1, "模板信息", "添\u3000加");
                break;
            case 2:
                dialog = new CardInfoDialog(this, 2, "修改个性化内容", "确\u3000认");
                break;
            case 3:
                dialog = new CardInfoDialog(this, 1, "频道信息一览", "删除本频道");
                dialog.getCardCountLabel().setText("卡信数量：");
                presenter.queryWdbDjsl(item.getOcYhpdbm());
                break;
            default:
        }

        PdxxDialogDataRes pdxxDialogDataRes = new PdxxDialogDataRes();
        pdxxDialogDataRes.getParsePdxx(item);
        dialog.bindData(pdxxDialogDataRes);
        // Type "02" categories carry years and a card count. A positive value on the item is shown
        // and the year picker is locked; otherwise the first option is used and the picker stays
        // open. For example, nYxq 2 shows "2年" with the picker locked. The options from reply 49
        // must already exist.
        if ("02".equals(categories.get(selectedCategoryIndex).getOcPdzlx())) {

            dialog.showHintLayout();


            yearPickerEnabled = false;

            if (item.getnYxq() > 0) {
                selectedYears = item.getnYxq();
            } else {
                selectedYears = Integer.parseInt(yearOptions.get(0).getOcDm());
                yearPickerEnabled = true;
            }
            selectedYearValue = String.valueOf(selectedYears);
            dialog.getValidDateText().setText(String.valueOf(selectedYears + "年"));
            if (item.getnZdkxsl() > 0) {
                selectedCardCount = item.getnZdkxsl();
            } else {
                selectedCardCount = Integer.parseInt(countOptions.get(0).getOcDm());
            }
            selectedCountValue = String.valueOf(selectedCardCount);

            dialog.getZsCountText().setText(String.valueOf(selectedCardCount + "个"));

            // Outside edit mode the name field cannot take focus, so it cannot be edited.
            if (!iEditMode) {
                dialog.getNameEdit().setFocusable(false);
                dialog.getNameEdit().setFocusableInTouchMode(false);
                dialog.getNameEdit().clearFocus();
                dialog.getNameEdit().setBackground(null);
            }

        }


        // In type "02" categories the action text stays disabled while the name is empty.
        dialog.getNameEdit().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if ("02".equals(categories.get(selectedCategoryIndex).getOcPdzlx())) {
                    if (TextUtils.isEmpty(s)) {
                        dialog.getRemarkText().setEnabled(false);
                    } else {
                        dialog.getRemarkText().setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //返回时清除已选图片
        dialog.setBackListener(new CardInfoDialog.BackListener() {
            @Override
            public void onBack() {
                // Discards an image picked in this dialog so a later save does not upload it.
                pendingKtPath = null;
            }
        });
        //图编辑请求
        dialog.setEditListener(new CardInfoDialog.EditListener() {
            @Override
            public void onEdit() {
                // Opens the image editor with the pending image and the channel's current image;
                // the chosen path comes back under request code 3.
                Intent editIntent = ImageShowActivity.createFaceIntent(
                        ChannelEditActivity.this,
                        true,
                        pendingKtPath,
                        item.getVcPdtbwjlj()
                );
                startActivityForResult(editIntent, 3);
            }
        });

        dialog.setMoreListener(new CardInfoDialog.MoreListener() {
            @Override
            public void onMore() {

                // Acts by the current mode; mode 1 turns the same dialog into mode 2 instead of
                // saving, so a second press saves the entry.
                switch (dialogMode) {
                    case 1:
                        //可以编辑的更多，显示编辑模式对话框
                        dialogMode = 2;
                        dialogEditMode = true;
                        dialog.getTitleText().setText("修改个性化内容");
                        dialog.getRemarkText().setText("确\u3000认");
                        dialog.setMode(2);
                        break;
                    case 2:
                        // dialogEditMode chooses between the popup list with a direct index and
                        // the custom list with a reversed one; saveChannel reads the dialog fields
                        // before the dialog is dismissed.
                        if (dialogEditMode) {
                            //个性定制修改
                            saveChannel(popupChannelsByCategory, itemPosition, true);


                        } else {
                            //个人频道修改
                            saveChannel(customChannelsByCategory, itemPosition, false);


                        }


                        dialog.dismiss();


                        break;
                    case 3:
                        // Asks for confirmation before the removal request.
                        confirmRemoveChannel(itemPosition);
                        break;
                    case 4:
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.setDeleteListener(new CardInfoDialog.DeleteListener() {
            @Override
            public void onDelete() {
                // Year picker; the result comes back under request code 6.
                SingleChoiceIntents.startEditableSingleChoice(
                        ChannelEditActivity.this,
                        "有效期限",
                        yearOptions,
                        selectedYearValue,
                        6,
                        yearPickerEnabled
                );
            }
        });
        dialog.setSaveListener(new CardInfoDialog.SaveListener() {
            @Override
            public void onSave() {
                // Card-count picker; the result comes back under request code 7, and it is locked
                // by the same flag as the year picker.
                SingleChoiceIntents.startEditableSingleChoice(
                        ChannelEditActivity.this,
                        "卡信数量",
                        countOptions,
                        selectedCountValue,
                        7,
                        yearPickerEnabled
                );
            }
        });
        dialog.setDismissListener(new CardInfoDialog.DismissListener() {
            @Override
            public void onDismiss() {
                pendingKtPath = null;
            }
        });
        //-----------------频道模版-----------------
        serverVersion = item.getnBbh();
        //如果版本号相同，直接读取本地存储
        if (serverVersion == AppStorage.getDbInt(this, item.getOcPdbm())) {
            // The item's version equals the cached one, so the cached config is bound; an empty
            // cache leaves only the item data in the dialog.
            String pdxxPzStr = AppStorage.getDbString(this, item.getOcPdbm());

            if (!TextUtils.isEmpty(pdxxPzStr)) {
                bindPdxxPz(pdxxPzStr);
            }
        } else {
            // Otherwise the config is fetched, and reply 11 caches it together with serverVersion.
            showLoadingDialog(true);
            presenter.queryPdxxPzRes(item.getOcPdbm());
        }

    }

    private void confirmRemoveChannel(int deleteIndex) {
        // Removal goes through a confirmation dialog and is not gated by canRequest; its reply is
        // 28.
        final ConfirmDialog confirmDialog = new ConfirmDialog(ChannelEditActivity.this, true);
        confirmDialog.setMessage(getResources().getString(R.string.confirm_delete_channel));
        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // The parameter is a display position, reversed to find the channel; removeIndex
                // keeps the position for reply 28.
                removeIndex = deleteIndex;
                pendingCode = customChannelsByCategory.get(selectedCategoryIndex).get(customChannelsByCategory.get(selectedCategoryIndex).size() - deleteIndex - 1).getOcYhpdbm();

                showLoadingDialog(true);
                presenter.submitTcYhpd(pendingCode);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void cancel() {

            }
        });
        confirmDialog.show();
    }

    private void buildOptions(ChannelEditZypdPzRes resource) {
        try {
            // Year options run from 1 to maxYear, so maxYear 3 gives 1年, 2年 and 3年, and the two
            // card counts follow. A non-numeric maxYear throws before any option is added, leaving
            // both lists unchanged.
            int maxYear = Integer.parseInt(resource.getMaxYear());
            for (int i = 1; i <= maxYear; i++) {
                yearOptions.add(new DmModel(String.valueOf(i), String.valueOf(i + "年")));
            }
            countOptions.add(new DmModel(String.valueOf(resource.getCount1()), resource.getCount1() + "个"));
            countOptions.add(new DmModel(String.valueOf(resource.getCount2()), resource.getCount2() + "个"));

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    private void showCategoryPopup() {
        // Does nothing until reply 4 has created the per-category lists.
        if (popupChannelsByCategory.size() == 0) {

            return;
        }
        // The popup is built on first use and reused afterwards.
        if (categoryPopup == null) {


            initPopuWindow(popupView);
        }
        categoryPopup.showAsDropDown(anchorView);

        // Items are set after the popup is shown, from the current category's popup list.
        popupAdapter.setItems(popupChannelsByCategory.get(selectedCategoryIndex));
        popupListView.requestLayout();
    }


    private void notifyMychannelUpdate() {
        // Posted after each local change to the custom channels.
        EventBus.getDefault().post(new KeyValuePair("update_mychannel"));
    }


    //-----------------点击事件-----------------
    public void requestHideChannel(int hidePosition) {

        //----------------------隐藏功能 隐藏个性定制----------------------------
        if (canRequest) {
            canRequest = false;
            showLoadingDialog(true);
            // Transcript scrolling is disabled, so removing the row does not make the list scroll
            // to its end.
            channelListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
            pendingHideIndex = hidePosition;
            // The position is a direct index into the current custom list; reply 10 removes the
            // same index.
            presenter.submitScYhpdxx(customChannelsByCategory.get(selectedCategoryIndex).get(pendingHideIndex).getOcYhpdbm());
        }
    }


    public void initPopuWindow(View contentView) {
        categoryPopup = new DropDownPopup(contentView, ScreenUtils.getScreenHeight(this), ViewGroup.LayoutParams.MATCH_PARENT);
        //允许点击外部消失
        categoryPopup.setOutsideTouchable(true);
        categoryPopup.setAnimationStyle(R.style.Animation_App_Dropdown);
        categoryPopup.update();
        categoryPopup.setTouchable(true);
        categoryPopup.setFocusable(true);
        categoryPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置弹出窗体的背景
        categoryPopup.setBackgroundDrawable(dw);

        // Consumes every touch; on release, a point outside popupContainer's bounds, which are
        // measured in its parent's coordinates, dismisses the popup.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int bottom = popupContainer.getBottom();
                int left = popupContainer.getLeft();
                int top = popupContainer.getTop();
                int right = popupContainer.getRight();
                int y = (int) event.getY();
                int x = (int) event.getX();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > bottom || x < left || y < top || x > right) {
                        //点击内容区域之外时关闭
                        categoryPopup.dismiss();
                    }
                }
                return true;
            }
        });

        //关闭时清除当前分类的修改标记，必要时重新请求个人频道
        categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Dismissal clears the current category's mark; after a save that asked for an
                // order, it reloads the custom channels once.
                categoryDirty.put(currentCategoryCode, false);
                categoryAdapter.setCheckedMap(categoryDirty);
                if (orderPending) {
                    presenter.pagedQueryYhpdxxRes(1, 999, currentCategoryCode, "");

                    showLoadingDialog(true);
                    orderPending = false;
                }

            }
        });
    }

    public void requestDeleteChannel(int deletePosition) {
        if (canRequest) {
            canRequest = false;
            showLoadingDialog(true);
            channelListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
            pendingDeleteIndex = deletePosition;
            // Sends the channel at this direct index; reply 8 removes it and marks category "1".
            presenter.submitSnYhpdxx(customChannelsByCategory.get(selectedCategoryIndex).get(deletePosition).getOcYhpdbm());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 repeats the removal for pendingCode, 5 marks the current category changed and
        // broadcasts, 3 takes the edited image path, and 6 and 7 take the picked years and card
        // count.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    showLoadingDialog(true);
                    presenter.submitTcYhpd(pendingCode);
                }
                break;
            case 5:
                if (resultCode == RESULT_OK) {
                    categoryDirty.put(currentCategoryCode, true);
                    categoryAdapter.setCheckedMap(categoryDirty);
                    notifyMychannelUpdate();
                }
                break;

            case 3:
                if (RESULT_OK == resultCode) {
                    pendingKtPath = data.getStringExtra("ktPath");

                    loadKtImage(pendingKtPath);
                }
                break;
            case 6:
                if (resultCode == RESULT_OK) {
                    DmModel selectedYear = SingleChoiceIntents.getPickedDmModel(data);
                    selectedYearValue = selectedYear.getOcDm();
                    dialog.getValidDateText().setText(String.valueOf(selectedYear.getVcMc()));
                    // Option codes come from buildOptions as numeric strings, so code "2" gives 2
                    // years.
                    selectedYears = Integer.parseInt(selectedYearValue);
                }
                break;
            case 7:
                if (resultCode == RESULT_OK) {
                    DmModel selectedCount = SingleChoiceIntents.getPickedDmModel(data);
                    selectedCountValue = selectedCount.getOcDm();
                    dialog.getZsCountText().setText(String.valueOf(selectedCount.getVcMc()));
                    selectedCardCount = Integer.parseInt(selectedCountValue);

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Asks the presenter to cancel its pending requests when the activity is destroyed.
            presenter.cancelAll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, a showing popup has its animation removed; onResume restores it after 200
        // ms through the handler.
        if (categoryPopup != null && categoryPopup.isShowing()) {
            categoryPopup.setAnimationStyle(0);
            categoryPopup.update();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (categoryPopup != null) {
            handler.postDelayed(new Runnable() {

                @Override

                public void run() {

                    categoryPopup.setAnimationStyle(R.style.Animation_App_Dropdown);
                    categoryPopup.update();

                }

            }, 200);
        }
    }

    public void requestDropChannel(int hidePosition) {
        if (canRequest) {

            try {
                // If the lookup throws, for example on an out-of-range index, canRequest is
                // reopened.
                deleteIndex = hidePosition;
                canRequest = false;
                showLoadingDialog(true);
                presenter.submitQxsnYhpdxx(customChannelsByCategory.get(selectedCategoryIndex).get(hidePosition).getOcYhpdbm());
                // The channel's own category code is kept so reply 9 can mark that category.
                pendingPdzbm = customChannelsByCategory.get(selectedCategoryIndex).get(hidePosition).getOcPdzbm();
            } catch (Exception e) {
                canRequest = true;
            }
        }
    }

    //分类点击时的内容和请求
    public void selectCategory(int categoryPosition) {
        // Only a different category triggers work. Pending requests are cancelled before
        // selectedCategoryIndex changes, because replies 1, 5 and 6 write into the list at
        // whatever index is selected when they arrive.
        if (!currentCategoryCode.equals(categories.get(categoryPosition).getOcPdzbm())) {
            presenter.cancelAll();
            channelListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
            selectedCategoryIndex = categoryPosition;
            currentCategoryCode = categories.get(categoryPosition).getOcPdzbm();
            categoryAdapter.setSelectedPosition(categoryPosition);
            categoryEditAdapter.setSelectedPosition(categoryPosition);
            categoryAdapter.notifyDataSetChanged();
            categoryEditAdapter.notifyDataSetChanged();

            // Other categories show the popup button, reload custom channels when flagged for
            // loading or marked changed, and fetch popup channels only while that list is empty.
            if (!currentCategoryCode.equals("1")) {


                this.titleView.setText("已定制的个人频道");
                categoryButton.setVisibility(View.VISIBLE);
                channelAdapter.setItems(customChannelsByCategory.get(selectedCategoryIndex), 0);
                if (categoryLoaded.get(currentCategoryCode) || categoryDirty.get(currentCategoryCode)) {
                    presenter.pagedQueryYhpdxxRes(1, 999, currentCategoryCode, "");
                    showLoadingDialog(true);
                }
                if (popupChannelsByCategory.get(selectedCategoryIndex).size() == 0) {
                    presenter.pagedQueryXtpdxx(1, 999, currentCategoryCode);
                }
            } else {
                // Category "1" hides the popup button and uses adapter mode 1 and its own query.
                this.titleView.setText("已收纳的个人频道");
                categoryButton.setVisibility(View.GONE);
                channelAdapter.setItems(customChannelsByCategory.get(selectedCategoryIndex), 1);
                if (categoryLoaded.get(currentCategoryCode) || categoryDirty.get(currentCategoryCode)) {
                    presenter.pagedQueryYhpdxxYsn(1, 999);
                }
            }
            channelListView.setSelection(0);
            // The mark is cleared in memory here; for other categories, reply 1 then saves the
            // cleared mark to NoTipsPrefs.
            categoryDirty.put(currentCategoryCode, false);
            categoryAdapter.setCheckedMap(categoryDirty);
        }
    }

    //保存修改
    public void saveChannel(List<List<YhpdxxRes>> modifyChannels, int index, boolean isFeniSystem) {

        // Only one save at a time; reply 7 reopens the gate whether it succeeds or fails.
        if (canRequest) {
            canRequest = false;

            showLoadingDialog(true);
            pendingEditIndex = index;
            Map<String, String> params = new HashMap<>(16);
            // Popup entries use a direct index and keep pendingEditIndex for a local insert.
            // Custom channels are reversed to size - index - 1, so 5 channels and position 1 give
            // index 3, and pendingEditIndex becomes -1 so that reply 7 reloads.
            if (isFeniSystem) {
                params.put("ocPdbm", modifyChannels.get(selectedCategoryIndex).get(index).getOcPdbm());
                params.put("ocPdzbm", currentCategoryCode);
                params.put("vcPdmc", dialog.getNameEdit().getText().toString());
                params.put("vcPdmsxx", dialog.getRemarkEdit().getText().toString());
                params.put("ocYhpdbm", modifyChannels.get(selectedCategoryIndex).get(index).getOcYhpdbm());
            } else {
                //个人频道添加的，因为是倒序显示的
                pendingEditIndex = -1;
                params.put("ocPdbm", modifyChannels.get(selectedCategoryIndex).get(modifyChannels.get(selectedCategoryIndex).size() - index - 1).getOcPdbm());
                params.put("ocPdzbm", currentCategoryCode);
                params.put("vcPdmc", dialog.getNameEdit().getText().toString());
                params.put("vcPdmsxx", dialog.getRemarkEdit().getText().toString());
                params.put("ocYhpdbm", modifyChannels.get(selectedCategoryIndex).get(modifyChannels.get(selectedCategoryIndex).size() - index - 1).getOcYhpdbm());
            }
            //类型为02的分组需要提交有效期限和卡信数量
            if (categories.get(selectedCategoryIndex).getOcPdzlx().equals("02")) {
                //添加的个性化频道的有效时间和个数
                params.put("nYxq", selectedYears + "");
                params.put("nZdkxsl", selectedCardCount + "");
            } else {
                // Other category types send both fields empty.
                params.put("nYxq", "");
                params.put("nZdkxsl", "");
            }

            Map<String, File> files = new HashMap<>(16);
            // A picked image is sent as file kt with ocXgtxbz "1"; without one, ocXgtxbz is "0".
            if (TextFormatUtils.hasText(pendingKtPath)) {
                files.put("kt", new File(pendingKtPath));
                params.put("ocXgtxbz", "1");
            } else {
                params.put("ocXgtxbz", "0");
            }

            // The result is applied in reply 7.
            presenter.saveYhpdxxSingle(params, files);

        }
    }
}
