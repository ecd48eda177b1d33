/*
 * Waits on this thread until the SIM's IMSI can be read, then compares it with the IMSI kept in
 * sync settings and tells the receiver when they differ; if nothing is stored yet, the current
 * IMSI is saved instead.
 */
package com.ixvatra.security.service;

import android.content.Context;

import com.ixvatra.security.MoSecurityApplication;
import com.ixvatra.security.sync.SyncSettings;
import com.ixvatra.security.util.SimUtil;

final class ImsiCheckThread extends Thread {
	final StartupReceiver receiver;
    private Context context;
	
	private ImsiCheckThread(StartupReceiver receiver, Context context) {
	    super();
	    
	    this.receiver = receiver;
	    this.context = context;
	}

	public final void run() {
		// 取得imsi
        String nowImsi = SimUtil.getImsi(this.context);
        // Counts one-second waits, so polling gives up after about 100 tries.
        int retry = 0;
        
        // 如果imsi为null或"-1", 等待重试
        while (nowImsi == null || nowImsi.equals("-1")) {
        	if (retry >= 100)
        		break;
        	
        	// An interrupt skips the increment, so that wait is not counted and the loop sleeps
        	// again.
        	try {
				Thread.sleep(1000);
	        	nowImsi = SimUtil.getImsi(this.context);
	        	retry++;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        }
        
        // 如果imsi不是null或"-1"
        if (nowImsi != null && !"-1".equals(nowImsi)) {
            // 取得上次记录的imsi
        	SyncSettings settings = SyncSettings.getInstance();
        	settings.init(MoSecurityApplication.getInstance());
            String lastImsi = settings.getString("last_imsi_for_sim_change");

            // The text "null" marks no stored IMSI, so the first readable one is saved and no
            // change is reported.
            if (lastImsi.equals("null")) {
            	// 如果上次记录的imsi为空
                settings.putString("last_imsi_for_sim_change", nowImsi);
            } else {
            	// 不相等就认为sim卡被改变
                if (!lastImsi.equals(nowImsi)) {
                    // The stored IMSI is not replaced here, so later runs keep reporting the
                    // change until it is updated elsewhere.
                    this.receiver.handleSimChange();
                }
            }
        }
	}
}
