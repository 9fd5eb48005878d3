/*
 * A marker interface with no methods; its users cast it to DiscoverListenerImpl to reach the
 * SetupDialogLauncher.
 */
package app.controllers;

public interface DiscoverListener {
}
