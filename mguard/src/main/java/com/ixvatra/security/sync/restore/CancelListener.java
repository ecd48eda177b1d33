/*
 * When the progress dialog is cancelled, sends message 123 to the owning task's handler, then
 * cancels that task with interruption allowed.
 */
package com.ixvatra.security.sync.restore;

import android.content.DialogInterface;

/**
 * 对话框取消监听器<br>
 * 对话框被取消时，取消该任务
 */
final class CancelListener implements DialogInterface.OnCancelListener {
	final ProgressTask owner;

	CancelListener(ProgressTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		owner.handler.sendMessage(owner.handler.obtainMessage(123));
		owner.cancel(true);
	}
}
