/*
 * Declares no methods; CloudAddResponseHandler implements it to pass itself on.
 */
package app.cloud.network;

public interface JsonParseTarget {
}
