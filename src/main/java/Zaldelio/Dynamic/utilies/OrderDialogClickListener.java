/*
 * When Ok is pressed, starts an OrderRequestTask with the item's trimmed getGenre() and
 * getImageUrl() values as its two parameters; trim throws if either value is null.
 */
package Zaldelio.Dynamic.utilies;

import android.content.DialogInterface;

class OrderDialogClickListener
implements android.content.DialogInterface.OnClickListener
{
private final int position;
final MovieOnDemandClickListener owner;

OrderDialogClickListener(MovieOnDemandClickListener owner, int position)
{
    this.owner = owner;
    this.position = position;
}

public void onClick(DialogInterface dialog, int which)
{
    (new OrderRequestTask(owner.adapter)).execute(new String[] {
            owner.adapter.items.get(position).getGenre().trim(), owner.adapter.items.get(position).getImageUrl().trim()
    });
}
}
