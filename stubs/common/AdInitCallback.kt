// Stands in for the app's listener that the Mobile Ads SDK's initialization (inlined in
// QRApplication.onCreate) registers: it does nothing when initialization completes.
package common

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object AdInitCallback : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
    }
}
