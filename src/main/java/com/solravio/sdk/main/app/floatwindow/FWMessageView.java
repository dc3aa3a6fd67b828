/*
 * Single-line bubble that shows a localized new-message string and switches its background between
 * a left and a right drawable. FloatWindowManager places it in a popup beside the floating button,
 * calling setSide whenever the button's side changes.
 */
package com.solravio.sdk.main.app.floatwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solravio.sdk.framework.utils.CommonUtil;

public class FWMessageView
  extends LinearLayout
{
  private static FWMessageView sInstance = null;
  private Context context;
  private LinearLayout messageLayout;
  private TextView messageText;
  private View rootView;
  
  public FWMessageView(Context context) {
	  super(context);
	  this.context = context;
	  initView();
  }
  
  public FWMessageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    initView();
  }
  
  
  /**
   * Inflating with this as root attaches the layout to the view and returns this, so rootView is
   * the view itself. The null check stops a second call from inflating again.
   */
  private void initView()
  {
    if (this.rootView == null) {
      this.rootView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(this.context.getResources().getIdentifier("solravio_float_message_view", "layout", this.context.getPackageName()), this);
    }
    this.messageLayout = (LinearLayout)this.rootView.findViewById(CommonUtil.getResourcesID("solravio_float_message_layout", "id", this.context));
    this.messageText = (TextView)this.rootView.findViewById(CommonUtil.getResourcesID("solravio_float_message_txt", "id", this.context));
    this.messageText.setSingleLine();
    this.messageText.setText(CommonUtil.getStringByName("solravio_float_window_new_message", this.context));
  }
  
  /**
   * LEFT selects the left drawable; any other value, null included, selects the right one.
   * Returning this lets the caller pass the result straight into a PopupWindow.
   */
  public View setSide(MessageSide messageSide)
  {
    if (messageSide == MessageSide.LEFT) {
      this.messageLayout.setBackgroundResource(CommonUtil.getResourcesID("solravio_floatbutton_message_left", "drawable", this.context));
    } else {
      this.messageLayout.setBackgroundResource(CommonUtil.getResourcesID("solravio_floatbutton_message_right", "drawable", this.context));
    }
    return this;
  }
  
}
