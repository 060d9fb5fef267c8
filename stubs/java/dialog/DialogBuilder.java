/*
 * Stand-in for AppCompat's alert dialog builder: builds the framework's AlertDialog from params
 * and the positive button.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import compat.DialogParams;

public class DialogBuilder {
    public final DialogParams params = new DialogParams();

    private final Context context;
    private CharSequence positiveText;
    private DialogInterface.OnClickListener positiveListener;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public AlertDialog create() {
        return new AlertDialog.Builder(context)
                .setTitle(params.title)
                .setMessage(params.message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(params.negativeText, params.negativeListener)
                .create();
    }
}
