package cn.daldavel.module_basis.network;

import android.content.Context;
import android.util.Log;

import cn.daldavel.core.app.AppContentWrapper;
import cn.daldavel.module_basis.network.bean.FieldErrorsBean;
import cn.daldavel.module_basis.network.ex.ApiException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's HTTP client: one Retrofit (OkHttp 3, Gson, RxJava 2) per base URL, token key and header JSON.
 *
 * <h3>What every request carries</h3>
 * <ul>
 * <li>Header {@code tokenKey} (the app passes {@code scm-token}) with the login token, when a user is logged in. The
 * token is the {@code token} field of the login answer that module_user's LoginUtil keeps in SharedPreferences
 * {@code RADAR_LOGIN_INFO}, key {@code loginResponse} (the LoginBean as JSON); it is read from there on each request,
 * so a new login takes effect at once.</li>
 * <li>Each field of the header JSON as a header of its own: {@code scm-source: SC_ANDROID}, {@code scm-version: 7.2.4},
 * and from BaseApiService {@code scm-app-device: <uuid>}.</li>
 * </ul>
 *
 * <h3>What the server answers</h3>
 * <ul>
 * <li>Success: HTTP 2xx, JSON. Methods typed {@code Observable<BaseResponse<T>>} read the envelope
 * {@code {"data": T}} ({@code BaseResponse.data}); {@code StringResponse}, {@code BooleanResponse},
 * {@code ResultLong}, {@code ResultInteger} are {@code {"result": ...}}. Methods typed {@code Observable<String>} get
 * the body text as it is (the login answers {@code {"data": {"id":..,"token":"..",...}}}). A success body carries no
 * top-level {@code "code"}.</li>
 * <li>Error: HTTP 4xx/5xx (400 bad input, 401 token errors, 403 permission/points/account, 404 not found, 409
 * conflict) with the JSON
 * {@code {"code": "002004", "message": "text shown to the user", "data": {...} or null,
 * "fieldErrors": [{"field": "phone", "message": "..."}] or absent}}.
 * It becomes {@link ApiException}: {@code getStatusCode()} = the HTTP status, {@code getCode()} = "code" (a
 * String of six digits, compared with {@code ApiErrorCodeMap}), {@code getMessage()} = "message", {@code getData()} =
 * "data" (e.g. {@code {"time": ".."}} for 743132, {@code {"orderListId": 12}}), {@code getFieldErrors()} =
 * "fieldErrors". An error with "code" "404000" and status 404 means "nothing found" (an empty page). A 2xx answer
 * whose JSON object carries a non-empty top-level "code" is the same error in envelope form and is handled alike.
 * A non-2xx answer without that JSON reaches the caller as retrofit2.HttpException.</li>
 * <li>Token errors: 002004 expired, 002005 unknown, 002006 does not verify, 002007 disabled (status 401); the app
 * then logs in again and replays the request.</li>
 * </ul>
 *
 * <h3>The one setting</h3>
 * System property {@code app.server} (e.g. {@code http://127.0.0.1:8123}): when set, every request's scheme, host
 * and port are rewritten to it, whatever base URL the caller names, and so are the web pages' addresses that
 * {@code cn.daldavel.core.network.ApiPathConfig} builds. It is read here only, in {@link #onServer}.
 */
public class HttpRepository {

    private static final String TAG = "HttpRepository";
    private static final Map<String, HttpRepository> instances = new HashMap<>();

    private final boolean debug;
    private final String baseUrl;
    private final String tokenKey;
    private final String headerJson;
    private Retrofit retrofit;
    private String token;
    private String tokenSource;

    private HttpRepository(boolean debug, String baseUrl, String tokenKey, String headerJson) {
        this.debug = debug;
        this.baseUrl = baseUrl;
        this.tokenKey = tokenKey;
        this.headerJson = headerJson;
    }

    /**
     * One repository per base URL, token key and header JSON; {@code debug} logs each request and answer status.
     */
    public static synchronized HttpRepository getInstance(boolean debug, String baseUrl, String tokenKey, String headerJson) {
        String key = baseUrl + "\n" + tokenKey + "\n" + headerJson;
        HttpRepository repository = instances.get(key);
        if (repository == null) {
            repository = new HttpRepository(debug, baseUrl, tokenKey, headerJson);
            instances.put(key, repository);
        }
        return repository;
    }

    public synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            client.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    return chain.proceed(chain.request().newBuilder().url(onServer(chain.request().url())).build());
                }
            });
            client.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder request = chain.request().newBuilder();
                    for (Map.Entry<String, String> header : parseHeaders().entrySet()) {
                        request.header(header.getKey(), header.getValue());
                    }
                    String token = getToken();
                    if (!token.isEmpty()) {
                        request.header(tokenKey, token);
                    }
                    Response response = chain.proceed(request.build());
                    if (debug) {
                        Log.d(TAG, response.code() + " " + response.request().method() + " " + response.request().url());
                    }
                    ApiException error = toApiException(response);
                    if (error != null) {
                        response.close();
                        throw error;
                    }
                    return response;
                }
            });
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client.build())
                    .addConverterFactory(new Converter.Factory() {
                        @Override
                        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                            if (type != String.class) {
                                return null;
                            }
                            return new Converter<ResponseBody, String>() {
                                @Override
                                public String convert(ResponseBody value) throws IOException {
                                    return value.string();
                                }
                            };
                        }
                    })
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * The url with the scheme, host and port of {@code app.server}, or the url as it is when that is not set.
     */
    public static HttpUrl onServer(HttpUrl url) {
        HttpUrl server = System.getProperty("app.server") == null ? null : HttpUrl.parse(System.getProperty("app.server"));
        return server == null ? url : url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }

    /**
     * The token of the saved login answer, "" when nobody is logged in.
     */
    public synchronized String getToken() {
        String saved = AppContentWrapper.getInstance().getSharedPreferences("RADAR_LOGIN_INFO", Context.MODE_PRIVATE)
                .getString("loginResponse", "");
        if (token == null || !saved.equals(tokenSource)) {
            tokenSource = saved;
            token = saved.trim().isEmpty() ? "" : json(saved).optString("token");
        }
        return token;
    }

    /**
     * Forgets the token and the clients of every repository; the next request builds them anew.
     */
    public void reset() {
        synchronized (HttpRepository.class) {
            for (HttpRepository repository : instances.values()) {
                synchronized (repository) {
                    repository.retrofit = null;
                    repository.token = null;
                    repository.tokenSource = null;
                }
            }
        }
    }

    private Map<String, String> parseHeaders() {
        Map<String, String> headers = new HashMap<>();
        JSONObject json = json(headerJson);
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            headers.put(key, json.optString(key));
        }
        return headers;
    }

    private static ApiException toApiException(Response response) throws IOException {
        String body = response.peekBody(1024 * 1024).string().trim();
        if (!body.startsWith("{")) {
            return null;
        }
        JSONObject json = json(body);
        String code = json.optString("code");
        if (json.isNull("code") || code.isEmpty()) {
            return null;
        }
        List<FieldErrorsBean> fieldErrors = new ArrayList<>();
        JSONArray array = json.optJSONArray("fieldErrors");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                fieldErrors.add(new FieldErrorsBean(item.optString("field"), item.optString("message")));
            }
        }
        return new ApiException(response.code(), code, json.isNull("message") ? "" : json.optString("message"),
                json.optJSONObject("data"), fieldErrors);
    }

    /**
     * The JSON object of the text, an empty one when the text is no JSON object.
     */
    private static JSONObject json(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            Log.w(TAG, "not a JSON object: " + text);
            return new JSONObject();
        }
    }
}
