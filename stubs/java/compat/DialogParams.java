/*
 * Stand-in for the parameters of AppCompat's alert dialog builder: what DialogBuilder shows.
 */
package compat;

import android.content.DialogInterface;

public class DialogParams {
    public CharSequence title;
    public CharSequence message;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
}
