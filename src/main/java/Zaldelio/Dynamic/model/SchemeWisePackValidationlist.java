/*
 * Declares an empty public class with no fields or methods.
 */
package Zaldelio.Dynamic.model;

public class SchemeWisePackValidationlist {
}
