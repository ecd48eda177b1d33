/*
 * Loads restore data of a given type in the background, logging in first when the key asks for it,
 * and reports the outcome to the UI handler as a status code. A loaded list is stored in SyncCache
 * under its group, so a later load of the same group reads it from there instead of calling
 * SyncPaths.
 */
package com.ixvatra.security.sync.restore;

import android.content.Context;
import android.os.Handler;

import com.ixvatra.security.sync.SyncCache;
import com.ixvatra.security.sync.SyncPaths;
import com.ixvatra.security.sync.DeviceIdentity;
import com.ixvatra.security.sync.account.LoginRequest;

import java.util.List;

/**
 * 恢复数据加载任务
 */
public final class DataLoadTask extends ProgressTask {

	/** 加载后的恢复数据 */
	private List list;

	public DataLoadTask(Context context, String message, Handler handler) {
		super(context, message, handler);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected final Integer loadInBackground(String... params) {

		super.loadInBackground(params);

		// params[0] is the data type and params[1] the key, so both must be given.
		String key = params[1];

		String type = params[0];
		// key 以 login 开头时先登录，并以返回的结果作为 key
		if (key.startsWith("login")) {
			try {
				LoginRequest request = new LoginRequest();
				// Key form is login#user#password, e.g. "login#bob#pw1" gives "bob" and "pw1";
				// with fewer than two '#' substring throws and the catch returns -1.
				String username = key.substring(key.indexOf("#") + 1, key.lastIndexOf("#"));
				String password = key.substring(key.lastIndexOf("#") + 1);
				String phoneNumber = DeviceIdentity.deviceId(context);
				String columnCode = "0.0.0.001";
				request = request.login(username, password, phoneNumber, columnCode);
				key = request.send();
				// The returned key goes to the handler as code 7 before it is checked.
				handler.sendMessage(handler.obtainMessage(7, key));
			} catch (Exception exp) {
				exp.printStackTrace();
				return -1;
			}
			// An empty key, or one still starting with login, yields 10001, for which onResult
			// sends no message.
			if (key.equals("") || key.startsWith("login")) {
				return 10001;
			}
		}

		// 获取数据
		int groupType = ("contact".equals(type)) ? 0 : 1;
		if (SyncCache.contains(groupType)) {
			list = SyncCache.get(groupType);
		} else {
			list = SyncPaths.load(type, key);
			SyncCache.put(list, groupType);
		}

		// -1 means no list, -2 an empty one, 0 data; only 0 sends the list to the handler.
		if (list == null) {
			return -1;
		}

		if (0 == list.size()) {
			return -2;
		}

		return 0;
	}

	@Override
	protected final void onResult(Integer result) {
		super.onResult(result);
		if (result == -1) {
			handler.sendEmptyMessage(-1);
		} else if (result == -2) {
			handler.sendEmptyMessage(-2);
		} else if (result == 0) {
			handler.sendMessage(handler.obtainMessage(0, list));
		}
	}
}
