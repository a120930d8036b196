package app.home.tv;

/**
 * Enum constants that are identified by an integer value.
 */
public interface ValueEnum {

    boolean isDefault();

    /**
     * Returns the integer this constant is looked up by.
     */
    int getValue();

    int getPriority();


}
