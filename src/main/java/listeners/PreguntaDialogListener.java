package listeners;

import android.content.DialogInterface;

import dac.game.nostratis.PreguntaActivity;

import app.team.TeamState;

/**
 * Kind 0 only closes the question. Other kinds also pass the turn to the next player and wrap after
 * playerCount. With 2 players, index 2 becomes 1.
 */
public final class PreguntaDialogListener implements DialogInterface.OnClickListener {
	public final int kind;
	public final PreguntaActivity activity;

	public PreguntaDialogListener(PreguntaActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch(this.kind) {
		case 0:
			activity.hasQuestion = false;
			activity.setResult(124);
			activity.finish();
			break;
		default:
			TeamState estado = activity.session;
			int index = estado.index;
			estado.index = (index < estado.playerCount) ? (index + 1) : 1;
			activity.hasQuestion = false;
			activity.setResult(124);
			activity.finish();
			break;
		}
	}
}
