/*
 * Handles two buttons on a question screen: kind 0 checks the chosen answer, and any other kind
 * shows the question image enlarged. For kind 0, it scans the options to set answerSelected and
 * clears the timer's running flag. It then opens a dialog that cannot be cancelled, whose positive
 * button is an AnswerDialogListener that records or keeps the answer and closes the question. A
 * click with kind 0 reads the activity's options, optionGroup, answer ids and timer, so all of
 * these must already be set.
 */
package listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import dac.game.nostratis.PreguntaActivity;

public final class AnswerButtonListener implements View.OnClickListener {
	public final int kind;
	public final PreguntaActivity activity;

	public AnswerButtonListener(PreguntaActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch(this.kind) {
		case 0:
			PreguntaActivity preguntaActivity = this.activity;
			String optionCount = preguntaActivity.options.length + "";
			Log.d("TAMA\u00d1O ARRAY", optionCount);
			// The loop only ever sets the flag. It is cleared at the end of the wrong-answer
			// branch, so each new check starts from a fresh scan.
			for (int i = 0; i < preguntaActivity.options.length; ++i) {
				if (preguntaActivity.options[i].isChecked()) {
					preguntaActivity.answerSelected = true;
				}
			}
			
			if (preguntaActivity.answerSelected) {
				int checkedRadioButtonId = preguntaActivity.optionGroup.getCheckedRadioButtonId();
				// Clearing running before the dialog opens means QuestionTimer.onFinish skips its
				// timeout dialog if the countdown ends while this dialog is showing.
				preguntaActivity.timer.running = false;
				// A correct id leads to AnswerDialogListener kind 0, which records "verdadera"
				// itself.
				if (checkedRadioButtonId == preguntaActivity.correctAnswerId) {
					AlertDialog.Builder builder = new AlertDialog.Builder(preguntaActivity);
					String title = preguntaActivity.getResources().getString(2131623986);
					builder.setTitle(title);
					String accept = preguntaActivity.getResources().getString(2131623974);
					builder.setPositiveButton(accept, new AnswerDialogListener(this, 0));
					Dialog dialog = builder.create();
					dialog.setCancelable(false);
					dialog.show();
				} else {
					// An id matching neither wrong id leaves answer as it was, and kind 1 then
					// submits it unchanged.
					if (checkedRadioButtonId == preguntaActivity.wrongAnswer1Id) {
						preguntaActivity.answer = "falsa1";
					} else if (checkedRadioButtonId == preguntaActivity.wrongAnswer2Id) {
						preguntaActivity.answer = "falsa2";
					}
					AlertDialog.Builder builder = new AlertDialog.Builder(preguntaActivity);
					String incorrect = preguntaActivity.getResources().getString(2131623989);
					builder.setTitle(incorrect);
					String accept = preguntaActivity.getResources().getString(2131623974);
					builder.setPositiveButton(accept, new AnswerDialogListener(this, 1));
					Dialog dialog = builder.create();
					dialog.setCancelable(false);
					dialog.show();
					preguntaActivity.answerSelected = false;
				}
			} else {
				// With nothing checked, the positive button (kind 2) submits "falsa" and closes
				// the question. The negative button only dismisses this dialog, so the player can
				// still choose.
				AlertDialog.Builder builder = new AlertDialog.Builder(preguntaActivity);
				String chooseTitle = preguntaActivity.getResources().getString(2131623988);
				builder.setTitle(chooseTitle);
				String chooseMessage = preguntaActivity.getResources().getString(2131623991);
				builder.setMessage(chooseMessage);
				String done = preguntaActivity.getResources().getString(2131624011);
				builder.setPositiveButton(done, new AnswerDialogListener(this, 2));
				String cancel = preguntaActivity.getResources().getString(2131623994);
				DismissDialogListener dismissListener = new DismissDialogListener(0);
				builder.setNegativeButton(cancel, dismissListener);
				Dialog dialog = builder.create();
				dialog.setCancelable(false);
				dialog.show();
			}
			break;
		default:
			// The popup copies the drawable currently in questionImage, and this dialog can be
			// cancelled.
			if (this.activity.questionImage.getResources() != null) {
				View popup = LayoutInflater.from(this.activity).inflate(2131492899, null);
				((ImageView) popup.findViewById(2131296442)).setImageDrawable(this.activity.questionImage.getDrawable());
				AlertDialog.Builder builder = new AlertDialog.Builder(this.activity)
						.setView(popup);
				builder.create();
				builder.show();
			}
			break;
		}
	}
}
