package scanner.ui;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

import app.binding.AbstractCreateOrScanBinding;
import app.history.ui.HistoryAdapter;

import com.obmeria.qr.activity.CreateOrScanResultActivity;
import com.obmeria.qr.fragment.CreateHistoryResultFragment;

import entity.CreateHistoryEntity;

import java.util.Iterator;

/**
 * kind 0 means owner is a CreateOrScanResultActivity receiving a Bitmap. Any other kind means a
 * CreateHistoryResultFragment receiving a Boolean. owner must match kind or the cast fails.
 */
public final class ResultObserver implements Observer {
    public final int kind;
    public final Object owner;

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i == 0) {
            CreateOrScanResultActivity this$0 = (CreateOrScanResultActivity) this.owner;
            Bitmap bitmap = (Bitmap) obj;
            int i2 = CreateOrScanResultActivity.INITIAL_VALUE;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            AbstractCreateOrScanBinding abstractCreateOrScanBinding = this$0.binding;
            if (abstractCreateOrScanBinding != null) {
                abstractCreateOrScanBinding.createResult.qrView.setImageBitmap(bitmap);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            CreateHistoryResultFragment this$02 = (CreateHistoryResultFragment) this.owner;
            Boolean isShow = (Boolean) obj;
            int i3 = CreateHistoryResultFragment.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(this$02, "this$0");
            HistoryAdapter historyAdapter = this$02.adapter;
            if (historyAdapter != null) {
                // Every item is deselected before selectionMode changes, so entering or leaving
                // selection mode starts with nothing selected.
                Iterator it = historyAdapter.items.iterator();
                while (it.hasNext()) {
                    ((CreateHistoryEntity) it.next()).checked = false;
                }
                Intrinsics.checkNotNullExpressionValue(isShow, "isShow");
                historyAdapter.selectionMode = isShow;
                historyAdapter.notifyDataSetChanged();
            }
            // Runs even when adapter is null, so selectedItems is cleared in every case.
            this$02.getHomeViewModel().selectedItems.clear();
        }
    }

    public ResultObserver(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }
}
