/*
 * Starts an invoice download for the tapped row. It copies the button's tag, the transaction
 * reference, into adapter.invoiceNo, then runs InvoiceDownloadTask, which reads that field.
 */
package Zaldelio.Dynamic.adapters;

import android.view.View;

class TransactionDownloadClickListener implements View.OnClickListener
{
	final TransactionHistoryAdapter adapter;

	TransactionDownloadClickListener(TransactionHistoryAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		adapter.invoiceNo = v.getTag().toString();
		new InvoiceDownloadTask(adapter).execute();
	}
}
