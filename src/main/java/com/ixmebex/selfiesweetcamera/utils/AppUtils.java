/*
 * Static helpers for an Android camera app: they build JPEG file paths under the public DCIM
 * folder, inspect the screen size and installed packages, and fire view or send intents for
 * feedback, sharing, rating and social pages. The class keeps no state beyond constant
 * identifiers. The navigation helpers call one another: goToApp dispatches by prefix to
 * onFacebookLike, a direct view intent, openApp or goToMarket, and goToMarket falls back from the
 * market scheme to a web URL. Some intent helpers silently drop launch failures, while others
 * retry with a web address.
 */
package com.ixmebex.selfiesweetcamera.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.ixmebex.selfiesweetcamera.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    /**
     * Page identifier appended to both the app-scheme URI and the web URI in onFacebookLike.
     */
    private static final String _FB_ID = "YOUR_FACEBOOK_PAGE_ID";
    /**
     * Username used by onInsta in its app URI and in both of its web fallbacks.
     */
    private static final String _INSTA_ID = "example_studio";
    public static int maxSize = 1024;

    /**
     * Returns the hidden temp folder only if it already exists, and null otherwise. Unlike
     * getTempOutputMediaFile it never creates the folder, so callers must handle null.
     */
    public static File getOutputTempDir() {
        File directory = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), "SweetSelfieCamera/.temp");
        if (!directory.exists()) {

            return null;
        }
        return directory;
    }

    /**
     * Builds a path but does not create the file: the name is IMG_ followed by the current time in
     * yyyyMMdd_HHmmss form and .jpg, so two calls within the same second return the same path.
     * Returns null when the folder cannot be made.
     */
    public static File getOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), "SweetSelfieCamera");

        // The folder is created on first use. mkdirs also creates any missing parent folders, and
        // a failure is logged and reported as null rather than thrown.
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("BeautyCamera", "failed to create directory");
                return null;
            }

        }

        // Locale.ENGLISH keeps the digits and layout of the timestamp independent of the device
        // locale.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());

        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"
                + timeStamp + ".jpg");
        return mediaFile;
    }

    /**
     * Uses the same naming as getOutputMediaFile but inside the .temp subfolder, which this method
     * creates when it is missing. The leading dot marks the folder as hidden by the usual
     * file-system convention.
     */
    public static File getTempOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), "SweetSelfieCamera/.temp");

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("BeautyCamera", "failed to create directory");
                return null;
            }
        }

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());

        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"
                + timeStamp + ".jpg");
        return mediaFile;
    }

    /**
     * Masks the size bits out of screenLayout and compares them, which works because the size
     * constants rise from small to xlarge. Only xlarge counts, so a LARGE layout returns false.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * A package that cannot be found yields false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // The flag only affects what goes into the returned info, which is discarded; a
            // successful lookup alone signals that the package is installed.
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens a chooser for an email-type send intent with a fixed recipient, the app name in the
     * subject and the caller's body as text. A null activity or any launch failure does nothing.
     */
    public static void onFeedback(Activity context, String body) {
        if (context != null) {
            try {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setType("message/rfc822");
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                i.putExtra(Intent.EXTRA_SUBJECT, "Feedback of "
                        + context.getString(R.string.app_name));
                i.putExtra(Intent.EXTRA_TEXT, body);
                // Request code 200 is also used by onShareApp and onShareImage.
                context.startActivityForResult(Intent.createChooser(i, "Share via"), 200);
            } catch (Exception e) {
            }
        }
    }

    public static void onShareApp(Activity context) {
        if (context != null) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.setType("text/plain");
                // The store link is built from this app's own package name, so it follows whatever
                // package the app is installed under.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hi,Check out this awesome \""
                        + context.getString(R.string.app_name)
                        + "\" ,available at Google Play store fro FREE"
                        + " \nhttp://play.google.com/store/apps/details?id="
                        + context.getPackageName());
                context.startActivityForResult(Intent.createChooser(shareIntent, "Share via"), 200);

            } catch (Exception e) {
            }
        }
    }

    /**
     * Tries a market: publisher search first. If no activity handles it, startActivity throws and
     * the catch opens the same publisher as a web URL; that second call is not wrapped in a try,
     * so its failure propagates.
     */
    public static void beautify(Activity context) {
        if (context != null) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=pub:" + "ExampleStudio")));
            } catch (Exception e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=" + "ExampleStudio")));
            }
        }
    }

    public static void rateApp(Activity context) {
        goToMarket(context, context.getPackageName());
    }

    /**
     * Shares an image URI with promotional text. A non-null packageName sends the intent straight
     * to that app and skips the chooser; if that app cannot take it, the launch throws and the
     * catch drops the failure silently.
     */
    public static void onShareImage(Activity context, Uri selectedFile, String packageName) {
        if (context != null) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Created by "
                        + context.getString(R.string.app_name)
                        + " \nhttp://play.google.com/store/apps/details?id="
                        + context.getPackageName());
                shareIntent.putExtra(Intent.EXTRA_STREAM, selectedFile);
                if (packageName != null) {
                    shareIntent.setPackage(packageName);
                    context.startActivityForResult(shareIntent, 200);
                } else {
                    context.startActivityForResult(Intent.createChooser(shareIntent, "Share via"), 200);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Treats an fb: prefix as a request for the page, opens http or https strings in a viewer, and
     * treats anything else as a package name. Another app's package is launched through openApp,
     * with goToMarket used only when that fails; this app's own package goes straight to its store
     * listing. A null argument is ignored.
     */
    public static void goToApp(Activity context, String packageName) {
        if (packageName != null) {
            try {
                if (packageName.startsWith("fb:")) {
                    onFacebookLike(context);
                } else if (packageName.startsWith("http:")
                        || packageName.startsWith("https:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(packageName));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    if (!context.getPackageName().equals(packageName)) {
                        if (!openApp(context, packageName)) {
                            goToMarket(context, packageName);
                        }
                    } else {
                        goToMarket(context, packageName);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * A null packageName means this app. The market: URI is tried first, and when no store app
     * handles it, the exception switches to the equivalent web URL.
     */
    public static void goToMarket(Activity context, String packageName) {
        try {
            if (packageName == null) {
                packageName = context.getPackageName();
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("http://play.google.com/store/apps/details?id="
                            + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Returns true once a launch has been started and false on any exception.
     * getLaunchIntentForPackage returns null for a package that has no launch intent, and the
     * setFlags call that follows then throws, which ends in the false branch.
     */
    private static boolean openApp(Activity context, String packageName) {
        try {
            if (packageName.equals(context.getPackageName())) {
                goToMarket(context, packageName);
            } else {
                Intent i = context.getPackageManager()
                        .getLaunchIntentForPackage(packageName);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Checks whether any activity resolves the app-scheme page URI. If none does, the same intent
     * is pointed at the web page instead. Exceptions are printed, not rethrown.
     */
    public static void onFacebookLike(Activity context) {
        if (context != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("fb://page/" + _FB_ID));
                if (context.getPackageManager().queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY).size() == 0) {
                    intent.setData(Uri.parse("http://www.facebook.com/" + _FB_ID));
                }

                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works like onFacebookLike, but when the app URI resolves, the intent is pinned to the named
     * package so no chooser appears. If the launch still fails, the catch opens a third web form
     * of the profile URL, without the NEW_TASK flag.
     */
    public static void onInsta(Activity context) {
        if (context != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("instagram://user?username=" + _INSTA_ID));
                if (context.getPackageManager().queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY).size() == 0) {
                    intent.setData(Uri.parse("http://instagram.com/" + _INSTA_ID));
                } else {
                    intent.setPackage("com.instagram.android");
                }

                context.startActivity(intent);
            } catch (Exception e) {
                Uri uri = Uri.parse("http://instagram.com/_u/" + _INSTA_ID);
                Intent likeIntent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(likeIntent);
            }
        }
    }
}
