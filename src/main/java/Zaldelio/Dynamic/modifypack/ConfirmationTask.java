/*
 * Fetches confirmation messages for a recharge amount on a background thread, then picks which
 * dialog to show back on the UI thread. onPreExecute shows the fragment's progress box,
 * doInBackground hands the parameters to fetchConfirmations, and onPostExecute passes the
 * resulting list to showConfirmations. The amount is kept in the task so the dialog listeners it
 * creates can read it later. Failures are carried across threads in the failed and errorMessage
 * fields rather than by exception.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.model.ConfirmationMessage;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class ConfirmationTask extends AsyncTask {
    /**
     * Set only by fetchConfirmations when the API call throws. showConfirmations checks it before
     * looking at the list, which is null in that case.
     */
    private boolean failed;
    private String errorMessage;
    final InstantRechargePaymentFragment fragment;
    /**
     * Amount taken from the first parameter; the listeners use it for the 25000 limit and for the
     * recharge call.
     */
    int amount=0;

    ConfirmationTask(InstantRechargePaymentFragment fragment) {
        super();
        this.fragment = fragment;
    }
    /**
     * Expects the amount as the first parameter. For example, 499 is sent as 499.0 together with
     * the fixed values 1 and "SR". Returns null on any exception after recording its message.
     */
    protected ArrayList<ConfirmationMessage> fetchConfirmations(Integer... Integers) {
        ApiService api = new ApiService();
        try {
            // Stored before the request, so the amount is known to the listeners even if the call
            // fails.
            amount=Integers[0];
            return api.getConfirmationMessages(fragment.subscriber.getSmsId(), Integers[0].doubleValue(),1,"SR");
        } catch (ServiceException e) {
            failed = true;
            errorMessage = e.getMessage();
        } catch (Exception e) {
            failed = true;
            errorMessage = e.getMessage();
        }
        return null;
    }

    /**
     * Runs on the UI thread. A failure shows the error with an Ok button. A non-empty list is
     * handled first by offer selection and then by the first message's code. A null or empty list
     * falls back to a warning whose Ok is handled by RechargeClickListener.
     */
    protected void showConfirmations(ArrayList<ConfirmationMessage> confirmationMessages) {
            if (failed) {
                // Skips the dialog while the activity is finishing; show() is also wrapped so that
                // an exception there is only printed.
                if (!fragment.activity.isFinishing()) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.activity);
                    alertDialogBuilder.setMessage(errorMessage).setCancelable(false).setPositiveButton("Ok", new DismissOkListener(this));
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    try {
                        alertDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (confirmationMessages != null && confirmationMessages.size() > 0) {
                    // A selected offer overrides the message codes; either flag can be set to 1 by
                    // the offer toggle listeners. The progress box is hidden and the warning's Ok
                    // goes to RetryPaymentListener.
                    if (fragment.selectedFirstOffer == 1 || fragment.selectedSecondOffer == 1) {
                        fragment.loadProgressBox.setVisibility(View.GONE);
                        final AlertDialog.Builder descriptionDialogBuilder = new AlertDialog.Builder(fragment.activity);
                        descriptionDialogBuilder.setMessage("Please do not refresh or press the back button.").setCancelable(true).setPositiveButton("Ok",new RetryPaymentListener(this));
                        final AlertDialog alertDialog = descriptionDialogBuilder.create();
                        try {
                            alertDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Only the first message is read. "C" passes its title and the amount to
                        // the offer dialog, "I" asks for confirmation with a Yes button, and "E"
                        // shows the title with an Ok button. Any other code shows nothing here.
                        if (confirmationMessages.get(0).getMessage().equalsIgnoreCase("C")) {
                            fragment.showOfferDialog(confirmationMessages.get(0).getTitle(), amount);
                        } else if (confirmationMessages.get(0).getMessage().equalsIgnoreCase("I")) {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.activity);
                            alertDialogBuilder.setMessage(confirmationMessages.get(0).getTitle()).setCancelable(false).setPositiveButton("Yes", new ConfirmPaymentListener(this));
                            AlertDialog alertDialog = alertDialogBuilder.create();
                            try {
                                alertDialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (confirmationMessages.get(0).getMessage().equalsIgnoreCase("E")) {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.activity);
                            alertDialogBuilder.setMessage(confirmationMessages.get(0).getTitle()).setCancelable(false).setPositiveButton("Ok", new HideViewClickListener(this));
                            AlertDialog alertDialog = alertDialogBuilder.create();
                            try {
                                alertDialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    fragment.loadProgressBox.setVisibility(View.GONE);
                    final AlertDialog.Builder descriptionDialogBuilder = new AlertDialog.Builder(fragment.activity);
                    descriptionDialogBuilder.setMessage("Please do not refresh or press the back button.").setCancelable(true).setPositiveButton("Ok", new RechargeClickListener(this));
                    final AlertDialog alertDialog = descriptionDialogBuilder.create();
                    try {
                        alertDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast assumes the task was executed with an Integer array holding the amount
            // first.
            return fetchConfirmations((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object output) {
            showConfirmations((ArrayList<ConfirmationMessage>) output);
        }

        @Override
        protected void onPreExecute() {
            // Shown before the request; the branches and dialog listeners hide it again.
            fragment.loadProgressBox.setVisibility(View.VISIBLE);
        }
    }
