/*
 * Shows either a freshly created QR code or a previously scanned result, chosen by the integer
 * extra "showType" and fed by a JSON string in the extra "content". onCreate sets up the light
 * status bar, data binding, the view model's permission flag and inputs, and an optional report
 * ad. onResume then parses the JSON into a CreateHistoryEntity (showType 0) or a HistoryEntry (any
 * other value). It then either renders a 400x400 QR bitmap into the view model or fills the
 * scan-result views. In both branches it attaches click listeners that act on the bound
 * sub-layout.
 */
package com.obmeria.qr.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.databinding.DataBindingUtil
import ui2.AdConfig
import ui2.BaseActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.obmeria.qr.R
import com.obmeria.qr.ad.AdUtil
import com.obmeria.qr.viewmodel.CreateOrScanViewModel
import app.binding.AbstractCreateOrScanBinding
import entity.CreateHistoryEntity
import entity.HistoryEntry
import com.google.zxing.qrcode.QRCodeWriter
import com.permissionx.guolindev.PermissionX
import scanner.ui.CopyTextClickListener
import scanner.ui.ShareResultClickListener
import scanner.ui.SaveResultClickListener
import scanner.ui.OpenUrlClickListener
import scanner.ui.ResultObserver
import scanner.ui.ShareTextClickListener
import scanner.ui.ToastObserver
import com.google.gson.Gson
import widget.TextScrollTouchListener
import java.text.SimpleDateFormat
import java.util.Hashtable
import java.util.Locale

/**
 * Show result.
 */
class CreateOrScanResultActivity : BaseActivity() {
    /**
     * Built once, on first access, by reflective no-argument construction; either reflection
     * failure is rethrown as a RuntimeException naming the class.
     */
    val viewModel: CreateOrScanViewModel by lazy {
        try {
            CreateOrScanViewModel::class.java.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException(
                "Cannot create an instance of " + CreateOrScanViewModel::class.java,
                e
            )
        } catch (e: IllegalAccessException) {
            throw RuntimeException(
                "Cannot create an instance of " + CreateOrScanViewModel::class.java,
                e
            )
        }
    }

    lateinit var binding: AbstractCreateOrScanBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decor = window.decorView
        // From API 23 the light-status-bar flag is OR-ed in only when absent, so dark status icons
        // are requested without clearing any other UI flags already set on the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val option = decor.systemUiVisibility
            if (option and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR == 0) {
                decor.systemUiVisibility = option or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        binding = DataBindingUtil.setContentView<AbstractCreateOrScanBinding>(
            this,
            R.layout.activity_create_or_scan_result
        )
        // The lifecycle owner must be set so LiveData bound in the layout updates the views.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        // Granted only when every storage permission is granted
        viewModel.storagePermissionGranted = arrayOf(
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
        ).all { PermissionX.isGranted(this, it) }
        // A missing extra yields INITIAL_VALUE, which is 0, so onResume then takes the
        // create-result branch.
        viewModel.showType =
            intent.getIntExtra("showType", INITIAL_VALUE)
        // Kept as raw JSON; onResume decides which entity type to parse it into.
        viewModel.content = intent.getStringExtra("content")

        viewModel.statusCodeLive.observe(this, ToastObserver(this))
        // The ad is requested only when a "report" ad layer exists and its switch is on.
        val data = AdConfig.adLayers["report"]
        if (data != null && data.adSwitch) {
            AdUtil.showReportAd(this, null, binding.adUnified)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public override fun onResume() {
        super.onResume()
        setupToolbar(binding.toolbar)
        if (viewModel.showType == 0) {
            setTextFromRes(binding.toolbar, R.string.create_result)
            // The create branch marks the permission result as true outright.
            viewModel.permissionResult.value = true
            val createHistoryEntity =
                Gson().fromJson(
                    viewModel.content,
                    CreateHistoryEntity::class.java
                )

            viewModel.bitmapResultLive.observe(this, ResultObserver(this, 0))

            // Encode the content as a 400x400 QR code bitmap
            val info = createHistoryEntity.content
            var bitmap: Bitmap? = null
            // For null or empty content no encoding happens and null is posted as the bitmap
            // result.
            if (!TextUtils.isEmpty(info)) {
                val hints = Hashtable<EncodeHintType, Any>()
                hints[EncodeHintType.CHARACTER_SET] = "utf-8"
                // Highest error-correction level with a one-module quiet zone, encoding the text
                // as UTF-8.
                hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
                hints[EncodeHintType.MARGIN] = 1
                try {
                    val bitMatrix = QRCodeWriter().encode(info, BarcodeFormat.QR_CODE, 400, 400, hints)
                    // 160000 is 400 x 400, stored row-major: pixel x=3, y=2 sits at index 2*400+3
                    // = 803.
                    val pixels = IntArray(160000)
                    for (y in 0 until 400) {
                        for (x in 0 until 400) {
                            if (bitMatrix.get(x, y)) {
                                // -0x1000000 is opaque black (0xFF000000) for set modules; -1
                                // below is opaque white (0xFFFFFFFF).
                                pixels[y * 400 + x] = -0x1000000
                            } else {
                                pixels[y * 400 + x] = -1
                            }
                        }
                    }
                    val qrBitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
                    // Stride 400 matches the row length used to fill the array, so rows map
                    // one-to-one onto the bitmap.
                    qrBitmap.setPixels(pixels, 0, 400, 0, 0, 400, 400)
                    bitmap = qrBitmap
                } catch (e: WriterException) {
                    print(e)
                }
            }
            // Posted even when still null, so observers also see the empty and failed-encoding
            // cases.
            viewModel.bitmapResult.value = bitmap

            val createResult = binding.createResult
            createResult.saveView.setOnClickListener(
                SaveResultClickListener(
                    createResult,
                    this
                )
            )
            createResult.shareView.setOnClickListener(
                ShareResultClickListener(
                    createResult,
                    this
                )
            )
        } else {
            // Any showType other than 0 is treated as a scan result.
            setTextFromRes(binding.toolbar, R.string.scan_result);
            viewModel.shareEnabled.value = true;
            val historyEntry = Gson().fromJson(viewModel.content, HistoryEntry::class.java);
            val scanResult = binding.scanResult
            scanResult.contentText.setText(historyEntry.content)
            // The scrolling movement method plus the custom touch listener let long content scroll
            // inside the text view.
            scanResult.contentText.movementMethod = ScrollingMovementMethod.getInstance()
            scanResult.contentText.setOnTouchListener(TextScrollTouchListener())
            // The pattern gives output such as 2020-01-31 14:05:09, formatted with the
            // Locale.CHINA locale.
            scanResult.dateText.text = SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.CHINA
            ).format(historyEntry.createDate)
            scanResult.openButton.setOnClickListener(
                OpenUrlClickListener(
                    scanResult,
                    this,
                    historyEntry
                )
            )
            scanResult.copyButton.setOnClickListener(
                CopyTextClickListener(
                    scanResult,
                    historyEntry
                )
            )
            scanResult.shareButton.setOnClickListener(
                ShareTextClickListener(
                    scanResult,
                    historyEntry
                )
            )
        }
    }

    /**
     * This screen opts in to the base activity's ads.
     */
    override fun shouldShowAd(): Boolean {
        return true
    }

    public override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
