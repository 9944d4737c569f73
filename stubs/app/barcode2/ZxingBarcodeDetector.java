/*
 * The detector answers only transaction code 1. It reads the wrapped image and the optional frame
 * metadata from the parcel. detect then limits ZXing to the formats whose bit is set in formats; a
 * mask of 0 means all thirteen, and 0x100 (bit 8) means QR_CODE only. The results go back as a
 * typed array, with each barcode's format given as 1 shifted left by its index in FORMATS.
 */
package app.barcode2;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Google Play services native barcode detector (INativeBarcodeDetector), which
 * can't run here: it decodes the image it is sent (a Bitmap, or an NV21 frame) with ZXing and
 * answers BarcodeParcel[] with raw value, display value, format, value type, corner points and
 * raw bytes.
 */
public final class ZxingBarcodeDetector extends BaseBinderStub {
    /** Barcode formats in the detector's numbering, in ZXing's BarcodeFormat order. */
    static final BarcodeFormat[] FORMATS = {BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODABAR, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
            BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.PDF_417, BarcodeFormat.AZTEC};

    final int formats;

    public ZxingBarcodeDetector(int formats) {
        super("com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector");
        this.formats = formats;
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
        if (code != 1) {
            return false;
        }
        IObjectWrapper image = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        FrameMetadataParcel frame = data.readInt() == 0 ? null : FrameMetadataParcel.CREATOR.createFromParcel(data);
        BarcodeParcel[] barcodes = detect(ObjectWrapper.unwrap(image), frame);
        reply.writeNoException();
        reply.writeTypedArray(barcodes, 1);
        return true;
    }

    BarcodeParcel[] detect(Object image, FrameMetadataParcel frame) {
        LuminanceSource source;
        if (image instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) image;
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        } else if (image instanceof ByteBuffer && frame != null) {
            ByteBuffer buffer = (ByteBuffer) image;
            byte[] nv21 = new byte[buffer.remaining()];
            buffer.duplicate().get(nv21);
            source = new PlanarYUVLuminanceSource(nv21, frame.width, frame.height, 0, 0, frame.width, frame.height, false);
        } else {
            throw new IllegalArgumentException("Unsupported image: " + image);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        List<BarcodeFormat> wanted = new ArrayList<>();
        for (int i = 0; i < FORMATS.length; i++) {
            if (formats == 0 || (formats & (1 << i)) != 0) {
                wanted.add(FORMATS[i]);
            }
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, wanted);
        Result[] results;
        try {
            results = new GenericMultipleBarcodeReader(new MultiFormatReader())
                    .decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            results = new Result[0];
        }
        BarcodeParcel[] barcodes = new BarcodeParcel[results.length];
        for (int i = 0; i < results.length; i++) {
            Result result = results[i];
            ParsedResult parsed = ResultParser.parseResult(result);
            barcodes[i] = new BarcodeParcel(1 << indexOf(result.getBarcodeFormat()), result.getText(),
                    parsed.getDisplayResult(), valueType(parsed), corners(result.getResultPoints(), frame, source),
                    null, null, null, null, null, null, null, null, null, result.getRawBytes(), false, 0.0d);
        }
        return barcodes;
    }

    static int indexOf(BarcodeFormat format) {
        for (int i = 0; i < FORMATS.length; i++) {
            if (FORMATS[i] == format) {
                return i;
            }
        }
        throw new IllegalArgumentException("Unsupported format " + format);
    }

    /** The value type of the detector's numbering for ZXing's parsed result type. */
    static int valueType(ParsedResult parsed) {
        switch (parsed.getType()) {
            case ADDRESSBOOK: return 1;
            case EMAIL_ADDRESS: return 2;
            case ISBN: return 3;
            case TEL: return 4;
            case PRODUCT: return 5;
            case SMS: return 6;
            case TEXT: return 7;
            case URI: return 8;
            case WIFI: return 9;
            case GEO: return 10;
            case CALENDAR: return 11;
            default: return 0;
        }
    }

    /** The result points turned upright by the frame's rotation (a Bitmap is already upright). */
    static Point[] corners(ResultPoint[] points, FrameMetadataParcel frame, LuminanceSource source) {
        if (points == null) {
            return null;
        }
        int rotation = frame == null ? 0 : frame.rotation;
        int w = source.getWidth(), h = source.getHeight();
        Point[] corners = new Point[points.length];
        for (int i = 0; i < points.length; i++) {
            int x = Math.round(points[i].getX()), y = Math.round(points[i].getY());
            switch (rotation) {
                case 1: corners[i] = new Point(h - 1 - y, x); break;
                case 2: corners[i] = new Point(w - 1 - x, h - 1 - y); break;
                case 3: corners[i] = new Point(y, w - 1 - x); break;
                default: corners[i] = new Point(x, y);
            }
        }
        return corners;
    }
}
