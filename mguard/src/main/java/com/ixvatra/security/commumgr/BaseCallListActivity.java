/*
 * Base screen for one number list; subclasses supply only the list type and the report key.
 * onCreate inflates the shared list layout, wires the add button to AddNumberListener and loads
 * the rows. AddNumberListener reads numberEdit and nameEdit directly and calls loadNumbers after
 * storing, so both fields must be set before any click.
 */
package com.ixvatra.security.commumgr;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.daltevex.mosecurity.data.CallLogStore;
import com.daltevex.mosecurity.model.CallType;
import com.daltevex.mosecurity.model.ContactInfo;
import com.daltevex.mosecurity.stats.StatsReporter;
import com.drarivik.mguard.R;

/**
 * A list of numbers of one list type: shows them, adds a number (with an optional name) and
 * removes one. The list key is the usage-report code of the screen.
 */
public abstract class BaseCallListActivity extends Activity {
	EditText numberEdit;
	EditText nameEdit;
	private ListView listView;

	protected abstract CallType getListType();

	protected abstract String getListKey();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commumgr_call_list);
		// The screen is reported only on a fresh start, not when it is recreated.
		if (savedInstanceState == null)
			StatsReporter.report(this, getListKey());
		numberEdit = (EditText) findViewById(R.id.call_list_number);
		nameEdit = (EditText) findViewById(R.id.call_list_name);
		listView = (ListView) findViewById(R.id.call_list_list);
		findViewById(R.id.call_list_add).setOnClickListener(new AddNumberListener(this));
		// This runs after listView is found, because loadNumbers sets its adapter.
		loadNumbers();
	}

	/**
	 * Shows the numbers of this list; the empty text when there are none.
	 */
	final void loadNumbers() {
		ContactInfo[] contacts = CallLogStore.contactDao(this).getContacts(getListType());
		// Each load builds a new adapter from a fresh read, so an addition or removal shows at
		// once.
		findViewById(R.id.call_list_empty).setVisibility(contacts.length == 0 ? View.VISIBLE : View.GONE);
		listView.setAdapter(new CallListAdapter(this, contacts));
	}
}
