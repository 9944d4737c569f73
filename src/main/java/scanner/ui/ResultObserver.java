package scanner.ui;

import android.graphics.Bitmap;

import androidx.lifecycle.s_2;

import app.binding.AbstractCreateOrScanBinding;
import app.history.ui.HistoryAdapter;

import com.obmeria.qr.activity.CreateOrScanResultActivity;
import com.obmeria.qr.fragment.CreateHistoryResultFragment;

import model.CreateHistoryEntity;

import java.util.Iterator;

/**
 * kind 0 means owner is a CreateOrScanResultActivity receiving a Bitmap. Any other kind means a
 * CreateHistoryResultFragment receiving a Boolean. owner must match kind or the cast fails.
 */
public final class ResultObserver implements s_2 {
    public final int kind;
    public final Object owner;

    @Override
    public final void d(Object obj) {
        int i = this.kind;
        if (i == 0) {
            CreateOrScanResultActivity this$0 = (CreateOrScanResultActivity) this.owner;
            Bitmap bitmap = (Bitmap) obj;
            int i2 = CreateOrScanResultActivity.INITIAL_VALUE;
            v8.e_2.g(this$0, "this$0");
            AbstractCreateOrScanBinding abstractCreateOrScanBinding = this$0.binding;
            if (abstractCreateOrScanBinding != null) {
                abstractCreateOrScanBinding.createResult.qrView.setImageBitmap(bitmap);
            } else {
                v8.e_2.o("binding");
                throw null;
            }
        } else {
            CreateHistoryResultFragment this$02 = (CreateHistoryResultFragment) this.owner;
            Boolean isShow = (Boolean) obj;
            int i3 = CreateHistoryResultFragment.DEFAULT_INDEX;
            v8.e_2.g(this$02, "this$0");
            HistoryAdapter historyAdapter = this$02.adapter;
            if (historyAdapter != null) {
                // Every item is deselected before selectionMode changes, so entering or leaving
                // selection mode starts with nothing selected.
                Iterator it = historyAdapter.items.iterator();
                while (it.hasNext()) {
                    ((CreateHistoryEntity) it.next()).selected = false;
                }
                v8.e_2.f(isShow, "isShow");
                historyAdapter.selectionMode = isShow;
                historyAdapter.a.b();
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
