/*
 * Collects integer flags into a FlagGroup and forwards log entries to a sender, with both uses
 * sharing one untyped storage field. The initFailed flag closes the collector after build and
 * makes logEvent skip sending.
 */
package app.billing2;

import android.util.SparseBooleanArray;

import app.check.StateChecks;
import app.net.parse.FlagGroup;
import app.payload.EventPriority;
import app.payload.PayloadEvent;
import app.sender.EventSender;

import com.google.android.gms.internal.play_billing.LogEntry;
import com.google.android.gms.internal.play_billing.BillingLog;

public final class EventLogger {
  public boolean initFailed;
  public Object storage;

  public EventLogger() {
      storage = new SparseBooleanArray();
  }

  public void addFlag(final int flag) {
    StateChecks.check(!initFailed);
    ((SparseBooleanArray) storage).append(flag, true);
  }

  public FlagGroup build() {
    StateChecks.check(!initFailed);
    // Marks the collector finished, so a later addFlag or build fails the state check and logEvent
    // only logs a warning.
    initFailed = true;
    return new FlagGroup((SparseBooleanArray) storage);
  }

  public void logEvent(final LogEntry billingEvent) {
    if (initFailed) {
      BillingLog.logWarning("BillingLogger", "Skipping logging since initialization failed.");
      return;
    }
    // Any Throwable from the cast or the send is caught and logged as a warning, so callers never
    // see a logging failure.
    try {
      ((EventSender) storage)
    		  .send(new PayloadEvent(billingEvent, EventPriority.DEFAULT));
    } catch (Throwable t) {
      BillingLog.logWarning("BillingLogger", "logging failed.");
    }
  }

  public EventLogger(int ignored) {}
}
