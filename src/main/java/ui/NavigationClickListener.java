/*
 * Shares one click handler between two screens, chosen by type: 0 opens WebViewActivity from the
 * launch screen with extra type 1, any other value navigates up from the QR scan fragment.
 */
package ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.obmeria.qr.LaunchActivity;
import com.obmeria.qr.activity.WebViewActivity;
import com.obmeria.qr.fragment.ScanQRCodeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * The target must match the type, LaunchActivity for 0 and ScanQRCodeFragment otherwise, or
     * onClick throws ClassCastException.
     */
    public NavigationClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                Activity launchActivity = (LaunchActivity) target;
                Intrinsics.checkNotNullParameter(launchActivity, "this$0");
                launchActivity.startActivity(new Intent(launchActivity, WebViewActivity.class).putExtra("type", 1));
                return;
            }
            default: {
                ScanQRCodeFragment scanQRCodeFragment = (ScanQRCodeFragment) target;
                Intrinsics.checkNotNullParameter(scanQRCodeFragment, "this$0");
                NavHostFragment.findNavController(scanQRCodeFragment).navigateUp();
                return;
            }
        }
    }
}
