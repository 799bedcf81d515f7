/*
 * Entity that holds one Sprite so its texture can be swapped: changeSprite detaches the current
 * sprite and attaches a new one at the same x and y, using the same buffer manager. Only the
 * position carries over, so scale, rotation or colour set on the old sprite are not copied.
 */
package com.pelsatix.hivn.princess.sprite;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class VSprite extends Entity
{
	Sprite mSprite;
	public VSprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager)
	{
		mSprite = new Sprite(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		attachChild(mSprite);
	}	
	
	public void changeSprite(ITextureRegion newTextureRegion)
    {
        float pX = this.mSprite.getX();
        float pY = this.mSprite.getY();
        VertexBufferObjectManager vm = this.mSprite.getVertexBufferObjectManager();
        this.detachChild(mSprite);
        mSprite = new Sprite(pX, pY, newTextureRegion, vm);
        attachChild(mSprite);
    }
}
