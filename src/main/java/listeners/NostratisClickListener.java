package listeners;

import android.content.Intent;
import android.view.View;

import dac.game.nostratis.NostratisActivity;
import dac.game.nostratis.NuevoJuegoActivity;

/**
 * Kind 0 opens NuevoJuegoActivity on top of this one. Every other kind runs the two calls below
 * and then finishes the activity.
 */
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
			NostratisActivity nostratis = this.activity;
			Intent intent = new Intent(nostratis.getApplicationContext(), NuevoJuegoActivity.class);
			nostratis.startActivity(intent);
			break;
		default:
			NostratisActivity nostratis1 = this.activity;
			String code = com.bumptech.glide.d_2.m(nostratis1);
			com.bumptech.glide.c_2.A(nostratis1.getApplicationContext(), code);
			nostratis1.finish();
			break;
		}
	}
}
