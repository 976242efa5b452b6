/*
 * Starts a wallet payment by looking up the subscriber for AppConfig.vcNo. It copies their mobile
 * number and email into AppConfig, stores the wallet's category, period and gateway on the
 * fragment, and then submits the payment.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.model.Subscriber_ORM;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.view.View;

class ModifyPackMobikwikClickListener implements View.OnClickListener {
    final ModifyPackFragment owner;

    ModifyPackMobikwikClickListener(ModifyPackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.subscriber = new Subscriber_ORM();
        owner.subscriber = owner.activity
                .getSubscriber(AppConfig.vcNo);
        // When no subscriber is found, nothing is stored or submitted, and the click has no
        // visible effect.
        if (owner.subscriber != null) {

            AppConfig.mobileNo = owner.subscriber.getMobileNo();
            AppConfig.subscriberEmail = owner.subscriber.getEmail();

            owner.paymentCategory = "MOBIKWIK";
            owner.paymentPeriod = "USRPWD";
            owner.paymentGateway = "Mobikwik";
            owner.submitPayment();

        }

    }
}
