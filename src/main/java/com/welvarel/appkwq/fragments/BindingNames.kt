package com.welvarel.appkwq.fragments

import com.welvarel.appkwq.databinding.FragmentChannelsBinding
import com.welvarel.appkwq.databinding.FragmentWebBinding

// The names WebFragment and the search screen give the views of their bindings.

val FragmentWebBinding.c get() = webView

/** The "no results" box of fragment_channels (search_error). */
val FragmentChannelsBinding.searchError get() = linearLayout
