/*
 * Boots QuizServer and the launcher screen under Robolectric, then walks the view tree
 * depth-first, printing each visible TextView's class, text and hint. A hidden view is skipped
 * with all its children, and a group prints only through its children, so the output lists just
 * the text a user could see.
 */
package dac.game.nostratis;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.QuizServer;

/**
 * Starts the app as its host here runs it: the stand-in game server, then the launcher activity
 * under Robolectric, and prints what its screen shows. README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        QuizServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(indent + view.getClass().getSimpleName() + " \"" + text.getText() + "\""
                    + (text.getHint() == null ? "" : " (" + text.getHint() + ")"));
        } else if (view instanceof ViewGroup) {
            // The indent is passed on unchanged, so nesting does not show in the output.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
