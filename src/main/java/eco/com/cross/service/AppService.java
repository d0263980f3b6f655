/*
 * Declares two Retrofit GET calls to the same /api/getdata endpoint, both sending the app-package
 * and locale headers. One is parsed into Apps and the other returns the raw body.
 */
package eco.com.cross.service;

import eco.com.cross.response.Apps;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface AppService {
    @GET("/api/getdata")
    Call<Apps> getDataCross(@Header("app-package") String appPackage, @Header("locale") String locale);

    @GET("/api/getdata")
    Call<ResponseBody> getCross(@Header("app-package") String appPackage, @Header("locale") String locale);
}
