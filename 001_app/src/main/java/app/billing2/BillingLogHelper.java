/*
 * Builds billing log payloads with the library's message builders and shortens exception text for
 * logging. Each event method copies code and message from a ResultDetails, puts the response code
 * in the reason slot and the second argument in the event type. On a caught failure it logs an
 * error and returns null instead of throwing.
 */
package app.billing2;

import com.google.android.gms.internal.play_billing.BillingEventBuilder;
import com.google.android.gms.internal.play_billing.BillingEvent;
import com.google.android.gms.internal.play_billing.StatusEvent;
import com.google.android.gms.internal.play_billing.EventResultBuilder;
import com.google.android.gms.internal.play_billing.EventResult;
import com.google.android.gms.internal.play_billing.TextUtil;
import com.google.android.gms.internal.play_billing.MessageBuilder;
import com.google.android.gms.internal.play_billing.BillingLog;

public abstract class BillingLogHelper {
  // Reading this value makes sure BillingConfig's action table has been set up.
  private static final int LOG_LEVEL_DEFAULT = BillingConfig.DEFAULT_LOG_LEVEL;

  /**
   * Returns null for null input; otherwise returns the simple class name, a colon and the message,
   * cut to 40 characters.
   */
  public static String describeException(Exception e) {
    if (e == null) {
      return null;
    }
    try {
      String desc = "";
      desc += e.getClass().getSimpleName() + ":" + TextUtil.nullToEmpty(e.getMessage());
      int maxLength = 40;
      // Example: IllegalStateException plus the colon already uses 22 characters, so only the
      // first 18 characters of the message survive.
      if (desc.length() > maxLength) {
        desc = desc.substring(0, maxLength);
      }
      return desc;
    } catch (Throwable t) {
      BillingLog.logError("BillingLogger", "Unable to get truncated exception info", t);
    }
    return null;
  }

  public static BillingEvent createLogEvent(
    final int responseCode, final int tsOrder, final ResultDetails requestId) {
    try {
      final BillingEventBuilder logEvent = BillingEvent.newBuilder();
      final EventResultBuilder eventComponent = EventResult.newBuilder();
      // A null requestId throws here, which the catch handles, so the method returns null.
      eventComponent.setCode(requestId.code);
      eventComponent.setMessage(requestId.message);
      eventComponent.setReason(responseCode);
      logEvent.setResult(eventComponent);
      logEvent.setEventType(tsOrder);
      return (BillingEvent) ((MessageBuilder) logEvent).build();
    } catch (final Exception e) {
      BillingLog.logError("BillingLogger", "Unable to create logging payload", e);
    }
    return null;
  }

  public static BillingEvent createLogEventWithMessage(
      final int responseCode, final int tsOrder, final ResultDetails requestId, final String message) {
    try {
      final EventResultBuilder eventComponent = EventResult.newBuilder();
      eventComponent.setCode(requestId.code);
      eventComponent.setMessage(requestId.message);
      eventComponent.setReason(responseCode);
      // The detail is set only when a message is given; without one, the payload carries the same
      // fields that createLogEvent sets.
      if (message != null) {
        eventComponent.setDetail(message);
      }
      final BillingEventBuilder logEvent = BillingEvent.newBuilder();
      logEvent.setResult(eventComponent);
      logEvent.setEventType(tsOrder);
      return (BillingEvent) ((MessageBuilder) logEvent).build();
    } catch (final Throwable t) {
      BillingLog.logError("BillingLogger", "Unable to create logging payload", t);
    }
    return null;
  }

  public static StatusEvent createSimpleLogEvent(final int responseCode) {
    try {
      final MessageBuilder simpleEvent = StatusEvent.newBuilder();
      // Called before the status is written straight into the builder's instance, so the write
      // goes to the builder's own copy of the message.
      simpleEvent.copyOnWrite();
      StatusEvent.setStatus(((StatusEvent) simpleEvent.instance), responseCode);
      return (StatusEvent) simpleEvent.build();
    } catch (Exception e) {
      BillingLog.logError("BillingLogger", "Unable to create logging payload", e);
    }
    return null;
  }

}
