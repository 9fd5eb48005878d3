/*
 * Empty abstract type that SwipeCallback holds and SwipeUpListener casts to a menu callback.
 */
package app.swipe;

public abstract class SwipeActions {
}
