/*
 * Inflates the search layout in the stub's place and listens to its text. After each change it
 * walks the stub's former parent and passes the whole text to the Filter of every ListView adapter
 * found there, so each adapter decides how to match. refresh empties the text, which triggers the
 * same pass with an empty string.
 */
package com.daltevex.mosecurity.common;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.drarivik.mguard.R;

/**
 * A search field inflated into a ViewStub. Typing filters, by name, the ListView that stands
 * beside the stub, through its adapter's Filter.
 */
public class SearchBar implements TextWatcher {

	private final EditText searchText;
	private final ViewGroup parent;

	public SearchBar(Activity activity, ViewStub stub) {
		// Read before inflate, since inflating takes the stub out of its parent.
		parent = (ViewGroup) stub.getParent();
		stub.setLayoutResource(R.layout.search_bar);
		searchText = (EditText) stub.inflate();
		searchText.setHint(activity.getString(R.string.search_hint));
		searchText.addTextChangedListener(this);
	}

	/**
	 * Clears the search, so that no old filter hides rows of a new list.
	 */
	public void refresh() {
		searchText.setText("");
	}

	@Override
	public void afterTextChanged(Editable s) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (!(child instanceof ListView))
				continue;
			ListAdapter adapter = ((ListView) child).getAdapter();
			// A list with header or footer views wraps its adapter, so the wrapped adapter is
			// taken out to reach its Filter.
			if (adapter instanceof HeaderViewListAdapter)
				adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
			if (adapter instanceof Filterable)
				((Filterable) adapter).getFilter().filter(s.toString());
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
