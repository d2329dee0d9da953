package app.mainthread

/**
 * Runs blocks on the main thread.
 */
interface MainDispatcher {
    /**
     * The block may be queued, so it can run after dispatch returns.
     */
    fun dispatch(block: Runnable)
}
