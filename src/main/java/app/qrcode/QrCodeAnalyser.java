/*
 * Camera frame analyzer that runs a barcode detector over each frame. For each frame it requires a
 * rotation of 0, 90, 180 or 270 and a JPEG or YUV_420_888 format. It then builds an InputImage: a
 * YUV frame is wrapped directly with its rotation, while a JPEG is decoded into a bitmap and
 * pre-rotated. After logging frame details it starts detection and attaches listeners to the
 * resulting task. ProxyAction receives this analyser, whose public callback takes a result list
 * and two integers, together with the frame's proxy.
 */
package app.qrcode;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.media.Image;
import android.os.SystemClock;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.obmeria.qr.scan.ScanResult;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

import app.loader.LifecycleCloseable;

import scanning.BarcodeScanning;

import kotlin.Unit;

import handlers.ErrorHandler;

import com.google.android.gms.common.internal.Preconditions;

import analysis.ProxyAction;

import vision.InputImage;

import proxy.ProxyCloser;

public final class QrCodeAnalyser implements ImageAnalysis.Analyzer {
  public final Function3<List<? extends ScanResult>, Integer, Integer, Unit> callback;
  public final LifecycleCloseable detector;

  public QrCodeAnalyser(Function3<? super List<? extends ScanResult>, ? super Integer, ? super Integer, Unit> callback) {
    this.callback = (Function3<List<? extends ScanResult>, Integer, Integer, Unit>) (Function3) callback;
    // Barcode format list; its entries are not used any further
    int[] formats = new int[1];
    int i = 0;
    formats[0] = 4096;
    for (; i < 1; i++) {
      int format = formats[i];
    }
    // One detector is created here and shared by every analyze call on this analyser.
    this.detector = BarcodeScanning.createDetector();
  }

  @Override
  @SuppressLint({"UnsafeExperimentalUsageError", "UnsafeOptInUsageError"})
  public void analyze(ImageProxy imageProxy) {
    Intrinsics.checkNotNullParameter(imageProxy, "imageProxy");
    Image image = imageProxy.getImage();
    // With no underlying image there is nothing to detect, so the proxy is closed at once. CameraX
    // delivers no further frames until each proxy is closed.
    if (image == null) {
      imageProxy.close();
    } else {
      int rotation = imageProxy.getImageInfo().getRotationDegrees();
      long now = SystemClock.elapsedRealtime();
      boolean isValidRotation;
      boolean isSupportedFormat = true;
      switch (rotation) {
        case 0:
        case 90:
        case 180:
        case 270:
          isValidRotation = true;
          break;
        default:
          isValidRotation = false;
      }

      // checkArgument throws IllegalArgumentException, so a frame with any other rotation or
      // format ends analyze before detection starts.
      Preconditions.checkArgument(isValidRotation, "Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
      if (image.getFormat() != ImageFormat.JPEG && image.getFormat() != ImageFormat.YUV_420_888) {
        isSupportedFormat = false;
      }

      Preconditions.checkArgument(isSupportedFormat, "Only JPEG and YUV_420_888 are supported now");
      int imageBufferSize;
      InputImage image_data;

      if (image.getFormat() != ImageFormat.JPEG) {
        Image.Plane[] planes = image.getPlanes();

        // Rewinding each plane's buffer resets its position to 0, so the detector reads every
        // plane from the start even if it was read before.
        for (int index = 0; index < planes.length; ++index) {
          Image.Plane plane = planes[index];
          if (plane.getBuffer() != null) {
            ((Buffer) plane.getBuffer()).rewind();
          }
        }

        int width = image.getWidth();
        int height = image.getHeight();
        // A YUV frame is wrapped as it is, and its rotation is passed along for the detector to
        // apply.
        image_data = new InputImage(image, width, height, rotation, null);
        // Example: for a 640x480 frame whose Y plane limit is 307200 bytes, the estimate is
        // 307200*3/2 = 460800, which matches the half-size chroma of 4:2:0 data.
        ByteBuffer firstPlaneBuffer = image.getPlanes()[0].getBuffer();
        // Full YUV size derived from the first plane's size
        imageBufferSize = firstPlaneBuffer.limit() * 3 / 2;
      } else {
        // For JPEG, the logged size is just the compressed byte count of its single plane.
        imageBufferSize = image.getPlanes()[0].getBuffer().limit();
        Preconditions.checkArgument(image.getFormat() == ImageFormat.JPEG, "Only JPEG is supported now");
        Image.Plane[] jpegPlanes = image.getPlanes();
        if (jpegPlanes == null || jpegPlanes.length != 1) {
          throw new IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane");
        }

        ByteBuffer buffer = jpegPlanes[0].getBuffer();
        ((Buffer) buffer).rewind();
        // After the rewind, remaining equals the whole JPEG length, which is copied out and
        // decoded into a bitmap.
        int remaining = buffer.remaining();
        byte[] bytes = new byte[remaining];
        buffer.get(bytes);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, remaining);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap inputImage;
        // The pixels are rotated here, for example a 640x480 bitmap turned by 90 degrees into
        // 480x640, so the InputImage is built with rotation 0.
        if (rotation == 0) {
          inputImage = Bitmap.createBitmap(bitmap, 0, 0, width, height);
        } else {
          Matrix matrix = new Matrix();
          matrix.postRotate((float) rotation);
          inputImage = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }

        image_data = new InputImage(inputImage, 0);
      }

      // The logged width and height come from the camera image, not from the rotated bitmap.
      int imgFormat = image.getFormat();
      int imgWidth = image.getWidth();
      int imgHeight = image.getHeight();
      InputImage.logImageDetails(imgFormat, 5, now, imgHeight, imgWidth, imageBufferSize, rotation);
      // Detection runs asynchronously. Success goes to ProxyAction with this analyser and the
      // proxy, and failure goes to the shared ErrorHandler. On completion, the proxy is handed to
      // ProxyCloser whatever the outcome.
      this.detector.process(image_data)
              .addOnSuccessListener(new ProxyAction(this, imageProxy))
              .addOnFailureListener(ErrorHandler.instance)
              .addOnCompleteListener(new ProxyCloser(imageProxy));
    }
  }
}
