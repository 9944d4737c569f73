package bean

/**
 * One row of the More screen: group 0 holds the basic types, group 1 the social links, whose
 * inputContent is the string resource that prefills the input.
 */
class WebLinkBean(
    @JvmField val titleRes: Int,
    @JvmField val iconRes: Int,
    @JvmField val group: Int,
    @JvmField val showType: Int,
    @JvmField val inputContent: Int = 0
)
