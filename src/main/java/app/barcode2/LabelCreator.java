package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LabelCreator implements Parcelable.Creator {
	
		@Override
		public final Object createFromParcel(Parcel parcel) {
			String str3;
			String str2;
			String str;
			int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
			str = null;
			str2 = null;
			 str3 = null;
			int intValue = 0;
			while (parcel.dataPosition() < validateObjectHeader) {
				int header = parcel.readInt();
				char readInt = (char) header;
				if (readInt == '\u0001') {
					intValue = SafeParcelReader.readInt(parcel, header);
				} else if (readInt == '\u0002') {
					 str = SafeParcelReader.createString(parcel, header);
				} else if (readInt == '\u0003') {
					 str2 = SafeParcelReader.createString(parcel, header);
				} else if (readInt == '\u0004') {
					 str3 = SafeParcelReader.createString(parcel, header);
				} else {
					SafeParcelReader.skipUnknownField(parcel, header);
				}
			}
			SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
			return new LabelParcel(intValue, str, str2, str3);
		}

		@Override
		public final Object[] newArray(int validateObjectHeader) {
			return new LabelParcel[validateObjectHeader];
		}
	
	
}
