package com.weldelix.andromedia;

import android.graphics.drawable.Drawable;

/**
 * A class that represents an item in <code>ActionPopupMenu</code>.
 * 
 * @see ActionPopupMenu
 */
public final class ActionItem
{
	/**
	 * The text shown in the menu item.
	 */
	private String title;
	/**
	 * The icon shown in the menu item.
	 */
	private Drawable icon;
	
	public final void setTitle(String title)
	{ this.title = title; }
	
	public final String getTitle()
	{ return title; }
	
	public final void setIcon(Drawable icon)
	{ this.icon = icon; }
	
	public final Drawable getIcon()
	{ return icon; }
}
