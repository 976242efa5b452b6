/*
 * Writes a Base64-encoded PDF into the Download folder of external storage, then opens it with an
 * app that handles application/pdf. It takes the content and the file name as its two arguments,
 * as InvoiceDownloadTask passes them, and uses the adapter's downloadDialog and invoiceNo set
 * earlier in that chain. Write errors are caught and the task returns null either way, so
 * onPostExecute tries to open the file even after a failed write.
 */
package Zaldelio.Dynamic.adapters;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class PdfSaveAndOpenTask extends AsyncTask<String, String, String>
{
	final TransactionHistoryAdapter adapter;

	PdfSaveAndOpenTask(TransactionHistoryAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}

	@Override

	protected void onPreExecute()
	{
		super.onPreExecute();
		// openDialog is created and configured here but not shown by this task.
		adapter.openDialog = new ProgressDialog(adapter.activity);
		adapter.openDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		adapter.openDialog.setCancelable(false);
	}

	protected String doInBackground(String... params)
	{
		String sPDF = params[0];
		String sFileName = params[1];

		String rootPath = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(rootPath, "Download");
		// mkdir creates only the Download folder itself and has no effect if the folder already
		// exists.
		myDir.mkdir();
		File nf = new File(myDir, sFileName);
		try
		{
			// Creates an empty file if none exists; an IOException is only printed, and the write
			// below is still tried.
			nf.createNewFile();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		try
		{
			// the PDF content arrives Base64 encoded
			Log.d("ANDRO_ASYNC", "Lenght of file: " + sPDF.length());
			OutputStream output = new FileOutputStream(nf);
			// Base64.DEFAULT accepts standard Base64 that includes line breaks; the decoded bytes
			// replace any earlier content of the file.
			output.write(Base64.decode(sPDF, Base64.DEFAULT));
			output.flush();
			output.close();

			// Returns null on both success and failure, so the result carries no status.
			return null;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	protected void onProgressUpdate(String... progress)
	{

	}

	protected void onPostExecute(String filename)
	{

		// Closes the spinner that InvoiceDownloadTask opened.
		adapter.downloadDialog.dismiss();

		// Rebuilds the path from invoiceNo, so it must match the file name passed in; invoiceNo
		// 1234 gives Download/Invoice_1234.pdf.
		Uri path = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/Download/" + "Invoice_" + adapter.invoiceNo + ".pdf"));
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(path, "application/pdf");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		try
		{
			// ActivityNotFoundException is thrown when no installed app can show a PDF; a toast is
			// shown instead.
			adapter.activity.startActivity(intent);
		}
		catch (ActivityNotFoundException e)
		{
			adapter.downloadDialog.dismiss();
			Toast.makeText(adapter.activity, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
		}
	}
}
