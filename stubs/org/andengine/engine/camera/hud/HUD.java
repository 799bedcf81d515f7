// Stand-in for AndEngine: the scene a camera draws over everything else.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
