package Zaldelio.Dynamic.utilies;

/**
 * A failed backend call; the message is the text to show the user.
 */
public class ServiceException extends Exception {

    /**
     * The message reaches the user, so it should be readable text.
     */
    public ServiceException(String message) {
        super(message);
    }
}
