package listeners;

import android.content.Intent;
import android.view.View;

import dac.game.nostratis.SelecComProvActivity;
import dac.game.nostratis.SelecJugador;

/**
 * Each kind sets the session index to kind plus one, from 0 giving 1 up to 3 giving 4. Any larger
 * kind also gives 4. Then it opens SelecComProvActivity.
 */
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
			SelecJugador selectPlayer = this.activity;
			// SelecJugador stays underneath. Its session is changed in place, and nothing is added
			// to the intent.
			selectPlayer.session.index = 1;
			selectPlayer.startActivity(new Intent(selectPlayer.getApplicationContext(), SelecComProvActivity.class));
			break;
		case 1:
			SelecJugador selectPlayer1 = this.activity;
			selectPlayer1.session.index = 2;
			selectPlayer1.startActivity(new Intent(selectPlayer1.getApplicationContext(), SelecComProvActivity.class));
			break;
		case 2:
			SelecJugador selectPlayer2 = this.activity;
			selectPlayer2.session.index = 3;
			selectPlayer2.startActivity(new Intent(selectPlayer2.getApplicationContext(), SelecComProvActivity.class));
			break;
		default:
			SelecJugador selectPlayer3 = this.activity;
			selectPlayer3.session.index = 4;
			selectPlayer3.startActivity(new Intent(selectPlayer3.getApplicationContext(), SelecComProvActivity.class));
			break;
		}
	}
}
