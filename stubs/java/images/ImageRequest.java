/*
 * Stand-in for the image loader's request: into(target) fetches the address, decodes it to a
 * Drawable and hands it to the target, on the calling thread. A failed fetch hands nothing on.
 */
package images;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import target.ResourceTarget;

public final class ImageRequest {
    private final Context context;
    private String address;

    ImageRequest(Context context) {
        this.context = context;
    }

    public ImageRequest load(String address) {
        this.address = address;
        return this;
    }

    /** The app's options and defaults change nothing in what is loaded. */
    public ImageRequest applyOptions() {
        return this;
    }

    public ImageRequest withDefaults() {
        return this;
    }

    public void into(ResourceTarget target) {
        Drawable drawable;
        try (InputStream in = new URL(address).openStream()) {
            drawable = Drawable.createFromResourceStream(context.getResources(), null, in, address);
        } catch (IOException e) {
            Log.w("ImageRequest", "can't load " + address, e);
            return;
        }
        // A stream that fails to decode gives null, and the target hears nothing, whereas Glide
        // would report the failure to its target.
        if (drawable != null) {
            target.onResourceLoaded(drawable);
        }
    }
}
