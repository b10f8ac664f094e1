/*
 * Robolectric tests on SDK 29 check that the generated resource ID classes point back at the app's
 * own resources, and that the manifest uses them. A shared helper uses reflection to walk every
 * nested class of an R class. It asserts that each int field round-trips through getResourceName
 * and getIdentifier, and that 29 fields exist in all.
 */
package com.cg.JewelsTemple;

import static org.junit.Assert.*;

import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 29)
public class RTest {
    /**
     * All three tests share these resources, taken from the application Robolectric builds.
     */
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    private void assertIdsResolve(Class<?> r) throws Exception {
        int count = 0;
        for (Class<?> type : r.getClasses()) {
            for (Field f : type.getFields()) {
                int id = f.getInt(null);
                // The field name is the failure message, so a failure names the ID at fault. For
                // example, a field app_name in class string must resolve to
                // com.cg.JewelsTemple:string/app_name.
                assertEquals(f.getName(), "com.cg.JewelsTemple:" + type.getSimpleName() + "/" + f.getName(), res.getResourceName(id));
                assertEquals(f.getName(), id, res.getIdentifier(f.getName(), type.getSimpleName(), "com.cg.JewelsTemple"));
                count++;
            }
        }
        // The count spans every nested class, so adding or removing any resource breaks this.
        assertEquals(29, count);
    }

    @Test
    public void everyIdNamesItsResourceAndEachKindLoads() throws Exception {
        assertIdsResolve(R.class);
        assertEquals("JewelsTemple", res.getString(R.string.app_name));
        assertTrue(res.getBoolean(R.bool.ga_reportUncaughtExceptions));
        assertTrue(res.getInteger(R.integer.google_play_services_version) > 0);
        assertNotNull(res.getDrawable(R.drawable.anp_bell, null));
        XmlResourceParser xml = res.getXml(R.xml.file_paths);
        // This skips START_DOCUMENT and any other events up to the root element.
        while (xml.next() != XmlResourceParser.START_TAG) { }
        assertEquals("paths", xml.getName());
        Resources.Theme theme = res.newTheme();
        theme.applyStyle(R.style.UnityThemeSelector, true);
        TypedArray a = theme.obtainStyledAttributes(new int[] {android.R.attr.windowFullscreen});
        // The default is false, so this passes only if the theme sets windowFullscreen to true.
        assertTrue(a.getBoolean(0, false));
    }

    @Test
    public void resourcesRNamesTheSameResources() throws Exception {
        assertIdsResolve(com.cg.JewelsTemple.resources.R.class);
    }

    @Test
    public void manifestGivesTheAppItsLabelIconAndTheme() {
        ApplicationInfo app = RuntimeEnvironment.getApplication().getApplicationInfo();
        assertEquals("com.cg.JewelsTemple", app.packageName);
        assertEquals(R.string.app_name, app.labelRes);
        assertEquals(R.drawable.app_icon, app.icon);
        assertEquals(R.style.UnityThemeSelector, app.theme);
    }
}
