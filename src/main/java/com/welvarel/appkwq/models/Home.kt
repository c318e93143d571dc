/*
 * Holds slide, category and channel lists in one value; only apps is nullable.
 */
package com.welvarel.appkwq.models

data class Home(
    val slides: List<Slide>,
    val cats: List<Cat>,
    val liveEvents: List<Channel>,
    val trending: List<Channel>,
    val sports: List<Channel>,
    val apps: List<MyApp>?
)
