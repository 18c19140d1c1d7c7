/*
 * Loads a PdxxPzRes settings object per channelCode with a local cache, and forwards a set of
 * other requests whose replies return through one WeakHandler to dispatchResult. The settings path
 * runs onPageResult, then loadConfig, which either reuses the cached JSON or asks the server. The
 * cached path and a successful fetch both run saveConfigState, which copies the settings onto the
 * stored current product and sends an event, before configCallback gets the parsed object. Every
 * other request method stores its callback in a field and fires the request, and dispatchResult
 * picks the field by message code, calling onSuccess for flag "0" and onError2 otherwise, though
 * two codes skip the error call.
 */
package app.repository;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.api.TaskApi;
import app.api.YhpdApi;
import app.api2.BusinessApi;
import app.callback.ResponseCallback;
import app.channel.dao.ChatMessageDao;
import app.contract.SettingsCallback;
import app.helper.AppStorage;

import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.eventcollect.EventSender;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.ibase.impl.BaseMvpModel;
import cn.lanrinix.kx.mychannel.bean.ChannelTextChatBean;
import cn.lanrinix.kx.mychannel.bean.PdxxCysz;
import cn.lanrinix.kx.mychannel.bean.PdxxPzRes;
import cn.lanrinix.kx.mychannel.bean.YhpdSzxxXgRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.qmk.model.LeadBean;
import cn.lanrinix.kx.qmk.model.SkrxxRes;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelConfigPresenter extends BaseMvpModel implements SettingsCallback {
    private Context context;
    private TaskApi userRepository;
    private YhpdApi channelRepository;
    private BusinessApi networkClient;
    /**
     * channelCode and channelType hold the values from the latest onPageResult; case 11 writes the
     * cache under them, so a second onPageResult before the first reply makes that reply be cached
     * under the newer channel.
     */
    private String channelCode;
    private int channelType;
    /**
     * Starts as an empty object so the field is never null; loadConfig and case 11 replace it, and
     * saveConfigState reads it.
     */
    private PdxxPzRes config = new PdxxPzRes();
    private ResponseCallback stateCallback;
    private ResponseCallback configCallback;
    private ChatMessageDao chatMessageStore;
    private ResponseCallback yhpdCallback;
    private ResponseCallback chatCallback;
    private ResponseCallback recordCallback;
    private ResponseCallback settingsCallback;
    private ResponseCallback statusCallback;
    private ResponseCallback queryCallback;
    private ResponseCallback joinCallback;
    private ResponseCallback leadCallback;
    private ResponseCallback searchCallback;
    private ResponseCallback updateCallback;
    private ResponseCallback sendCallback;
    private ResponseCallback skrListCallback;


    /**
     * All three clients share one handler, so every reply reaches dispatchResult. The chat store
     * is opened with the application context rather than the one passed in, and the handler binds
     * to the constructing thread's Looper.
     */
    public ChannelConfigPresenter(Context context) {
        this.context = context;
        WeakHandler handler = new WeakHandler(this);
        channelRepository = new YhpdApi(context, handler);
        userRepository = new TaskApi(context, handler);
        networkClient = new BusinessApi(context, handler);
        chatMessageStore = new ChatMessageDao(CustomApplication.getInstance().getApplicationContext());
    }

    /**
     * Trace: with channel "A" stored as type 2, a call with type 2 and a non-empty cached string
     * answers from the cache at once, still inside onPageResult; a call with type 3, or with an
     * empty cache, sends queryPdxxPzRes and answers later through case 11.
     */
    private void loadConfig() {
        //检查直播间类型是否与上次进入的直播间不同,如果不同的，就从服务器拿；
        if (channelType != AppStorage.getDbInt(context, channelCode)) {
            //从服务器拿；
            channelRepository.queryPdxxPzRes(channelCode);
        } else {
            //取上次存的配置
            String channelValue = AppStorage.getDbString(context, channelCode);
            if (!TextUtils.isEmpty(channelValue)) {
                // The cached string is what case 11 stored from a successful reply, so it parses
                // back with the same class.
                config = JsonUtils.parseObject(channelValue, PdxxPzRes.class);
                saveConfigState();
                configCallback.onSuccess(config);
            }else{
                //没有缓存，从服务器拿
                channelRepository.queryPdxxPzRes(channelCode);
            }
        }
    }

    /**
     * 保存数据
     */
    private void saveConfigState(){
        // Reads the stored current product, overwrites its settings from config and writes it back
        // as JSON; config must already be set, so callers assign it first.
        YhpdxxCurrRes product = AppStorage.getCurrentProduct(context);
        product.setOcPdlx(config.getOcPdlx());
        product.setVcFdgrxxnr(config.getVcFdgrxxnr());
        product.setZdqcysl(config.getnZdqcysl());
        product.setZsqcysl(config.getnZsqcysl());
        product.setZylx(config.getOcZylx());
        product.setOcxzSjbz(config.getOcXzsjrbz());
        product.setnZdwznrzs(config.getnZdwznrzs());
        product.setnPdzxfktp(config.getnPdzxfktp());
        product.setOcPdfklx(config.getOcPdfklx());
        product.setnKtxzFyzdz(config.getnKtxzFyzdz());
        product.setnKtxzFyzxz(config.getnKtxzFyzxz());
        product.setOcKtxzbz(config.getOcKtxzbz());
        product.setOcKtxzCsXgbz(config.getOcKtxzCsXgbz());
        product.setOcKtxzFyXgbz(config.getOcKtxzFyXgbz());
        product.setOcKxytxzfsXgbz(config.getOcKxytxzfsXgbz());
        product.setnPlfkZdz(config.getnPlfkZdz());
        // The feedback flag is copied only when the product has no OcJlwdbz value and its OcYhpdbm
        // does not start with "S"; a non-empty OcJlwdbz short-circuits the test, so OcYhpdbm is
        // then not read.
        if (TextUtils.isEmpty(product.getOcJlwdbz()) && !product.getOcYhpdbm().startsWith("S")) {
            product.setOcFkfdwtbz(config.getOcFkwdbz());
        }
        product.setPdxxCyszList(config.getPdxxCyszList());

        // config's member-setting list must not be null, since both loops walk it; with several
        // "06" entries, the last one's maximum wins.
        for (PdxxCysz setting : config.getPdxxCyszList()) {
            if (setting.getOcCylxbm().equals("06")) {
                product.setnXnyhsl(setting.getnCyslMax());
            }
        }
        // A "02" entry with maximum 1 sets OcZjlx to "02", and a "03" entry with maximum 0 sets
        // OcLecturerType to "01".
        for (int i = 0; i < config.getPdxxCyszList().size(); i++) {
            if (config.getPdxxCyszList().get(i).getOcCylxbm().equals("02")) {
                product.setOcZjlx(toLevelCode(config.getPdxxCyszList().get(i).getnCyslMax()));
            }
            if ("03".equals(config.getPdxxCyszList().get(i).getOcCylxbm())) {
                product.setOcLecturerType(toLevelCode(config.getPdxxCyszList().get(i).getnCyslMax()));
            }
        }
        AppStorage.saveCurrentProduct(context, JsonUtils.toJson(product));

        //发送类名和频道类型事件;
        String key = context.getClass().getSimpleName() + "_" + product.getOcPdlx();
        EventSender.getInstance().sendSingleData(key, null);
    }

    /**
     * Runs on the handler's thread and always returns false, which WeakHandler ignores; each case
     * assumes msg.obj is an HttpModel.
     */
    public boolean dispatchResult(Message msg) {
        switch (msg.what) {
            case 11:
                HttpModel configModel = (HttpModel) msg.obj;
                if ("0".equals(configModel.getFlag())) {
                    // config is assigned before saveConfigState reads it; the raw JSON and then
                    // the channel type are stored under channelCode, so a later onPageResult with
                    // the same type can answer from the cache.
                    config = JsonUtils.parseObject(configModel.getResult(), PdxxPzRes.class);
                    AppStorage.saveDbString(context, channelCode, configModel.getResult());
                    saveConfigState();
                    AppStorage.saveDbInt(context, channelCode, channelType);
                    configCallback.onSuccess(config);
                } else {
                    configCallback.onError2(configModel.getFlag(), configModel.getMsg());
                }
                break;
            // Routed to the callback set by onCancelResult.
            case 44:
                HttpModel previewModel = (HttpModel) msg.obj;
                if ("0".equals(previewModel.getFlag())) {
                    joinCallback.onSuccess(previewModel.getResult());
                } else {
                    joinCallback.onError2(previewModel.getFlag(), previewModel.getMsg());
                }
                break;
            // Routed to the callback set by onQueryResult.
            case 19:
                HttpModel statusModel = (HttpModel) msg.obj;
                if ("0".equals(statusModel.getFlag())) {
                    yhpdCallback.onSuccess(statusModel.getResult());
                } else {
                    yhpdCallback.onError2(statusModel.getFlag(), statusModel.getMsg());
                }
                break;
            // Routed to the callback set by onCheckResult.
            case 17:
                HttpModel resultModel = (HttpModel) msg.obj;
                if ("0".equals(resultModel.getFlag())) {
                    searchCallback.onSuccess(resultModel.getResult());
                } else {
                    searchCallback.onError2(resultModel.getFlag(), resultModel.getMsg());
                }
                break;
            // leadCallback is set by both onUploadResult and onRefreshResult, so this reply goes
            // to whichever ran last, after being parsed into a LeadBean.
            case 30:
                HttpModel settingsModel = (HttpModel) msg.obj;
                if ("0".equals(settingsModel.getFlag())) {
                    LeadBean searchInfoRes = JsonUtils.parseObject(settingsModel.getResult(), LeadBean.class);
                    leadCallback.onSuccess(searchInfoRes);
                } else {
                    leadCallback.onError2(settingsModel.getFlag(), settingsModel.getMsg());
                }
                break;
            // Routed to the callback set by onSettingsUpdated.
            case 25:
                HttpModel updateModel = (HttpModel) msg.obj;
                if ("0".equals(updateModel.getFlag())) {
                    settingsCallback.onSuccess(updateModel.getResult());
                } else {
                    settingsCallback.onError2(updateModel.getFlag(), updateModel.getMsg());
                }
                break;
            // Routed to the callback set by onBindResult.
            case 50:
                HttpModel bindModel = (HttpModel) msg.obj;
                if ("0".equals(bindModel.getFlag())) {
                    updateCallback.onSuccess(bindModel.getResult());
                } else {
                    updateCallback.onError2(bindModel.getFlag(), bindModel.getMsg());
                }
                break;
            // Routed to the callback set by onUpdateResult.
            case 54:
                HttpModel kxlbModel = (HttpModel) msg.obj;
                if ("0".equals(kxlbModel.getFlag())) {
                    sendCallback.onSuccess(kxlbModel.getResult());
                } else {
                    sendCallback.onError2(kxlbModel.getFlag(), kxlbModel.getMsg());
                }
                break;
            // Answers onPairResult: the parsed rows are saved to the chat store before the
            // callback sees them, and a flag other than "0" calls nothing, so the caller gets no
            // reply.
            case 62:
                HttpModel chatModel = (HttpModel) msg.obj;
                if ("0".equals(chatModel.getFlag())) {
                    String strList = chatModel.getResult();
                    List<ChannelTextChatBean> kxlb = JsonUtils.parseList(strList, ChannelTextChatBean.class);
                    chatMessageStore.saveAll(kxlb);
                    chatCallback.onSuccess(kxlb);
                }
                break;
            // Routed to the callback set by onFetchResult.
            case 64:
                HttpModel recordModel = (HttpModel) msg.obj;
                if ("0".equals(recordModel.getFlag())) {
                    recordCallback.onSuccess(recordModel.getResult());
                } else {
                    recordCallback.onError2(recordModel.getFlag(), recordModel.getMsg());
                }
                break;
            case 67: {
                HttpModel stateModel = (HttpModel) msg.obj;
                if ("0".equals(stateModel.getFlag())) {
                    stateCallback.onSuccess(stateModel.getResult());
                } else {
                    stateCallback.onError2(stateModel.getFlag(), stateModel.getMsg());
                }
                break;
            }
            // Answers onSubmitResult with a parsed list; as with code 62, a flag other than "0"
            // calls nothing.
            case 69:
                HttpModel skrModel = (HttpModel) msg.obj;
                if ("0".equals(skrModel.getFlag())) {
                    String msgInfo = skrModel.getResult();
                    List<SkrxxRes> skrList = JsonUtils.parseList(msgInfo, SkrxxRes.class);
                    skrListCallback.onSuccess(skrList);
                }
                break;
            // Answers onLogoutResult; success passes the flag "0" rather than the result.
            case 101:
                HttpModel logoutModel = (HttpModel) msg.obj;
                if ("0".equals(logoutModel.getFlag())) {
                    statusCallback.onSuccess(logoutModel.getFlag());
                } else {
                    statusCallback.onError2(logoutModel.getFlag(), logoutModel.getMsg());
                }
                break;
            // Answers onDeleteResult, also passing the flag on success.
            case 102:
                HttpModel logoutResModel = (HttpModel) msg.obj;
                if ("0".equals(logoutResModel.getFlag())) {
                    queryCallback.onSuccess(logoutResModel.getFlag());
                } else {
                    queryCallback.onError2(logoutResModel.getFlag(), logoutResModel.getMsg());
                }
                break;
        }
        return false;
    }

    @Override
    public void onFailure(String channelCode) {
        channelRepository.submitYydYhpdxx(channelCode);
    }


    @Override
    public void onFetchResult(String channelCode, ResponseCallback callback) {
        this.recordCallback = callback;
        networkClient.countByjRecords(channelCode);
    }

    @Override
    public void onUpdateResult(String channelCode, ResponseCallback callback) {
        this.sendCallback = callback;
        channelRepository.queryKxytTxzRzxx(channelCode);
    }

    @Override
    public void onDeleteResult(String channelCode, ResponseCallback callback) {
        this.queryCallback = callback;
        // The request body is a map with the single key ocYhpdbm; its callback is read under code
        // 102.
        HashMap<String, String> paramMap = new HashMap<>(16);
        paramMap.put("ocYhpdbm", channelCode);
        userRepository.closeTask(paramMap);
    }

    @Override
    public void onPageResult(String channelCode, int channelType, ResponseCallback callback) {
        this.channelCode = channelCode;
        this.channelType = channelType;
        this.configCallback = callback;
        loadConfig();
    }

    @Override
    public void onQueryResult(String channelCode, ResponseCallback callback) {
        this.yhpdCallback = callback;
        userRepository.queryUserDetail(channelCode);
    }

    @Override
    public void onBindResult(String mid, String channelCode, ResponseCallback callback) {
        this.updateCallback = callback;
        channelRepository.queryDbxxByYhpdbm(mid, channelCode);
    }

    @Override
    public void onSettingsUpdated(YhpdSzxxXgRes channel, ResponseCallback callback) {
        this.settingsCallback = callback;
        // If the bean cannot be turned into a JSONObject, the stack trace is printed, no request
        // goes out, and settingsCallback is never called.
        try {
            channelRepository.updateYhpdSzxx(new JSONObject(JsonUtils.toJson(channel)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLogoutResult(String channelCode, ResponseCallback callback) {
        this.statusCallback = callback;
        // Same single-key map as onDeleteResult, sent through openTask; read back under code 101.
        HashMap<String, String> paramMap = new HashMap<>(16);
        paramMap.put("ocYhpdbm", channelCode);
        userRepository.openTask(paramMap);
    }

    @Override
    public void onCheckResult(String channelCode, ResponseCallback callback) {
        this.searchCallback = callback;
        channelRepository.queryYhpdCyxx(channelCode);
    }

    @Override
    public void onUploadResult(String channelCode, ResponseCallback callback) {
        this.leadCallback = callback;
        channelRepository.queryYhpdOthers(channelCode);
    }

    @Override
    public void onRefreshResult(String channelCode, ResponseCallback callback) {
        this.leadCallback = callback;
        channelRepository.querySyzpdZjxxRes(channelCode);
    }

    @Override
    public void onSubmitResult(String channelCode, ResponseCallback callback) {
        this.skrListCallback = callback;
        networkClient.queryPaymentUser(channelCode);
    }

    @Override
    public void onPairResult(String nick, String channelCode, ResponseCallback callback) {
        this.chatCallback = callback;
        // Looks up a value in the local chat store by nick and channel and sends it with the nick;
        // code 62 later saves the rows that come back into the same store.
        channelRepository.syncDyxx(chatMessageStore.queryDyslbm(nick, channelCode), nick);
    }

    @Override
    public void onCancelResult(String channelCode, ResponseCallback callback) {
        this.joinCallback = callback;
        channelRepository.submitJrSyzpd(channelCode);
    }

    // 人数上限转级别代码：大于1为"03"，等于1为"02"，否则"01"
    private String toLevelCode(int grade) {
        return (grade > 1) ? "03" : (grade == 1) ? "02" : "01";
    }

    /**
     * Keeps only a weak reference, so pending replies do not hold the presenter; replies that
     * arrive after it is collected are dropped.
     */
    protected static class WeakHandler extends Handler {
        private final WeakReference<ChannelConfigPresenter> owner;

        public WeakHandler(ChannelConfigPresenter owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            ChannelConfigPresenter presenter = owner.get();
            if (presenter == null) {
                return;
            }
            owner.get().dispatchResult(msg);
        }
    }
}
