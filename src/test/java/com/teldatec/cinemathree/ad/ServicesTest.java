/*
 * Exercises SDKCenter's device and file services on a started AppActivity: QR images decoded back
 * with ZXing, OBB unzipping with result codes sent to the script, sound preloading, finding,
 * launching and installing other apps, and device facts such as vibration, clipboard, network
 * type, language and device code. The package manager, connectivity and settings are prepared
 * through Robolectric shadows before each call. Results are read from started intents, shadows,
 * logs and script calls.
 */
package com.teldatec.cinemathree.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.provider.Settings;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ServicesTest extends AppTestBase {

    private String readQRCode(String path) throws Exception {
        Bitmap image = BitmapFactory.decodeFile(path);
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
        // ZXing reads the PNG back through a luminance source and a hybrid binarizer; decode
        // throws when no code is found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void qrCodeReadsBackWithAndWithoutLogo() throws Exception {
        String plain = new File(activity.getCacheDir(), "plain.png").getPath();
        String logo = new File(activity.getCacheDir(), "logo.png").getPath();
        // The fourth argument picks the logo; the content holds non-ASCII text, so the round trip
        // also checks the UTF-8 hint.
        assertTrue(SDKCenter.createQRCodeImage("https://example.com/邀请?id=7", 300, 2, 0, plain));
        assertTrue(SDKCenter.createQRCodeImage("https://example.com/邀请?id=7", 300, 2, 1, logo));
        assertEquals("https://example.com/邀请?id=7", readQRCode(plain));
        assertEquals("https://example.com/邀请?id=7", readQRCode(logo));
        assertEquals(300, BitmapFactory.decodeFile(logo).getWidth());
        // The logo is 300 / 5 = 60 px and starts at (300 - 60) / 2 = 120, so pixel (150, 150) lies
        // inside it and is neither QR black nor white.
        int centre = BitmapFactory.decodeFile(logo).getPixel(150, 150);
        assertTrue(centre != Color.BLACK && centre != Color.WHITE);
        // A path in a folder that doesn't exist makes the file write fail, which returns false.
        assertFalse(SDKCenter.createQRCodeImage("x", 300, 2, 0, new File(activity.getCacheDir(), "no/such.png").getPath()));
    }

    /**
     * Arguments alternate entry name and text; the parent folder is made first so the archive can
     * be written at the OBB path.
     */
    private void writeZip(File file, String... namesAndTexts) throws Exception {
        file.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                zip.putNextEntry(new ZipEntry(namesAndTexts[i]));
                zip.write(namesAndTexts[i + 1].getBytes());
            }
        }
    }

    @Test
    public void obbUnzipReportsEachOutcome() throws Exception {
        File out = new File(activity.getCacheDir(), "game/res");
        File obb = new File(SDKCenter.getObbFilePath(activity));
        // With no OBB file yet, the result code is 2.
        SDKCenter.unZipObb(out.getPath());
        // The entry ../evil.txt would land in the parent of out; the check below shows it is not
        // written there.
        writeZip(obb, "a/b.txt", "bee", "../evil.txt", "x");
        SDKCenter.unZipObb(out.getPath());
        // Results reach the script from another thread, so the test waits for both before
        // comparing.
        await(() -> scripts().size() == 2);
        assertEquals(List.of("SDKCenter_onFinishedDecomObb(\"2\")", "SDKCenter_onFinishedDecomObb(\"0\")"), scripts());
        assertEquals("bee", new String(Files.readAllBytes(new File(out, "a/b.txt").toPath())));
        assertFalse(new File(out.getParentFile(), "evil.txt").exists());

        byte[] zip = Files.readAllBytes(obb.toPath());
        // Keeping only the first 40 bytes drops the archive's end and central directory, so
        // reading fails with code 3.
        Files.write(obb.toPath(), Arrays.copyOf(zip, 40));
        SDKCenter.unZipObb(out.getPath());
        await(() -> scripts().size() == 3);
        assertEquals("SDKCenter_onFinishedDecomObb(\"3\")", scripts().get(2));
    }

    @Test
    public void soundEffectsPlayOnlyWhenPreloaded() throws Exception {
        File sound = new File(activity.getCacheDir(), "hit.ogg");
        Files.write(sound.toPath(), new byte[]{1, 2, 3});
        // Paths are joined by a bar; only the file that exists is loaded, and playSoundEffect
        // plays only loaded paths.
        SDKCenter.preloadSoundEffect(sound.getPath() + "|sfx/missing.ogg");
        SDKCenter.playSoundEffect(sound.getPath(), 0);
        SDKCenter.playSoundEffect("sfx/missing.ogg", 0);
        // The pool is SDKCenter's static mSoundPool, read by reflection.
        ShadowSoundPool pool = shadowOf((android.media.SoundPool) field(SDKCenter.class, null, "mSoundPool"));
        assertEquals(1, pool.getPathPlaybacks(sound.getPath()).size());
        assertFalse(pool.wasPathPlayed("sfx/missing.ogg"));
    }

    @Test
    public void otherAppsAreFoundStartedAndInstalled() throws Exception {
        assertEquals(0, SDKCenter.appIsInstalled("com.other.game"));
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other.game";
        // The package and a launcher activity for it are registered with the package manager
        // before the second check.
        shadowOf(activity.getPackageManager()).installPackage(other);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new android.content.pm.ActivityInfo();
        launcher.activityInfo.packageName = "com.other.game";
        launcher.activityInfo.name = "com.other.game.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.other.game"), launcher);
        assertEquals(1, SDKCenter.appIsInstalled("com.other.game"));
        SDKCenter.startOtherApp("com.other.game");
        assertEquals("com.other.game", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());

        ComponentName installer = new ComponentName("com.android.packageinstaller", "Installer");
        // An installer activity that accepts APK views is registered so the install intent can
        // resolve.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(installer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/vnd.android.package-archive");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(installer, filter);
        File apk = new File(activity.getCacheDir(), "other.apk");
        SDKCenter.installOtherApp(apk.getPath(), "");
        // With no file at the path, no install activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Files.write(apk.toPath(), new byte[]{1});
        SDKCenter.installOtherApp(apk.getPath(), "");
        Intent install = shadowOf(activity).getNextStartedActivity();
        // The URI is the provider authority followed by the file's absolute path, and the intent
        // lets the installer read it.
        assertEquals("content://com.teldatec.cinemathree.provider" + apk.getPath(), install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void deviceFacts() throws Exception {
        SDKCenter.mobilePhoneShaking(0);
        // Type 0 vibrates for 500 ms.
        assertEquals(500, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        SDKCenter.copyToClipboard("link");
        assertEquals("link", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        SDKCenter.openQQToChat("123");
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123", shadowOf(activity).getNextStartedActivity().getDataString());
        // The default screen has no notch.
        assertEquals(0, SDKCenter.getNotchHeight());
        // The package name and its long version code, joined by an underscore.
        assertEquals("com.teldatec.cinemathree_" + activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).getLongVersionCode(), SDKCenter.getPackageNameAndCode());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // Mobile data reads as 0 and Wi-Fi as 1.
        assertEquals(0, SDKCenter.getNetType());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(1, SDKCenter.getNetType());

        Locale locale = Locale.getDefault();
        String[] languages = new String[3];
        Locale[] locales = {Locale.TAIWAN, Locale.CHINA, Locale.US};
        for (int i = 0; i < 3; i++) {
            Locale.setDefault(locales[i]);
            languages[i] = SDKCenter.getLocalLanguage();
        }
        // The JVM's default locale is shared, so it is put back before asserting; Taiwan, mainland
        // China and the US map to tw, cn and en.
        Locale.setDefault(locale);
        assertEquals(List.of("tw", "cn", "en"), Arrays.asList(languages));

        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // This ANDROID_ID value yields an empty code.
        assertEquals("", SDKCenter.getDeviceCode());
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
        String deviceCode = UUID.nameUUIDFromBytes("abc".getBytes("utf-8")).toString();
        // The code is the name-based UUID of the ANDROID_ID's UTF-8 bytes, here from abc.
        assertEquals(deviceCode, SDKCenter.getDeviceCode());
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "def");
        // A later ANDROID_ID change leaves the code as first computed, so the first code is kept.
        assertEquals(deviceCode, SDKCenter.getDeviceCode());

        assertEquals("02:00:00:00:00:00", SDKCenter.getMacAddress2());
        // The OAID lookup logs no support and an empty id.
        assertTrue(logs("BL-CSKZ").contains("getOAID support=false oaid="));
    }
}
