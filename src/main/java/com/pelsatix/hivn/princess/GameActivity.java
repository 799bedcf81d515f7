/*
 * Runs the game in a fixed portrait activity with a 480x800 camera and sets up in-app billing and
 * ads when it is created. Scene creation is handed to SceneManager, and sounds are paused and
 * resumed with the activity lifecycle. Billing runs in order: preparingBilling builds the static
 * helper, startupBilling starts setup, and on success consumeAllItems fills the shared SKUs_CHECK
 * list and queries the inventory. The inventory listener consumes each owned SKU on that list, and
 * the consume listener raises consumeAllItem. onDestroy sets the helper to null, and every
 * callback checks for that so it stops after disposal.
 */
package com.pelsatix.hivn.princess;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsatix.hivn.princess.manager.ResourcesManager;
import com.pelsatix.hivn.princess.manager.SceneManager;
import com.pelsatix.hivn.princess.scene.GameScene;
import com.pelsatix.hivn.princess.utils.Ads;
import com.pelsatix.hivn.princess.utils.CHPlay;
import com.pelsatix.hivn.princess.utils.VDialog;
import com.pelsatix.vending.billing.util.IabHelper;
import com.pelsatix.vending.billing.util.IabResult;
import com.pelsatix.vending.billing.util.Inventory;
import com.pelsatix.vending.billing.util.Purchase;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity {
	
	// Purchase code.
	public static boolean billingStartup = false;
	/**
	 * Set to true by the consume listener on any successful consume; only the catch in
	 * consumeAllItems sets it back to false.
	 */
	public static boolean consumeAllItem = false;
	/**
	 * Static, so it is shared by every instance of the activity; it is null before onCreate and
	 * after onDestroy.
	 */
	private static IabHelper mHelper;
	/**
	 * The SKUs that the inventory listener walks. Each consume method clears and refills it before
	 * querying, so a later call replaces the list even while an earlier query is still pending.
	 */
	private static ArrayList<String> SKUs_CHECK = new ArrayList<String>();
	static final String SKU_GOLD1 = "vgold1";
	static final String SKU_GOLD2 = "vgold2";
	static final String SKU_GOLD3 = "vgold3";
	static final String SKU_GOLD4 = "vgold4";
	static final String SKU_GOLD5 = "vgold5";
	static final String SKU_GOLD6 = "vgold6";
	/**
	 * Passed to launchPurchaseFlow so that onActivityResult can route the purchase result back to
	 * the helper.
	 */
	static final int RC_REQUEST = 10001; // arbitrary number
	public static String errorMessage;
	
	// ====================================================================================================================================
	// Vars
	// ====================================================================================================================================
	private BoundCamera camera;
	/**
	 * For each SKU in SKUs_CHECK that the inventory holds a purchase for, this starts an async
	 * consume. For example, with the six gold SKUs listed and only vgold2 and vgold5 owned, two
	 * consumes are started.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result, final Inventory inventory) {
			// have we been disposed of in the meantime? If so, quit.
			if (mHelper == null) {
				return;
			}
			if (result.isFailure()) {
				return;
			}
			if (SKUs_CHECK == null) {
				return;
			}
			for (int i = 0; i < SKUs_CHECK.size(); i++) {
				final Purchase verificationPurchase = inventory.getPurchase(SKUs_CHECK.get(i));
				if (verificationPurchase != null) {
					if (verifyDeveloperPayload(verificationPurchase)) {
						mHelper.consumeAsync(inventory.getPurchase(SKUs_CHECK.get(i)), mConsumeFinishedListener);
					}
				}
			}
		}
	};
	/**
	 * Any single successful consume sets the shared flag; failures leave it as it was.
	 */
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			if (mHelper == null) {
				return;
			}
			if (result.isSuccess()) {
				consumeAllItem = true;
			}
		}
	};

	// ====================================================================================================================================
	// Init
	// ====================================================================================================================================
	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Caps engine updates at 60 per second.
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// Purchase.
		preparingBilling();
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		Ads.createAds(this);
	}
	
	/**
	 * May return null before billing is prepared or after onDestroy.
	 */
	public IabHelper getIabHelper() {
		return mHelper;
	}
	
	/**
	 * Setup is asynchronous. If setup fails, or startSetup throws, billingStartup stays false and
	 * no items are consumed.
	 */
	public void startupBilling() {
		try {
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(IabResult result) {
					if (!result.isSuccess()) {
						// Something went wrong. Disable in-app billing.
						return;
					}
					if (mHelper == null) {
						return;
					}
					// Billing is ready.
					billingStartup = true;
					// Clears any gold items still owned as soon as billing becomes ready.
					consumeAllItems();
				}
			});
		} catch (Exception e) {
			billingStartup = false;
		}
	}
	
	/**
	 * Any exception here is swallowed, so billing stays off without an error being shown.
	 */
	private void preparingBilling() {
		try {
			// The last five characters are padding and get stripped.
			String base64EncodedPublicKey = "YOUR_BASE64_PUBLIC_KEYXXXXX";
			// A key shorter than five characters makes substring throw; the catch below absorbs it
			// and no helper is built.
			String tempBase64EncodedPublicKey = base64EncodedPublicKey.substring(0, base64EncodedPublicKey.length() - 5);
			mHelper = new IabHelper(this, tempBase64EncodedPublicKey);
			mHelper.enableDebugLogging(false);
			// Start setup.
			startupBilling();
		} catch (Exception e) {
			
		}
	}
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		// The world is 480x800 units, and FillResolutionPolicy stretches it to fill the whole
		// screen.
		camera = new BoundCamera(0, 0, 480, 800);
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), camera);
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		// Keeps the screen on while the game runs.
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		return engineOptions;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is forwarded to whichever scene SceneManager reports as current. False is
		// returned for every key, so the event is reported as not handled here.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
		}
		return false;
	}

	/**
	 * The billing helper gets the result first. If it does not claim the result, or it throws, the
	 * result falls through to the base activity.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Billing check, with safe work.
		try {
			// Pass on the activity result to the helper for handling
			if (mHelper != null && mHelper.handleActivityResult(requestCode, resultCode, data)) {
				return;
			}
		} catch (Exception e) {
			
		}
		// not handled by the billing helper, so handle it ourselves
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException {
		// Hands the engine, activity, camera and buffer manager to ResourcesManager. BaseScene
		// reads them in its constructor, so this must run before any scene is built.
		ResourcesManager.prepareManager(mEngine, this, camera, this.getVertexBufferObjectManager());
		VDialog.prepareManager(this);
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {
		// The first scene is the splash if SceneManager.hasSplashScene is set, otherwise the menu
		// if hasMenuScene is set, otherwise the game scene.
		if (SceneManager.hasSplashScene) {
			SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
		} else if (SceneManager.hasMenuScene) {
			SceneManager.getInstance().createMenuScene(pOnCreateSceneCallback);
		} else {
			SceneManager.getInstance().createGameScene(mEngine, pOnCreateSceneCallback);
		}
	}

	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {
		if (SceneManager.hasSplashScene) {
			// Four seconds after population, this switches to the menu. The handler unregisters
			// itself so it fires only once.
			mEngine.registerUpdateHandler(new TimerHandler(4f, new ITimerCallback() {
				public void onTimePassed(final TimerHandler pTimerHandler) {
					mEngine.unregisterUpdateHandler(pTimerHandler);
					SceneManager.getInstance().createMenuScene();
				}
			}));
		}
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	// ====================================================================================================================================
	// On Resume
	// ====================================================================================================================================
	@Override
	protected synchronized void onResume() {
		super.onResume();
		resumeSounds();
	}

	@Override
	protected void onPause() {
		super.onPause();
		disableSounds();
	}
	
	// Disable the sounds.
	private void disableSounds() {
		try {
			for (int i = 0; i < ResourcesManager.getInstance().gameSound.length; i++) {
				ResourcesManager.getInstance().gameSound[i].pause();
			}
			for (int i = 0; i < ResourcesManager.getInstance().gameMusic.length; i++) {
				if (ResourcesManager.getInstance().gameMusic[i].isPlaying()) {
					ResourcesManager.getInstance().gameMusic[i].pause();
				}
			}
		} catch (Exception e) {
			
		}
	}
	
	// Resume back the sounds.
	private void resumeSounds() {
		// Only sound effects are resumed here; music paused in onPause is not restarted. Nothing
		// is resumed at all while GameScene.allowSound is false.
		if (!GameScene.allowSound) {
			return;
		}
		try {
			for (int i = 0; i < ResourcesManager.getInstance().gameSound.length; i++) {
				ResourcesManager.getInstance().gameSound[i].resume();
			}
		} catch (Exception e) {
			
		}
	}

	// ====================================================================================================================================
	// Quit App and Clean
	// ====================================================================================================================================
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Setting the helper to null after disposing it makes any callback still pending return
		// early.
		if (mHelper != null) {
			mHelper.dispose();
		}
		mHelper = null;
	}
	
	// ====================================================================================================================================
	// Billing
	// ====================================================================================================================================
	private void showMessage(final String msg) {
		// Toast calls are posted to the UI thread. The toast shows a yellow background with red
		// message text.
		runOnUiThread(new Runnable() {
	        public void run() {
	    		Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
	    		View view = toast.getView();  
	    		view.setBackgroundColor(Color.YELLOW);  
	    		TextView text = view.findViewById(android.R.id.message);  
	    		text.setTextColor(Color.RED);
	    		toast.show();
	        }
	    });
	}
	
	/**
	 * Returns true for any purchase, so the inventory listener consumes every listed SKU it finds.
	 */
	boolean verifyDeveloperPayload(Purchase p) {
		p.getDeveloperPayload();
		return true;
	}
	
	public void consumeAllItems() {
		try {
			// The list is refilled and the query started on the main looper.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					SKUs_CHECK.clear();
					SKUs_CHECK.add(SKU_GOLD1);
					SKUs_CHECK.add(SKU_GOLD2);
					SKUs_CHECK.add(SKU_GOLD3);
					SKUs_CHECK.add(SKU_GOLD4);
					SKUs_CHECK.add(SKU_GOLD5);
					SKUs_CHECK.add(SKU_GOLD6);
					mHelper.queryInventoryAsync(mGotInventoryListener);
				}
			});
		} catch (Exception e) {
			// Reached only if posting to the main looper throws.
			consumeAllItem = false;
		}
	}
	
	/**
	 * Narrows SKUs_CHECK to the one SKU, then takes the same query-and-consume path as
	 * consumeAllItems.
	 */
	public void consumeItem(final String sku) {
		try {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					SKUs_CHECK.clear();
					SKUs_CHECK.add(sku);
					mHelper.queryInventoryAsync(mGotInventoryListener);
				}
			});
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Consumes the given purchase directly without querying the inventory; SKUs_CHECK is still
	 * reset to that purchase's SKU.
	 */
	public void consumeItem(final Purchase purchase) {
		try {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					SKUs_CHECK.clear();
					SKUs_CHECK.add(purchase.getSku());
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				}
			});
		} catch (Exception e) {
			
		}
	}
	
	public boolean isBillingInProgress() {
		// Needs a non-null helper, so it should only be called between preparingBilling and
		// onDestroy.
		return mHelper.isAsyncInProgress();
	}
	
	/**
	 * Stores currentProductId in CHPlay.payload and also passes it as the developer payload. The
	 * outcome comes back through onActivityResult with RC_REQUEST and is delivered to the given
	 * listener; exceptions are swallowed.
	 */
	public void launchPurchaseFlow(final String sku, final IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener, final String currentProductId) {
		try {
			CHPlay.payload = currentProductId;
			mHelper.launchPurchaseFlow(this, sku, RC_REQUEST, mPurchaseFinishedListener, currentProductId);
		} catch (Exception e) {
			
		}
	}
}
