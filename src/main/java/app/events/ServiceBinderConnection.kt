/*
 * Hands the asynchronous bind result to a waiting thread. The latch opens once, either on connect
 * (storing the binder) or on a null binding (leaving it null), and disconnects change nothing.
 */
package app.events

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

import java.util.concurrent.CountDownLatch

class ServiceBinderConnection : ServiceConnection {
    val latch = CountDownLatch(1)
    var binder: IBinder? = null

    override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
        this.binder = serviceBinder
        latch.countDown()
    }

    override fun onNullBinding(name: ComponentName) {
        latch.countDown()
    }

    override fun onServiceDisconnected(name: ComponentName) {}
}
