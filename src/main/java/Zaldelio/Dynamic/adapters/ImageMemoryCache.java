/*
 * LRU cache from String to String in which every entry weighs 1024, so it holds maxSize / 1024
 * entries before evicting; for example, a maxSize of 1048576 allows 1024 entries.
 */
package Zaldelio.Dynamic.adapters;

import android.util.LruCache;

class ImageMemoryCache extends LruCache<String, String>
{
	final ImageLoader loader;

	ImageMemoryCache(ImageLoader loader, int maxSize)
	{
		super(maxSize);

		this.loader = loader;
	}

	@Override
	protected int sizeOf(String url, String fileName)
	{
		return entrySize(url, fileName);
	}

	protected int entrySize(String url, String fileName)
	{
		// every entry counts with the same fixed size
		return 1024;
	}
}
