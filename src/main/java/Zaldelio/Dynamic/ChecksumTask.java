/*
 * Background task that asks ApiService for a checksum built from the values in a GenerateChecksum,
 * then either starts a transaction through activity.startPaytmTransaction or shows a message.
 * onPreExecute shows the activity's shared loading layout. doInBackground runs buildChecksum off
 * the UI thread, and onPostExecute hides the layout and hands the result to handleChecksum.
 * buildChecksum fills the string fields and the error flag that handleChecksum reads later, so
 * both must run in that order on the same instance.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.GenerateChecksum;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;

class ChecksumTask extends AsyncTask {
    private boolean hasError;
    private String errorMessage;
    GenerateChecksum checksum;
    /**
     * These are copied from the request in buildChecksum and passed on to startPaytmTransaction.
     * They stay empty if that copy never runs.
     */
    String merchantId = "";
    String orderNumber = "";
    String customerId = "";
    String paymentAmount = "";
    String paymentReference = "";
    final GenActionBarActivity activity;

    public ChecksumTask(GenActionBarActivity context, GenerateChecksum inParam) {
        this.activity = context;
        this.checksum = inParam;
    }


    @Override
    protected void onPreExecute() {
        activity.layout.setVisibility(View.VISIBLE);
    }

    /**
     * Any Exception is caught and recorded in hasError and errorMessage, so a failure returns null
     * instead of throwing. inArgs is not read.
     */
    protected GenerateChecksum buildChecksum(String... inArgs) {
        GenerateChecksum result = null;
        ApiService zaldelioService = new ApiService();
        try {
            // Each field takes the getter on its own line; for example, merchantId holds the order
            // id and paymentReference holds the transaction amount. handleChecksum passes them on
            // in this order.
            merchantId=checksum.getOrderId();
            orderNumber=checksum.getAuthMode();
            customerId=checksum.getPaymentTypeId();
            paymentAmount=checksum.getCallbackUrl();
            paymentReference=checksum.getTxnAmount();
            result = zaldelioService.generateChecksum(checksum.getOrderId(),checksum.getCustId(),checksum.getTxnAmount(),
                    checksum.getMid(),checksum.getChannelId(),checksum.getIndustryTypeId(),checksum.getWebsite(),
                    checksum.getCallbackUrl(),checksum.getPaymentModeOnly(),checksum.getAuthMode(),checksum.getPaymentTypeId());
        } catch (ServiceException servExcep) {
            hasError = true;
            errorMessage =servExcep.getMessage();
        } catch (Exception e) {
            hasError = true;
            errorMessage = e.getMessage();
        }
        return result;
    }

    protected void handleChecksum(GenerateChecksum checksum) {
        if (hasError) {
            activity.showMessage(errorMessage);
        } else {

            String checksumStatus = checksum.getMerchantKey();
            // Only a merchant key of "1" in the response starts the transaction. Any other value
            // shows Invalid Checksum.
            if(checksumStatus.equals("1")) {
                activity.startPaytmTransaction(activity.isZaldelioApp,
                        merchantId,
                        checksum.getChecksum(),
                        paymentAmount,
                        orderNumber,
                        customerId,
                        paymentReference);
            }else{
                activity.showMessage("Invalid Checksum");
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return buildChecksum((String[])objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        activity.layout.setVisibility(View.GONE);
        handleChecksum((GenerateChecksum) o);
    }



}
