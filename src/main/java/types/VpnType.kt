package types

/**
 * Names one VPN backend; a backend's companion object is its type.
 */
open class VpnType(val name: String) {
    override fun toString() = name
}
