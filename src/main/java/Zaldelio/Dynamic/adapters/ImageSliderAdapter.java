/*
 * Pages through an in-memory list of bitmaps for a ViewPager, one page per bitmap. instantiateItem
 * inflates each page from gallery_imageview, sets its bitmap and adds it to the container;
 * destroyItem removes it again, and isViewFromObject matches pages by identity.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.imageloader.ImageLoader;
import Zaldelio.Dynamic.model.SliderImge_ORM;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class ImageSliderAdapter extends PagerAdapter {

	private Context context;
	/**
	 * Reassigned by every instantiateItem call, so these fields refer to the views of the page
	 * created last, not necessarily the one on screen.
	 */
	public ImageView imageView;
	public ProgressBar progressBar;
	LayoutInflater inflater;
	private ImageLoader loader;
	ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	ArrayList<SliderImge_ORM> sliderImages = new ArrayList<SliderImge_ORM>();

	public ImageSliderAdapter(final Context context, ArrayList<Bitmap> bitmaps) {

		this.context = context;

		this.bitmaps = bitmaps;
		this.loader = new ImageLoader(this.context);

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return bitmaps.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// attachToRoot is false, so the container only supplies layout params; the view is added
		// explicitly below, as PagerAdapter expects.
		View itemView = inflater.inflate(R.layout.gallery_imageview, container,
				false);

		imageView = (ImageView) itemView.findViewById(R.id.imageView);
		progressBar = (ProgressBar) itemView.findViewById(R.id.loadProgressBar);
		imageView.setImageBitmap(bitmaps.get(position));
		container.addView(itemView);
		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the page view returned by instantiateItem, and the cast requires
		// gallery_imageview's root to be a RelativeLayout.
		container.removeView((RelativeLayout) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((RelativeLayout) object);
	}

}
