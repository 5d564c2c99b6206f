/*
 * Groups the nested shadow classes that Robolectric picks up for the app's tests. An empty
 * @Implements class still takes the place of Robolectric's default shadow for its type, which is
 * what lets the real tab classes run. NoSdkSandbox and WidgetManager each override one method to
 * answer calls the test environment can't serve by itself.
 */
package com.sellavia.batteryhealth;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Shadows listed in robolectric.properties. Robolectric's own tab shadows are fakes that never
 * start a tab's activity; these declare nothing, so the framework's real tab code runs. The
 * widget manager one makes updateAppWidget(ComponentName, ...) reach the placed widgets.
 */
public class HostShadows {

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivity {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/** LocalActivityManager asks it on each launch; Robolectric's package manager can't answer. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}

	@Implements(AppWidgetManager.class)
	public static class WidgetManager extends ShadowAppWidgetManager {
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}
}
