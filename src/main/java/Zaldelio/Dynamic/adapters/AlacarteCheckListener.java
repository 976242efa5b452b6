/*
 * Keeps one pack's selected flag in step with a row checkbox: on each click it reads whether the
 * checkbox is checked and writes that value to the pack at the stored position in the adapter's
 * packs list.
 */
package Zaldelio.Dynamic.adapters;

import android.view.View;

class AlacarteCheckListener implements View.OnClickListener {
	
	final AlacarteDetailsAdapter adapter;
	private final int position;
	private final AlacarteViewHolder holder;

	AlacarteCheckListener(AlacarteDetailsAdapter adapter, AlacarteViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (holder.checkBox.isChecked()){
			System.out.println("Checked");
			  adapter.packs.get(position).setSelected(true);
		}else{
			System.out.println("Un-Checked");
			  adapter.packs.get(position).setSelected(false);
		}
	}
}
