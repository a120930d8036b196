/*
 * Carries a timestamp to one of two handlers chosen by kind. Kind 0 passes it to the owner as a
 * TimestampHandler. Any other kind treats the owner as a SessionManager and runs resume handling
 * on its worker thread. That handling logs the time and decides from config and stored preferences
 * whether to start the session timer. It then resets engagement and, if the runtime is enabled,
 * has the session tracker record the current wall-clock time.
 */
package app.data;

import tracking.SessionTracker;

import app.net.parse.RuntimeComponent;

public final class LifecycleTask implements Runnable {

    public final int kind;
    public final long timestamp;
    public final BaseComponent owner;

    public LifecycleTask(BaseComponent owner, long timestamp, int kind) {
        this.kind = kind;
        this.timestamp = timestamp;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                TimestampHandler service = (TimestampHandler) owner;
                service.handleTimestamp(timestamp);
                return;
            default:
                SessionManager activity = (SessionManager) owner;
                activity.assertWorkerThread();
                activity.ensureHandler();
                AnalyticsRuntime c = (AnalyticsRuntime) ((RuntimeComponent) activity).runtime;
                Logger a0 = c.logger;
                AnalyticsRuntime.checkActive(a0);
                long time = timestamp;
                a0.verbose.logValue("Activity resumed, time", time);

                Config k = c.config;
                // The timer starts when the resume flag is on and either timing is enabled or the
                // activity is in the foreground. With the flag off and timing disabled, it starts
                // only if a session is pending in preferences. With the flag off and timing
                // enabled, it always starts.
                if (k.isEnabled(null, Flags.resumeFlag)) {
                    if (k.isTimingEnabled() || activity.inForeground) {
                        SessionTimer h1 = activity.sessionTimer;
                        h1.start(time);
                    }
                } else if (!k.isTimingEnabled()) {
                    Preferences prefs = c.preferences;
                    AnalyticsRuntime.checkInitialized(prefs);
                    if (prefs.sessionPending.get()) {
                        SessionTimer h12 = activity.sessionTimer;
                        h12.start(time);
                    }
                } else {
                    SessionTimer h13 = activity.sessionTimer;
                    h13.start(time);
                }
                activity.engagement.reset();
                SessionTracker tracker = activity.sessionTracker;
                ((BaseComponent) tracker.manager).assertWorkerThread();
                c = (AnalyticsRuntime) ((RuntimeComponent) ((SessionManager) tracker.manager)).runtime;
                // When the runtime is disabled, engagement has already been reset but no time is
                // recorded.
                if (!c.isEnabled()) {
                    return;
                }
                // getClass() only makes a null clock throw. The recorded time comes from
                // System.currentTimeMillis(), not from timestamp.
                c.clock.getClass();
                tracker.recordTime(System.currentTimeMillis());
        }
    }

}
