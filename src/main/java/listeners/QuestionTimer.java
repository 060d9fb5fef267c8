/*
 * Counts down the answer time for a question screen, writing the whole seconds left into timerText
 * once a second. At the end it shows a timeout dialog that cannot be cancelled, whose button
 * passes the turn through ConfirmDialogListener kind 1. The dialog appears only while running is
 * true and the activity still has a question, and AnswerButtonListener clears running when an
 * answer is checked.
 */
package listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.CountDownTimer;

import dac.game.nostratis.PreguntaActivity;

public final class QuestionTimer extends CountDownTimer {
	public final PreguntaActivity activity;
	
	public boolean running;

	public QuestionTimer(PreguntaActivity activity, long millis) {
		super(millis, 1000L);
		this.running = true;
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		if (this.running && this.activity.hasQuestion) {
			this.activity.timerText.setText("0");
			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
			String title = this.activity.getResources().getString(2131624015);
			builder.setTitle(title);
			String message = this.activity.getResources().getString(2131624005);
			builder.setMessage(message);
			String message2 = this.activity.getResources().getString(2131623998);
			// Confirming passes the turn to the next player and closes the question.
			builder.setPositiveButton(message2, new ConfirmDialogListener(1, this));
			Dialog dialog = builder.create();
			dialog.setCancelable(false);
			dialog.show();
		} else {
			// When the dialog is skipped, the timer is also marked as stopped.
			this.running = false;
		}
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// Integer division drops the fraction, so 4500 ms left shows "4".
		String seconds = String.valueOf(millisUntilFinished / 1000L);
		this.activity.timerText.setText(seconds);
	}
}
