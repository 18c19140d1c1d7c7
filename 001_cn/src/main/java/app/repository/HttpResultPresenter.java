/*
 * Sends two requests through one client and passes each reply to the callback its caller gave.
 * findOrder and pagedQueryByjPayments each store their callback in their own field before firing
 * the request. The shared WeakHandler delivers replies to handleResult, which picks the field by
 * message code and calls onSuccess for flag "0" or onError2 otherwise.
 */
package app.repository;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.api2.BusinessApi;
import app.callback.ResponseCallback;
import app.contract.RequestCallback;

import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.kx.ibase.impl.BaseMvpModel;

import java.lang.ref.WeakReference;

public class HttpResultPresenter extends BaseMvpModel implements RequestCallback {
    private BusinessApi requester;
    private ResponseCallback primaryCallback;
    private ResponseCallback secondaryCallback;

    public HttpResultPresenter(Context context) {
        requester = new BusinessApi(context, new WeakHandler(this));
    }

    @Override
    public void findOrder(String orderbm, ResponseCallback callback) {
        // A second findOrder call before the first reply replaces this callback, so both replies
        // reach the newer one.
        this.secondaryCallback = callback;
        requester.findOrder(orderbm);
    }

    @Override
    public void pagedQueryByjPayments(String yhdm,String order, int pageNum, int pageSize, ResponseCallback callback) {
        this.primaryCallback = callback;
        // The client takes the page numbers before the order string, unlike this method's
        // parameter order.
        requester.pagedQueryByjPayments(yhdm,pageNum,pageSize,order);
    }

    public boolean handleResult(Message msg) {
        switch (msg.what) {
            // Code 6 answers pagedQueryByjPayments; a reply that arrives before
            // pagedQueryByjPayments was ever called finds primaryCallback null.
            case 6: {
                HttpModel model = (HttpModel) msg.obj;
                // A null flag fails "0".equals and goes to onError2.
                if ("0".equals(model.getFlag())) {
                    primaryCallback.onSuccess(model.getResult());
                } else {
                    primaryCallback.onError2(model.getFlag(), model.getMsg());
                }
                break;
            }
            // Code 61 answers findOrder through secondaryCallback.
            case 61: {
                HttpModel model = (HttpModel) msg.obj;
                if ("0".equals(model.getFlag())) {
                    secondaryCallback.onSuccess(model.getResult());
                } else {
                    secondaryCallback.onError2(model.getFlag(), model.getMsg());
                }
                break;
            }
        }
        // Always false; WeakHandler ignores it.
        return false;
    }

    /**
     * Bound to the constructing thread's Looper; it holds the presenter weakly and drops replies
     * once the presenter is collected.
     */
    protected static class WeakHandler extends Handler {
        private final WeakReference<HttpResultPresenter> owner;

        public WeakHandler(HttpResultPresenter owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            HttpResultPresenter presenter = owner.get();
            if (presenter == null) {
                return;
            }
            owner.get().handleResult(msg);
        }
    }
}
