package com.weldelix.andromedia;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Timeline view for a video, photo or title entry: its thumbnail, its duration and, while the
 * thumbnail has focus, the buttons that edit, clone, delete, insert after or move it.
 */
public class NE_VideoSequence extends LinearLayout
{
	Context context;
	Activity activity;
	Object owner;
	NE_VideoSequenceBase sequenceBase;
	TextView durationText;
	LinearLayout controlPanel,sequenceFrame;
	ImageButton insertButton,prevButton,forwardButton;
	private ImageView sequenceImage;
	private boolean reselect;
	
	/**
	 * index is the entry's position in videoSequences. reselect (clone and move) gives the new
	 * view the focus once it is attached, so its buttons stay shown.
	 */
	public NE_VideoSequence(Context context, int index, boolean reselect, Object owner)
	{
		super(context);
		
		this.context = context;
		this.activity = (Activity) context;
		this.owner = owner;
		this.reselect = reselect;
		this.sequenceBase = Globals.currentProject.videoSequences.get(index);
		// findSequenceView takes only tagged children as sequences.
		this.setTag(sequenceBase.sequenceID);
		
		LayoutInflater inflater = (LayoutInflater)context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.videosequence, this);
		
		controlPanel = (LinearLayout) this.findViewById(R.id.cntMenu);
		sequenceFrame = (LinearLayout) this.findViewById(R.id.cntSequence);
		sequenceImage = (ImageView) this.findViewById(R.id.imgSequence);
		durationText = (TextView) this.findViewById(R.id.txtDuration);
		insertButton = (ImageButton) this.findViewById(R.id.btnInsertSeq);
		prevButton = (ImageButton) this.findViewById(R.id.btnPrevSeq);
		forwardButton = (ImageButton) this.findViewById(R.id.btnForwardSeq);
		ImageButton trimButton = (ImageButton) this.findViewById(R.id.btnTrimSeq);
		ImageButton cropButton = (ImageButton) this.findViewById(R.id.btnCropSeq);
		ImageButton cloneButton = (ImageButton) this.findViewById(R.id.btnCloneSeq);
		ImageButton textButton = (ImageButton) this.findViewById(R.id.btnTextSeq);
		ImageButton deleteButton = (ImageButton) this.findViewById(R.id.btnDeleteSeq);
		
		// The thumbnail is made once per sequence ID and kept in the editor's store.
		Bitmap thumb = Globals.thumbnailCache.getBitmap(sequenceBase.sequenceID);
		if (thumb == null)
		{
			thumb = Globals.currentProject.getSequenceThumbStrip(sequenceBase, 40);
			Globals.thumbnailCache.addBitmap(sequenceBase.sequenceID, thumb);
		}
		sequenceImage.setImageBitmap(thumb);
		
		// A video lasts its trimmed range; photos and titles their duration.
		if (sequenceBase.sequenceType.toString().equals("video"))
		{
			durationText.setText(Globals.formatTime(sequenceBase.sourceEndFrame - sequenceBase.sourceStartFrame));
		}
		else
		{
			durationText.setText(Globals.formatTime(sequenceBase.duration));
			trimButton.setVisibility(View.GONE);
		}
		
		if (!sequenceBase.sequenceType.toString().equals("title"))
		{
			textButton.setVisibility(View.GONE);
		}
		
		controlPanel.setVisibility(View.INVISIBLE);
		insertButton.setVisibility(View.INVISIBLE);
		prevButton.setVisibility(View.INVISIBLE);
		forwardButton.setVisibility(View.INVISIBLE);
		
		trimButton.setOnTouchListener(new CutButtonTouchListener(this, trimButton));
		trimButton.setOnClickListener(new TrimClickListener(this));
		
		cropButton.setOnTouchListener(new CropButtonTouchListener(this, cropButton));
		cropButton.setOnClickListener(new CropClickListener(this));
		
		cloneButton.setOnTouchListener(new CloneButtonTouchListener(this, cloneButton));
		cloneButton.setOnClickListener(new CloneClickListener(this));
		
		textButton.setOnTouchListener(new TextButtonTouchListener(this, textButton));
		textButton.setOnClickListener(new TitleEditClickListener(this));
		
		deleteButton.setOnTouchListener(new DeleteButtonTouchListener(this, deleteButton));
		deleteButton.setOnClickListener(new DeleteClickListener(this));
		
		insertButton.setOnTouchListener(new InsertButtonTouchListener(this));
		insertButton.setOnClickListener(new AddSequenceClickListener3(this));
		
		prevButton.setOnTouchListener(new PrevButtonTouchListener(this));
		prevButton.setOnClickListener(new MovePrevClickListener(this));
		
		forwardButton.setOnTouchListener(new ForwardButtonTouchListener(this));
		// Forward has no click class of its own: 0 is the forward move.
		forwardButton.setOnClickListener(v -> moveSequence(0));
		
		controlPanel.setOnClickListener(new NoOpClickListener(this));
		
		sequenceImage.setOnClickListener(new VideoSequenceClickListener(this));
		sequenceImage.setOnFocusChangeListener(new SequenceFocusListener(this));
	}
	
	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		
		if (reselect)
		{
			reselect = false;
			sequenceImage.requestFocus();
		}
	}
	
	/**
	 * A click on the thumbnail selects it, which shows its buttons.
	 */
	void handleClick(int mode)
	{
		sequenceImage.requestFocus();
	}
	
	/**
	 * Slides the view one place forward (0) or back (1). SwapAnimationListener then swaps the list
	 * entries and replaces the view.
	 */
	void moveSequence(int direction)
	{
		LinearLayout parent = (LinearLayout) this.getParent();
		int index = parent.indexOfChild(this);
		int width = (direction == 0) ? this.getWidth() : -this.getWidth();
		
		Animation animation = new TranslateAnimation(0, width, 0, 0);
		animation.setDuration(300);
		animation.setAnimationListener(new SwapAnimationListener(this, index, direction, parent));
		this.startAnimation(animation);
	}
}
