/*
 * Shared base of the intercepted-record detail pages. onCreate builds the view from the layout
 * hooks: either the content layout alone, or a frame with the content inflated into its
 * vm_frame_content. The rest are helpers that subclasses call. Dialog 4 reads the contact, the
 * listener and selectedType stored just before showDialog. The add dialog edits a ContactInfo in
 * place. The spam report of one number runs through BackgroundTask.
 */
package com.ixvatra.security.commumgr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.daltevex.mosecurity.model.CallType;
import com.daltevex.mosecurity.model.ContactInfo;
import com.drarivik.mguard.R;
import com.ixvatra.security.util.BackgroundTask;

import java.util.Collections;

/**
 * Detail page of one intercepted record: its layout (alone, or as the content of a frame), the
 * list dialogs and the spam report.
 */
public abstract class BaseCallDetailActivity extends Activity {
	/** Dialog 4 asks to put a number on a list. */
	protected static final int DIALOG_CONTACT = 4;

	/** Told the number and the name typed in the add dialog. */
	interface ContactInputListener {
		/**
		 * Called only with a number that is non-empty after trimming; showAddDialog checks this
		 * before calling.
		 */
		void onContactInput(ContactInfo contact);
	}

	/** The list dialog 4 puts the number on. */
	CallType selectedType;
	/**
	 * Set by showContactDialog and read when dialog 4 is created, so both must be set before
	 * showDialog runs.
	 */
	private ContactInfo dialogContact;
	private DialogInterface.OnClickListener dialogListener;

	/** The page's layout; 0 takes the content layout. */
	protected int getLayoutId() {
		// There is no default layout, so a subclass must override this or getContentLayoutId.
		return 0;
	}

	protected int getContentLayoutId() {
		return getLayoutId();
	}

	/** A frame whose vm_frame_content holds the content; 0 for none. */
	protected int getFrameLayoutId() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a frame, the content is the whole page. With a frame, the content is inflated
		// with the container as parent but not attached, then added, so its layout params come
		// from that container.
		if (getFrameLayoutId() == 0) {
			setContentView(getContentLayoutId());
		} else {
			setContentView(getFrameLayoutId());
			ViewGroup container = (ViewGroup) findViewById(R.id.vm_frame_content);
			container.addView(getLayoutInflater().inflate(getContentLayoutId(), container, false));
		}
	}

	/**
	 * @return the location, or the unknown text when there is none
	 */
	protected CharSequence formatLocation(String location) {
		// Null and the empty string both give the unknown text.
		return location == null || location.length() == 0 ? getString(R.string.unknown_text) : location;
	}

	/** The label of a list, e.g. "black list". */
	final String getListLabel(CallType type) {
		// Any type other than WHITE, including null, gives the black list label.
		return getString(type == CallType.WHITE ? R.string.commumgr_white_list : R.string.commumgr_black_list);
	}

	/**
	 * Shows the managed dialog id asking to put the contact on the list selectedType; OK goes to
	 * the listener.
	 */
	protected void showContactDialog(int id, ContactInfo contact, DialogInterface.OnClickListener listener) {
		// These are stored first because onCreateDialog receives only the id.
		dialogContact = contact;
		dialogListener = listener;
		showDialog(id);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Other ids go to the platform, which returns null for ids it does not know.
		if (id != DIALOG_CONTACT)
			return super.onCreateDialog(id);
		return new AlertDialog.Builder(this)
				.setMessage(getString(R.string.commumgr_block_confirm, dialogContact.getNumber(),
						getListLabel(selectedType)))
				.setPositiveButton(R.string.btn_ok, dialogListener)
				.setNegativeButton(R.string.btn_cancel, null).create();
	}

	/**
	 * Asks for a name for the contact's number; OK hands the contact, with the name typed, to
	 * the listener.
	 */
	protected void showAddDialog(final ContactInfo contact, final ContactInputListener listener) {
		// Inflated with no parent because the dialog hosts the view.
		final View view = getLayoutInflater().inflate(R.layout.commumgr_add_dialog, null);
		final EditText number = (EditText) view.findViewById(R.id.add_dialog_number);
		number.setText(contact.getNumber());
		new AlertDialog.Builder(this).setTitle(R.string.commumgr_action_add_black).setView(view)
				.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The caller's contact object is changed in place with the edited number
						// and name before the listener sees it.
						contact.setNumber(number.getText().toString().trim());
						contact.setName(((EditText) view.findViewById(R.id.add_dialog_name))
								.getText().toString().trim());
						// A number that trims to empty closes the dialog without calling the
						// listener.
						if (contact.getNumber().length() > 0)
							listener.onContactInput(contact);
					}
				}).setNegativeButton(R.string.btn_cancel, null).show();
	}

	/**
	 * Reports the contact's number as spam off the UI thread; the listener gets the result.
	 */
	protected void reportContact(ContactInfo contact, BackgroundTask.Callback listener) {
		// The one number is sent as a one-element list, the same work that the log screen uses for
		// many numbers.
		new BackgroundTask(new SpamReportWork(this, Collections.singletonList(contact.getNumber())),
				listener).start();
	}
}
