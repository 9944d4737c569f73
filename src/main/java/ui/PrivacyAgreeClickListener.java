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
        AbstractLottieBinding abstractLottieBinding = binding;
        LaunchActivity launchActivity = activity;
        int origin = LaunchActivity.DEFAULT_ORIGIN;
        Intrinsics.checkNotNullParameter(abstractLottieBinding, "$this_run");
        Intrinsics.checkNotNullParameter(launchActivity, "this$0");
        // Launch continues only with the box checked. The preference is saved first, so the stored
        // first-open flag is false on later launches.
        if (abstractLottieBinding.checkBox.isChecked()) {
            launchActivity.setFirstOpen(false);
            AppUtils.savePreference(launchActivity, "isFirstOpenAPP", Boolean.FALSE);
            // 8 is View.GONE and 0 is View.VISIBLE: the agreement text is hidden and the animation
            // shown.
            abstractLottieBinding.scrollView.setVisibility(8);
            abstractLottieBinding.animationView.setVisibility(0);
            abstractLottieBinding.animationView.playAnimation();
            launchActivity.getGlobalConfig();
            return;
        }
        // One toast is cached and reused, so repeated taps update its text instead of stacking new
        // toasts.
        Toast toast = ToastCache.toast;
        if (toast == null) {
            ToastCache.toast = Toast.makeText(launchActivity.getApplicationContext(), launchActivity.getResources().getText(R.string.tip_agree_privacy), Toast.LENGTH_SHORT);
        } else {
            toast.setText(launchActivity.getResources().getText(R.string.tip_agree_privacy));
        }
        Toast toast2 = ToastCache.toast;
        Intrinsics.checkNotNull(toast2);
        toast2.show();
    }

    public PrivacyAgreeClickListener(AbstractLottieBinding abstractLottieBinding, LaunchActivity launchActivity) {
        binding = abstractLottieBinding;
        activity = launchActivity;
    }
}
