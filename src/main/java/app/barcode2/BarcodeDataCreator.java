package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BarcodeDataCreator implements Parcelable.Creator {

		@Override
		public final Object createFromParcel(Parcel parcel) {
			String issueDate;
			String licenseNumber;
			String addressZip;
			String addressState;
			String addressCity;
			String addressStreet;
			String gender;
			String lastName;
			String middleName;
			String firstName;
			String documentType;
			String issuingCountry;
			String birthDate;
			String expiryDate;
			int end = SafeParcelReader.validateObjectHeader(parcel);
			expiryDate = null;
			birthDate = null;
			issuingCountry = null;
			 documentType = null;
			 firstName = null;
			 middleName = null;
			 lastName = null;
			 gender = null;
			 addressStreet = null;
			 addressCity = null;
			 addressState = null;
			 addressZip = null;
			 licenseNumber = null;
			 issueDate = null;
			while (parcel.dataPosition() < end) {
						int header = parcel.readInt();
						char fieldId = (char) header;
						switch (fieldId) {
							case '\u0001':
								 documentType = SafeParcelReader.createString(parcel, header);
								continue;
							case '\u0002':
								 firstName = SafeParcelReader.createString(parcel, header);
								continue;
							case '\u0003':
								 middleName = SafeParcelReader.createString(parcel, header);
								continue;
							case '\u0004':
								 lastName = SafeParcelReader.createString(parcel, header);
								continue;
							case '\u0005':
								 gender = SafeParcelReader.createString(parcel, header);
								continue;
							case '\u0006':
								 addressStreet = SafeParcelReader.createString(parcel, header);
								continue;
							case '\u0007':
								 addressCity = SafeParcelReader.createString(parcel, header);
								continue;
							case '\b':
								 addressState = SafeParcelReader.createString(parcel, header);
								continue;
							case '\t':
								 addressZip = SafeParcelReader.createString(parcel, header);
								continue;
							case '\n':
								licenseNumber = SafeParcelReader.createString(parcel, header);
								continue;
							case '\u000b':
								 issueDate = SafeParcelReader.createString(parcel, header);
								continue;
							case '\f':
								 expiryDate = SafeParcelReader.createString(parcel, header);
								continue;
							case '\r':
								birthDate = SafeParcelReader.createString(parcel, header);
								continue;
							case '\u000e':
								issuingCountry = SafeParcelReader.createString(parcel, header);
								continue;
							default:
								SafeParcelReader.skipUnknownField(parcel, header);
								continue;
						}
					}
			SafeParcelReader.ensureAtEnd(parcel, end);
			return new DriverLicenseInfo(documentType, firstName, middleName, lastName, gender, addressStreet, addressCity, addressState, addressZip, licenseNumber, issueDate, expiryDate, birthDate, issuingCountry);
		}

		@Override
		public final Object[] newArray(int size) {
			return new DriverLicenseInfo[size];
		}

	}
