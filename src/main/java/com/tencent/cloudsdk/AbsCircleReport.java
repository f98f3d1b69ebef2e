package com.tencent.cloudsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tencent.cloudsdk.defaultsdk.mna.tsocket.GlobalContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reports in cycles on {@link MainHandler}: each cycle the policy turns the network type into an action
 * for the worker, and the next cycle is due after the policy's interval.
 */
public abstract class AbsCircleReport {
    final AtomicBoolean stopped = new AtomicBoolean(false);
    final List timerTasks = new CopyOnWriteArrayList();
    private ReportWorker worker;
    private ReportPolicy policy;

    protected abstract ReportWorker createWorker();

    protected abstract ReportPolicy createPolicy();

    public final void init() {
        worker = createWorker();
        policy = createPolicy();
    }

    public final void start() {
        if (timerTasks.isEmpty()) {
            scheduleNext();
        }
    }

    /**
     * One cycle. Actions: 1 drops the statistics (no network, or one not allowed), 2 sends their rows
     * without the zero fields (a slow network), 3 sends them whole.
     */
    final void report() {
        switch (policy.getAction(networkType())) {
            case 1:
                worker.stop();
                break;
            case 2:
                worker.flush();
                break;
            default:
                worker.start();
        }
    }

    final void scheduleNext() {
        ReportTimerTask task = new ReportTimerTask(this, (byte) 0);
        timerTasks.add(task);
        MainHandler.handler.postDelayed(task, policy.getInterval());
    }

    /**
     * @return -1 no network, 1 Wi-Fi, 2 2G, 3 3G, 4 4G or later, 0 another network
     */
    private static int networkType() {
        Context context = GlobalContext.getContext();
        NetworkInfo info = context == null ? null : ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        } else if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 0;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return 4;
            default:
                return 3;
        }
    }
}
