package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LabelCreator implements Parcelable.Creator {
	
		@Override
		public final Object createFromParcel(Parcel parcel) {
			String body;
			String subject;
			String address;
			int end = SafeParcelReader.validateObjectHeader(parcel);
			address = null;
			subject = null;
			 body = null;
			int type = 0;
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				char fieldId = (char) header;
				if (fieldId == '\u0001') {
					type = SafeParcelReader.readInt(parcel, header);
				} else if (fieldId == '\u0002') {
					 address = SafeParcelReader.createString(parcel, header);
				} else if (fieldId == '\u0003') {
					 subject = SafeParcelReader.createString(parcel, header);
				} else if (fieldId == '\u0004') {
					 body = SafeParcelReader.createString(parcel, header);
				} else {
					SafeParcelReader.skipUnknownField(parcel, header);
				}
			}
			SafeParcelReader.ensureAtEnd(parcel, end);
			return new EmailInfo(type, address, subject, body);
		}

		@Override
		public final Object[] newArray(int size) {
			return new EmailInfo[size];
		}
	
	
}
