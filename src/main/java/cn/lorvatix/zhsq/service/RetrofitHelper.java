/*
 * Builds one shared Retrofit, on the first getInstance call, whose OkHttp client stamps fixed
 * userType, clientType and apiVersion headers and the stored access token on each request. After
 * each response it logs the user out on a 401 and stores any non-blank token header, so the token
 * rolls forward across calls. createService turns an annotated interface into a proxy on that
 * client, reading JSON with Gson and returning RxJava Observables.
 */
package cn.lorvatix.zhsq.service;

import android.text.TextUtils;

import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.service.entity.LoggerInterceptor;
import cn.lorvatix.zhsq.utils.AesUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renrimex.utils.HashUtils;
import com.renrimex.utils.StringUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    private Retrofit retrofit;
    private static final String SOURCE = "1002";
    private OkHttpClient client;
    private static final String ENC_KEY = "YOUR_ENC_KEY";

    /**
     * The JVM initialises INSTANCE once, on first access to this holder, so construction is lazy
     * and needs no explicit lock.
     */
    private static class SingletonHolder {
        private static final RetrofitHelper INSTANCE = new RetrofitHelper();
    }

    public static RetrofitHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Each call builds a new proxy, but all proxies share one client and its interceptors; clazz
     * must be an interface, or Retrofit throws IllegalArgumentException.
     */
    public <T> T createService(Class<T> clazz) {
        return retrofit.create(clazz);
    }


    // 构建网络
    private RetrofitHelper() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)//连接超时时间
                .readTimeout(30, TimeUnit.SECONDS)//读操作 超时时间
                .addInterceptor(new Interceptor() {

                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request builder = chain.request().newBuilder()
                                .header("userType", "3")
                                .header("clientType", "2")
                                .header("apiVersion", "3")
                                .header("token", (!StringUtils.isBlank(LoginManager.getInstance().getAccess_token()) ? "" + LoginManager.getInstance().getAccess_token() : ""))
                                .build();

                        Response response = chain.proceed(builder);
                        // The session is cleared but the 401 response is still returned, so the
                        // caller's Observable still gets an HTTP error.
                        if (response.code() == 401) {
                            LoginManager.getInstance().logoutRemove("请重新登陆！");
                        }
                        // Checked after the 401 branch, so a token header on a 401 response is
                        // stored even after logoutRemove has run.
                        String newToken = response.header("token");
                        if (!StringUtils.isBlank(newToken)) {
                            LoginManager.getInstance().setAccess_token(newToken);
                        }
                        return response;
                    }
                })
                .addInterceptor(new LoggerInterceptor("NETWORKURL", true))
                .build();

        // Dates in JSON are read and written in this pattern, which carries no time zone, so the
        // device's default zone applies.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();

        // Retrofit rejects a base URL that does not end in '/'. The relative paths in
        // RetrofitService are resolved under it. The system property zhsq.api.url overrides it.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("zhsq.api.url", "https://api.community.example/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * A non-static inner class, so it needs a RetrofitHelper instance to construct; its converter
     * only applies if it is registered before the Gson factory, which accepts every type.
     */
    public class NullOnEmptyConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

            final Converter<ResponseBody, Object> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws IOException {
                    // contentLength() is -1 when the length is unknown, such as for chunked
                    // bodies, so those reach the delegate even when empty.
                    if (body.contentLength() == 0) return null;
                    return delegate.convert(body);
                }
            };
        }
    }
    /**
     * Successful responses get their body replaced by the text decrypted with the key passed in,
     * which shadows the ENC_KEY field; other responses are returned as they are.
     */
    private static Response decrypt(Response response, String ENC_KEY) throws IOException {

        if (response.isSuccessful()) {/*访问成功.*/

            ResponseBody orgResponseBody = response.body();
            BufferedSource source = orgResponseBody.source();
            // Reading everything into the buffer and decoding a clone leaves the original bytes
            // unread.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            Charset charset = Charset.defaultCharset();
            MediaType contentType = orgResponseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            String body = buffer.clone().readString(charset);/*响应体的字符串.*/
            String newBody = null;
            try {
                newBody = AesUtils.Decrypt(body, ENC_KEY);//将加密后的响应数据解密.
            } catch (Exception e) {
                e.printStackTrace();
            }


            ResponseBody newResponseBody = ResponseBody.create(contentType, newBody);
            response = response.newBuilder().body(newResponseBody).build();
        }
        return response;
    }

    /**
     * Builds a signature from ENC_KEY followed by each non-empty parameter as name then value,
     * with names in sorted order, then hashes and upper-cases it. For ?b=2&a=1&c= the hashed text
     * is ENC_KEY + "a1b2".
     */
    private static String createSig(HttpUrl url) {
        String sign_sour = null;
        /** 读取URL的查询参数. */
        HashMap<String, String> paramsMap = new HashMap<>();
        for (String name : url.queryParameterNames()) {
            // queryParameter returns the first value of a repeated name, so later duplicates are
            // not signed.
            paramsMap.put(name, url.queryParameter(name));
        }
        /** 获取所有参数Key. */
        Set<String> keySet = paramsMap.keySet();
        /** 对所有参数Key进行字典排序. */
        TreeSet<String> sortedSet = new TreeSet<>(keySet);
        /** 将排好序的参数key-value追加在一起. */
        StringBuilder sb = new StringBuilder(100);
        sb.append(ENC_KEY);/*拼上密钥*/
        for (String key : sortedSet) {
            String value = paramsMap.get(key);
            /** 跳过空值. */
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            sb.append(String.format("%s%s", key, value));/*key-value以key开始,value结尾.*/
        }
        sign_sour = sb.toString();

        /**
         * 拼接后字符串的摘要值（大写）.
         */
        return HashUtils.hash(sign_sour).toUpperCase();

    }

}
