// Stands in for the Mobile Ads SDK's internal initialization status (inlined in
// QRApplication.onCreate): the manager it belongs to and a status code.
package status

import adsdk.MobileAdsSettingManager
import com.google.android.gms.ads.initialization.InitializationStatus

class InitStatusProvider(val manager: MobileAdsSettingManager, val code: Int) : InitializationStatus
