// Stand-in for a vendor Base64 encoder (encoding.Base64Encoder), handing on to java.util.Base64 (standard
// alphabet, padded, no line breaks). Members as the app calls them.
package encoding;

public class Base64Encoder {

    public String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
