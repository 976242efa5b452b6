/*
 * Dialog button handler that closes the dialog, finishes the activity and opens the given download
 * URL with an ACTION_VIEW intent, so a browser or another handler shows it.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenUrlListener implements DialogInterface.OnClickListener {
	final GenActionBarActivity activity;
	private final String url;

	OpenUrlListener(GenActionBarActivity genActionBarActivity, String download_url) {
		activity = genActionBarActivity;
		url = download_url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		this.activity.finish();
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.url));
		this.activity.startActivity(browserIntent);
	}
}
