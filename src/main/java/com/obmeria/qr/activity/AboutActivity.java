/*
 * Shows the about screen. onCreate inflates the activity_about layout through data binding, stores
 * the binding and requests dark status-bar icons. onResume, which always follows it, sets up the
 * shared toolbar, gives it its title and writes a fixed version string into the appVersion view.
 * shouldShowAd returns false for this screen.
 */
package com.obmeria.qr.activity;

import kotlin.jvm.internal.Intrinsics;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding.AbstractAppInfoBinding;
import app.binding.ToolbarBindingBase;

import com.obmeria.qr.R;

import ui2.BaseActivity;


public final class AboutActivity extends BaseActivity {

    /**
     * Set in onCreate. onResume throws UninitializedPropertyAccessException if it is still null.
     */
    public AbstractAppInfoBinding binding;

    @Override
    public boolean shouldShowAd() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast below succeeds only if the returned binding is an AbstractAppInfoBinding, and
        // otherwise throws ClassCastException.
        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        Intrinsics.checkNotNullExpressionValue(dataBinding, "setContentView(this, R.layout.activity_about)");
        this.binding = (AbstractAppInfoBinding) dataBinding;
        final View decorView = getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "activity.window.decorView");
        // Switch the status bar to dark icons
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The read-modify-write keeps every other system UI flag, and the flag is added only
            // when it is missing. Below API level 23 the status bar is left unchanged.
            int visibility = decorView.getSystemUiVisibility();
            boolean lightStatusBar = (visibility & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
            if (!lightStatusBar) {
                decorView.setSystemUiVisibility(visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        AbstractAppInfoBinding aboutBinding = this.binding;
        if (aboutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ToolbarBindingBase toolbar = aboutBinding.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        // The toolbar setup and title are applied again on every resume, not just once.
        setupToolbar(toolbar);
        ToolbarBindingBase titleToolbar = aboutBinding.toolbar;
        Intrinsics.checkNotNullExpressionValue(titleToolbar, "toolbar");
        setTextFromRes(titleToolbar, R.string.mine_about_us);
        aboutBinding.appVersion.setText("V1.0.5");
    }
}
