/*
 * Loads the transaction history off the main thread and turns it into rows for
 * TransactionHistoryFragment. onPreExecute shows a spinner, and doInBackground calls the account
 * service, recording a ServiceException as an error flag and message. onPostExecute then dismisses
 * the spinner and either alerts the error, shows the no-record text, or builds a list with section
 * headers and hands it to the fragment.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.model.TransactionHistoryDetail;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

class TransactionLoadTask extends AsyncTask {
	private ProgressDialog progressDialog;
    /**
     * Set only in the background thread and read afterwards in showResult, which AsyncTask runs
     * after doInBackground finishes.
     */
    private boolean hasError;
    private String errorMessage;
    final TransactionHistoryFragment owner;

    TransactionLoadTask(TransactionHistoryFragment fragment) {
        owner = fragment;
    }

    // Adds a section header row carrying the section title of the given entry
    private void addHeader(TransactionHistoryDetail data) {
        TransactionHistoryDetail header = new TransactionHistoryDetail();
        header.setSuccessful(true);
        header.setMode(data.getMode());
        owner.transactions.add(header);
    }

    protected ArrayList<TransactionHistoryDetail> loadTransactions(String... params) {
        ZaldelioAccountService accountService = new ZaldelioAccountService();
        ArrayList<TransactionHistoryDetail> result = null;

        try {
            result = accountService.getTransactionHistory();
        } catch (ServiceException ex) {
            this.hasError = true;
            this.errorMessage = ex.getMessage();
        }
        return result;
    }

    protected void showResult(ArrayList<TransactionHistoryDetail> result) {
        // If the fragment was detached while loading, nothing here runs, so its views and activity
        // are left untouched.
        if (owner.isAdded()) {
            progressDialog.cancel();

            if (this.hasError) {
                this.owner.activity.showFailureAlert(this.errorMessage);
            } else if (result != null && result.size() > 0) {
                this.owner.noRecordText.setVisibility(View.GONE);
                owner.listView.setVisibility(View.VISIBLE);

                // Rows carry successful false and header rows carry true, which is how the
                // adapter's data tells the two apart.
                this.owner.transactions = new ArrayList();
                addHeader(result.get(0));

                for(int i = 0; i < result.size(); i++) {
                    Log.i("date1",i+"="+result.get(i).getTransactionDate());
                    SimpleDateFormat sdf = new SimpleDateFormat("MMM-dd-yyyy");
                    Date today = new Date();
                    Date newDate = result.get(i).getTransactionDate();
                    Log.i("date2",i+"="+newDate);
                    // The transaction date is split across reused fields: type gets the month
                    // abbreviation (e.g. "Mar" in an English locale) and status gets the two-digit
                    // day (e.g. "05").
                    String newStringDate = new SimpleDateFormat("MMM").format(newDate);
                    result.get(i).setType(newStringDate);
                    String newStringDate1 = new SimpleDateFormat("dd").format(newDate);
                    result.get(i).setStatus(newStringDate1);
                    result.get(i).setSuccessful(false);

                    // Only adjacent rows are compared, so modes A, A, B give header A, two rows,
                    // header B, one row, while A, B, A gives three headers. The data must be
                    // ordered by mode for one header per mode.
                    if (i > 0 && !result.get(i).getMode().equalsIgnoreCase(result.get(i - 1).getMode())) {
                        addHeader(result.get(i));
                    }
                    this.owner.transactions.add(result.get(i));
                }

                this.owner.showTransactions(this.owner.transactions);
            }else {
                this.owner.noRecordText.setVisibility(View.VISIBLE);
                owner.listView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs on a worker thread, and the result is passed untyped to onPostExecute, which casts it
     * back to a list.
     */
    protected Object doInBackground(Object[] params) {
        return this.loadTransactions((String[]) params);
    }

    protected void onPostExecute(Object result) {
        this.showResult((ArrayList) result);
    }

    /**
     * Runs on the main thread before the background load, and the dialog it creates is cancelled
     * in showResult.
     */
    protected void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(this.owner.activity);
        this.progressDialog.setMessage("Please Wait....");
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.show();
    }
}
