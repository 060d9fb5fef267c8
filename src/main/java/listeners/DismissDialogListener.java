/*
 * Closes the dialog for kinds 0 and 1; any other kind does nothing on the click.
 */
package listeners;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
	public final int kind;

	public DismissDialogListener(int kind) {
		this.kind = kind;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch(this.kind) {
		case 0:
		case 1:
			dialog.dismiss();
			break;
		default:
			break;
		}
	}
}
