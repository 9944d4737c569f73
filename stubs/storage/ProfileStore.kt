// Stand-in for the OpenVPN core library's profile manager (the native OpenVPN engine cannot be had
// here). Profiles are kept in memory and saved as serialized files, as that library does.
package storage

import android.content.Context
import com.c99.openvpn.core.VpnProfile
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.concurrent.ConcurrentHashMap

class ProfileStore private constructor() {
    private val profiles = ConcurrentHashMap<String, VpnProfile>()

    fun addProfile(profile: VpnProfile) {
        profiles[profile.uuid] = profile
    }

    fun saveProfileList(context: Context) {
        context.getSharedPreferences("VPNList", Context.MODE_PRIVATE).edit()
            .putStringSet("vpnlist", HashSet(profiles.keys)).apply()
    }

    fun saveProfile(context: Context, profile: VpnProfile) {
        ObjectOutputStream(context.openFileOutput(profile.uuid + ".vp", Context.MODE_PRIVATE)).use { it.writeObject(profile) }
    }

    fun getProfile(context: Context, uuid: String): VpnProfile? = profiles[uuid]
        ?: runCatching {
            ObjectInputStream(context.openFileInput("$uuid.vp")).use { it.readObject() as VpnProfile }
        }.getOrNull()?.also { profiles[uuid] = it }

    companion object {
        private val instance = ProfileStore()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
