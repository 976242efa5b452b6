/*
 * Bundles one request: the URL, the ImageView it targets, and the placeholder TextView shown until
 * the image arrives or in its place.
 */
package Zaldelio.Dynamic.imageloader;

import android.widget.ImageView;
import android.widget.TextView;

class PhotoToLoad
{
	final ImageLoader imageLoader;
    public String url;
    public ImageView imageView;
    public TextView placeholderView;
     
    public PhotoToLoad(ImageLoader il,String u, ImageView i,TextView pholder){
    	imageLoader=il;
        url=u; 
        imageView=i;
        placeholderView=pholder;
    }
}
