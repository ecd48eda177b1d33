/*
 * Runs background work under a progress dialog, giving subclasses loadInBackground and onResult in
 * place of the AsyncTask callbacks. onPreExecute builds and shows the dialog, doInBackground calls
 * loadInBackground on the worker thread, and onPostExecute calls onResult, which dismisses the
 * dialog. Cancelling, from the dialog's CancelListener or when there is no network, dismisses it
 * in onCancelled. Subclasses share the context and handler fields and should call the super
 * methods.
 */
package com.ixvatra.security.sync.restore;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.ixvatra.security.SecurityRuntime;
import com.ixvatra.security.sync.SyncPaths;
import com.ixvatra.security.sync.ui.ProgressDialog;

/**
 * 进度对话框封装
 */
public class ProgressTask extends AsyncTask<String, Integer, Integer> {

	protected Context context;
	private String message;
	private String title;
	private ProgressDialog progressDialog;
	private int dialogStyle;
	protected Handler handler;

	/**
	 * 不指定对话框进度样式的构造方法
	 * 
	 * @param context
	 * @param message
	 * @param handler
	 */
	public ProgressTask(Context context, String message, Handler handler) {
		this.context = context;
		this.message = message;
		this.handler = handler;
	}

	/**
	 * 指定对话框进度样式，按指定条件显示进度对话框
	 * 
	 * @param context
	 * @param handler
	 * @param message 对话框标题
	 */
	public ProgressTask(Context context, Handler handler, String message) {
		this.context = context;
		this.handler = handler;
		this.dialogStyle = 1;
		this.title = message;
	}

	@Override
	protected Integer doInBackground(String... params) {
		return loadInBackground(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		onResult(result);
	}

	@Override
	protected void onPreExecute() {

		// 如果没有网络则中断请求
		if (!SyncPaths.isConnected(context)) {
			cancel(true);
		}
		progressDialog = new ProgressDialog(context, this.title != null ? this.title : "");
		if (this.message != null) {
			progressDialog.setMessage(this.message);
		}
		if (this.dialogStyle == 1) {
			this.progressDialog.setStyle(this.dialogStyle);
		}
		this.progressDialog.setOnCancelListener(new CancelListener(this));
		// The context is cast to Activity, so it must be one; the dialog is shown only while it is
		// not finishing.
		if (null != context && !(((Activity) context).isFinishing())) {
			this.progressDialog.show();
		}
		super.onPreExecute();
	}

	/**
	 * Valid only after onPreExecute has created the dialog.
	 */
	protected final void setProgress(int value) {
		this.progressDialog.updateProgress(value);
	}

	protected final void setSecondaryProgress(int value) {
		this.progressDialog.updateSecondaryProgress(value);
	}

	protected Integer loadInBackground(String... params) {
		// Subclasses call this first to initialise the runtime with the context; DataLoadTask
		// ignores the null it returns.
		SecurityRuntime.getInstance().init(context);
		return null;
	}

	protected void onResult(Integer result) {
		// Dismisses only while the activity is not finishing and the dialog exists and is showing.
		if (null != context && !(((Activity) context).isFinishing()) && null != this.progressDialog
				&& this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onCancelled() {
		// The null check covers a cancel that happens before onPreExecute has built the dialog.
		if (null != this.progressDialog && this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}
		super.onCancelled();
	}

}
