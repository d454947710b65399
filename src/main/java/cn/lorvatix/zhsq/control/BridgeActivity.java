/*
 * Lets code without its own activity run an action that needs an Activity and receive the result
 * Intent through a callback. start stores both callbacks in the static map under a time-based key
 * and launches this activity with that key. onCreate looks the entry up and runs openRunnable with
 * this activity. onActivityResult passes the data to the callback on RESULT_OK and finishes in
 * every case.
 */
package cn.lorvatix.zhsq.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.lorvatix.zhsq.common.SytActivityManager;

import java.util.HashMap;

import callback.ArgCallback;

public class BridgeActivity extends Activity {

    /**
     * Static map of pending actions keyed by start time in milliseconds. An entry is removed on a
     * RESULT_OK result or when the activity finishes; one recreated (a rotation) keeps it.
     */
    private static HashMap<Long, ActionItem> actions = new HashMap<>();
    private long key;
    private ActionItem actionItem;


    private void checkIntent(Intent intent, boolean recreated) {
        if (intent == null) return;
        // A missing extra yields 0, which is never looked up, so actionItem stays null and the
        // activity finishes at once; the same happens when the entry has already been released.
        key = intent.getLongExtra("action_key", 0);
        if (key > 0) {
            actionItem = actions.get(key);
        }
        if (actionItem != null) {
            // A recreated instance waits for the result of the activity already started.
            if (!recreated) actionItem.openRunnable.run(this);
        } else {
            finish();
        }
    }

    private void release() {
        if (key > 0) {
            actions.remove(key);
            key = 0;
        }
    }

    public static void start(ArgCallback<Activity> openRunnable, ArgCallback<Intent> callback) {
        // The current time in milliseconds is always positive, so checkIntent's key > 0 test
        // accepts it.
        long key = System.currentTimeMillis();
        ActionItem item = new ActionItem();
        item.openRunnable = openRunnable;
        item.callback = callback;
        actions.put(key, item);

        // The launch uses SytActivityManager.lastOrDefault() as the context.
        Intent intent = new Intent(SytActivityManager.lastOrDefault(), BridgeActivity.class);
        intent.putExtra("action_key", key);
        SytActivityManager.startNew(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && actionItem != null) {
            // The callback runs only for RESULT_OK. Any other result skips it, and the entry is
            // released by onDestroy once the activity is finishing.
            actionItem.callback.run(data);
            release();
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkIntent(getIntent(), savedInstanceState != null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) release();
    }

    private static class ActionItem {
        private ArgCallback<Intent> callback;
        private ArgCallback<Activity> openRunnable;
    }
}
