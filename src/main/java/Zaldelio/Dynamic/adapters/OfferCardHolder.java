/*
 * View tag holding one offer card's two TextViews and its recharge Button.
 */
package Zaldelio.Dynamic.adapters;

import android.widget.Button;
import android.widget.TextView;

class OfferCardHolder
{
	TextView offerText;
	TextView category;
	Button rechargeButton;
}
