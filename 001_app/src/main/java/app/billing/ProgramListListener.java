/*
 * Callback pair: one for a boolean state change, one for a loaded program list.
 */
package app.billing;

import java.util.List;

public interface ProgramListListener {
    public void onStateChanged(boolean state);
    public void onProgramsLoaded(List programs);
}
