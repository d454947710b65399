/*
 * An OkHttp interceptor that logs each request's method, URL and headers, plus its body when that
 * body is text. It then passes the same request down the chain. If showResponse was set at
 * construction, it also logs the reply's status code, URL and text body before returning the reply
 * unchanged.
 */
package cn.lorvatix.zhsq.service.entity;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * Logs each request (method, URL, headers, text body) and, when showResponse, its reply (code and
 * text body) under tag; the bodies pass on untouched.
 */
public class LoggerInterceptor implements Interceptor {
    private final String tag;
    private final boolean showResponse;

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(tag, request.method() + " " + request.url());
        Log.d(tag, "headers: " + request.headers());
        RequestBody body = request.body();
        // Only text-like bodies are buffered. A multipart upload has subtype form-data, so it is
        // skipped and its bytes are never copied.
        if (body != null && isText(body.contentType())) {
            Buffer buffer = new Buffer();
            // The body is written into a separate buffer, and the same request is then sent by
            // proceed.
            body.writeTo(buffer);
            Log.d(tag, "body: " + buffer.readUtf8());
        }
        Response response = chain.proceed(request);
        if (showResponse) {
            Log.d(tag, "response " + response.code() + " " + response.request().url());
            ResponseBody responseBody = response.body();
            if (responseBody != null && isText(responseBody.contentType())) {
                // peekBody copies at most 1024 * 1024 bytes without consuming the body, so the
                // caller can still read all of it. Only longer bodies are cut off in the log.
                Log.d(tag, "response body: " + response.peekBody(1024 * 1024).string());
            }
        }
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype();
        // For example, application/json; charset=utf-8 has subtype json and returns true, while
        // image/jpeg returns false. A null type also returns false.
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html") || subtype.contains("x-www-form-urlencoded");
    }
}
