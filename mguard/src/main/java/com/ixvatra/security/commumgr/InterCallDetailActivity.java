/*
 * Detail screen for one intercepted call record, picked by the integer id in the "CALL" extra.
 * onCreate finishes if the id or the record is missing. Otherwise it fills in the number, name,
 * time, location and a type-dependent body. It then starts a cloud lookup, builds the action grid
 * and cancels the record's notification. The action methods export, delete or re-block the number
 * through CallLogStore and the base dialogs.
 */
package com.ixvatra.security.commumgr;

import android.os.Bundle;
import android.provider.CallLog;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarivik.mguard.R;
import com.daltevex.mosecurity.data.CallLogStore;
import com.daltevex.mosecurity.model.CallLogRecord;
import com.daltevex.mosecurity.model.CallType;
import com.daltevex.mosecurity.model.ContactInfo;
import com.ixvatra.security.util.BackgroundTask;
import com.ixvatra.security.util.CycleUtil;
import com.ixvatra.security.util.NotifyHelper;

public class InterCallDetailActivity extends BaseCallDetailActivity {
	private ContactInfo contactInfo;
	TextView cloudInfoView;
	String cloudInfo = "";
	CallLogRecord callRecord;
	private TextView numberView;
	private TextView nameView;
	private ImageView typeIcon;

	@Override
	protected final int getLayoutId() {
		return R.layout.intercepted_detail;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// isAvail stays false on each path that calls finish. finish does not end onCreate, so
		// this flag keeps the view setup from running without a record.
		boolean isAvail = false;
		final Integer recordId = (Integer) getIntent().getSerializableExtra("CALL");
		if (recordId == null) {
			finish();
		} else {
			callRecord = CallLogStore.callLogDao(this).get(recordId.intValue());
			if (callRecord == null) {
				Toast.makeText(this, getString(R.string.unavailable_text), Toast.LENGTH_LONG).show();
				finish();
			} else {
				isAvail = true;
			}
		}

		if (isAvail) {
			cloudInfoView = (TextView) findViewById(R.id.intercepted_sms_cloudinfo);
			nameView = (TextView) findViewById(R.id.name_text);
			numberView = (TextView) findViewById(R.id.number_text);
			typeIcon = (ImageView) findViewById(R.id.sp_attribure);
			numberView.setText(callRecord.getNumber());

			// The lookup result also decides the button grid below, which is built with
			// contactInfo != null.
			contactInfo = CallLogStore.contactDao(this).find(callRecord.getNumber(), false);
			if (contactInfo != null) {
				showContactHeader(contactInfo);
			} else {
				hideNameView();
			}

			((TextView) findViewById(R.id.datetime_text)).setText(CycleUtil.formatTime(callRecord.getDate()));
			((TextView) findViewById(R.id.location_text)).setText(formatLocation(callRecord.getLocation(this)));

			final TextView bodyText = (TextView) findViewById(R.id.intercepted_sms_body);

			// A blocked outgoing call shows its talk time and a blocked incoming call shows the
			// auto-block text. A shady call shows its ring time, and other calls show talk time.
			// Durations are divided by 1000.0, so 2500 shows as 2.5.
			switch (callRecord.getListType()) {
			case BLACK:
				bodyText.setText(callRecord.getCallDirection() == CallLog.Calls.OUTGOING_TYPE ? getString(R.string.talk_duration_short, callRecord.getTalkDuration() / 1000.0) : getString(R.string.auto_blocking));
				break;

			case SHADINESS:
				bodyText.setText(getString(R.string.ring_duration_short, callRecord.getRingDuration() / 1000.0));
				break;

			default:
				bodyText.setText(getString(R.string.talk_duration_short, callRecord.getTalkDuration() / 1000.0));
				break;
			}

			final String number = callRecord.getNumber();
			final CloudInfoCallback callback = new CloudInfoCallback(this);
			final CloudInfoTask task = new CloudInfoTask(this, number);
			// The cloud lookup is started through BackgroundTask rather than run inline.
			// CloudInfoCallback is paired with it for the result.
			new BackgroundTask(task, callback).start();

			final GridView btnView = (GridView) findViewById(R.id.intercepted_sms_button_view);
			btnView.setAdapter(new ButtonGridAdapter(contactInfo != null, this));
			btnView.setOnItemClickListener(new ButtonItemClickListener(this));

			// The record's hashCode serves as the notification id to cancel.
			NotifyHelper.cancel(this, callRecord.hashCode());
		}
	}

	private void showContactHeader(ContactInfo contact) {
		// A contact whose name equals its number has no real name, so a label chosen by list type
		// is shown instead.
		if (contact.getName().equals(contact.getNumber())) {
			switch (callRecord.getListType()) {
				case BLACK: {
					nameView.setText(R.string.blacklist_sms_text);
					break;
				}

				case SHADINESS: {
					nameView.setText(R.string.dubious_intercepted_sms_title);
					break;
				}

				default: {
					nameView.setText(R.string.unknown_text);
					break;
				}
			}
		} else {
			nameView.setText(contact.getName());
		}

		// Blocked calls get an outgoing or incoming block icon depending on direction. Every other
		// type gets the dubious-call icon.
		if (callRecord.getListType().equals(CallType.BLACK))
			typeIcon.setImageResource(callRecord.getCallDirection() == CallLog.Calls.OUTGOING_TYPE ? R.drawable.block_call_outgoing_icon : R.drawable.block_call_incoming_icon);
		else
			typeIcon.setImageResource(R.drawable.duious_call_incoming_icon);
	}

	private void hideNameView() {
		nameView.setVisibility(View.GONE);
		// Without a contact, the name row is hidden and the dubious icon is used whatever the list
		// type.
		typeIcon.setImageResource(R.drawable.duious_call_incoming_icon);
	}

	private void setupButtons() {
		GridView btnView = (GridView) findViewById(R.id.intercepted_sms_button_view);
		btnView.setAdapter(new ButtonGridAdapter(contactInfo != null, this));
		btnView.setOnItemClickListener(new ButtonItemClickListener(this));
	}

	/**
	 * The screen closes right after the export request and its toast.
	 */
	void exportRecord() {
		CallLogStore.callLogDao(this).export(callRecord);
		Toast.makeText(this, getString(R.string.export_process_toast), Toast.LENGTH_SHORT).show();
		finish();
	}

	void addToBlacklist() {
		final ContactInfo contact = new ContactInfo();
		contact.setNumber(callRecord.getNumber());
		showAddDialog(contact, new AddToBlacklistListener(this));
	}

	void showBlockType(final CallType blockType) {
		// The old contact dialog is removed first, so showContactDialog builds a new one for this
		// block type instead of reusing the managed one.
		removeDialog(DIALOG_CONTACT);
		selectedType = blockType;
		final ContactInfo contact = new ContactInfo();
		contact.setNumber(callRecord.getNumber());
		showContactDialog(DIALOG_CONTACT, contact, new BlockTypeListener(this, blockType));
	}

	/**
	 * If delete returns false, the screen stays open and shows no toast.
	 */
	void deleteRecord() {
		if (CallLogStore.callLogDao(this).delete(callRecord.getId())) {
			Toast.makeText(this, R.string.delete_success_text, Toast.LENGTH_SHORT).show();
			finish();
		}
	}
}
