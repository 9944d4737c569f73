/*
 * Handles the privacy agreement button: with the box checked it records that the app has been
 * opened, swaps the agreement text for the animation and requests the global config; otherwise it
 * shows a reminder toast.
 */
package ui;

import android.view.View;
import android.widget.Toast;

import app.binding.AbstractLottieBinding;
import app.prefs.AppUtils;
import app.util.ToastCache;

import com.obmeria.qr.LaunchActivity;
import com.obmeria.qr.R;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyAgreeClickListener implements View.OnClickListener {

    public final AbstractLottieBinding binding;
    public final LaunchActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(binding, "$this_run");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (binding.checkBox.isChecked()) {
            // Clears both the in-memory flag and the stored isFirstOpenAPP preference.
            activity.setFirstOpen(false);
            AppUtils.savePreference(activity, "isFirstOpenAPP", Boolean.FALSE);
            // The agreement text is hidden and the animation shown.
            binding.scrollView.setVisibility(View.GONE);
            binding.animationView.setVisibility(View.VISIBLE);
            binding.animationView.playAnimation();
            activity.getGlobalConfig();
            return;
        }
        // One cached Toast is reused: created on first use, otherwise just given the text, so
        // repeated taps update a single toast instead of queuing new ones.
        Toast toast = ToastCache.toast;
        if (toast == null) {
            ToastCache.toast = Toast.makeText(activity.getApplicationContext(), activity.getResources().getText(R.string.tip_agree_privacy), Toast.LENGTH_SHORT);
        } else {
            toast.setText(activity.getResources().getText(R.string.tip_agree_privacy));
        }
        Toast toastToShow = ToastCache.toast;
        // Throws NullPointerException if the cached toast is still null.
        Intrinsics.checkNotNull(toastToShow);
        toastToShow.show();
    }

    public PrivacyAgreeClickListener(AbstractLottieBinding abstractLottieBinding, LaunchActivity launchActivity) {
        binding = abstractLottieBinding;
        activity = launchActivity;
    }
}
