// Stand-in for AndEngine: an item of a MenuScene.
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.scene.ITouchArea;

public interface IMenuItem extends ITouchArea {
	int getID();

	void onSelected();

	void onUnselected();
}
