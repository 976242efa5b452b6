/*
 * View tag holding a package row's checkbox and lock-in label.
 */
package Zaldelio.Dynamic.adapters;

import android.widget.CheckBox;
import android.widget.TextView;

class PackageChannelHolder
{
	public CheckBox channelBox;
	public TextView lockInfo;
}
