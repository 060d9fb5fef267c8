/*
 * Routes a click by kind to either the code screen's submit or the setup screen's start. The start
 * path reads the four spinners into a fresh TeamState. It stores that one object both on the
 * activity and on NostratisApp, so later screens share it, then opens SelecJugador.
 */
package compat;

import android.content.Intent;
import android.view.View;

import dac.game.nostratis.MainActivity;
import dac.game.nostratis.NostratisApp;
import dac.game.nostratis.NuevoJuegoActivity;
import dac.game.nostratis.SelecJugador;

import app.team.CategoryItem;
import app.team.TeamState;
import app.team.TextPair;

/**
 * Kind 3 submits the code typed on MainActivity. Any other kind starts the game chosen on
 * NuevoJuegoActivity and opens SelecJugador; the target must match the kind, or the cast fails.
 */
public final class ActionClickListener implements View.OnClickListener {
	public final int kind;
	public final Object target;

	public ActionClickListener(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		switch(this.kind) {
		case 3:
			((MainActivity) target).submitCode();
			break;
		default:
			NuevoJuegoActivity activity = (NuevoJuegoActivity) target;
			// Country, difficulty, players and seconds, as the spinners show them.
			TeamState state = new TeamState();
			state.country = (CategoryItem) activity.countrySpinner.getSelectedItem();
			state.difficulty = (TextPair) activity.difficultySpinner.getSelectedItem();
			// The players and time spinners hold numeric strings, and a non-numeric entry would
			// throw NumberFormatException here. In the setup test, players position 2 gives 3 and
			// time position 1 gives 20.
			state.playerCount = Integer.parseInt((String) activity.playersSpinner.getSelectedItem());
			state.seconds = Integer.parseInt((String) activity.timeSpinner.getSelectedItem());
			activity.gameSession = state;
			NostratisApp app = (NostratisApp) activity.getApplicationContext();
			app.gameState = state;
			activity.startActivity(new Intent(activity.getApplicationContext(), SelecJugador.class));
			break;
		}
	}
}
