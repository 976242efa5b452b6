/*
 * Handles a tap on a scheme row's info area. It records the position, encodes the zone and scheme
 * ids into the adapter's fields, opens the description dialog for that scheme and then redraws the
 * list.
 */
package Zaldelio.Dynamic.adapters;

import android.util.Base64;
import android.view.View;

import java.io.UnsupportedEncodingException;

class SchemePackClickListener implements View.OnClickListener {

	final SchemePackAdapter adapter;
	private final int position;

	SchemePackClickListener(SchemePackAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.selectedPosition = position;
		if (adapter.schemes != null && adapter.schemes.size() > 0) {

			// apply Base64 encoding for packID
			adapter.packIdWithZone = String.valueOf(adapter.zoneId) + "|"
					+ String.valueOf(adapter.schemes.get(position).getSchemeId());
			try {
				System.out
						.println("SDS Selected packId is-->"
								+ adapter.schemes.get(position).getSchemeId()
								+ "zoneID is-->" + adapter.zoneId);
				byte[] data = adapter.packIdWithZone.getBytes("UTF-8");
				adapter.encodedPackId = Base64.encodeToString(data,
						Base64.DEFAULT);
				System.out.println("SDS Selected  packId is-->"
						+ adapter.packIdWithZone + "&& after encoded pack id-->"
						+ adapter.encodedPackId);
				System.out.println("SDS Selected packname is-->"
						+ adapter.schemes.get(position).getDisplayName());

				// The encoded value is decoded straight back and kept in decodedPackId.
				byte[] data1 = Base64.decode(adapter.encodedPackId,
						Base64.DEFAULT);
				adapter.decodedPackId = new String(data1, "UTF-8");

				// The dialog gets the scheme's title and the encoded id, and both become part of
				// the description URL.
				adapter.showPackDescription(adapter.schemes.get(
						adapter.selectedPosition).getTitle(), adapter.encodedPackId);

				adapter.notifyDataSetChanged();

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
}
