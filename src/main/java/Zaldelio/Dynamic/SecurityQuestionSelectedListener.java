/*
 * Spinner selection handler that maps the chosen row to a SecurityQuestion in the list given at
 * construction. It stores that question's id, as a string, in the activity's userName field.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.SecurityQuestion;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class SecurityQuestionSelectedListener implements AdapterView.OnItemSelectedListener {

	final RegisterActivityNew activity;
	/**
	 * A raw list, so each element is cast to SecurityQuestion when it is read.
	 */
	private final ArrayList securityQuestions;

	SecurityQuestionSelectedListener(RegisterActivityNew activity,
			ArrayList lcns) {
		super();
		this.activity = activity;
		this.securityQuestions = lcns;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// position 0 is the prompt entry, so the list is offset by one
		if (position > 0) {
			// Row 3, for example, reads list index 2; selecting row 0 leaves userName unchanged.
			SecurityQuestion sq = (SecurityQuestion) this.securityQuestions
					.get(position - 1);
			this.activity.userName = sq.getQuestionId() + "";
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
