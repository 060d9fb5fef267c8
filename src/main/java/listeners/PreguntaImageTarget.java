/*
 * Puts a loaded image into the question screen's questionImage. Both kinds behave alike and cast
 * the loaded object to Drawable. Unlike ImageViewTarget, the view is looked up on the activity
 * when the image arrives, not at construction.
 */
package listeners;

import android.graphics.drawable.Drawable;

import dac.game.nostratis.PreguntaActivity;

import target.ResourceTarget;

public final class PreguntaImageTarget extends ResourceTarget {
	public final int kind;
	public final PreguntaActivity activity;

	public PreguntaImageTarget(PreguntaActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onResourceLoaded(Object object) {
		switch(this.kind) {
		case 0:
			Drawable drawable = (Drawable) object;
			this.activity.questionImage.setImageDrawable(drawable);
			break;
		default:
			Drawable d = (Drawable) object;
			this.activity.questionImage.setImageDrawable(d);
			break;
		}
	}
}
