/*
 * Runs the positive button of three confirmation dialogs chosen by kind, with target cast to the
 * type that kind expects. Kind 0 passes the entered code and the path "aplicacion/logout_codigo/"
 * to c_2.y, and on an "ok" result stores the code and returned token in the "preferencias"
 * preferences before calling submitCode. Kind 1, used by QuestionTimer, advances the turn and
 * closes the question with result 124. Other kinds drop the SelecJugador session and close that
 * screen.
 */
package listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import dac.game.nostratis.MainActivity;
import dac.game.nostratis.PreguntaActivity;
import dac.game.nostratis.SelecJugador;

import app.team.TeamState;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
	public final int kind;
	public final Object target;

	public ConfirmDialogListener(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch(this.kind) {
		case 0:
			MainActivity mainActivity = (MainActivity) target;
			JSONObject params = new JSONObject();
			String code = mainActivity.codeInput.getText().toString();
			// A failed put only prints the trace, and the call below still runs.
			try {
				params.put("codigo", code);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			JSONObject response = com.bumptech.glide.c_2.y("aplicacion/logout_codigo/", params);
			try {
				String result = response.getString("result");
				// A result containing "error conexion" only shows a toast, and any other result
				// without "ok" stores nothing. A missing "result" or "token" key throws and is
				// printed. submitCode runs afterwards in every case.
				if (result.contains("error conexion")) {
					Toast.makeText(mainActivity.getApplicationContext(), "Error de conexion", Toast.LENGTH_LONG).show();
				} else if (result.contains("ok")) {
					String token = response.getString("token");
					SharedPreferences.Editor editor = 
							mainActivity.getSharedPreferences("preferencias", Context.MODE_PRIVATE).edit();
					editor.putString("codigo", code);
					editor.putString("token", token);
					// apply writes in the background and returns no success flag.
					editor.apply();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mainActivity.submitCode();
			break;
		case 1:
			QuestionTimer timer = (QuestionTimer) target;
			PreguntaActivity activity = timer.activity;
			TeamState teamState = activity.session;
			int index = teamState.index;
			// Passes the turn to the next player and wraps back to 1 after playerCount. With 3
			// players, index 2 becomes 3 and index 3 becomes 1.
			teamState.index = ((index < teamState.playerCount)?(index + 1):1);

			activity.setResult(124);
			timer.activity.finish();
			break;
		default:
			SelecJugador selecJugador = (SelecJugador) target;
			// The session reference is dropped before the screen closes.
			selecJugador.session = null;
			selecJugador.finish();
			break;
		}
	}
}
