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
        lazyFetcher = LazyKt.lazy(() -> ((OkHttpClient) lazyClient.getValue()).newBuilder().build());
        isConnected = true;
        isValidated = true;
    }

    public static String fetchBody(String url) {
        AppUtils.checkParameterNotNull("url", url);
        Request.Builder request = new Request.Builder();
        request.url(url);
        Request requestObj = request.build();
        Response responseWrapper;

        try {
            OkHttpClient client = (OkHttpClient) lazyFetcher.getValue();
            client.getClass();

            responseWrapper = client.newCall(requestObj).execute();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        try {
            String body = null;
            try {
                int statusCode = responseWrapper.code();
                ResponseBody responseBody = responseWrapper.body();
                if (statusCode == 200 && responseBody != null) {
                    body = responseBody.string();
                }
            } catch (Throwable t) {
                // The response is closed with the failure attached, then the failure goes on.
                responseWrapper.close();
                throw t;
            }
            responseWrapper.close();
            return body;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
