package handlers;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** Logs a failed detection; the frame is still released by the completion listener. */
public final class ErrorHandler implements OnFailureListener {
  public static final ErrorHandler instance = new ErrorHandler();

  @Override
  public void onFailure(Exception e) {
    Log.e("QRCodeAnalyser", "barcode detection failed", e);
  }
}
