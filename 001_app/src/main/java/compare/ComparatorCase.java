package compare;

import java.util.Comparator;

import profiles.DisplayProfile;

/** Orders display profiles by name, ignoring case (DisplayProfileManager passes kind 8, which it does not read); the
 *  gate's profile 0 is the first of them. */
public final class ComparatorCase implements Comparator<Object> {
    public final int kind;

    public ComparatorCase(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        return ((DisplayProfile) a).getName().compareToIgnoreCase(((DisplayProfile) b).getName());
    }
}
