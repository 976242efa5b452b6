package Zaldelio.Dynamic.imageloader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class StreamUtils {
	/**
	 * Copies until end of stream in 1 KB chunks. A failed read or write ends the copy with an
	 * unchecked exception, so the caller can drop the partial output; neither stream is closed here.
	 */
	public static void copyStream(InputStream is, OutputStream os)
    {       
		
        try {
        	final int buffer_size=1024;
        	byte[] bytes=new byte[buffer_size];
            while(true)
            {
                int count=is.read(bytes, 0, buffer_size);
                if(count==-1)
                    return;
                os.write(bytes, 0, count);
            }
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
    }

	/**
	 * Reads the whole stream as UTF-8 text, lines joined with "\n", and closes it.
	 */
	public static String readStream(InputStream is) throws IOException {
		StringBuilder text = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		try {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				text.append(line).append('\n');
			}
		} finally {
			reader.close();
		}
		return text.toString();
	}
}
