package app.billing;

/** Which launcher activities to list: those for TV (leanback), those for phones, or both. */
public enum LaunchScope {
    ONLY_TV,
    ONLY_MOBILE,
    ALL
}
