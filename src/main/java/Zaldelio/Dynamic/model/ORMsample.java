/*
 * Declares an empty public class with no fields, methods or annotations.
 */
package Zaldelio.Dynamic.model;

public class ORMsample {
}
