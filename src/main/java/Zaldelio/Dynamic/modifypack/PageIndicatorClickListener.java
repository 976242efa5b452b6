/*
 * On click, marks its own indicator dot as filled and moves the slider pager to the page whose
 * index equals the indicator view's id, so each indicator's id has to match its page position.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.view.View;
import android.widget.ImageView;

class PageIndicatorClickListener implements View.OnClickListener
{
	final HomeFragment homeFragment;
	private final ImageView indicator; 
	PageIndicatorClickListener(HomeFragment paramHomeFragment,ImageView paramImageView)
	{
		this.homeFragment=paramHomeFragment;
		this.indicator=paramImageView;
		
	}
	@Override
	public void onClick(View arg0) 
	{
		this.indicator.setImageResource(R.drawable.fill_circle);
		this.homeFragment.sliderPager.setCurrentItem(this.indicator.getId());
	}
}
