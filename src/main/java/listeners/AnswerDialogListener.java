/*
 * Runs the positive button of the answer dialogs from AnswerButtonListener. Each kind submits
 * through PreguntaActivity.submitAnswer, clears hasQuestion and closes the question with result
 * 124. Kind 0 records "verdadera" first, kind 1 submits whatever answer was already set, and other
 * kinds record "falsa". In every branch, answer is set before the submit.
 */
package listeners;

import android.content.DialogInterface;

import dac.game.nostratis.PreguntaActivity;

public final class AnswerDialogListener implements DialogInterface.OnClickListener {
	public final int kind;
	public final AnswerButtonListener owner;

	public AnswerDialogListener(AnswerButtonListener owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch(this.kind) {
		case 0:
			PreguntaActivity activity = this.owner.activity;
			activity.answer = "verdadera";
			PreguntaActivity.submitAnswer(activity);
			activity.hasQuestion = false;
			activity.setResult(124);
			this.owner.activity.finish();
			break;
		case 1:
			PreguntaActivity.submitAnswer(this.owner.activity);
			PreguntaActivity preguntaActivity = this.owner.activity;
			preguntaActivity.hasQuestion = false;
			preguntaActivity.setResult(124);
			this.owner.activity.finish();
			break;
		default:
			PreguntaActivity activity2 = this.owner.activity;
			activity2.answer = "falsa";
			PreguntaActivity.submitAnswer(activity2);
			activity2.hasQuestion = false;
			activity2.setResult(124);
			this.owner.activity.finish();
			break;
		}
	}
}
