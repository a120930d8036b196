// Stand-in, part of the one for Google Play Billing (not available here): the purchase state the store would report.
// Nothing assigns these; all false = unpaid.
package billing;

public final class BillingState {
    public static boolean unlocked = false;
    public static boolean billingReady = false;
    public static boolean active = false;
}
