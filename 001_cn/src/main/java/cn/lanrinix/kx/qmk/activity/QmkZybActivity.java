/*
 * Shows the resource package list in a PackageRecordListFragment and reloads its first page
 * whenever a "byjsx" broadcast arrives. onInitLayout puts the fragment into fl_content and
 * registers the receiver as not exported, so other apps cannot reach it. onDestroy unregisters the
 * receiver.
 */
package cn.lanrinix.kx.qmk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.core.content.ContextCompat;

import androidx.fragment.app.FragmentTransaction;

import app.sale.list.PackageRecordListFragment;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.kx.R;

public class QmkZybActivity extends BaseFragmentActivity {

    // ===============================
    // UI
    // ===============================
    PackageRecordListFragment resourceFragment = new PackageRecordListFragment();

    // ===============================
    // Receiver
    // ===============================
    BroadcastReceiver byjsxReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("byjsx")) {
                resourceFragment.loadFirstPage();
            }
        }
    };

    // ===============================
    // Init
    // ===============================
    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_make_zyb);
        showOnlyBackTitle("资源包");

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_content, resourceFragment);
        ft.commit();
        // Registered after the fragment transaction is committed. The registration must be paired
        // with the unregister call in onDestroy.
        ContextCompat.registerReceiver(this, byjsxReceiver, new IntentFilter("byjsx"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    // ===============================
    // Lifecycle
    // ===============================
    @Override
    protected void onDestroy() {
        unregisterReceiver(byjsxReceiver);
        super.onDestroy();
    }
}
