/*
 * Creates Handlers bound to a given Looper, optionally asynchronous. For an async handler, API 16
 * to 27 calls the hidden three-argument Handler constructor by reflection, and API 28 and later
 * invokes the static createAsync method. Every other case yields an ordinary Handler.
 * mainDispatcher is built once, when the object is first initialised, around an async handler on
 * the main looper.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object MainHandlerFactory {

    @Volatile
    private var choreographer: Choreographer? = null

    @JvmField
    val mainDispatcher: MainDispatcher? = runCatching {
        HandlerDispatcher(createMainHandler(Looper.getMainLooper(), true))
    }.getOrNull()

    @JvmStatic
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun createMainHandler(looper: Looper, async: Boolean): Handler {
        if (async) {
            if (Build.VERSION.SDK_INT in Build.VERSION_CODES.JELLY_BEAN..Build.VERSION_CODES.O_MR1) {
                try {
                    return Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    ).newInstance(looper, null, true)
                } catch (ignored: NoSuchMethodException) {
                    // Hidden async constructor is missing: fall back to a plain handler.
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Unlike the constructor lookup above, a NoSuchMethodException here is not caught
                // and reaches the caller.
                val createAsyncMethod: Method =
                    Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                return createAsyncMethod.invoke(null, looper) as Handler
            }
        }
        // Reached when async is false, when the SDK is below JELLY_BEAN, or when the hidden
        // constructor is absent.
        return Handler(looper)
    }

}
