/*
 * Creates the barcode detector by reflection, turns each InputImage into a wrapped frame and sends
 * it over binder. load must return true before detect runs, because detect uses the detector field
 * directly. Bitmaps are sent as they are. YUV_420_888 images are repacked to NV21, and any other
 * Image format is decoded as a JPEG from its first plane. release only drops the reference, so the
 * next load builds a new detector.
 */
package scanning;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.media.Image;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.mlkit.common.MlKitException;

import com.obmeria.qr.scan.ScanResult;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import app.barcode.ParcelBarcode;
import app.barcode2.BarcodeParcel;
import app.barcode2.NativeBarcodeDetectorCreatorProxy;
import app.barcode2.NativeBarcodeDetectorProxy;
import app.barcode2.NativeDetectorParcel;
import app.barcode2.FrameMetadataParcel;
import vision.InputImage;

/** Talks to the native barcode detector through its binder interfaces. */
public final class NativeBarcodeDecoder {
  /** The class in the detector module that serves INativeBarcodeDetectorCreator. */
  public static final String CREATOR_CLASS = "app.barcode2.ZxingBarcodeDetectorCreator";

  public final Context context;
  public final NativeDetectorParcel options;
  /**
   * Null until load succeeds; release sets it back to null.
   */
  public NativeBarcodeDetectorProxy detector;

  public NativeBarcodeDecoder(Context context, NativeDetectorParcel options) {
    this.context = context;
    this.options = options;
  }

  /** Loads the module and creates its detector; true once one is there. */
  public boolean load() throws MlKitException {
    // Only the first load after construction or after release creates a detector; later calls
    // reuse the current one.
    if (detector == null) {
      try {
        // Builds the creator class by name through its no-argument constructor; a missing class or
        // constructor surfaces as ReflectiveOperationException.
        IBinder creator = (IBinder) Class.forName(CREATOR_CLASS).getDeclaredConstructor().newInstance();
        detector = new NativeBarcodeDetectorCreatorProxy(creator).newBarcodeDetector(ObjectWrapper.wrap(context), options);
      } catch (ReflectiveOperationException | RemoteException e) {
        // Both reflection failures and binder failures become UNAVAILABLE, with the cause kept.
        throw new MlKitException("Failed to load the barcode scanning module", MlKitException.UNAVAILABLE, e);
      }
    }
    // False when newBarcodeDetector returns null.
    return detector != null;
  }

  /** Detects the barcodes in one image. */
  public List<ScanResult> detect(InputImage input) throws MlKitException {
    IObjectWrapper image;
    // Stays the bitmap format unless the YUV branch changes it; the JPEG branch also ends with a
    // Bitmap.
    int format = FrameMetadataParcel.FORMAT_BITMAP;
    if (input.bitmap != null) {
      image = ObjectWrapper.wrap(input.bitmap);
    } else if (input.format == ImageFormat.YUV_420_888) {
      image = ObjectWrapper.wrap(ByteBuffer.wrap(toNv21(input.image)));
      format = FrameMetadataParcel.FORMAT_NV21;
    } else {
      // Any Image that is not YUV_420_888 is treated as a JPEG whose compressed bytes fill plane 0
      // up to its limit.
      ByteBuffer jpeg = input.image.getPlanes()[0].getBuffer();
      byte[] bytes = new byte[jpeg.limit()];
      // An absolute bulk get from index 0, so the buffer's position is neither needed nor moved.
      jpeg.get(0, bytes);
      Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
      // decodeByteArray returns null for bytes it cannot decode, which is reported as
      // INVALID_ARGUMENT.
      if (bitmap == null) {
        throw new MlKitException("Invalid JPEG image", MlKitException.INVALID_ARGUMENT);
      }
      image = ObjectWrapper.wrap(bitmap);
    }
    // Rotation is passed in quarter turns: 270 degrees becomes 3. Width and height come from the
    // InputImage, not from the decoded bitmap.
    FrameMetadataParcel frame = new FrameMetadataParcel(input.width, input.height, 0, input.rotationDegrees / 90, format,
        SystemClock.elapsedRealtime());
    BarcodeParcel[] parcels;
    try {
      parcels = detector.detectBarcodes(image, frame);
    } catch (RemoteException e) {
      throw new MlKitException("Failed to detect with the barcode detector", MlKitException.INTERNAL, e);
    }
    List<ScanResult> results = new ArrayList<>();
    // A null reply from the detector yields an empty list, not null.
    if (parcels != null) {
      for (BarcodeParcel parcel : parcels) {
        results.add(new ScanResult(new ParcelBarcode(parcel)));
      }
    }
    return results;
  }

  /** Releases the detector. */
  public void release() {
    // Only forgets the binder proxy; nothing is closed on the other side here.
    detector = null;
  }

  /** Copies a YUV_420_888 image into NV21: the Y plane, then interleaved V and U. */
  static byte[] toNv21(Image image) {
    int width = image.getWidth();
    int height = image.getHeight();
    Image.Plane[] planes = image.getPlanes();
    // NV21 needs one luma byte per pixel plus half as many chroma bytes: 240×240 gives 57600 +
    // 28800 = 86400.
    byte[] out = new byte[width * height * 3 / 2];
    ByteBuffer y = planes[0].getBuffer();
    int yRow = planes[0].getRowStride();
    int yPixel = planes[0].getPixelStride();
    int n = 0;
    for (int row = 0; row < height; row++) {
      for (int col = 0; col < width; col++) {
        // Uses row and pixel strides, so any padding at the end of each row is skipped.
        out[n++] = y.get(row * yRow + col * yPixel);
      }
    }
    ByteBuffer u = planes[1].getBuffer();
    ByteBuffer v = planes[2].getBuffer();
    // Chroma is sampled once per 2×2 block, giving height/2 rows and width/2 columns of V-then-U
    // pairs.
    for (int row = 0; row < height / 2; row++) {
      for (int col = 0; col < width / 2; col++) {
        out[n++] = v.get(row * planes[2].getRowStride() + col * planes[2].getPixelStride());
        out[n++] = u.get(row * planes[1].getRowStride() + col * planes[1].getPixelStride());
      }
    }
    return out;
  }
}
