package scanner.ui;

import android.view.View;

import com.obmeria.qr.activity.WeblinkActivity;

public final class HttpsClickListener implements View.OnClickListener {
    public final WeblinkActivity activity;

    @Override
    public final void onClick(View view) {
        WeblinkActivity this$0 = this.activity;
        int i = WeblinkActivity.defaultIndex;
        v8.e_2.g(this$0, "this$0");
        this$0.appendText("https://");
    }

    public HttpsClickListener(WeblinkActivity weblinkActivity) {
        this.activity = weblinkActivity;
    }
}
