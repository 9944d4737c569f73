/*
 * Scans QR codes from the live camera and from an image chosen in the gallery, and sends the
 * decoded text to the shared HomeViewModel. onResume creates or reuses a
 * LifecycleCameraController, shows it in the preview and wires the buttons. After a delay it
 * attaches a QrCodeAnalyser that runs on a single-thread executor; onPause detaches it and
 * onDestroy shuts the executor down. Camera results and gallery results both go through
 * handleBarcodes. The view binding exists only between onCreateView and onDestroyView, and
 * onViewCreated and onResume dereference it with `!!`.
 */
package com.obmeria.qr.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.orhanobut.logger.Logger
import com.obmeria.qr.R
import com.obmeria.qr.ad.AdUtil
import com.obmeria.qr.base.QRApplication
import androidx.camera.core.ImageCapture
import androidx.camera.view.LifecycleCameraController
import ui2.AdConfig
import com.obmeria.qr.enums.TypeEnum
import com.obmeria.qr.room.repository.ScanHistoryRepository
import com.obmeria.qr.scan.ScanResult
import com.obmeria.qr.viewmodel.HomeViewModel
import ui.NavigationClickListener
import app.binding.ScanQrCodeBinding
import app.qrcode.QrCodeAnalyser
import app.qrcode.runMLKitOnImageUri
import app.util.ToastCache
import app.ui.callbacks.ScanQRCodeHiltFragment
import app.ui.callbacks.ScanQRScanClickListener
import app.ui.callbacks.ScanQRTorchClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@AndroidEntryPoint
class ScanQRCodeFragment : ScanQRCodeHiltFragment() {
    private val TAG = "ScanQRCodeFragment"
    /**
     * activityViewModels gives this fragment the same HomeViewModel instance as its host activity.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()




    /**
     * Set in onAttach and read in onResume and the gallery callback. Reading it before onAttach
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mContext:Context

    @Inject
    lateinit var scanHistoryRepository: ScanHistoryRepository

    /**
     * Created on the first onResume and kept across pause and resume. onPause only clears its
     * analyzer and never drops the controller.
     */
    @JvmField
    var cameraController: LifecycleCameraController? = null

    /**
     * Created the first time delayed analysis starts. onDestroy shuts it down and sets it to null,
     * so any later start builds a fresh executor.
     */
    private var analysisExecutor: ExecutorService? = null

    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    private  var binding: ScanQrCodeBinding? = null

    @JvmField
    var torchOn: Boolean = false

    companion object{
        const val REQUEST_GALLERY: Int = 0

        /**
         * Collects every result's raw value, putting the scan_found string in place of a null
         * value, then makes a single setResultPage call with TypeEnum.WEBLINK. For example, two
         * results where the second has a null raw value give [firstValue, scan_found text]. An
         * empty list does nothing.
         */
        fun handleBarcodes(fragment: ScanQRCodeFragment, barcodes: List<ScanResult>) {
            if (barcodes.isNotEmpty()) {
                val datas = mutableListOf<String>()
                barcodes.forEach { barcode ->
                    Log.d(fragment.TAG, "barcode.rawValue: ${barcode.barcode.rawValue}")
                    val data = barcode.barcode.rawValue ?: fragment.getString(R.string.scan_found)

                    datas.add(data)
                }
                // requireActivity throws if the fragment is no longer attached when results
                // arrive.
                fragment.getViewModel().setResultPage(fragment.requireActivity(), fragment.scanHistoryRepository, datas, TypeEnum.WEBLINK)
            }
        }
    }



    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext=context

    }

    override  fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_scan_qr_code, container, false);
        binding = ScanQrCodeBinding.bind(view);
        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, other request codes and intents without a Uri fall through silently.
        // Only an OK gallery result with a Uri gets decoded.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_GALLERY -> {
                    if (data != null) {
                        data.data?.also {
                            this@ScanQRCodeFragment.runMLKitOnImageUri(mContext,it, onFound = { barcodes ->
                                handleBarcodes(this, barcodes)
                            }, onNotFound = {
                                    mContext.let {
                                        // Keeps one cached Toast built on the application context,
                                        // so repeated misses update its text instead of creating
                                        // new toasts.
                                        val toast = ToastCache.toast
                                        if (toast == null) {
                                            ToastCache.toast = Toast.makeText(it.applicationContext, it.resources.getText(R.string.scan_found), Toast.LENGTH_SHORT)
                                        } else {
                                            toast.setText(it.resources.getText(R.string.scan_found))
                                        }
                                        // The `!!` holds because the branch above has just filled
                                        // the cache whenever it was null.
                                        ToastCache.toast!!.show()
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // shutdown stops the executor from taking new tasks. It is done here and not in onPause
        // because the same executor is reused on the next resume.
        analysisExecutor?.shutdown()
        analysisExecutor = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }




    override fun onPause() {
        super.onPause()
        // The detach is posted to the main thread, so the analyzer can still deliver results
        // briefly after onPause returns.
        GlobalScope.launch(Dispatchers.Main) {
            val cameraController = cameraController ?: return@launch

            // Detach the analyzer and its executor from the camera controller.
            cameraController.clearImageAnalysisAnalyzer()
        }

    }

    override fun onResume() {
        super.onResume()
        if (cameraController == null) {
            cameraController = LifecycleCameraController(mContext)
        }
        cameraController?.apply {
            // bindToLifecycle is called on every resume, including when the controller is reused.
            bindToLifecycle(this@ScanQRCodeFragment)
            imageCaptureFlashMode = ImageCapture.FLASH_MODE_AUTO
        }

        // Throws if onResume runs without a view. onCreateView must have set the binding first.
        val binding = binding!!
        binding.previewView.controller = cameraController

        binding.back.setOnClickListener(NavigationClickListener(this@ScanQRCodeFragment,1))
        binding.flash.setOnClickListener(ScanQRTorchClickListener(this@ScanQRCodeFragment))
        binding.gallery.setOnClickListener(ScanQRScanClickListener(this))


        //扫描
        GlobalScope.launch {
            // Analysis starts only after a 2000 ms wait, and only if no ad activity is open and
            // the page is still resumed at that moment; otherwise this resume never attaches an
            // analyzer.
            delay(2000L)
            Logger.t(TAG).d("QRApplication.isShowingAdActivity = ${QRApplication.adActivityOpen}")
            if(!QRApplication.adActivityOpen){
                GlobalScope.launch(Dispatchers.Main) {
                    // This is checked on the main thread after the wait, so a pause during the 2 s
                    // delay stops the analyzer from being attached.
                    if (!isResumed) return@launch
                    if (analysisExecutor == null) {
                        analysisExecutor = Executors.newSingleThreadExecutor()
                    }
                    // A local copy pins the controller for the null check and the attach call.
                    val cameraController = cameraController
                    if (cameraController != null) {
                        val executor = analysisExecutor!!
                        // The analyzer's extra two callback values are ignored. Camera results
                        // take the same path as gallery results.
                        val analyzer = QrCodeAnalyser { barcodes, _, _ ->
                            handleBarcodes(this@ScanQRCodeFragment, barcodes)
                        }
                        // The controller keeps the executor and analyzer together, so the detach in
                        // onPause clears both.
                        cameraController.setImageAnalysisAnalyzer(executor, analyzer)
                    }
                }
            }

        }
    }

    override fun onStart() {
        super.onStart()
        Log.d(TAG, "onStart")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(TAG, "onViewCreated")
        // The single-entry array with all{} is true only when READ_EXTERNAL_STORAGE is granted.
        // The result is stored on the shared view model.
        getViewModel().galleryGranted = arrayOf("android.permission.READ_EXTERNAL_STORAGE").all { permission ->
            (ContextCompat.checkSelfPermission(
                requireContext(),
                permission
            ) == PackageManager.PERMISSION_GRANTED)
        }

        // The banner shows only when a "banner" layer exists and its adSwitch is on. A missing key
        // gives null and no ad.
        val adOutLayer = AdConfig.adLayers["banner"]
        if(adOutLayer != null && adOutLayer.adSwitch) {
            AdUtil.showBannerAd(this, null, binding!!.adBannerLay)
        }
    }

    /**
     * Gives the companion's handleBarcodes access to the activity-scoped view model.
     */
    fun getViewModel():HomeViewModel {
        return homeViewModel
    }
}
