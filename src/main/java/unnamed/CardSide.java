/*
 * Names the two faces of a card: front and back.
 */
package unnamed;

public enum CardSide
{
    FRONT_SIDE,
    BACK_SIDE
}
