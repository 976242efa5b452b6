/*
 * Picks one cache directory when constructed and maps each URL to a file in it. The directory is
 * the LazyList folder on mounted external storage, or else the app's cache dir.
 */
package Zaldelio.Dynamic.imageloader;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileCache {
	
	private File cacheDir;
	
	public FileCache(Context context){
		//Find the dir to save cached images
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			cacheDir = new File(Environment.getExternalStorageDirectory(),"LazyList");
		else
			cacheDir = context.getCacheDir();
		if (!cacheDir.exists())
			cacheDir.mkdirs();
	}
	
	public File getFile (String url){
		// The file is named by the URL's decimal hashCode, which may be negative, so URLs with
		// equal hashes share one file. The file itself is not created here.
		String filename = String.valueOf(url.hashCode());
		File f = new File(cacheDir, filename);
		return f;
	}
}
