/*
 * Robolectric unit tests check that each generated R id resolves to a resource of the same type
 * and name, and that the manifest's application entry uses those resources. They also check that
 * the AdsAttrs styleable reads its attributes and that two themes set window flags. Every test
 * reads resources through the single application context field.
 */
package com.galvefen.SubwayPolicePatrolRun;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.ContextThemeWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void everyIdNamesItsResource() throws Exception {
		for (Class<?> type : new Class<?>[] {R.attr.class, R.drawable.class, R.integer.class, R.string.class, R.style.class}) {
			for (var field : type.getFields()) {
				// getResourceName returns "package:type/entry", so splitting on ':' leaves
				// "type/entry", for example "string/app_name".
				String name = context.getResources().getResourceName(field.getInt(null)).split(":")[1];
				// Style names such as Theme.IAPTheme keep dots that R field names turn into
				// underscores, so dots are replaced before comparing with "style/Theme_IAPTheme".
				assertEquals(type.getSimpleName() + "/" + field.getName(), name.replace('.', '_'));
			}
		}
		assertNotNull(context.getDrawable(R.drawable.app_icon));
		assertNotNull(context.getDrawable(R.drawable.app_banner));
	}

	@Test
	public void applicationUsesTheResources() throws Exception {
		var pm = context.getPackageManager();
		var app = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		assertEquals(context.getString(R.string.app_name), app.loadLabel(pm));
		assertEquals(R.drawable.app_icon, app.icon);
		assertEquals(R.drawable.app_banner, app.banner);
		assertEquals(R.style.UnityThemeSelector, app.theme);
		// The manifest's Play services version meta-data must equal the integer resource.
		assertEquals(context.getResources().getInteger(R.integer.google_play_services_version), app.metaData.getInt("com.google.android.gms.version"));
	}

	@Test
	public void adAttributesAreRead() {
		var set = Robolectric.buildAttributeSet().addAttribute(R.attr.adUnitId, "unit").addAttribute(R.attr.adSize, "BANNER").build();
		var ads = context.obtainStyledAttributes(set, R.styleable.AdsAttrs);
		assertEquals("unit", ads.getString(R.styleable.AdsAttrs_adUnitId));
		assertEquals("BANNER", ads.getString(R.styleable.AdsAttrs_adSize));
		// adSizes was never added to the attribute set, so it reads null.
		assertNull(ads.getString(R.styleable.AdsAttrs_adSizes));
	}

	@Test
	public void themesSetTheWindow() {
		assertTrue(window(R.style.UnityThemeSelector, android.R.attr.windowFullscreen));
		assertTrue(window(R.style.Theme_IAPTheme, android.R.attr.windowIsTranslucent));
	}

	private boolean window(int style, int attr) {
		// The default of false makes the assertion fail when a theme leaves the attribute unset.
		return new ContextThemeWrapper(context, style).obtainStyledAttributes(new int[] {attr}).getBoolean(0, false);
	}
}
