package Zaldelio.Dynamic.imageloader;

import android.graphics.Bitmap;

// Loads the bitmap in the background and posts it to the UI thread for display
class PhotosLoader implements Runnable {
	final ImageLoader imageLoader;
    PhotoToLoad photoToLoad;
    
    PhotosLoader(ImageLoader il,PhotoToLoad photoToLoad){
    	imageLoader=il;
        this.photoToLoad = photoToLoad;
    }
    
    @Override
    public void run() {
        try{
            // Skips the download entirely if the view was retargeted while this task waited in the
            // pool.
            if(imageLoader.imageViewReused(photoToLoad))
                return;
            Bitmap bmp = imageLoader.loadBitmap(photoToLoad.url);
            // The result is cached before the second check, so a later request for this URL can
            // hit memory even if this view has moved on.
            imageLoader.memoryCache.put(photoToLoad.url, bmp);
            if(imageLoader.imageViewReused(photoToLoad))
                return;
            BitmapDisplayer bd = new BitmapDisplayer(imageLoader,bmp, photoToLoad);
            imageLoader.handler.post(bd);
        }catch(Throwable th){
            // Any failure is only logged; the view keeps the placeholder that displayImage made
            // visible.
            th.printStackTrace();
        }
    }
}
