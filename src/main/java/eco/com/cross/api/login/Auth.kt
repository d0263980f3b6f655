/*
 * Gson maps the JSON fields "message" and "data" onto this response model.
 */
package eco.com.cross.api.login

import com.google.gson.annotations.SerializedName
import d.f.a.a.a.a_2

data class Auth(
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: a_2
)
