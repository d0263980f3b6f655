package eco.com.cross.api.login

import d.f.a.a.a.a_2
import d.g.e.v.c_2

/**
 * Field names match the JSON keys through the annotations.
 */
data class Auth(
    @c_2("message") val message: String,
    @c_2("data") val data: a_2
)
