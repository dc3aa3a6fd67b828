/*
 * Keeps a persistent device identifier, plus optional MAC and IMEI values, in small encrypted
 * files inside a hidden folder at the root of external storage. getDeviceId reads the stored ID
 * and, if none is found, hashes IMEI, MAC and a salt into a new one and writes it back. Each value
 * is encrypted with UrlSafeCipher and fileKey on write and decrypted on read, and file names
 * derive from the manufacturer name. Reads and writes do nothing unless external storage is
 * mounted.
 */
package com.solravio.sdk.framework.model;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.solravio.sdk.framework.crypto.UrlSafeCipher;
import com.solravio.sdk.framework.utils.CommonUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DeviceIdStore {
    private final String folderName = ".ttufs";
    private final String fileKey = "p9tjq0mbitlr";
    private final String hashSalt = "3Uek3uNP";
    private Context context;

    public DeviceIdStore(Context context) {
        this.context = context;
    }

    /**
     * Resolves fileName inside the app folder and creates it empty if absent; an empty name or any
     * exception yields File("") instead.
     */
    private File getOrCreateFile(String fileName) {
        File file;
        if (!TextUtils.isEmpty(fileName)) {
            try {
                String path = this.getAppDir() + fileName;

                file = new File(path);
                if (!file.exists()) {
                    file.createNewFile();
                }
            } catch (Exception e) {
                e.printStackTrace();
                file = new File("");
            }

        } else {
            file = new File("");
        }

        return file;
    }

    private String getDeviceName() {
        String deviceName = CommonUtil.getManufacturer();
        // Falls back to Device when the manufacturer is empty; this name is also the device ID's
        // file name.
        return TextUtils.isEmpty(deviceName) ? "Device" : deviceName;
    }

    private String getMacFileName() {
        return getDeviceName() + "_Mac";
    }

    private String getImeiFileName() {
        return getDeviceName() + "_Imei";
    }

    private String getStorageDir() {

        File file = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator);
        try {
            if (!file.exists() || file.isDirectory()) {
                file.mkdirs();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return file.getAbsolutePath();
    }

    private String getAppDir() {

        File folder = new File(this.getStorageDir() + File.separator
                + this.folderName);

        if (!folder.exists()) {
            folder.mkdir();
        }

        // Returns the path with a trailing separator so callers can append a bare file name,
        // giving <storage root>/.ttufs/<name>.
        return this.getStorageDir() + File.separator + this.folderName
                + File.separator;
    }

    public String getDeviceId() {
        String dId = this.readDeviceId();

        // Empty or null covers a missing file, an empty file, unmounted storage or a failed read,
        // so any of these leads to generating and saving a new ID.
        if (TextUtils.isEmpty(dId)) {
            String id = this.generateDeviceId();
            this.saveDeviceId(id);
            return id;
        }

        return dId;

    }

    public void saveDeviceId(String deviceId) {

        this.writeFile(getDeviceName(), deviceId);
    }

    public void writeFile(String fileName, String text) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                File macFile = this.getOrCreateFile(fileName);
                // Opened with append false, so each save replaces the whole file.
                FileWriter fw = new FileWriter(macFile.getAbsolutePath(), false);
                // Only the ciphertext is stored; IOExceptions are printed and dropped, so callers
                // get no sign of failure.
                fw.write(UrlSafeCipher.encrypt(text, this.fileKey));
                fw.close();

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    public String generateDeviceId() {
        String imei = CommonUtil.getPhoneIMEI(context);
        String macAddress = CommonUtil.getMacAddress(context);

        // The salt is appended last; IMEI and MAC come from CommonUtil each time, not from the
        // saved files.
        return CommonUtil.Md5(imei + macAddress + this.hashSalt);

    }

    public void saveMacAddress(String macAddress) {
        this.writeFile(this.getMacFileName(), macAddress);
    }

    public String readDeviceId() {
        return this.readFile(this.getDeviceName());
    }

    public void saveImei(String imei) {
        this.writeFile(this.getImeiFileName(), imei);
    }

    public String readMacAddress() {
        return this.readFile(this.getMacFileName());
    }

    public String readFile(String filePath) {
        String mac = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // Opening creates an empty file when none exists, so a first read finds no content and
            // returns null.
            File macFile = getOrCreateFile(filePath);

            BufferedReader br = null;
            try {

                int line = 1;
                mac = "";
                br = new BufferedReader(new FileReader(macFile));
                String tempString = null;
                // 一次读入一行，直到读入null为文件结束
                while ((tempString = br.readLine()) != null) {
                    // Lines are joined without separators, so the stored ciphertext is read back
                    // as one string.
                    mac = mac + tempString;
                    line++;
                }
                br.close();
            } catch (Exception e) {
                e.printStackTrace();
                if (br != null) {
                    try {
                        br.close();
                    } catch (Exception ex) {

                    }
                    br = null;
                }

            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (Exception ex) {

                    }
                    br = null;
                }
            }

            // No content, including when the read threw before any line was read, returns null
            // without decrypting.
            if (mac.equals(""))
                return null;

            mac = UrlSafeCipher.decrypt(mac, this.fileKey);
        }

        // Stays null when storage is not mounted.
        return mac;
    }

    public String readImei() {
        return this.readFile(this.getImeiFileName());
    }

}
