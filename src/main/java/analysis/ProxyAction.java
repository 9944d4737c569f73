package analysis;

import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

import app.qrcode.QrCodeAnalyser;

/** Hands a frame's barcodes to the analyser's callback with the frame's width and height. */
public final class ProxyAction implements OnSuccessListener<Object> {
  public final QrCodeAnalyser analyser;
  public final ImageProxy imageProxy;

  public ProxyAction(QrCodeAnalyser analyser, ImageProxy imageProxy) {
    this.analyser = analyser;
    this.imageProxy = imageProxy;
  }

  @Override
  public void onSuccess(Object barcodes) {
    analyser.callback.invoke((List) barcodes, imageProxy.getWidth(), imageProxy.getHeight());
  }
}
