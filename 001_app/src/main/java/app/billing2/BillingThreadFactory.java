/*
 * Wraps the platform's default thread factory so that each thread it creates is named
 * "PlayBillingLibrary-" plus a number from a shared atomic counter, starting at 1.
 */
package app.billing2;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {

    public final ThreadFactory defaultFactory;
    public final AtomicInteger threadCounter = new AtomicInteger(1);

    public BillingThreadFactory() {
        this.defaultFactory = Executors.defaultThreadFactory();
    }

    @Override
    public final Thread newThread(Runnable r) {
        final AtomicInteger atomicInteger = this.threadCounter;
        final ThreadFactory threadFactory = this.defaultFactory;
        final Thread newThread = threadFactory.newThread(r);
        // getAndIncrement returns the value from before the increment, so the first thread is "-1"
        // and the second "-2", with no repeats even under concurrent calls.
        newThread.setName("PlayBillingLibrary-" + atomicInteger.getAndIncrement());
        return newThread;
    }
}
