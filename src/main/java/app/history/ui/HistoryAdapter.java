/*
 * RecyclerView adapter for a mixed list of CreateHistoryEntity and HistoryEntry items, both shown
 * with the same row layout. Binding picks an icon from the item's type id, fills in the title,
 * content and formatted date, and shows the checkbox only in selection mode. Each row gets a
 * checkbox listener and a row listener matched to its item class. Both write the checked state
 * back into the item and call checkListener, so the item's flag, not the recycled view, keeps the
 * selection.
 */
package app.history.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BaseHistoryItemBinding;

import com.obmeria.qr.R;
import com.obmeria.qr.enums.TypeEnum;

import entity.CreateHistoryEntity;
import entity.HistoryEntry;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class HistoryAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * The list may hold either item class. An element of any other class gets nothing bound.
     */
    public final List<Object> items;
    /**
     * Optional. When it is null, clicks still update each item's checked flag but notify no one.
     */
    public HistoryAdapter.OnItemCheckedListener checkListener;

    public interface OnItemCheckedListener {
        void onItemChecked(Object item, int position, boolean isChecked, boolean selectionMode);
    }

    /**
     * Read on every bind to show or hide the checkbox, and passed to the check listener at click
     * time. Changing it only affects rows once they are bound again.
     */
    public boolean selectionMode;

    public HistoryAdapter(Context mContext, List<? extends Object> mList){
        super();
        this.context = mContext;
        // The unchecked cast keeps the caller's list object itself. Later changes to that list
        // show up here once the adapter is notified.
        this.items = (List<Object>) mList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HistoryViewHolder holder = (HistoryViewHolder) viewHolder;
        Object item = items.get(position);

        if (item instanceof CreateHistoryEntity) {
            BaseHistoryItemBinding binding = holder.binding;
            if (binding != null) {
                // The type id is compared in a fixed order: weblink, text, mecart, email, phone
                // number, then the Facebook, Twitter, LinkedIn and YouTube kinds. An id that
                // matches none of them falls back to the weblink icon. For example, an item whose
                // type equals TEXT's id gets ic_text.
                binding.iconView.setImageResource(
                        ((CreateHistoryEntity) item).type == TypeEnum.WEBLINK.getTypeId() ?
                                R.drawable.ic_weblink :
                                ((CreateHistoryEntity) item).type == TypeEnum.TEXT.getTypeId() ?
                                        R.drawable.ic_text :
                                        ((CreateHistoryEntity) item).type == TypeEnum.MECART.getTypeId() ?
                                                R.drawable.ic_mecart :
                                                ((CreateHistoryEntity) item).type == TypeEnum.EMAIL.getTypeId() ?
                                                        R.drawable.ic_email :
                                                        ((CreateHistoryEntity) item).type == TypeEnum.PHONE_NUMBER.getTypeId() ?
                                                                R.drawable.ic_phonenumber :
                                                                ((CreateHistoryEntity) item).type == TypeEnum.FACEBOOK_PROFILE.getTypeId() ?
                                                                        R.drawable.ic_facebook_profile :
                                                                        ((CreateHistoryEntity) item).type == TypeEnum.TWITTER_PROFILE.getTypeId() ?
                                                                                R.drawable.ic_twitter_profile :
                                                                                ((CreateHistoryEntity) item).type == TypeEnum.LINKEDLN_PROFILE.getTypeId() ?
                                                                                        R.drawable.ic_linkedln_profile :
                                                                                        ((CreateHistoryEntity) item).type == TypeEnum.YOUTUBE_VIDEO.getTypeId() ?
                                                                                                R.drawable.ic_youtube_video :
                                                                                                R.drawable.ic_weblink
                );
                binding.titleView.setText(((CreateHistoryEntity) item).typeName);
                binding.contentView.setText(((CreateHistoryEntity) item).content);
                // Formats createDate as year-month-day followed by 24-hour time with seconds. A
                // new formatter is built for each bind.
                binding.dateView.setText((new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)).format(((CreateHistoryEntity) item).createDate));
                // INVISIBLE, unlike GONE, keeps the checkbox's space. This way the row's layout
                // does not shift when selection mode is turned on or off.
                binding.checkBox.setVisibility(selectionMode ? View.VISIBLE : View.INVISIBLE);
                // The checked state is restored from the item, because a recycled view may still
                // show the previous item's state.
                binding.checkBox.setChecked(((CreateHistoryEntity) item).checked);
                // Both listeners are replaced on every bind so they refer to this item and
                // position, not to a recycled row's old ones.
                binding.checkBox.setOnClickListener(new CreateHistoryCheckBoxClickListener(item, binding, this, position));
                binding.rootLayout.setOnClickListener(new CreateHistoryRowClickListener(binding, item, this, position));
            }
        } else if (item instanceof HistoryEntry) {
            BaseHistoryItemBinding binding = holder.binding;
            if (binding != null) {
                // The icon choice is the same as for created items. Unknown type ids also fall
                // back to the weblink icon.
                binding.iconView.setImageResource(
                        ((HistoryEntry) item).type == TypeEnum.WEBLINK.getTypeId() ?
                                R.drawable.ic_weblink :
                                ((HistoryEntry) item).type == TypeEnum.TEXT.getTypeId() ?
                                        R.drawable.ic_text :
                                        ((HistoryEntry) item).type == TypeEnum.MECART.getTypeId() ?
                                                R.drawable.ic_mecart :
                                                ((HistoryEntry) item).type == TypeEnum.EMAIL.getTypeId() ?
                                                        R.drawable.ic_email :
                                                        ((HistoryEntry) item).type == TypeEnum.PHONE_NUMBER.getTypeId() ?
                                                                R.drawable.ic_phonenumber :
                                                                ((HistoryEntry) item).type == TypeEnum.FACEBOOK_PROFILE.getTypeId() ?
                                                                        R.drawable.ic_facebook_profile :
                                                                        ((HistoryEntry) item).type == TypeEnum.TWITTER_PROFILE.getTypeId() ?
                                                                                R.drawable.ic_twitter_profile :
                                                                                ((HistoryEntry) item).type == TypeEnum.LINKEDLN_PROFILE.getTypeId() ?
                                                                                        R.drawable.ic_linkedln_profile :
                                                                                        ((HistoryEntry) item).type == TypeEnum.YOUTUBE_VIDEO.getTypeId() ?
                                                                                                R.drawable.ic_youtube_video :
                                                                                                R.drawable.ic_weblink
                );
                binding.titleView.setText(((HistoryEntry) item).typeName);
                binding.contentView.setText(((HistoryEntry) item).content);
                binding.dateView.setText((new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)).format(((HistoryEntry) item).createDate));
                binding.checkBox.setVisibility(selectionMode ? View.VISIBLE : View.INVISIBLE);
                binding.checkBox.setChecked(((HistoryEntry) item).checked);
                // The scan listener classes cast the item to HistoryEntry, matching this branch.
                binding.checkBox.setOnClickListener(new ScanHistoryCheckBoxClickListener(item, binding, this, position));
                binding.rootLayout.setOnClickListener(new ScanHistoryRowClickListener(binding, item, this, position));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_fragment_history, parent, false);
        return new HistoryViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class  HistoryViewHolder extends RecyclerView.ViewHolder{

        public  final BaseHistoryItemBinding binding;

        public HistoryViewHolder(View itemView){
            super(itemView);
            // The layout must produce a BaseHistoryItemBinding, or this cast throws.
            this.binding = (BaseHistoryItemBinding) DataBindingUtil.bind(itemView);
        }
    }
}
