/*
 * Sends frame metadata across a Parcel and rebuilds it with the inline CREATOR. writeToParcel puts
 * the five ints under ids 2 to 6 and the timestamp under id 7, and createFromParcel maps those
 * same ids back, so both sides must keep them in step.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Frame metadata sent with each image: width, height, rotation (0-3), image format, timestamp. */
public final class FrameMetadataParcel extends AbstractSafeParcelable {
    /** Image formats of the wrapped object: a Bitmap, or an NV21 ByteBuffer. */
    public static final int FORMAT_BITMAP = -1, FORMAT_NV21 = 17;

    public static final Parcelable.Creator<FrameMetadataParcel> CREATOR = new Parcelable.Creator<FrameMetadataParcel>() {
        @Override
        public FrameMetadataParcel createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            // Slot v[id - 2] holds field id, and a field missing from the parcel leaves its slot
            // at 0. For example, a parcel without id 5 gives a rotation of 0.
            int[] v = new int[5];
            long timestamp = 0;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                int id = SafeParcelReader.getFieldId(header);
                // Id 4 lands in v[2], the third constructor argument, which becomes the id field,
                // and id 6 lands in v[4], which becomes format.
                if (id >= 2 && id <= 6) {
                    v[id - 2] = SafeParcelReader.readInt(parcel, header);
                } else if (id == 7) {
                    timestamp = SafeParcelReader.readLong(parcel, header);
                } else {
                    // Ids 1 and 8 and above are skipped by their recorded size, so the fields
                    // after them are still read from the right position.
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // This throws when the read position is not exactly at end.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new FrameMetadataParcel(v[0], v[1], v[2], v[3], v[4], timestamp);
        }

        @Override
        public FrameMetadataParcel[] newArray(int size) {
            // The array comes back with every slot null.
            return new FrameMetadataParcel[size];
        }
    };

    public final int width, height, id, rotation, format;
    public final long timestampMillis;

    public FrameMetadataParcel(int width, int height, int id, int rotation, int format, long timestampMillis) {
        this.width = width;
        this.height = height;
        this.id = id;
        this.rotation = rotation;
        this.format = format;
        this.timestampMillis = timestampMillis;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, width);
        SafeParcelWriter.writeInt(parcel, 3, height);
        SafeParcelWriter.writeInt(parcel, 4, id);
        SafeParcelWriter.writeInt(parcel, 5, rotation);
        SafeParcelWriter.writeInt(parcel, 6, format);
        SafeParcelWriter.writeLong(parcel, 7, timestampMillis);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
