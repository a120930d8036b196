/*
 * Wraps a Bundle of event parameters as a Parcelable. It gives typed reads of the "value" and
 * "currency" keys and plain lookups by name, and it iterates as Strings through PreviewCache. When
 * parcelled, a copy of the bundle is written as field 2.
 */
package app.data;

import parcel.ParcelCreator;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

import safeparcel.BaseParcelable;
import writer.ParcelWriter;

public final class ParamBundle extends BaseParcelable implements Iterable<String> {

    public static final Parcelable.Creator<ParamBundle> CREATOR;
    public final Bundle bundle;

    static {
        CREATOR = new ParcelCreator(9);
    }

    public ParamBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public final Bundle copyBundle() {
        return new Bundle(this.bundle);
    }

    public final Double getValue() {
        // Bundle.getDouble returns 0.0 when "value" is missing or is not a double, so this never
        // returns null.
        return Double.valueOf(this.bundle.getDouble("value"));
    }

    public final Object getParam(String name) {
        return this.bundle.get(name);
    }

    public final String getCurrency() {
        return this.bundle.getString("currency");
    }

    @Override
    public final Iterator<String> iterator() {
        return new PreviewCache(this);
    }

    @Override
    public final String toString() {
        return this.bundle.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The bundle is written between beginHeader and finishHeader, and finishHeader takes the
        // position that beginHeader returned.
        int n = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeBundle(parcel, 2, this.copyBundle());
        ParcelWriter.finishHeader(parcel, n);
    }

}
