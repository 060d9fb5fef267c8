/*
 * Puts a loaded image into the ImageView given at construction. Both kinds do the same thing and
 * cast the loaded object to Drawable, so a result that is not a Drawable fails the cast.
 */
package listeners;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import target.ResourceTarget;

public final class ImageViewTarget extends ResourceTarget {
	public final int kind;
	public final ImageView imageView;

	public ImageViewTarget(ImageView view, int kind) {
		this.kind = kind;
		this.imageView = view;
	}

	@Override
	public final void onResourceLoaded(Object object) {
		switch(this.kind) {
		case 0:
			Drawable drawable = (Drawable) object;
			this.imageView.setImageDrawable(drawable);
			break;
		default:
			Drawable drawable1 = (Drawable) object;
			this.imageView.setImageDrawable(drawable1);
			break;
		}
	}
}
