package scanner.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.obmeria.qr.activity.WeblinkActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final WeblinkActivity activity;

    @Override
    public final void onClick(View view) {
        WeblinkActivity this$0 = this.activity;
        int i = WeblinkActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.appendText("www.");
    }

    public ActivityClickListener(WeblinkActivity weblinkActivity) {
        this.activity = weblinkActivity;
    }
}
