package app.data;

import creator.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import check.Checks;
import parcel.ParcelableBase;

/** Parcelable user attribute. */
public final class UserAttributeParcel extends ParcelableBase {

  public static final Parcelable.Creator<UserAttributeParcel> CREATOR =
      new ParcelCreator(15);

  public final int type;
  public final String name;
  public final long timestamp;
  public final String origin;

  // At most one of these properties is set.
  public final Double doubleValue;
  public final Long longValue;
  public final String stringValue;

  /**
   * @param type user property type encoded as integer
   * @param name user property name
   * @param timestamp timestamp of the user property
   * @param longValue user property value if it is a long value
   * @param floatValue user property value if it is a float value
   * @param stringValue user property value if it is a string value
   * @param origin source of the user property
   * @param doubleValue user property value if it is a double value
   */
  public UserAttributeParcel(
      int type,
      String name,
      long timestamp,
      Long longValue,
      Float floatValue,
      String stringValue,
      String origin,
      Double doubleValue) {
    this.type = type;
    this.name = name;
    this.timestamp = timestamp;
    this.longValue = longValue;

    // Type 1 carries its value as a float, which is stored widened to a double.
    this.doubleValue = type == 1
            ? (floatValue != null ? floatValue.doubleValue() : null)
            : doubleValue;

    this.stringValue = stringValue;
    this.origin = origin;
  }

  /**
   * Creates a new parcel for given user attribute parameters.
   *
   * @param params user attribute data
   */
  public UserAttributeParcel(UserAttributeParams params) {
    this(params.timestampMillis, params.value, params.name, params.origin);
  }

  public UserAttributeParcel(
      long timestamp, Object value, String name, String origin) {
    Checks.checkNotEmpty(name);

    this.type = 2;
    this.name = name;
    this.timestamp = timestamp;
    this.origin = origin;

    if (value == null) {
      this.longValue = null;
      this.doubleValue = null;
      this.stringValue = null;
    } else if (value instanceof Long) {
      this.longValue = (Long) value;
      this.doubleValue = null;
      this.stringValue = null;
    } else if (value instanceof String) {
      this.longValue = null;
      this.doubleValue = null;
      this.stringValue = (String) value;
    } else if (value instanceof Double) {
      this.longValue = null;
      this.doubleValue = (Double) value;
      this.stringValue = null;
    } else {
      throw new IllegalArgumentException("User attribute given of un-supported type");
    }
  }

  /** Get the generic value. */
  public Object getValue() {
    if (longValue != null) {
        return longValue;
    }
    else if (doubleValue != null) {
        return doubleValue;
    }
    else if (stringValue != null) {
        return stringValue;
    }

    return null;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
      ParcelCreator.write(this, dest);
  }
}
