/*
 * Opens a question for a community when its row is long-pressed. The TeamInfo at the pressed
 * position goes into the shared session, and PreguntaActivity is started with request code 2. The
 * position indexes communities directly, so that list must match the rows shown.
 */
package listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import dac.game.nostratis.NostratisApp;
import dac.game.nostratis.PreguntaActivity;
import dac.game.nostratis.SelecComProvActivity;

import app.team.TeamInfo;

public final class CommunityItemLongClickListener implements AdapterView.OnItemLongClickListener {
	public final SelecComProvActivity activity;

	public CommunityItemLongClickListener(SelecComProvActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int which, long id) {
		SelecComProvActivity target = this.activity;
		TeamInfo select = (TeamInfo) target.communities.get(which);
		Intent intent = new Intent(target.getApplicationContext(), PreguntaActivity.class);
		// The chosen community goes into the session and the province is cleared before the same
		// session is put on the application object.
		target.session.community = select; 
		target.session.province = null;
		NostratisApp app = (NostratisApp)target.getApplicationContext();
		app.gameState = target.session; 
		target.startActivityForResult(intent, 2);
		target.atTopLevel = Boolean.FALSE;
		Log.d("comunidad", " " + which);
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
