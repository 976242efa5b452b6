/*
 * Pages a list of slider items in a ViewPager, one image per page, backed by two in-memory LRU
 * caches and JPEG copies on external storage. The constructor turns each item's image URL into a
 * Uri, so a page position indexes both items and uris. instantiateItem shows the bitmap stored on
 * disk under the page position and hands the URL and position to BitmapLoadTask when that file or
 * the URL's memory-cache entry is missing. saveBitmapToFile and loadBitmapFromFile share the file
 * name StreamApp-<key>.jpg under /STREAMAPP/.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.SliderImge_ORM;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

public class ImageLoader extends android.support.v4.view.PagerAdapter {
    private String tag = this.getClass().getSimpleName();
    Context context;
    LayoutInflater inflater;
    ArrayList<SliderImge_ORM> items;
    /**
     * Filled once in the constructor; positions index it directly, so it must stay as long as
     * items, whose size getCount reports.
     */
    ArrayList<Uri> uris;
    private LruCache<String, Bitmap> bitmapCache;
    private LruCache<String, String> keyCache;

    public ImageLoader(Context context, ArrayList<SliderImge_ORM> items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Heap limit in kilobytes, the unit BitmapLruCache.sizeOf uses; a 256 MB heap gives 262144
        // KB and a 65536 KB cache.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = maxMemory / 4;
        Log.d(tag, "max memory "+maxMemory+" cache size "+cacheSize);
        bitmapCache = new BitmapLruCache(this, cacheSize);
        keyCache = new ImageMemoryCache(this, cacheSize);
        uris = new ArrayList<>();

        for (int i = 0; i < this.items.size(); i++) {
            uris.add(Uri.parse(items.get(i).getImageUrl().toString()));
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 90, creating the directory if needed and deleting any
     * older file of the same name so it is replaced; write errors are printed and otherwise
     * ignored.
     */
    final void saveBitmapToFile( String key, Bitmap bmp) {
        String dirPath = android.os.Environment.getExternalStorageDirectory().toString();
        File f = new File(dirPath + "/STREAMAPP/");
        f.mkdirs();
        Random generator = new Random();
        int n = 10000;
        n = generator.nextInt(n);
        String fileName = "StreamApp-"+key+".jpg";
        File file = new File(f, fileName);
        if (file.exists ()) file.delete ();
        try {
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the URL and decodes the stream; returns null when opening or decoding fails.
     */
    final Bitmap downloadBitmap(String url) {
        Uri uri = Uri.parse(url);
        BitmapFactory.Options option =null;
        Bitmap bitmap = null;
        option = new BitmapFactory.Options();
        option.inSampleSize = 4;
        option.inScaled = true;
        try {
            bitmap = BitmapFactory.decodeStream(new URL(url).openConnection().getInputStream());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

   /**
    * Reads the file saveBitmapToFile writes for this key; a missing or unreadable file gives null,
    * because decodeSampledBitmap returns null, the scaling call then throws, and the catch absorbs
    * it.
    */
   private Bitmap loadBitmapFromFile(String key) {
        Bitmap newBitmap  = null;
        try
        {
            String fileName = "StreamApp-"+key+".jpg";
            File storeDirectory = Environment.getExternalStorageDirectory();
            File newBitmapFile = new File(storeDirectory + "/STREAMAPP/", fileName);
            BitmapFactory.Options o = new BitmapFactory.Options();
            newBitmap = decodeSampledBitmap(newBitmapFile);

            newBitmap = Bitmap.createScaledBitmap(newBitmap, newBitmap.getWidth(),newBitmap.getHeight(), true);

        }catch(Exception e)
        {e.printStackTrace(); }
        return newBitmap;
    }

    @Override
    public int getCount() {
        return items.size();
    }
    /**
     * Decodes in two passes: dimensions first, then pixels with a power-of-two sample size that
     * brings the longer side near 1000. For 4000x3000, 1000/4000 is 0.25, log base 0.5 of that is
     * 2, so the sample size is 4 and the result 1000x750; for 1500 wide the log is about 0.58,
     * rounds to 1, giving 2 and 750. Sides both at most 1000 decode at full size.
     */
    public Bitmap decodeSampledBitmap(File bitmap) {
        int reqWidth = 1000;
        Bitmap newBitmap = null;
        try
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // decode image size with inJustDecodeBounds true to avoid memory allocation
            options.inJustDecodeBounds = true;
            FileInputStream stream = new FileInputStream(bitmap);
            BitmapFactory.decodeStream(stream, null, options);
            stream.close();

            // calculate ratio to fit in required size with minimal loss
            int ratio = options.outHeight > reqWidth || options.outWidth > reqWidth ?
                    (int) Math.pow(2d, (int) Math.round(Math.log(reqWidth/(double) Math.max(options.outHeight, options.outWidth)) / Math.log(0.5d)))
                    : 1;
            // create bitmap with required calculated ratio
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inSampleSize = ratio;
            // A fresh stream is needed because the bounds pass consumed and closed the first one.
            stream = new FileInputStream(bitmap);
            newBitmap = BitmapFactory.decodeStream(stream, null, bitmapOptions);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return newBitmap;
    }
    public Bitmap getBitmapFromMemCache(String imageURL) {
        return bitmapCache.get(imageURL);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.gallery_imageview, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);

        String imageKey = uris.get(position).toString();
        Log.i("imageList.get(position)==",uris.get(position).toString());
        Bitmap mMemoryCache = getBitmapFromMemCache(imageKey);
        String newKey = getImageKey(imageKey);
        // The memory cache is keyed by URL but the stored file by page position, so both values
        // are passed to BitmapLoadTask.
        Bitmap newBitmap = loadBitmapFromFile(String.valueOf(position));
        // load in the background when the image is missing from memory or from storage
        if(mMemoryCache==null||newBitmap==null) {
            Log.i("CachePageAdapter","imageKey=="+imageKey);
            new BitmapLoadTask(this, imageView).execute(new String[] { imageKey, String.valueOf(position)});
        }

        imageView.setImageBitmap(newBitmap);
        // The page must be added to the container and returned; destroyItem and isViewFromObject
        // cast the returned object to RelativeLayout, so the layout's root must be one.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }

    /**
     * Stores only when the URL has no entry yet, so this method never replaces a cached bitmap;
     * the URL is also recorded in keyCache, which getImageKey reads and which gives null once the
     * key is absent.
     */
    public void putBitmapInMemCache(String imageURL,Bitmap bitmap){
        Log.i("getBitmapFromMemCache bitmap==",imageURL);

        if (getBitmapFromMemCache(imageURL) == null) {
            Log.i("put bitmap==",imageURL);
            try {
                bitmapCache.put(imageURL, bitmap);
                keyCache.put(imageURL, imageURL);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((RelativeLayout) object);
    }

    public String getImageKey(String imageURL) {
        return keyCache.get(imageURL);
    }
}
