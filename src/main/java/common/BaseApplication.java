package common;

import android.app.Application;

import com.obmeria.qr.base.QRApplication_HiltComponents;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base for {@link com.obmeria.qr.base.QRApplication}: holds the singleton component that the
 * activities and fragments reach through their component managers.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new QRApplication_HiltComponents.SingletonC(BaseApplication.this);
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }
}
