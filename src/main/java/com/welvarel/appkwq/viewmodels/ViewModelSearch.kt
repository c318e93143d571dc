package com.welvarel.appkwq.viewmodels

import androidx.lifecycle.ViewModel

/** The search screen's view model; the search itself reads the home data of ViewModelHome. */
class ViewModelSearch : ViewModel()
