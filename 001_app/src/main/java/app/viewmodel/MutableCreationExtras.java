package app.viewmodel;

import app.reflect.AppUtils;

/** Mutable version of {@link CreationExtras} */
public final class MutableCreationExtras extends CreationExtras {
  /**
   * Create a {@link MutableCreationExtras} with the given {@code initialExtras} as extras Map.
   *
   * @param initialExtras {@code CreationExtras} to initialize the map of {@code CreationExtras} in
   *     this object with.
   */
  public MutableCreationExtras(CreationExtras initialExtras) {
    AppUtils.checkParameterNotNull("initialExtras", initialExtras);
    AppUtils.checkParameterNotNull("initialExtras", initialExtras.extras);
    this.extras.putAll(initialExtras.extras);
  }

  /** Create a {@code MutableCreationExtras} copied from {@link EmptyCreationExtras#INSTANCE}. */
  public MutableCreationExtras(int ignored) {
    this(EmptyCreationExtras.INSTANCE);
  }
}
