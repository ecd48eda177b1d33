/*
 * Hosts two tabs, one for friend call logs and one for friend SMS logs. createTabSpecs builds the
 * specs once and caches them. Each tab's intent copies the launching intent's extras and adds
 * "need_check_pwd", which is true only for the tab that BaseTabActivity selects from tabIndex.
 */
package com.daltevex.mosecurity.activity.friend;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.drarivik.mguard.R;
import com.daltevex.mosecurity.activity.BaseTabActivity;

public class PeopleTabActivity extends BaseTabActivity {

	private TabSpec [] tabSpecs;
	
	@Override
	protected final TabSpec[] createTabSpecs() {
		// Cached specs are returned as they are, so the need_check_pwd flags reflect the tab index
		// from the first build.
		if (tabSpecs != null) {
			return tabSpecs;
		}
		tabSpecs = new TabSpec[2];
		
		Resources res = getResources();
		TabHost tabHost = getTabHost();
		int index = getTabIndex();
		
		// tab: call log
		Intent intent = new Intent();
		// Copies all extras of the launching intent, tabIndex included, into the child intent.
		intent.putExtras(getIntent());
		// Example: with tabIndex 1 the call tab gets false and the SMS tab gets true.
		intent.putExtra("need_check_pwd", 
				((index == 0) ? true : false));
		intent.setClass(this, CallLogActivity.class);
		
		tabSpecs[0] = tabHost
		.newTabSpec("call")
		.setIndicator(getString(R.string.people_call_tab_title), 
				res.getDrawable(R.drawable.friend_call_log_tab_icon))
		.setContent(intent);
        
        // tab: sms log
		intent = new Intent();
		intent.putExtras(getIntent());
		intent.putExtra("need_check_pwd", 
				((index == 1) ? true : false));
        intent.setClass(this, SmsLogActivity.class);
        tabSpecs[1] = tabHost.newTabSpec("sms")
                .setIndicator(getString(R.string.people_sms_tab_title), 
                		res.getDrawable(R.drawable.friend_sms_log_tab_icon))
                .setContent(intent);
        
        
		return tabSpecs;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
