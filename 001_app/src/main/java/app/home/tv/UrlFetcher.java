package app.home.tv;

import androidx.lifecycle.g0_2;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import providers.ValueProvider;

public final class UrlFetcher {
    public static boolean isConnected;
    public static boolean isValidated;
    public static final n7.k lazyClient;
    public static final n7.k lazyFetcher;
    
    public static final UrlFetcher INSTANCE = new UrlFetcher();

    static {
        lazyClient = n7.a_2.e(new ValueProvider(27));

        Y7.e_2 dispatcher = R7.K_2.a;
        R7.B_2.H(R7.B_2.c(Y7.d_2.E), null, new WarmupTask(2, null), 3);
        lazyFetcher = n7.a_2.e(new ValueProvider(28));
        isConnected = true;
        isValidated = true;
    }

    public static String fetchBody(String url) {
        B7.l.f("url", url);
        q5.a_2 request = new q5.a_2(21);
        request.r0(url);
        g0_2 requestObj = request.u();
        j8.F_2 responseWrapper;

        try {
            j8.C client = (j8.C) lazyFetcher.getValue();
            client.getClass();

            responseWrapper = FirebasePerfOkHttpClient.execute(new n8.i(client, requestObj));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        try {
            String body = null;
            try {
                int statusCode = responseWrapper.F;
                j8.H_2 responseBody = responseWrapper.I;
                if (statusCode == 200 && responseBody != null) {
                    body = responseBody.h();
                }
            } catch (Throwable t) {
                // The response is closed with the failure attached, then the failure goes on.
                com.bumptech.glide.c_2.f(responseWrapper, t);
                throw t;
            }
            com.bumptech.glide.c_2.f(responseWrapper, null);
            return body;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
