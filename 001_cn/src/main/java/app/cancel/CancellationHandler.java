/*
 * Runs a one-time cancellation. cancel() records the state under the lock, then calls the listener
 * and any lazily created CancellationSignal outside it. setOnCancelListener waits for those calls
 * to finish before it swaps listeners. A listener set after cancellation is invoked at once, and a
 * signal created after cancellation is returned already cancelled.
 */
package app.cancel;

import android.os.CancellationSignal;

public final class CancellationHandler {
    private boolean canceled;

    private CancelListener listener;

    private Object signal;

    private boolean cancelling;

    public interface CancelListener {
        void onCancel();
    }

    private void waitForCancel() {
        while (cancelling) {
            try {
                wait();
            } catch (InterruptedException ignored) {
            }
        }
    }

    public void cancel() {
        CancelListener listenerToCall;
        Object signalToCancel;
        synchronized (this) {
            // Repeated calls return here, so the callbacks fire only once.
            if (canceled) {
                return;
            }
            canceled = true;
            cancelling = true;
            listenerToCall = listener;
            signalToCancel = signal;
        }
        // The callbacks run outside the lock. The finally block clears cancelling even if one of
        // them throws, which wakes any thread waiting in setOnCancelListener.
        try {
            if (listenerToCall != null) {
                listenerToCall.onCancel();
            }
            if (signalToCancel != null) {
                ((CancellationSignal) signalToCancel).cancel();
            }
        } finally {
            synchronized (this) {
                cancelling = false;
                notifyAll();
            }
        }
    }

    public Object getCancellationSignal() {
        synchronized (this) {
            if (signal == null) {
                signal = new CancellationSignal();
                if (canceled) {
                    ((CancellationSignal) signal).cancel();
                }
            }
            return signal;
        }
    }

    public void setOnCancelListener(CancelListener cancelListener) {
        synchronized (this) {
            waitForCancel();
            if (listener == cancelListener) {
                return;
            }
            listener = cancelListener;
            if (!canceled || cancelListener == null) {
                return;
            }
        }

        cancelListener.onCancel();
    }

}
