/*
 * Abstract ViewDataBinding for a layout with a bottom navigation view and a fragment container; it
 * declares no fields of its own.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class BaseMainNavBinding extends ViewDataBinding {
    public BaseMainNavBinding(Object component, View root, int localFieldCount,
            BottomNavigationView navView, FragmentContainerView container) {
        super(component, root, localFieldCount);
    }
}
