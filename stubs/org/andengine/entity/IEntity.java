// Stand-in for AndEngine: the entity interface, as the game uses it.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.util.color.Color;

public interface IEntity {
	int TAG_INVALID = Integer.MIN_VALUE;

	int getTag();
	void setTag(int pTag);
	IEntity getParent();
	boolean hasParent();
	void attachChild(IEntity pEntity);
	/**
	 * Returns nothing here, while AndEngine's detachChild returns whether the entity was a child.
	 */
	void detachChild(IEntity pEntity);
	IEntity getChildByTag(int pTag);
	boolean isVisible();
	void setVisible(boolean pVisible);
	float getX();
	float getY();
	void setX(float pX);
	void setY(float pY);
	void setPosition(float pX, float pY);
	float getWidth();
	float getHeight();
	float getWidthScaled();
	float getHeightScaled();
	void setScale(float pScale);
	void setScale(float pScaleX, float pScaleY);
	Color getColor();
	void setColor(Color pColor);
	void setColor(float pRed, float pGreen, float pBlue);
	void registerUpdateHandler(IUpdateHandler pUpdateHandler);
	void unregisterUpdateHandler(IUpdateHandler pUpdateHandler);
	/**
	 * Takes only a MoveModifier here, where AndEngine accepts any IEntityModifier.
	 */
	void registerEntityModifier(MoveModifier pEntityModifier);
	void clearEntityModifiers();
	float[] convertLocalToSceneCoordinates(float pX, float pY);
	float[] convertSceneToLocalCoordinates(float pX, float pY);
	boolean contains(float pX, float pY);
	void onUpdate(float pSecondsElapsed);
}
