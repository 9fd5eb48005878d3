/*
 * Declares StatusCallbackMarker, an empty interface that has no members.
 */
package app.control;

public interface StatusCallbackMarker {
	
}
