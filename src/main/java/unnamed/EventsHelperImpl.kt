/*
 * Wraps a greenrobot EventBus so that callers post, register and unregister through one object. It
 * also turns the upgrade fields of any ApiCommonResponse into events.
 */
package unnamed

import com.taldavo.android.common.network.ApiCommonResponse
import org.greenrobot.eventbus.EventBus

/** The app's event bus: screens register for the events that other parts post. */
open class EventsHelperImpl(val eventBus: EventBus) {
    fun post(event: Any) = eventBus.post(event)

    fun register(subscriber: Any) = eventBus.register(subscriber)

    fun unregister(subscriber: Any) = eventBus.unregister(subscriber)

    fun postRegister(subscriber: Any) {
        // Registers only when the subscriber is not yet registered, because EventBus throws when
        // the same subscriber registers twice.
        if (!eventBus.isRegistered(subscriber)) register(subscriber)
    }

    fun postUnregister(subscriber: Any) {
        if (eventBus.isRegistered(subscriber)) unregister(subscriber)
    }

    /** Reads the common envelope of every API response. */
    fun onResponse(body: Any) {
        // Bodies that are not ApiCommonResponse are ignored. A body carrying both fields posts
        // ForceUpgradeEvent first, then SoftUpgradeEvent.
        if (body !is ApiCommonResponse) return
        body.forceUpgrade?.let { post(ForceUpgradeEvent(it)) }
        body.softUpgrade?.let { post(SoftUpgradeEvent(it)) }
    }
}
