package vision;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;

import mlkit.impl.TaskInput;

/**
 * One image for detection: an upright Bitmap, or a camera Image (YUV_420_888 or JPEG) with the
 * rotation that makes it upright.
 */
public class InputImage implements TaskInput {
  public final Bitmap bitmap;
  public final Image image;
  public final int width;
  public final int height;
  public final int rotationDegrees;
  /** The image format: -1 for a Bitmap, else the Image's format. */
  public final int format;
  public final Matrix coordinatesMatrix;

  public InputImage(Image image, int width, int height, int rotationDegrees, Matrix coordinatesMatrix) {
    Preconditions.checkNotNull(image, "Please provide a valid image");
    this.image = image;
    this.bitmap = null;
    this.width = width;
    this.height = height;
    this.rotationDegrees = checkRotation(rotationDegrees);
    this.format = image.getFormat();
    this.coordinatesMatrix = coordinatesMatrix;
  }

  public InputImage(Bitmap bitmap, int rotationDegrees) {
    this.bitmap = Preconditions.checkNotNull(bitmap);
    this.image = null;
    this.width = bitmap.getWidth();
    this.height = bitmap.getHeight();
    this.rotationDegrees = checkRotation(rotationDegrees);
    this.format = -1;
    this.coordinatesMatrix = null;
  }

  private static int checkRotation(int rotationDegrees) {
    Preconditions.checkArgument(rotationDegrees % 90 == 0 && rotationDegrees >= 0 && rotationDegrees < 360,
        "Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
    return rotationDegrees;
  }

  /** Logs how an input image was made: format, source, arrival time, size, bytes and rotation. */
  public static void logImageDetails(int format, int source, long elapsedRealtime, int height, int width, int size, int rotation) {
    if (Log.isLoggable("InputImage", Log.DEBUG)) {
      Log.d("InputImage", "format=" + format + " source=" + source + " at=" + elapsedRealtime + " size=" + width
          + "x" + height + " bytes=" + size + " rotation=" + rotation);
    }
  }
}
