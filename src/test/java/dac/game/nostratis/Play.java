/*
 * Shared steps for the Robolectric tests. It provides a server reset with a login through the real
 * code screen, a game state placed straight into NostratisApp, and reads of the last screen opened
 * and of the saved token. nextScreen() clears the started-activity queue on every call, so tests
 * call it once per step and read only what that step opened.
 */
package dac.game.nostratis;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import app.team.CategoryItem;
import app.team.TeamState;
import app.team.TextPair;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.QuizServer;

/** What the tests share: a fresh stand-in server, a code logged in as a player would, a game. */
final class Play {
    static final String CODE = "ALUMNO1";

    /** A fresh stand-in server, and CODE logged in through the code screen. */
    static MainActivity login() throws Exception {
        QuizServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.codigoText)).setText(CODE);
        main.findViewById(R.id.acceptCodeButton).performClick();
        return main;
    }

    /** A game in Spain, on the given difficulty, as the setup screen leaves it, at player 1's turn. */
    static TeamState game(String difficulty, int players, int seconds) {
        TeamState state = new TeamState();
        state.country = new CategoryItem();
        state.country.key = "1";
        state.country.name = "España";
        state.difficulty = new TextPair();
        state.difficulty.key = difficulty;
        state.playerCount = players;
        state.seconds = seconds;
        // The turn starts at player 1; the question tests then see it move to 2, or wrap back to 1
        // after the last player.
        state.index = 1;
        ((NostratisApp) RuntimeEnvironment.getApplication()).gameState = state;
        return state;
    }

    /**
     * The screen opened last, past the storage permission request, or null if none; the screens
     * opened before it are forgotten.
     */
    static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity pops the queue, so each pass drops one intent without a
        // component, such as the permission request.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        // Clearing the application's queue also drops screens started after the one returned, so
        // the next call sees only new ones.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return next == null ? null : next.getComponent().getClassName();
    }

    static String savedToken() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("preferencias", Context.MODE_PRIVATE)
                .getString("token", "");
    }

    /** Presses a button of the dialog on top, and lets its listener run. */
    static AlertDialog press(int which) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        Button button = dialog.getButton(which);
        button.performClick();
        // Idling the main looper runs whatever the button's listener posted before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }
}
