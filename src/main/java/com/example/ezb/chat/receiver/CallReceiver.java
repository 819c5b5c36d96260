/*
 * Broadcast receiver for incoming calls. When DemoHelper reports a logged-in session, it reads the
 * caller name and call type from the intent extras and logs that a call arrived; otherwise it does
 * nothing.
 */
package com.example.ezb.chat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.ezb.chat.DemoHelper;
import com.hyphenate.util.EMLog;

public class CallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 拨打方username
        if (DemoHelper.getInstance().isLoggedIn()) {
            String from = intent.getStringExtra("from");
            // call type
            String type = intent.getStringExtra("type");

            EMLog.d("CallReceiver","app received a incoming call");
        }
    }
}
