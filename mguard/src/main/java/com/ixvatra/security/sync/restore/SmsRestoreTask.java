package com.ixvatra.security.sync.restore;

import android.a.t;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.drarivik.mguard.R;
import com.ixvatra.security.sync.DeviceIdentity;
import com.ixvatra.security.sync.SyncLog;
import com.ixvatra.security.sync.SyncPaths;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Restores SMS from an encrypted backup, either as a JSON array or as a SQLite database, and
 * returns the number of entries processed or a negative error code.
 */
public final class SmsRestoreTask extends ProgressTask {
	private int restoredCount;// 正在恢复短信条数

	SQLiteDatabase backupDb = null;

	/**
	 * Mode 0 reads SMS_BACKUP_PATH; any other value reads SMS_ALT_BACKUP_PATH.
	 */
	private int mode = 0;

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadInBackground((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		onResult((Integer) result);
	}

	/** 新建短信恢复异步任务 */
	public SmsRestoreTask(Handler handler, Context context, int mode) {
		super(context, handler, context
				.getString(R.string.sync_restore_message_loading));
		this.mode = mode;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		// The range stays at 100 until the real total is known, then it is replaced at the JSON or
		// database step.
		setSecondaryProgress(100);
		setProgress(0);
	}

	@Override
	protected final Integer loadInBackground(String... params) {
		super.loadInBackground(params);

		String smsBackupPath;
		if (mode == 0) {
			smsBackupPath = SyncPaths.SMS_BACKUP_PATH;
		} else {
			smsBackupPath = SyncPaths.SMS_ALT_BACKUP_PATH;
		}

		Integer result;
		File fileUnlock = new File(SyncPaths.UNLOCK_FILE_PATH);

		// A missing file is rejected here only in mode 1; in mode 0 the task goes on to the copy
		// step.
		if (!new File(smsBackupPath).exists() && mode == 1) {
			result = -10025;
		} else {
			/** 删除现有的解锁标志文件 */
			if (fileUnlock.exists())
				fileUnlock.delete();

			// Only the copy is decrypted and read. The copy and the unlock file are deleted on
			// each exit below.
			String copyPath = smsBackupPath + ".copy";
			// Each break crypt skips the rest of the block and returns the result set just before
			// it.
			crypt: {
				if (!SyncPaths.copyFile(smsBackupPath, copyPath)) {
					/** 拷贝源文件失败 */
					result = -10024;
					break crypt;
				}
				File copyFile = new File(copyPath);
				if (copyFile.exists()
						&& DeviceIdentity.decryptFile(copyPath,
								SyncPaths.UNLOCK_FILE_PATH, false)) {
					// 解密成功。
					// JSON 格式的备份，逐条读取恢复；读取失败时按数据库格式恢复。
					if (DeviceIdentity.isJsonBackup(copyPath)) {
						try {
							ContentResolver resolver = context
									.getContentResolver();
							BufferedReader br = new BufferedReader(
									new FileReader(copyFile));
							String temp = null;
							String data = "";
							// readLine drops line breaks, so the lines are joined with no
							// separator before parsing.
							while ((temp = br.readLine()) != null) {
								data = data + temp;
							}
							br.close();
							JSONArray jArray = new JSONArray(data);
							restoredCount = 0;
							setSecondaryProgress(jArray.length());
							ContentValues values = new ContentValues();
							for (int i = 0; i < jArray.length(); i++) {
								try {
									JSONObject json = jArray.getJSONObject(i);
									values.clear();

									// Type 0 goes to the system SMS provider and type 1 goes to
									// SmsStore. Any other type inserts nothing but is still
									// counted.
									if (json.getInt("msg_type") == 0) {
										values.put("address", json
												.getString("address"));
										values.put("date", Long.valueOf(json
												.getLong("date")));
										// The duplicate check uses only address and date, so it
										// runs before the other fields are added.
										if (!SyncPaths.smsExists(resolver, values)) {
											values
													.put("type", Integer
															.valueOf(json
																	.getInt("type")));
											values.put("status", Integer
													.valueOf(json
															.getInt("status")));

											values.put("read", Integer
													.valueOf(json
															.getInt("read")));
											values.put("subject", json
													.getString("subject"));
											values.put("body", json
													.getString("body"));
											resolver.insert(t.a, values);
										}
									} else if (json.getInt("msg_type") == 1) {
										com.daltevex.mosecurity.model.SmsMessage smsm;

										smsm = com.daltevex.mosecurity.model.SmsMessage
												.fromJson(json);

										com.daltevex.mosecurity.logic.store.SmsStore smsStore = com.daltevex.mosecurity.logic.SmsStoreFactory
												.getStore(context);
										if (!smsStore.contains(smsm)) {
											smsStore.add(smsm);
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
									// A bad entry skips the count, the progress update and the
									// cancel check.
									continue;
								}
								// Duplicates that were skipped still count as restored.
								restoredCount++;
								setProgress(i);
								publishProgress(new Integer[] {
										jArray.length(), i });
								if (isCancelled()) {
									fileUnlock.delete();
									copyFile.delete();
									return -1;
								}
							}
							fileUnlock.delete();
							copyFile.delete();
							return restoredCount;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					Cursor cursor = null;
					Cursor cursorFriend = null;
					try {
						backupDb = SQLiteDatabase.openDatabase(copyFile
								.getPath(), null,
								SQLiteDatabase.OPEN_READONLY);
						cursor = backupDb.query("sms_backup",
								null, null, null, null, null, "date DESC");
						cursorFriend = backupDb.query(
								"sms_backup_friend", null, null, null,
								null, null, null);
					} catch (Exception e) {
						// 数据库怕是坏了
						if (cursor != null) {
							cursor.close();
						}
						if (backupDb != null) {
							backupDb.close();
						}
						fileUnlock.delete();
						copyFile.delete();
						result = -10013;
						break crypt;
					}

					if (isCancelled()) {
						// 初始化游标被取消。
						if (cursor != null) {
							cursor.close();
						}
						if (cursorFriend != null) {
							cursorFriend.close();
						}
						if (backupDb != null) {
							backupDb.close();
						}
						fileUnlock.delete();
						copyFile.delete();
						result = -1;
						break crypt;
					}

					if (cursor != null || cursorFriend != null) {
						// 游标初始化成功。
						int cursorCount = 0;
						int cursorFriendCount = 0;
						if (cursor != null)
							cursorCount = cursor.getCount();
						if (cursorFriend != null)
							cursorFriendCount = cursorFriend.getCount();
						// For example, 30 system rows and 5 friend rows give a progress range of
						// 35.
						int sum = cursorCount + cursorFriendCount;
						restoredCount = 0;// 已经恢复短信条数
						int i = 0;// 短信遍历序号
						SyncLog.log(this, ">>>>> fc#" + cursorFriendCount + ", sc#"
								+ cursorCount);
						setSecondaryProgress(sum);// 设置短信恢复范围为短信总数
						if (cursor != null && cursorCount > 0) {
							// 遍历短信，开始正式恢复。
							final ContentResolver cr = context
									.getContentResolver();
							final ContentValues cv = new ContentValues();
							final int COLUMN_ADDRESS = cursor
									.getColumnIndex("address");
							final int COLUMN_BODY = cursor
									.getColumnIndex("body");
							final int COLUMN_DATE = cursor
									.getColumnIndex("date");
							final int COLUMN_PID = cursor
									.getColumnIndex("protocol");
							final int COLUMN_READ = cursor
									.getColumnIndex("read");
							final int COLUMN_SCA = cursor
									.getColumnIndex("service_center");
							final int COLUMN_STATUS = cursor
									.getColumnIndex("status");
							final int COLUMN_SUBJECT = cursor
									.getColumnIndex("subject");
							final int COLUMN_TYPE = cursor
									.getColumnIndex("type");
							while (cursor.moveToNext()) {
								cv.clear();
								cv.put("address", cursor
										.getString(COLUMN_ADDRESS));
								cv.put("body", cursor.getString(COLUMN_BODY));
								cv.put("date", cursor.getString(COLUMN_DATE));
								cv.put("protocol", cursor.getString(COLUMN_PID));
								cv.put("read", cursor.getString(COLUMN_READ));
								cv.put("service_center", cursor
										.getString(COLUMN_SCA));
								cv.put("status", cursor
										.getString(COLUMN_STATUS));
								cv.put("subject", cursor
										.getString(COLUMN_SUBJECT));
								cv.put("type", cursor.getString(COLUMN_TYPE));
								if (!SyncPaths.smsExists(cr, cv)) {
									// 如果未寻见重复短信，则插入。
									cv.remove("_id");
									cv.remove("thread_id");
									cv.remove("datatype");

									if (TextUtils
											.isEmpty(cv.getAsString("address"))) {
										// An empty or null address is stored as an empty string.
										cv.put("address", "");
									}
									Uri uri = cr.insert(t.a, cv);
									SyncLog.log(this, "doRestore>>" + uri
											+ ",values=" + cv);
								}

								restoredCount++;// 已恢复短信增加1
								// After this loop, i equals cursorCount, so the friend rows
								// continue from there. With 30 system rows, the friend progress
								// runs from 30 to 34.
								i = cursor.getPosition() + 1;
								setProgress(i);
								publishProgress(new Integer[] { sum, i });
								if (isCancelled()) {
									if (cursor != null) {
										cursor.close();
									}
									if (cursorFriend != null) {
										cursorFriend.close();
									}
									if (backupDb != null) {
										backupDb.close();
									}
									// 取消此异步线程
									fileUnlock.delete();
									copyFile.delete();
									return -1;
								}

							}
						}

						cursor.close();

						if (cursorFriend != null && cursorFriendCount > 0) {
							com.daltevex.mosecurity.logic.store.SmsStore smsStore = com.daltevex.mosecurity.logic.SmsStoreFactory
									.getStore(context);
							final ContentValues cv = new ContentValues();
							while (cursorFriend.moveToNext()) {
								cv.clear();

								com.daltevex.mosecurity.model.SmsMessage smsm = com.daltevex.mosecurity.model.SmsMessage
										.fromCursor(cursorFriend);
								if (!smsStore.contains(smsm)) {
									// 如果未寻见重复短信，则插入。
									if (TextUtils.isEmpty(smsm.getAddress()))
										smsm.setAddress("");
									smsStore.add(smsm);
								}

								restoredCount++;// 已恢复短信增加1
								// The progress bar gets the old value, while publishProgress gets
								// the incremented one. For example, it sets 30 and publishes 31.
								setProgress(i++);
								publishProgress(new Integer[] { sum, i });
								if (isCancelled()) {
									if (cursor != null) {
										cursor.close();
									}
									if (cursorFriend != null) {
										cursorFriend.close();
									}
									if (backupDb != null) {
										backupDb.close();
									}
									// 取消此异步线程
									fileUnlock.delete();
									copyFile.delete();
									return -1;
								}

							}
						}
					}
					if (cursor != null)
						cursor.close();
					if (cursorFriend != null)
						cursorFriend.close();
					if (backupDb != null)
						backupDb.close();
					fileUnlock.delete();
					copyFile.delete();
					result = restoredCount;
					break crypt;
				}

				/** 备份文件不存在或解密失败 */
				fileUnlock.delete();
				copyFile.delete();
				result = -10012;
			}
		}
		return result;
	}

	@Override
	protected final void onResult(Integer result) {
		super.onResult(result);
		SyncLog.log(this, ">>>>> sms#" + result);
		// A result of 0 is sent as -10011, so an empty restore is reported as an error. The other
		// codes are -1 for cancelled, -10012 for a failed decrypt, -10013 for an unreadable
		// database, -10024 for a failed copy and -10025 for a missing alternate backup.
		handler.sendMessage(handler.obtainMessage(13, Integer
				.valueOf((result.intValue() != 0 ? result.intValue() : -10011))));
	}
}
