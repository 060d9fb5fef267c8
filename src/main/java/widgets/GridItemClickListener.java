/*
 * Handles taps on the grid of SelecComProvActivity, which lists communities at the top level and
 * provinces after one is chosen. A community tap posts code, token and community key to
 * obtener_provincias, appends the returned provinces to the activity's list and swaps the grid's
 * adapter to show them. A province tap stores the province in the shared session and starts
 * PreguntaActivity with request code 1.
 */
package widgets;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;

import dac.game.nostratis.PreguntaActivity;
import dac.game.nostratis.SelecComProvActivity;

import listeners.CommunityAdapter;

import app.team.TeamInfo;
import app.team.TeamSummary;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A tap on a community shows its provinces in the same grid; a tap on a province opens the
 * question screen for it (request 1).
 */
public final class GridItemClickListener implements AdapterView.OnItemClickListener {
	public final int kind;
	public final SelecComProvActivity activity;

	public GridItemClickListener(int kind, SelecComProvActivity activity) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
		SelecComProvActivity target = this.activity;
		// atTopLevel false means the grid shows provinces, so which indexes target.provinces.
		if (!target.atTopLevel) {
			// The province goes into the session that PreguntaActivity reads; the province branch
			// wins there over a community left from a long press.
			target.session.province = (TeamSummary) target.provinces.get(which);
			target.startActivityForResult(new Intent(target.getApplicationContext(), PreguntaActivity.class), 1);
			return;
		}
		TeamInfo community = (TeamInfo) target.communities.get(which);
		JSONObject postparams = new JSONObject();
		try {
			postparams.put("codigo", d_2.m(target));
			postparams.put("token", d_2.r(target));
			postparams.put("com_pk", community.key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JSONObject response = c_2.y("aplicacion/obtener_provincias/", postparams);
		try {
			// "error conexion" must be checked before "error", since it also contains that text.
			String result = response.getString("result");
			if (result.contains("error conexion")) {
				Toast.makeText(target.getApplicationContext(), "Error de conexión", Toast.LENGTH_LONG).show();
			} else if (result.contains("ok")) {
				JSONArray jsonArray = response.getJSONArray("provincias");
				for (int i = 0; i < jsonArray.length(); i++) {
					// The list is appended to, not cleared here, so it must be empty on entry for
					// a grid position to match the right province later.
					target.provinces.add(new TeamSummary(jsonArray.getJSONObject(i)));
				}
				target.communityGrid.setAdapter(new CommunityAdapter(target, target.provinces, 1));
				// The flag, title and name change only after the list and adapter are in place, so
				// a connection error or an error reply leaves the grid on communities.
				target.atTopLevel = false;
				target.titleText.setText("Seleccione Provincia");
				target.countryNameText.setText(community.name);
			} else if (result.contains("error")) {
				// An error reply must carry a message; without one, getString throws and the catch
				// below only prints it.
				String message = response.getString("message");
				Toast.makeText(target.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
