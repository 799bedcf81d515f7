package com.pelsatix.hivn.princess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsatix.hivn.princess.manager.SceneManager;
import com.pelsatix.hivn.princess.sprite.VImage;
import com.pelsatix.hivn.princess.utils.Utils;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;

import org.andengine.entity.IEntity;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import timeserver.SntpServer;

/**
 * Starts GameActivity as a player does and plays it through its screen: touches in camera
 * coordinates (480x800), looper time, the dialogs and toasts it shows. The game keeps its engine
 * and tables in statics, so each test class launches it once, in a JVM of its own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected static final int ZERO_BASE = 1989;
	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;

	/** The activity before its start, for stored values the start reads. */
	protected GameActivity beforeStart() {
		if (controller == null) {
			SntpServer.start();
			controller = Robolectric.buildActivity(GameActivity.class);
		}
		return controller.get();
	}

	/** Launches the game: the menu shows, the game scene follows 0.5 s later. */
	protected void launch() {
		beforeStart();
		activity = controller.setup().get();
	}

	/** Launches the game and waits out the menu into the game scene. */
	protected void start() {
		launch();
		idle(1);
	}

	protected void store(String key, int value) {
		Utils.writeDataInt(beforeStart(), key, value);
	}

	protected void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected void touch(int action, float x, float y) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 480f, y * view.getHeight() / 800f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * A press of a tenth of a second, then a wait that lets a held slot's repeat (0.265 s after
	 * its first step) see the release before the next press.
	 */
	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		idle(0.1);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(0.3);
	}

	/** Taps an entity of the game at a point of its own (unscaled) frame. */
	protected void tap(IEntity entity, float localX, float localY) {
		float[] p = entity.convertLocalToSceneCoordinates(localX, localY);
		tap(p[0], p[1]);
	}

	protected void tap(IEntity entity) {
		tap(entity, entity.getWidth() / 2f, entity.getHeight() / 2f);
	}

	protected Object game() {
		return SceneManager.getInstance().getCurrentScene();
	}

	@SuppressWarnings("unchecked")
	protected <T> T field(Object owner, String name) {
		try {
			for (Class<?> c = owner.getClass(); ; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					if (f.getName().equals(name)) {
						f.setAccessible(true);
						return (T) f.get(owner);
					}
				}
			}
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	protected <T> T field(String name) {
		return field(game(), name);
	}

	/** Sets a value of the game that no player input and no stored value reaches. */
	protected void setField(String name, Object value) {
		try {
			Field f = game().getClass().getDeclaredField(name);
			f.setAccessible(true);
			f.set(game(), value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The label of one of the game's boxes and buttons, as shown. */
	protected String label(String name) {
		return ((VImage) field(name)).getButtonText().getText().toString().trim();
	}

	protected int shown(String box) {
		return Integer.parseInt(label(box));
	}

	protected Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	protected String dialogText(int id) {
		return ((TextView) dialog().findViewById(id)).getText().toString();
	}

	protected String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Runs an action of the game that ends the process, and checks that it does. */
	protected void assertExits(Runnable action) {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			action.run();
			throw new AssertionError("the process goes on");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
	}

	protected void click(int id) {
		dialog().findViewById(id).performClick();
		idle(0.1);
	}
}
