package monitor;

import accessibility.DelayedTask;

/** The active TV input as the accessibility services read it (DelayedTask: none while picture control is not in the
 *  build, Integer.MIN_VALUE); the label of the device on it is not known (null). */
public final class InputState {
    public int getState() {
        return DelayedTask.sourceInput();
    }

    public int getId() {
        return DelayedTask.sourceInput();
    }

    public boolean isHdr() {
        return DelayedTask.isHdr();
    }

    public String getLabel() {
        return null;
    }
}
