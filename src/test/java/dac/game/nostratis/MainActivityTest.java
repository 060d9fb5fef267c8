/*
 * Drives MainActivity's code screen under Robolectric, each test starting QuizServer afresh
 * through Play.login() or directly. A good code must open NostratisActivity and save a code and a
 * token that the server accepts. A saved session must skip the screen. A code still logged in must
 * ask before logging in again with a new token. An empty code must open nothing.
 */
package dac.game.nostratis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.widget.EditText;

import com.bumptech.glide.c_2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void loginWithCodeOpensMenuAndSavesCodeAndToken() throws Exception {
        MainActivity main = Play.login();

        assertEquals(NostratisActivity.class.getName(), Play.nextScreen(main));
        assertEquals(Play.CODE, com.bumptech.glide.d_2.m(main));
        JSONObject check = new JSONObject().put("codigo", Play.CODE).put("token", Play.savedToken());
        // Asks the server itself, through c_2.y(), whether the saved token is valid, rather than
        // only checking that something was saved.
        assertEquals("ok", c_2.y("aplicacion/comprobarToken/", check).getString("result"));
    }

    @Test
    public void savedSessionOpensMenuOnResume() throws Exception {
        Play.login();

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(NostratisActivity.class.getName(), Play.nextScreen(again));
    }

    @Test
    public void liveSessionAsksToLogOutAndLogsInAgain() throws Exception {
        Play.login();
        // Forgets the menu opened by the first login, so the asserts below see only what this
        // second login opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        String firstToken = Play.savedToken();
        ActivityController<MainActivity> other = Robolectric.buildActivity(MainActivity.class).create().start();
        MainActivity main = other.get();
        ((EditText) main.findViewById(R.id.codigoText)).setText(Play.CODE);

        main.findViewById(R.id.acceptCodeButton).performClick();
        assertEquals(main.getString(R.string.navigationActiveMessage),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Nothing opens while the dialog waits for an answer.
        assertNull(Play.nextScreen(main));

        Play.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(NostratisActivity.class.getName(), Play.nextScreen(main));
        // Logging in again replaces the token, so the old one must differ and the new one must be
        // non-empty.
        assertNotEquals(firstToken, Play.savedToken());
        assertFalse(Play.savedToken().isEmpty());
    }

    @Test
    public void codeScreenAsksForStorageAndKeepsAnEmptyCode() throws Exception {
        server.QuizServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The storage request is started as an intent with no component, which nextScreen skips.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        main.findViewById(R.id.acceptCodeButton).performClick();

        assertNull(Play.nextScreen(main));
        assertFalse(main.isFinishing());
        assertEquals("", Play.savedToken());
    }
}
