package app.lookup;

import app.display.AspectRatio;

public final class RequestLookup {
    private RequestLookup() {
    }

    /** The aspect ratio a row of this type expects before its cards are loaded: the cards' 16:9 banners. */
    public static AspectRatio aspectRatioForType(int type) {
        return AspectRatio.ASPECT_RATIO_16_9;
    }
}
