/*
 * Retrofit description of three endpoints: a paged ads lookup by id and language, an analytics
 * post and a login post. Each method returns an unexecuted Call that the caller must enqueue or
 * execute.
 */
package eco.com.cross.api_cross.login;

import d.f.a.a.a.LoginRequest;
import d.f.a.b.a.a.AdsCrossResponse;
import d.f.a.b.a.c.TrackingRequest;
import d.f.a.b.a.c.TrackingResponse;

import eco.com.cross.api.login.Auth;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterfaceCross {

    /**
     * Paging values are sent as strings, and Retrofit leaves out any query parameter passed as
     * null.
     */
    @GET("api/v1/id_ads")
    Call<AdsCrossResponse> getAdsCross(
            @Query("id_ad") String id_ad,
            @Query("language_code") String language_code,
            @Query("page") String page,
            @Query("per_page") String per_page
    );

    @POST("api/v1/analytics")
    Call<TrackingResponse> postTracking(@Body TrackingRequest request);
    @POST("api/v1/auth/login")
    Call<Auth> login(@Body LoginRequest loginRequest);
}
