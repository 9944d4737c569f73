// Stands in for the Play services connection that the advertising-id lookup (inlined in
// QRApplication.onCreate) binds with: it hands the service's binder over through queue. As the
// SDK's lookup does, a wait for the binder ends after 10 s instead of blocking for ever.
package adid

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class AdIdServiceConnection(private val unused: Any?) : ServiceConnection {
    var retrieved = false

    val queue: BlockingQueue<IBinder> = object : LinkedBlockingQueue<IBinder>() {
        override fun take(): IBinder = poll(10, TimeUnit.SECONDS) ?: throw TimeoutException("Timed out waiting for the service connection")
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        if (service != null) queue.add(service)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }
}
