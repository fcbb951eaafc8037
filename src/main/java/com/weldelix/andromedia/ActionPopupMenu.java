package com.weldelix.andromedia;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A popup menu with action items and an arrow pointing at its anchor view.
 * 
 * @see com.weldelix.andromedia.R.layout#popup
 * @see com.weldelix.andromedia.R.layout#action_item
 * @see PopupMenuBase
 * @see ActionItem
 */
public final class ActionPopupMenu extends PopupMenuBase
{
	/**
	 * The inflater to add an <code>ActionItem</code> to the menu.
	 */
	private LayoutInflater inflater;
	/**
	 * The root view of the menu and the container of its items.
	 */
	private ViewGroup rootView,tracksContainer;
	/**
	 * The up and down arrows displayed in the popup.
	 */
	private ImageView arrowDown,arrowUp;
	/**
	 * The scroll view used to allow scrolling it up and down.
	 */
	private ScrollView scrollView;
	/**
	 * A listener for when an item is clicked.
	 */
	ActionItemSelectedListener itemListener;
	/**
	 * The current view to which the popup is attached.
	 */
	private View anchorView;
	
	/**
	 * The mode used for animations. <code>1</code> is for 'LEFT' animation, <code>2</code>
	 * is for 'RIGHT' animation, <code>3</code> is for 'CENTER' animation, <code>4</code> is
	 * for 'REFLECT' animation, <code>5</code> is for 'AUTO' animation.
	 *
	 * @see R.style#Animations_PopUpMenu_Left
	 * @see R.style#Animations_PopUpMenu_Right
	 * @see R.style#Animations_PopUpMenu_Center
	 * @see R.style#Animations_PopUpMenu_Reflect
	 * @see R.style#Animations_PopDownMenu_Left
	 * @see R.style#Animations_PopDownMenu_Right
	 * @see R.style#Animations_PopDownMenu_Center
	 * @see R.style#Animations_PopDownMenu_Reflect
	 */
	private int animationMode;
	/**
	 * The number of items in the popup.
	 */
	private int itemCount;
	public Object tag;
	public int trackIndex = 0;
	public int sequenceID = 0;
	
	/**
	 * Creates the popup menu and inflates its layout.
	 * @param context The current context.
	 */
	public ActionPopupMenu(Context context)
	{
		super(context);
		inflater = (LayoutInflater) context.getSystemService(
			Context.LAYOUT_INFLATER_SERVICE);
		rootView = (ViewGroup)inflater.inflate(R.layout.popup, null);
		tracksContainer = (ViewGroup) rootView.findViewById(R.id.tracks);
		arrowDown = (ImageView) rootView.findViewById(R.id.arrow_down);
		arrowUp = (ImageView) rootView.findViewById(R.id.arrow_up);
		scrollView = (ScrollView) rootView.findViewById(R.id.scroller);
		setContentView(rootView);
		animationMode = 5;
		itemCount = 0;
	}
	
	/**
	 * Uses <code>Animations.PopUpMenu.Center</code> or <code>Animations.PopDownMenu.Center</code>
	 * depending on whether the popup is shown above or below the anchor.
	 */
	public final void useCenterAnimation()
	{ animationMode = 3; }
	
	/**
	 * Sets a listener to call when an item is clicked.
	 * @param itemListener The listener callback.
	 */
	public final void setItemListener(ActionItemSelectedListener itemListener)
	{ this.itemListener = itemListener; }
	
	/**
	 * Adds an item to the popup menu.
	 * @param item The item to add.
	 */
	public final void addActionItem(ActionItem item)
	{
		String title = item.getTitle();
		Drawable icon = item.getIcon();
		View container = inflater.inflate(R.layout.action_item, null);
		ImageView img = (ImageView) container.findViewById(R.id.iv_icon);
		TextView text = (TextView) container.findViewById(R.id.tv_title);
		
		if(icon != null)
			img.setImageDrawable(icon);
		else img.setVisibility(View.GONE);
		
		if(title != null)
			text.setText(title);
		else text.setVisibility(View.GONE);
		
		final int pos = itemCount;
		container.setOnClickListener(new ActionItemClickListener(this, pos));
		container.setFocusable(true);
		container.setClickable(true);
		tracksContainer.addView(container, itemCount);
		itemCount++;
	}
	
	/**
	 * Shows the popup menu.
	 * @param anchor The view on which to pin the popup.
	 */
	public final void show(View anchor)
	{
		configurePopup();
		
		boolean onTop = false;
		int xPos;
		int yPos;
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		
		Rect anchorRect = new Rect(location[0],location[1],location[0] +anchor.getWidth(),
			location[1] +anchor.getHeight());
		rootView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT));
		rootView.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		int rootHeight = rootView.getMeasuredHeight();
		int rootWidth = rootView.getMeasuredWidth();
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();
		
		if(anchorRect.left +rootWidth > screenWidth)
			xPos = anchorRect.left -(rootWidth -anchor.getWidth());
		else if(anchor.getWidth() > rootWidth)
			xPos = anchorRect.centerX() -(rootWidth /2);
		else xPos = anchorRect.left;
		
		int dyTop = anchorRect.top;
		int dyBottom = screenHeight -anchorRect.bottom;
		onTop = dyTop > dyBottom;
		
		if(onTop)
		{
			if(rootHeight > dyTop)
			{
				yPos = 15;
				LayoutParams l = scrollView.getLayoutParams();
				l.height = dyTop -anchor.getHeight();
			} else yPos = anchorRect.top -rootHeight;
		} else
		{
			yPos = anchorRect.bottom;
			
			if(rootHeight > dyBottom)
			{
				LayoutParams l = scrollView.getLayoutParams();
				l.height = dyBottom;
			}
		}
		
		int arrowPos = onTop ? R.id.arrow_down : R.id.arrow_up;
		int xx = anchorRect.centerX() -xPos;
		
		ImageView arrow = arrowPos == R.id.arrow_up ? arrowUp : arrowDown;
		ImageView otherArrow = arrowPos == R.id.arrow_up ? arrowDown : arrowUp;
		
		final int arrowWidth = arrowUp.getMeasuredWidth();
		arrow.setVisibility(View.VISIBLE);
		
		ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams)arrow.getLayoutParams();
		
		param.leftMargin = xx -(arrowWidth /2);
		otherArrow.setVisibility(View.INVISIBLE);
		int xOffset = anchorRect.centerX() -arrowUp.getMeasuredWidth() /2;
		
		switch(animationMode)
		{
			case 1:
				popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Left :
					R.style.Animations_PopDownMenu_Left);
			break;
				
			case 2:
				popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Right :
					R.style.Animations_PopDownMenu_Right);
			break;
				
			case 3:
				popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Center :
					R.style.Animations_PopDownMenu_Center);
			break;
				
			case 4:
				popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Reflect :
					R.style.Animations_PopDownMenu_Reflect);
			break;
				
			case 5:
				if(xOffset <= screenWidth /4)
					popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Left :
						R.style.Animations_PopDownMenu_Left);
				else if(xOffset > screenWidth /4 && xOffset < screenWidth /4 *3)
					popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Center :
						R.style.Animations_PopDownMenu_Center);
				else popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Right :
					R.style.Animations_PopDownMenu_Right);
			break;
		}
		
		popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
		anchorView = anchor;
	}
}
