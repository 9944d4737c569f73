package scanner.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.obmeria.qr.activity.WeblinkActivity;

public final class WwwClickListener implements View.OnClickListener {
    /**
     * The activity whose appendText each click calls; it is fixed when the listener is built.
     */
    public final WeblinkActivity activity;

    @Override
    public final void onClick(View view) {
        WeblinkActivity activity = this.activity;
        // Throws if the activity was never set, so a null activity fails here on the first click
        // rather than later.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.appendText("www.");
    }

    public WwwClickListener(WeblinkActivity weblinkActivity) {
        this.activity = weblinkActivity;
    }
}
