package monitor;

import accessibility.DelayedTask;

/** The active TV input as the accessibility services read it (DelayedTask: Integer.MIN_VALUE without a picture
 *  service); the label of the device on it is not known (null). */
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
