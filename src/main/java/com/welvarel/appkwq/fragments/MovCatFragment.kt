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
import delegates.viewBinding
import app.ui.MovCatStateHandler

@AndroidEntryPoint
class MovCatFragment : Fragment(R.layout.fragment_cats) {

  /**
   * Set in onCreate, which runs before onViewCreated, so the adapter already exists when it is
   * attached.
   */
  private lateinit var catsAdapter: CategoryAdapter
  private val binding by viewBinding(FragmentCatsBinding::class.java)
  private val viewModel: ViewModelHome by activityViewModels()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(binding.b) {
      // Each view brings a new RecyclerView, so this decoration is added once per view.
      addItemDecoration(GridSpacingDecoration(requireContext(), R.dimen.space_6dp))
      adapter = catsAdapter
    }
    // Uses viewLifecycleOwner so updates stop once the view is destroyed.
    viewModel.g.observe(viewLifecycleOwner, Observer(MovCatStateHandler(this, 1)))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    catsAdapter = CategoryAdapter(MovCatStateHandler(this, 0), false)
  }
}
