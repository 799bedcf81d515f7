/*
 * Menu item built on a tiled animated sprite that can carry a text label attached as a child. The
 * text constructor centres the label from measured sizes and remembers that spot. onSelected
 * shifts the label 5 units right and down from there, and onUnselected puts it back, which gives a
 * press effect. The layout helpers instead estimate text width from a fixed width per character,
 * and setText aligns the label to the right again on every change. Methods that touch the label
 * need the text constructor, because with the plain one the label is null.
 */
package com.pelsatix.hivn.princess.sprite;

import org.andengine.entity.scene.menu.item.AnimatedSpriteMenuItem;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public class VImage extends AnimatedSpriteMenuItem 
{
	public boolean isButtonImage = false;
	/**
	 * Rest position of the label, set only by the text constructor; selecting and unselecting
	 * moves the label back here even after a layout helper has placed it elsewhere.
	 */
	private float textX = 0;
	private float textY = 0;
	private Text buttonText = null;
	private Text inactiveText= null;
	public VImage(int pID, ITiledTextureRegion pTiledTextureRegion, 	VertexBufferObjectManager pVertexBufferObjectManager) 
	{
		super(pID, pTiledTextureRegion, pVertexBufferObjectManager);
	}
	
	public VImage(int pID, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, String pText, Font mFont)
	{
		super(pID, pTiledTextureRegion, pVertexBufferObjectManager);
		// Capacity is 20 characters, which bounds the text that later setText calls can hold.
		buttonText = new Text(0, 0, mFont, pText, 20, new TextOptions(HorizontalAlign.RIGHT),pVertexBufferObjectManager);
		textX = (getWidth() -  buttonText.getWidth())/2 ;
		textY = (getHeight() -  buttonText.getHeight())/2;
		buttonText.setPosition(textX, textY);
		this.isButtonImage = true;
		this.attachChild(buttonText);
	}
	
	public void setTextOptions(TextOptions pTextOptions)
	{
		buttonText.setTextOptions(pTextOptions);
	}
	
	/**
	 * Steps back one tile and wraps to MAXVALUE below 0: at tile 0 with MAXVALUE 3 it shows tile
	 * 3.
	 */
	public void setBackTileIndex(int MAXVALUE)
	{
		int index = getCurrentTileIndex();
		index--;
		if (index < 0)
			index = MAXVALUE;
		this.setCurrentTileIndex(index);
	}
	
	/**
	 * Wraps past MAXVALUE back to 0: tile 3 with MAXVALUE 3 goes to tile 0.
	 */
	public void setNextTileIndex(int MAXVALUE)
	{
		int index = getCurrentTileIndex();
		index++;
		if (index > MAXVALUE)
			index = 0;
		this.setCurrentTileIndex(index);
	}
	
	public void setTextPosition(int x, int y)
	{
		buttonText.setPosition(x, y);
	}
	public void setTextPaddingRight(int paddingRight)
	{
		buttonText.setX(getWidthScaled() - buttonText.getWidthScaled() - paddingRight);
	}
	
	public void setHorizontalRight()
	{
		// Text width is estimated at 12.5 per character: on a 200-wide image, "100" goes to x =
		// 200 - 37.5 - 33 = 129.5.
		float x = this.getWidth() - buttonText.getText().length() * 12.5f - 33;
		float y = (getHeightScaled() - buttonText.getHeightScaled())/2.0f  - 1;
		buttonText.setPosition(x, y);
	}
	
	public void setHorizontalCenter()
	{
		float x = (getWidth() - buttonText.getText().length() * 11)/2;
		buttonText.setPosition(x, buttonText.getY());
	}
	
	public void setTextCenter()
	{		
		buttonText.setAutoWrap(AutoWrap.NONE);
		float x = (getWidth() - buttonText.getText().length() * 12)/2 ;
		float y =  (getHeight() -  buttonText.getHeight())/2 ;
		buttonText.setPosition(x, y);
	}
	public void setTextBottom()
	{
		buttonText.setAutoWrap(AutoWrap.NONE);
		float x = (getWidth() - buttonText.getText().length() * 12)/2;
		// Places the label 55 units below the bottom edge of the image.
		float y = getHeight() + 55;
		buttonText.setPosition(x, y);
	}
	
	public Text getButtonText()
	{
		return buttonText;
	}
	public void setText(String newText)
	{
		buttonText.setText(newText);
		setHorizontalRight();
	}
	public void setText(int number)
	{
		buttonText.setText("" + number);
		setHorizontalRight();
	}
	public void setTextSize(int Width,int Height)
	{
		buttonText.setSize(Width, Height);
	}
	public void setTextColor(Color color)
	{
		buttonText.setColor(color);
	}
	public void createTextInactive(Font mFont, String pText, VertexBufferObjectManager pVertexBufferObjectManager) 
	{
		// The inactive label sits at 0,0, and no layout helper moves it.
		inactiveText = new Text(0, 0, mFont, pText, pVertexBufferObjectManager);
		this.attachChild(inactiveText);
	}	
	
	@Override
	public void onSelected()
	{
		if (buttonText != null) 
		{
			buttonText.setX(textX + 5);
			buttonText.setY(textY + 5);
		}
		super.onSelected();
	}
	@Override
	public void onUnselected() 
	{
		if (buttonText != null) 
		{
			buttonText.setX(textX);
			buttonText.setY(textY);		
		}
		super.onUnselected();
	}
}
