/*
 * Registers receivers as not exported, so broadcasts sent by other apps are not delivered to them.
 */
package compat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

/** API 33+ receiver registration, which must say whether other apps may send to the receiver. */
object ReceiverRegistration {
    fun register(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    }
}
