/*
 * Gathers small static helpers: it turns stored preferences into a JSON request string, hashes the
 * app's signing certificate into colon-separated hex, formats a location result into labelled
 * lines, and writes or reads JPEG photos under the app root folder. The photo helpers chain:
 * transImage asks saveFile for a time-stamped file whose folder is prepared first, and
 * getDiskBitmap can read such a path back. No state is kept between calls.
 */
package com.syveto.meishi.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.base.SystemConsts;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Mixed helpers: request attributes, dp, signing certificate, location text and photo files.
 */
public class Utils {

    /** The stored user attributes sent as request data: {"user_id":…, "city_loction":"…"}. */
    public static String attributeToJosn(SharedPreferencesUtil sp) {
        JsonObject json = new JsonObject();
        // Missing values fall back to 0 for the user id and an empty string for the city, so the
        // JSON always carries both keys.
        json.addProperty(SystemConsts.USER_ID, sp.getLong(SystemConsts.USER_ID, 0));
        json.addProperty(SystemConsts.CITY_LOCTION, sp.getString(SystemConsts.CITY_LOCTION, ""));
        return json.toString();
    }

    public static boolean isNullOrEmpty(String s) {
        return StringUtil.isNullOrEmpty(s);
    }

    public static int dp2px(Context context, int dp) {
        return DimensionConvert.dip2px(context, dp);
    }

    /** SHA1 of the app's signing certificate as "AB:CD:…" (the form map keys are registered with). */
    public static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // With no signature there is nothing to hash, so null is returned, as it also is when
            // the package or the SHA1 algorithm cannot be found.
            if (info.signatures == null || info.signatures.length == 0) {
                return null;
            }
            // Only the first signature is hashed; a SHA1 digest is 20 bytes, giving 20 hex pairs
            // and 19 colons, 59 characters in all.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(info.signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                // Masking with 0xff turns the signed byte into 0..255 before formatting, so a byte
                // of -1 prints as FF and not as a negative value.
                sb.append(String.format("%02X", digest[i] & 0xff));
            }
            return sb.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** A readable summary of a location result. */
    public static String getLocationStr(AMapLocation location) {
        if (location == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // An error code of 0 marks success; only then are the coordinates and address lines added,
        // otherwise the code and its message are.
        if (location.getErrorCode() == 0) {
            sb.append("定位成功\n");
            sb.append("经度: ").append(location.getLongitude()).append('\n');
            sb.append("纬度: ").append(location.getLatitude()).append('\n');
            sb.append("精度: ").append(location.getAccuracy()).append("米\n");
            sb.append("省: ").append(location.getProvince()).append('\n');
            sb.append("市: ").append(location.getCity()).append('\n');
            sb.append("区: ").append(location.getDistrict()).append('\n');
            sb.append("地址: ").append(location.getAddress()).append('\n');
        } else {
            sb.append("定位失败\n");
            sb.append("错误码: ").append(location.getErrorCode()).append('\n');
            sb.append("错误信息: ").append(location.getErrorInfo()).append('\n');
        }
        return sb.toString();
    }

    /** The file {@code <app folder>/<name>.jpg}, with its folder created. */
    public static File saveFile(String name) {
        File dir = new File(MeiShiApp.APP_ROOT_PATH);
        // Only the folder is prepared here; the returned File is not written, so callers must
        // create its contents.
        PhoneInfoUtil.checkPath(dir);
        return new File(dir, name + ".jpg");
    }

    /** Writes the bitmap as JPEG at the given quality into the app folder; returns its path (null on failure). */
    public static String transImage(Bitmap bitmap, int quality) {
        // The millisecond clock value gives each call its own name; quality goes straight to
        // Bitmap.compress, which takes 0..100.
        File file = saveFile("img_" + System.currentTimeMillis());
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            // The finally block closes the stream on both the success and the failure path.
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // nothing left to do
                }
            }
        }
    }

    public static Bitmap getDiskBitmap(String path) {
        // A null or missing path yields null before any decoding; decodeFile itself returns null
        // when the file is not a decodable image.
        if (path == null || !new File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /** JPEG bytes of the bitmap in Base64; "" for no bitmap. */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail, and NO_WRAP keeps the Base64 text on one line with no
        // line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
