package app.viewmodel;

import app.reflect.AppUtils;

import java.util.LinkedHashMap;

/**
 * Storage for extra creation values, kept in insertion order.
 */
public abstract class CreationExtras {

  public final LinkedHashMap extras = new LinkedHashMap<>();

  /**
   * Check if this {@code CreationExtras} object is equal to the given object.
   *
   * @return {@code true} if the given object is also {@code CreationExtras} object and its {@link
   *     #extras} map is equal to {@code other.extras}, or {@code false} if the objects are not
   *     equal.
   */
  @Override
  public final boolean equals(Object o) {
    return (o instanceof CreationExtras) && AppUtils.areEqual(extras, ((CreationExtras) o).extras);
  }

  /**
   * Get hash code for {@code CreationExtras} object.
   *
   * @return the hash code for the extras Map.
   */
  @Override
  public final int hashCode() {
    return extras.hashCode();
  }

  /**
   * Get a string representation of this {@code CreationExtras} object.
   *
   * @return the string representation of the extras Map.
   */
  @Override
  public final String toString() {
    return "CreationExtras(extras=" + extras + ")";
  }
}
