/*
 * Exercises PreguntaActivity against QuizServer after a fresh login. ask() sets a province or a
 * community on the shared TeamState as the place screen would, then builds the screen. option()
 * finds an answer by its text, and confirm() picks it, confirms and accepts the dialog. Every way
 * out (right, wrong, no choice, timeout, back, or no question left) must finish with result 124
 * and the turn as assertClosedAtTurn checks.
 */
package dac.game.nostratis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.team.TeamInfo;
import app.team.TeamState;
import app.team.TeamSummary;

import com.bumptech.glide.c_2;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PreguntaActivityTest {

    @Before
    public void logIn() throws Exception {
        Play.login();
    }

    private static JSONObject place(String pk) throws JSONException {
        // The name and crest are present but empty; only pk selects the place.
        return new JSONObject().put("pk", pk).put("nombre", "").put("escudo", "");
    }

    /** The question screen on a province (or, with none, on a community), as the place screen opens it. */
    private static PreguntaActivity ask(TeamState game, String province, String community) throws JSONException {
        // Each test sets just one of the two; a null province makes the screen ask about the
        // community.
        game.province = province == null ? null : new TeamSummary(place(province));
        game.community = community == null ? null : new TeamInfo(place(community));
        return Robolectric.buildActivity(PreguntaActivity.class).setup().get();
    }

    private static RadioButton option(PreguntaActivity question, String text) {
        for (RadioButton option : question.options) {
            if (option.getText().toString().equals(text)) {
                return option;
            }
        }
        throw new AssertionError("no option " + text);
    }

    private static void confirm(PreguntaActivity question, String text) {
        option(question, text).performClick();
        question.findViewById(R.id.confirmar).performClick();
        // Confirming always asks for a final yes, and the positive button submits the chosen
        // answer.
        Play.press(DialogInterface.BUTTON_POSITIVE);
    }

    private static void assertClosedAtTurn(int player, TeamState game, PreguntaActivity question) {
        assertEquals(player, game.index);
        assertTrue(question.isFinishing());
        // 124 is the result the place screen treats as a finished question and closes on.
        assertEquals(124, shadowOf(question).getResultCode());
    }

    @Test
    public void rightAnswerIsSentAndPassesTheTurn() throws Exception {
        TeamState game = Play.game("1", 2, 30);
        PreguntaActivity question = ask(game, "1", null);
        assertEquals("¿Qué torre romana es el faro de A Coruña?", question.questionText.getText().toString());
        // Compared as sets, because the test does not fix the order of the three options.
        assertEquals(new HashSet<>(Arrays.asList("Torre de Hércules", "Torre del Oro", "Torre de Belém")),
                new HashSet<>(Arrays.asList(question.options[0].getText().toString(),
                        question.options[1].getText().toString(), question.options[2].getText().toString())));

        confirm(question, "Torre de Hércules");

        // answer names the field the chosen text came from: verdadera for the right one, falsa1 or
        // falsa2 for a wrong one, falsa for none.
        assertEquals("verdadera", question.answer);
        assertClosedAtTurn(2, game, question);
        // Asking again for province 1 at difficulty 1 gives question pk 2, not the one just
        // answered.
        JSONObject next = new JSONObject().put("codigo", Play.CODE).put("token", Play.savedToken())
                .put("prov_pk", "1").put("dif_pk", "1").put("jugador", "1");
        assertEquals("2", c_2.y("aplicacion/obtener_pregunta_provincia/", next).getString("pk"));
    }

    @Test
    public void wrongAnswersAreSentAsTheirOwn() throws Exception {
        TeamState game = Play.game("1", 2, 30);
        PreguntaActivity first = ask(game, "1", null);
        confirm(first, "Torre del Oro");
        assertEquals("falsa1", first.answer);
        assertClosedAtTurn(2, game, first);

        PreguntaActivity second = ask(game, "1", null);
        confirm(second, "Torre de Belém");
        assertEquals("falsa2", second.answer);
        // With two players, the second answer wraps the turn from 2 back to 1.
        assertClosedAtTurn(1, game, second);
    }

    @Test
    public void discardedAnswerOnACommunityIsDisabledAndStruckThrough() throws Exception {
        // QuizServer's question for community 1 at difficulty 2 has Tres discarded, so only that
        // option is disabled and struck through.
        TeamState game = Play.game("2", 2, 30);
        PreguntaActivity question = ask(game, null, "1");

        assertEquals("¿Cuántas provincias tiene Galicia?", question.questionText.getText().toString());
        assertFalse(option(question, "Tres").isEnabled());
        assertTrue((option(question, "Tres").getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertTrue(option(question, "Cuatro").isEnabled());
        assertTrue(option(question, "Cinco").isEnabled());
    }

    @Test
    public void confirmingNothingLetsThePlayerChooseOnOrGiveUp() throws Exception {
        TeamState game = Play.game("1", 2, 30);
        PreguntaActivity question = ask(game, "1", null);

        // Confirming with nothing chosen opens a dialog; its negative button keeps the question
        // open, and its positive button gives the question up.
        question.findViewById(R.id.confirmar).performClick();
        Play.press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(question.isFinishing());

        question.findViewById(R.id.confirmar).performClick();
        Play.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("falsa", question.answer);
        assertClosedAtTurn(2, game, question);
    }

    @Test
    public void timeRunningOutPassesTheTurn() throws Exception {
        // With a 10-second limit, no dialog is up after 5 seconds; after 11 the clock reads 0 and
        // the time-out dialog waits.
        TeamState game = Play.game("1", 2, 10);
        PreguntaActivity question = ask(game, "1", null);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("0", ((TextView) question.findViewById(R.id.tiempo)).getText().toString());
        Play.press(DialogInterface.BUTTON_POSITIVE);

        assertClosedAtTurn(2, game, question);
    }

    @Test
    public void backOnAQuestionAsksThenPassesTheTurn() throws Exception {
        TeamState game = Play.game("1", 2, 30);
        PreguntaActivity question = ask(game, "1", null);

        question.onBackPressed();
        Play.press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(question.isFinishing());

        question.onBackPressed();
        Play.press(DialogInterface.BUTTON_POSITIVE);
        assertClosedAtTurn(2, game, question);
    }

    @Test
    public void placeWithNoQuestionLeftClosesTheQuestion() throws Exception {
        TeamState game = Play.game("1", 2, 30);
        // Province 2 has no question left at difficulty 1, so the screen opens on the no-question
        // dialog.
        PreguntaActivity question = ask(game, "2", null);

        assertEquals(question.getString(R.string.no_pregunta),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        Play.press(DialogInterface.BUTTON_POSITIVE);

        // The turn stays at 1 here: closing for lack of a question does not pass it.
        assertClosedAtTurn(1, game, question);
    }

    @Test
    public void tappingTheImageShowsItLarger() throws Exception {
        PreguntaActivity question = ask(Play.game("1", 2, 30), "1", null);
        // The image is already loaded during setup, because the image request here runs on the
        // calling thread.
        assertNotNull(question.questionImage.getDrawable());

        question.questionImage.performClick();

        ImageView larger = ShadowAlertDialog.getLatestAlertDialog().findViewById(2131296442);
        // The enlarged view shows the very same Drawable object rather than loading it again.
        assertSame(question.questionImage.getDrawable(), larger.getDrawable());
    }
}
