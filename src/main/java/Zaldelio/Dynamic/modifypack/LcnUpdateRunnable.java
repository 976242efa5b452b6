/*
 * Runnable posted after an incremental channel load: it passes the fetched list to
 * deleteInactiveLcn and updateLcnList, shows the stored list, then saves the current time as the
 * next sync date.
 */
package Zaldelio.Dynamic.modifypack;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class LcnUpdateRunnable implements Runnable {
	final  LcnLoadTask owner;
	LcnUpdateRunnable(LcnLoadTask task)
	{
		owner = task;
	}

	@Override
	public void run() {

		try {
			owner.owner.activity.deleteInactiveLcn(owner.owner.channels);
			owner.owner.activity.updateLcnList(owner.owner.channels);
			owner.owner.showChannels(owner.owner.activity.getLcnList());
			Calendar todayCal = Calendar.getInstance();
			// Same pattern as the far-past default in bindViews, so the stored value can be sent
			// back as the since-date.
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

			String updateDate = fmt.format(todayCal.getTime());
			SharedPreferences.Editor editor = owner.owner.activity.getSharedPreferences("Subscriber",
					Context.MODE_PRIVATE).edit();
			editor.putString("LCNLastUpdateDate", updateDate);
			editor.commit();
			owner.progressDialog.cancel();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
