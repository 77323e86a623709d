/*
 * Owns the single OkHttpClient that HttpImpl uses, built eagerly with a 15 s connect timeout and
 * 30 s read and write timeouts. Every request passes through an interceptor that calls prepare.
 * prepare may send vendor API hosts to the base URL from a system property, and it adds a bearer
 * token from the supplier registered at app start. cancel walks the dispatcher's queued and
 * running calls and cancels each one whose request tag equals the given object.
 */
package com.example.http_api.v2okhttp.base;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The shared OkHttp client. Adds the login token and, when the system property healthcontrol.api is set,
 * sends requests for the vendor's API hosts (*.appvendor.example) to that base URL instead.
 */
public class OkHttpConf {

    private static final String VENDOR_HOST = "appvendor.example";
    private static final OkHttpConf INSTANCE = new OkHttpConf();

    private final OkHttpClient client;
    /**
     * volatile because it is set from the app's startup code and read on OkHttp worker threads in
     * prepare; until it is set, no Authorization header is added.
     */
    private volatile Callable<String> tokenSupplier;

    private OkHttpConf() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        return chain.proceed(prepare(chain.request()));
                    }
                })
                .build();
    }

    public static OkHttpConf getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public void setTokenSupplier(Callable<String> tokenSupplier) {
        this.tokenSupplier = tokenSupplier;
    }

    /**
     * A null tag matches nothing. Matching uses equals, so an equal but distinct object also
     * cancels.
     */
    public void cancel(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        // Running calls are cancelled too; OkHttp then fails them with an IOException.
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private Request prepare(Request request) throws IOException {
        Request.Builder builder = request.newBuilder();
        // Read on each request, so changing the property takes effect without rebuilding the
        // client.
        String api = System.getProperty("healthcontrol.api");
        String host = request.url().host();
        // Matches the vendor domain itself or any subdomain of it, but not a host that only ends
        // in the same letters without the dot.
        if (!TextUtils.isEmpty(api) && (host.equals(VENDOR_HOST) || host.endsWith("." + VENDOR_HOST))) {
            HttpUrl base = HttpUrl.parse(api);
            if (base == null) {
                // Thrown as IOException so the call fails through the normal failure callback.
                throw new IOException("Bad healthcontrol.api: " + api);
            }
            // Only scheme, host and port come from the override; the original path and query are
            // kept, and any path in the override is ignored.
            builder.url(request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build());
        }
        String token = null;
        if (tokenSupplier != null) {
            try {
                // Called for every request on the OkHttp thread, so each request uses whatever
                // token the supplier returns at that moment.
                token = tokenSupplier.call();
            } catch (Exception e) {
                throw new IOException("Token unavailable", e);
            }
        }
        // A null or empty token sends the request without Authorization.
        if (!TextUtils.isEmpty(token)) {
            builder.header("Authorization", "Bearer " + token);
        }
        return builder.build();
    }
}
