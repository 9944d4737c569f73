/*
 * Loads one of two web pages in a WebView under a black toolbar. onCreate inflates the layout and
 * reads the type extra. onResume then sets up the toolbar, colours it black and loads the URL
 * string resource that type selects, so the page loads again on every resume.
 */
package com.obmeria.qr.activity;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding.BaseWebViewBinding;
import app.binding.ToolbarBindingBase;

import com.obmeria.qr.R;

import ui2.BaseActivity;


/**
 *  加载web页面
 *
 */
public final class WebViewActivity extends BaseActivity {

    /**
     * Read from the type extra in onCreate with a default of 0. A value of 0 selects the
     * terms-of-use URL, and any other value selects the privacy-policy URL.
     */
    public int type;
    public BaseWebViewBinding binding;

    @Override
    public boolean shouldShowAd() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseWebViewBinding webBinding = this.binding;
        if (webBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ToolbarBindingBase toolbar = webBinding.toolbarBinding;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        setupToolbar(toolbar);
        // The field is re-read and checked before each use, so any access fails with
        // UninitializedPropertyAccessException if onCreate has not set it.
        webBinding = this.binding;
        if (webBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ToolbarBindingBase coloredToolbar = webBinding.toolbarBinding;
        Intrinsics.checkNotNullExpressionValue(coloredToolbar, "binding.toolbar");
        // The colour is set on the inner toolbar view held by the toolbar binding, not on the
        // binding's root.
        coloredToolbar.toolbar.setBackgroundColor(getResources().getColor(R.color.black));
        // For example, type 1 loads privacy_policy_url, and a missing extra loads
        // terms_of_user_url.
        String url = getString(type == 0 ? R.string.terms_of_user_url : R.string.privacy_policy_url);
        Intrinsics.checkNotNullExpressionValue(url, "getString(\n            i\u2026l\n            }\n        )");
        webBinding = this.binding;
        if (webBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Because loadUrl runs in onResume, returning to this screen loads the page again from the
        // start.
        webBinding.webView.loadUrl(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_web_view);
        Intrinsics.checkNotNullExpressionValue(dataBinding, "setContentView(this, R.layout.activity_web_view)");
        this.binding = (BaseWebViewBinding) dataBinding;
        // Must be set before onResume reads type.
        type = getIntent().getIntExtra("type", 0);
    }
}
