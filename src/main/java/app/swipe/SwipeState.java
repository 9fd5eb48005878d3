/*
 * Which side of a row a swipe is holding open, or GONE for none.
 */
package app.swipe;

public enum SwipeState {
    GONE,
    LEFT_VISIBLE,
    RIGHT_VISIBLE
}
