/*
 * Shows a grid of categories from the shared view model's home result. The adapter is built in
 * onCreate, before onViewCreated reads it, so it survives view recreation. Each view adds spacing,
 * attaches that adapter and observes homeResult for as long as the view lives.
 */
package com.welvarel.appkwq.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.welvarel.appkwq.R
import com.welvarel.appkwq.databinding.FragmentCatsBinding
import com.welvarel.appkwq.viewmodels.ViewModelHome
import dagger.hilt.android.AndroidEntryPoint
import app.channels.CategoryAdapter
import app.ads.GridSpacingDecoration
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.MovCatStateHandler
import app.ui.MovCatFragmentBase

@AndroidEntryPoint
class MovCatFragment : MovCatFragmentBase() {

  /**
   * lateinit: assigned in onCreate, which runs before onViewCreated reads it.
   */
  lateinit var catsAdapter: CategoryAdapter
  val binding by viewBinding(FragmentCatsBinding::class.java)
  val viewModel: ViewModelHome by activityViewModels()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(binding.recycler) {
      // A new view inflates a new recycler, so this decoration is added once per recycler.
      addItemDecoration(GridSpacingDecoration(requireContext(), R.dimen.space_6dp))
      adapter = catsAdapter
    }
    viewModel.homeResult.observe(viewLifecycleOwner, Observer(MovCatStateHandler(this, 1)::invoke))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    catsAdapter = CategoryAdapter(MovCatStateHandler(this, 0), false)
  }
}
