/*
 * One click listener shared by two screens, with kind choosing the action and the type expected
 * for target.
 */
package scanner.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.obmeria.qr.activity.WeblinkActivity;
import com.obmeria.qr.fragment.HistoryFragment;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Kind 0 requires target to be a WeblinkActivity.
                WeblinkActivity activity = (WeblinkActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.appendText("http://");
                return;
            // Every other kind treats target as a HistoryFragment and forwards the click view to
            // it.
            default:
                ((HistoryFragment) this.target).onDeleteClick(view);
                return;
        }
    }
}
