/*
 * RecyclerView adapter that shows a list of features as icon-and-name tiles. Each row is inflated
 * from one layout and bound through data binding. Each tile's root view gets a
 * FeatureClickListener, which sends the position, title resource and feature id to the adapter's
 * listener. That listener is read when the click happens, so it can be set or changed after rows
 * are bound.
 */
package app.history.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import model.Feature;
import app.binding.BaseIconNameBinding;

import com.obmeria.qr.R;

import java.util.List;

public final class FeatureAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<Feature> features;
    /**
     * Optional. While it is null, clicks on tiles do nothing.
     */
    public OnFeatureClickListener listener;

    public interface OnFeatureClickListener {
        void onFeatureClick(int position, int titleRes, int featureId);
    }

    public FeatureAdapter( Context context, List<Feature> data ) {
        super();
        this.context = context;
        this.features = data;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FeatureViewHolder holder = (FeatureViewHolder) viewHolder;
        BaseIconNameBinding binding = holder.binding;

        // The binding is null when DataBindingUtil.bind finds no generated binding for the view.
        // In that case the tile shows no text or icon and gets no click handler.
        if (binding != null) {
            binding.nameView.setText(this.context.getText(features.get(position).titleRes));
            binding.iconView.setImageResource(features.get(position).iconRes);
        }

        ViewDataBinding rootBinding = holder.binding;
        if (rootBinding != null) {
            View root = rootBinding.getRoot();
            if(root!= null ){
                // A new listener is created on each bind so that it captures this row's current
                // position.
                root.setOnClickListener(new FeatureClickListener(this, position));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_fragment_home, parent, false);
        return new FeatureViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        return features.size();
    }

    public static final class  FeatureViewHolder extends RecyclerView.ViewHolder{
        public  final BaseIconNameBinding binding;

        public FeatureViewHolder(View itemView){
            super(itemView);
            // The inflated layout must produce a BaseIconNameBinding, or this cast throws.
            this.binding = (BaseIconNameBinding) DataBindingUtil.bind(itemView);
        }
    }
}
