// Stand-in for the app's native HiddenAPI (a JNI library whose secret is not part of this source).
// It holds no secret: getAdminHash() returns a random UUID made once per process, which cannot
// equal any hash the backend sends (the admin-hash check therefore always fails here). A random
// value is used rather than "" so that an empty or missing backend field cannot match either.
package com.welvarel.appkwq

import java.util.UUID

object HiddenAPI {
    private val value: String = "no-admin-hash-" + UUID.randomUUID()

    @JvmStatic
    fun getAdminHash(): String = value
}
