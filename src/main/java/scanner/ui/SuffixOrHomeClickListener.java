/*
 * One click listener for two screens: kind 0 appends ".com" to a WeblinkActivity input, and any
 * other kind opens scanning from a HomeFragment.
 */
package scanner.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.obmeria.qr.activity.WeblinkActivity;
import com.obmeria.qr.fragment.HomeFragment;

public final class SuffixOrHomeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SuffixOrHomeClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                WeblinkActivity activity = (WeblinkActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.appendText(".com");
                return;
            default:
                // Any kind other than 0 requires target to be a HomeFragment.
                HomeFragment fragment = (HomeFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The fragment is passed to openScan as the caller.
                fragment.getViewModel().openScan(fragment);
                return;
        }
    }
}
