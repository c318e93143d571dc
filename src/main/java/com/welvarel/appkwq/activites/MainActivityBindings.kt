package com.welvarel.appkwq.activites

import com.welvarel.appkwq.databinding.ActivityMainBinding

// The names MainActivity gives the views of activity_main, for ActivityMainBinding's fields.

val ActivityMainBinding.navHostFragment get() = fragmentContainer
val ActivityMainBinding.myToolbar get() = toolbar
val ActivityMainBinding.navView get() = navigationView
val ActivityMainBinding.bottomNav get() = bottomNavigation

/** The banner-ad host above the bottom navigation. */
val ActivityMainBinding.contentContainer get() = container
