/*
 * Builds Retrofit service proxies that parse responses with Gson, using a client supplied by the
 * caller. A static OkHttp builder and a body-level logging interceptor are shared by every call.
 */
package eco.com.cross.service;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseClient {
    private static HttpLoggingInterceptor sLogging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
    private static OkHttpClient.Builder sHttpClient = new OkHttpClient.Builder();

    public static <S> S createService(Class<S> serviceClass, String baseUrl, OkHttpClient httpClient) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).client(httpClient).addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        // Only the first call finds the interceptor missing. That call adds it to the shared
        // builder and rebuilds Retrofit with the shared client in place of httpClient, while later
        // calls keep httpClient as passed.
        if (!sHttpClient.interceptors().contains(sLogging)) {
            sHttpClient.addInterceptor(sLogging);
            builder.client(sHttpClient.build());
            retrofit = builder.build();
        }
        return retrofit.create(serviceClass);
    }
}
