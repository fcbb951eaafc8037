/*
 * Builds the timeline tile for a transition by inflating the transitionsequence layout into this
 * LinearLayout. It keeps references to the two containers, the image and three buttons, and wires
 * each to a listener that receives this view. The menu container and the add button start
 * invisible, for the listeners to reveal. onFocusChanged and onTouchEvent only pass through to
 * LinearLayout.
 */
package com.weldelix.andromedia;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class NE_TransitionSequence extends LinearLayout
 {
	Context context;
	LinearLayout sequenceContainer,menuContainer;
	ImageButton changeTransButton,removeTransButton,addButton;	
	private ImageView sequenceImage;
  
	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, 
	                          Rect previouslyFocusedRect) 
	{
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	}	
    
    public NE_TransitionSequence(Context context) 
    {       
	     super(context);    
	
	     this.context = context;
	
	     LayoutInflater inflater = (LayoutInflater)context
	         .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	     // Passing this as the root attaches the inflated views as children, which is why the
	     // findViewById calls on this find them.
	     inflater.inflate(R.layout.transitionsequence, this);
	     sequenceContainer = (LinearLayout) this.findViewById(R.id.cntSequence);
	     menuContainer = (LinearLayout) this.findViewById(R.id.cntMenu);
	     sequenceImage = (ImageView) this.findViewById(R.id.imgSequence);
	     addButton = (ImageButton) this.findViewById(R.id.btnAdd);
	     changeTransButton = (ImageButton) this.findViewById(R.id.btnChangeTrans); 
	     removeTransButton = (ImageButton) this.findViewById(R.id.btnRemoveTrans);         
	     
	     // INVISIBLE, unlike GONE, keeps the space reserved, so revealing the menu later does not
	     // change the tile's layout.
	     this.menuContainer.setVisibility(View.INVISIBLE);
	     
	     this.addButton.setVisibility(View.INVISIBLE);
	
	     addButton.setOnTouchListener(new InsertSequenceTouchListener(this));
	     addButton.setOnClickListener(new AddSequenceClickListener(this));
	        
	     changeTransButton.setOnTouchListener(new ChangeTransitionTouchListener(this)); 
	     changeTransButton.setOnClickListener(new TransitionEmptyClickListener(this)) ; 
	     
	     removeTransButton.setOnTouchListener(new DeleteSequenceTouchListener(this));
	     removeTransButton.setOnClickListener(new DeleteSequenceClickListener(this)) ;
	  	    
	     sequenceImage.setOnClickListener(new SequenceNoOpClickListener(this)) ;
	     sequenceImage.setOnFocusChangeListener(new SequenceFocusChangeListener(this)) ;
	    
    }
    
    @Override  
    public boolean onTouchEvent(MotionEvent event) 
    {         
    	return super.onTouchEvent(event); 
    }  
    
    
} //public class NE_TransitionSequence extends LinearLayout
