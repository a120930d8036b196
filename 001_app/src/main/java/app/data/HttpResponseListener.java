/*
 * Callback given a URL, status code, any IOException, byte data and a details map.
 */
package app.data;

import java.io.IOException;
import java.util.Map;

public interface HttpResponseListener {

  void onResponse(
      String urlString, int status, IOException errMsg, byte[] data, Map details);
}
