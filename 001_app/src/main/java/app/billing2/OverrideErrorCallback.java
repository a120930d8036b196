/*
 * Handles a failed asynchronous call to the billing override service by reporting an error on the
 * client, logging it, and then running the completion callback.
 */
package app.billing2;

import com.google.android.gms.internal.play_billing.BillingLog;

import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;

public final class OverrideErrorCallback {
  public final int timeoutMillis;
  public final Consumer resultConsumer;
  public final Runnable onFinished;
  public final BillingClientCore billingClient;

  public OverrideErrorCallback(
    final BillingClientCore billingClient,
    final int timeoutMillis,
    final Consumer resultConsumer,
    final Runnable onFinished) {
    this.timeoutMillis = timeoutMillis;
    this.resultConsumer = resultConsumer;
    this.onFinished = onFinished;
    this.billingClient = billingClient;
  }

  public final void handleError(Throwable t) {
    BillingClientCore billingClient;
    // A timeout is reported with code 114 and any other failure with 107; both carry
    // OVERRIDE_FAILED.
    if (t instanceof TimeoutException) {
      billingClient = this.billingClient;
      BillingClientCore.reportError(billingClient, 114, BillingResults.OVERRIDE_FAILED);
      BillingLog.logError("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", t);
    } else {
      billingClient = this.billingClient;
      BillingClientCore.reportError(billingClient, 107, BillingResults.OVERRIDE_FAILED);
      BillingLog.logError("BillingClientTesting", "An error occurred while retrieving billing override.", t);
    }
    // Runs after either branch, so completion is signalled once reporting and logging have
    // returned.
    this.onFinished.run();
  }
}
