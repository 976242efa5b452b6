/*
 * Fetches the subscriber's current balance in the background, keyed by AppConfig.vcNo, while the
 * payment layout is disabled and the progress box shown. Back on the main thread it loads the
 * stored subscriber and fills the monthly price. It then sets the amount fields by
 * rechargeOfferType and rechargeType, fades the progress box out and the payment layout in, and
 * starts OfferLoadTask unless offerType is 1. onPreExecute disables the payment layout and
 * showSubscriber re-enables it.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.Subscriber;
import Zaldelio.Dynamic.model.Subscriber_ORM;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.math.BigDecimal;

class SubscriberLoadTask extends AsyncTask {
    private boolean failed;
    private String errorMessage;
    final InstantRechargePaymentFragment owner ;

    SubscriberLoadTask(InstantRechargePaymentFragment fragment)
    {
        owner = fragment;
    }

    protected Subscriber loadSubscriber(
         Void params[])
    {
        Subscriber subscriber = null;

        ApiService dapi = new ApiService();
        // An unreachable server counts as a failure with the network message, and the service is
        // not called.
        if(!owner.activity.isServerReachable())
        {

            failed = true;
            errorMessage = owner.activity.getResources().getString(R.string.net_prob_msg);
        } else
        {

            try
            {

                subscriber = dapi.getSubscriberCurrentBalance(AppConfig.vcNo);

            }
            catch(ServiceException e)
            {
                failed = true;
                errorMessage = e.getMessage();
            }

        }
        return  subscriber;
    }

    protected void showSubscriber(Subscriber subscriberResult)
    {
        if(owner.isAdded()) {
            // Re-enabled first, on failure too; a failure only shows the alert and leaves the
            // progress box as it is.
            owner.activity.setViewsEnabled(owner.paymentLayout, true);
            if (failed)
                owner.activity.showAlert(errorMessage);
            else {
                if (subscriberResult != null) {
                    // This new instance is replaced at once by the stored subscriber looked up by
                    // AppConfig.vcNo.
                    owner.subscriber = new Subscriber_ORM();
                    owner.subscriber = owner.activity.getSubscriber(AppConfig.vcNo);
                    double finalAmount = 0.0;
                    if (owner.subscriber != null) {
                        // A zero sms id shows "Invalid VC no!" and leaves finalAmount at 0.
                        if (owner.subscriber.getSmsId() != 0) {
                            double initialAmount = owner.subscriber.getPackagePrice() + owner.subscriber.getTotalAlacartePrice();
                            finalAmount = owner.subscriber.getPackagePriceWithoutTax() + owner.subscriber.getTotalAlaCartePriceWithoutTax();
                        } else {
                            owner.activity.showMessage("Invalid VC no!");
                        }
                    }
                    // If owner.subscriber is null, getTax throws and the exception is dropped, so
                    // the price label stays unchanged.
                    try {
                        if (AppConfig.retryLimit==1){
                            // Tax-free total rounded half-even to whole rupees, so 153.5 becomes
                            // 154 and 152.5 becomes 152, followed by the tax text.
                            owner.monthlyPrice.setText("\u20b9 " + new BigDecimal(finalAmount).setScale(0, BigDecimal.ROUND_HALF_EVEN) + " + " + owner.subscriber.getTax());
                            owner.monthlyPrice.setVisibility(View.VISIBLE);
                        }else{
                            owner.monthlyPrice.setVisibility(View.INVISIBLE);
                        }

                    } catch (Exception e) {

                    }
                    double initialAmount;
                    // The current balance is kept as minimumAmount, which decides the UPGRADE
                    // branch and is passed to the recharge call.
                    owner.minimumAmount = subscriberResult.getCurrentBalance();
                    if (owner.rechargeOfferType.equalsIgnoreCase("L")) {

                        // Subtracts the rounded pack price times quantity: with totalAmount 500,
                        // amount 99.5 and quantity 2, the total is 500 - 199 = 301.
                        int total = owner.totalAmount - ((int) Math.round(owner.packagePriceDetails.getAmount() * owner.packagePriceDetails.getQuantity()));
                        owner.amountInput.setText("" + Math.round(total));
                        owner.totalAmountText.setText("" + Math.round(total));
                    } else {

                        // With offerType 1 only the amount input is filled, from totalAmount. Any
                        // rechargeType other than the four listed leaves the amount fields
                        // untouched.
                        if (owner.rechargeType.equalsIgnoreCase("CURRENT") && owner.offerType == 1) {
                            owner.amountInput.setText("" + Math.round(Integer.parseInt(owner.totalAmount + "")));
                        } else if (owner.rechargeType.equalsIgnoreCase("CURRENT")) {
                            // Existing pack plus a-la-carte value: 250.4 + 30 = 280.4, shown as
                            // 280 in the input and 280.40 in the total.
                            owner.existingAmount = subscriberResult.getCurrentPackValue() + subscriberResult.getTotalAlacartePrice();
                            owner.amountInput.setText("" + Math.round(Double.parseDouble(owner.existingAmount + "")));
                            owner.totalAmountText.setText("" + String.format("%.02f", owner.existingAmount));
                        } else if (owner.rechargeType.equalsIgnoreCase("UPGRADE")) {
                            // With a balance of 50 or more, the payment options are hidden, the
                            // button reads Submit and the amount input is not filled.
                            if (owner.minimumAmount >= 50) {
                                owner.paymentOptionRow.setVisibility(View.GONE);
                                owner.paymentOptions.setVisibility(View.GONE);
                                owner.goButton.setText("Submit");

                            } else
                                owner.amountInput.setText("" + Math.round(Double.parseDouble(owner.totalAmount + "")));
                            // Runs in both UPGRADE cases.
                            owner.totalAmountText.setText("" + String.format("%.02f", (double) owner.totalAmount));
                        } else if (owner.rechargeType.equalsIgnoreCase("DOWNGRADE")) {
                            // A downgrade shows the existing value next to the new total and sets
                            // the amount to pay to 0.
                            initialAmount = subscriberResult.getCurrentPackValue() + subscriberResult.getTotalAlacartePrice();
                            owner.goButton.setText("Click to Confirm Downgrade!");
                            owner.totalAmountText.setText("" + String.format("%.02f", (double) owner.totalAmount));
                            owner.existingAmountText.setText("" + String.format("%.02f", initialAmount));
                            owner.amountInput.setText("0");
                        }

                    }
                }

                // Runs whenever the call did not fail, even if subscriberResult is null.
                Animation anim = AnimationUtils.loadAnimation(owner.activity, R.anim.fadeout);
                owner.loadProgressBox.startAnimation(anim);
                owner.loadProgressBox.setVisibility(View.GONE);
                Animation pbox = AnimationUtils.loadAnimation(owner.activity, R.anim.fadein);
                owner.paymentLayout.startAnimation(pbox);
                // Offers load after the subscriber is shown; offerType 1 skips them.
                if (owner.offerType != 1) {
                    new OfferLoadTask(owner).execute(new Void[0]);
                }

            }
        }

    }

    protected Object doInBackground(Object[] aobj)
    {
        return loadSubscriber((Void[])aobj);
    }

    protected void onPostExecute(Object obj)
    {
        showSubscriber((Subscriber)obj);
    }

    protected void onPreExecute()
    {
        owner.loadProgressBox.setVisibility(View.VISIBLE);
        // Stays disabled until showSubscriber re-enables it.
        owner.activity.setViewsEnabled(owner.paymentLayout, false);
    }
}
