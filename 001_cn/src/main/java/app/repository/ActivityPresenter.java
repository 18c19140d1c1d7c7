/*
 * Forwards requests to three API clients that all report to one WeakHandler, and hands each reply
 * to the callback its caller supplied. A request method first stores the caller's callback in a
 * field and then issues the request. The reply later arrives on the handler's thread as a Message
 * whose what code selects the field and whose obj is an HttpModel. A flag of "0" passes the
 * model's result to onSuccess, and any other flag passes the flag and message to onError2.
 */
package app.repository;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.api.TaskApi;
import app.api.YhpdApi;
import app.api2.BusinessApi;
import app.callback.ResponseCallback;
import app.contract.NetworkCallback;

import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.kx.ibase.impl.BaseMvpModel;

import java.lang.ref.WeakReference;

/**
 * Holds one callback per reply code, and each request overwrites it. pagedQueryByjReceipts and
 * pageQueryKxsl share groupCallback, so a reply with code 5 goes to whichever of them was called
 * last.
 */
public class ActivityPresenter extends BaseMvpModel implements NetworkCallback {
    private TaskApi pageRepository;
    private BusinessApi httpClient;
    private YhpdApi channelRepository;
    private ResponseCallback groupCallback;
    private ResponseCallback userCallback;
    private ResponseCallback sectionCallback;
    private ResponseCallback picCallback;
    private ResponseCallback topicCallback;
    private ResponseCallback deleteCallback;
    private ResponseCallback replyCallback;
    private ResponseCallback classCallback;
    private ResponseCallback listCallback;
    private ResponseCallback detailCallback;
    private ResponseCallback submitCallback;
    private ResponseCallback removeCallback;


    /**
     * Sharing one handler means every reply from any of the three clients lands in handleResult.
     * The handler is built without a Looper argument, so it binds to the constructing thread's
     * Looper, and that thread must have one.
     */
    public ActivityPresenter(Context context) {
        WeakHandler handler = new WeakHandler(this);
        pageRepository = new TaskApi(context, handler);
        httpClient = new BusinessApi(context, handler);
        channelRepository = new YhpdApi(context, handler);
    }

    /**
     * Runs on the handler's thread; each case casts msg.obj to HttpModel and throws
     * ClassCastException if some other payload arrives, and a code with no case is ignored.
     */
    public boolean handleResult(Message msg) {
        switch (msg.what) {
            case 5: {
                HttpModel groupModel = (HttpModel) msg.obj;
                // "0".equals keeps a null flag from throwing: the reply counts as an error and
                // onError2 gets a null flag.
                if ("0".equals(groupModel.getFlag())) {
                    groupCallback.onSuccess(groupModel.getResult());
                } else {
                    groupCallback.onError2(groupModel.getFlag(), groupModel.getMsg());
                }
                break;
            }
            case 18: {
                HttpModel userModel = (HttpModel) msg.obj;
                if ("0".equals(userModel.getFlag())) {
                    userCallback.onSuccess(userModel.getResult());
                } else {
                    userCallback.onError2(userModel.getFlag(), userModel.getMsg());
                }
                break;
            }
            case 21: {
                HttpModel sectionModel = (HttpModel) msg.obj;
                if ("0".equals(sectionModel.getFlag())) {
                    sectionCallback.onSuccess(sectionModel.getResult());
                } else {
                    sectionCallback.onError2(sectionModel.getFlag(), sectionModel.getMsg());
                }
                break;
            }
            // Routed to the callback set by queryYhpdCyxxDetail.
            case 35: {
                HttpModel picModel = (HttpModel) msg.obj;
                if ("0".equals(picModel.getFlag())) {
                    picCallback.onSuccess(picModel.getResult());
                } else {
                    picCallback.onError2(picModel.getFlag(), picModel.getMsg());
                }
                break;
            }
            // Routed to the callback set by findOrder, whose request goes through httpClient
            // rather than channelRepository.
            case 61: {
                HttpModel topicModel = (HttpModel) msg.obj;
                if ("0".equals(topicModel.getFlag())) {
                    topicCallback.onSuccess(topicModel.getResult());
                } else {
                    topicCallback.onError2(topicModel.getFlag(), topicModel.getMsg());
                }
                break;
            }
            case 75: {
                HttpModel submitModel = (HttpModel) msg.obj;
                if ("0".equals(submitModel.getFlag())) {
                    submitCallback.onSuccess(submitModel.getResult());
                } else {
                    submitCallback.onError2(submitModel.getFlag(), submitModel.getMsg());
                }
                break;
            }
            // Routed to the callback set by checkKtytxzff.
            case 65: {
                HttpModel classModel = (HttpModel) msg.obj;
                if ("0".equals(classModel.getFlag())) {
                    classCallback.onSuccess(classModel.getResult());
                } else {
                    classCallback.onError2(classModel.getFlag(), classModel.getMsg());
                }
                break;
            }
            // Routed to the callback set by submitKxytTxzJl.
            case 66: {
                HttpModel replyModel = (HttpModel) msg.obj;
                if ("0".equals(replyModel.getFlag())) {
                    replyCallback.onSuccess(replyModel.getResult());
                } else {
                    replyCallback.onError2(replyModel.getFlag(), replyModel.getMsg());
                }
                break;
            }
            // Code 84 answers genKxckOrder through listCallback.
            case 84: {
                HttpModel removeModel = (HttpModel) msg.obj;
                if ("0".equals(removeModel.getFlag())) {
                    listCallback.onSuccess(removeModel.getResult());
                } else {
                    listCallback.onError2(removeModel.getFlag(), removeModel.getMsg());
                }
                break;
            }
            // Routed to the callback set by submitKxckcl.
            case 83: {
                HttpModel deleteModel = (HttpModel) msg.obj;
                if ("0".equals(deleteModel.getFlag())) {
                    deleteCallback.onSuccess(deleteModel.getResult());
                } else {
                    deleteCallback.onError2(deleteModel.getFlag(), deleteModel.getMsg());
                }
                break;
            }
            case 103: {
                HttpModel groupModel = (HttpModel) msg.obj;
                if ("0".equals(groupModel.getFlag())) {
                    detailCallback.onSuccess(groupModel.getResult());
                } else {
                    detailCallback.onError2(groupModel.getFlag(), groupModel.getMsg());
                }
                break;
            }
            case 104: {
                HttpModel resultModel = (HttpModel) msg.obj;
                if ("0".equals(resultModel.getFlag())) {
                    removeCallback.onSuccess(resultModel.getResult());
                } else {
                    removeCallback.onError2(resultModel.getFlag(), resultModel.getMsg());
                }
                break;
            }
        }
        // Always false; WeakHandler ignores the value.
        return false;
    }


    @Override
    public void findOrder(String orderCode, ResponseCallback callback) {
        // The field is set before the request goes out, so the reply finds it; a second findOrder
        // before the first reply replaces it, and both replies then reach the newer callback.
        this.topicCallback = callback;
        httpClient.findOrder(orderCode);
    }

    @Override
    public void submitKxytTxzJl(String kxCode, ResponseCallback callback) {
        this.replyCallback = callback;
        channelRepository.submitKxytTxzJl(kxCode);
    }

    @Override
    public void genKxckOrder(String kxCode, ResponseCallback callback) {
        this.listCallback = callback;
        channelRepository.genKxckOrder(kxCode);
    }

    @Override
    public void checkKtytxzff(String kxCode, ResponseCallback callback) {
        this.classCallback = callback;
        channelRepository.checkKtytxzff(kxCode);
    }

    /**
     * Keeps no callback and only fires the request.
     */
    @Override
    public void updateKxlbfsVal(String channelCode, String kxListType) {
        channelRepository.updateKxlbfsVal(channelCode, kxListType);
    }

    @Override
    public void pagedQueryByjReceipts(String ssbkbm, String fzbm, int page, int rows, String order, boolean ztpdFlag, ResponseCallback callback) {
        this.groupCallback = callback;
        // The client takes fzbm after order, so the arguments go out in a different order from
        // this method's parameters.
        httpClient.pagedQueryByjReceipts(ssbkbm, page, rows, order, fzbm, ztpdFlag);
    }

    @Override
    public void queryYhpdCyxxDetail(String ocYhpdbm, String ocCyyhbm, String type, ResponseCallback callback) {
        this.picCallback = callback;
        channelRepository.queryYhpdCyxxDetail(ocYhpdbm, ocCyyhbm, type);
    }

    @Override
    public void pageQueryKxsl(String ocYhpdbm, int page, int rows, String vcOrder, ResponseCallback callback) {
        // This request goes through pageRepository while pagedQueryByjReceipts uses httpClient,
        // yet both replies are read from the same field in case 5.
        this.groupCallback = callback;
        pageRepository.pageQueryKxsl(ocYhpdbm, page, rows, vcOrder);
    }

    @Override
    public void submitKxckcl(String kxCode, ResponseCallback callback) {
        this.deleteCallback = callback;
        channelRepository.submitKxckcl(kxCode);
    }

    /**
     * Holds the presenter only through a weak reference, so a pending reply does not keep it
     * alive; once it is collected, replies are dropped.
     */
    protected static class WeakHandler extends Handler {

        private final WeakReference<ActivityPresenter> owner;

        public WeakHandler(ActivityPresenter owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivityPresenter presenter = owner.get();
            if (presenter == null) {
                return;
            }
            owner.get().handleResult(msg);
        }
    }
}
