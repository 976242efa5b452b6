/*
 * Loads images through three layers: a memory cache, one file per URL from FileCache, and an HTTP
 * download. displayImage records which URL each ImageView now wants and serves memory hits at
 * once. Misses go to a pool of five threads as PhotosLoader tasks, which call loadBitmap and post
 * a BitmapDisplayer back through the handler. imageViewReused compares a task's URL with the
 * view's latest URL, so late results for a view that has moved on are dropped. The handler binds
 * to the constructing thread's Looper, so build the loader on the UI thread for the posted
 * displays to touch views.
 */
package Zaldelio.Dynamic.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.am;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
	MemoryCache memoryCache = new MemoryCache();
    FileCache fileCache;
    /**
     * Holds the latest URL per view. Weak keys let discarded views drop out, and the synchronized
     * wrapper covers writes from the UI thread and reads from pool threads.
     */
    private Map<ImageView,String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    Handler handler = new Handler();
    ExecutorService executorService;
     
    public ImageLoader(Context context){
        fileCache=new FileCache(context);
        executorService=Executors.newFixedThreadPool(5);
    }
    
    
    
    /**
     * Decodes in two passes: first the bounds only, then with a power-of-two sample size. Example:
     * 400x300 halves once to 200x150 (scale 2), then stops because 150/2 is 75, below 85. A
     * missing file returns null quietly. An undecodable file leaves outWidth at -1, so the scale
     * stays 1 and the decode returns null.
     */
    private Bitmap decodeFile(File f){
    	BitmapFactory.Options o;
        try {
            //decode image size
            
            o  = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream stream1=new FileInputStream(f);
            BitmapFactory.decodeStream(stream1,null,o);
            stream1.close();
             
            //Find the correct scale value. It should be the power of 2.
            final int REQUIRED_SIZE=85;
            int width_tmp=o.outWidth, height_tmp=o.outHeight;
            int scale=1;
            while(true){
                if(width_tmp/2<REQUIRED_SIZE || height_tmp/2<REQUIRED_SIZE)
                    break;
                width_tmp/=2;
                height_tmp/=2;
                scale*=2;
            }
             
            //decode with inSampleSize
           
            o  = new BitmapFactory.Options();
            o.inSampleSize=scale;
            FileInputStream stream2=new FileInputStream(f);
            Bitmap bitmap=BitmapFactory.decodeStream(stream2, null, o);
            stream2.close();
            return bitmap;
        } catch (FileNotFoundException e) {
        }
		 catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    Bitmap loadBitmap(String url){
       Bitmap bitmap=null;
       // The cache lookup and the download both use this same file, so a completed download
       // becomes the cache entry for the next call.
       File f=fileCache.getFile(url);
       
       //from SD cache
        bitmap = decodeFile(f);
        if(bitmap!=null)
            return bitmap;
         
        //from web
        try {
           
            URL imageUrl = new URL(url);
            am.b("Image URL" + imageUrl);
            HttpURLConnection conn = (HttpURLConnection)imageUrl.openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setInstanceFollowRedirects(true);
            InputStream is = conn.getInputStream();
            OutputStream os = new FileOutputStream(f);
            StreamUtils.copyStream(is, os);
            os.close();
            conn.disconnect();
            bitmap=decodeFile(f);
           
        } catch (Throwable ex){
           ex.printStackTrace();
           // A download cut short leaves no partial file for the next load to decode.
           f.delete();
           if(ex instanceof OutOfMemoryError)
               memoryCache.clear();
        }
        return bitmap;
    }
    
    private void queuePhoto(String url, ImageView imageView,TextView pholder) {
        PhotoToLoad p=new PhotoToLoad(this,url, imageView,pholder);        
        executorService.submit(new PhotosLoader(this,p));
    }
    
 public void displayImage(String url, ImageView imageView,TextView pholder) {
        // Recorded before queueing so the worker's reuse check sees this URL and drops any earlier
        // request for the same view.
        imageViews.put(imageView, url);
        Bitmap bitmap = memoryCache.get(url);
        if(bitmap!=null){
            imageView.setImageBitmap(bitmap);
            imageView.setVisibility(View.VISIBLE);
            pholder.setVisibility(View.GONE);
        }
        else {
            queuePhoto(url, imageView,pholder);
            pholder.setVisibility(View.VISIBLE);
        }    
    }
    
    
    /**
     * Returns true when the view now maps to another URL or to none, meaning this request's result
     * must not be shown.
     */
    boolean imageViewReused(PhotoToLoad photoToLoad){
        String tag=imageViews.get(photoToLoad.imageView);
        if(tag==null || !tag.equals(photoToLoad.url))
            return true;
        return false;
    }
}
