package Zaldelio.Dynamic.utilies;

/**
 * Writes a double property of a request object as SOAP text (for example 499.0). A property
 * whose type is DoubleMarshaller.class is written through this class by SoapHelper.
 */
public class DoubleMarshaller {

    public String writeInstance(Object value) {
        // value must be a Number. Anything else throws ClassCastException, and null throws
        // NullPointerException.
        return Double.toString(((Number) value).doubleValue());
    }
}
