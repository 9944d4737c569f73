package scanner.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.obmeria.qr.activity.WeblinkActivity;
import com.obmeria.qr.fragment.HistoryFragment;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiClickListener(Object obj, int i) {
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
                this$0.appendText("http://");
                return;
            default:
                ((HistoryFragment) this.target).onDeleteClick(view);
                return;
        }
    }
}
