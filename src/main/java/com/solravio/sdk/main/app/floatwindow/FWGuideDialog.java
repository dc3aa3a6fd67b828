/*
 * Dialog that inflates a guide layout by resource name, shows a fixed guide image and three
 * buttons, and sizes its background panel from the screen width taken at construction. The caller
 * supplies one click listener through the package-level field, and onCreate attaches it to all
 * three buttons. The field must therefore be set before the dialog is first created.
 */
package com.solravio.sdk.main.app.floatwindow;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solravio.sdk.framework.utils.CommonUtil;

public class FWGuideDialog extends Dialog {

    private Button cancelButton;
    View.OnClickListener clickListener;
    private Button contentButton;
    private Context context;
    private ImageView guideImage;
    private LinearLayout bgLayout;
    private Button setButton;
    /**
     * The width in pixels is read once here, so a later rotation does not change the panel size
     * that onCreate computes.
     */
    protected FWGuideDialog(Context context) {
        super(context);
        this.context = context;
        this.baseSize = context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Looks a resource up by name and type in the app's own package. Resources.getIdentifier
     * returns 0 for a missing name, and findViewById then yields null.
     */
    public static int getResourceId(Context context, String name, String defType) {
        return context.getResources().getIdentifier(name, defType, context.getPackageName());
    }

    
    private String cancelText;
    private String setText;
    
    private int baseSize;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContext().setTheme(CommonUtil.getResourcesID("solravio_dialog_theme", "style", context));
        setContentView(getResourceId(this.context, "solravio_float_guide", "layout"));
        bgLayout = (LinearLayout) findViewById(getResourceId(context, "lLayout_bg", "id"));
        this.contentButton = (Button) findViewById(getResourceId(this.context, "content", "id"));
        this.cancelButton = (Button) findViewById(getResourceId(this.context, "cancle", "id"));
        this.setButton = (Button) findViewById(getResourceId(this.context, "toset", "id"));
        this.guideImage = (ImageView) findViewById(getResourceId(this.context, "img", "id"));
        this.cancelButton.setText(cancelText);
        this.setButton.setText(setText);
        this.guideImage.setImageResource(getResourceId(this.context, "solravio_float_guide_one", "drawable"));
        // The panel size comes from baseSize. A 1080 px width in portrait gives 950 x 604
        // (1080*0.88 and 1080*0.8*0.7, truncated). A 1920 px width in landscape gives 1152 x 739.
        android.widget.FrameLayout.LayoutParams params;
        if (CommonUtil.isScreenLandscape(context)) {
        	params=new android.widget.FrameLayout.LayoutParams((int)(baseSize*0.6), (int)(baseSize*0.55*0.7));
        } else {
        	params=new android.widget.FrameLayout.LayoutParams((int)(baseSize*0.88), (int)(baseSize*0.8*0.7));
        }
        params.gravity = Gravity.CENTER;
        bgLayout.setLayoutParams(params);
        // The same listener serves all three buttons, so it has to tell them apart by the clicked
        // view.
        this.contentButton.setOnClickListener(this.clickListener);
        this.cancelButton.setOnClickListener(this.clickListener);
        this.setButton.setOnClickListener(this.clickListener);
        setCanceledOnTouchOutside(false);
    }

    public interface ConfirmListener {

        public void onCancel();

        public void onToSet();

    }
}
