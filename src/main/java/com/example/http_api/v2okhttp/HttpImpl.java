/*
 * Builds one OkHttp request per chain of calls and runs it on the shared client from OkHttpConf. A
 * factory picks GET or POST, and the setters store the URL, the parameter holder, an optional
 * loading dialog and a cancel tag. enqueueUploadFile turns these into a Request through
 * newRequest. The reply is read on OkHttp's thread and parsed with Gson into the callback's type
 * argument. deliver then posts to the main looper to hide the loader and call onResponse or
 * onError. A call that is already cancelled when its result reaches the main thread gets no
 * callback.
 */
package com.example.http_api.v2okhttp;

import android.os.Handler;
import android.os.Looper;

import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.base.OkHttpConf;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.OkhttpUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * HttpImpl.get()/postParams()/postForm() .url(..).request(..).load(..).bind(..).build().enqueue(callback).
 * GET sends the params in the query, POST as a form (multipart when there are files).
 * The JSON reply is parsed into the callback's type argument and delivered on the main thread.
 */
public class HttpImpl {

    private static final String TAG = "http";
    /**
     * One Gson instance serves every request; Gson is thread-safe, so OkHttp worker threads can
     * parse replies at the same time.
     */
    private static final Gson GSON = new Gson();

    /**
     * Fixed at construction: false sends GET with the params in the query, true sends them in a
     * POST body.
     */
    private final boolean post;
    private String url;
    private OkHttpBaseRequest request;
    /**
     * Shown before the call is queued and dismissed on the main thread once a result or failure
     * arrives.
     */
    private LoadingDialog loader;
    /**
     * Tag used by OkHttpConf.cancel; when it is null, the parameter holder's tag is used instead.
     */
    private Object owner;

    private HttpImpl(boolean post, String url) {
        this.post = post;
        this.url = url;
    }

    public static HttpImpl get() {
        return new HttpImpl(false, null);
    }

    public static HttpImpl get(String url) {
        return new HttpImpl(false, url);
    }

    public static HttpImpl postParams() {
        return new HttpImpl(true, null);
    }

    /**
     * Same as postParams(); the body type is chosen later from the parameters and files, not by
     * this factory.
     */
    public static HttpImpl postForm() {
        return new HttpImpl(true, null);
    }

    public static HttpImpl postForm(String url) {
        return new HttpImpl(true, url);
    }

    public HttpImpl url(String url) {
        this.url = url;
        return this;
    }

    public HttpImpl request(OkHttpBaseRequest request) {
        this.request = request;
        return this;
    }

    public HttpImpl load(LoadingDialog loader) {
        this.loader = loader;
        return this;
    }

    /** Tags the call so that OkHttpConf.getInstance().cancel(owner) cancels it. */
    public HttpImpl bind(Object owner) {
        this.owner = owner;
        return this;
    }

    /**
     * Returns the same instance, because every setter already changes it in place.
     */
    public HttpImpl build() {
        return this;
    }

    /**
     * Plain request with no explicit files; multipart is then used only if a parameter value is a
     * File.
     */
    public <T> void enqueue(OkRequestCallback<T> callback) {
        enqueueUploadFile(null, null, callback, null);
    }

    /**
     * files[i] is sent under names[i] (the last name serves the rest).
     * progress: an upload progress listener slot; every caller passes null, so none is reported.
     */
    public <T> void enqueueUploadFile(File[] files, String[] names, final OkRequestCallback<T> callback, Object progress) {
        // Every callback and loader change goes through this main-looper handler, whatever thread
        // enqueue was called on.
        final Handler main = new Handler(Looper.getMainLooper());
        // Resolved on the caller's thread: getType reads the callback subclass's generic
        // superclass, so a subclass with a concrete type argument is required.
        final Type type = callback.getType();
        Request req;
        // If building fails, for example with IllegalArgumentException for a null or unparsable
        // URL, the error goes to onError on the main thread. Nothing is sent and the loader is
        // never shown.
        try {
            req = newRequest(files, names);
        } catch (RuntimeException e) {
            OkhttpUtil.log(TAG, "bad request " + url + ": " + e);
            main.post(() -> callback.onError(e));
            return;
        }
        if (loader != null) {
            // show() must run on the main thread; from a worker thread it is posted, so it may
            // appear just after the call is queued.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                loader.show();
            } else {
                main.post(loader::show);
            }
        }
        OkhttpUtil.log(TAG, req.method() + " " + req.url());
        // The shared client's interceptor may rewrite the host and add the Authorization header
        // before the request is sent.
        OkHttpConf.getInstance().getClient().newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors, timeouts and cancellation all arrive here; deliver dismisses the
                // loader and drops the error if the call was cancelled.
                deliver(main, call, callback, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Object model = null;
                Exception error = null;
                // try-with-resources closes the body even when reading or parsing throws.
                try (ResponseBody body = response.body()) {
                    // A missing body becomes empty text, which Gson parses to null, so it ends in
                    // the empty-reply error below.
                    String text = body == null ? "" : body.string();
                    OkhttpUtil.log(TAG, response.code() + " " + call.request().url() + " " + text);
                    // The status code is not checked: any body that parses into the type goes to
                    // onResponse, even with a 4xx or 5xx code.
                    model = GSON.fromJson(text, type);
                    if (model == null) {
                        error = new IOException("Empty reply, HTTP " + response.code());
                    }
                } catch (Exception e) {
                    // Read failures and Gson syntax errors both end here and reach onError.
                    error = e;
                }
                deliver(main, call, callback, model, error);
            }
        });
    }

    /**
     * The unchecked cast relies on model having been parsed with callback.getType(), the runtime
     * form of T.
     */
    @SuppressWarnings("unchecked")
    private <T> void deliver(Handler main, final Call call, final OkRequestCallback<T> callback,
                             final Object model, final Exception error) {
        main.post(() -> {
            // The loader is dismissed before the cancel check, so it is also hidden for a
            // cancelled call.
            if (loader != null && loader.isShowing()) {
                loader.dismiss();
            }
            // This includes calls cancelled by OkHttpConf.cancel(owner) after the reply was
            // already parsed.
            if (call.isCanceled()) {
                return;
            }
            if (error != null) {
                OkhttpUtil.log(TAG, "failed " + call.request().url() + ": " + error);
                callback.onError(error);
            } else {
                callback.onResponse((T) model);
            }
        });
    }

    private Request newRequest(File[] files, String[] names) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("Bad url: " + url);
        }
        // A missing holder or a missing map is treated as no parameters.
        Map<String, ?> params = request == null || request.requestParams == null
                ? Collections.<String, Object>emptyMap() : request.requestParams;
        // The tag from bind() wins, then the holder's tag. With neither, the request has no tag
        // and cannot be cancelled by tag.
        Request.Builder builder = new Request.Builder().tag(owner != null ? owner : request == null ? null : request.tag);
        if (!post) {
            HttpUrl.Builder ub = httpUrl.newBuilder();
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getValue() != null) {
                    // String.valueOf turns any value into text, and addQueryParameter
                    // percent-encodes it.
                    ub.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            return builder.url(ub.build()).get().build();
        }
        // Multipart is chosen when files are passed or any parameter value is a File; otherwise a
        // urlencoded form is sent.
        boolean multipart = files != null && files.length > 0;
        for (Object v : params.values()) {
            multipart |= v instanceof File;
        }
        RequestBody body;
        if (multipart) {
            // Names of the explicitly passed files, used below to skip File parameters that share
            // one of those names.
            List<String> fileNames = names == null ? Collections.<String>emptyList() : Arrays.asList(names);
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, ?> e : params.entrySet()) {
                Object v = e.getValue();
                if (v instanceof File) {
                    // a file also handed to enqueueUploadFile under this name is sent from there
                    if (!fileNames.contains(e.getKey())) {
                        addFile(mb, e.getKey(), (File) v);
                    }
                } else if (v != null) {
                    mb.addFormDataPart(e.getKey(), String.valueOf(v));
                }
            }
            for (int i = 0; files != null && i < files.length; i++) {
                if (files[i] != null) {
                    // The index is clamped to the last name: with 3 files and names {"img"}, all
                    // three parts go out as img.
                    addFile(mb, names[Math.min(i, names.length - 1)], files[i]);
                }
            }
            body = mb.build();
        } else {
            // Without files, every non-null value is sent as text in an
            // application/x-www-form-urlencoded body.
            FormBody.Builder fb = new FormBody.Builder();
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getValue() != null) {
                    fb.add(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            body = fb.build();
        }
        return builder.url(httpUrl).post(body).build();
    }

    /**
     * Takes the part's content type from the file name's extension, falling back to
     * application/octet-stream, and sends the file under its own name. RequestBody.create reads
     * the file only when the body is written.
     */
    private static void addFile(MultipartBody.Builder mb, String name, File file) {
        String mime = URLConnection.guessContentTypeFromName(file.getName());
        MediaType type = MediaType.parse(mime == null ? "application/octet-stream" : mime);
        mb.addFormDataPart(name, file.getName(), RequestBody.create(type, file));
    }
}
