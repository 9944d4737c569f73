/*
 * Wires the app's Hilt components by hand. SingletonC lazily builds one Room database and the
 * create-history and scan-history repositories on it. ActivityRetainedC and ActivityC pass that
 * same SingletonC down, and FragmentC reaches it through its ActivityC. Injection is by setter:
 * WeblinkActivity and the history, result and scanning fragments each receive the repositories
 * they need, while MainActivity receives nothing. The builders ignore the activity or fragment
 * handed to them, so no binding depends on the host, and fragments reuse the activity's route to
 * the view-model factory.
 */
package com.obmeria.qr.base;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.room.Room;

import app.ui.callbacks.CreateHistoryFragmentInjector;
import app.ui.callbacks.HistoryFragmentInjector;
import app.ui.callbacks.ScanHistoryFragmentInjector;
import app.ui.callbacks.ScanQRCodeFragmentInjector;

import com.obmeria.qr.MainActivity;
import com.obmeria.qr.activity.WeblinkActivity;
import com.obmeria.qr.fragment.CreateHistoryResultFragment;
import com.obmeria.qr.fragment.HistoryFragment;
import com.obmeria.qr.fragment.ScanHistoryResultFragment;
import com.obmeria.qr.fragment.ScanQRCodeFragment;
import com.obmeria.qr.room.AppDatabase;
import com.obmeria.qr.room.repository.CreateHistoryRepository;
import com.obmeria.qr.room.repository.ScanHistoryRepository;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.Set;

import scanner.ui.WeblinkActivityInjector;

/**
 * The Hilt components of the app, written in the form the Hilt processor generates: the singleton
 * component owns the database and the two history repositories, and the activity and fragment
 * components inject them into the @Inject fields.
 */
public final class QRApplication_HiltComponents {
    /**
     * File name of the Room database that SingletonC.appDatabase builds.
     */
    public static final String DATABASE_NAME = "qr_history.db";

    private QRApplication_HiltComponents() {
    }

    /**
     * Created by BaseApplication's component supplier; holds the application and the lazily built
     * database and repositories.
     */
    public static final class SingletonC implements GeneratedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        /**
         * Kept so Room can build the database and the view-model factory can be given the
         * application.
         */
        final Application application;
        /**
         * Volatile so the unlocked null check in appDatabase sees a fully published database.
         */
        private volatile AppDatabase appDatabase;
        private volatile CreateHistoryRepository createHistoryRepository;
        private volatile ScanHistoryRepository scanHistoryRepository;

        public SingletonC(Application application) {
            this.application = application;
        }

        /**
         * Double-checked locking: the first check skips the lock once the database exists, and the
         * second stops two threads that both saw null from building two databases.
         */
        AppDatabase appDatabase() {
            if (appDatabase == null) {
                synchronized (this) {
                    if (appDatabase == null) {
                        appDatabase = Room.databaseBuilder(application, AppDatabase.class, DATABASE_NAME).build();
                    }
                }
            }
            return appDatabase;
        }

        /**
         * Locked on the whole component; the nested appDatabase call takes the same monitor again,
         * which Java allows. The first call builds the database if needed and then the repository;
         * later calls return that one instance.
         */
        synchronized CreateHistoryRepository createHistoryRepository() {
            if (createHistoryRepository == null) {
                createHistoryRepository = new CreateHistoryRepository(appDatabase().createHistoryDao());
            }
            return createHistoryRepository;
        }

        synchronized ScanHistoryRepository scanHistoryRepository() {
            if (scanHistoryRepository == null) {
                scanHistoryRepository = new ScanHistoryRepository(appDatabase().scanHistoryDao());
            }
            return scanHistoryRepository;
        }

        /**
         * An empty set gives the fragment getContext flag no value, leaving Hilt's default in
         * force.
         */
        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            return Collections.emptySet();
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Each call makes a new retained component, but every one shares this SingletonC and
            // so the same database and repositories.
            return () -> new ActivityRetainedC(this);
        }
    }

    static final class ActivityRetainedC implements GeneratedComponent, ActivityRetainedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        final SingletonC singletonC;
        /**
         * One lifecycle object per retained component, returned unchanged on every call.
         */
        private final ActivityRetainedLifecycle lifecycle = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

        ActivityRetainedC(SingletonC singletonC) {
            this.singletonC = singletonC;
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder() {
                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    // A new ActivityC on each build, holding no activity-scoped objects of its
                    // own.
                    return new ActivityC(singletonC);
                }
            };
        }
    }

    static final class ActivityC implements GeneratedComponent, ActivityComponent, ui.ActivityComponent, WeblinkActivityInjector,
            DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        final SingletonC singletonC;

        ActivityC(SingletonC singletonC) {
            this.singletonC = singletonC;
        }

        /**
         * MainActivity receives no dependencies here.
         */
        @Override
        public void injectActivity(MainActivity activity) {
        }

        @Override
        public void inject(WeblinkActivity activity) {
            // The repository is resolved at injection time, so the first injected screen also
            // triggers the database build.
            activity.setCreateHistoryRepository(singletonC.createHistoryRepository());
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // No view model is @HiltViewModel, so the key set is empty and every view model comes
            // from the default factory.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(singletonC.application,
                    Collections.emptySet(), null);
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilder() {
                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    return new FragmentC(ActivityC.this);
                }
            };
        }
    }

    static final class FragmentC implements GeneratedComponent, FragmentComponent, HistoryFragmentInjector, CreateHistoryFragmentInjector,
            ScanHistoryFragmentInjector, ScanQRCodeFragmentInjector, DefaultViewModelFactories.FragmentEntryPoint {
        final ActivityC activityC;

        FragmentC(ActivityC activityC) {
            this.activityC = activityC;
        }

        @Override
        public void inject(HistoryFragment fragment) {
            // HistoryFragment is the only target given both repositories; both resolve through the
            // same SingletonC, so they share one database.
            fragment.setScanHistoryRepository(activityC.singletonC.scanHistoryRepository());
            fragment.setCreateHistoryRepository(activityC.singletonC.createHistoryRepository());
        }

        @Override
        public void inject(CreateHistoryResultFragment fragment) {
            fragment.setCreateHistoryRepository(activityC.singletonC.createHistoryRepository());
        }

        @Override
        public void inject(ScanHistoryResultFragment fragment) {
            fragment.setScanHistoryRepository(activityC.singletonC.scanHistoryRepository());
        }

        @Override
        public void inject(ScanQRCodeFragment fragment) {
            fragment.setScanHistoryRepository(activityC.singletonC.scanHistoryRepository());
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates to the activity component, so a fragment gets the same empty-key factory
            // setup; each call still makes a new factory through newInstance.
            return activityC.getHiltInternalFactoryFactory();
        }
    }
}
