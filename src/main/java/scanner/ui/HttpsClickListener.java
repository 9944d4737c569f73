package scanner.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.obmeria.qr.activity.WeblinkActivity;

public final class HttpsClickListener implements View.OnClickListener {
    public final WeblinkActivity activity;

    @Override
    public final void onClick(View view) {
        WeblinkActivity this$0 = this.activity;
        int i = WeblinkActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.appendText("https://");
    }

    public HttpsClickListener(WeblinkActivity weblinkActivity) {
        this.activity = weblinkActivity;
    }
}
