package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BarcodeDataCreator implements Parcelable.Creator {

		@Override
		public final Object createFromParcel(Parcel parcel) {
			String str;
			String str2;
			String str3;
			String str4;
			String str5;
			String str6;
			String str7;
			String str8;
			String str9;
			String str10;
			String str11;
			String str12;
			String str13;
			String str14;
			int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
			str14 = null;
			str13 = null;
			str12 = null;
			 str11 = null;
			 str10 = null;
			 str9 = null;
			 str8 = null;
			 str7 = null;
			 str6 = null;
			 str5 = null;
			 str4 = null;
			 str3 = null;
			 str2 = null;
			 str = null;
			while (parcel.dataPosition() < validateObjectHeader) {
						int header = parcel.readInt();
						char readInt = (char) header;
						switch (readInt) {
							case '\u0001':
								 str11 = SafeParcelReader.createString(parcel, header);
								continue;
							case '\u0002':
								 str10 = SafeParcelReader.createString(parcel, header);
								continue;
							case '\u0003':
								 str9 = SafeParcelReader.createString(parcel, header);
								continue;
							case '\u0004':
								 str8 = SafeParcelReader.createString(parcel, header);
								continue;
							case '\u0005':
								 str7 = SafeParcelReader.createString(parcel, header);
								continue;
							case '\u0006':
								 str6 = SafeParcelReader.createString(parcel, header);
								continue;
							case '\u0007':
								 str5 = SafeParcelReader.createString(parcel, header);
								continue;
							case '\b':
								 str4 = SafeParcelReader.createString(parcel, header);
								continue;
							case '\t':
								 str3 = SafeParcelReader.createString(parcel, header);
								continue;
							case '\n':
								str2 = SafeParcelReader.createString(parcel, header);
								continue;
							case '\u000b':
								 str = SafeParcelReader.createString(parcel, header);
								continue;
							case '\f':
								 str14 = SafeParcelReader.createString(parcel, header);
								continue;
							case '\r':
								str13 = SafeParcelReader.createString(parcel, header);
								continue;
							case '\u000e':
								str12 = SafeParcelReader.createString(parcel, header);
								continue;
							default:
								SafeParcelReader.skipUnknownField(parcel, header);
								continue;
						}
					}
			SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
			return new ContactDetailsParcel(str11, str10, str9, str8, str7, str6, str5, str4, str3, str2, str, str14, str13, str12);
		}

		@Override
		public final Object[] newArray(int validateObjectHeader) {
			return new ContactDetailsParcel[validateObjectHeader];
		}

	}
