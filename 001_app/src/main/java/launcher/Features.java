package launcher;

/** Features of this build of the launcher. */
public final class Features {
    /** The main settings screen shows the title artwork and the date instead of the screen's title. */
    public static boolean brandedTitle = false;
}
