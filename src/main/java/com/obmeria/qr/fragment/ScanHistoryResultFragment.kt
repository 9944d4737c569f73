/*
 * Shows the scan history list, or an empty layout when the repository returns nothing. Each resume
 * calls ScanHistoryRepository.queryAll with the data lambda. That lambda refills the
 * activity-scoped HomeViewModel.scanHistory list, then either sets up the RecyclerView or only
 * notifies the adapter. isFirstLoad picks between those two paths; an empty result or
 * onDestroyView resets it. Selection-mode and history-change observers are registered in
 * onViewCreated, and onPause turns selection mode off.
 */
package com.obmeria.qr.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractRecordListBinding
import app.history.ui.HistoryAdapter
import app.ui.callbacks.ScanHistoryClickListener
import app.ui.callbacks.ScanHistoryHiltFragment
import app.ui.callbacks.ScanHistorySelectionListener
import app.ui.callbacks.ScanHistoryTabObserver
import com.obmeria.qr.R
import com.obmeria.qr.room.repository.ScanHistoryRepository
import com.obmeria.qr.viewmodel.HomeViewModel
import entity.HistoryEntry
import javax.inject.Inject

class ScanHistoryResultFragment : ScanHistoryHiltFragment() {
    /**
     * Valid only between onCreateView and onDestroyView; the data callback dereferences it with
     * !!, so it runs against a live view.
     */
    private var binding: AbstractRecordListBinding? = null
    /**
     * Scoped to the host activity, so scanHistory and the selection state outlive this fragment's
     * view.
     */
    val viewModel by activityViewModels<HomeViewModel>()

    /**
     * Not cleared in onDestroyView, so a recreated view reuses this adapter over
     * viewModel.scanHistory instead of building a new one.
     */
    @JvmField
    var historyAdapter: HistoryAdapter? = null
    /**
     * The first non-empty load of each view, or after an empty one, sets up the list; later
     * loads only refresh the existing adapter.
     */
    private var isFirstLoad = true

    /**
     * Field-injected; it must be set before onResume calls queryAll.
     */
    @Inject
    lateinit var scanHistoryRepository: ScanHistoryRepository

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_scan_or_create_history_result,
            container,
            false
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // A new view's RecyclerView has no layout manager or adapter, so the next non-empty load
        // must take the set-up branch rather than only notifying.
        isFirstLoad = true
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to this screen reloads the whole history.
        scanHistoryRepository.queryAll(data)
    }

    /**
     * The queryAll callback, also run by ScanHistoryDataObserver when the data changes.
     */
    val data: (List<HistoryEntry>) -> Unit
        get() = {
            // 清空历史
            viewModel.scanHistory.clear()
            // Null and empty results both show the empty layout, and scanHistory stays cleared.
            if (it.isNullOrEmpty()) {
                viewModel.updateState(loadFinished = true)
                // The next non-empty result then re-shows the RecyclerView and hides the empty
                // layout.
                isFirstLoad = true
                with(binding!!) {
                    recyclerView.visibility = View.GONE
                    emptyLayout.visibility = View.VISIBLE
                    emptyIcon.setImageResource(R.drawable.ic_scan_empty)
                    emptyContent.setText(R.string.history_empty_scan_content)
                    emptyLayout.setOnClickListener(ScanHistoryClickListener(this@ScanHistoryResultFragment))
                }
            } else {
                // The list was cleared first, so it holds exactly this result; loading 3 entries
                // after 5 leaves 3.
                viewModel.scanHistory.addAll(it)
                if (isFirstLoad) {
                    isFirstLoad = false
                    // Only the first set-up in the fragment's life builds the adapter.
                    if (historyAdapter == null) {
                        // Built over viewModel.scanHistory; later loads refill that list, then
                        // only notify.
                        historyAdapter = HistoryAdapter(requireContext(), viewModel.scanHistory)
                    }
                    with(binding!!) {
                        recyclerView.visibility = View.VISIBLE
                        emptyLayout.visibility = View.GONE
                        // Set on every set-up because each recreated view brings a fresh
                        // RecyclerView.
                        recyclerView.layoutManager =
                            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                        recyclerView.adapter = historyAdapter
                        historyAdapter?.checkListener =
                            ScanHistorySelectionListener(this@ScanHistoryResultFragment)
                    }
                } else {
                    // The adapter reads viewModel.scanHistory itself, so refilling that list and
                    // notifying is enough.
                    historyAdapter?.notifyDataSetChanged()
                }
            }
        }

    override fun onPause() {
        super.onPause()
        // Leaving the screen always drops selection mode and publishes false through
        // setScanSelectionMode.
        viewModel.selectionMode = false
        viewModel.setScanSelectionMode(viewModel.selectionMode)
        viewModel.scanSelectionMode.removeObservers(this)
        viewModel.historyChanged.removeObservers(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both observers are bound to viewLifecycleOwner, so they follow the view's lifecycle
        // rather than the fragment's.
        viewModel.scanSelectionMode.observe(viewLifecycleOwner, ScanHistoryTabObserver(this))
        viewModel.historyChanged.observe(viewLifecycleOwner, ScanHistoryDataObserver(this))
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
