/*
 * Fetches the invoice named by adapter.invoiceNo from the account service in the background, then
 * passes its content to PdfSaveAndOpenTask to be saved and opened. onPreExecute puts a spinner in
 * the adapter's shared downloadDialog. On failure handleResult dismisses it and shows a toast; on
 * success the dialog stays up until PdfSaveAndOpenTask dismisses it. invoiceNo must be set before
 * execute, as TransactionDownloadClickListener does, and the execute arguments are not read.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.model.InvoiceDownLoadResult;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

class InvoiceDownloadTask extends AsyncTask<String, String, InvoiceDownLoadResult>
{
	final TransactionHistoryAdapter adapter;

	InvoiceDownloadTask(TransactionHistoryAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}

	private boolean failed;

	private String errorMessage;

	protected InvoiceDownLoadResult fetchInvoice(String... params)
	{
		InvoiceDownLoadResult result = null;
		ZaldelioAccountService zaldelioAccountService = new ZaldelioAccountService();
		try
		{
			// Sends the shared AppConfig.stateCode along with the invoice number.
			result = zaldelioAccountService.downloadInvoice(AppConfig.stateCode, adapter.invoiceNo);
		}
		catch (ServiceException e)
		{
			failed = true;
			errorMessage = e.getMessage();
		}
		return result;
	}

	protected void handleResult(InvoiceDownLoadResult result)
	{
		if (failed)
		{

			adapter.downloadDialog.dismiss();
			Toast.makeText(adapter.activity, errorMessage, Toast.LENGTH_SHORT).show();

		}
		else
		{
			// The value of getFileName goes in as the first argument, which PdfSaveAndOpenTask
			// decodes as Base64 PDF bytes. The second argument must match the path that task
			// opens; invoiceNo 1234 gives Invoice_1234.pdf.
			new PdfSaveAndOpenTask(adapter).execute(result.getFileName(), "Invoice_" + adapter.invoiceNo + ".pdf");
		}

	}

	protected void onPreExecute()
	{
		super.onPreExecute();
		adapter.downloadDialog = new ProgressDialog(adapter.activity);
		adapter.downloadDialog.setMessage("Downloading Invoice_" + adapter.invoiceNo + ".pdf..");
		adapter.downloadDialog.setIndeterminate(false);
		adapter.downloadDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		adapter.downloadDialog.show();
	}

	@Override
	protected InvoiceDownLoadResult doInBackground(String... arg0)
	{
		return fetchInvoice(arg0);
	}

	@Override
	protected void onPostExecute(InvoiceDownLoadResult result)
	{
		handleResult(result);
	}
}
