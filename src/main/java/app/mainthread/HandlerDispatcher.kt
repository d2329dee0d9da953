package app.mainthread

import android.os.Handler

/**
 * Dispatches by posting to the given main handler.
 */
class HandlerDispatcher(private val handler: Handler) : MainDispatcher {
    override fun dispatch(block: Runnable) {
        // Only queues the block on the handler's looper; it never runs inline here.
        handler.post(block)
    }
}
