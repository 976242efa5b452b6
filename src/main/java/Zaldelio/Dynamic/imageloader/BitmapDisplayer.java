/*
 * Runs on the thread behind ImageLoader's handler to apply a finished load: it shows the bitmap
 * and hides the placeholder, or, for a null bitmap, hides the image and shows the placeholder.
 */
package Zaldelio.Dynamic.imageloader;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class BitmapDisplayer implements Runnable
{
    Bitmap bitmap;
    PhotoToLoad photoToLoad;
    final ImageLoader imageLoader;
     
    public BitmapDisplayer(ImageLoader il, Bitmap b, PhotoToLoad p){
    	imageLoader=il; 
    	bitmap=b;
    	photoToLoad=p;
    }
     
    public void run()
    {
        // Checked again because displayImage may have given the view a new URL while this task
        // waited in the handler queue.
        if(imageLoader.imageViewReused(photoToLoad))
            return;
        if(bitmap!=null){
            photoToLoad.imageView.setImageBitmap(bitmap);
            photoToLoad.imageView.setVisibility(View.VISIBLE);
            photoToLoad.placeholderView.setVisibility(View.GONE);
            photoToLoad.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        else
        {
        	photoToLoad.imageView.setVisibility(View.GONE);
            photoToLoad.placeholderView.setVisibility(View.VISIBLE);
        }    
    }
}
