// Stand-in for the Google Mobile Ads SDK's InitializationStatus (no adapters are reported).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
