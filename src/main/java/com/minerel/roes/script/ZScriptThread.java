/*
 * Runs once as a thread and builds the script's state. It reads the display size to set the static
 * portrait flag, builds a ScriptMain, and has it fill its fields through InitiateVariable(this).
 * It then publishes the object in Main and logs a summary. ScriptMain is an inner class, so each
 * one is bound to the ZScriptThread that made it. Its touch methods send input commands through
 * the root shell, and TouchUp reuses the point that the last TouchDown or TouchMove stored.
 */
package com.minerel.roes.script;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import com.minerel.roes.script.ScriptGamePlugin.PluginLib;
import com.minerel.roes.script.ScriptPlugin.TouchUtilLib;
import com.topjohnwu.superuser.Shell;

/**
 * The script thread: builds the script's state from the saved settings.
 */
public class ZScriptThread extends Thread
{
	private final static String TAG = "ZScriptThread";

	/**
	 * 1 on a screen taller than wide (a portrait cloud phone), else 0. Read by ScriptMain when it
	 * is built.
	 */
	public static int IsPhoneVertical = 0;

	private final Context context;
	public ScriptMain Main = null;

	public ZScriptThread(Context context) {
		this.context = context;
	}

	/**
	 * Seconds since the epoch.
	 */
	public long Time() {
		// Integer division drops the milliseconds, so the value changes once a second.
		return System.currentTimeMillis() / 1000L;
	}

	@Override
	public void run() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// This must run before ScriptMain is built, because ScriptMain reads the flag during
		// construction. A portrait screen, with height greater than width, gives 1.
		IsPhoneVertical = metrics.heightPixels > metrics.widthPixels ? 1 : 0;
		ScriptMain main = new ScriptMain();
		main.InitiateVariable(this);
		// Main is assigned only after InitiateVariable returns, so it stays null until the object
		// is filled. Tests call run() directly and read Main right after it returns.
		Main = main;
		Log.d(TAG, "ScriptMain built: " + main.挂机点Count + " hunting points, "
				+ main.Boss名称.length + " MVP bosses, IsPhoneVertical=" + IsPhoneVertical);
	}

	public class ScriptMain extends AScriptThreadVariable
	{
		public PluginLib GamePlugin = new PluginLib();
		public TouchUtilLib TouchUtil = new TouchUtilLib();
		/**
		 * Both stay 0,0 until the first TouchDown or TouchMove, so a TouchUp before either one
		 * lifts at 0,0.
		 */
		private int TouchX = 0, TouchY = 0;

		public ScriptMain() {
			GamePlugin.ParentThread = this;
			TouchUtil.ParentThread = this;
			// This runs in the constructor, before run() calls InitiateVariable, so it passes the
			// value IsCloudPhone has at construction.
			TouchUtil.SetCloudPhone(IsCloudPhone);
		}

		public void tapEx(int x, int y) {
			// Shell.Sync blocks until the root shell has run the command, so each tap finishes
			// before the next script step.
			Shell.Sync.su("input tap " + x + " " + y);
		}

		public void TouchDown(int x, int y) {
			TouchX = x;
			TouchY = y;
			Shell.Sync.su("input motionevent DOWN " + x + " " + y);
		}

		public void TouchMove(int x, int y) {
			TouchX = x;
			TouchY = y;
			Shell.Sync.su("input motionevent MOVE " + x + " " + y);
		}

		/** Lifts the finger where it last touched. */
		public void TouchUp() {
			Shell.Sync.su("input motionevent UP " + TouchX + " " + TouchY);
		}

		public void Delay(int ms) throws InterruptedException {
			// The InterruptedException propagates, so interrupting the thread ends a wait early
			// instead of being swallowed here.
			Thread.sleep(ms);
		}

		public void LogEx(String name, String data) {
			Log.d(name, String.valueOf(data));
		}
	}
}
