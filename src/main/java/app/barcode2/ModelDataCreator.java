package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ModelDataCreator implements Parcelable.Creator {
	
	@Override
	public final Object createFromParcel(Parcel parcel) {
		PhoneInfo[] phones;
		EmailInfo[] emails;
		AddressInfo[] addresses;
		String organization;
		String title;
		PersonNameInfo name;
		String[] urls;
		int end = SafeParcelReader.validateObjectHeader(parcel);
		name = null;
		organization = null;
		title = null;
		phones = null;
		emails = null;
		urls = null;
		addresses = null;
		while (parcel.dataPosition() < end) {
			int header = parcel.readInt();
			char fieldId = (char) header;
			if (fieldId == '\u0001') {
				name = SafeParcelReader.createParcelable(parcel, header, PersonNameInfo.CREATOR);
			} else if (fieldId == '\u0002') {
				organization = SafeParcelReader.createString(parcel, header);
			} else if (fieldId == '\u0003') {
				title = SafeParcelReader.createString(parcel, header);
			} else if (fieldId == '\u0004') {
				phones = SafeParcelReader.createTypedArray(parcel, header, PhoneInfo.CREATOR);
			} else if (fieldId == '\u0005') {
				emails = SafeParcelReader.createTypedArray(parcel, header, EmailInfo.CREATOR);
			} else if (fieldId == '\u0006') {
				urls = SafeParcelReader.createStringArray(parcel, header);
			} else if (fieldId == '\u0007') {
				addresses = SafeParcelReader.createTypedArray(parcel, header, AddressInfo.CREATOR);
			} else {
				SafeParcelReader.skipUnknownField(parcel, header);
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new ContactInfo(name, organization, title, phones, emails, urls, addresses);
	}

	@Override
	public final Object[] newArray(int size) {
		return new ContactInfo[size];
	}
}
