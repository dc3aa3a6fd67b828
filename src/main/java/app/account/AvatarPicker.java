/*
 * Lets the user pick an avatar from the camera or gallery, optionally crops it to a square,
 * uploads the image and saves the resulting URL as the profile picture. showChooseDialog launches
 * the camera or gallery, and the host TYActivity must forward its results to onActivityResult.
 * That method chains gallery or camera results into a crop request, then the crop result into
 * uploadFile. The state shared across these steps is cameraUri, cropPath and returnLocalPath. When
 * returnLocalPath is set, the chain stops early and the callback receives the local file path
 * instead of an uploaded URL.
 */
package app.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.sdk.tysdk.bean.IMG;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.interfaces.NetCallBack;
import com.sdk.tysdk.interfaces.OnUploadCallBack;
import com.sdk.tysdk.ui.TYActivity;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.Dialogs;
import com.sdk.tysdk.utils.ImgUtil;
import com.sdk.tysdk.utils.PermissionUtil;

import java.io.File;

public class AvatarPicker {
    /**
     * The three request codes let onActivityResult tell the results apart, so they must not
     * collide with other codes the host activity uses.
     */
    private static final int REQUEST_GALLERY = 257;
    private static final int REQUEST_CAMERA = 258;
    private static final int REQUEST_CROP = 259;
    private TYActivity activity;
    private OnUploadCallBack callback;
    /**
     * Set when the camera is launched and read back when REQUEST_CAMERA returns, so it must
     * survive between the two calls.
     */
    private Uri cameraUri;
    /**
     * Path the crop activity writes to; REQUEST_CROP reads the file back from here.
     */
    private String cropPath = "";
    /**
     * When true, results skip cropping and uploading, and the callback's onSucc gets the local
     * file path.
     */
    private boolean returnLocalPath;

    public String title;

    public AvatarPicker(TYActivity activity, OnUploadCallBack callBack) {
        this(activity, false, callBack);
    }

    public AvatarPicker(TYActivity activity, boolean returnLocalPath, OnUploadCallBack callBack) {
        this.activity = activity;
        this.callback = callBack;
        this.returnLocalPath = returnLocalPath;
    }

    public void chooseAvatar() {
        title = "选择头像";
        showChooseDialog(title);
    }

    public void chooseAvatarWithTitle(String title) {
        this.title = title;
        showChooseDialog(title);
    }

    public void showChooseDialog(String title) {
        Dialogs.showChoosePhoto(activity, title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera branch runs only with camera permission; otherwise it asks the host
                // activity to request it and the user must tap again.
                if (PermissionUtil.canCAMERA(activity)) {
                    cameraUri = AppUtils.cameraPhoto(activity, REQUEST_CAMERA);
                } else {
                    Toast.makeText(activity, "请打开相机权限", Toast.LENGTH_SHORT).show();
                    if (activity != null) activity.requestPermissions_CAMERA();
                }

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking from the gallery requires storage read/write permission, requested the
                // same way when missing.
                if (PermissionUtil.canREAD_WRITE(activity)) {
                    AppUtils.doPickPhotoFromGallery(activity, REQUEST_GALLERY);
                } else {
                    Toast.makeText(activity, "请打开SD卡读写权限", Toast.LENGTH_SHORT).show();
                    if (activity != null) activity.requestPermissions_WRITE();
                }
            }
        });
    }

    // Returns false for the request codes handled here, true otherwise
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. Cancelled or failed results of any code fall
        // through and return true.
        if (resultCode == Activity.RESULT_OK) {
            // A single crop intent is prepared here and filled in by whichever case needs it.
            Intent intent = new Intent("com.android.camera.action.CROP");
            switch (requestCode) {
                case REQUEST_GALLERY:
                    // A missing result still returns false, so the request counts as handled here.
                    if (data == null) return false;
                    Uri uri = data.getData();
                    if (uri == null) return false;
                    cropPath = uri.getPath();
                    if (returnLocalPath) {
                        // The helper that turns the picked result into a file path is chosen by
                        // SDK level, with API 19 (KitKat) and later using the KitKat variant.
                        String path = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                                ? ImgUtil.getImagePathOnKitKat(activity, data) : ImgUtil.getImagePath(activity, uri, null);
                        if (callback != null) {
                            callback.onSucc(path);
                        }
                        return false;
                    }
                    // The gallery image is cropped to a 1:1 square at 400x400; camera images below
                    // use 300x300.
                    intent.setDataAndType(uri, "image/*");
                    intent.putExtra("crop", true);
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    intent.putExtra("outputX", 400);
                    intent.putExtra("outputY", 400);
                    // The crop output goes to a new file with an 8-character random name under
                    // DCIM/Camera, and cropPath is overwritten so REQUEST_CROP finds it.
                    cropPath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + AppUtils.getRandomString(8) + ".jpg";
                    intent.putExtra("output", Uri.fromFile(new File(cropPath)));
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    activity.startActivityForResult(intent, REQUEST_CROP);
                    return false;
                case REQUEST_CAMERA:
                    if (returnLocalPath) {
                        // Without cropping, the camera's own file path is returned as is.
                        String path = cameraUri.getPath();
                        if (callback != null) callback.onSucc(path);
                        return false;
                    }
                    intent.setDataAndType(cameraUri, "image/*");
                    intent.putExtra("crop", true);
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    intent.putExtra("outputX", 300);
                    intent.putExtra("outputY", 300);
                    cropPath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + AppUtils.getRandomString(8) + ".jpg";
                    intent.putExtra("output", Uri.fromFile(new File(cropPath)));
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    activity.startActivityForResult(intent, REQUEST_CROP);
                    return false;
                case REQUEST_CROP:
                    // The cropped file is uploaded only if the crop activity actually wrote it;
                    // otherwise a failure toast is shown and nothing is uploaded.
                    File file = new File(cropPath);
                    if (file != null) {
                        if (file.exists()) uploadFile(activity, file);
                        else
                            Toast.makeText(activity, "获取图片失败", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(activity, "获取图片失败", Toast.LENGTH_SHORT).show();
                    return false;
            }
        }
        return true;
    }

    /**
     * The upload runs in two steps: the decoded bitmap is sent as Base64, then the returned
     * fileurl is saved into the profile. The callback gets fileurl only after both succeed. A
     * failure in either step shows a toast with the server message and does not call the callback.
     */
    private void uploadFile(final Activity activity, final File file) {
        ApiRequests.uploadImage(AppUtils.Bitmap2StrByBase64(BitmapFactory.decodeFile(file.getAbsolutePath())), new NetCallBack() {
            @Override
            public <T> void onInitSuccess(T obj) {
                IMG img = (IMG) obj;
                final String fileurl = img.fileurl;
                ApiRequests.updateProfile(fileurl, "", new NetCallBack() {
                    @Override
                    public <T> void onInitSuccess(T obj) {
                        Toast.makeText(activity, "头像上传成功", Toast.LENGTH_SHORT).show();
                        if (callback != null) callback.onSucc(fileurl);
                    }

                    @Override
                    public <T> void onInitFail(T errObj) {
                        OnetError o = (OnetError) errObj;
                        Toast.makeText(activity, "头像上传失败" + o.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public <T> void onInitFail(T errObj) {
                OnetError o = (OnetError) errObj;
                Toast.makeText(activity, "上传失败" + o.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
