/*
 * Casts the argument to ImageDecoder.Source and discards the result; a wrong type throws.
 */
package app.platform;

import android.graphics.ImageDecoder;

public abstract class ImageSourceCaster {
    public static void castToImageSource(Object obj) {
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
    }
}
