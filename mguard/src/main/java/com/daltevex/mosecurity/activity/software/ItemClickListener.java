/*
 * Handles a tap on an app row by storing its position and reopening the operation dialog.
 */
package com.daltevex.mosecurity.activity.software;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on an app keeps its row in lastPosition and opens the operation dialog for it, built
 * anew so that it shows the tapped app.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

	private final SoftwareManager manager;

	ItemClickListener(SoftwareManager manager) {
		this.manager = manager;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		manager.lastPosition = position;
		// Without removeDialog, showDialog would reuse the dialog cached from an earlier tap,
		// whose choices belong to that earlier app.
		manager.removeDialog(SoftwareManager.DIALOG_ID_OPERATION);
		manager.showDialog(SoftwareManager.DIALOG_ID_OPERATION);
	}
}
