/*
 * Stand-in for AppCompat's activity (AppCompat comes only as an AAR, which this Maven build can't
 * take): the framework's Activity, with getSupportBar() in place of the support action bar.
 */
package compat;

import android.app.ActionBar;
import android.app.Activity;

public class CompatActivity extends Activity {

    /**
     * The window's action bar; after Window.FEATURE_NO_TITLE there is none, and hide() does
     * nothing.
     */
    public final SupportBar getSupportBar() {
        // Never null here; AppCompat's getSupportActionBar() gives null when the window has no
        // action bar.
        return new SupportBar(getActionBar());
    }

    public static final class SupportBar {
        private final ActionBar bar;

        SupportBar(ActionBar bar) {
            this.bar = bar;
        }

        public void hide() {
            if (bar != null) {
                bar.hide();
            }
        }
    }
}
