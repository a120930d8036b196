package home;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The key table of the accessibility services: bindings by key code and press kind, and the press detection of
 * WindowChangeDetectingService.onKeyEvent: a key held 500 ms is a long press; with a double-press binding a single
 * press waits 400 ms for a second one. dispatch() answers whether the key is consumed: a key with an active press or
 * double-press binding is (a plain press as far as its action handles it), a key with only a long-press binding goes on.
 */
public final class ActionRouter {
    public static final long LONG_PRESS_MS = 500;
    public static final long DOUBLE_PRESS_MS = 400;
    public static final ArrayList<ActionBinding> bindings = new ArrayList<>();
    public static final HashMap<Integer, Long> lastUp = new HashMap<>();
    public static final HashMap<Integer, Boolean> consumed = new HashMap<>();
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static Runnable pendingLong;
    public static Runnable pendingPress;
    // a long or double press ran on this press: its key-up does nothing more
    public static boolean longFired;

    public static void reset() {
        bindings.clear();
        handler.removeCallbacksAndMessages(null);
        lastUp.clear();
        consumed.clear();
    }

    public static void register(ActionBinding binding) {
        bindings.add(binding);
    }

    /** The active binding of the key for that press kind, or null. */
    public static ActionBinding find(int keyCode, ActionScope scope) {
        for (ActionBinding binding : bindings) {
            if (binding.keyCode == keyCode && binding.scope == scope && binding.isActive()) {
                return binding;
            }
        }
        return null;
    }

    /** Runs the active binding of the key for that press kind; false when there is none or it does not handle the key. */
    public static boolean run(int keyCode, ActionScope scope) {
        ActionBinding binding = find(keyCode, scope);
        return binding != null && binding.run();
    }

    public static boolean dispatch(KeyEvent event) {
        int key = event.getKeyCode();
        ActionBinding down = find(key, ActionScope.DOWN);
        ActionBinding press = find(key, ActionScope.PRESS);
        ActionBinding hold = find(key, ActionScope.LONG_PRESS);
        ActionBinding twice = find(key, ActionScope.ALTERNATE_PRESS);
        boolean isDown = event.getAction() == KeyEvent.ACTION_DOWN;
        boolean first = isDown && event.getRepeatCount() == 0;
        if (down != null && first) {
            down.run();
        }
        if (press != null && hold == null && twice == null) {
            if (first) {
                consumed.put(key, press.run());
            }
            Boolean done = consumed.get(key);
            return done != null && done;
        }
        if (first) {
            handler.removeCallbacks(pendingLong);
            longFired = false;
            Long up = lastUp.get(key);
            if (twice != null && up != null && event.getEventTime() - up < DOUBLE_PRESS_MS) {
                handler.removeCallbacks(pendingPress);
                lastUp.remove(key);
                longFired = true;
                twice.run();
                return true;
            }
            if (hold != null) {
                pendingLong = () -> {
                    longFired = true;
                    hold.run();
                };
                handler.postDelayed(pendingLong, LONG_PRESS_MS);
            }
        } else if (!isDown) {
            handler.removeCallbacks(pendingLong);
            if (longFired) {
                longFired = false;
                return press != null || twice != null;
            }
            if (twice != null) {
                lastUp.put(key, event.getEventTime());
                if (press != null) {
                    pendingPress = press::run;
                    handler.postDelayed(pendingPress, DOUBLE_PRESS_MS);
                }
            } else if (press != null) {
                press.run();
            }
        }
        return press != null || twice != null || down != null;
    }
}
