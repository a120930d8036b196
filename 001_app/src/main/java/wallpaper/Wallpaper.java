package wallpaper;

/** A wallpaper a provider gives the home; the title bar's provider icon opens its intent. */
public final class Wallpaper {
    public final String intentUri;

    public Wallpaper(String intentUri) {
        this.intentUri = intentUri;
    }

    public String getIntentUri() {
        return intentUri;
    }
}
