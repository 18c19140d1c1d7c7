/*
 * Turns connectivity-change broadcasts into NetMessageEvent posts on the default EventBus.
 * register and unregister both use the same lazily created singleton receiver, so unregister must
 * follow a register on the same context, or Android throws.
 */
package cn.lanrinix.common.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import cn.lanrinix.common.eventbusmodel.NetMessageEvent;
import cn.lanrinix.common.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

public class NetBroadcastReceiver extends BroadcastReceiver {

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The holder class loads on first access and creates the single receiver.
        context.registerReceiver(InstanceHolder.INSTANCE, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored; the state code from NetworkUtils is passed through unchanged.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            int netWorkState = NetworkUtils.getNetworkState(context);
            EventBus.getDefault().post(new NetMessageEvent(netWorkState));
        }
    }

    public static void unregister(Context context) {
        context.unregisterReceiver(InstanceHolder.INSTANCE);
    }

    private static class InstanceHolder {
        private static final NetBroadcastReceiver INSTANCE = new NetBroadcastReceiver();
    }
}
