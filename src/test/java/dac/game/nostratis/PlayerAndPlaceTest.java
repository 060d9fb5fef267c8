/*
 * Covers SelecJugador and SelecComProvActivity for a game in España made by Play.game(). Player
 * buttons past playerCount are hidden, and pressing one sets the turn before the place screen
 * opens. The place grid starts on two communities. A tap loads a community's provinces, a province
 * tap asks for a question with request code 1, and a long press on a community asks with code 2.
 * Back returns from provinces to communities, and result 124 from a question closes the screen.
 */
package dac.game.nostratis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.team.TeamInfo;
import app.team.TeamState;
import app.team.TeamSummary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class PlayerAndPlaceTest {

    @Before
    public void logIn() throws Exception {
        Play.login();
    }

    @Test
    public void playerChoiceShowsOneButtonAPlayerAndSetsTheTurn() throws Exception {
        TeamState game = Play.game("1", 3, 30);
        SelecJugador players = Robolectric.buildActivity(SelecJugador.class).setup().get();

        assertEquals(View.VISIBLE, players.findViewById(R.id.p3).getVisibility());
        assertEquals(View.GONE, players.findViewById(R.id.p4).getVisibility());
        players.findViewById(R.id.p3).performClick();

        assertEquals(3, game.index);
        assertEquals(SelecComProvActivity.class.getName(), Play.nextScreen(players));
    }

    @Test
    public void backOnThePlayerChoiceDropsTheGame() throws Exception {
        Play.game("1", 2, 30);
        SelecJugador players = Robolectric.buildActivity(SelecJugador.class).setup().get();

        // The negative button keeps the screen; only the positive one finishes it and drops the
        // session.
        players.onBackPressed();
        Play.press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(players.isFinishing());

        players.onBackPressed();
        Play.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(players.isFinishing());
        assertNull(players.session);
    }

    @Test
    public void communityScreenLeadsToAQuestionOnAProvinceOrACommunity() throws Exception {
        TeamState game = Play.game("1", 2, 30);
        ActivityController<SelecComProvActivity> controller = Robolectric.buildActivity(SelecComProvActivity.class).setup();
        SelecComProvActivity places = controller.get();
        GridView grid = places.findViewById(R.id.comunidades);
        assertEquals(2, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("Galicia", ((TextView) cell.findViewById(2131296573)).getText().toString());
        assertTrue(((ImageView) cell.findViewById(2131296433)).getDrawable() != null);

        // Tapping Galicia at position 0 loads its provinces: position 1 becomes Lugo, and the
        // medals view shows the community's name.
        grid.performItemClick(null, 0, 0);
        assertEquals("Lugo", ((TeamSummary) grid.getAdapter().getItem(1)).name);
        assertEquals("Galicia", ((TextView) places.findViewById(R.id.medals)).getText().toString());
        grid.performItemClick(null, 1, 1);
        IntentForResult question = shadowOf(places).getNextStartedActivityForResult();
        assertEquals(PreguntaActivity.class.getName(), question.intent.getComponent().getClassName());
        assertEquals(1, question.requestCode);
        // The province at position 1 has key 2 and is set on the shared game before
        // PreguntaActivity starts.
        assertEquals("2", game.province.key);

        // After pause and resume, position 1 of the grid is a community again, Andalucía, so the
        // long press below acts on communities.
        controller.pause().resume();
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 1);
        question = shadowOf(places).getNextStartedActivityForResult();
        assertEquals(2, question.requestCode);
        assertEquals("Andalucía", game.community.name);
        // A long press sets the community and clears the province, so the question is asked about
        // the community.
        assertNull(game.province);
    }

    @Test
    public void backOnProvincesShowsCommunitiesAndAFinishedQuestionClosesTheScreen() throws Exception {
        Play.game("1", 2, 30);
        SelecComProvActivity places = Robolectric.buildActivity(SelecComProvActivity.class).setup().get();
        GridView grid = places.findViewById(R.id.comunidades);
        // At the top level, position 1 opens that community's provinces.
        grid.performItemClick(null, 1, 1);

        places.onBackPressed();
        assertFalse(places.isFinishing());
        // Back restores the communities, the title and the country name España without finishing
        // the screen.
        assertTrue(grid.getAdapter().getItem(1) instanceof TeamInfo);
        assertEquals("Seleccione Comunidad", ((TextView) places.findViewById(R.id.title)).getText().toString());
        assertEquals("España", ((TextView) places.findViewById(R.id.medals)).getText().toString());

        // The first tap opens the provinces of community 0, and the second taps province 0 and
        // starts a question.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 0, 0);
        IntentForResult question = shadowOf(places).getNextStartedActivityForResult();
        // 124 is the result PreguntaActivity leaves whenever it closes, and receiving it finishes
        // the place screen.
        shadowOf(places).receiveResult(question.intent, 124, null);
        assertTrue(places.isFinishing());
    }
}
