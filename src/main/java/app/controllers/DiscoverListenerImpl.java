/*
 * Carries the SetupDialogLauncher so the dialogs can reach its activity, message helper and
 * progress overlay.
 */
package app.controllers;

public class DiscoverListenerImpl implements DiscoverListener {
	public final SetupDialogLauncher controller;

	public DiscoverListenerImpl(SetupDialogLauncher controller) {
		this.controller = controller;
	}
}
