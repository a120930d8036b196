/*
 * A Parcelable creator shared by many saved-state classes. The integer type picks which class a
 * parcel is rebuilt into and which array type newArray allocates. Types 0 through 8 map to fixed
 * classes, and any other value falls through to InputSavedState. Both createFromParcel overloads
 * follow the same mapping; the one without a loader passes null. Type 4 builds nothing new: it
 * returns the shared BaseSavedState.EMPTY after checking that the parcel holds no super state.
 */
package app.state;

import panels.PanelSavedState;

import lists.ListSavedState;

import android.os.Parcel;
import android.os.Parcelable;

import buttons.ButtonSavedState;
import sheets.SheetSavedState;
import tabs.TabSavedState;
import views.BaseSavedState;

import widgets.SearchSavedState;
import widgets.ToolbarSavedState;

import inputs.InputSavedState;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    /**
     * Fixed at construction, so one creator instance always produces the same class.
     */
    public final int type;

    public SavedStateCreator(final int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(final Parcel parcel, final ClassLoader classLoader) {
        switch (type) {
            case 0:
                return new ViewSavedState(parcel, classLoader);
            case 1:
                return new PanelSavedState(parcel, classLoader);
            case 2:
                return new SheetSavedState(parcel, classLoader);
            case 3:
                return new ListSavedState(parcel, classLoader);
            case 4:
                // A non-null super state cannot be carried by the shared EMPTY instance, so it
                // fails with IllegalStateException instead of being dropped.
                if (parcel.readParcelable(classLoader) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return BaseSavedState.EMPTY;
            case 5:
                return new ButtonSavedState(parcel, classLoader);
            case 6:
                return new TabSavedState(parcel, classLoader);
            case 7:
                return new ToolbarSavedState(parcel, classLoader);
            case 8:
                return new SearchSavedState(parcel, classLoader);
            // Covers every value other than 0 to 8, negatives included.
            default:
                return new InputSavedState(parcel, classLoader);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (type) {
            case 0:
                return new ViewSavedState[i];
            case 1:
                return new PanelSavedState[i];
            case 2:
                return new SheetSavedState[i];
            case 3:
                return new ListSavedState[i];
            case 4:
                return new BaseSavedState[i];
            case 5:
                return new ButtonSavedState[i];
            case 6:
                return new TabSavedState[i];
            case 7:
                return new ToolbarSavedState[i];
            case 8:
                return new SearchSavedState[i];
            default:
                return new InputSavedState[i];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 0:
                return new ViewSavedState(parcel, null);
            case 1:
                return new PanelSavedState(parcel, null);
            case 2:
                return new SheetSavedState(parcel, null);
            case 3:
                return new ListSavedState(parcel, null);
            case 4:
                if (parcel.readParcelable(null) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return BaseSavedState.EMPTY;
            case 5:
                return new ButtonSavedState(parcel, null);
            case 6:
                return new TabSavedState(parcel, null);
            case 7:
                return new ToolbarSavedState(parcel, null);
            case 8:
                return new SearchSavedState(parcel, null);
            default:
                return new InputSavedState(parcel, null);
        }
    }
}
