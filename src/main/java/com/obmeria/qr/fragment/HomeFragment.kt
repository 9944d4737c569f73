/*
 * Builds the home screen: a three-column grid of feature tiles, a scan button, a VPN toggle and an
 * optional banner ad. The binding exists only from onCreateView until onDestroyView, so every step
 * that touches it must run inside that span. Each onResume rebuilds the tile list and adapter and
 * re-attaches the click handlers. onViewCreated records camera permission and observes vpnState on
 * the activity-scoped HomeViewModel. showInterstitialAd sets adFinished, and waitForAdThenLoad
 * polls that flag before opening a report.
 */
package com.obmeria.qr.fragment

import app.history.ui.FeatureAdapter
import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.obmeria.qr.R
import com.obmeria.qr.ad.AdUtil
import com.obmeria.qr.base.QRApplication
import com.obmeria.qr.enums.TypeEnum
import com.obmeria.qr.utils.VpsUtil
import com.obmeria.qr.viewmodel.HomeViewModel
import ui2.AdConfig
import app.binding.HomeBindingBase
import kotlinx.coroutines.delay
import app.ui.callbacks.HomeWeblinkClickCallback
import model.Feature
import permission.PermissionUtil
import scanner.ui.SuffixOrHomeClickListener
import toast.ToastRunnable

class HomeFragment : Fragment() {

    @JvmField
    var binding: HomeBindingBase? = null
    /**
     * Replaced by a new adapter on every onResume, so any reference kept from an earlier resume no
     * longer matches the grid.
     */
    var adapter: FeatureAdapter? = null
    /**
     * Reset to false in onCreateView; within this class, only showPendingState sets it to true.
     */
    var isLoading = false
    /**
     * Read by waitForAdThenLoad, and false only while an interstitial started by
     * showInterstitialAd has not yet called back.
     */
    var adFinished = false

    /**
     * Set when the user taps the VPN button, so the state changes that follow count as the user's.
     */
    @JvmField
    var userTriggered = false

    /**
     * Scoped to the activity, so fragments of the same activity that use activityViewModels, such
     * as MineFragment, get this same instance.
     */
    private val homeViewModel by activityViewModels<HomeViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        isLoading = false
        binding = HomeBindingBase.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        with(getViewModel()) {
            // Six tiles, where the last one (more) has no type id; with the three-column layout
            // set below they fill two rows of three.
            val modules = ArrayList<Feature>()
            modules.add(Feature(R.string.weblink, R.drawable.ic_weblink, TypeEnum.WEBLINK.typeId))
            modules.add(Feature(R.string.text, R.drawable.ic_text, TypeEnum.TEXT.typeId))
            modules.add(Feature(R.string.mecart, R.drawable.ic_mecart, TypeEnum.MECART.typeId))
            modules.add(Feature(R.string.email, R.drawable.ic_email, TypeEnum.EMAIL.typeId))
            modules.add(Feature(R.string.phoneNumber, R.drawable.ic_phonenumber, TypeEnum.PHONE_NUMBER.typeId))
            modules.add(Feature(R.string.more, R.drawable.ic_more))
            adapter = FeatureAdapter(requireContext(), modules)
            binding!!.apply {
                homeRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
                homeRecyclerView.adapter = adapter
            }
            // The listener gets the same list instance that the adapter shows.
            adapter?.listener = HomeWeblinkClickCallback(modules, this@HomeFragment)
            binding!!.scanBackground.setOnClickListener(SuffixOrHomeClickListener(this@HomeFragment, 1))
            binding!!.vpnStateBackground.setOnClickListener(VpnButtonClickListener(this@HomeFragment))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(getViewModel()) {
            // True only if every permission in the array passes checkPermissions, which here is
            // the camera check alone.
            cameraGranted =
                arrayOf(Manifest.permission.CAMERA).all { PermissionUtil.checkPermissions(requireContext(), it) }
            // Observing with viewLifecycleOwner ties updates to the view's lifetime, which ends
            // when onDestroyView clears binding.
            vpnState.observe(viewLifecycleOwner, VpnStateObserver(this@HomeFragment))
        }
        // Must run after onCreateView, because loadBanner reads binding.
        loadBanner()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding!! access in this class throws until the view is created again.
        binding = null
    }

    fun connectVpn() {
        // A lastVpnState of 2 disconnects; any other value tries to connect.
        if (QRApplication.lastVpnState == 2) {
            VpsUtil.disConnect()
        } else {
            val connectivityManager =
                QRApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A missing active network and one that is not connected both lead to the toast
            // branch.
            if (connectivityManager.activeNetworkInfo?.isConnected == true) {
                VpsUtil.autoConnect(this@HomeFragment.requireActivity()) {
                    // Once auto-connect calls back, state 0 is reported through the view model.
                    getViewModel().postVpnState(0)
                }
            } else {
                val context = requireContext()
                try {
                    // Posting to the main looper lets the toast show whatever thread calls this
                    // method; a failure to post is only printed.
                    Handler(Looper.getMainLooper()).post(ToastRunnable(context, R.string.tip_network_not_connected))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Hides the loading animation and shows the VPN state views.
     */
    fun hideLoading() {
        binding!!.apply {
            vpnConnecting.visibility = View.GONE
            vpnConnectState.visibility = View.VISIBLE
            vpnStateTip.visibility = View.VISIBLE
            vpnStateBackground.visibility = View.VISIBLE
            vpnConnectBackground.visibility = View.VISIBLE
            // Stops the animation as well as hiding it.
            vpnConnecting.cancelAnimation()
        }
    }

    /**
     * Marks a VPN state change as under way; the state's own views are set by VpnStateObserver.
     */
    fun showPendingState() {
        isLoading = true
    }

    private fun loadBanner() {
        // An ad is requested only when a banner entry exists and its adSwitch is on; otherwise
        // nothing is shown.
        AdConfig.adLayers["banner"]?.let {
            if (it.adSwitch) {
                AdUtil.showBannerAd(this, null, binding!!.adBannerLay)
            }
        }
    }

    fun showInterstitialAd() {
        if(AdConfig.vpnadkg) {
            adFinished = false
            AdUtil.showPriorityInterstitial(requireActivity()) {
                adFinished = true
            }
        } else {
            // With vpnadkg off, no ad is shown and the flag is set at once, so waitForAdThenLoad
            // goes straight to openReport.
            adFinished = true
        }
    }

    /**
     * chờ ad hoàn tất(đóng or error) cho tới khi hoàn thành xong load nội dung
     */
    suspend fun waitForAdThenLoad(index: Int) {
        // Checks every 100 ms and loops until adFinished is true; since delay is cancellable,
        // cancelling the coroutine also ends the wait.
        while (adFinished.not()) {
            delay(100)
        }
        getViewModel().openReport(this, index)
    }

    fun getViewModel(): HomeViewModel {
        return homeViewModel
    }

    companion object {
        const val defaultIndex: Int = 0
    }
}
