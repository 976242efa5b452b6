/*
 * Downloads a bitmap off the UI thread and shows it in an ImageView. loadBitmap fetches it through
 * the ImageLoader from the first argument, caches it under that argument and saves it under the
 * second. onPostExecute then hands it to showBitmap.
 */
package Zaldelio.Dynamic.adapters;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

class BitmapLoadTask extends AsyncTask<String, Void, Bitmap>
{
	/**
	 * Held weakly so a pending task does not keep the view alive; showBitmap skips the view once
	 * it has been collected.
	 */
	private final WeakReference<ImageView> imageView;
	final ImageLoader loader;

	public BitmapLoadTask(ImageLoader loader, ImageView imageView)
	{
		this.loader = loader;
		this.imageView = new WeakReference<ImageView>(imageView);
	}

	protected Bitmap loadBitmap(String... params)
	{
		final Bitmap bitmap;

		bitmap = loader.downloadBitmap(params[0]);

		loader.putBitmapInMemCache(params[0], bitmap);
		loader.saveBitmapToFile(params[1], bitmap);

		return bitmap;
	}

	protected void showBitmap(Bitmap bitmap)
	{
		if (imageView != null && bitmap != null)
		{
			final ImageView iv = imageView.get();

			if (iv != null)
				iv.setImageBitmap(bitmap);
		}
	}

	@Override
	protected Bitmap doInBackground(String... params)
	{
		return loadBitmap(params);
	}

	@Override
	protected void onPostExecute(Bitmap result)
	{
		showBitmap(result);
	}
}
