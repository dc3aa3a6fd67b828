/*
 * Wraps an Android Dialog whose layout, size, gravity, animation, cancelability and title feature
 * are collected in a Builder before the dialog exists. The Builder setters write into one
 * DialogParams object. create() builds the dialog with the chosen theme and passes those params to
 * apply(), which inflates or attaches the view and configures the window. After creation, the
 * helper methods look up views by id inside the content view that apply() set.
 */
package com.sdk.tysdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.sdk.tysdk.utils.Ry;

/**
 * 定义了一些封装方法，以方便使用
 * 并统一了dialog的一般使用方式
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        // Theme id 0 lets Dialog fall back to the default dialog theme of the context.
        this(context, 0);
    }
    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    //点击事件
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        // findViewById returns null for an unknown id, so this call and setText throw a
        // NullPointerException in that case, while getView simply returns null.
        findViewById(viewId).setOnClickListener(listener);
    }

    //设置文本
    public void setText(int viewId, String msg) {
        ((TextView) findViewById(viewId)).setText(msg);
    }

    //获取控件
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // The cast is unchecked, so a wrong T only fails with a ClassCastException where the
        // caller uses the result as that type.
        return (T) findViewById(viewId);
    }

    private View mDialogView;

    private void apply(Builder.DialogParams params) {
        // Either a view or a layout id is required; the two setView overloads each clear the
        // other, so at most one of them is set.
        if ((params.mView == null) && (params.mViewLayoutResId == 0)) {
            throw new NullPointerException("请设置布局!!!");
        }
        mDialogView = params.mView;
        if (mDialogView == null) {
            // The view is inflated with no parent, so the root's own layout params are not
            // applied; the window layout set below decides the size.
            mDialogView = View.inflate(params.context, params.mViewLayoutResId, null);
        }
        // requestWindowFeature must come before any setContentView. The no-title path therefore
        // sets the content only after the window is configured, while the default path sets it
        // here.
        if (params.mNoTitle) {
            // must before setContentView
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (!params.mNoTitle) {
            this.setContentView(mDialogView);
        }
        this.setCancelable(params.mCancelable);

        // mWidth and mHeight stay WRAP_CONTENT unless the Builder set them, and they go straight
        // to Window.setLayout, so MATCH_PARENT or pixel values also work.
        Window dialogWindow = this.getWindow();
        // 设置宽度
        dialogWindow.setLayout(params.mWidth, params.mHeight);

        // 设置显示位置
        dialogWindow.setGravity(params.mGravity);

        // 设置动画
        if (params.mAnimation != 0) {
            dialogWindow.setWindowAnimations(params.mAnimation);
        }
        if (params.mNoTitle)
            this.setContentView(mDialogView);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void onEvent(){

    }


    public static class Builder {

        private DialogParams params;

        public Builder(Context context) {
            // Defaults to the tysdkn_dialog1 style unless the two-argument constructor is used.
            this(context, Ry.style.tysdkn_dialog1);
        }

        public Builder(Context context, int themeResId) {
            params = new DialogParams(context, themeResId);
        }

        //传入布局layout的资源id
        public Builder setView(int layoutResId) {
            params.mView = null;
            params.mViewLayoutResId = layoutResId;
            return this;
        }

        //传入想要展示的View。
        public Builder setView(View view) {
            params.mView = view;
            params.mViewLayoutResId = 0;
            return this;
        }

        public Builder setWidth(int width) {
            params.mWidth = width;
            return this;
        }

        public Builder setHeight(int height) {
            params.mHeight = height;
            return this;
        }


        public Builder setCancelable(boolean val) {
            params.mCancelable = val;
            return this;
        }

        public Builder setNoTitle(boolean val) {
            params.mNoTitle = val;
            return this;
        }

        public Builder setGravity(int val) {
            params.mGravity = val;
            return this;
        }

        public Builder showAnimation(int val) {
            params.mAnimation = val;
            return this;
        }

        //创建Dialog
        public CommonDialog create() {
            // Each call builds a new dialog from the same params object, so setters called after
            // create() affect only dialogs created later.
            final CommonDialog dialog = new CommonDialog(params.context, params.themeResId);
            dialog.apply(params);
            return dialog;
        }

        public static class DialogParams {
            public int themeResId;     // 主题id
            public Context context;    // 用于创建view的上下文
            public View mView;          // 直接设置view
            public int mViewLayoutResId;// 通过layout设置view
            public int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;     // 高度 默认为包裹内容
            public int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;     //宽度 默认为包裹内容
            /**
             * 0 means no custom window animation; apply() skips setWindowAnimations for it.
             */
            public int mAnimation = 0;    // dialog动画 默认为0
            public int mGravity = Gravity.CENTER;   // dialog的显示位置 默认为居中
            public boolean mCancelable = true;// dialog是否能关闭 默认为true
            public boolean mNoTitle = false;

            public DialogParams(Context context, int themeResId) {
                this.context = context;
                this.themeResId = themeResId;
            }
        }
    }
}
