/*
 * Sends a role-info JSON object through ApiRequests.reportRoleInfo when run; a JSONException
 * raised while doing so is shown on the activity and logged.
 */
package app.ui.task;

import android.app.Activity;

import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.interfaces.NewNetCallBack;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.LG;

import app.account.ApiRequests;

import org.json.JSONException;
import org.json.JSONObject;

public class RoleInfoReporter implements Runnable {

      private  JSONObject json;
      private Activity activity;

     public RoleInfoReporter(Activity activity, JSONObject json) {

        this.json = json;
        this.activity=activity;
    }



    @Override
    public void run() {
        try {
            ApiRequests.reportRoleInfo(json, new NewNetCallBack() {
                @Override
                public void onSuccess(Object response) {
                   // Assumes the callback hands back a String body; any other response type throws
                   // ClassCastException at this cast.
                   handleResponse((String) response);

                }

                public  void handleResponse(String body){


                }

                @Override
                public void onFail(OnetError error) {

                }
            });
        } catch (JSONException e) {
            // Reached only if the request call throws JSONException; the user sees the error text,
            // and both the payload and the error go to the log.
            e.printStackTrace();
            AppUtils.show(activity, e.toString());
            LG.e("Infoload json",json.toString());
            LG.e("Infoload",e.toString());
        }
    }
}
