/*
 * Callback the host implements to show its exit dialog.
 */
package com.valroza.thirdparty.join;

/**
 * Implemented by the host app: shows its own dialogs.
 */
public interface ThirdpartyHandler {

	public void showExitDialog();

}
