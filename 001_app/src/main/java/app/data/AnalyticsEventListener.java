/*
 * Callback receiving an analytics event's origin, name and parameter bundle.
 */
package app.data;

import android.os.Bundle;

public interface AnalyticsEventListener {

  void onEvent(String origin, String name, Bundle params);
}
