package scanner.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.obmeria.qr.activity.WeblinkActivity;
import com.obmeria.qr.fragment.HomeFragment;

/**
 * kind 0 appends ".com" on a WeblinkActivity. Any other kind treats target as a HomeFragment and
 * forwards the click to its view model. target must match kind.
 */
public final class SuffixOrHomeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SuffixOrHomeClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                WeblinkActivity this$0 = (WeblinkActivity) this.target;
                int i = WeblinkActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.appendText(".com");
                return;
            default:
                HomeFragment this$02 = (HomeFragment) this.target;
                int i2 = HomeFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.getViewModel().openScan(this$02);
                return;
        }
    }
}
