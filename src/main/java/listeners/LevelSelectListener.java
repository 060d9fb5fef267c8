/*
 * Starts SelecComProvActivity after writing a player number into the shared session. Kinds 0, 1
 * and 2 set session.index to 1, 2 and 3, and any other kind sets 4. The index is always written
 * before the start. The session must be non-null when the button is pressed.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import dac.game.nostratis.SelecComProvActivity;
import dac.game.nostratis.SelecJugador;

public final class LevelSelectListener implements View.OnClickListener {
	public final int kind;
	public final SelecJugador activity;

	public LevelSelectListener(SelecJugador activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch(this.kind) {
		case 0:
			activity.session.index = 1;
			activity.startActivity(new Intent(activity.getApplicationContext(), SelecComProvActivity.class));
			break;
		case 1:
			activity.session.index = 2;
			activity.startActivity(new Intent(activity.getApplicationContext(), SelecComProvActivity.class));
			break;
		case 2:
			activity.session.index = 3;
			activity.startActivity(new Intent(activity.getApplicationContext(), SelecComProvActivity.class));
			break;
		default:
			activity.session.index = 4;
			activity.startActivity(new Intent(activity.getApplicationContext(), SelecComProvActivity.class));
			break;
		}
	}
}
