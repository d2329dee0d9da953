package app.store;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.InputStream;
import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;

/**
 * Helper to manage the asset resources.
 */
public final class AssetsHelper {
    public static final AssetsHelper instance =
            new AssetsHelper();


    /**
     * Reads the data file from the assets.
     *
     * @param context The applications current context.
     * @return The data as json string, or an empty json array on failure.
     */
    public final String readAssetData(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        try {

            final AssetManager assetManager = context.getAssets();
            try (final InputStream stream = assetManager.open("data.jsn")) {
                // Sizes the buffer from available() and reads once; the result of read is ignored,
                // so a stream that returns fewer bytes leaves the rest zero-filled.
                final byte[] data = new byte[stream.available()];

                // noinspection ResultOfMethodCallIgnored
                stream.read(data);

                return new String(data, Charset.forName("UTF-8"));
            }
        } catch (Exception e) {
            Logger.instance.error("AssetsHelper", e);
        }

        // Any failure while opening or reading yields an empty JSON array, so callers can always
        // parse the result.
        return "[]";
    }
}
