// Stand-in for the B4A runtime's ServiceHelper. This version has no starter service, so every
// start goes straight on.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public ServiceHelper(Service service) {
	}

	public static void init() {
	}

	/** The services of this version never run in the foreground. */
	public void StopAutomaticForeground() {
	}

	public static class StarterHelper {
		/** True: the activity posts its layout wait itself. */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean isService) {
			return true;
		}

		public static boolean startFromServiceCreate(BA processBA, boolean isStarter) {
			return true;
		}

		/** Runs the start at once and reports it handled. */
		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			handleStart.run();
			return true;
		}

		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper service, BA ba) {
			IntentWrapper w = new IntentWrapper();
			Intent original = intent == null ? null : intent.getParcelableExtra("b4a_internal_intent");
			w.setObject(original != null ? original : intent);
			return w;
		}

		public static void addWaitForLayout(Runnable r) {
			BA.handler.post(r);
		}

		public static void removeWaitForLayout() {
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean isStarter, Class<?> ba) {
			context.startService(intent);
		}
	}
}
