/*
 * Callback interface that receives one Wallpaper result through onResult.
 */
package app.home.tv;

import wallpaper.Wallpaper;

public interface ResultCallback {
    void onResult(Wallpaper wallpaper);
}
