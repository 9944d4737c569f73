/*
 * Contract for an image processor that turns an input image into a Task of scan results. It is
 * also a lifecycle observer that is closed when its lifecycle reaches ON_DESTROY.
 */
package app.loader;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.Closeable;
import java.util.List;

import com.obmeria.qr.scan.ScanResult;
import vision.InputImage;
import com.google.android.gms.tasks.Task;

public interface LifecycleCloseable extends Closeable, LifecycleObserver {
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    //释放资源
    void close();

    /**
     * Runs asynchronously. The scan results arrive through the returned Task.
     */
    Task<List<ScanResult>> process(InputImage query);
}
