/*
 * Checks, under Robolectric, what the merged manifest gives the app: a launcher activity that
 * builds and shows the app's label, the app icon, a signature-level push permission the app both
 * declares and requests, and Play services version meta-data that matches the integer resource.
 */
package com.tg.uavdronearmycitysim2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app as its host installs it from the manifest: start, push permission, Play services version. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * JUnit makes a new instance for each test, so these fields are read again from the
     * application Robolectric sets up for that test.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final PackageManager packageManager = context.getPackageManager();
    private final String packageName = context.getPackageName();

    @Test
    public void launchIntentStartsTheLauncherWithTheAppsLabelAndIcon() throws Exception {
        Intent launch = packageManager.getLaunchIntentForPackage(packageName);
        assertNotNull("no launcher activity", launch);
        // asSubclass throws ClassCastException if the launcher class named in the manifest is not
        // an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

        // setup() runs create, start, post-create, resume and visible, so the title is in place
        // before it is read.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(context.getString(R.string.app_name), activity.getTitle().toString());
        assertEquals(R.drawable.app_icon, packageManager.getApplicationInfo(packageName, 0).icon);
    }

    @Test
    public void appDeclaresAndRequestsItsPushPermission() throws Exception {
        // Ties the generated constant to the package name, so renaming the package without the
        // permission fails here.
        assertEquals(packageName + ".permission.C2D_MESSAGE", Manifest.permission.C2D_MESSAGE);
        PermissionInfo permission = packageManager.getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
        assertEquals(packageName, permission.packageName);
        // getProtection() drops the protection flag bits and returns only the base level.
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, permission.getProtection());

        String[] requested = packageManager
                .getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(requested).contains(Manifest.permission.C2D_MESSAGE));
    }

    @Test
    public void playServicesVersionMetaDataIsTheIntegerResource() throws Exception {
        // getInt returns 0 when the key is missing, so a missing entry passes only if the resource
        // is also 0, which ResourcesTest rules out.
        int version = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                .metaData.getInt("com.google.android.gms.version");
        assertEquals(context.getResources().getInteger(R.integer.google_play_services_version), version);
    }
}
