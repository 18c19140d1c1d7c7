/*
 * Keeps an XMPP connection open with the Smack library and turns server push messages into local
 * broadcasts, EventBus events and stored data. onCreate reads the server address from resources,
 * then initConnection loads the login and runs connect on a single background thread. Incoming
 * Message stanzas from the zroot sender are parsed into PushMsgData and routed by their numeric
 * type in handleStanza. When connecting fails or the link closes, scheduleReconnect repeats
 * reconnectTask until a connect and login succeed, after which the scheduler is shut down. The
 * connection, scheduler and login fields are shared among these paths.
 */
package cn.lanrinix.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.eventbusmodel.ChannelTextChatEvent;
import cn.lanrinix.common.eventbusmodel.EventWeixinZfbPayResult;
import cn.lanrinix.common.eventbusmodel.KaxinDeletePushEvent;
import cn.lanrinix.common.eventbusmodel.PushEventScanOrderFaHuo;
import cn.lanrinix.common.eventbusmodel.PushMyOfflineEventScanBean;
import cn.lanrinix.common.eventbusmodel.PushShopScanPayBean;
import cn.lanrinix.common.model.PushMsgData;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.message.bean.MessageChatBean;
import cn.lanrinix.kx.message.bean.MessagePushEvent;
import cn.lanrinix.kx.message.bean.MessageWithDrawEvent;
import cn.lanrinix.kx.mychannel.bean.ChannelPushChangeMember;
import cn.lanrinix.kx.mychannel.utils.NoTipsPrefs;
import cn.lanrinix.kx.mychannel.utils.ThreadPoolUtils;
import cn.lanrinix.kx.user.bean.LoginInfo;
import cn.lanrinix.kx.user.bean.PeopleForNet;
import cn.lanrinix.kx.user.bean.Rmqxx;
import cn.lanrinix.kx.user.bean.RmqxxYsc;
import cn.lanrinix.kx.user.bean.RmyhJjxx;
import cn.lanrinix.kx.zljx.model.AddFriendPushBean;
import cn.lanrinix.kx.zljx.model.FaceAddPeopleBean;

import app.event.IdLabel;

import app.event.KeyValuePair;

import data.DictRepository;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

import user.service.RmqxxManager;

import org.greenrobot.eventbus.EventBus;

public class TuiSongService extends Service {
    /**
     * 86,400,000 ms is 24 hours, passed to Smack as the connect timeout.
     */
    private final int connectTimeoutMs = 86400000;
    private String host;
    private String serviceName;
    private int port;
    /**
     * Created in connect on the executor thread and read by reconnectTask, the listeners and
     * onDestroy.
     */
    private XMPPTCPConnection connection;
    private RmqxxManager pushHandler;
    private String userCode;
    private String password;
    private DictRepository pushRepository;
    /**
     * Replaced with a fresh scheduler by scheduleReconnect whenever the old one has been shut
     * down, since a shut-down executor accepts no new tasks.
     */
    private ScheduledExecutorService scheduler;
    private ExecutorService executor;

    private void sendDataBroadcast(String data, String action) {
        Intent intent = new Intent(action);
        // Restricting the broadcast to this app's package keeps receivers in other apps from
        // getting the push data.
        intent.setPackage(getPackageName());
        intent.putExtra("data", data);
        sendBroadcast(intent);
    }

    /**
     * Runs periodically until it succeeds; it connects only if disconnected and logs in only if
     * not authenticated, so a link that is connected but not logged in resumes at the login step.
     */
    Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (!connection.isConnected()) {
                    connection.connect();
                }
                if (!connection.isAuthenticated()) {
                    connection.login(userCode, password);
                }
                // Shutting the scheduler down cancels this periodic task and any others queued
                // with it, ending the retry loop.
                scheduler.shutdownNow();
            } catch (SmackException.AlreadyConnectedException e) {
                // An already-connected error counts as success and also ends the retries; other
                // errors leave the schedule running for the next attempt.
                scheduler.shutdownNow();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    private void scheduleReconnect() {
        if (scheduler.isShutdown()) {
            scheduler = ThreadPoolUtils.newScheduledExecutor();
        }

        // First attempt after 2000 ms, then every 3000 ms. Each call adds another fixed-rate task
        // to the current scheduler; all of them stop together when it is shut down.
        scheduler.scheduleAtFixedRate(reconnectTask, 2000, 3000, TimeUnit.MILLISECONDS);
    }

    private void initConnection() {
        UserInfoHelper helper = new UserInfoHelper(this);
        // 初始化xmpp信息
        LoginInfo loginInfo = helper.getLoginInfo();
        userCode = loginInfo.getOcYhbm();
        try {
            // If reading the password throws, a toast is shown and the method returns before any
            // executor is created, so no connection is attempted.
            password = loginInfo.getPasswd();
        } catch (Exception e) {
            ToastUtils.showToast("密码初始化异常");
            return;
        }
        scheduler = ThreadPoolUtils.newScheduledExecutor();
        executor = ThreadPoolUtils.newSingleThreadExecutor();
        // connect does blocking network work, so it runs on the single-thread executor instead of
        // the thread that created the service.
        executor.execute(this::connect);
    }

    private void handleStanza(final Stanza stanza) {
        // Called on Smack's listener threads because the listener is asynchronous, so the handlers
        // and EventBus posts below run off the main thread.
        Log.i("pushlog", "stanza: " + stanza.getClass().getName());
        // The stanza filter passes everything, so this check is what drops presence and IQ
        // stanzas.
        if (stanza instanceof Message == false) {
            return;
        }
        Message msg = (Message) stanza;
        // Only messages whose sender starts with zroot@zroot are treated as pushes; the body is
        // JSON with a type and a data payload, whose string form is what most handlers receive.
        if (msg.getFrom().startsWith("zroot@zroot")) {
            PushMsgData pushMsgData = JsonUtils.fromJson(msg.getBody(), PushMsgData.class);
            int type = pushMsgData.getType();
            final String data = pushMsgData.getData().toString();

            Log.i("pushlog", "后台推送数据：type:" + type + "--data:" + data);
            // Type codes without a case, such as 1017 or 1022 to 1026, are logged above and
            // otherwise ignored.
            switch (type) {
                case 1001:
                    handleRmqList(data);
                    break;
                case 1002:
                    handleJjxx(data);
                    break;
                case 1003:
                    handleUserSync(pushMsgData);
                    break;
                // Types 1004 to 1008 share handling: a package-restricted ts.qthd broadcast
                // carrying the type, followed by a yhpdsxsj broadcast.
                case 1004:
                case 1005:
                case 1006:
                case 1007:
                case 1008:
                    broadcastTypedEvent(type, data);
                    notifyUserInfoChanged(data);
                    break;
                case 1009:
                    handleFriendAdded(data);
                    break;
                case 1010:
                    // 充值支付回调
                    handlePayResult(data);
                    break;
                case 1011:
                    // 判断是否自己发出的信息，要不会监听自己
                    if (userCode.equals(pushMsgData.getOcYhbm())) {
                        // The return skips every later step for a message whose ocYhbm matches the
                        // logged-in user.
                        return;
                    }
                    EventBus.getDefault().post(pushMsgData);
                    break;
                case 1012:
                    handleQjmPush(data);
                    break;
                case 1013:
                    handleAddFriend(data);
                    break;
                case 1014:
                    handleNetUpdate(data);
                    break;
                case 1015:
                    sendDataBroadcast(data, "ts.smjyhpdq");
                    break;
                case 1016:
                    handleSettingChange(data);
                    break;
                // Sends the pdcygx broadcast and also posts the payload parsed as
                // ChannelPushChangeMember.
                case 1018:
                    String dataStr = pushMsgData.getData().toString();
                    sendDataBroadcast(data, "pdcygx");
                    ChannelPushChangeMember changeMember = JsonUtils.fromJson(dataStr, ChannelPushChangeMember.class);
                    EventBus.getDefault().post(changeMember);
                    break;
                case 1019:
                    handleForceLogout(data);
                    break;
                case 1020:
                    EventBus.getDefault().post(pushMsgData);
                    break;
                case 1021:
                    EventBus.getDefault().post(pushMsgData);
                    break;
                case 1027:
                    EventBus.getDefault().post(new IdLabel(1027, data));
                    break;
                case 1028:
                    ChannelTextChatEvent channelTextChatEvent = new ChannelTextChatEvent(data, pushMsgData.getOcYhbm());
                    EventBus.getDefault().post(channelTextChatEvent);
                    break;
                case 1029:
                    EventBus.getDefault().post(new IdLabel(1029, data));
                    break;
                case 1030:
                    EventBus.getDefault().post(pushMsgData);
                    break;
                case 1031:
                    EventBus.getDefault().post(pushMsgData);
                    break;
                case 1032:// 别的端强制下线
                    EventBus.getDefault().post(new KeyValuePair("to_login", CustomApplication.getInstance().getString(R.string.comm_phone_number_register_other)));
                    break;
                case 1033:
                    KaxinDeletePushEvent kaxinDeletePushEvent = JsonUtils.fromJson(data, KaxinDeletePushEvent.class);
                    EventBus.getDefault().post(kaxinDeletePushEvent);
                    break;
                case 1034:
                    List<MessageChatBean> list = JsonUtils.fromJsonList(data, MessageChatBean.class);
                    EventBus.getDefault().post(new MessagePushEvent(list));
                    break;
                case 1035:// 消息撤回
                    MessageWithDrawEvent drawEvent = JsonUtils.fromJson(data, MessageWithDrawEvent.class);
                    EventBus.getDefault().post(drawEvent);
                    break;
                case 1036:
                    FaceAddPeopleBean faceAddPeopleBean = JsonUtils.fromJson(data, FaceAddPeopleBean.class);
                    EventBus.getDefault().post(faceAddPeopleBean);
                    break;
                case 1037:
                    EventBus.getDefault().post(new PushEventScanOrderFaHuo(data));
                    break;
                case 1038:
                    EventBus.getDefault().post(new PushShopScanPayBean(data));
                    break;
                case 1039:
                    EventBus.getDefault().post(new PushMyOfflineEventScanBean(data));
                    break;
                case 1040:
                    EventBus.getDefault().post(new KeyValuePair("update_sypd"));
                    break;
            }

        }
    }

    // 建立XMPP连接并登录
    private void connect() {
        try {
            // Security mode required makes Smack refuse the connection rather than continue
            // without TLS.
            XMPPTCPConnectionConfiguration config =
                XMPPTCPConnectionConfiguration.builder()
                    .setCompressionEnabled(false)
                    .setSendPresence(true)
                    .setHost(host)
                    .setPort(port)
                    .setServiceName(serviceName)
                    .setSecurityMode(ConnectionConfiguration.SecurityMode.required)
                    .setConnectTimeout(connectTimeoutMs)
                    .setDebuggerEnabled(false)
                    .build();
            // Removing DIGEST-MD5 from Smack's global SASL registry means this and any later
            // connection in the process negotiate with the remaining mechanisms.
            SASLAuthentication.unregisterSASLMechanism("DIGEST-MD5");
            connection = new XMPPTCPConnection(config);
            addConnectionListener(connection);
            // 监听来自服务器的消息
            connection.addAsyncStanzaListener(this::handleStanza, TuiSongService::acceptAllStanzas);
            if (connection.isConnected()) {
                connection.disconnect();
            }
            // connect and login block this executor thread; any failure in building, connecting or
            // logging in lands in the catch and starts the periodic reconnect.
            connection.connect();
            connection.login(userCode, password);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("tuisong", "init: " + e.toString());
            scheduleReconnect();
        }
    }

    private void addConnectionListener(XMPPTCPConnection connection) {
        connection.addConnectionListener(new ConnectionListener() {
            @Override
            public void connected(XMPPConnection connection) {
                Log.e("tuisong", "connected: " + connection.isConnected());
            }

            @Override
            public void authenticated(XMPPConnection connection, boolean resumed) {
                Log.e("tuisong", "authenticated: " + connection.isAuthenticated());
            }

            @Override
            public void connectionClosed() {
                // A close, an error close and a failed reconnection all start the periodic retry
                // loop.
                scheduleReconnect();

                Log.e("tuisong", "connectionClosed: ");
            }

            @Override
            public void connectionClosedOnError(Exception e) {
                scheduleReconnect();
                Log.e("tuisong", "connectionClosedOnError: " + e.toString());

            }

            @Override
            public void reconnectingIn(int seconds) {
            }

            @Override
            public void reconnectionFailed(Exception e) {
                scheduleReconnect();
            }

            @Override
            public void reconnectionSuccessful() {
                // A successful automatic reconnection makes the retry loop unnecessary, so it is
                // stopped.
                scheduler.shutdownNow();
                Log.e("tuisong", "reconnectionSuccessful: ");
            }
        });
    }

    private static boolean acceptAllStanzas(Stanza stanza) {
        return true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // pushHandler and pushRepository must exist before initConnection, because pushes can
        // arrive as soon as the background login completes.
        pushHandler = new RmqxxManager(this, null);
        pushRepository = new DictRepository(this);

        host = getResources().getString(R.string.openfire_ip);
        serviceName = getResources().getString(R.string.openfire_domain);
        // Integer.parseInt throws if the resource is not a number, which would fail onCreate.
        port = Integer.parseInt(getResources().getString(R.string.openfire_port));
        initConnection();
    }

    @Override
    public void onDestroy() {
        if (connection != null && connection.isConnected()) {
            connection.disconnect();
        }
        // shutdownNow interrupts a connect still running on the executor and cancels any queued
        // reconnect attempts.
        executor.shutdownNow();
        scheduler.shutdownNow();
        super.onDestroy();
    }

    private void notifyUserInfoChanged(String msg) {
        sendBroadcast(new Intent("yhpdsxsj"));
    }

    /**
     * Receivers tell the 1004 to 1008 pushes apart by the type extra.
     */
    private void broadcastTypedEvent(int type, String data) {
        Intent intent = new Intent("ts.qthd");
        intent.setPackage(getPackageName());
        intent.putExtra("type", type);
        intent.putExtra("data", data);
        sendBroadcast(intent);
    }

    /**
     * Parses the payload as a list of RmqxxYsc and hands it to RmqxxManager to store.
     */
    private void handleRmqList(String data) {
        List<RmqxxYsc> list = JsonUtils.fromJsonList(data, RmqxxYsc.class);
        pushHandler.saveRmqxxList(list);
    }

    /**
     * Passes the whole PushMsgData, not just its data string.
     */
    private void handleUserSync(PushMsgData data) {
        pushHandler.saveYscPush(data);
    }

    private void handleJjxx(String data) {
        RmyhJjxx rmyhJjxx = JsonUtils.fromJson(data, RmyhJjxx.class);
        pushHandler.saveJjxx(rmyhJjxx);
    }

    /**
     * The raw payload is forwarded under the rmqxx extra without parsing.
     */
    private void handleFriendAdded(String msg) {
        Intent intent = new Intent("ts.smjhy");
        intent.setPackage(getPackageName());
        intent.putExtra("rmqxx", msg);
        sendBroadcast(intent);
    }

    /**
     * The payload is treated as an order code: it goes out both as the orderBm broadcast extra and
     * in an EventBus payment-result event.
     */
    private void handlePayResult(String orderBm) {
        Intent intent = new Intent("ts.czzfcg");
        intent.setPackage(getPackageName());
        intent.putExtra("orderBm", orderBm);
        sendBroadcast(intent);
        // 更新支付信息
        EventBus.getDefault().post(new EventWeixinZfbPayResult(orderBm));
    }

    // 别处登录，退出当前登录状态
    private void handleForceLogout(String data) {
        sendDataBroadcast(data, "ts.tcdl");
    }

    private void handleNetUpdate(String content) {
        PeopleForNet peopleForNet = JsonUtils.fromJson(content, PeopleForNet.class);
        pushHandler.saveLocalData(peopleForNet.getOcYhbm(), peopleForNet.getVcTxwjlj());
        // No fields are set on the new Rmqxx; it is posted as a signal for subscribers.
        EventBus.getDefault().post(new Rmqxx());
    }

    private void handleAddFriend(String content) {
        PeopleForNet peopleForNet = JsonUtils.fromJson(content, PeopleForNet.class);
        Rmqxx rmqxx = peopleForNet.toRmqxx();

        AddFriendPushBean bean = new AddFriendPushBean();
        bean.setBean(peopleForNet);
        // The phone lookup must run before save, otherwise the freshly stored record would make
        // every push look like an existing friend.
        if (pushRepository.existsByPhone(rmqxx.getVcSjh())) {
            // 以前就是朋友
            bean.setNewAdd(false);
        } else {
            bean.setNewAdd(true);
        }

        // Saved whether the person is new or already known.
        pushRepository.save(rmqxx);

        EventBus.getDefault().post(bean);
    }

    private void handleQjmPush(String data) {
        Intent intent = new Intent("qjm");
        intent.setPackage(getPackageName());
        intent.putExtra("data", data);
        sendBroadcast(intent);
    }

    private void handleSettingChange(String data) {
        // Only the exact string 0 turns the setting off; any other value turns it on.
        if (data.equals("0")) {
            NoTipsPrefs.setUserPdzyEnabled(this, false);
        } else {
            NoTipsPrefs.setUserPdzyEnabled(this, true);
        }
    }

}
