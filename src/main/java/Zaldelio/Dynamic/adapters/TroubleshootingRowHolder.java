/*
 * Caches one troubleshooting card's two buttons and three text lines so TroubleshootingAdapter can
 * reuse them through the view's tag.
 */
package Zaldelio.Dynamic.adapters;

import android.widget.Button;
import android.widget.TextView;

class TroubleshootingRowHolder
{
	public Button submitButton;
	public Button callMeButton;
	public TextView firstLine;
	public TextView secondLine;
	public TextView thirdLine;
}
