/*
 * Sends JSON POST requests and query-string GET requests to a host read from a system property,
 * using one shared OkHttp client whose interceptor adds signature headers to every request. Each
 * call first checks connectivity, adds a platform entry taken from the client id, and attaches a
 * bearer Authorization header when a token is stored. Responses are parsed as JSON and routed by
 * their code field. With 200, the raw body text goes to onSuccess. With 401, failure is reported,
 * stored user info is cleared and a token-error event is posted. Any other code reports failure
 * with the server's msg. Callbacks run on OkHttp's worker thread, not on the caller's thread.
 */
package com.velreza.card.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velreza.card.constants.Constant;
import com.velreza.card.eventbus.EventCenter;
import com.velreza.card.eventbus.EventConstants;
import com.velreza.card.utils.ApiSignUtils;
import com.velreza.card.utils.DataUtils;
import com.velreza.card.utils.LogUtil;
import com.velreza.card.utils.NetCheckUtil;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OkHttpEngine {

    /**
     * Media type for POST bodies: JSON text encoded as UTF-8.
     */
    private static final String JSON = "application/json; charset=utf-8";
    /**
     * The server's address comes from the system property api.host, so a run can point it at
     * another server.
     */
    private static final String HOST_PROPERTY = "api.host";
    /**
     * Built once in the constructor; postAsync and getAsync both send through it, so every request
     * passes through the signing interceptor.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * The single engine; the context passed to the first getInstance call is kept, and contexts
     * passed later are ignored.
     */
    private static OkHttpEngine mInstance;
    private Context mContext;
    private Gson mGson;

    /**
     * Creates the engine lazily with double-checked locking: the inner null check stops two
     * threads that both passed the outer check from each building an engine.
     */
    public static OkHttpEngine getInstance(Context context) {
        if (mInstance == null) {
            synchronized (OkHttpEngine.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpEngine(context);
                }
            }
        }
        return mInstance;
    }

    private OkHttpEngine(Context context) {
        this.mContext = context;
        // Connect and read timeouts are both Constant.TIME_OUT, read as milliseconds.
        mOkHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(Constant.TIME_OUT, TimeUnit.MILLISECONDS)
                .readTimeout(Constant.TIME_OUT, TimeUnit.MILLISECONDS)
                .addInterceptor(new SignInterceptor())  // 添加签名拦截器
                .build();
        mGson = new Gson();
    }

    private OkHttpClient setCertificate() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    long startTime = System.currentTimeMillis();
                    Response response = chain.proceed(chain.request());
                    long medTime = System.currentTimeMillis() - startTime;
                    LogUtil.d("devlog",
                            chain.request().method() + " " + chain.request().url().toString() + " took " + medTime + " ms");
                    return response;
                })
                .connectTimeout(Constant.TIME_OUT, TimeUnit.MILLISECONDS)
                .readTimeout(Constant.TIME_OUT, TimeUnit.MILLISECONDS);
        try {
            final CertificateFactory cf = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            keyStore.setCertificateEntry(Integer.toString(0), cf.generateCertificate(mContext.getAssets().open("fenghuang.crt")));
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            builder.sslSocketFactory(sslSocketFactory);
            // 设置主机名验证器
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.build();
    }

    /**
     * url is a path such as Api.LOGIN; the result arrives as the whole response text, which the
     * caller parses.
     */
    public void postAsync(Map<String, Object> map, String url, final ApiCallBack<String> callBack) {

        // When offline, the callback fires synchronously on the caller's thread with NO_NETWORK
        // and no request is made.
        if (!NetCheckUtil.isNetConnected(mContext)) {
            callBack.onFailure(Constant.NO_NETWORK, Constant.NO_NETWORK_MSG);
            return;
        }

        // Writes into the caller's map, so the map must be mutable and it keeps this entry after
        // the call.
        map.put("platform", DataUtils.getClientId(mContext));

        JSONObject json = new JSONObject();
        if (map != null) {
            try {
                Set<String> keys = map.keySet();
                for (String key : keys) {
                    Object value = map.get(key);
                    // A List value becomes a JSON array element by element, so {"ids": [1, 2]} is
                    // sent as "ids":[1,2]; other values are put as they are.
                    if (value instanceof List) {
                        List<Object> objects = (List<Object>) value;
                        JSONArray jsonArray = new JSONArray();
                        for (Object object : objects) {
                            jsonArray.put(object);
                        }
                        json.put(key, jsonArray);
                    } else {
                        json.put(key, map.get(key));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        RequestBody body = RequestBody.create(MediaType.parse(JSON), json.toString());

        Headers.Builder headerBuilder = new Headers.Builder();
        // Without a stored token, the request goes out with no Authorization header.
        if (!TextUtils.isEmpty(DataUtils.getToken(mContext))) {
            headerBuilder.add("Authorization", "Bearer " + DataUtils.getToken(mContext));
        }
        Headers headers = headerBuilder.build();

        url = getHost() + url;
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .headers(headers)
                .build();

        // A final copy of the full URL so the response callback can log it.
        final String u = url;
        // 只记录头名称，避免令牌写入日志
        LogUtil.d("url = " + u + " ====header = " + headers.names());
        // Logs the whole request body.
        LogUtil.d("url = " + u + " ====json = " + json.toString());

        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Any transport error, including a timeout, is reported as FAILED with the timeout
                // message.
                callBack.onFailure(Constant.FAILED, Constant.TIME_OUT_EVENT_MSG);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body can be read only once, so it is kept as a string for both logging
                    // and parsing.
                    String result = response.body().string();
                    LogUtil.d("url = " + u + "  = " + result);
                    JSONObject jsonObject = new JSONObject(result);
                    // Starts empty so that a body without a code field falls to the generic
                    // failure branch; getString turns a numeric 200 into "200", so numeric and
                    // string codes both match.
                    String code = "";
                    try {
                        code = jsonObject.getString("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (code != null && !code.isEmpty()) {
                        if (code.equals("200")) {
                            callBack.onSuccess(result);
                        } else if (code.equals("401")) {
                            // The callback runs before user info is cleared and the token-error
                            // event is posted.
                            callBack.onFailure(code, jsonObject.getString("msg"));
                            DataUtils.clearUserInfo(mContext);
                            EventBus.getDefault().post(new EventCenter<>(EventConstants.EVENTCODE_TOKEN_ERRO));
                        } else {
                            callBack.onFailure(code, jsonObject.getString("msg"));
                        }
                    } else {
                        callBack.onFailure(Constant.FAILED, Constant.TIME_OUT_EVENT_MSG);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onFailure(Constant.FAILED, Constant.TIME_OUT_EVENT_MSG);
                }
            }
        });
    }

    /**
     * Works like postAsync, except that the parameters travel as a query string rather than a JSON
     * body.
     */
    public void getAsync(Map<String, Object> map, String url, final ApiCallBack<String> callBack) {
        if (!NetCheckUtil.isNetConnected(mContext)) {
            callBack.onFailure(Constant.NO_NETWORK, Constant.NO_NETWORK_MSG);
            return;
        }

        url = getHost() + url;
        // Captured before the query is appended, so the response log shows the URL without its
        // parameters.
        final String u = url;

        // As in postAsync, the caller's map gains the platform entry and must be mutable.
        map.put("platform", DataUtils.getClientId(mContext));
        // The platform entry is added first, so the map is never empty here.
        url = buildGetUrl(url, map);

        Headers.Builder headerBuilder = new Headers.Builder();
        if (!TextUtils.isEmpty(DataUtils.getToken(mContext))) {
            headerBuilder.add("Authorization", "Bearer " + DataUtils.getToken(mContext));
        }
        Headers headers = headerBuilder.build();

        Request request = new Request.Builder()
                .url(url)
                .get()
                .headers(headers)
                .build();
        // Unlike the response log, this line shows the full URL including the query.
        LogUtil.d("url = " + url + " ====header = " + headers.names());
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFailure(Constant.FAILED, Constant.TIME_OUT_EVENT_MSG);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String result = response.body().string();
                    LogUtil.d("url = " + u + "  = " + result);
                    JSONObject jsonObject = new JSONObject(result);
                    String code = "";
                    try {
                        code = jsonObject.getString("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (code != null && !code.isEmpty()) {
                        if (code.equals("200")) {
                            callBack.onSuccess(result);
                        } else if (code.equals("401")) {
                            callBack.onFailure(code, jsonObject.getString("msg"));
                            DataUtils.clearUserInfo(mContext);
                            EventBus.getDefault().post(new EventCenter<>(EventConstants.EVENTCODE_TOKEN_ERRO));
                        } else {
                            callBack.onFailure(code, jsonObject.getString("msg"));
                        }
                    } else {
                        callBack.onFailure(Constant.FAILED, Constant.TIME_OUT_EVENT_MSG);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onFailure(Constant.FAILED, Constant.TIME_OUT_EVENT_MSG);
                }
            }
        });
    }

    /**
     * Read on every request, so changing the property affects the next call; with no property set,
     * the default host is used.
     */
    private static String getHost() {
        return System.getProperty(HOST_PROPERTY, "https://api.example");
    }

    /**
     * Appends each entry as key=value followed by &, using the value's toString text in the map's
     * iteration order, then drops the final &. Example: base "/x" with {a=1, platform=p} gives
     * "/x?a=1&platform=p".
     */
    private static String buildGetUrl(String baseUrl, Map<String, Object> params) {
        StringBuilder urlBuilder = new StringBuilder(baseUrl);
        urlBuilder.append("?");
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            urlBuilder.append(entry.getKey())
                    .append("=")
                    .append(entry.getValue())
                    .append("&");
        }
        // Only an empty map would leave the URL ending in "?"; callers always add platform first,
        // so the last character is &.
        if (urlBuilder.charAt(urlBuilder.length() - 1) == '&') {
            urlBuilder.deleteCharAt(urlBuilder.length() - 1);
        }
        return urlBuilder.toString();
    }

    // 签名拦截器
    private static class SignInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // A new signature is generated each time the interceptor runs, so every request
            // carries its own timestamp. header() replaces any existing header of the same name
            // rather than adding a second one.
            ApiSignUtils.SignInfo signInfo = ApiSignUtils.generateSignature();

            Request request = chain.request().newBuilder()
                    .header("X-S-Str1", signInfo.str1)
                    .header("X-S-Str2", signInfo.str2)
                    .header("X-S-Str3", signInfo.str3)
                    .header("X-S", signInfo.sign)
                    .header("Timestamp", signInfo.timestamp)
                    .build();
            // Only header names are logged, so signature values stay out of the log.
            LogUtil.d("SignInterceptor", "Request Headers: " + request.headers().names());
            return chain.proceed(request);
        }
    }
}
