/*
 * Bridges several unrelated jobs through two untyped fields, target and helper, whose contents
 * depend on the constructor or on direct assignment: billing event logging, file probing and
 * preallocation, picking children by their bounds, saved-state bookkeeping, and card padding. Each
 * method casts target and helper to the types it expects. A method called on an instance set up
 * for a different job fails with ClassCastException. The no-arg constructor leaves both fields
 * null, so the caller must assign them before calling the state or card methods.
 */
package app.billing2;

import app.widget.BoundsCallback;
import app.widget.BoundsMatcher;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;

import androidx.lifecycle.RecreationTarget;

import app.bundle.BundleReader;
import app.bundleedit.BundleWriter;
import app.card.CardFrame;
import app.destination.Destinations;
import app.encoder.EventTransformer;
import app.io.FileAccess;
import app.payload.PayloadEncoding;
import app.reflect.AppUtils;
import app.savedstate.StateRegistry;
import app.state.AutoRecreator;
import app.state.StateProvider;
import app.transport.TransportService;
import app.uri.UriStrings;

import com.google.android.gms.internal.play_billing.BillingEvent;
import com.google.android.gms.internal.play_billing.StatusEvent;
import com.google.android.gms.internal.play_billing.ResultEvent;
import com.google.android.gms.internal.play_billing.ClientInfo;
import com.google.android.gms.internal.play_billing.LogEntryBuilder;
import com.google.android.gms.internal.play_billing.LogEntry;
import com.google.android.gms.internal.play_billing.RequestEvent;
import com.google.android.gms.internal.play_billing.DetailsEvent;
import com.google.android.gms.internal.play_billing.BillingLog;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

public final class ComponentBridge implements BillingConfig {
  /**
   * Holds a ClientInfo, Context, BoundsCallback or StateRegistry, depending on which methods this
   * instance serves.
   */
  public Object target;
  /**
   * Holds an EventLogger, a temp-dir string, a BoundsMatcher, an AutoRecreator or a CardFrame,
   * paired with whatever target holds.
   */
  public Object helper;

  public ComponentBridge(final Context context, final ClientInfo clientInfo) {
    final EventLogger logger = new EventLogger(0);
    // Any failure to set up the transport is recorded in initFailed rather than thrown, so
    // construction always completes and the logger is installed either way.
    try {
      TransportService.initialize(context);
      logger.storage = TransportService.getInstance().forDestination(Destinations.DEFAULT).createTransport("PLAY_BILLING_LIBRARY", new PayloadEncoding("proto"), new EventTransformer(2));
    } catch (Throwable t) {
      logger.initFailed = true;
    }
    this.helper = logger;
    this.target = clientInfo;
  }

  /**
   * Hands out the bundle saved under key once: the key is removed from the restored state, so a
   * second call for it returns null. Throws if the registry has not been restored yet.
   */
  public final Bundle consumeRestoredState(String key) {
    final StateRegistry registry = (StateRegistry) this.target;
    if (!registry.restored) {
      throw new IllegalStateException(
        "You can 'consumeRestoredStateForKey' only after "
        + "the corresponding component has moved to the 'CREATED' state");
    }
    Bundle bundle = registry.restoredState;
    if (bundle == null) {
      return null;
    }
    BundleReader.check(bundle);
    // Reads the entry before removing it. A missing key yields null, but the removal and emptiness
    // check still run.
    Bundle bundle2 = BundleReader.contains(key, bundle) ? BundleReader.getBundle(key, bundle) : null;
    BundleWriter.prepare(bundle);
    BundleWriter.remove(key, bundle);
    BundleReader.check(bundle);
    // When the last key has been consumed, the whole restored state is dropped.
    if (BundleReader.isEmpty(bundle)) {
      registry.restoredState = null;
    }
    return bundle2;
  }

  /**
   * Returns true only for a non-empty string that FileAccess can open through the content
   * resolver. The handle is closed at once, and any Exception maps to false.
   */
  public final boolean canOpenFile(String file) {
    AppUtils.checkParameterNotNull("file", file);
    if (file.length() == 0) {
      return false;
    }
    try {
      ContentResolver contentResolver = ((Context) this.target).getContentResolver();
      AppUtils.checkNotNullWithName("getContentResolver(...)", contentResolver);
      ((Closeable) FileAccess.open(file, contentResolver)).close();
      return true;
    } catch (Exception e) {
      return false;
    }

  }

  /**
   * Returns the first child matching {@code termSelfFrom}, otherwise the last child matching
   * {@code termSelfTo}, or null.
   */
  public final View findChildInRange(int startChild, int endChild, int termSelfFrom, int termSelfTo) {
    BoundsCallback layoutManager = (BoundsCallback) this.target;
    int start = layoutManager.getParentStart();
    int end = layoutManager.getParentEnd();
    // Walks toward endChild, which is excluded: 0 to 3 visits 0, 1, 2, and 3 to -1 visits 3, 2, 1,
    // 0. Equal bounds visit nothing and return null.
    int next = endChild > startChild ? 1 : -1;
    View acceptedCandidate = null;
    for (int i = startChild; i != endChild; i += next) {
      View child = layoutManager.getChildAt(i);
      int childStart = layoutManager.getChildStart(child);
      int childEnd = layoutManager.getChildEnd(child);
      BoundsMatcher matcher = (BoundsMatcher) helper;
      // The parent and child bounds are reloaded for every child. Flags are reset before each
      // test, so the two flag sets never combine.
      matcher.setBounds(start, end, childStart, childEnd);
      // A zero flag set disables that test.
      if (termSelfFrom != 0) {
        matcher.resetFlags();
        matcher.addFlags(termSelfFrom);
        if (matcher.boundsMatch()) {
          return child;
        }
      }
      if (termSelfTo != 0) {
        matcher.resetFlags();
        matcher.addFlags(termSelfTo);
        if (matcher.boundsMatch()) {
          // A later match overwrites an earlier one, so the last match in walk order wins unless a
          // termSelfFrom match returns first.
          acceptedCandidate = child;
        }
      }
    }
    return acceptedCandidate;
  }

  public final boolean isViewFocusable(View view) {
    BoundsCallback callback = (BoundsCallback) this.target;
    int start = callback.getParentStart();
    int end = callback.getParentEnd();
    int viewStart = callback.getChildStart(view);
    int viewEnd = callback.getChildEnd(view);
    BoundsMatcher matcher = (BoundsMatcher) this.helper;
    matcher.setBounds(start, end, viewStart, viewEnd);
    matcher.resetFlags();
    // Applies the same bounds test as findChildInRange to a single view, but with the fixed mask
    // 24579 instead of caller-supplied flags.
    matcher.addFlags(24579);
    return matcher.boundsMatch();
  }

  public final void preallocateFile(String file, long size) {
    try {
      AppUtils.checkParameterNotNull("file", file);
      if (file.length() == 0) {
        // An empty path fails as not found. A size below 1 is a no-op.
        throw new FileNotFoundException(file.concat(" file_not_found"));
      } else if (size < 1L) {
        return;
      } else {
        Context context = (Context) this.target;
        AppUtils.checkParameterNotNull("filePath", file);
        AppUtils.checkParameterNotNull("context", context);
        if (UriStrings.isUri(file)) {
          Uri parse = Uri.parse(file);
          String scheme = parse.getScheme();
          if (scheme == null) {
            throw new IOException("file_allocation_error");
          }
          // Scheme dispatch: the 951530617 branch must also equal "content", and the 3143036
          // branch must equal "file". Every other scheme throws.
          int hashCode = scheme.hashCode();
          if (hashCode != 3143036) {
            if (hashCode == 951530617 && scheme.equals("content")) {
              ParcelFileDescriptor openFileDescriptor = context.getContentResolver().openFileDescriptor(parse, "w");
              if (openFileDescriptor == null) {
                throw new IOException("file_allocation_error");
              } else if (size > 0) {
                try {
                  FileOutputStream fileOutputStream = new FileOutputStream(openFileDescriptor.getFileDescriptor());
                  if (fileOutputStream.getChannel().size() == size) {
                    return;
                  }
                  // Writing one byte at offset size-1 grows a shorter file to exactly size bytes.
                  // A file already of that size is left untouched.
                  fileOutputStream.getChannel().position(size - 1);
                  fileOutputStream.write(1);
                  return;
                } catch (Exception e) {
                  // Any failure while writing becomes a bare file_allocation_error, and the cause
                  // is not kept.
                  throw new IOException("file_allocation_error");
                } finally {
                  // the stream writes through the descriptor: closing the descriptor releases both
                  openFileDescriptor.close();
                }
              } else {
                return;
              }
            }
            throw new IOException("file_allocation_error");
          } else if (!scheme.equals("file")) {
            throw new IOException("file_allocation_error");
          } else {
            String path = parse.getPath();
            if (path == null) {
              // A file URI without a path falls back to the raw string.
              path = file;
            }
            FileAccess.allocate(new File(path), size);
            return;
          }
        } else {
          // Strings that are not URIs are treated as plain filesystem paths.
          FileAccess.allocate(new File(file), size);
          return;
        }
      }
    } catch (Throwable t) {
      // Every Throwable, including the checked IOException and FileNotFoundException, leaves
      // unchanged and undeclared.
      throw sneakyThrow(t);
    }
  }

  public final void registerSavedStateProvider(String key, StateProvider provider) {
    AppUtils.checkParameterNotNull("provider", provider);
    final StateRegistry registry = (StateRegistry) this.target;
    // Checking and inserting under the registry lock stops two callers from both registering the
    // same key. A duplicate throws and keeps the existing provider.
    synchronized (registry.lock) {
      if (registry.providers.containsKey(key)) {
        throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
      }
      registry.providers.put(key, provider);
    }
  }

  public final StateProvider getSavedStateHandlesProvider() {
    StateRegistry registry = (StateRegistry) this.target;
    synchronized (registry.lock) {
      // Linear scan for the one fixed provider key, done under the lock. Returns null if it was
      // never registered.
      for (Object item : registry.providers.entrySet()) {
        Map.Entry entry = (Map.Entry) item;
        final StateProvider value = (StateProvider) entry.getValue();
        final String key = (String) entry.getKey();
        if (AppUtils.areEqual(key, "androidx.lifecycle.internal.SavedStateHandlesProvider")) {
          return value;
        }
      }
      return null;
    }
  }

  public final void enableAutoRecreate() {
    Class cls = RecreationTarget.class;
    StateRegistry registry = (StateRegistry) this.target;
    if (!registry.savingAllowed) {
      throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
    }
    AutoRecreator recreator = (AutoRecreator) this.helper;
    // Reuses an existing AutoRecreator or creates one lazily. Any other object in helper makes
    // this cast throw.
    this.helper = recreator == null ? new AutoRecreator(this) : recreator;
    try {
      // Only the presence of a no-arg constructor of any visibility is checked, and the result is
      // discarded.
      cls.getDeclaredConstructor(new Class[0]);
    } catch (NoSuchMethodException e) {
      throw new IllegalArgumentException(
          "Class "
              + cls.getSimpleName()
              + " must have default constructor in order to be automatically recreated",
          e);
    }
    AutoRecreator current = (AutoRecreator) this.helper;
    if (current != null) {
      current.addClass(cls.getName());
    }
  }

  public final void setPaddedBounds(int left, int top, int right, int bottom) {
    CardFrame frame = (CardFrame) this.helper;
    Rect rect = frame.bounds;
    rect.set(left, top, right, bottom);
    rect = frame.padding;
    // Stores the raw bounds, then adds each padding side to its edge: bounds (0,0,100,50) with
    // padding (2,3,4,5) give (2,3,104,55).
    CardFrame.setInnerPadding(frame, left + rect.left, top + rect.top, right + rect.right, bottom + rect.bottom);
  }

  /**
   * Null events are ignored. Each entry is stamped with the ClientInfo from target, and any
   * Throwable while building or logging is logged, never propagated.
   */
  public final void logBillingEvent(final BillingEvent billingEvent) {
    if (billingEvent == null) {
      return;
    }
    try {
      final LogEntryBuilder eventBuilder = LogEntry.newBuilder();
      eventBuilder.setClientInfo((ClientInfo) target);
      // Called before the static setter writes into eventBuilder.instance, so the write lands on
      // the builder's own mutable message.
      eventBuilder.copyOnWrite();
      LogEntry.setBillingEvent(((LogEntry) eventBuilder.instance), billingEvent);
      ((EventLogger) helper).logEvent((LogEntry) eventBuilder.build());
    } catch (Throwable t) {
      BillingLog.logError("BillingLogger", "Unable to log.", t);
    }
  }

  public final void logBillingStatus(StatusEvent statusEvent) {
    if (statusEvent == null) {
      return;
    }
    try {
      final LogEntryBuilder eventBuilder = LogEntry.newBuilder();
      eventBuilder.setClientInfo((ClientInfo) target);
      eventBuilder.copyOnWrite();
      LogEntry.setStatusEvent(((LogEntry) eventBuilder.instance), statusEvent);
      ((EventLogger) helper).logEvent((LogEntry) eventBuilder.build());
    } catch (Throwable t) {
      BillingLog.logError("BillingLogger", "Unable to log.", t);
    }
  }

  /**
   * There is no null guard here, unlike the event, status and details variants. A null result goes
   * to the setter, and anything thrown on the way ends in the catch.
   */
  public final void logBillingResult(ResultEvent resultEvent) {
    try {
      final LogEntryBuilder eventBuilder = LogEntry.newBuilder();
      eventBuilder.setClientInfo((ClientInfo) target);
      eventBuilder.copyOnWrite();
      LogEntry.setResultEvent(((LogEntry) eventBuilder.instance), resultEvent);
      LogEntry entry = (LogEntry) eventBuilder.build();
      ((EventLogger) helper).logEvent(entry);
    } catch (Throwable t) {
      BillingLog.logError("BillingLogger", "Unable to log.", t);
    }
  }

  public final void logBillingRequest(final RequestEvent requestEvent) {
    try {
      EventLogger loggerClient = ((EventLogger) helper);
      final LogEntryBuilder eventBuilder = LogEntry.newBuilder();
      eventBuilder.setClientInfo((ClientInfo) target);
      eventBuilder.copyOnWrite();
      LogEntry.setRequestEvent(((LogEntry) eventBuilder.instance), requestEvent);
      loggerClient.logEvent((LogEntry) eventBuilder.build());
    } catch (Throwable t) {
      BillingLog.logError("BillingLogger", "Unable to log.", t);
    }
  }

  public final void logBillingDetails(DetailsEvent detailsEvent) {
    if (detailsEvent == null) {
      return;
    }
    try {
      final LogEntryBuilder eventBuilder = LogEntry.newBuilder();
      eventBuilder.setClientInfo((ClientInfo) target);
      eventBuilder.copyOnWrite();
      LogEntry.setDetailsEvent(((LogEntry) eventBuilder.instance), detailsEvent);
      ((EventLogger) helper).logEvent((LogEntry) eventBuilder.build());
    } catch (Throwable t) {
      BillingLog.logError("BillingLogger", "Unable to log.", t);
    }
  }

  /**
   * Both arguments must be non-null. The file methods use target as their Context.
   */
  public ComponentBridge(Context context, String defaultTempDir) {
    super();
    AppUtils.checkParameterNotNull("context", context);
    AppUtils.checkParameterNotNull("defaultTempDir", defaultTempDir);
    this.target = context;
    this.helper = defaultTempDir;
  }

  public ComponentBridge(BoundsCallback layoutManager) {
    this.target = layoutManager;
    // One matcher is shared by findChildInRange and isViewFocusable. Each call overwrites its
    // bounds and flags.
    this.helper = new BoundsMatcher();
  }

  public ComponentBridge() {
    super();
  }

  /** Rethrows a checked exception without declaring it. */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The type parameter makes the cast unchecked, so thrown is rethrown as is. The
    // RuntimeException return type only lets callers write throw sneakyThrow(t).
    throw (T) thrown;
  }

}
