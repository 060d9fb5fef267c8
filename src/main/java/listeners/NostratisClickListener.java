/*
 * Handles two buttons of NostratisActivity. Kind 0 opens NuevoJuegoActivity on top of it and
 * leaves it open. Any other kind takes a code from d_2.m, passes it with the application context
 * to c_2.A, and then finishes the activity.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import dac.game.nostratis.NostratisActivity;
import dac.game.nostratis.NuevoJuegoActivity;

public final class NostratisClickListener implements View.OnClickListener {
	public final int kind;
	public final NostratisActivity activity;

	public NostratisClickListener(NostratisActivity targetActivity, int kind) {
		this.kind = kind;
		this.activity = targetActivity;
	}

	@Override
	public final void onClick(View view) {
		switch(kind) {
		case 0:
			Intent intent = new Intent(activity.getApplicationContext(), NuevoJuegoActivity.class);
			activity.startActivity(intent);
			break;
		default:
			String code = com.bumptech.glide.d_2.m(activity);
			com.bumptech.glide.c_2.A(activity.getApplicationContext(), code);
			activity.finish();
			break;
		}
	}
}
