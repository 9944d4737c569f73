/*
 * Hosts two history pages, scan and create, in a ViewPager2 with tab titles, along with
 * multi-select and delete buttons. onViewCreated wires up the pager adapter, the tabs, and a page
 * callback that records the selected tab in the shared HomeViewModel. It also starts a tabsLocked
 * observer and a banner ad when that ad is switched on. Delete removes the view model's
 * selectedItems through both repositories, and pausing turns selection mode and the tab lock off.
 */
package com.obmeria.qr.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.history.ui.PagedFragmentAdapter
import app.binding.HistoryBinding
import app.tabs.TabLayoutMediator
import com.obmeria.qr.R
import com.obmeria.qr.ad.AdUtil
import com.obmeria.qr.room.repository.CreateHistoryRepository
import com.obmeria.qr.room.repository.ScanHistoryRepository
import com.obmeria.qr.viewmodel.HomeViewModel
import ui2.AdConfig
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.ui.callbacks.HistoryHiltFragment
import app.ui.callbacks.HistoryMultiSelectClickListener
import app.ui.callbacks.HistoryTabLockObserver
import app.util.ToastCache

@AndroidEntryPoint
class HistoryFragment : HistoryHiltFragment() {

    @Inject
    lateinit var scanHistoryRepository: ScanHistoryRepository

    @Inject
    lateinit var createHistoryRepository: CreateHistoryRepository

    @JvmField
    var binding: HistoryBinding? = null

    private val viewModel by activityViewModels<HomeViewModel>()

    /**
     * Both page fragments are created with this fragment and handed to each new pager adapter.
     * Position 0 is scan and 1 is create.
     */
    var fragments = listOf<Fragment>(
        ScanHistoryResultFragment(),
        CreateHistoryResultFragment()
    )

    /**
     * Indexed by pager position in the tab mediator, so its order must match fragments.
     */
    val tabTitles = listOf(R.string.scan_history, R.string.create_history)

    private lateinit var pagerAdapter: PagedFragmentAdapter<Fragment>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return HistoryBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback must be unregistered while the binding is still set, because binding!!
        // throws once it is null.
        binding!!.historyViewPager.unregisterOnPageChangeCallback(pageChangeListener)
        binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding!!.apply {
            // Listeners are set on every resume, replacing any set earlier.
            historyMultipleSelection.setOnClickListener(HistoryMultiSelectClickListener(this@HistoryFragment))
            historyDelete.setOnClickListener { v -> onDeleteClick(v) }
        }
    }

    fun onDeleteClick(v: View) {
        // An empty selection only shows a tip and never calls deleteHistory.
        if (viewModel.selectedItems.isEmpty()) {
            ToastCache.show(requireContext(), resources.getText(R.string.tip_please_select_item_delete))
            return
        }
        // The success toast is passed as a callback to deleteHistory rather than shown straight
        // away.
        viewModel.deleteHistory(scanHistoryRepository, createHistoryRepository) {
            ToastCache.show(requireContext(), resources.getText(R.string.tip_delete_success))
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.apply {
            // Turns selection mode off, unlocks the tabs with the same false value, and marks
            // loading as finished.
            selectionMode = false
            setCreateSelectionMode(selectionMode)
            setTabsLocked(selectionMode)
            updateState(loadFinished = true)
            tabsLocked.removeObservers(this@HistoryFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Uses the child fragment manager and the view's lifecycle, so the pages are tied to this
        // view rather than to the fragment.
        pagerAdapter = PagedFragmentAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, fragments)
        binding!!.historyViewPager.adapter = pagerAdapter
        // Seeds selectedTab with the pager's current page before the callback is registered to
        // report later changes.
        viewModel.selectedTab = binding!!.historyViewPager.currentItem
        binding!!.historyViewPager.registerOnPageChangeCallback(pageChangeListener)
        TabLayoutMediator(binding!!.historyTab, binding!!.historyViewPager) { tab, position ->
            tab.setText(getString(tabTitles[position]))
        }.attach()
        viewModel.tabsLocked.observe(viewLifecycleOwner, HistoryTabLockObserver(this))
        // A missing "banner" entry yields null, which is not equal to true, so no ad is shown.
        if (AdConfig.adLayers["banner"]?.adSwitch == true) {
            AdUtil.showBannerAd(this, null, binding!!.adBannerLay)
        }
    }

    val pageChangeListener: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {
            viewModel.selectedTab = position
        }
        override fun onPageScrollStateChanged(state: Int) {}
    }

    fun getHomeViewModel(): HomeViewModel {
        return viewModel
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
