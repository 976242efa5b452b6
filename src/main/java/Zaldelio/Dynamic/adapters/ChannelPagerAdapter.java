/*
 * Pages through a list of channels, where each page is an inflated layout whose image ImageLoader
 * loads from the channel's trimmed image path. The pager creates pages through instantiateItem,
 * which adds them to the container, and removes them through destroyItem. isViewFromObject matches
 * a page because the page view itself is the key object returned.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.imageloader.ImageLoader;
import Zaldelio.Dynamic.model.Channel;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements pager adapter.
 */
public class ChannelPagerAdapter extends PagerAdapter {
	private LayoutInflater inflater;
	private Context context;
	private ArrayList<Channel> channels;
	private ImageLoader imageLoader;

	public ChannelPagerAdapter(Context context, List<Channel> channels) {
		this.context = context;
		// The caller must pass an ArrayList, since the list is cast to one here.
		this.channels = (ArrayList<Channel>) channels;
		// defining imageLoader.
		imageLoader = new ImageLoader(this.context.getApplicationContext());
	}

	@Override
	public float getPageWidth(int position) {
		// Each page takes 90 percent of the pager width, so part of the next page stays visible.
		return 0.9F;
	}

	@Override
	public int getCount() {
		return channels.size();
	}

	/**
	 * This function handles view loading.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		inflater = (LayoutInflater) container.getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View viewLayout = inflater.inflate(R.layout.item_pack_channels, null);
		ImageView channelImgView = (ImageView) viewLayout
				.findViewById(R.id.chennelImgView);
		Log.i("Img path", "image name=="
				+ channels.get(position).getImagePath().toString().trim());
		imageLoader.displayImage(channels.get(position).getImagePath().toString().trim(),
				channelImgView, new TextView(context));
		container.addView(viewLayout);
		return viewLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The inflated layout's root must be a RelativeLayout, because the key object is cast to
		// one here and in isViewFromObject.
		container.removeView((RelativeLayout) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((RelativeLayout) object);
	}
}
