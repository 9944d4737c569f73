/*
 * Shows the created-code history records in a RecyclerView, or an empty placeholder when there are
 * none. Rows are requested from the repository on each resume, and again whenever the
 * activity-scoped HomeViewModel's historyChanged emits true. Both requests pass a callback from
 * data, which refills the shared createHistory list. That callback then either sets up the
 * recycler or only notifies the adapter. The firstLoad flag chooses between the two, and it is
 * reset whenever the view is destroyed or a result comes back empty.
 */
package com.obmeria.qr.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.history.ui.HistoryAdapter
import app.binding.AbstractRecordListBinding
import com.obmeria.qr.R
import com.obmeria.qr.room.repository.CreateHistoryRepository
import com.obmeria.qr.viewmodel.HomeViewModel
import dagger.hilt.android.AndroidEntryPoint
import entity.CreateHistoryEntity
import javax.inject.Inject
import app.ui.callbacks.CreateHistoryHiltFragment
import app.ui.callbacks.CreateHistoryMoreClickListener
import app.ui.callbacks.CreateHistorySelectionListener
import scanner.ui.ResultObserver

@AndroidEntryPoint
class CreateHistoryResultFragment : CreateHistoryHiltFragment() {

    @Inject
    lateinit var createHistoryRepository: CreateHistoryRepository

    /**
     * Set in onCreateView and cleared in onDestroyView; the data callback dereferences it with !!,
     * so it assumes a live view.
     */
    var binding: AbstractRecordListBinding? = null

    private val viewModel by activityViewModels<HomeViewModel>()

    @JvmField
    var adapter: HistoryAdapter? = null

    private var firstLoad: Boolean = true

    private fun onDataChanged(changed: Boolean?) {
        // Skips the query when the fragment is not attached, because the callback calls
        // requireContext and uses the binding.
        if (!isAdded) return
        when (changed) {
            // Only true reloads; false and null are ignored.
            true -> createHistoryRepository.queryAll(data)
            else -> {}
        }
    }

    private fun onLoadingStateChange(loading: Boolean?) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AbstractRecordListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // A recreated view has a fresh RecyclerView with no adapter, so the next non-empty result
        // must run the setup branch again.
        firstLoad = true
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume so the list reflects records changed while the fragment was
        // paused.
        createHistoryRepository.queryAll(data)
    }

    override fun onPause() {
        super.onPause()
        // Pausing always leaves selection mode off, and the cleared value is pushed to the view
        // model's selection-mode state.
        viewModel.selectionMode = false
        viewModel.setCreateSelectionMode(viewModel.selectionMode)
        viewModel.createSelectionMode.removeObservers(this)
        viewModel.historyChanged.removeObservers(this)
        viewModel.loadingState.removeObservers(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.createSelectionMode.observe(viewLifecycleOwner, ResultObserver(this, 1))
        viewModel.historyChanged.observe(viewLifecycleOwner) { onDataChanged(it) }
        viewModel.loadingState.observe(viewLifecycleOwner) { onLoadingStateChange(it) }
    }

    /**
     * A new callback is built on each access. The shared createHistory list is cleared and
     * refilled in place rather than replaced, so the instance handed to the adapter on first load
     * stays the one in use.
     */
    private val data: ((List<CreateHistoryEntity>?) -> Unit)
        get() = { data ->
            viewModel.createHistory.clear()
            if (data.isNullOrEmpty()) {
                // With null or no rows, the list is hidden and the empty placeholder is shown
                // instead; the next rows set the list up again.
                viewModel.updateState(loadFinished = true)
                // After an empty result the recycler is hidden, so the next non-empty result must
                // show it and attach it again.
                firstLoad = true
                binding!!.apply {
                    recyclerView.visibility = View.GONE
                    emptyLayout.visibility = View.VISIBLE
                    emptyIcon.setImageResource(R.drawable.ic_create_empty)
                    emptyContent.setText(R.string.history_empty_create_content)
                    emptyLayout.setOnClickListener(CreateHistoryMoreClickListener(this@CreateHistoryResultFragment))
                }
            } else {
                viewModel.createHistory.addAll(data)
                // Recycler setup runs on the first non-empty result of each view, and after an
                // empty one. Later results just refill the list and notify.
                if (firstLoad) {
                    firstLoad = false
                    // The adapter outlives the view and is reused, and it keeps wrapping the same
                    // createHistory list instance.
                    if (adapter == null) {
                        adapter = HistoryAdapter(requireContext(), viewModel.createHistory)
                    }
                    binding!!.apply {
                        recyclerView.visibility = View.VISIBLE
                        emptyLayout.visibility = View.GONE
                        recyclerView.apply {
                            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                            // The qualified name is needed because inside recyclerView.apply a
                            // bare adapter resolves to the RecyclerView's own property.
                            adapter = this@CreateHistoryResultFragment.adapter
                        }
                        adapter?.checkListener = CreateHistorySelectionListener(this@CreateHistoryResultFragment)
                    }
                } else {
                    // The list was cleared and refilled in place, so a full data-set notification
                    // is needed for the rows to redraw.
                    adapter?.notifyDataSetChanged()
                }
            }
        }

    fun getHomeViewModel(): HomeViewModel {
        return viewModel
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
