/*
 * Checks the menu and the game setup screen, with Play.login() run before each test. The menu test
 * opens setup, then ends the session with the second button, after which a fresh MainActivity
 * stays on the code screen. The setup test checks that the spinners are filled from QuizServer and
 * that starting one game shares a single TeamState.
 */
package dac.game.nostratis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;

import app.team.CategoryItem;
import app.team.TeamState;
import app.team.TextPair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuAndSetupTest {

    @Before
    public void logIn() throws Exception {
        Play.login();
    }

    @Test
    public void menuOpensSetupAndItsSecondButtonEndsTheSession() throws Exception {
        NostratisActivity menu = Robolectric.buildActivity(NostratisActivity.class).setup().get();

        menu.findViewById(R.id.createGameBtn).performClick();
        assertEquals(NuevoJuegoActivity.class.getName(), Play.nextScreen(menu));

        menu.findViewById(R.id.currentGamesBtn).performClick();
        assertTrue(menu.isFinishing());
        // An empty token means the session is gone, so the new code screen below opens nothing.
        assertEquals("", Play.savedToken());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(Play.nextScreen(main));
    }

    @Test
    public void setupFillsItsChoicesFromTheServerAndStartsTheGame() throws Exception {
        NuevoJuegoActivity setup = Robolectric.buildActivity(NuevoJuegoActivity.class).setup().get();
        Spinner countries = setup.findViewById(R.id.countrySpinner);
        Spinner difficulties = setup.findViewById(R.id.difficultySpinner);
        // QuizServer offers two countries; index 1 is Portugal, and the difficulty at index 1 is
        // Difícil.
        assertEquals(2, countries.getAdapter().getCount());
        assertEquals("Portugal", ((CategoryItem) countries.getAdapter().getItem(1)).name);
        assertEquals("Difícil", ((TextPair) difficulties.getAdapter().getItem(1)).name);

        countries.setSelection(1);
        difficulties.setSelection(1);
        ((Spinner) setup.findViewById(R.id.nPlayersSpinner)).setSelection(2);
        ((Spinner) setup.findViewById(R.id.timeSpinner)).setSelection(1);
        setup.findViewById(R.id.startGameBtn).performClick();

        TeamState game = ((NostratisApp) RuntimeEnvironment.getApplication()).gameState;
        assertSame(game, setup.gameSession);
        // Selection 1 in both the country and difficulty spinners gives key "2". Players selection
        // 2 yields 3 and time selection 1 yields 20, as parsed by ActionClickListener.
        assertEquals("2", game.country.key);
        assertEquals("2", game.difficulty.key);
        assertEquals(3, game.playerCount);
        assertEquals(20, game.seconds);
        assertEquals(SelecJugador.class.getName(), Play.nextScreen(setup));
    }
}
