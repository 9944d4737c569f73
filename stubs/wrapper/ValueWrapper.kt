// Stands in for the Mobile Ads SDK's internal object wrapper passed to its service (inlined in
// QRApplication.onCreate).
package wrapper

class ValueWrapper(val value: Any?)
