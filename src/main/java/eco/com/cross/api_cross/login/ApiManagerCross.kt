/*
 * Lazily builds and caches the HTTP client, the retrofit instance and the ApiInterfaceCross
 * created from it, all pointed at BASE_URL. getApiInterface calls getRetrofit only when nothing is
 * cached, and later calls reuse the same objects. After clear() drops them, the next call rebuilds
 * everything.
 */
package eco.com.cross.api_cross.login

import d.g.e.e
import d.g.e.f_2
import eco.com.util.HawkHelper
import k.b0
import k.d0
import k.f0
import k.y
import n.t
import n.y.a.a_2
import java.util.concurrent.TimeUnit

object ApiManagerCross {
    private var okHttpClient: b0? = null
    private var retrofit: t? = null

    const val BASE_URL = "https://crossapi.service.example/"
    const val KEY_TOKEN = "KEY_TOKEN"

    const val EMAIL = "app_account@mail.example"
    const val PASSWORD = "YOUR_PASSWORD"

    private fun getRetrofit() : t  {
        if (retrofit != null) return retrofit!!
        okHttpClient = b0.a_2()
            // Adds the stored bearer token to every request
            .a(object : y {
                override fun intercept(chain: y.a_2): f0 {
                    val ongoing: d0 = chain.d()
                    val requestBuilder: d0.a_2 = ongoing.h()

                    // The token is read from HawkHelper on every request, so a token stored after
                    // the client was built still takes effect without a rebuild.
                    requestBuilder.a("Authorization", "Bearer " + HawkHelper.getKeyToken())
                    return chain.a(requestBuilder.b())
                }
            })
            .d(10, TimeUnit.SECONDS)
            .c(10, TimeUnit.SECONDS)
            .I(10, TimeUnit.SECONDS)
            .K(10, TimeUnit.SECONDS)
            .J(true)
            .b()

        val gson: e = f_2().e().b()

        retrofit = t.b_2()
            .b(BASE_URL)
            .a(a_2.f(gson))
            .f(okHttpClient!!)
            .d()

        return retrofit!!
    }

    fun clear() {
        okHttpClient?.o()?.a()
        // authApi must be reset along with retrofit, or getApiInterface would keep returning the
        // interface bound to the discarded client.
        authApi = null
        retrofit = null
    }

    private var authApi: ApiInterfaceCross? = null
    fun getApiInterface(): ApiInterfaceCross {
        if (authApi != null) {
            return authApi!!
        }

        authApi = getRetrofit().b(ApiInterfaceCross::class.java)
        return authApi!!
    }

}
