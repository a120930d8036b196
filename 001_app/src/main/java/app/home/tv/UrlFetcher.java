/*
 * Fetches the body of a URL as text with a shared OkHttp client created on first use. Loading the
 * class starts a warm-up task on the IO dispatcher and sets both connection flags to true.
 * fetchBody makes a blocking call, so it must run off the main thread. It returns null for any
 * failure and for any reply other than 200 with a body.
 */
package app.home.tv;

import app.reflect.AppUtils;

import coroutines.CoroutineLauncher;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.Dispatchers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class UrlFetcher {
    public static boolean isConnected;
    public static boolean isValidated;
    public static final Lazy lazyClient;
    public static final Lazy lazyFetcher;
    
    public static final UrlFetcher INSTANCE = new UrlFetcher();

    static {
        lazyClient = LazyKt.lazy(() -> new OkHttpClient());

        CoroutineLauncher.launch(CoroutineLauncher.scopeOf(Dispatchers.getIO()), null, new WarmupTask(2, null), 3);
        // Built from the base client through newBuilder, so it keeps that client's settings. Both
        // clients are created only when first read.
        lazyFetcher = LazyKt.lazy(() -> ((OkHttpClient) lazyClient.getValue()).newBuilder().build());
        isConnected = true;
        isValidated = true;
    }

    public static String fetchBody(String url) {
        AppUtils.checkParameterNotNull("url", url);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        Response response;

        try {
            OkHttpClient client = (OkHttpClient) lazyFetcher.getValue();
            client.getClass();

            // A blocking execute. Any failure while running the call is logged and gives null.
            response = client.newCall(request).execute();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        try {
            String body = null;
            try {
                int statusCode = response.code();
                ResponseBody responseBody = response.body();
                // Only an exact 200 with a body counts; other codes such as 201 or 404 leave the
                // result null.
                if (statusCode == 200 && responseBody != null) {
                    body = responseBody.string();
                }
            } catch (Throwable t) {
                // The response is closed with the failure attached, then the failure goes on.
                response.close();
                throw t;
            }
            // Closing the response once the body has been read as a string releases its connection
            // before the result is returned.
            response.close();
            return body;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
