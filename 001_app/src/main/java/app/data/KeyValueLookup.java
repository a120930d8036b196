package app.data;

/** Looks up a value for a key, falling back to a default. */
public abstract interface KeyValueLookup {

  public abstract String lookup(String key, String defaultValue);
}
