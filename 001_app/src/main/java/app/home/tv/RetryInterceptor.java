package app.home.tv;

import androidx.lifecycle.g0_2;

import java.io.IOException;
import java.net.ProtocolException;

import q5.a_2;

/**
 * Acts as an interceptor with two behaviours chosen by mode. Mode 0 rebuilds the request from the
 * chain and changes the builder when UrlFetcher's flags, set by ConnectivityCallbackAdapter, are
 * not both true, then passes the result on. Any other mode works through the exchange directly. It
 * runs the exchange calls in a fixed order, builds the response with the request and timing data,
 * and skips one informational status. It then attaches a body and checks the Connection header and
 * the body length for 204 and 205. Checked exceptions escape through rethrow.
 */
public final class RetryInterceptor implements j8.z_2 {
    /**
     * A value of 0 selects the connectivity-gated rebuild, and any other value runs the exchange
     * path.
     */
    public final int mode;

    public RetryInterceptor(int i) {
        this.mode = i;
    }

    @Override
    public final j8.F_2 a(o8.e_2 chain) {
        a_2 b;
        try {
            switch (this.mode) {
                case 0: {
                    g0_2 request = chain.e;
                    b = new a_2(request);
                    // Without a validated connection the request is answered from the cache only.
                    if (!UrlFetcher.isConnected || !UrlFetcher.isValidated) {
                        v2.d_2 logger = F8.a_2.a;
                        Object[] args = new Object[0];
                        logger.getClass();
                        v2.d_2.z(args);
                        b.v(j8.j_2.n);
                    }
                    return chain.b(b.u());
                }
                default: {
                    W0.p_2 exchange = chain.d;
                    B7.l.c(exchange);
                    g0_2 request = chain.e;
                    // This time is taken before the exchange calls and set on both response
                    // builders, so a re-read keeps the same start time.
                    long currentTimeMillis = System.currentTimeMillis();
                    IOException requestException = null;
                    try {
                        exchange.u(request);
                        String method = (String) request.E;
                        com.bumptech.glide.d_2.C(method);
                        exchange.n();
                        exchange.e();
                    } catch (IOException ex) {
                        requestException = ex;
                        if (requestException instanceof q8.a_2) {
                            throw requestException;
                        }
                        if (!exchange.k()) {
                            throw requestException;
                        }
                    }
                    try {
                        j8.E_2 builder = exchange.p(false);
                        B7.l.c(builder);
                        exchange.s();
                        builder.a = request;
                        builder.e = exchange.h().e;
                        builder.k = currentTimeMillis;
                        builder.l_2 = System.currentTimeMillis();
                        j8.F_2 response = builder.a();
                        int i = response.F;
                        // Informational responses are skipped and the real response is read again.
                        if (i == 100 || 102 <= i && i < 200) {
                            j8.E_2 builder2 = exchange.p(false);
                            B7.l.c(builder2);
                            builder2.a = request;
                            builder2.e = exchange.h().e;
                            builder2.k = currentTimeMillis;
                            builder2.l_2 = System.currentTimeMillis();
                            j8.F_2 continuedResponse = builder2.a();
                            i = continuedResponse.F;
                            response = continuedResponse;
                        }
                        exchange.q(response);
                        j8.E_2 e = response.e();
                        e.g = exchange.o(response);
                        j8.F_2 finalResponse = e.a();
                        // Both lookups compare without regard to case, and a close value from
                        // either one calls exchange.m() before the response is returned.
                        if ("close".equalsIgnoreCase(((j8.w_2) finalResponse.C.F).b("Connection")) || "close".equalsIgnoreCase(j8.F_2.c(finalResponse, "Connection"))) {
                            exchange.m();
                        }
                        // 204 and 205 must carry no content. For example, a 204 whose body reports
                        // length 12 throws "HTTP 204 had non-zero Content-Length: 12", while a
                        // missing body counts as -1 and passes.
                        if (i == 204 || i == 205) {
                            j8.H_2 body = finalResponse.I;
                            long contentLength = body != null ? body.a() : -1L;
                            if (contentLength > 0) {
                                throw new ProtocolException(new StringBuilder("HTTP ").append(i)
                                        .append(" had non-zero Content-Length: ")
                                        .append(body != null ? Long.valueOf(body.a()) : null).toString());
                            }
                        }
                        return finalResponse;
                    } catch (IOException responseException) {
                        // If sending had already failed, the request failure is the one thrown,
                        // after it and responseException are passed to n7.a_2.a.
                        if (requestException != null) {
                            n7.a_2.a(requestException, responseException);
                            throw requestException;
                        }
                        throw responseException;
                    }
                }
            }
        } catch (Throwable throwable) {
            // Every throwable, checked or not, leaves through rethrow unchanged, without being
            // wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked at run time, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
