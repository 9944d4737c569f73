package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ModelDataCreator implements Parcelable.Creator {
	
	@Override
	public final Object createFromParcel(Parcel parcel) {
		CodeLabelParcel[] items;
		LabelParcel[] labels;
		AddressParcel[] phones;
		String firstText;
		String secondText;
		BarcodeInfo position;
		String[] texts;
		int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
		position = null;
		firstText = null;
		secondText = null;
		items = null;
		labels = null;
		texts = null;
		phones = null;
		while (parcel.dataPosition() < validateObjectHeader) {
			int header = parcel.readInt();
			char readInt = (char) header;
			if (readInt == '\u0001') {
				position = SafeParcelReader.createParcelable(parcel, header, BarcodeInfo.CREATOR);
			} else if (readInt == '\u0002') {
				firstText = SafeParcelReader.createString(parcel, header);
			} else if (readInt == '\u0003') {
				secondText = SafeParcelReader.createString(parcel, header);
			} else if (readInt == '\u0004') {
				items = SafeParcelReader.createTypedArray(parcel, header, CodeLabelParcel.CREATOR);
			} else if (readInt == '\u0005') {
				labels = SafeParcelReader.createTypedArray(parcel, header, LabelParcel.CREATOR);
			} else if (readInt == '\u0006') {
				texts = SafeParcelReader.createStringArray(parcel, header);
			} else if (readInt == '\u0007') {
				phones = SafeParcelReader.createTypedArray(parcel, header, AddressParcel.CREATOR);
			} else {
				SafeParcelReader.skipUnknownField(parcel, header);
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
		return new BarcodeDataParcel(position, firstText, secondText, items, labels, texts, phones);
	}

	@Override
	public final Object[] newArray(int validateObjectHeader) {
		return new BarcodeDataParcel[validateObjectHeader];
	}
}
