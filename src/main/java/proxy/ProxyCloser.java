package proxy;

import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Releases the camera frame once its detection has finished. */
public final class ProxyCloser implements OnCompleteListener {
  public final ImageProxy imageProxy;

  public ProxyCloser(ImageProxy imageProxy) {
    this.imageProxy = imageProxy;
  }

  @Override
  public void onComplete(Task task) {
    imageProxy.close();
  }
}
