package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import androidx.preference.Preference;

/** MaterialSliderPreference's state when it is not persistent. */
public final class SliderSavedState extends Preference.BaseSavedState {
    public int value;
    public int valueFrom;
    public int valueTo;

    public static final Parcelable.Creator<SliderSavedState> CREATOR = new Parcelable.Creator<SliderSavedState>() {
        @Override
        public SliderSavedState createFromParcel(Parcel in) {
            return new SliderSavedState(in);
        }

        @Override
        public SliderSavedState[] newArray(int size) {
            return new SliderSavedState[size];
        }
    };

    public SliderSavedState() {
        super(AbsSavedState.EMPTY_STATE);
    }

    SliderSavedState(Parcel in) {
        super(in);
        value = in.readInt();
        valueFrom = in.readInt();
        valueTo = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(value);
        dest.writeInt(valueFrom);
        dest.writeInt(valueTo);
    }
}
