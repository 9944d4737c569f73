/*
 * Click handler that holds an adapter and a fixed position. When clicked, it passes that position,
 * plus the feature's title resource and id, to the adapter's listener if one is set.
 */
package app.history.ui;

import android.view.View;

public final class FeatureClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v){
        FeatureAdapter adapter = this.adapter;
        int position = this.position;

        FeatureAdapter.OnFeatureClickListener listener = adapter.listener ;

        if(listener != null ){
            // The feature is looked up in the adapter's list at click time, so the title and id
            // sent are whatever is at that index now.
            listener.onFeatureClick(position,
                    adapter.features.get(position).titleRes,
                    adapter.features.get(position).featureId
            );
        }

    }

    public final FeatureAdapter adapter;
    public final int position ;

    public FeatureClickListener(FeatureAdapter adapter, int position) {
        this.adapter =  adapter;
        this.position = position;
    }
}
