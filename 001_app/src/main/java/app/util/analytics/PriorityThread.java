/*
 * A thread with two run behaviours, chosen by its constructor. The name-only constructor sets mode
 * 1, which loops forever handling timed-out nodes taken from WatchedTimeout's shared queue. The
 * group-and-name constructor sets mode 0, which drops to the lowest Android thread priority and
 * waits until it is interrupted.
 */
package app.util.analytics;

import app.reflect.AppUtils;

import streams.WatchedTimeout;

public final class PriorityThread extends Thread {
    public final int mode;

    public PriorityThread(final String name) {
        super(name);
        this.mode = 1;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                android.os.Process.setThreadPriority(19);
                synchronized (this) {
                    try {
                        do {
                            // Nothing breaks this loop except an interrupt, after which the thread
                            // returns.
                            wait();
                        } while (true);
                    } catch (InterruptedException ex) {
                    }
                }
                return;
            default:
                do {
                    try {
                        final WatchedTimeout timeout;
                        WatchedTimeout.lock.lock();
                        try {
                            // Polling happens under WatchedTimeout.lock; when pollNode returns the
                            // head node, head is reset to null and the thread ends while still
                            // holding the lock.
                            timeout = AppUtils.pollNode();
                            if (timeout == WatchedTimeout.head) {
                                WatchedTimeout.head = null;
                                return;
                            }
                        } finally {
                            WatchedTimeout.lock.unlock();
                        }

                        // The timed-out node is notified outside the lock.
                        if (timeout != null) {
                            // The callback runs after the lock is released, so it cannot block
                            // other lock holders.
                            timeout.onTimedOut();
                        }
                    } catch (InterruptedException ignored) {
                    }
                } while (true);
        }
    }

    public PriorityThread(final ThreadGroup threadGroup, final String name) {
        super(threadGroup, name);
        this.mode = 0;
    }
}
