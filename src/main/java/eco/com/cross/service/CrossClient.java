/*
 * Lazily creates one AppService for the cross.host system property, or its default host, and
 * returns that same instance on every later call.
 */
package eco.com.cross.service;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class CrossClient extends BaseClient {
    private static AppService appService = null;

    public static AppService getInstance() {
        if (appService == null) {
            // This client logs full bodies, but BaseClient replaces it with its shared client if
            // this is the first createService call.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .build();
            appService = createService(AppService.class, System.getProperty("cross.host", "http://cross-apps.example"), okHttpClient);
        }
        return appService;
    }
}
