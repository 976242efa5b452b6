/*
 * Runnable posted after an initial channel load: it replaces the stored channel table with the
 * fetched list, shows it, and records the current time as the next sync date.
 */
package Zaldelio.Dynamic.modifypack;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

class LcnSaveRunnable implements Runnable {
	final  LcnLoadTask owner;
	LcnSaveRunnable(LcnLoadTask task){
		owner = task;

	}
	@Override
	public void run() {

		try {
			// Deleting first makes the save a full replace, not a merge.
			owner.owner.activity.deleteAllLcn();
			owner.owner.activity.saveLcnList(owner.owner.channels, 1);
			owner.owner.showChannels(owner.owner.activity.getLcnList());
			Calendar todayCal = Calendar.getInstance();
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

			String updateDate = fmt.format(todayCal.getTime());
			SharedPreferences.Editor editor = owner.owner.activity.getSharedPreferences("Subscriber",
					Context.MODE_PRIVATE).edit();
			editor.putString("LCNLastUpdateDate", updateDate);
			editor.commit();
			owner.progressDialog.cancel();
		} catch (SQLException e) {
			// On a database failure no date is saved, so the next bindViews treats the load as
			// initial again.
			owner.progressDialog.cancel();
			e.printStackTrace();
			Log.i("exception insert", "exception insert");

		}
	}

}
