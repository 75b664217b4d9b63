/*
 * Robolectric tests of AppUtils: where it puts photo files, how it tells tablets apart, how it
 * checks installed packages, and which intents its feedback, share, store and social-page methods
 * start. setUp gives each test a new activity, and the shadow of that activity records every
 * intent it starts. The chooser and assertView helpers each take the next recorded intent, so they
 * must be called in the same order the intents were started. webOnly and handle add fake
 * activities and intent filters to the shadow package manager, which changes the route AppUtils
 * picks.
 */
package com.ixmebex.selfiesweetcamera.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /**
     * Pattern every generated photo name must match: IMG_, eight digits, an underscore, six
     * digits, then .jpg, for example IMG_12345678_123456.jpg.
     */
    private static final String NAME = "IMG_\\d{8}_\\d{6}\\.jpg";

    private Activity activity;
    private ShadowActivity shadowActivity;
    private ShadowPackageManager packages;

    @Before
    public void setUp() {
        // setup() runs the activity through its start-up lifecycle. The shadows taken from it
        // record the intents it starts and let tests register packages and filters.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowActivity = shadowOf(activity);
        packages = shadowOf(activity.getPackageManager());
    }

    @Test
    public void photoPathsLieInTheDcimFolderAndCreateNoFile() {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File folder = new File(dcim, "SweetSelfieCamera");
        assertNull(AppUtils.getOutputTempDir());

        File photo = AppUtils.getOutputMediaFile();
        assertEquals(folder, photo.getParentFile());
        assertTrue(folder.isDirectory());
        assertTrue(photo.getName().matches(NAME));
        assertFalse(photo.exists());
        assertNull(AppUtils.getOutputTempDir());

        File temp = AppUtils.getTempOutputMediaFile();
        assertEquals(new File(folder, ".temp"), temp.getParentFile());
        assertTrue(temp.getName().matches(NAME));
        assertFalse(temp.exists());
        // After getTempOutputMediaFile runs, getOutputTempDir returns the same .temp folder the
        // temp file lies in.
        assertEquals(temp.getParentFile(), AppUtils.getOutputTempDir());
    }

    @Test
    public void photoPathsAreNullWhenTheFolderCannotBeMade() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // A link to nowhere: the folder is missing, yet mkdirs cannot make it.
        Files.createSymbolicLink(new File(dcim, "SweetSelfieCamera").toPath(), Paths.get("missing"));
        // When the folder cannot be made, both path methods return null instead of a path inside
        // it.
        assertNull(AppUtils.getOutputMediaFile());
        assertNull(AppUtils.getTempOutputMediaFile());
    }

    @Test
    public void onlyXlargeScreensAreTablets() {
        // Qualifiers only affect activities built after they are set, so each check builds a new
        // activity instead of using the one from setUp.
        RuntimeEnvironment.setQualifiers("xlarge");
        assertTrue(AppUtils.isTablet(Robolectric.buildActivity(Activity.class).setup().get()));
        RuntimeEnvironment.setQualifiers("large");
        assertFalse(AppUtils.isTablet(Robolectric.buildActivity(Activity.class).setup().get()));
    }

    @Test
    public void installedPackagesAreKnown() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.editor";
        // Only the registered name counts as installed, so the second check fails on an unknown
        // package.
        packages.installPackage(info);
        assertTrue(AppUtils.isAppInstalled(activity, "com.example.editor"));
        assertFalse(AppUtils.isAppInstalled(activity, "com.example.absent"));
    }

    @Test
    public void feedbackMailIsOfferedInAChooser() {
        // onFeedback starts the mail for a result, wrapped in a chooser. The chooser helper checks
        // the wrapper and returns the message/rfc822 SEND intent inside it.
        AppUtils.onFeedback(activity, "Nice filters");
        Intent mail = chooser("message/rfc822");
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback of SweetSelfieCamera", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Nice filters", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareAppNamesTheAppAndItsListing() {
        AppUtils.onShareApp(activity);
        String text = chooser("text/plain").getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("SweetSelfieCamera"));
        assertTrue(text.contains("details?id=" + activity.getPackageName()));
    }

    @Test
    public void sharedImageGoesToTheGivenPackageOrAChooser() {
        Uri image = Uri.parse("content://photos/1");
        AppUtils.onShareImage(activity, image, "com.example.chat");
        ShadowActivity.IntentForResult direct = shadowActivity.getNextStartedActivityForResult();
        assertEquals(200, direct.requestCode);
        assertEquals(Intent.ACTION_SEND, direct.intent.getAction());
        assertEquals("com.example.chat", direct.intent.getPackage());
        assertEquals(image, direct.intent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(direct.intent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Created by SweetSelfieCamera"));

        AppUtils.onShareImage(activity, image, null);
        Intent shared = chooser("image/*");
        assertNull(shared.getPackage());
        assertEquals(image, shared.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aNullActivityStartsNothing() {
        // Every method given a null activity returns without starting anything, and so does
        // goToApp with a null target. If any of them started something, it would still be queued
        // for the single check at the end.
        AppUtils.onFeedback(null, "body");
        AppUtils.onShareApp(null);
        AppUtils.onShareImage(null, Uri.EMPTY, null);
        AppUtils.beautify(null);
        AppUtils.onFacebookLike(null);
        AppUtils.onInsta(null);
        AppUtils.goToApp(activity, null);
        assertNull(shadowActivity.getNextStartedActivity());
    }

    @Test
    public void storeLinksOpenTheStoreApp() {
        // checkActivities is not enabled here, so the shadow accepts intents that no activity
        // resolves, and the market: links are started as they are.
        AppUtils.beautify(activity);
        assertView("market://search?q=pub:ExampleStudio");
        AppUtils.goToMarket(activity, "com.example.editor");
        assertView("market://details?id=com.example.editor");
        // A null package name falls back to this app's own package.
        AppUtils.goToMarket(activity, null);
        assertView("market://details?id=" + activity.getPackageName());
        AppUtils.rateApp(activity);
        assertView("market://details?id=" + activity.getPackageName());
    }

    @Test
    public void storeLinksFallBackToTheWebWithoutAStoreApp() {
        // After webOnly, market: links cannot be started, so each method opens the web store page
        // instead. beautify uses https, while the details links use http.
        webOnly();
        AppUtils.beautify(activity);
        assertView("https://play.google.com/store/apps/developer?id=ExampleStudio");
        AppUtils.goToMarket(activity, "com.example.editor");
        assertView("http://play.google.com/store/apps/details?id=com.example.editor");
        AppUtils.rateApp(activity);
        assertView("http://play.google.com/store/apps/details?id=" + activity.getPackageName());
    }

    @Test
    public void goToAppFollowsItsRoutes() {
        // A launcher activity for the editor lets goToApp find a launch intent for that package.
        handle("com.example.editor", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER, null);
        // Routes checked: the fb: prefix opens the page in the browser; http and https addresses
        // open as given; an installed package launches its component; an unknown package and this
        // app's own package open the store details page.
        AppUtils.goToApp(activity, "fb:page");
        assertView("http://www.facebook.com/YOUR_FACEBOOK_PAGE_ID");
        AppUtils.goToApp(activity, "https://example.com/a");
        assertView("https://example.com/a");
        AppUtils.goToApp(activity, "http://example.com/b");
        assertView("http://example.com/b");
        AppUtils.goToApp(activity, "com.example.editor");
        assertEquals("com.example.editor", shadowActivity.getNextStartedActivity().getComponent().getPackageName());
        AppUtils.goToApp(activity, "com.example.absent");
        assertView("market://details?id=com.example.absent");
        AppUtils.goToApp(activity, activity.getPackageName());
        assertView("market://details?id=" + activity.getPackageName());
    }

    @Test
    public void facebookPageOpensInItsAppWhenOneResolvesIt() {
        AppUtils.onFacebookLike(activity);
        assertView("http://www.facebook.com/YOUR_FACEBOOK_PAGE_ID");
        handle("com.example.fb", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "fb");
        AppUtils.onFacebookLike(activity);
        assertView("fb://page/YOUR_FACEBOOK_PAGE_ID");
    }

    @Test
    public void instagramProfileOpensInItsAppOrOnTheWeb() {
        AppUtils.onInsta(activity);
        assertView("http://instagram.com/example_studio");

        webOnly();
        // An instagram-scheme handler from another package still gives the web address, now with
        // the _u path.
        handle("com.example.other", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "instagram");
        AppUtils.onInsta(activity);
        assertView("http://instagram.com/_u/example_studio");

        handle("com.instagram.android", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "instagram");
        AppUtils.onInsta(activity);
        Intent app = assertView("instagram://user?username=example_studio");
        assertEquals("com.instagram.android", app.getPackage());
    }

    private Intent chooser(String type) {
        // Takes the next intent started for a result, checks the chooser wrapper (code 200, title
        // "Share via"), and returns the inner SEND intent of the given type.
        ShadowActivity.IntentForResult started = shadowActivity.getNextStartedActivityForResult();
        assertEquals(200, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        assertEquals("Share via", started.intent.getStringExtra(Intent.EXTRA_TITLE));
        Intent inner = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, inner.getAction());
        assertEquals(type, inner.getType());
        return inner;
    }

    private Intent assertView(String uri) {
        // Takes the next intent started without a result and returns it, so callers can check more
        // fields.
        Intent started = shadowActivity.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(uri, started.getDataString());
        return started;
    }

    /** Only a browser is there: the store's market: links find no activity. */
    private void webOnly() {
        // With checkActivities on, starting an intent that no registered filter matches fails, so
        // only the browser filters below can be reached.
        shadowOf(activity.getApplication()).checkActivities(true);
        handle("com.example.browser", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "http");
        handle("com.example.browser", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "https");
    }

    private void handle(String pkg, String action, String category, String scheme) {
        // The scheme is part of the class name, so one package can register several handlers (http
        // and https) without their components clashing. A null scheme adds the text "null".
        ComponentName component = new ComponentName(pkg, pkg + ".Main" + scheme);
        packages.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        // With no scheme, the filter matches intents without data, such as the launcher MAIN
        // intent.
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        packages.addIntentFilterForActivity(component, filter);
    }
}
