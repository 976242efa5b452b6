package server;

/**
 * Thrown by an operation to answer with a SOAP 1.1 fault, worded as ASP.NET web services word
 * them ("Server was unable to process request. ---> message"), which the app cuts apart.
 */
public class SoapFault extends RuntimeException {

    final boolean clientFault;

    public SoapFault(String message) {
        this(message, false);
    }

    SoapFault(String message, boolean clientFault) {
        super(message);
        this.clientFault = clientFault;
    }
}
