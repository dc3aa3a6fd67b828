/*
 * Provides device-identity and storage/camera permission helpers for the SDK. Each check method
 * returns false for a null context and true below API 23; on API 23 and above it consults
 * AppUtils.veris6 and, only when that returns true, the runtime grant state. The request methods
 * use the same gate before asking the activity for permissions, and getImeil picks between the
 * telephony device id and getUniquePsuedoID by API level.
 */
package com.sdk.tysdk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class PermissionUtil {

   //根据设备信息生成伪唯一ID
    public static String getUniquePsuedoID() {
        String serial = null;

        // Builds "35" followed by thirteen digits, each the last digit of a Build field's length:
        // BOARD of length 12 adds 2 and BRAND "google" adds 6. The result is always 15 characters.
        String m_szDevIDShort = "35" +
                (Build.BOARD.length() % 10) +
                (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) +
                (Build.DEVICE.length() % 10) +
                (Build.DISPLAY.length() % 10) +
                (Build.HOST.length() % 10) +
                (Build.ID.length() % 10) +
                (Build.MANUFACTURER.length() % 10) +
                (Build.MODEL.length() % 10) +
                (Build.PRODUCT.length() % 10) +
                (Build.TAGS.length() % 10) +
                (Build.TYPE.length() % 10) +
                (Build.USER.length() % 10);

        try {
            // Reads SERIAL reflectively. If the lookup, the read or toString on a null value
            // throws, the catch falls back to the literal "serial", so a UUID is still returned.
            serial = android.os.Build.class.getField("SERIAL").get(null).toString();

            // The two int hash codes widen with sign extension to the UUID's high and low longs,
            // so identical Build data always yields the same UUID string.
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();

        } catch (Exception exception) {
            serial = "serial";
        }


        return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
    }

    /**
     * Requires a non-null context. On API 23 and above the returned value is the pseudo ID, and
     * the TelephonyManager is fetched but not used.
     */
    public static String getImeil(Context context) {

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String device_id = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            device_id = getUniquePsuedoID();
        }else {
            device_id = tm.getDeviceId();
        }

        return device_id;
    }

    public static boolean canWRITE_EXTERNAL(Context activity){

        if(activity == null){
            return false;
        }
        //23及以上的版本要检查运行时权限
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.M){
            // When veris6 returns false, the runtime check is skipped and the method falls through
            // to return true.
            boolean versis6 = AppUtils.veris6(activity);
            if(versis6 ) {
                boolean success = (PackageManager.PERMISSION_GRANTED == activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE));
                if (!success) {
                    return false;
                }else {
                    return true;
                }
            }
        }
        return true;


    }
    public static boolean canREAD_EXTERNAL(Context activity){

        if(activity == null){
            return false;
        }
        //23及以上的版本要检查运行时权限
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.M){
            boolean versis6 = AppUtils.veris6(activity);
            if(versis6 ) {
                boolean success = (PackageManager.PERMISSION_GRANTED == activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE));
                if (!success) {
                    return false;
                }else {
                    return true;
                }
            }
        }
        return true;

    }
    public static boolean canCAMERA(Context activity){

        if(activity == null){
            return false;
        }
        //23及以上的版本要检查运行时权限
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.M){
            boolean versis6 = AppUtils.veris6(activity);

            if(versis6 ) {
                boolean success = (PackageManager.PERMISSION_GRANTED == activity.checkSelfPermission(Manifest.permission.CAMERA));
                if (!success) {
                    return false;
                }else {
                    return true;
                }
            }
        }
        return true;

    }

    /**
     * REQUEST_CAMERA is passed back as the request code when the activity receives the permission
     * result. Nothing happens below API 23 or when veris6 returns false.
     */
    public static void requestPermissions_CAMERA(Activity activity, int REQUEST_CAMERA){

        if(activity == null){
            return;
        }
        //23及以上的版本要检查运行时权限
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.M){

            boolean versis6 = AppUtils.veris6(activity);
            if(versis6 ){
                activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            }
        }
    }
    public static void requestPermissions_EXTERNAL_STORAGE(Activity activity, int REQUEST_EXTERNAL_STORAGE){
        if(activity == null){
            return ;
        }
        //23及以上的版本要检查运行时权限
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.M ){

            boolean versis6 = AppUtils.veris6(activity);
            if(versis6 ){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    // Requests read and write together under a single request code, so one
                    // permission result covers both.
                    activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_STORAGE);
                }
            }
        }
    }
    /**
     * Only WRITE_EXTERNAL_STORAGE is checked, so the result always matches canWRITE_EXTERNAL.
     */
    public static boolean canREAD_WRITE(Context activity){
        if(activity == null){
            return false;
        }
        //23及以上的版本要检查运行时权限
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.M){
            boolean versis6 = AppUtils.veris6(activity);
            if(versis6){
                boolean success = (PackageManager.PERMISSION_GRANTED == activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE));
                if (!success) {
                    return false;
                }else {
                    return true;
                }
            }

        }
        return true;
    }
}
