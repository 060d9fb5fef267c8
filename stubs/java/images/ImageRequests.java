/*
 * Stand-in for the image loader's request manager: as(type) starts a request for that type.
 */
package images;

import android.content.Context;

public final class ImageRequests {
    private final Context context;

    public ImageRequests(Context context) {
        this.context = context;
    }

    /** The app asks only for Drawables, which is what every request decodes to. */
    public ImageRequest as(Class<?> type) {
        return new ImageRequest(context);
    }
}
