package com.welvarel.appkwq.models

/**
 * The fixed list of apps that must not run beside this one (traffic-capture tools): pkg holds
 * their package names and names their display names, index for index.
 */
object Json {
    val pkg = listOf(
        "com.guoshi.httpcanary",
        "app.greyshirts.sslcapture",
        "com.emanuelef.remote_capture",
    )
    val names = listOf(
        "HttpCanary",
        "Packet Capture",
        "PCAPdroid",
    )
}
