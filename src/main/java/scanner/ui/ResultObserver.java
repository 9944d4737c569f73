/*
 * Observes LiveData values for two screens, with kind choosing which owner and value type apply.
 */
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

public final class ResultObserver implements Observer {
    public final int kind;
    public final Object owner;

    @Override
    public final void onChanged(Object value) {
        // Kind 0 expects a CreateOrScanResultActivity owner and a Bitmap value, and any other kind
        // expects a CreateHistoryResultFragment owner and a Boolean value.
        if (this.kind == 0) {
            CreateOrScanResultActivity activity = (CreateOrScanResultActivity) this.owner;
            Bitmap bitmap = (Bitmap) value;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            AbstractCreateOrScanBinding binding = activity.binding;
            if (binding != null) {
                // Shows the generated QR bitmap in the create-result image view.
                binding.createResult.qrView.setImageBitmap(bitmap);
            } else {
                // An unset binding throws the uninitialized-property error, and the throw null is
                // never reached.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            CreateHistoryResultFragment fragment = (CreateHistoryResultFragment) this.owner;
            Boolean isShow = (Boolean) value;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            HistoryAdapter historyAdapter = fragment.adapter;
            if (historyAdapter != null) {
                // Every item is unchecked first, so entering or leaving selection mode starts with
                // no rows marked.
                Iterator iterator = historyAdapter.items.iterator();
                while (iterator.hasNext()) {
                    ((CreateHistoryEntity) iterator.next()).checked = false;
                }
                // A null value fails here before selectionMode is set.
                Intrinsics.checkNotNullExpressionValue(isShow, "isShow");
                historyAdapter.selectionMode = isShow;
                historyAdapter.notifyDataSetChanged();
            }
            // Selected items are cleared even when the fragment has no adapter yet.
            fragment.getHomeViewModel().selectedItems.clear();
        }
    }

    public ResultObserver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
