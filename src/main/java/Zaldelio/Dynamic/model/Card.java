/*
 * Declares an empty model type with no fields or behaviour.
 */
package Zaldelio.Dynamic.model;

public class Card {
}
