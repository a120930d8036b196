/*
 * Holds billing defaults whose initializers run when the interface is initialized: the log level
 * is 0, and the registration step builds a three-pair table from broadcast action strings to
 * action constants.
 */
package app.billing2;

import com.google.android.gms.internal.play_billing.EntryMaps;
import com.google.android.gms.internal.play_billing.BroadcastAction;

public interface BillingConfig {
  /**
   * The value comes from a method rather than a literal, so it is not a compile-time constant and
   * is not inlined; reading it forces interface initialization, which also runs the
   * actionsRegistered initializer.
   */
  int DEFAULT_LOG_LEVEL = defaultLogLevel();

  static int defaultLogLevel() {
    return 0;
  }

  boolean actionsRegistered =
      registerBillingActions();

  /** Maps the billing broadcast action names to their action constants. */
  static boolean registerBillingActions() {
    EntryMaps.create(3,
        new Object[] {
          "com.android.vending.billing.PURCHASES_UPDATED",
          BroadcastAction.PURCHASES_UPDATED_ACTION,
          "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED",
          BroadcastAction.LOCAL_PURCHASES_UPDATED_ACTION,
          "com.android.vending.billing.ALTERNATIVE_BILLING",
          BroadcastAction.ALTERNATIVE_BILLING_ACTION,
        },
        null);
    return true;
  }
}
