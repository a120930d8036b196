/*
 * Callback given a status code, an IOException and a detail byte array.
 */
package app.data;

import java.io.IOException;

public interface ResponseErrorCallback {

  void onError(int status, IOException errMsg, byte[] details);
}
