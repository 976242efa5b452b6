package Zaldelio.Dynamic.utilies;

import java.io.File;

/**
 * Client certificate details handed to the login call: the certificate file, a url and a hash.
 */
public class DownloadTarget {

    /**
     * All three fields stay null until set.
     */
    private File file;
    private String url;
    private String hash;

    public void setFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
