/*
 * Shows an encrypted or unencrypted result screen. The caller passes the kind in the showType
 * intent extra. onCreate inflates the layout, reads that extra and, when the remote ad
 * configuration allows it, loads a report ad into the embedded ad layout. onResume titles the
 * toolbar, picks the icon and text for the case that showType selects, and hooks the go-back
 * button to a FinishClickListener.
 */
package com.obmeria.qr.activity;

import kotlin.jvm.internal.Intrinsics;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding.AbstractEncryptedBinding;
import app.binding.BaseAdUnifiedBinding;
import app.binding.ToolbarBindingBase;

import com.obmeria.qr.R;
import com.obmeria.qr.ad.AdUtil;
import com.obmeria.qr.http.model.AdOutLayer;

import scanner.ui.FinishClickListener;

import ui2.AdConfig;
import ui2.BaseActivity;


/**
 * 加密识别
 *
 */
public final class EncryptedScanReportActivity extends BaseActivity {

    /**
     * Default for showType: 0 selects the unencrypted icon and text, and any other value selects
     * the encrypted ones.
     */
    public static final int SHOW_TYPE_UNENCRYPTED = 0;
    public AbstractEncryptedBinding binding;
    /**
     * Read once in onCreate and kept across onResume calls, so a later change to the intent does
     * not alter it.
     */
    public int showType;

    @Override
    public boolean shouldShowAd() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_encrypted_scan_report);
        Intrinsics.checkNotNullExpressionValue(dataBinding, "setContentView(this, R.l\u2026ty_encrypted_scan_report)");
        this.binding = (AbstractEncryptedBinding) dataBinding;
        final View decorView = getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "activity.window.decorView");
        // Switch the status bar to dark icons
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int visibility = decorView.getSystemUiVisibility();
            boolean lightStatusBar = (visibility & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
            if (!lightStatusBar) {
                decorView.setSystemUiVisibility(visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        // For example, an intent carrying showType 1 shows ic_encrypted with scan_encrypted, while
        // an intent without the extra shows the unencrypted pair.
        showType = getIntent().getIntExtra("showType", SHOW_TYPE_UNENCRYPTED);
        // The ad shows only when a "report" entry exists and its switch is on. A missing entry
        // means no ad.
        AdOutLayer reportLayer = AdConfig.adLayers.get("report");
        // A missing report entry and an entry with its switch off both skip the ad. The check runs
        // only once in onCreate, so entries added to AdConfig.adLayers later have no effect on
        // this screen.
        boolean showAd = reportLayer != null && reportLayer.getAdSwitch();
        if (showAd) {
            AbstractEncryptedBinding encryptedBinding = this.binding;
            if (encryptedBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            BaseAdUnifiedBinding adLayout = encryptedBinding.adLayout;
            Intrinsics.checkNotNullExpressionValue(adLayout, "binding.adUnified");
            // The ad is placed into the adLayout view from the binding, and null is passed as the
            // second argument.
            AdUtil.INSTANCE.showReportAd(this, null, adLayout);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AbstractEncryptedBinding encryptedBinding = this.binding;
        if (encryptedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ToolbarBindingBase toolbar = encryptedBinding.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        setupToolbar(toolbar);
        ToolbarBindingBase titleToolbar = encryptedBinding.toolbar;
        Intrinsics.checkNotNullExpressionValue(titleToolbar, "toolbar");
        setTextFromRes(titleToolbar, R.string.encrypted_title);
        // The comparison is only against 0, so any nonzero value, negative ones included, counts
        // as encrypted.
        if (showType == SHOW_TYPE_UNENCRYPTED) {
            encryptedBinding.encryptedIcon.setImageResource(R.drawable.ic_unencrypted);
            encryptedBinding.encryptedContent.setText(getString(R.string.scan_unencrypted));
        } else {
            encryptedBinding.encryptedIcon.setImageResource(R.drawable.ic_encrypted);
            encryptedBinding.encryptedContent.setText(getString(R.string.scan_encrypted));
        }
        // A new listener is set on each resume and replaces the previous one.
        encryptedBinding.goBack.setOnClickListener(new FinishClickListener(this));

    }

    @Override
    public void onDestroy() {
        // Adds nothing beyond the base class's onDestroy.
        super.onDestroy();
    }
}
