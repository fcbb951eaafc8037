package com.weldelix.andromedia;

/**
 * A listener that is called when an item from <code>ActionPopupMenu</code> is
 * selected.
 *
 * @see ActionPopupMenu
 */
public interface ActionItemSelectedListener
{
	/**
	 * Called whenever an item from <code>ActionPopupMenu</code> is selected.
	 * @param index The index of the selected item.
	 */
	public void onItemSelected(int index);
}
