package com.weldelix.andromedia;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A base class representing a popup. It is intended to
 * be extended to create specific popups.
 */
public class PopupMenuBase
{
	/**
	 * The current context.
	 */
	protected Context context;
	/**
	 * The root view.
	 */
	protected View contentView;
	/**
	 * The current popup window.
	 */
	protected PopupWindow popupWindow;
	/**
	 * The window manager.
	 */
	protected WindowManager windowManager;
	/**
	 * The background displayed while the window is opened.
	 */
	protected Drawable background = null;
	
	/**
	 * Creates a new popup menu and initializes it.
	 * @param context The current context.
	 */
	public PopupMenuBase(Context context)
	{
		this.context = context;
		popupWindow = new PopupWindow(context);
		popupWindow.setTouchInterceptor(new DismissTouchListener(this));
		windowManager = (WindowManager) context.getSystemService(
			Context.WINDOW_SERVICE);
	}
	
	/**
	 * Configures the <code>PopupWindow</code> object to display the menu correctly
	 * after an anchor <code>View</code> was provided.
	 */
	protected final void configurePopup()
	{
		if(contentView == null)
			throw new IllegalStateException("setContentView was not called "+
				"with a view to display.");
		
		//If no background has been set create a transparent one.
		if(background == null)
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		else popupWindow.setBackgroundDrawable(background);
		
		popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(contentView);
	}
	
	/**
	 * Sets the root view which will be displayed in the popup menu.
	 * @param contentView The content view.
	 */
	public final void setContentView(View contentView)
	{
		this.contentView = contentView;
		popupWindow.setContentView(contentView);
	}
	
	/**
	 * Dismisses the menu.
	 */
	public final void dismiss()
	{ popupWindow.dismiss(); }
}
