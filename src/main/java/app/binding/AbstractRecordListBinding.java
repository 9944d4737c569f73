/*
 * Base type for the history-result list binding: it exposes the recycler view and the empty-state
 * layout, icon and content text, and offers a static inflate that builds a binding for that
 * layout. The concrete RecordListBinding supplies the dirty-flag logic.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractRecordListBinding extends ViewDataBinding {

    public static final int NONE;
    public final TextView emptyContent;
    public final ImageView emptyIcon;
    public final ConstraintLayout emptyLayout;
    public final RecyclerView recyclerView;

    static {
        NONE = 0;
    }

    public AbstractRecordListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView emptyContent
        , android.widget.ImageView emptyIcon
        , androidx.constraintlayout.widget.ConstraintLayout emptyLayout
        , android.widget.TextView emptyTitle
        , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyContent = emptyContent;
        this.emptyIcon = emptyIcon;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Inflates the history-result layout through the library's default binding component; with
     * attachToRoot true the new views are added to root, otherwise root only supplies layout
     * parameters.
     */
    public static AbstractRecordListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<AbstractRecordListBinding>inflateInternal(inflater, com.obmeria.qr.R.layout.fragment_scan_or_create_history_result, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
