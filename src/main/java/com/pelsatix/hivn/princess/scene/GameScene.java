/*
 * Runs the main betting screen: a ring of 24 tiles, eight bet inputs, bonus and gold boxes, a top
 * bar, and overlay layers for ranking, shop and a slide-out menu. createScene builds the layers
 * and widgets, and each VImage's touch handler reads and changes the shared gameState, which
 * decides which handlers respond. Gold, bonus, bets, timer bonus and item levels are all held with
 * ZERO_BASE added, and they are persisted through the read/write wrappers under the key names that
 * getEncrypt substitutes. Play charges the bets, runGame steps a highlight around the ring on a
 * self-resetting timer, and winBonus counts the tile's payout into yourBonus; the transfer buttons
 * later move bonus into gold. Gold purchases go through the activity's billing helper and finish
 * in mPurchaseFinishedListener.
 */
package com.pelsatix.hivn.princess.scene;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsatix.hivn.princess.GameActivity;
import com.pelsatix.hivn.princess.base.BaseScene;
import com.pelsatix.hivn.princess.manager.SceneManager;
import com.pelsatix.hivn.princess.sprite.VImage;
import com.pelsatix.hivn.princess.utils.Ads;
import com.pelsatix.hivn.princess.utils.CHPlay;
import com.pelsatix.hivn.princess.utils.MessageHelper;
import com.pelsatix.hivn.princess.utils.PositionHelper;
import com.pelsatix.hivn.princess.utils.SharingHelper;
import com.pelsatix.hivn.princess.utils.Slider;
import com.pelsatix.hivn.princess.utils.Utils;
import com.pelsatix.hivn.princess.utils.VDialog;
import com.pelsatix.vending.billing.util.IabHelper;
import com.pelsatix.vending.billing.util.IabResult;
import com.pelsatix.vending.billing.util.Purchase;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBackOut;

/**
 * Implements the scroll and click listener interfaces so the scene itself can receive drags once
 * enableScroll or enableSwipe registers it as the scene touch listener; onSceneTouchEvent forwards
 * every touch to both detectors.
 */
public class GameScene extends BaseScene implements ScrollDetector.IScrollDetectorListener,
		ClickDetector.IClickDetectorListener, IOnSceneTouchListener {
	// Shop Bar
	private VImage btnRanking, btnShop, btnSound, btnFbInvite, btnClock;
	/**
	 * Right-aligned text showing the player's current gold when the ranking panel opens; it is
	 * checked for null before each use.
	 */
	private Text myScoreRanking;
	private VImage imgHighscore;
	/**
	 * Holds the 15-minute bonus timer, captured each time that timer fires.
	 */
	private TimerHandler mainTimerHandler;
	// Money & Bonus
	private VImage moneyBox, bonusBox;
	// Background - Game Screen
	private Entity backgroundLayer;
	/**
	 * btnItems are the 24 ring tiles, whose tile index shows lit or unlit; btnItemsImage are the
	 * icons placed over them at the same positions.
	 */
	private VImage[] btnItemsImage, btnItems;

	/**
	 * Eight bet counters, each stored as ZERO_BASE plus the bet, so ZERO_BASE means no bet and
	 * ZERO_BASE + 999 is the most one input accepts.
	 */
	private int[] numberInputs;
	/**
	 * Digit labels inside the eight input buttons, each showing numberInputs[i] - ZERO_BASE padded
	 * to three digits.
	 */
	private Text[] imgText;
	private VImage[] btnInputs;

	// Transfer Buttons
	private VImage btnTransferALL, btnTransferONE;
	// Red- Black Buttons
	private VImage btnRed, btnBlack;
	// Play Button
	private VImage btnPlay, bigbox, btnReset;
	// Slider
	private Slider slider;
	// Ranking button
	private Entity rankingLayer;
	/**
	 * Ranking rows moved together by onScroll; createHighscore sets it to a single empty entity
	 * tagged 1.
	 */
	private Entity[] entProfiles;
	private ArrayList<Text> fbFriendScores;
	private Text scoreText;
	/**
	 * Vertical limits for ranking rows, taken from the panel body and tail in createHighscore;
	 * onScroll hides rows outside them and stops drags beyond them.
	 */
	private int minY, maxY;
	/**
	 * Height of one ranking row, added to a row's Y in the onScroll bounds checks to find the
	 * row's bottom edge.
	 */
	private float PROFILE_HEIGHT;
	// Slide menu
	private Entity slideLayer;
	// Shop button
	private Entity shopLayer;
	private VImage title;
	// Rating Dialog
	private VImage rating;
	private MenuScene menuChildScene;
	private boolean loggedIn = false;

	/**
	 * Shows a one-button information dialog whose listener ignores every callback, so it only
	 * informs. The shared VDialog instance is reset before show, in the same order
	 * alertConfirmReceivedGold and alertNotEnoughGold use.
	 */
	public static void alertError(String title, String msg) {
		VDialog.OnDialogListener mListener = new VDialog.OnDialogListener() {

			@Override
			public void onClickButton1() {
			}

			@Override
			public void onClickButton2() {
			}

			@Override
			public void onCancelDialog() {
			}
		};
		VDialog.getInstance().reset();
		VDialog.getInstance().show(mListener, title, msg, null,
				MessageHelper.getButtonOK());
	}

	/**
	 * Both detectors are created in createScene and fed from onSceneTouchEvent; only the scroll
	 * detector's callbacks do any work.
	 */
	private ClickDetector mClickDetector;
	private SurfaceScrollDetector mScrollDetector;

	/**
	 * Builds the whole scene in a fixed order: the four layers are attached first, then their
	 * contents are created, then the detectors, and billing is started last. The create calls
	 * depend on one another's results, so they must keep this order.
	 */
	@Override
	public void createScene() {
		rankingLayer = new Entity();
		backgroundLayer = new Entity();
		shopLayer = new Entity();
		slideLayer = new Entity();
		// AndEngine draws children in the order they are attached, so the background is at the
		// back, then ranking, shop and slide menu on top; createRating later attaches the rating
		// panel directly to the scene, above all four.
		attachChild(backgroundLayer);
		// Ranking
		attachChild(rankingLayer);
		// Shop
		attachChild(shopLayer);
		// Slider
		attachChild(slideLayer);

		// createShop calls showNextBuy(0), which needs the page entities it creates itself;
		// createGameScreen must run before createRating and the others that read the balances it
		// loads.
		createBackground();
		createHUD();
		createGameScreen();
		createHighscore();
		createShop();
		createSlideBoard();
		createRating();
		// The detectors report to this scene, which receives touches only after
		// setOnSceneTouchListener in enableScroll or enableSwipe.
		mScrollDetector = new SurfaceScrollDetector(this);
		mClickDetector = new ClickDetector(this);
		// allowScroll is still false here, so this call registers nothing; showRanking sets the
		// flag and calls it again.
		enableScroll();

		// Billing starts after the UI exists, so purchase callbacks arriving later find the shop
		// built.
		preparingBilling();
	}

	/**
	 * Flags read by enableScroll, enableSwipe and onScroll; showRanking and showShop set them, and
	 * the hide methods clear them.
	 */
	private boolean allowScroll = false;
	private boolean allowSwipe = false;

	/**
	 * Uses the activity's static flags so billing is started once per process; a later scene
	 * instead consumes owned items unless that was already done. Any exception is swallowed so
	 * scene creation carries on without billing.
	 */
	private void preparingBilling() {
		try {
			if (!GameActivity.billingStartup) {
				((GameActivity) activity).startupBilling();
			} else {
				if (!GameActivity.consumeAllItem) {
					((GameActivity) activity).consumeAllItems();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Only ever registers the scene as its own touch listener; with the flag false it does nothing
	 * and leaves an earlier registration in place, which is why onScroll checks allowScroll again
	 * itself.
	 */
	private void enableScroll() {
		if (allowScroll) {
			setOnSceneTouchListener(this);
			setTouchAreaBindingOnActionDownEnabled(true);
			setTouchAreaBindingOnActionMoveEnabled(true);
			setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		}
	}

	/**
	 * Same registration as enableScroll, gated by the shop's swipe flag instead; onScroll uses
	 * allowSwipe to page the shop sideways.
	 */
	private void enableSwipe() {
		if (allowSwipe) {
			setOnSceneTouchListener(this);
			setTouchAreaBindingOnActionDownEnabled(true);
			setTouchAreaBindingOnActionMoveEnabled(true);
			setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		}
	}

	/**
	 * The back key never leaves directly; it opens the exit confirmation, whose YES button ends
	 * the process.
	 */
	@Override
	public void onBackKeyPressed() {
		alertExitGame();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_GAME;
	}

	/**
	 * Removes the HUD and recentres the camera at (240, 400) before detaching the ranking and
	 * background layers.
	 */
	@Override
	public void disposeScene() {
		camera.setHUD(null);
		camera.setCenter(240, 400);

		detachChild(rankingLayer);
		detachChild(backgroundLayer);
	}

	private HUD gameHUD;

	/**
	 * The background sprite has two tiles; tile 1 is chosen when randInt(1, 2) returns 1,
	 * otherwise tile 0 stays.
	 */
	private void createBackground() {
		VImage background = new VImage(pId++, resourcesManager.background1,
				vbom);
		backgroundLayer.attachChild(background);

		if (Utils.randInt(1, 2) == 1) {
			background.setCurrentTileIndex(1);
		}
	}

	private void createHUD() {
		gameHUD = new HUD();
	}

	/**
	 * Builds the ranking panel from a head, body and tail image stacked vertically, plus a close
	 * button and a row container, all inside rankingLayer, which stays hidden until showRanking.
	 */
	private void createHighscore() {
		imgHighscore = new VImage(pId++, resourcesManager.rbtn_highscore_head,
				vbom);
		imgHighscore.setPosition(PositionHelper.POSITION_X[2],
				PositionHelper.POSITION_Y[2]);

		VImage imgHighscoreBody = new VImage(pId++,
				resourcesManager.rbtn_highscore_body, vbom);
		// Each piece starts 1 px above the bottom of the piece before it, so the three images
		// overlap with no gap between them.
		imgHighscoreBody.setPosition(PositionHelper.POSITION_X[2],
				PositionHelper.POSITION_Y[2] + imgHighscore.getHeightScaled()
						- 1f);

		VImage imgHighscoreTail = new VImage(pId++,
				resourcesManager.rbtn_highscore_tail, vbom);
		imgHighscoreTail.setPosition(imgHighscoreBody.getX(),
				imgHighscoreBody.getY() + imgHighscoreBody.getHeightScaled()
						- 1f);

		final VImage imgClose = new VImage(pId++,
				resourcesManager.rbtn_close, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Returning false when the ranking is neither active nor visible lets the touch
				// fall through to other touch areas below.
				if (gameState != GameState.IN_HIGHSCORE
						&& !rankingLayer.isVisible()) {
					return false;
				}
				if (pSceneTouchEvent.isActionDown()) {
					play(resourcesManager.gameSound[17], false);
					hideRanking();
					gameState = GameState.IN_GAME;
				}
				return true;
			}
		};
		// Places the close button 60 px in from the head's right edge and 10 px below its top.
		imgClose.setPosition(imgHighscore.getX()
				+ imgHighscore.getWidthScaled() - 60f, imgHighscore.getY()
				+ 10);
		registerTouchArea(imgClose);

		// Tag 1 marks the row container; entProfiles holds just this one entity, so onScroll moves
		// it as a single block.
		final Entity entProfile = new Entity();
		entProfile.setTag(1);
		entProfiles = new Entity[] { entProfile };

		// minY is the body's top, but never less than 52; for example, a body at Y 40 gives minY
		// 52.
		minY = imgHighscoreBody.getY() >= 52 ? (int) imgHighscoreBody.getY()
				: 52;
		// maxY is the tail's top, moved 5 px higher when the tail is shorter than 50 px.
		maxY = imgHighscoreTail.getHeightScaled() >= 50 ? (int) imgHighscoreTail
				.getY() : (int) imgHighscoreTail.getY() - 5;

		rankingLayer.attachChild(imgHighscoreBody);
		rankingLayer.attachChild(imgHighscoreTail);
		rankingLayer.attachChild(imgHighscore);
		rankingLayer.attachChild(imgClose);
		rankingLayer.attachChild(entProfile);
		rankingLayer.setVisible(false);
	}

	private String lastMessage;

	/**
	 * Short-duration form of showMessage.
	 */
	private void showMessage(final String msg) {
		showMessage(msg, Toast.LENGTH_SHORT);
	}

	/**
	 * Shows a yellow toast with red text on the UI thread and suppresses an immediate repeat of
	 * the same message for two seconds.
	 */
	private void showMessage(final String msg, final int duration) {
		// Compares by reference, so a repeat is suppressed only when the identical String object
		// arrives again within two seconds; an equal string built anew still shows.
		if (msg == lastMessage) {
			return;
		}
		lastMessage = msg;
		// Android requires a Toast to be created and shown on the UI thread, while this method is
		// called from engine update and touch threads.
		resourcesManager.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast toast = Toast.makeText(resourcesManager.activity, msg,
						duration);
				View view = toast.getView();
				view.setBackgroundColor(android.graphics.Color.YELLOW);
				TextView message = view.findViewById(android.R.id.message);
				message.setTextColor(android.graphics.Color.RED);
				toast.show();
			}
		});

		// Clears lastMessage after 2 s and unregisters itself, so the same message can be shown
		// again after that.
		this.registerUpdateHandler(new TimerHandler(2.0f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						GameScene.this.unregisterUpdateHandler(pTimerHandler);
						lastMessage = null;
					}
				}));
	}

	private void refreshRanking() {
		if (!hasNetwork()) {
			alertNoInternet();
			return;
		}
	}

	private void refreshRanking2() {
		Thread thread = new Thread() {
			@Override
			public void run() {
				if (!hasNetwork()) {
					alertNoInternet();
					return;
				}

			}
		};
		thread.start();
	}

	/**
	 * Builds the shop panel: background, close button, a title with left and right arrows, and
	 * three page entities tagged 2 (gold), 3 (styles) and 4 (items). All three pages sit at the
	 * same spot; showNextBuy makes one of them visible and records which one in the title's tile
	 * index.
	 */
	private void createShop() {
		final VImage background = new VImage(pId++, resourcesManager.rshop,
				vbom);
		background.setCurrentTileIndex(0);
		shopLayer.attachChild(background);
		background.setPosition(11, 95);

		final VImage imgClose = new VImage(pId++, resourcesManager.rbtn_close,
				vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The close button ignores touches only when the shop is neither the active state
				// nor visible; returning false lets the touch fall through.
				if (gameState != GameState.IN_SHOP && !shopLayer.isVisible()) {
					return false;
				}
				if (pSceneTouchEvent.isActionDown()) {
					// Hiding runs on the UI thread, the same thread createShopButton uses for show
					// and hide.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							play(resourcesManager.gameSound[17], false);
							hideShop();
							gameState = GameState.IN_GAME;
						}
					});
				}
				return true;
			}
		};
		imgClose.setPosition(background.getX() + background.getWidthScaled()
				- 60f, background.getY() + 10);
		registerTouchArea(imgClose);
		shopLayer.attachChild(imgClose);
		// Title
		title = new VImage(pId++, resourcesManager.rtitle, vbom,
				"                   ", resourcesManager.gameFonts[5]);
		title.setCurrentTileIndex(0);
		title.setPosition(68, 150);
		title.setText(MessageHelper.getTextGold().toUpperCase());
		title.setTextCenter();
		shopLayer.attachChild(title);
		// Arrows
		final VImage leftArrow = new VImage(pId++, resourcesManager.rarrow,
				vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (gameState != GameState.IN_SHOP) {
					return false;
				}
				// Arrow tile 1 is the pressed left arrow and tile 0 the idle one; the page index
				// comes from the title's tile index, and showNextBuy wraps -1 round to 2.
				if (pSceneTouchEvent.isActionDown()) {
					setCurrentTileIndex(1);
					showNextBuy(title.getCurrentTileIndex() - 1);
				} else if (pSceneTouchEvent.isActionUp()) {
					setCurrentTileIndex(0);
				}
				return true;
			}
		};
		leftArrow.setCurrentTileIndex(0);
		leftArrow.setPosition(title.getX() - leftArrow.getWidth(),
				title.getY());
		registerTouchArea(leftArrow);
		shopLayer.attachChild(leftArrow);

		// The right arrow uses tiles 2 (idle) and 3 (pressed) of the same arrow texture, so one
		// image asset serves both directions.
		final VImage rightArrow = new VImage(pId++, resourcesManager.rarrow,
				vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (gameState != GameState.IN_SHOP) {
					return false;
				}
				if (pSceneTouchEvent.isActionDown()) {
					setCurrentTileIndex(3);
					showNextBuy(title.getCurrentTileIndex() + 1);
				} else if (pSceneTouchEvent.isActionUp()) {
					setCurrentTileIndex(2);
				}
				return true;
			}
		};
		rightArrow.setCurrentTileIndex(2);
		rightArrow.setPosition(title.getX() + title.getWidth(), title.getY());
		registerTouchArea(rightArrow);
		shopLayer.attachChild(rightArrow);

		// The shop stays hidden until showShop; while hidden, its touch handlers are also gated by
		// gameState and shopState.
		shopLayer.setVisible(false);

		// The page entities get tags 2, 3 and 4 inside their builders; enableBuyGold,
		// enableBuyStyle and enableBuyItem find them by those tags.
		final Entity goldEntity = createBuyGolds();
		final Entity styleEntity = createBuyStyles();
		final Entity itemEntity = createBuyItems();
		shopLayer.attachChild(goldEntity);
		shopLayer.attachChild(itemEntity);
		shopLayer.attachChild(styleEntity);
		// All three pages share one position, so visibility alone decides which page is seen.
		goldEntity.setPosition(28, 220);
		itemEntity.setPosition(28, 220);
		styleEntity.setPosition(28, 220);

		// Starts on the gold page, which sets shopState to BUY_GOLDS and hides pages 3 and 4.
		showNextBuy(0);
	}

	/**
	 * Builds the slide-out menu: a panel parked off the left edge with a toggle tab attached at
	 * its right edge, so only the tab shows on screen. Taps on the panel are decoded by local
	 * coordinates rather than by separate buttons.
	 */
	private void createSlideBoard() {
		final VImage background = new VImage(pId++, resourcesManager.rslide,
				vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Local y 73 to 140 is the icon row, split by x into share (30-100), rate
				// (130-200) and watch-ad (230-300); y 600 to 700 opens a mail compose screen.
				if (pSceneTouchEvent.isActionDown()) {
					if (pTouchAreaLocalY > 73 && pTouchAreaLocalY < 140) {
						if (pTouchAreaLocalX > 30 && pTouchAreaLocalX < 100) {
							// Share
							play(resourcesManager.gameSound[17], false);
							((VImage) this.getChildByTag(1))
									.setCurrentTileIndex(0);
							// Closing the menu here mirrors the tab's close branch: the tab (tag
							// 1) goes back to tile 0, state returns to IN_GAME, and the panel
							// slides back to -width over 0.3 s.
							gameState = GameState.IN_GAME;
							slideLayer.clearEntityModifiers();
							slideLayer.registerEntityModifier(new MoveModifier(
									0.3f, slideLayer.getX(), -this.getWidth(),
									0f, 0f, EaseBackOut.getInstance()));

							// Do sharing sreenshot
							registerUpdateHandler(new TimerHandler(0.3f,
									new ITimerCallback() {
										// Fires 0.3 s later, the same length as the slide-out, so
										// the panel has finished moving away before the current
										// scene is captured at the camera's full size.
										@Override
										public void onTimePassed(
												TimerHandler pTimerHandler) {
											// save the screen of the game
											SharingHelper.shareScreenshot(
													activity, SceneManager
															.getInstance()
															.getCurrentScene(),
													(int) camera.getXMax(),
													(int) camera.getYMax(),
													"Princess.png");
										}
									}));
						} else if (pTouchAreaLocalX > 130
								&& pTouchAreaLocalX < 200) {
							play(resourcesManager.gameSound[17], false);
							((VImage) this.getChildByTag(1))
									.setCurrentTileIndex(0);
							gameState = GameState.IN_GAME;
							slideLayer.clearEntityModifiers();
							slideLayer.registerEntityModifier(new MoveModifier(
									0.3f, slideLayer.getX(), -this.getWidth(),
									0f, 0f, EaseBackOut.getInstance()));
							// Rating is shown by moving the panel on screen, since it is hidden by
							// moving it off screen rather than by visibility.
							showRating();
						} else if (pTouchAreaLocalX > 230
								&& pTouchAreaLocalX < 300) {
							play(resourcesManager.gameSound[17], false);
							// Records the ad click counter before showing the ad, so the checker
							// below can tell whether this ad was clicked.
							final int previousClickedCount = Ads.clickedAd;
							showMessage(MessageHelper.getTextAdvertising(), Toast.LENGTH_LONG);
							// Ads
							Ads.allowShowAd = true;
							// allowShowAd set to true before showAd lets the ad appear; the
							// checker below waits for the flag to turn false, which it treats as
							// the ad having closed.
							Ads.showAd();

							// Check if Ad clicked
							registerUpdateHandler(new TimerHandler(1.0f,
									new ITimerCallback() {
										// Rechecks every second until Ads.allowShowAd turns false,
										// then unregisters; it rewards only when Ads.clickedAd
										// grew past the saved count.
										@Override
										public void onTimePassed(
												TimerHandler pTimerHandler) {
											if (!Ads.allowShowAd) {
												unregisterUpdateHandler(pTimerHandler);
												if (Ads.clickedAd > previousClickedCount) {
													showMessage(MessageHelper
															.getTextBonusAdvertising());
													play(resourcesManager.gameSound[7], false);
													// yourScore is stored with ZERO_BASE included, so
													// adding 20 raises the shown gold by 20, and the box
													// shows yourScore - ZERO_BASE.
													yourScore += 20;
													moneyBox.setText(yourScore
															- ZERO_BASE);
												}
											}
											pTimerHandler.reset();
										}
									}));
						}
					} else if (pTouchAreaLocalY > 600 && pTouchAreaLocalY < 700) {
						// Opens the device's mail composer with a fixed recipient, subject and
						// body text.
						SharingHelper.openMail(activity,
								"support@game.example", "[PrinceSS GAME]",
								"Suggestions:", "Send mail...");
					}
				}
				return true;
			}
		};
		background.setCurrentTileIndex(0);
		registerTouchArea(background);
		slideLayer.attachChild(background);
		// The tab's tile 0 means closed and tile 1 open; opening moves the panel to x = -10,
		// closing moves it back to -width, each over 0.3 s.
		final VImage btnToggleSlide = new VImage(pId++,
				resourcesManager.rbtn_slide, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					if (this.getCurrentTileIndex() == 0) {
						this.setCurrentTileIndex(1);
						gameState = GameState.IN_SLIDE;
						slideLayer.clearEntityModifiers();
						// clearEntityModifiers first stops any slide still running, so a quick
						// second tap starts from the panel's current X instead of fighting a
						// running modifier.
						slideLayer.registerEntityModifier(new MoveModifier(
								0.3f, slideLayer.getX(), -10f, 0f, 0f,
								EaseBackIn.getInstance()));
					} else {
						this.setCurrentTileIndex(0);
						gameState = GameState.IN_GAME;
						slideLayer.clearEntityModifiers();
						slideLayer.registerEntityModifier(new MoveModifier(
								0.3f, slideLayer.getX(), -background
										.getWidth(), 0f, 0f, EaseBackOut
										.getInstance()));
					}
				}
				return true;
			}
		};
		btnToggleSlide.setTag(1);
		registerTouchArea(btnToggleSlide);
		btnToggleSlide.setCurrentTileIndex(0);
		// Attached as a child of the panel at its right edge and centred vertically, so it moves
		// with the panel and stays visible while the panel is off screen.
		btnToggleSlide.setPosition(background.getWidth(),
				(background.getHeight() - btnToggleSlide.getHeight()) / 2f);
		background.attachChild(btnToggleSlide);
		// Position for the slide bar
		slideLayer.setPosition(-background.getWidth(), 0f);
	}

	/**
	 * Centres the rating panel in the camera; the panel is hidden again by moving it to -2 x
	 * width, not by visibility.
	 */
	private void showRating() {
		this.rating.setPosition((this.camera.getXMax() - this.rating.getWidth()) / 2f,
				(this.camera.getYMax() - this.rating.getHeight()) / 2f);
	}

	/**
	 * Builds the rating panel, scaled 1.4 and parked off screen, and attaches it straight to the
	 * scene so it draws above every layer.
	 */
	private void createRating() {
		this.rating = new VImage(pId++, resourcesManager.rrating, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Acts on release only: local x > 125 with y > 60 thanks the player, moves the
				// panel away and opens the store rating page 1 s later; otherwise y > 118 just
				// moves it away.
				if (pSceneTouchEvent.isActionUp()) {
					if (pTouchAreaLocalX > 125 && pTouchAreaLocalY > 60) {
						showMessage(MessageHelper.getTextThanks());
						this.setPosition(
								-this.getWidth() * 2,
								this.getY());
						registerUpdateHandler(new TimerHandler(1f,
								new ITimerCallback() {
									@Override
									public void onTimePassed(
											TimerHandler pTimerHandler) {
										unregisterUpdateHandler(pTimerHandler);
										CHPlay.openAppRating(activity);
									}
								}));
					} else if (pTouchAreaLocalY > 118) {
						this.setPosition(
								-this.getWidth() * 2,
								this.getY());
					}
				}
				return true;
			}
		};
		this.rating.setScale(1.4f);
		// Starts at -2 x width, outside the camera, until showRating centres it.
		this.rating.setPosition(-this.rating.getWidth() * 2, this.getY());
		this.registerTouchArea(this.rating);
		this.attachChild(this.rating);

		// Check to show Rating
		if (Utils.isNewDay(activity)) {
			// On the first run of a new day, resets the daily SENT_GOLD_COUNT, then reads the
			// TTDPG counter directly through Utils (not through getEncrypt) and shows the rating
			// panel when it is 2 or 7.
			this.writeDataInt("SENT_GOLD_COUNT", 0);
			int total = Utils.readDataInt(activity, "TTDPG", 0);
			if (total == 2 || total == 7)
				showRating();
		}
	}

	/**
	 * Wraps the page index into 0..2 (-1 becomes 2, 3 becomes 0), shows that page, and stores the
	 * index as the title's tile index, which the arrows and swipe read back as the current page.
	 */
	private void showNextBuy(int nextIndex) {
		if (nextIndex < 0) {
			nextIndex = 2;
		}
		if (nextIndex > 2) {
			nextIndex = 0;
		}
		String newTitle = "";
		switch (nextIndex) {
		case 0:
			enableBuyGold();
			newTitle = " GOLDS  ";
			break;
		case 1:
			enableBuyStyle();
			newTitle = MessageHelper.getTextGift().toUpperCase() + " ";
			break;
		case 2:
			enableBuyItem();
			newTitle = MessageHelper.getTextItem().toUpperCase() + " ";
			break;
		}
		title.setCurrentTileIndex(nextIndex);
		title.setText(newTitle);
		title.setTextCenter();
	}

	/**
	 * Tells the shop rows which page may accept taps; each row's handler compares it with its own
	 * page.
	 */
	public enum ShopState {
		HIDE, BUY_GOLDS, BUY_ITEMS, BUY_STYLES
	};

	private ShopState shopState = ShopState.BUY_GOLDS;
	/**
	 * Guards animateShow and animateHide; while it is true, a second show or hide call is dropped
	 * instead of queued.
	 */
	private boolean isShowingEffect = false;

	/**
	 * Each enableBuy method sets shopState and shows its own page only if that page exists, then
	 * hides the other two; a missing page's exception is swallowed.
	 */
	private void enableBuyGold() {
		shopState = ShopState.BUY_GOLDS;
		IEntity page = shopLayer.getChildByTag(2);
		if (page != null) {
			page.setVisible(true);
			try {
				shopLayer.getChildByTag(3).setVisible(false);
				shopLayer.getChildByTag(4).setVisible(false);
			} catch (Exception e) {
			}
		}
	}

	private void enableBuyItem() {
		shopState = ShopState.BUY_ITEMS;
		IEntity page = shopLayer.getChildByTag(4);
		if (page != null) {
			page.setVisible(true);
			try {
				shopLayer.getChildByTag(2).setVisible(false);
				shopLayer.getChildByTag(3).setVisible(false);
			} catch (Exception e) {
			}
		}
	}

	private void enableBuyStyle() {
		shopState = ShopState.BUY_STYLES;
		IEntity page = shopLayer.getChildByTag(3);
		if (page != null) {
			page.setVisible(true);
			try {
				shopLayer.getChildByTag(2).setVisible(false);
				shopLayer.getChildByTag(4).setVisible(false);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Handles the end of a gold purchase in a fixed order: missing helper (code 1), missing result
	 * (code 2), failed result, bad developer payload (code 4), then a SKU match. Only a recognised
	 * vgold SKU grants gold, after scheduling consumption.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result,
				final Purchase purchase) {
			// if we were disposed of in the meantime, quit.
			IabHelper mHelper = ((GameActivity) activity).getIabHelper();
			// The helper comes from the activity on each callback, so it is null when billing was
			// torn down while the purchase was pending.
			if (mHelper == null) {
				alertError(MessageHelper.getTextPurchasingFailed(),
						"Error code 1 \n" + MessageHelper.getTextTryAgain());
				return;
			}
			// Is it a failure?
			if (result == null) {
				alertError(MessageHelper.getTextPurchasingFailed(),
						"Error code 2 \n" + MessageHelper.getTextTryAgain());
				return;
			}
			if (result.isFailure()) {
				// These failures are treated as a cancel and end silently; response 7 triggers
				// consuming all owned items before asking the player to retry.
				if (result.getMessage().contains("User cancelled")
						|| result.getResponse() == 1
						|| result.getResponse() == -1005) {

				} else if (result.getResponse() == 7/*
													 * Trong kho đã có hàng cần
													 * mua..
													 */) {
					((GameActivity) activity).consumeAllItems();
					alertError(MessageHelper.getTextNetworkProblem(),
							MessageHelper.getTextTryAgain());
				} else {
					// Any other failure shows its response number in the dialog.
					alertError(MessageHelper.getTextPurchasingFailed(),
							"Error code 3 - " + result.getResponse() + "\n"
									+ MessageHelper.getTextTryAgain() + "\n"
									+ MessageHelper.getContactUs());
				}
				return;
			}
			// Verify developer payload. Nếu payload ko tồn tại hoặc không đúng
			// thì ko coi là mua thành công.
			if (!CHPlay.verifyDeveloperPayload(purchase)) {
				// A purchase whose payload does not verify is rejected before any gold is added.
				alertError(MessageHelper.getTextPurchasingFailed(),
						"Error code 4 - " + result.getResponse() + "\n"
								+ MessageHelper.getTextTryAgain() + "\n"
								+ MessageHelper.getContactUs());
				return;
			}
			// vgoldN pays getGoldSell(N - 1); for example, vgold3 adds 11989 - 1989 = 10000 gold.
			if (purchase.getSku().equals("vgold1")) {
				consumeItem(purchase);
				buyGoldFinished(1);
			} else if (purchase.getSku().equals("vgold2")) {
				consumeItem(purchase);
				buyGoldFinished(2);
			} else if (purchase.getSku().equals("vgold3")) {
				consumeItem(purchase);
				buyGoldFinished(3);
			} else if (purchase.getSku().equals("vgold4")) {
				consumeItem(purchase);
				buyGoldFinished(4);
			} else if (purchase.getSku().equals("vgold5")) {
				consumeItem(purchase);
				buyGoldFinished(5);
			} else if (purchase.getSku().equals("vgold6")) {
				consumeItem(purchase);
				buyGoldFinished(6);
			}
		}
	};

	/**
	 * Builds six gold rows stacked by their heights, tagged 2 as a page; a release on a row opens
	 * the purchase confirmation for that row's index.
	 */
	private Entity createBuyGolds() {
		Entity goldEntity = new Entity();
		goldEntity.setTag(2);
		VImage[] goldItems = new VImage[6];
		for (int i = 0; i < goldItems.length; i++) {
			final int index = i;
			goldItems[i] = new VImage(pId++, resourcesManager.rbuyitem, vbom) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// Rows respond only while the shop is active and on the gold page, since all
					// three pages share one position.
					if (gameState != GameState.IN_SHOP
							|| shopState != ShopState.BUY_GOLDS) {
						return false;
					}
					if (pSceneTouchEvent.isActionUp()) {
						play(resourcesManager.gameSound[17], false);
						alertConfirmBuyGold(index);
					}
					return true;
				}
			};
			goldItems[i].setCurrentTileIndex(0);
			// The first row sits at the page origin and each later row starts at the previous
			// row's bottom, with no gap.
			if (i == 0) {
				goldItems[i].setPosition(0, 0);
			} else {
				goldItems[i].setPosition(goldItems[i - 1].getX(),
						goldItems[i - 1].getY() + goldItems[i - 1].getHeight());
			}
			registerTouchArea(goldItems[i]);
			goldEntity.attachChild(goldItems[i]);

			// Formats the gold amount with US grouping; row 0 shows 2989 - 1989 = "1,000".
			String gold = NumberFormat.getNumberInstance(Locale.US)
					.format(getGoldSell(i) - ZERO_BASE).toString();
			Text itemName = new Text(50, 20, resourcesManager.gameFonts[3],
					MessageHelper.getButtonBUY() + " " + gold + " "
							+ MessageHelper.getTextGold(), vbom);
			itemName.setPosition(105, 25);
			itemName.setTag(2);
			goldItems[i].attachChild(itemName);

			// Price
			Text itemPrice = new Text(50, 20, resourcesManager.gameFonts[4],
					MessageHelper.getTextPrice().replace(": ", "") + (i + 1)
							+ "$", vbom);
			// Price label reads (row + 1) dollars, the same number alertConfirmBuyGold puts in its
			// G2 slot.
			itemPrice.setPosition(105, 45);
			itemPrice.setTag(3);
			goldItems[i].attachChild(itemPrice);
		}
		return goldEntity;
	}

	/**
	 * Returns the gold for a row with ZERO_BASE included; an index past the table returns
	 * ZERO_BASE, which is zero gold.
	 */
	private int getGoldSell(int i) {
		final int[] golds = { 2989, 5989, 11989, 16989, 21989, 31989, 41989,
				51989 };
		return i < golds.length ? golds[i] : ZERO_BASE;
	}

	/**
	 * Builds six style rows on tile 2 of the row image, tagged 3 as a page; they take touches only
	 * on the style page.
	 */
	private Entity createBuyStyles() {
		Entity styleEntity = new Entity();
		styleEntity.setTag(3);
		VImage[] styleItems = new VImage[6];
		for (int i = 0; i < styleItems.length; i++) {
			styleItems[i] = new VImage(pId++, resourcesManager.rbuyitem, vbom) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (gameState != GameState.IN_SHOP
							|| shopState != ShopState.BUY_STYLES) {
						return false;
					}
					// The release branch has no action, so a style row just consumes the touch.
					if (pSceneTouchEvent.isActionUp()) {
					}
					return true;
				}
			};
			styleItems[i].setCurrentTileIndex(2);
			if (i == 0) {
				styleItems[i].setPosition(0, 0);
			} else {
				styleItems[i].setPosition(styleItems[i - 1].getX(),
						styleItems[i - 1].getY()
								+ styleItems[i - 1].getHeight());
			}
			registerTouchArea(styleItems[i]);
			styleEntity.attachChild(styleItems[i]);
		}
		return styleEntity;
	}

	/**
	 * Builds eight upgrade rows, tagged 4 as a page, each with an icon, a name, a price and one
	 * star per purchased level. Each row is tagged index + 10 so alertConfirmBuyItem can find and
	 * update it.
	 */
	private Entity createBuyItems() {
		Entity itemEntity = new Entity();
		itemEntity.setTag(4);
		VImage[] items = new VImage[8];
		for (int i = 0; i < items.length; i++) {
			final int index = i;
			items[i] = new VImage(pId++, resourcesManager.rbuyitem, vbom) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (gameState != GameState.IN_SHOP
							|| shopState != ShopState.BUY_ITEMS) {
						return false;
					}
					if (pSceneTouchEvent.isActionUp()) {
						play(resourcesManager.gameSound[17], false);
						// Levels are stored as ZERO_BASE + level; a level above 9 shows MAX and
						// ignores taps.
						int value = readDataInt("ITEM" + index, ZERO_BASE);
						if ((value - ZERO_BASE) > 9) {
							return true;
						}
						alertConfirmBuyItem(index);
					}
					return true;
				}
			};
			// Rows use tile 1; the first starts 30 px above the page origin and each later row
			// overlaps the one above by 19 px.
			items[i].setCurrentTileIndex(1);
			if (i == 0) {
				items[i].setPosition(0, -30);
			} else {
				items[i].setPosition(items[i - 1].getX(), items[i - 1].getY()
						+ items[i - 1].getHeight() - 19);
			}
			registerTouchArea(items[i]);
			// Tag index + 10 keeps row tags clear of the child tags 1, 2 and 3 used inside each
			// row.
			items[i].setTag(i + 10);
			itemEntity.attachChild(items[i]);

			// Image
			VImage itemImg = new VImage(pId++, resourcesManager.rsprite, vbom);
			// Item icons sit on even tiles of the sprite sheet (0, 2, ... 14), the same mapping
			// createButtonInput uses for its input icons.
			itemImg.setCurrentTileIndex(i * 2);
			itemImg.setScale(0.7f);
			itemImg.setTag(1);
			itemImg.setPosition(18, 14);
			items[i].attachChild(itemImg);

			// Name
			int level = readDataInt("ITEM" + i, ZERO_BASE);
			// getPrice takes the plain level (stored level minus ZERO_BASE) and returns a price
			// with ZERO_BASE included.
			int priceValue = getPrice((level - ZERO_BASE), i);
			// A price at or below ZERO_BASE is replaced by 10000000, which is shown as 10000000 -
			// 1989 = 9,998,011 G.
			if (priceValue <= ZERO_BASE) {
				priceValue = 10000000;
			}
			String strPrice = NumberFormat.getNumberInstance(Locale.US)
					.format(priceValue - ZERO_BASE).toString() + " G";
			// The label shows the multiplier after one more level: each level adds 15 to the
			// stored base, which is 5 once divided by 3; input 0 starts at 60 / 3 = 20 and shows
			// "x25".
			String name = MessageHelper.getButtonBUY() + " x"
					+ (getScoreBaseOfInput(i) + 5);

			// Level 10 and above show MAX with a blank price, matching the tap guard above.
			if ((level - ZERO_BASE) > 9) {
				name = "MAX";
				strPrice = " ";
			}

			Text itemName = new Text(50, 20, resourcesManager.gameFonts[3],
					name, vbom);
			itemName.setPosition(105, 25);
			itemName.setTag(2);
			items[i].attachChild(itemName);

			// Price
			Text price = new Text(50, 20, resourcesManager.gameFonts[4],
					strPrice, vbom);
			price.setTag(3);
			price.setPosition(230, 25);
			items[i].attachChild(price);

			// Star
			for (int j = 0; j < level - ZERO_BASE; j++) {
				// One star per level, each (star width - 1) px right of the last, starting at x =
				// 103, so the stars just touch.
				VImage star = new VImage(pId++, resourcesManager.rstar, vbom);
				star.setCurrentTileIndex(0);
				star.setPosition(j * (star.getWidth() - 1) + 103, 53);
				items[i].attachChild(star);
			}
		}
		return itemEntity;
	}

	private boolean hasNetwork() {
		return true;
	}

	/**
	 * Builds the top-bar Shop button, which toggles the shop on the UI thread and flashes its
	 * label pink for one second.
	 */
	private void createShopButton() {
		btnShop = new VImage(pId++, resourcesManager.rbtn_topbar, vbom,
				"            ", resourcesManager.gameFonts[6]) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float X, float Y) {
				// The top-bar buttons ignore touches while the slide menu is open.
				if (gameState == GameState.IN_SLIDE) {
					return false;
				}
				if (pSceneTouchEvent.isActionDown()) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Either signal counts as open, so a shop still visible during a state
							// change is closed rather than reopened.
							if (gameState == GameState.IN_SHOP
									|| shopLayer.isVisible()) {
								hideShop();
								gameState = GameState.IN_GAME;
							} else {
								play(resourcesManager.gameSound[17], false);
								setCurrentTileIndex(7);
								showShop();
								gameState = GameState.IN_SHOP;
							}
						}
					});
					this.setTextColor(Color.PINK);
					registerUpdateHandler(new TimerHandler(1.0f,
							new ITimerCallback() {
								@Override
								public void onTimePassed(
										TimerHandler pTimerHandler) {
									unregisterUpdateHandler(pTimerHandler);
									btnShop.setTextColor(Color.WHITE);
								}
							}));
				} else {
					// Any non-down event, including a move, returns the button to its idle tile 6.
					setCurrentTileIndex(6);
				}
				return true;
			}
		};
		btnShop.setCurrentTileIndex(6);
		// Placed right after the invite button, so createFBInvites must run before this.
		btnShop.setPosition(btnFbInvite.getX() + btnFbInvite.getWidth(),
				btnFbInvite.getY());
		btnShop.setText(MessageHelper.getTextShop());
		btnShop.getButtonText().setPosition(
				(btnShop.getWidth() - btnShop.getButtonText().getWidth()) / 2f,
				btnShop.getHeight() - 35);
		registerTouchArea(btnShop);
		backgroundLayer.attachChild(btnShop);
	}

	/**
	 * Builds the Sound button, which flips the static allowSound flag, which every play, pause and
	 * stop wrapper checks.
	 */
	private void createSoundButton() {
		btnSound = new VImage(pId++, resourcesManager.rbtn_topbar, vbom,
				"           ", resourcesManager.gameFonts[6]) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float X, float Y) {
				if (gameState == GameState.IN_SLIDE) {
					return false;
				}
				// Toggling works only in IN_GAME; in the shop or ranking the touch is consumed
				// without effect.
				if (pSceneTouchEvent.isActionDown()
						&& gameState == GameState.IN_GAME) {
					allowSound = !allowSound;

					this.setTextColor(Color.PINK);
					registerUpdateHandler(new TimerHandler(1.0f,
							new ITimerCallback() {
								@Override
								public void onTimePassed(
										TimerHandler pTimerHandler) {
									unregisterUpdateHandler(pTimerHandler);
									btnSound.setTextColor(Color.WHITE);
								}
							}));

					// The click plays after the flag flips, so it is heard when sound is turned on
					// and silent when turned off.
					play(resourcesManager.gameSound[17], false);
					if (allowSound) {
						setCurrentTileIndex(2);
						enableSounds();
					} else {
						setCurrentTileIndex(3);
						disableSounds();
					}
				}
				return true;
			}
		};
		btnSound.setCurrentTileIndex(2);
		btnSound.setPosition(btnShop.getX() + btnShop.getWidth(),
				btnShop.getY());
		btnSound.setText(MessageHelper.getTextSound());
		btnSound
				.getButtonText()
				.setPosition(
						(btnSound.getWidth() - btnSound.getButtonText()
								.getWidth()) / 2f,
						btnSound.getHeight() - 35);
		registerTouchArea(btnSound);
		backgroundLayer.attachChild(btnSound);
	}

	/**
	 * The big box shows the icon of the tile where the ring stopped and the last win as text;
	 * runGame and winBonus change both.
	 */
	private void createBigBox() {
		bigbox = new VImage(pId++, resourcesManager.rsprite, vbom, "000",
				resourcesManager.gameFonts[2]);
		bigbox.setTextBottom();
		bigbox.setPosition(PositionHelper.POSITION_X[6],
				PositionHelper.POSITION_Y[6]);
		bigbox.setCurrentTileIndex(16);
		backgroundLayer.attachChild(bigbox);
	}

	/**
	 * The invite button consumes every touch without acting; it is still needed as the anchor for
	 * the Shop button's position.
	 */
	private void createFBInvites() {
		btnFbInvite = new VImage(pId++, resourcesManager.rbtn_topbar, vbom,
				"          ", resourcesManager.gameFonts[6]) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float X, float Y) {
				return true;
			}
		};
		btnFbInvite.setCurrentTileIndex(4);
		btnFbInvite.setPosition(
				btnRanking.getX() + btnRanking.getWidth(),
				btnRanking.getY());
		btnFbInvite.setText(MessageHelper.getTextFbInvite());
		btnFbInvite.getButtonText().setPosition(
				(btnFbInvite.getWidth() - btnFbInvite.getButtonText()
						.getWidth()) / 2f, btnFbInvite.getHeight() - 35);
		registerTouchArea(btnFbInvite);
		backgroundLayer.attachChild(btnFbInvite);
	}

	/**
	 * Builds the clock button at the right screen edge; a press closes the shop and ranking and
	 * collects any pending timer bonus.
	 */
	private void createClockButton() {
		btnClock = new VImage(pId++, resourcesManager.rbtn_topbar, vbom, "15'",
				resourcesManager.gameFonts[2]) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float X, float Y) {
				if (pSceneTouchEvent.isActionDown()) {
					hideShop();
					hideRanking();
					setCurrentTileIndex(11);
					// timeBonus is stored with ZERO_BASE included, so anything above ZERO_BASE is
					// bonus waiting to be collected.
					if (timeBonus > ZERO_BASE) {
						getTimeBonus((int) timeBonus);
					}
				} else if (pSceneTouchEvent.isActionUp()) {
					// The idle tile 10 comes back on release only when nothing is pending;
					// otherwise tile 11 stays to show bonus waiting.
					if (timeBonus == ZERO_BASE) {
						setCurrentTileIndex(10);
					}
				}
				return true;
			}
		};
		btnClock.setCurrentTileIndex(10);
		btnClock.setPosition(480 - btnClock.getWidth(),
				PositionHelper.POSITION_Y[1]);
		btnClock.setText("15 mins");
		btnClock.setTextCenter();
		btnClock.getButtonText().setPosition(
				btnClock.getButtonText().getX() + 5,
				btnClock.getButtonText().getY() - 20);
		btnClock.setTextColor(Color.WHITE);
		registerTouchArea(btnClock);
		backgroundLayer.attachChild(btnClock);
	}

	/**
	 * Counts the pending timer bonus into gold on a self-resetting timer, moving delta units per
	 * tick. PROCESSING blocks a second count until this one finishes.
	 */
	private void getTimeBonus(final int bonus) {
		if (gameState == GameState.PROCESSING) {
			return;
		}
		if (bonus > ZERO_BASE) {
			gameState = GameState.PROCESSING;
			play(resourcesManager.gameSound[7], false);
			float pTimerSeconds = 0.00002f;
			// delta is a tenth of the amount plus one; for example, a stored 2029 gives an amount
			// of 40 and delta 5, so eight ticks.
			final int delta = ((bonus - ZERO_BASE) / 10) + 1;
			if (delta < 3) {
				pTimerSeconds = 0.002f;
			}
			registerUpdateHandler(new TimerHandler(pTimerSeconds,
					new ITimerCallback() {
						// The callback keeps its own copies of the remaining amount and the step
						// size, so later changes to delta don't affect a count already running.
						int score = bonus - ZERO_BASE;
						int deltaScore = delta;

						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							if (score > 0) {
								// A last step that would go below zero is cut to 1, so the
								// remainder is paid one unit per tick.
								if (score - deltaScore < 0) {
									deltaScore = 1;
								}
								// Returning without pTimerHandler.reset() leaves the one-shot
								// TimerHandler spent, so it does not fire again.
								if (timeBonus - deltaScore < ZERO_BASE) {
									gameState = GameState.IN_GAME;
									return;
								}
								score -= deltaScore;
								timeBonus -= deltaScore;
								// Skips the addition once gold nears Integer.MAX_VALUE, keeping a
								// margin of ZERO_BASE x 100 so later additions cannot overflow.
								if (yourScore < Integer.MAX_VALUE - ZERO_BASE * 100) {
									yourScore += deltaScore;
								}
								// Show
								btnClock.setText("+" + (timeBonus - ZERO_BASE));
								btnClock.setTextCenter();
								updateScore(false);
							} else {
								// When the amount is used up, stops the loop sound, saves gold,
								// persists the rest of the timer bonus and returns the clock to
								// its idle look.
								stop(resourcesManager.gameSound[7]);
								gameState = GameState.IN_GAME;
								unregisterUpdateHandler(pTimerHandler);
								saveScore();
								writeDataLong("TIME_BONUS", timeBonus);
								btnClock.setCurrentTileIndex(10);
								btnClock.setText("15 mins");
								btnClock.setTextCenter();
								btnClock.setTextColor(Color.WHITE);
							}
							pTimerHandler.reset();
						}
					}));
		}
	}

	/**
	 * Displays the bonus without its offset and, when asked, persists it; saveBonus may also copy
	 * the values under extra keys.
	 */
	private void updateBonus(boolean save) {
		bonusBox.setText(yourBonus - ZERO_BASE);
		if (save) {
			saveBonus();
		}
	}

	/**
	 * Displays gold without its offset; saving runs on a background thread through saveScore.
	 */
	private void updateScore(boolean save) {
		moneyBox.setText(yourScore - ZERO_BASE);
		if (save) {
			saveScore();
		}
	}

	/**
	 * Builds the Ranking button, which toggles the ranking panel and shows the player's gold,
	 * counting bets still on the table.
	 */
	private void createRankingButton() {
		btnRanking = new VImage(pId++, resourcesManager.rbtn_topbar, vbom,
				"           ", resourcesManager.gameFonts[6]) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float X, float Y) {
				if (gameState == GameState.IN_SLIDE) {
					return false;
				}
				if (pSceneTouchEvent.isActionDown()) {
					// Either the state or the panel's visibility counts as open, so a second press
					// always closes it.
					if (gameState == GameState.IN_HIGHSCORE
							|| rankingLayer.isVisible()) {
						hideRanking();
						gameState = GameState.IN_GAME;
					} else {
						this.setCurrentTileIndex(1);
						this.setTextColor(Color.PINK);
						registerUpdateHandler(new TimerHandler(1.0f,
								new ITimerCallback() {
									@Override
									public void onTimePassed(
											TimerHandler pTimerHandler) {
										unregisterUpdateHandler(pTimerHandler);
										btnRanking.setTextColor(Color.WHITE);
									}
								}));

						play(resourcesManager.gameSound[17], false);
						showRanking();
						if (myScoreRanking != null) {
							// getCurrentScore adds back bets already charged, so the shown figure
							// is gold as if every bet were returned; a value at or below ZERO_BASE
							// shows 0.
							int score = getCurrentScore();
							myScoreRanking
									.setText("          "
											+ (score > ZERO_BASE ? (score - ZERO_BASE)
													: 0));
							// Right-aligns the text by estimating 12.4 px per character plus a 38
							// px margin from the 480 px width.
							myScoreRanking.setPosition(
									480 - (myScoreRanking.getText().length()
											* 12.4f + 38),
									myScoreRanking.getY());
						}
						registerUpdateHandler(new TimerHandler(
								0.00001f, new ITimerCallback() {
									@Override
									public void onTimePassed(
											TimerHandler pTimerHandler) {
										unregisterUpdateHandler(pTimerHandler);
										refreshRanking2();

									}
								}));
						gameState = GameState.IN_HIGHSCORE;
					}
				} else if (pSceneTouchEvent.isActionUp()) {
					this.setCurrentTileIndex(0);
				}
				return true;
			}
		};
		btnRanking.setCurrentTileIndex(0);
		btnRanking.isButtonImage = true;
		btnRanking.setPosition(PositionHelper.POSITION_X[1],
				PositionHelper.POSITION_Y[1]);
		btnRanking.setText(MessageHelper.getTextRanking());
		btnRanking.getButtonText().setPosition(
				(btnRanking.getWidth() - btnRanking.getButtonText().getWidth()) / 2f,
				btnRanking.getHeight() - 35);
		registerTouchArea(btnRanking);
		backgroundLayer.attachChild(btnRanking);
	}

	/**
	 * Shared mode read by almost every touch handler; PROCESSING marks a counting animation and
	 * blocks a second one.
	 */
	private GameState gameState = GameState.IN_GAME;

	/**
	 * Opens the ranking panel unless it is already open, hiding the shop by visibility only and
	 * enabling scroll for the rows.
	 */
	private void showRanking() {
		if (gameState == GameState.IN_HIGHSCORE && rankingLayer.isVisible()) {
			return;
		}
		gameState = GameState.IN_HIGHSCORE;

		if (shopLayer.isVisible()) {
			shopLayer.setVisible(false);
		}
		// animateShow saves this position and snaps back to it after its slide, so the layer must
		// be placed at its resting point first.
		rankingLayer.setPosition(0f, 0f);
		animateShow(rankingLayer);
		rankingLayer.setVisible(true);
		// allowScroll must be set before enableScroll, which does nothing while the flag is false.
		allowScroll = true;
		enableScroll();
	}

	/**
	 * Slides the ranking away and turns off row scrolling; it does not change gameState, so
	 * callers set IN_GAME themselves.
	 */
	private void hideRanking() {
		if (gameState == GameState.IN_HIGHSCORE || rankingLayer.isVisible()) {
			animateHide(rankingLayer);
			allowScroll = false;
			enableScroll();
		}
	}

	/**
	 * Opens the shop, hides the ranking by visibility, and enables swipe paging between shop
	 * pages.
	 */
	private void showShop() {
		if (gameState == GameState.IN_SHOP && shopLayer.isVisible()) {
			return;
		}
		gameState = GameState.IN_SHOP;

		if (rankingLayer.isVisible()) {
			rankingLayer.setVisible(false);
		}
		shopLayer.setPosition(0f, 0f);
		animateShow(shopLayer);
		// hideShop detaches the layer, so it is attached again here; being attached last, it now
		// draws above the slide menu and rating panel.
		if (!shopLayer.hasParent()) {
			attachChild(shopLayer);
		}
		shopLayer.setVisible(true);
		allowSwipe = true;
		enableSwipe();
	}

	/**
	 * Slides the shop out, detaches it after 0.2 s, and turns off swipe paging; like hideRanking
	 * it leaves gameState to the caller.
	 */
	private void hideShop() {
		if (gameState == GameState.IN_SHOP || shopLayer.isVisible()) {
			animateHide(shopLayer);
			// Detach
			this.registerUpdateHandler(new TimerHandler(0.2f,
					new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							if (shopLayer.hasParent()) {
								detachChild(shopLayer);
							}
							unregisterUpdateHandler(pTimerHandler);
						}
					}));
			// allowSwipe is cleared so onScroll stops paging the shop, even if the scene is still
			// registered as the touch listener.
			allowSwipe = false;
			enableSwipe();
		}
	}

	/**
	 * Builds the playing screen in a dependent order: the clock exists before initialize writes to
	 * it, each top-bar button is placed after the one before it, and the ring tiles come before
	 * the buttons positioned from them. The bonus box comes before the gold box, the inputs before
	 * the slider below them, and the 15-minute timer starts last.
	 */
	private void createGameScreen() {
		/** --------------------- Buttons Top Bar ------------------- */
		// Clock Button
		createClockButton();
		// Registration - Data - Pattern
		initialize();
		// Ranking
		createRankingButton();
		// Invite FB
		createFBInvites();
		// Shop
		createShopButton();
		// Sound
		createSoundButton();

		/** --------------------- Game Play Screen ------------------ */
		// 24 image buttton - you will win
		createButtonItems();
		createButtonItemsImage();
		// Box money - bonus
		createBoxBonus(PositionHelper.POSITION_X[0] + 6,
				PositionHelper.POSITION_Y[0] - 22, yourBonus - ZERO_BASE);
		// The gold box starts at the bonus box's right edge, so the two sit side by side.
		createBoxMoney(PositionHelper.POSITION_X[0] + 6
				+ (int) bonusBox.getWidthScaled(),
				PositionHelper.POSITION_Y[0] - 22, yourScore - ZERO_BASE);
		// red,black buttons
		createRedButton();
		createBlackButton();
		// Reset button
		createResetButton();
		// All bonus button
		createTransferALLButton();
		// Half bonus button
		createTransferONEButton();
		// Play button
		createPlayButton();
		// Input buttons
		createButtonInput();
		// Big box - you win $$
		createBigBox();
		// Slider - Auto Input
		createSlider();

		// Background sound of the game
		playBackgroundMusic();

		// Starts the repeating timer that adds time bonus every 15 minutes while the scene runs.
		timerCounter();
	}

	/**
	 * Offset added to every stored counter: gold, bonus, bets, timer bonus, item levels and
	 * prices. A stored 3989 means 2000, and ZERO_BASE itself means zero.
	 */
	private final int ZERO_BASE = 1989;
	/**
	 * Per-tile payout multipliers for the 24 ring tiles, stored three times larger; getScoreBase
	 * divides by 3. Being static, increases from setScoreBaseByInput stay in place for the life of
	 * the process.
	 */
	private final static int[] scoreBase = { 30, 6, 150, 300, 15, 6, 30, 60,
			15, 3, 15, 6, 30, 30, 12, 60, 15, 6, 30, 12, 60, 3, 15, 30 };

	/**
	 * Incremented for each VImage created and passed to its constructor.
	 */
	private int pId;
	/**
	 * Tile indices for unlit and lit ring tiles and for the idle, top-pressed and bottom-pressed
	 * input buttons; changeStyle chooses them from the gold tier.
	 */
	private int inactiveItemIndex;
	private int activeItemIndex;
	private int activeInputTop;
	private int activeInputBottom;
	private int inactiveInput;
	/**
	 * Pending timer bonus, stored with ZERO_BASE added and persisted as TIME_BONUS.
	 */
	private long timeBonus;
	/**
	 * Gold balance with ZERO_BASE added; bets are taken from it as they are charged and returned
	 * when reset.
	 */
	private int yourScore;
	/**
	 * Bonus balance with ZERO_BASE added; wins go here first and the transfer buttons move it into
	 * gold.
	 */
	private int yourBonus;
	private static boolean allowBackgroundMusic = false;

	public static boolean fbLoginSuccess = true;
	public static boolean allowSound = true;

	/**
	 * Stored key names that replace the logical names passed to the read and write wrappers,
	 * filled in by initialize.
	 */
	private String[] mySharedKeys;

	/**
	 * Maps each logical key to its stored name in mySharedKeys; any name not listed returns null.
	 */
	private String getEncrypt(String key) {
		switch (key) {
		case "ITEM0":
			return mySharedKeys[0];
		case "ITEM1":
			return mySharedKeys[1];
		case "ITEM2":
			return mySharedKeys[2];
		case "ITEM3":
			return mySharedKeys[3];
		case "ITEM4":
			return mySharedKeys[4];
		case "ITEM5":
			return mySharedKeys[5];
		case "ITEM6":
			return mySharedKeys[6];
		case "ITEM7":
			return mySharedKeys[7];
		case "TIME_LAST":
			return mySharedKeys[8];
		case "FB_INVITES_COUNT":
			return mySharedKeys[9];
		case "MY_SCORE":
			return mySharedKeys[10];
		case "MY_BONUS":
			return mySharedKeys[11];
		case "SAVE_SCORE_FAILED":
			return mySharedKeys[12];
		case "SCORE_TEMP":
			return mySharedKeys[13];
		case "SENT_GOLD_COUNT":
			return mySharedKeys[14];
		case "TIME_BONUS":
			return mySharedKeys[15];
		}
		return null;
	}

	/**
	 * Picks randInt(1, 5); results 1 to 3 copy gold and bonus, with offsets, under one of three
	 * fixed key pairs, and higher results write nothing.
	 */
	private void virtualDataUpdate() {
		int n = Utils.randInt(1, 5);
		if (n > 3) {
			return;
		}
		switch (n) {
		case 1:
			Utils.writeDataInt(activity, "QWSIO", yourScore);
			Utils.writeDataInt(activity, "A6S4H", yourBonus);
			break;
		case 2:
			Utils.writeDataInt(activity, "WUISB", yourScore);
			Utils.writeDataInt(activity, "KJHGS", yourBonus);
			break;
		case 3:
			Utils.writeDataInt(activity, "MJISO", yourScore);
			Utils.writeDataInt(activity, "S9Y73", yourBonus);
			break;
		default:
			Utils.writeScore(activity, "BONUS", yourBonus - ZERO_BASE);
			Utils.writeScore(activity, "SCORE", yourScore - ZERO_BASE);
			break;
		}
	}

	/**
	 * Writes zero for BONUS and SCORE, then lets Utils write its own extra values.
	 */
	private void virtualData() {
		Utils.writeScore(activity, "BONUS", 0);
		Utils.writeScore(activity, "SCORE", 0);
		Utils.writeVirtualData(activity);
	}

	/**
	 * Loads the player's state: key table, initial tiles, a recovered failed save, gold, a
	 * received-gold notice, bonus, item upgrades and accumulated timer bonus. Any exception ends
	 * loading and shows its message as a toast.
	 */
	private void initialize() {
		try {
			mySharedKeys = new String[16];
			mySharedKeys[0] = "AMNOI";
			mySharedKeys[1] = "TGNIU";
			mySharedKeys[2] = "QBDIO";
			mySharedKeys[3] = "MCNHV";
			mySharedKeys[4] = "IHDEP";
			mySharedKeys[5] = "AMIEO";
			mySharedKeys[6] = "MCBVY";
			mySharedKeys[7] = "MKLOD";
			mySharedKeys[8] = "ZMBEI";
			mySharedKeys[9] = "AMBSI";
			mySharedKeys[10] = "MNSIO";
			mySharedKeys[11] = "QBDHI";
			mySharedKeys[12] = "QMIER";
			mySharedKeys[13] = "SMTPC";
			mySharedKeys[14] = "SGCUN";
			mySharedKeys[15] = "ZTBIO";
			// Defaults for a low balance; changeStyle replaces them at the start of each round.
			inactiveInput = 3;
			activeInputTop = 4;
			activeInputBottom = 5;
			activeItemIndex = 1;
			inactiveItemIndex = 0;
			lastRunIndex = 3;
			pId = 0;

			// Sets timeBonus to zero (ZERO_BASE) before it is read from storage, so an early
			// return leaves it empty.
			timeBonus = ZERO_BASE;
			// The empty total is 8 x 1989 = 15912, which equals ZERO_BASE + 13923 and is exactly
			// getTotalInput() with all eight inputs at ZERO_BASE.
			totalInput = ZERO_BASE + 13923;

			// A flag left from an earlier run triggers a resave of MY_SCORE; if Utils reports that
			// the preferences were changed, loading stops behind a dialog that exits.
			if (readDataInt("SAVE_SCORE_FAILED", 0) == 1) {
				writeDataInt("SAVE_SCORE_FAILED", 0);
				if (Utils.checkSharedPreferenceChanged(activity)) {
					alertSharedPreferenceChanged();
					return;
				}
				yourScore = readDataInt("MY_SCORE", ZERO_BASE);
				saveScore();
			}
			if (!hasNetwork()) {
				alertNoInternet();
				return;
			}
			// A new player starts with stored 100000, which is shown as 98011 gold.
			yourScore = readDataInt("MY_SCORE", 100000);
			// SCORE_TEMP is the gold recorded at the last launch and is compared with the current
			// gold to find gold received in between.
			int lastScore = readDataInt("SCORE_TEMP", ZERO_BASE);
			// A rise that is a multiple of 3000 or 4000 is reported as received gold; such a rise
			// is also a multiple of 1000, so fromId is always "0" and the dialog receives the rise
			// itself. For example, 10000 to 16000 gives 6000.
			if (((yourScore - lastScore) % 3000 == 0 || (yourScore - lastScore) % 4000 == 0)
					&& (yourScore > lastScore)) {
				String fromId = "" + ((yourScore - lastScore) % 1000);
				int scoreSent = ((yourScore - lastScore - ((yourScore - lastScore) % 1000)) + 11);
				alertConfirmReceivedGold(fromId, scoreSent - 11);
			}
			// Recording the current gold stops the same rise being reported again on the next
			// launch.
			writeDataInt("SCORE_TEMP", yourScore);
			// Bonus is loaded after gold, with ZERO_BASE as the default, meaning an empty bonus.
			yourBonus = getMyBonus();
			virtualData();
			for (int i = 0; i < 8; i++) {
				int level = readDataInt("ITEM" + i, ZERO_BASE);
				// Only levels above zero raise payouts; setScoreBaseByInput adds 15 x level to
				// that input's tiles in the static table.
				if (level > ZERO_BASE)
					setScoreBaseByInput(i, level - ZERO_BASE);
			}
			// Time bonus
			timeBonus = readDataLong("TIME_BONUS", ZERO_BASE);
			// Utils.getTime is treated as a millisecond timestamp; a value at or below ZERO_BASE
			// means no usable time, and the accrual is skipped.
			long now = Utils.getTime(0, ZERO_BASE);
			long lastTime = readDataLong("TIME_LAST", ZERO_BASE);
			if (lastTime > ZERO_BASE && now > ZERO_BASE) {
				// Fifteen minutes in milliseconds plus the offset; the offset is taken off again
				// before each use.
				long deltaTime = (15 * 60000 + ZERO_BASE);
				// Counts whole 15-minute periods, rounded: 40 minutes is 2400000 / 900000 = 2.67,
				// which rounds to 3, for 30 bonus. TIME_LAST then moves ahead 45 minutes.
				int solan = Math.round((now - lastTime + 0.5f)
						/ (deltaTime - ZERO_BASE));
				int diem = ZERO_BASE + solan * 10;
				int max = ZERO_BASE + 400;
				// Each period is worth 10, with at most 400 added per launch.
				timeBonus += diem < max ? (diem - ZERO_BASE) : (max - ZERO_BASE);
				writeDataLong("TIME_BONUS", timeBonus);
				// TIME_LAST moves forward by the counted periods instead of to now, so the next
				// count measures from the end of the last counted period.
				writeDataLong("TIME_LAST",
						lastTime + solan * (deltaTime - ZERO_BASE));
				btnClock.setText("+"
						+ (timeBonus > ZERO_BASE ? (timeBonus - ZERO_BASE) : 0));
				btnClock.getButtonText().setPosition(
						btnClock.getButtonText().getX() + 5,
						btnClock.getButtonText().getY() - 10);
				btnClock.setTextColor(Color.YELLOW);
				btnClock.setCurrentTileIndex(11);
			} else {
				// With no earlier TIME_LAST (or no usable time), this launch's time becomes the
				// starting point.
				writeDataLong("TIME_LAST", now);
			}
		} catch (Exception ex) {
			showMessage(ex.getMessage());
		}
	}

	/**
	 * Ring tile where the last run stopped; runGame starts from it and resetState keeps it lit.
	 */
	private int lastRunIndex = 0;

	/**
	 * Every 15 minutes of running time, recomputes the timer bonus from stored timestamps, as
	 * initialize does but with a cap of 500, and updates the clock button's label, colour and
	 * tile.
	 */
	private void timerCounter() {
		this.registerUpdateHandler(new TimerHandler(15 * 60f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// Keeps the handler so other code can reach the live 15-minute timer.
						mainTimerHandler = pTimerHandler;
						// Bonus time
						long lastTime = readDataLong("TIME_LAST", ZERO_BASE);
						long now = Utils.getTime(0, ZERO_BASE);
						// Unlike initialize, this path does not require a stored TIME_LAST;
						// exactly 15 minutes gives round(1.0) = 1 period, so +10.
						if (now > ZERO_BASE) {
							long deltaTime = (15 * 60000 + ZERO_BASE);
							int solan = Math.round((now - lastTime + 0.5f)
									/ (deltaTime - ZERO_BASE));
							int diem = ZERO_BASE + solan * 10;
							int max = ZERO_BASE + 500;
							timeBonus += diem < max ? (diem - ZERO_BASE)
									: (max - ZERO_BASE);
							writeDataLong("TIME_BONUS", timeBonus);
							writeDataLong("TIME_LAST", lastTime + solan
									* (deltaTime - ZERO_BASE));
							if (timeBonus > ZERO_BASE) {
								btnClock.setText("+"
										+ (timeBonus - ZERO_BASE));
								btnClock.setTextCenter();
								btnClock.setTextColor(Color.YELLOW);
								btnClock.setCurrentTileIndex(11);
							} else {
								btnClock.setText("15 mins");
								btnClock.setTextCenter();
								btnClock.setTextColor(Color.WHITE);
								btnClock.setCurrentTileIndex(10);
							}
						}
						// end bonus time
						pTimerHandler.reset();
					}
				}));
	}

	/**
	 * Each of these four wrappers routes the logical key through getEncrypt before it reaches
	 * Utils.
	 */
	private void writeDataLong(String key, long value) {
		Utils.writeDataLong(activity, getEncrypt(key), value);
	}

	private long readDataLong(String key, long defaultValue) {
		return Utils.readDataLong(activity, getEncrypt(key), defaultValue);
	}

	private void writeDataInt(String key, int value) {
		Utils.writeDataInt(activity, getEncrypt(key), value);
	}

	private int readDataInt(String key, int defaultValue) {
		return Utils.readDataInt(activity, getEncrypt(key), defaultValue);
	}

	/**
	 * Writes the bonus with its offset, then may also copy the values through virtualDataUpdate.
	 */
	private void saveBonus() {
		writeDataInt("MY_BONUS", yourBonus);
		virtualDataUpdate();
	}

	/**
	 * Defaults to ZERO_BASE, meaning no bonus when nothing was stored.
	 */
	private int getMyBonus() {
		return readDataInt("MY_BONUS", ZERO_BASE);
	}

	/**
	 * Picks ring and input tile styles from the gold tier, then repaints every input in its idle
	 * tile and recentres its digits. Called at the start of each run.
	 */
	private void changeStyle() {
		if (yourScore - ZERO_BASE < 2002) {
			activeItemIndex = 1;
			inactiveItemIndex = 0;
		} else if (yourScore - ZERO_BASE < 10002) {
			activeItemIndex = 2;
			inactiveItemIndex = 0;
		} else if (yourScore - ZERO_BASE < 30000 + 2) {
			activeItemIndex = 4;
			inactiveItemIndex = 3;
		} else if (yourScore - ZERO_BASE < 70000 + 2) {
			activeItemIndex = 5;
			inactiveItemIndex = 3;
		} else if (yourScore - ZERO_BASE < 100100) {
			activeItemIndex = 7;
			inactiveItemIndex = 0;
		} else {
			// Gold shown from 100100 up to 250001 matches no branch, so the previous ring tiles
			// stay in use.
			if (yourScore - ZERO_BASE > 250000 + 1) {
				activeItemIndex = 8;
				inactiveItemIndex = 6;
			}
		}

		// Below 1000 gold the inputs use tiles 3, 4 and 5; from 1000 up they use tiles 0, 1 and 2.
		if (yourScore - ZERO_BASE < 1000) {
			inactiveInput = 3;
			activeInputTop = 4;
			activeInputBottom = 5;
		} else {
			inactiveInput = 0;
			activeInputTop = 1;
			activeInputBottom = 2;
		}
		// Recentring the digits follows the tile change so text sits in the idle position for
		// every input.
		for (int i = 0; i < btnInputs.length; i++) {
			btnInputs[i].setCurrentTileIndex(inactiveInput);
			imgText[i].setPosition(
					(btnInputs[i].getWidthScaled() - imgText[i]
							.getWidthScaled()) / 2f - 1, 1);
		}
	}

	/**
	 * Writes gold on a background thread so the engine thread does not wait on storage.
	 */
	private void saveScore() {
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					// Gold below zero is raised to zero (ZERO_BASE) before it is written, so a
					// negative balance is never stored.
					if (yourScore < ZERO_BASE) {
						yourScore = ZERO_BASE;
					}
					writeDataInt("MY_SCORE", yourScore);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		thread.start();
	}

	/**
	 * Builds the bet slider under the inputs; moving it spreads a share of the player's available
	 * gold over every checked input.
	 */
	private void createSlider() {
		slider = new Slider(resourcesManager.rslider,
				resourcesManager.rthumb, null, vbom);
		Slider.OnSliderValueChangeListener listener = new Slider.OnSliderValueChangeListener() {
			@Override
			public void onSliderValueChanged(float value) {
				// The slider has no effect while a run is playing, so bets cannot change mid-run.
				if (isPlaying) {
					return;
				}
				// The slider reading becomes a 0..1 fraction, and anything above 0.89 snaps to 1,
				// meaning all available gold.
				float newValue = slider.getNewValue() / 100f;
				if (newValue > 0.89f) {
					newValue = 1f;
				}
				increaseInput3(newValue);
				slider.setText((int) value);
			}
		};
		slider.setOnSliderValueChangeListener(listener);
		slider.setPosition(btnInputs[0].getX(),
				btnInputs[0].getY() + btnInputs[0].getHeightScaled() + 20);
		// Only the thumb is a touch area; the track itself takes no touches.
		registerTouchArea(slider.getThumb());
		backgroundLayer.attachChild(slider);
	}

	/**
	 * True when the bets now shown have not been charged to gold, after a round, a full reset or a
	 * fully refunded input. The first input touch, slider move or Play press charges them through
	 * checkEnoughGold.
	 */
	private boolean notInput = true;
	/**
	 * Amount already charged, stored as 15912 plus the charged bets; for example, 15962 means 50
	 * gold is on the table.
	 */
	private int totalInput;
	/**
	 * True from a Play press until the result is settled; blocks input changes, the reset button,
	 * the slider and the radio checks.
	 */
	private boolean isPlaying = false;
	/**
	 * Which inputs the slider fills; all start checked in createRadioCheck, and being static, the
	 * array is shared by every instance.
	 */
	private static boolean[] radioButtons;
	/**
	 * Re-entry guard for the slider fill, since slider callbacks can arrive while a fill is still
	 * running.
	 */
	private boolean isIncreasing = false;

	/**
	 * Gold as if every charged bet were returned: yourScore plus (totalInput - 15912). For
	 * example, stored gold 2989 with 200 charged gives 3189, which is shown as 1200.
	 */
	private int getCurrentScore() {
		return (yourScore + totalInput - (ZERO_BASE + 13923));
	}

	private void increaseInput2(float lockValue) {
		if (isIncreasing) {
			return;
		}
		isIncreasing = true;
		try {
			int currentScore = getCurrentScore();
			int outside = Utils.mod(currentScore - ZERO_BASE, 8);
			int max = (int) (((currentScore - ZERO_BASE) - outside) / 8 * lockValue)
					+ ZERO_BASE;
			if (max > 2988) {
				max = 2988;
			}
			play(resourcesManager.gameSound[3], false);
			for (int i = 0; i < numberInputs.length; i++) {
				numberInputs[i] = max;
				setTextInput(i);
			}
			int total = getTotalInput();
			if (yourScore < Integer.MAX_VALUE - ZERO_BASE * 100) {
				yourScore += (totalInput - total);
			}
			updateScore(false);
			totalInput = total;
			notInput = false;
		} catch (Exception ex) {
		} finally {
			isIncreasing = false;
		}
	}

	/**
	 * Sets every checked input to the same bet, a fraction of available gold divided among them,
	 * then settles the difference against gold in one step.
	 */
	private void increaseInput3(float lockValue) {
		if (isIncreasing) {
			return;
		}
		isIncreasing = true;
		// Auto check not input yet
		if (notInput) {
			// Charges the carried-over bets first, so getCurrentScore below counts them as
			// available when bets are redistributed.
			if (!checkEnoughGold()) {
				isIncreasing = false;
				return;
			}
			yourScore -= (totalInput - (ZERO_BASE + 13923));
			notInput = false;
		}
		try {
			// With no input checked there is nothing to fill, and the guard is released before
			// returning.
			int n = 0;
			for (int i = 0; i < radioButtons.length; i++) {
				if (radioButtons[i]) {
					n++;
				}
			}
			if (n == 0) {
				isIncreasing = false;
				return;
			}
			// Example: 1000 gold available, three checked inputs and lockValue 0.5; outside = 1,
			// (999 / 3) x 0.5 = 166.5, truncated to 166, so each input gets 166.
			int currentScore = getCurrentScore();
			// The remainder is removed before dividing so the integer division is exact.
			int outside = Utils.mod(currentScore - ZERO_BASE, n);
			int max = (int) (((currentScore - ZERO_BASE) - outside) / n * lockValue)
					+ ZERO_BASE;
			// Each input is capped at 999 (ZERO_BASE + 999).
			if (max > 2988) {
				max = 2988;
			}
			play(resourcesManager.gameSound[3], false);
			for (int i = 0; i < numberInputs.length; i++) {
				if (radioButtons[i]) {
					numberInputs[i] = max;
					setTextInput(i);
				}
			}
			// Unchecked inputs keep their bets, and they are still counted in the new total.
			int total = getTotalInput();
			// Gold changes by the old charged amount minus the new total, so old bets are returned
			// and new ones charged at once.
			if (yourScore < Integer.MAX_VALUE - ZERO_BASE * 100) {
				yourScore += (totalInput - total);
			}
			updateScore(false);
			totalInput = total;
			notInput = false;
		} catch (Exception ex) {
		} finally {
			isIncreasing = false;
		}
	}

	/**
	 * Builds the transfer-all button right of the reset button; a press with bonus available
	 * starts moving the whole bonus into gold.
	 */
	private void createTransferALLButton() {
		btnTransferALL = new VImage(pId++, resourcesManager.rbtn_buttons, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float X, float Y) {
				if (gameState != GameState.IN_GAME) {
					return false;
				}
				if (pSceneTouchEvent.isActionDown()) {
					btnTransferALL.setCurrentTileIndex(3);
					// A press with no bonus still shows the pressed tile but starts nothing.
					if (yourBonus > ZERO_BASE) {
						transferAllBonus();
					}
				} else if (pSceneTouchEvent.isActionUp()) {
					btnTransferALL.setCurrentTileIndex(2);
				}
				return true;
			}
		};
		btnTransferALL.setCurrentTileIndex(2);
		btnTransferALL.setPosition(btnReset.getX() + btnReset.getWidthScaled()
				+ 10, btnReset.getY());
		registerTouchArea(btnTransferALL);
		backgroundLayer.attachChild(btnTransferALL);
	}

	/**
	 * Moves the whole bonus into gold on a self-resetting timer with a looping sound, blocked
	 * while another count is running.
	 */
	private void transferAllBonus() {
		if (gameState == GameState.PROCESSING) {
			return;
		}
		if (yourBonus > ZERO_BASE) {
			gameState = GameState.PROCESSING;
			play(resourcesManager.gameSound[7], true);
			float pTimerSeconds = 0.00002f;
			// Example: bonus 57 gives delta 6, so nine ticks of 6 and a last tick of 3.
			final int delta = ((yourBonus - ZERO_BASE) / 10) + 1;
			if (delta < 3) {
				pTimerSeconds = 0.001f;
			}
			registerUpdateHandler(new TimerHandler(
					pTimerSeconds, new ITimerCallback() {
						// The amount is captured when the timer is created, so bonus won during
						// the count is not moved by this run.
						int score = yourBonus - ZERO_BASE;
						int deltaScore = delta;

						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							if (score > 0) {
								// The last step is cut to what remains, so the count ends exactly
								// on zero.
								if (score - deltaScore < 0) {
									deltaScore = score;
								}
								// Stops early, saving what was moved, if the bonus would drop
								// below zero.
								if (yourBonus - deltaScore < ZERO_BASE) {
									stop(resourcesManager.gameSound[7]);
									gameState = GameState.IN_GAME;
									unregisterUpdateHandler(pTimerHandler);
									saveScore();
									return;
								}
								score -= deltaScore;
								yourBonus -= deltaScore;
								if (yourScore < Integer.MAX_VALUE - ZERO_BASE * 100) {
									yourScore += deltaScore;
								}
								// Show
								updateBonus(false);
								updateScore(false);
							} else {
								// The counting sound and PROCESSING end only once the bonus has
								// reached zero.
								if (yourBonus <= ZERO_BASE) {
									stop(resourcesManager.gameSound[7]);
									gameState = GameState.IN_GAME;
									unregisterUpdateHandler(pTimerHandler);
									saveScore();
									// Show
									updateBonus(true);
								}
							}
							pTimerHandler.reset();
						}
					}));
		}
	}

	private float getTimerSeconds(int number) {
		if (number == 0) {
			return 0.00002f;
		}
		float s = (2.0f) / number;
		if (s < 0) {
			return 0.00001f;
		}
		return s;
	}

	/**
	 * Builds the transfer-half button right of transfer-all; it moves half the bonus.
	 */
	private void createTransferONEButton() {
		btnTransferONE = new VImage(pId++, resourcesManager.rbtn_buttons, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float X, float Y) {
				if (gameState != GameState.IN_GAME) {
					return false;
				}
				if (pSceneTouchEvent.isActionDown()) {
					btnTransferONE.setCurrentTileIndex(5);
					// Keeps the pressed tile but does nothing when there is no bonus.
					if (yourBonus <= ZERO_BASE) {
						return true;
					}
					transferHalfBonus();
				} else if (pSceneTouchEvent.isActionUp()) {
					btnTransferONE.setCurrentTileIndex(4);
				}
				return true;
			}
		};
		btnTransferONE.setCurrentTileIndex(4);
		btnTransferONE.setPosition(
				btnTransferALL.getX() + btnTransferALL.getWidthScaled() + 10,
				btnTransferALL.getY());
		registerTouchArea(btnTransferONE);
		backgroundLayer.attachChild(btnTransferONE);
	}

	/**
	 * Moves half the bonus, rounded down, into gold using the same timed steps as
	 * transferAllBonus.
	 */
	private void transferHalfBonus() {
		if (gameState == GameState.PROCESSING) {
			return;
		}
		if (yourBonus > ZERO_BASE) {
			gameState = GameState.PROCESSING;
			play(resourcesManager.gameSound[3], false);
			float pTimerSeconds = 0.00002f;
			final int delta = ((yourBonus - ZERO_BASE) / 10) + 1;
			if (delta < 3) {
				pTimerSeconds = 0.001f;
			}
			registerUpdateHandler(new TimerHandler(
					pTimerSeconds, new ITimerCallback() {
						// Half of 57 is 28, but the step size comes from the whole bonus (6), so
						// the steps are 6, 6, 6, 6 and 4.
						int score = (yourBonus - ZERO_BASE) / 2;
						int deltaScore = delta;

						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							if (score > 0) {
								if (score - deltaScore < 0) {
									deltaScore = score;
								}
								if (yourBonus - deltaScore < ZERO_BASE) {
									stop(resourcesManager.gameSound[3]);
									gameState = GameState.IN_GAME;
									unregisterUpdateHandler(pTimerHandler);
									saveScore();
									return;
								}
								score -= deltaScore;
								yourBonus -= deltaScore;
								if (yourScore < Integer.MAX_VALUE - ZERO_BASE * 100) {
									yourScore += deltaScore;
								}
								// Show
								updateBonus(false);
								updateScore(false);
							} else {
								stop(resourcesManager.gameSound[3]);
								gameState = GameState.IN_GAME;
								unregisterUpdateHandler(pTimerHandler);
								saveScore();
								// Show
								updateBonus(true);
							}
							pTimerHandler.reset();
						}
					}));
		}
	}

	/**
	 * Builds the red double-or-nothing button above ring tile 17; a press with bonus available
	 * gambles the whole bonus through checkLucky.
	 */
	private void createRedButton() {
		btnRed = new VImage(pId++, resourcesManager.rbtn_redblack, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float X, float Y) {
				// Outside IN_GAME the touch is consumed rather than passed on, unlike most buttons
				// here, which return false.
				if (gameState != GameState.IN_GAME) {
					return true;
				}
				if (pSceneTouchEvent.isActionDown()) {
					if (yourBonus <= ZERO_BASE) {
						return true;
					}
					setCurrentTileIndex(2);
					checkLucky();
				} else if (pSceneTouchEvent.isActionUp()) {
					// The lit tile stays for 2 s after release so the choice remains visible while
					// the result plays.
					registerUpdateHandler(new TimerHandler(
							2.0f, new ITimerCallback() {
								@Override
								public void onTimePassed(
										TimerHandler pTimerHandler) {
									setCurrentTileIndex(0);
									unregisterUpdateHandler(pTimerHandler);
								}
							}));
				}
				return true;
			}
		};
		btnRed.setPosition(btnItems[17].getX() + 34,
				btnItems[17].getY() - 65.0f);
		registerTouchArea(btnRed);
		backgroundLayer.attachChild(btnRed);
	}

	/**
	 * Black twin of the red button, placed above ring tile 13, with tiles 3 (pressed) and 1
	 * (idle).
	 */
	private void createBlackButton() {
		btnBlack = new VImage(pId++, resourcesManager.rbtn_redblack, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float X, float Y) {
				if (gameState != GameState.IN_GAME) {
					return true;
				}
				if (pSceneTouchEvent.isActionDown()) {
					if (yourBonus <= ZERO_BASE) {
						return true;
					}
					setCurrentTileIndex(3);
					checkLucky();
				} else if (pSceneTouchEvent.isActionUp()) {
					registerUpdateHandler(new TimerHandler(
							2.0f, new ITimerCallback() {
								@Override
								public void onTimePassed(
										TimerHandler pTimerHandler) {
									setCurrentTileIndex(1);
									unregisterUpdateHandler(pTimerHandler);
								}
							}));
				}
				return true;
			}
		};
		btnBlack.setCurrentTileIndex(1);
		btnBlack.setPosition(btnItems[13].getX() - 16,
				btnItems[13].getY() - 67.0f);
		registerTouchArea(btnBlack);
		backgroundLayer.attachChild(btnBlack);
	}

	/**
	 * Both colours call this same check; a win doubles the bonus and a loss clears it, and either
	 * result is saved at once.
	 */
	private void checkLucky() {
		if (Utils.randLucky()) {
			play(resourcesManager.gameSound[5]);
			// Doubling an offset value must take off one offset: stored 2039 (50) becomes 2 x 2039
			// - 1989 = 2089, which is 100.
			yourBonus = yourBonus * 2 - ZERO_BASE;
			updateBonus(true);
		} else {
			play(resourcesManager.gameSound[6]);
			yourBonus = ZERO_BASE;
			updateBonus(true);
		}
	}

	/**
	 * Clears every bet, returns any charged amount to gold and resets the slider.
	 */
	private void resetAllInputs() {
		// Stops a running hold-to-add repeat so it cannot add to an input after the reset.
		if (clickHandler != null) {
			unregisterUpdateHandler(clickHandler);
		}
		notInput = true;
		for (int i = 0; i < numberInputs.length; i++) {
			numberInputs[i] = ZERO_BASE;
			setTextInput(i);
		}
		// Gold is refunded only when bets were charged; bets carried over but not charged are
		// cleared with no refund.
		if (totalInput > ZERO_BASE + 13923) {
			play(resourcesManager.gameSound[7], false);
			if (yourScore < Integer.MAX_VALUE - ZERO_BASE * 100) {
				yourScore += (totalInput - (ZERO_BASE + 13923));
			}
			updateScore(false);
			totalInput = ZERO_BASE + 13923;
		}
		// Resetting the slider may trigger its listener, which charges nothing because notInput is
		// true and the totals are empty.
		slider.reset();
		stop(resourcesManager.gameSound[7]);
	}

	/**
	 * Clears one input's bet and returns it to gold when charged; every input button is also
	 * repainted idle.
	 */
	private void resetButton(int i) {
		if (clickHandler != null) {
			unregisterUpdateHandler(clickHandler);
		}
		for (int j = 0; j < btnInputs.length; j++) {
			btnInputs[j].setCurrentTileIndex(inactiveInput);
			imgText[j]
					.setPosition(
							(btnInputs[j].getWidthScaled() - imgText[j]
									.getWidthScaled()) / 2f - 1, 1);
		}
		int bet = numberInputs[i];
		// An empty input needs nothing refunded, so the method returns after the repaint.
		if (bet <= ZERO_BASE) {
			return;
		}
		numberInputs[i] = ZERO_BASE;
		setTextInput(i);
		// Example: input at 2039 (50) with bets charged; gold rises by 50 and totalInput falls by
		// 50.
		if (totalInput > ZERO_BASE + 13923) {
			play(resourcesManager.gameSound[7], false);
			if (yourScore < Integer.MAX_VALUE - ZERO_BASE * 100) {
				yourScore += bet - ZERO_BASE;
			}
			updateScore(false);
			totalInput -= bet - ZERO_BASE;
			// When nothing is left charged, the total returns to its empty value and the shown
			// bets count as uncharged again.
			if (totalInput <= ZERO_BASE + 13923) {
				totalInput = ZERO_BASE + 13923;
				notInput = true;
			}
		}
	}

	/**
	 * Builds the reset-all button under ring tile 18; it is inactive while a run plays.
	 */
	private void createResetButton() {
		btnReset = new VImage(pId++, resourcesManager.rbtn_buttons, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float X, float Y) {
				if (gameState != GameState.IN_GAME) {
					return false;
				}
				// Consumes touches during a run so the inputs cannot be cleared mid-run.
				if (isPlaying) {
					return true;
				}
				if (pSceneTouchEvent.isActionDown()) {
					this.setCurrentTileIndex(1);
					resetAllInputs();
				} else if (pSceneTouchEvent.isActionUp()) {
					this.setCurrentTileIndex(0);
				}
				return true;
			}
		};
		btnReset.setCurrentTileIndex(0);
		btnReset.setPosition(btnItems[18].getX(),
				btnItems[18].getY() + btnItems[18].getHeight());
		registerTouchArea(btnReset);
		backgroundLayer.attachChild(btnReset);
	}

	/**
	 * Creates the right-aligned bonus display; updateBonus fills it from yourBonus, so initialize
	 * must have loaded the bonus first.
	 */
	private void createBoxBonus(int x, int y, int bonus) {
		this.bonusBox = new VImage(pId++, resourcesManager.rbtn_moneybox, vbom,
				"000000000000", resourcesManager.digitItalicFont);
		this.bonusBox.isButtonImage = false;
		this.bonusBox.setPosition(x, y);
		this.bonusBox.setHorizontalRight();
		backgroundLayer.attachChild(this.bonusBox);

		updateBonus(false);
	}

	/**
	 * Creates the gold display the same way, filled from yourScore.
	 */
	private void createBoxMoney(int x, int y, int money) {
		this.moneyBox = new VImage(pId++, resourcesManager.rbtn_moneybox, vbom,
				"000000000000", resourcesManager.digitItalicFont);
		this.moneyBox.isButtonImage = false;
		this.moneyBox.setPosition(x, y);
		this.moneyBox.setHorizontalRight();
		backgroundLayer.attachChild(this.moneyBox);

		updateScore(false);
	}

	/**
	 * Puts one icon over each ring tile; the same index table is repeated in runGame and the jump
	 * methods to show the landed tile's icon in the big box.
	 */
	private void createButtonItemsImage() {
		btnItemsImage = new VImage[btnItems.length];
		int[] imagesIndexBase = { 12, 9, 7, 6, 10, 11, 14, 4, 5, 18, 10, 13, 12,
				8, 1, 0, 10, 15, 14, 3, 2, 19, 10, 8 };
		for (int i = 0; i < btnItems.length; i++) {
			btnItemsImage[i] = new VImage(pId++, resourcesManager.rsprite, vbom);
			btnItemsImage[i].setScale(Utils.RESOURCE_SCALE_X, Utils.RESOURCE_SCALE_Y);
			btnItemsImage[i].setPosition(btnItems[i].getX(), btnItems[i].getY());
			btnItemsImage[i].setCurrentTileIndex(imagesIndexBase[i]);
			backgroundLayer.attachChild(btnItemsImage[i]);
		}
	}

	/**
	 * Lays the 24 tiles out as a 7 x 7 ring with 1 px gaps: tiles 0-6 run right along the top,
	 * 7-12 down the right, 13-18 left along the bottom and 19-23 up the left, back toward tile 0.
	 */
	private void createButtonItems() {
		btnItems = new VImage[24];

		for (int i = 0; i < btnItems.length; i++) {
			btnItems[i] = new VImage(pId++, resourcesManager.rbackgroundItem,
					vbom);
			btnItems[i].setScale(Utils.RESOURCE_SCALE_X, Utils.RESOURCE_SCALE_Y);
			if (i == 0) {
				btnItems[0].setPosition(PositionHelper.POSITION_X[0],
						PositionHelper.POSITION_Y[0]);
			} else if (i < 7) {
				btnItems[i].setPosition(btnItems[i - 1].getX()
						+ btnItems[i - 1].getWidthScaled() + 1,
						btnItems[i - 1].getY());
			} else if (i < 13) {
				btnItems[i].setPosition(btnItems[i - 1].getX(), btnItems[i - 1]
						.getY() + btnItems[i - 1].getHeightScaled() + 1);
			} else if (i < 19) {
				btnItems[i].setPosition(btnItems[i - 1].getX()
						- btnItems[i - 1].getWidthScaled() - 1,
						btnItems[i - 1].getY());
			} else {
				btnItems[i].setPosition(btnItems[i - 1].getX(), btnItems[i - 1]
						.getY() - btnItems[i - 1].getHeightScaled() - 1);
			}
			// Tiles start in the unlit style; resetState and runGame relight them.
			btnItems[i].setCurrentTileIndex(inactiveItemIndex);
			backgroundLayer.attachChild(btnItems[i]);
		}
	}

	/**
	 * Builds eight input buttons in a row, overlapping by 1 px, each with an icon, digits, a
	 * multiplier label and a radio check. The top part of a button adds to its bet and the bottom
	 * part clears it.
	 */
	private void createButtonInput() {
		float pX, pY;
		btnInputs = new VImage[8];
		VImage[] btnInputsImage = new VImage[btnInputs.length];
		int[] imagesIndex = { 0, 2, 4, 6, 8, 10, 12, 14 };

		for (int i = 0; i < btnInputs.length; i++) {
			final int index = i;
			btnInputs[i] = new VImage(this.pId++,
					resourcesManager.rbtn_input, vbom) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float X, float Y) {
					if (gameState != GameState.IN_GAME) {
						return false;
					}
					// The first touch after a round charges the carried-over bets; if gold is
					// short, the touch does nothing.
					if (notInput) {
						if (!checkEnoughGold()) {
							return true;
						}
						// check enough gold, if it ok, subtract them
						yourScore -= (totalInput - (ZERO_BASE + 13923));
						notInput = false;
					}
					// Local Y below 92 is the add area; at 92 or more is the clear area.
					if (Y < 92) {
						clickInputLoop(this, pSceneTouchEvent, index, true);
					} else {
						clickInputReset(this, pSceneTouchEvent, index);
					}
					return true;
				}
			};
			btnInputs[i].setCurrentTileIndex(inactiveInput);
			btnInputs[i].isButtonImage = true;
			if (i == 0) {
				pX = PositionHelper.POSITION_X[4];
				pY = PositionHelper.POSITION_Y[4];
			} else {
				// Each button starts 1 px inside the previous button's right edge.
				pX = btnInputs[i - 1].getX()
						+ btnInputs[i - 1].getWidthScaled() - 1;
				pY = btnInputs[i - 1].getY();
			}
			btnInputs[i].setPosition(pX, pY);
			registerTouchArea(btnInputs[i]);

			btnInputsImage[i] = new VImage(this.pId++,
					resourcesManager.rsprite, vbom) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (gameState != GameState.IN_GAME) {
						return true;
					}
					// The icon adds to the same input but leaves the button's tile unchanged.
					clickInputLoop(this, pSceneTouchEvent, index, false);
					return true;
				}
			};
			btnInputsImage[i].isButtonImage = false;
			btnInputsImage[i].setCurrentTileIndex(imagesIndex[i]);
			btnInputsImage[i].setScale(Utils.RESOURCE_SCALE_SMALLER);
			// The icon sits 6 px left of and 18 px below the button's corner.
			btnInputsImage[i].setPosition(pX - 6f, pY + 18.0f);

			backgroundLayer.attachChild(btnInputs[i]);
			backgroundLayer.attachChild(btnInputsImage[i]);
		}
		createTextInput();
		createRadioCheck();
	}

	/**
	 * Adds a check to the bottom of each input, choosing which inputs the slider fills; all start
	 * checked.
	 */
	private void createRadioCheck() {
		radioButtons = new boolean[btnInputs.length];
		for (int i = 0; i < btnInputs.length; i++) {
			final int index = i;
			VImage radio = new VImage(this.pId++,
					resourcesManager.rbtn_radio, vbom) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// Checks cannot change while a run plays, so the fill set is fixed during a
					// round.
					if (gameState != GameState.IN_GAME || isPlaying) {
						return true;
					}
					if (pSceneTouchEvent.isActionDown()) {
						radioButtons[index] = !radioButtons[index];
						this.setCurrentTileIndex(radioButtons[index] ? 1 : 0);
					}
					return true;
				}
			};
			radioButtons[i] = true;
			radio.setCurrentTileIndex(1);
			registerTouchArea(radio);
			radio.setPosition(
					(btnInputs[i].getWidth() - radio.getWidth()) / 2f,
					btnInputs[i].getHeight());
			btnInputs[i].attachChild(radio);
		}
	}

	/**
	 * Clear area of an input: press shows the bottom-pressed tile and refunds that input's bet;
	 * release returns to idle.
	 */
	private void clickInputReset(final VImage context,
			TouchEvent pSceneTouchEvent, final int index) {
		if (pSceneTouchEvent.isActionDown()) {
			imgText[index]
					.setPosition(
							(btnInputs[index].getWidthScaled() - imgText[index]
									.getWidthScaled()) / 2f - 1, 1);
			context.setCurrentTileIndex(activeInputBottom);
			resetButton(index);
		} else if (pSceneTouchEvent.isActionUp()) {
			context.setCurrentTileIndex(inactiveInput);
			imgText[index]
					.setPosition(
							(btnInputs[index].getWidthScaled() - imgText[index]
									.getWidthScaled()) / 2f - 1, 1);
		}
	}

	/**
	 * Most recent hold-to-add timer, kept so the reset methods can unregister it.
	 */
	private static TimerHandler clickHandler;

	/**
	 * Repeats clickInput while the captured touch still reads as a press, speeding up the longer
	 * it is held, and does one final call and stops when it does not.
	 */
	private void clickInputLoop(final VImage context,
			final TouchEvent pSceneTouchEvent, final int index,
			final boolean changeTile) {
		this.registerUpdateHandler(new TimerHandler(0.00001f,
				new ITimerCallback() {
					float pTimerSeconds = 0.3f;
					int count = 0;

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// Leaving IN_GAME, for example by opening the shop, stops the repeat and
						// returns a pressed button to idle.
						if (gameState != GameState.IN_GAME) {
							unregisterUpdateHandler(pTimerHandler);
							if (context.getCurrentTileIndex() == activeInputTop) {
								context.setCurrentTileIndex(inactiveInput);
								imgText[index].setPosition(
										(btnInputs[index].getWidthScaled() - imgText[index]
												.getWidthScaled()) / 2f - 1, 1);
							}
							return;
						}
						clickHandler = pTimerHandler;
						// Stops after 1000 repeats.
						if (count > 1000) {
							count = 0;
							unregisterUpdateHandler(pTimerHandler);
							return;
						}
						// The captured event is read again on each tick, so the repeat continues
						// while that event still reports ACTION_DOWN.
						if (pSceneTouchEvent.isActionDown()) {
							count++;
							clickInput(context, pSceneTouchEvent, index,
									changeTile);
						} else {
							// A non-press event still gets one clickInput call, which schedules
							// the tile restore, before the repeat ends.
							clickInput(context, pSceneTouchEvent, index,
									changeTile);
							unregisterUpdateHandler(pTimerHandler);
							count = 0;
						}
						// Repeat faster the longer the button is held
						float nextSeconds = pTimerSeconds - count * 0.035f;
						// Interval starts at 0.3 s and shrinks by 0.035 s per repeat: after 8
						// repeats it is 0.02 s, and from 9 on it stays at the 0.0002 s floor.
						if (nextSeconds < 0.0002f) {
							nextSeconds = 0.0002f;
						}
						pTimerHandler.setTimerSeconds(nextSeconds);
						pTimerHandler.reset();
					}
				}));
	}

	/**
	 * A press adds one gold to an input, moving it from gold to the table; a release schedules the
	 * button's return to idle after 1 s.
	 */
	private boolean clickInput(VImage context, TouchEvent pSceneTouchEvent,
			int index, boolean changeTile) {
		if (pSceneTouchEvent.isActionDown()) {
			if (isPlaying) {
				return true;
			}
			// Needs at least one gold (yourScore above ZERO_BASE); otherwise a not-enough-gold
			// message is shown.
			if (yourScore > ZERO_BASE) {
				// Max Bet?
				if (numberInputs[index] > (ZERO_BASE + 998)) {
					// An input holding 999 or more (above ZERO_BASE + 998) accepts no more.
					showMessage(MessageHelper.getTextMaxBet());
					return true;
				}
				play(resourcesManager.gameSound[3]);
				// Xét chữ lên trước
				if (changeTile && context.getCurrentTileIndex() == inactiveInput) {
					// The top-pressed tile raises the digits by 2 px (y 3 instead of 1).
					context.setCurrentTileIndex(activeInputTop);
					imgText[index].setPosition(
							(btnInputs[index].getWidthScaled() - imgText[index]
									.getWidthScaled()) / 2f - 1, 3);
				}
				btnInputs[index].setCurrentTileIndex(activeInputTop);

				notInput = false;
				// The input, the charged total and gold all change by one together, keeping
				// getCurrentScore unchanged.
				numberInputs[index]++;
				setTextInput(index);
				totalInput++;
				yourScore = (yourScore > ZERO_BASE ? yourScore - 1 : ZERO_BASE);
				updateScore(false);
			} else {
				showMessage(MessageHelper.getTitleNotEnoughGold());
			}
		} else if (pSceneTouchEvent.isActionUp()) {
			if (changeTile) {
				// The restore waits 1 s and runs only if the button is still top-pressed, so a
				// newer press is not undone.
				registerUpdateHandler(new TimerHandler(1.0f,
						new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								if (context.getCurrentTileIndex() == activeInputTop) {
									if (changeTile) {
										context.setCurrentTileIndex(inactiveInput);
									}
									imgText[index].setPosition(
											(btnInputs[index].getWidthScaled() - imgText[index]
													.getWidthScaled()) / 2f - 1,
											1);
								}
								unregisterUpdateHandler(pTimerHandler);
							}
						}));
			}
		}
		return true;
	}

	/**
	 * Creates the digit label (tag 29) and multiplier label (tag 30) inside each input;
	 * alertConfirmBuyItem updates tag 30 after an upgrade.
	 */
	private void createTextInput() {
		numberInputs = new int[] { ZERO_BASE, ZERO_BASE, ZERO_BASE, ZERO_BASE,
				ZERO_BASE, ZERO_BASE, ZERO_BASE, ZERO_BASE };
		imgText = new Text[numberInputs.length];
		Text[] xScoreText = new Text[numberInputs.length];
		// Maps each input to the ring tile whose multiplier it shows; input 0 shows tile 15, which
		// is 60 / 3, so " x20 ".
		int[] xIndex = { 15, 20, 7, 3, 13, 4, 0, 6 };
		for (int i = 0; i < btnInputs.length; i++) {

			// Shows the bet without its offset, padded to three digits, for example "000".
			String strNumber = Utils.StringLeadingZeros(
					numberInputs[i] - ZERO_BASE, "000");
			imgText[i] = new Text(0, 0, resourcesManager.digitalFont,
					strNumber, new TextOptions(HorizontalAlign.RIGHT),
					resourcesManager.vbom);
			imgText[i].setHorizontalAlign(HorizontalAlign.RIGHT);
			imgText[i].setPosition((btnInputs[i].getWidthScaled() - imgText[i]
					.getWidthScaled()) / 2f - 1, 1);
			imgText[i].setTag(29);
			btnInputs[i].attachChild(imgText[i]);

			String strScore = " x" + getScoreBase(xIndex[i]) + " ";
			xScoreText[i] = new Text(0, 0, resourcesManager.gameFonts[2],
					strScore, new TextOptions(HorizontalAlign.RIGHT),
					resourcesManager.vbom);
			xScoreText[i].setHorizontalAlign(HorizontalAlign.RIGHT);
			xScoreText[i].setPosition((btnInputs[i].getWidthScaled() - xScoreText[i]
					.getWidthScaled()) / 2f - 5, btnInputs[i].getHeightScaled()
					- xScoreText[i].getHeightScaled() - 8);
			xScoreText[i].setTag(30);
			btnInputs[i].attachChild(xScoreText[i]);
		}
	}

	/**
	 * Shown multiplier for a ring tile; for example, tile 3 gives 300 / 3 = 100.
	 */
	private int getScoreBase(int i) {
		return scoreBase[i] / 3;
	}

	/**
	 * Same as getScoreBase but through the input-to-tile table createTextInput uses, so input 3
	 * reads tile 3.
	 */
	private int getScoreBaseOfInput(int i) {
		return scoreBase[(new int[] { 15, 20, 7, 3, 13, 4, 0, 6 })[i]] / 3;
	}

	/**
	 * Upgrade price with ZERO_BASE included: a Fibonacci value times 1000 plus level x 1000, with
	 * the Fibonacci index shifted by input group.
	 */
	private int getPrice(int level, int typeInput) {
		// Above level 10 returns a price past the shop's 10000000 fallback.
		if (level > 10) {
			return ZERO_BASE + 10000001;
		}
		int[] fibo = { 1, 1, 2, 3, 5, 8, 13, 21, 34, 55, 89, 144, 233 };
		int basePrice = 1000;
		int price = ZERO_BASE;
		// Inputs outside 0..7 fall through every case and keep ZERO_BASE, a price of zero.
		switch (typeInput) {
		case 3:
			// Input 3 uses fibo[level]: level 0 costs 1 x 1000 = 1,000 and level 1 costs 1000 +
			// 1000 = 2,000.
			price = fibo[level] * basePrice + ZERO_BASE + level * basePrice;
			break;
		case 0:
		case 1:
		case 2:
			// Inputs 0-2 use fibo[level + 2]: level 0 costs 2 x 1000 = 2,000.
			price = fibo[level + 2] * basePrice + ZERO_BASE + level
					* basePrice;
			break;
		case 4:
		case 5:
		case 6:
		case 7:
			// Inputs 4-7 use fibo[level + 1]: level 2 costs 3 x 1000 + 2 x 1000 = 5,000.
			price = fibo[level + 1] * basePrice + ZERO_BASE + level
					* basePrice;
			break;
		}
		return price;
	}

	/**
	 * Raises the stored multipliers of the tiles tied to an input by 15 per level, which is 5 once
	 * divided by 3. Inputs 4-7 raise two or four tiles at once.
	 */
	private void setScoreBaseByInput(int input, int level) {
		int incValue = (level * 15);
		switch (input) {
		case 0:
			scoreBase[15] += incValue;
			break;
		case 1:
			scoreBase[20] += incValue;
			break;
		case 2:
			scoreBase[7] += incValue;
			break;
		case 3:
			scoreBase[3] += incValue;
			break;
		case 4:
			scoreBase[13] += incValue;
			scoreBase[23] += incValue;
			break;
		case 5:
			scoreBase[4] += incValue;
			scoreBase[10] += incValue;
			scoreBase[16] += incValue;
			scoreBase[22] += incValue;
			break;
		case 6:
			scoreBase[0] += incValue;
			scoreBase[12] += incValue;
			break;
		case 7:
			scoreBase[6] += incValue;
			scoreBase[18] += incValue;
			break;
		}
	}

	/**
	 * Rewrites an input's digits from its offset value, padded to three digits.
	 */
	private void setTextInput(int index) {
		String strNumber = Utils.StringLeadingZeros(numberInputs[index]
				- ZERO_BASE, "000");
		imgText[index].setText(strNumber);
	}

	/**
	 * When bets are uncharged, checks that their total fits in gold and, if so, sets totalInput to
	 * it so the caller deducts exactly that amount.
	 */
	private boolean checkEnoughGold() {
		int totalCurrent = getTotalInput();
		if (notInput) {
			// Both sides take off their offsets: the bets' empty total 15912 is ZERO_BASE + 13923,
			// and gold's empty value is ZERO_BASE.
			if ((totalCurrent - ZERO_BASE - 13923) > (yourScore - ZERO_BASE)) {
				showMessage("Not enough gold");
				return false;
			} else {
				// Only totalInput changes here; each caller subtracts it from yourScore itself.
				totalInput = totalCurrent;
			}
		}
		return true;
	}

	/**
	 * Builds the Play button under ring tile 13: it checks and charges the bets, starts runGame,
	 * then marks the same bets as uncharged for the next round.
	 */
	private void createPlayButton() {
		btnPlay = new VImage(pId++, resourcesManager.rbtn_play, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float X, float Y) {
				if (gameState != GameState.IN_GAME) {
					return false;
				}
				if (pSceneTouchEvent.isActionDown()) {
					setCurrentTileIndex(1);
					// The pressed tile still shows during a run, but nothing else happens.
					if (isPlaying) {
						return true;
					}
					int totalCurrent = getTotalInput();
					// A total at or below the empty value means no bet is placed.
					if (totalCurrent <= (ZERO_BASE + 13923)) {
						showMessage(MessageHelper.getTextPutBet());
						return true;
					}
					// Bets carried from the last round are charged again only if gold covers them.
					if (notInput) {
						if ((totalCurrent - ZERO_BASE - 13923) > (yourScore - ZERO_BASE)) {
							showMessage(MessageHelper.getTitleNotEnoughGold());
							return true;
						} else {
							totalInput = totalCurrent;
						}
					}
					// This is the path taken when bets were already charged through input touches
					// or the slider.
					if (totalInput > ZERO_BASE + 13923) {
						isPlaying = true;

						if (notInput) {
							yourScore -= (totalInput - (ZERO_BASE + 13923));
						}

						updateScore(false);
						play(resourcesManager.gameSound[4], false);
						runGame(btnItems, resourcesManager.gameMusic,
								resourcesManager.gameSound);
					}
					// The inputs keep their numbers, so the next round offers the same bets,
					// charged again on first touch or Play.
					totalInput = ZERO_BASE + 13923;
					notInput = true;
				} else if (pSceneTouchEvent.isActionUp()) {
					// this here is the button, so the handler is registered on the button and
					// restores its idle tile 1 s after release.
					this.registerUpdateHandler(new TimerHandler(
							1.0f, new ITimerCallback() {
								@Override
								public void onTimePassed(
										TimerHandler pTimerHandler) {
									setCurrentTileIndex(0);
									unregisterUpdateHandler(pTimerHandler);
								}
							}));
				}
				return true;
			}
		};
		btnPlay.setPosition(
				btnItems[13].getX() + 30,
				btnItems[13].getY() + btnItems[13].getHeightScaled() + 10);
		Utils.setScale(btnPlay);
		registerTouchArea(btnPlay);
		backgroundLayer.attachChild(btnPlay);
	}

	/**
	 * Sums the offset values, so eight empty inputs give 8 x 1989 = 15912.
	 */
	private int getTotalInput() {
		int total = 0;
		for (int i = 0; i < numberInputs.length; i++) {
			total += numberInputs[i];
		}
		return total;
	}

	// Sounds
	private Music[] musics;

	/**
	 * Every play, pause and stop wrapper acts only while allowSound is true, so stop calls do
	 * nothing while sound is off.
	 */
	private void play(Sound sound) {
		if (allowSound) {
			sound.play();
		}
	}

	private void play(Sound sound, boolean looping) {
		if (allowSound) {
			sound.setLooping(looping);
			sound.play();
		}
	}

	private void play(Music sound) {
		if (allowSound) {
			sound.play();
		}
	}

	private void play(Music sound, boolean looping) {
		if (allowSound) {
			sound.setLooping(looping);
			sound.play();
		}
	}

	private void pause(Sound sound) {
		if (allowSound) {
			sound.pause();
		}
	}

	private void pause(Music sound) {
		if (allowSound) {
			sound.pause();
		}
	}

	private void stop(Sound sound) {
		if (allowSound) {
			sound.stop();
		}
	}

	private void stop(Music sound) {
		if (allowSound) {
			sound.stop();
		}
	}

	/**
	 * Pauses every sound and any music that is playing; failures are swallowed so the toggle still
	 * completes.
	 */
	private void disableSounds() {
		try {
			for (int i = 0; i < resourcesManager.gameSound.length; i++) {
				resourcesManager.gameSound[i].pause();
			}
			for (int i = 0; i < resourcesManager.gameMusic.length; i++) {
				if (resourcesManager.gameMusic[i].isPlaying()) {
					resourcesManager.gameMusic[i].pause();
				}
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Resumes sounds only; paused music is left paused.
	 */
	private void enableSounds() {
		try {
			for (int i = 0; i < resourcesManager.gameSound.length; i++) {
				resourcesManager.gameSound[i].resume();
			}
		} catch (Exception ex) {
		}
	}

	private void playBackgroundMusic() {
		// allowBackgroundMusic starts false and nothing in this class sets it, so the
		// background-music helpers do nothing as written.
		if (allowBackgroundMusic) {
			play(resourcesManager.gameMusic[0], true);
		}
	}

	private void pauseBackgroundMusic() {
		if (allowBackgroundMusic) {
			pause(resourcesManager.gameMusic[0]);
		}
	}

	private void stopBackgroundMusic() {
		if (allowBackgroundMusic) {
			pause(resourcesManager.gameMusic[0]);
		}
	}

	private void resumeBackgroundMusic() {
		if (allowBackgroundMusic) {
			resourcesManager.gameMusic[0].resume();
		}
	}

	/**
	 * Runs one spin: lights a moving tile around the ring on a self-resetting timer, speeding up
	 * and then slowing down, and settles the result where it stops.
	 */
	private void runGame(final VImage[] btnItems, Music[] musics,
			final Sound[] sounds) {
		// check network
		if (!hasNetwork()) {
			alertNoInternet();
			return;
		}
		// Restyling at the start of a run lets the tile style follow the gold left after the bets
		// were charged.
		changeStyle(); // Thay doi mau cho the input
		final int[] imagesIndexBase = { 12, 9, 7, 6, 10, 11, 14, 4, 5, 18, 10,
				13, 12, 8, 1, 0, 10, 15, 14, 3, 2, 19, 10, 8 };
		// Clears leftover lit tiles from the last run before the new highlight starts.
		resetState();
		bigbox.getButtonText().setText("000");
		bigbox.setHorizontalCenter();

		stopBackgroundMusic();
		play(sounds[0]);

		// -------Make some gap for random result----

		final int n;
		// Gold shown below 2001 and above 10000 both use getNumber3; gold from 2001 to 10000 uses
		// getNumber2.
		if (yourScore - ZERO_BASE < (ZERO_BASE) + 12) {
			n = Utils.getNumber3(1);
		} else if (yourScore - ZERO_BASE < 10000 + 1) {
			n = Utils.getNumber2(1);
		} else {
			// Both branches call getNumber3, so above 10000 the result does not depend on this
			// draw.
			if (Utils.randInt(1, 4) < 3) {
				n = Utils.getNumber3(1);
			} else {
				n = Utils.getNumber3(1);
			}
		}

		// Steps taken: the highlight starts at lastRunIndex and moves one tile per step, so it
		// ends at (lastRunIndex + n + 48 + 24 - lastRunIndex) mod 24 = n mod 24. The landing tile
		// depends only on n, after at least two full laps.
		final int number = n + 24 * 2
				+ (24 - lastRunIndex);

		this.registerUpdateHandler(new TimerHandler(0.00001f, new ITimerCallback(){
			int i = GameScene.this.lastRunIndex;
			int k = 0;

			// pTimerSeconds is the delay before the next step; giaToc is how much it changes per
			// step in the middle section.
			float pTimerSeconds = 0.200f;
			float giaToc = 0.010f;
			int randomNumber = number;
			int iBody = 10;
	
			// The slow-down section covers the last seven steps.
			int iEnd = randomNumber - 7;

			@Override

			public void onTimePassed(TimerHandler pTimerHandler) {
				float[] timeBase = new float[] { 0.152f, 0.168f, 0.101f, 0.074f,
						0.067f, 0.046f, 0.036f, 0.026f, 0.016f, 0.006f };
				float[] timeBaseEnd = new float[] { 0.132f, 0.117f, 0.113f,
						0.143f, 0.200f, 0.218f, 0.218f, 0.200f };
				// The first ten steps use the fixed timeBase delays, from 0.152 s down to 0.006 s.
				if (k < iBody) {
					pTimerSeconds = timeBase[k];
				} else if (k == iBody) {
					giaToc = 0.004f;
					sounds[1].setLooping(true);
					stop(sounds[0]);
					play(sounds[1]);
				} else if (k < (iBody + iEnd) / 2) {
					// Until halfway between step 10 and iEnd the delay shrinks 0.000075 s per
					// step; after that it holds until iEnd.
					giaToc = -0.000075f;

					pTimerSeconds += giaToc;
				} else if (k >= iEnd) {
					// From iEnd, the slow-down sound plays and the delays come from timeBaseEnd; k
					// - iEnd runs 0 to 6, within its eight entries.
					if (k == iEnd) {
						pTimerSeconds = timeBaseEnd[0];
						stop(sounds[1]);
						play(sounds[2]);
					} else if (k < randomNumber) {
						pTimerSeconds = timeBaseEnd[k - iEnd];
					}
				}
				// A negative delay is raised to 0.00002 s, the fastest stepping.
				if (pTimerSeconds < 0) {
					pTimerSeconds = 0.00002f;
				}
				pTimerHandler.setTimerSeconds(pTimerSeconds);
				// move scope index[i]
				final int start3Cell = iBody;
				// end3Cell is always 7, so randomNumber - end3Cell equals iEnd and the trail ends
				// where the slow-down begins.
				final int end3Cell = randomNumber - iEnd;
				// Draws a trail behind the current tile: during the fast middle section the two
				// tiles behind stay lit, and the tile three back is cleared each step. Cases 0, 1
				// and 2 name the indices 23, 22 and 21 by hand because i - 1, i - 2 and i - 3
				// would be negative.
				switch (i) {
					case 0:
						if (k > start3Cell && k < randomNumber - end3Cell) {
							btnItems[23].setCurrentTileIndex(activeItemIndex);
							btnItems[22].setCurrentTileIndex(activeItemIndex);
						} else if (k == start3Cell || k == randomNumber - end3Cell) {
							btnItems[22].setCurrentTileIndex(inactiveItemIndex);
						} else {
							btnItems[23].setCurrentTileIndex(inactiveItemIndex);
							btnItems[22].setCurrentTileIndex(inactiveItemIndex);
						}
						btnItems[21].setCurrentTileIndex(inactiveItemIndex);
						break;
					case 1:
						if (k > start3Cell && k < randomNumber - end3Cell) {
							btnItems[23].setCurrentTileIndex(activeItemIndex);
							btnItems[0].setCurrentTileIndex(activeItemIndex);
						} else if (k == start3Cell || k == randomNumber - end3Cell) {
							btnItems[23].setCurrentTileIndex(inactiveItemIndex);
						} else {
							btnItems[23].setCurrentTileIndex(inactiveItemIndex);
							btnItems[0].setCurrentTileIndex(inactiveItemIndex);
						}
						btnItems[22].setCurrentTileIndex(inactiveItemIndex);
						break;
					case 2:
						if (k > start3Cell && k < randomNumber - end3Cell) {
							btnItems[0].setCurrentTileIndex(activeItemIndex);
							btnItems[1].setCurrentTileIndex(activeItemIndex);
						} else if (k == start3Cell || k == randomNumber - end3Cell) {
							btnItems[0].setCurrentTileIndex(inactiveItemIndex);
						} else {
							btnItems[0].setCurrentTileIndex(inactiveItemIndex);
							btnItems[1].setCurrentTileIndex(inactiveItemIndex);
						}
						btnItems[23].setCurrentTileIndex(inactiveItemIndex);
						break;
					// At the section edges only the tile two back is cleared; outside the section
					// both tiles behind are cleared, so just the current tile shows.
					default:
						if (k > start3Cell && k < randomNumber - end3Cell) {
							btnItems[i - 1].setCurrentTileIndex(activeItemIndex);
							btnItems[i - 2]
									.setCurrentTileIndex(activeItemIndex);
						} else if (k == start3Cell || k == randomNumber - end3Cell) {
							btnItems[i - 2]
									.setCurrentTileIndex(inactiveItemIndex);
						} else {
							btnItems[i - 1]
									.setCurrentTileIndex(inactiveItemIndex);
							btnItems[i - 2]
									.setCurrentTileIndex(inactiveItemIndex);
						}
						btnItems[i - 3].setCurrentTileIndex(inactiveItemIndex);
						break;
				}
				btnItems[i].setCurrentTileIndex(activeItemIndex);

				// The big box shows the icon of the tile lit now, so it changes on every step.
				bigbox.setCurrentTileIndex(imagesIndexBase[i]);
				// k reaches randomNumber at the final step; the highlight stops there and
				// lastRunIndex stores the landing tile.
				if (k == randomNumber) {
					unregisterUpdateHandler(pTimerHandler);
					lastRunIndex = i;
					btnItems[lastRunIndex]
							.setCurrentTileIndex(activeItemIndex);
					stop(sounds[0]);
					stop(sounds[1]);
					stop(sounds[2]);
					// n 21 and n 9 start the special rounds; since the landing tile is n mod 24,
					// these are landings on tiles 21 and 9, which winBonus skips.
					switch (n) {
					case 21:
						roundSpecial1(n);
						break;
					case 9:
						roundSpecial2(n);
						break;
					default:
						play(resourcesManager.gameSound[13], false);
						// --------Check how much bonus you win
						winBonus();
						isPlaying = false;
						break;
					}
				}
				k++;
				// Wraps 23 back to 0 so the highlight keeps going round the ring.
				i = (i != 23 ? i + 1 : 0);
				pTimerHandler.reset();
			}
		}));
	}

	/**
	 * Pays the landed tile: the bet on the input tied to that tile times the tile's multiplier,
	 * counted into the bonus on a timer. An ad may follow a large enough win.
	 */
	private void winBonus() {
		// Tiles 9 and 21 pay nothing here; they lead to the special rounds instead.
		if (lastRunIndex == 9 || lastRunIndex == 21) {
			return;
		}
		btnItems[lastRunIndex].setCurrentTileIndex(activeItemIndex);
		// The sound depends on the multiplier: below 10 plays sound 13, below 20 sound 14,
		// otherwise sound 15.
		int xScore = getScoreBase(lastRunIndex) * 10;
		if (xScore < 100) {
			play(resourcesManager.gameSound[13], false);
		} else if (xScore < 200) {
			play(resourcesManager.gameSound[14], false);
		} else {
			play(resourcesManager.gameSound[15], false);
		}
		// Change bigboxtext
		final int tempScore = getNumberInput(lastRunIndex)
				* getScoreBase(lastRunIndex) + ZERO_BASE;
		// Example: landing on tile 3 (multiplier 100) with 5 on input 3 shows "500" in the big
		// box.
		String text = "0";
		if (tempScore > ZERO_BASE) {
			text = (tempScore - ZERO_BASE) + "";
		}
		bigbox.getButtonText().setText(text);
		bigbox.setHorizontalCenter();
		// Cap nhat score neu co
		saveScore();

		// A zero win ends the round here, without a count and without PROCESSING.
		if (tempScore <= ZERO_BASE) {
			resetState();
			resumeBackgroundMusic();
			isPlaying = false;
			return;
		}

		// Convert score to Bonus
		if (gameState == GameState.PROCESSING) {
			// A count already running keeps this win from being added; the big box still shows it.
			return;
		}

		gameState = GameState.PROCESSING;
		float pTimerSeconds = 0.00002f;
		// A tenth of the win plus one per tick; wins under 20 (delta below 3) tick ten times
		// slower.
		final int delta = ((tempScore - ZERO_BASE) / 10) + 1;
		if (delta < 3) {
			pTimerSeconds = 0.00002f * 10;
		}
		play(resourcesManager.gameSound[7], true);
		try {

			// Adds the win to the bonus step by step; at the end it saves, returns to IN_GAME and
			// stores the bonus.
			this.registerUpdateHandler(new TimerHandler(pTimerSeconds, new ITimerCallback() {
				int score = tempScore - ZERO_BASE;
				int deltaScore = delta;

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					if (score > 0) {
						if (score - deltaScore < 0) {
							deltaScore = score;
						}
						score -= deltaScore;
						yourBonus += deltaScore;
						// Show
						updateBonus(false);
						pTimerHandler.reset();
					} else {
						unregisterUpdateHandler(pTimerHandler);
						stop(resourcesManager.gameSound[7]);
						saveScore();
						gameState = GameState.IN_GAME;
						updateBonus(true);
						// The ad threshold rises 400 for each click counted in Ads.clickedAd
						// beyond Ads.wantClickedAd; at zero difference a win of 300 or more
						// qualifies.
						if (tempScore - ZERO_BASE > (Ads.clickedAd
								- Ads.wantClickedAd) * 400 + 299) {
							Ads.allowShowAd = false;
							// allowShowAd is cleared just before, and Ads decides whether to show;
							// the first shown ad gets the advertising notice, later ones a random
							// notice.
							if (Ads.shouldWeShowAd()) {

								// Hien quang cao
								if (Ads.clickedAd == 0) {
									showMessage(
											MessageHelper.getTextAdvertising(),
											Toast.LENGTH_LONG);
								} else {
									// Random Show advertising or tips..
									switch (Utils.randInt(1, 3)) {
									case 1:
										showMessage(
												MessageHelper.getTextAdvertising(),
												Toast.LENGTH_LONG);
										break;
									case 2:
									case 3:
										showMessage(
												MessageHelper
														.getTextIgnoreAdvertising(),
												Toast.LENGTH_LONG);
										break;
									}
								}
								Ads.showAd();
							}
						}
					}
				}
			}));
			// Reset button after 3s
			this.registerUpdateHandler(new TimerHandler(
					3.0F, new ITimerCallback() {
						// Restores the ring's lit tile 3 s after the win, separately from the
						// bonus count.
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							resetState();
							resumeBackgroundMusic();
							unregisterUpdateHandler(pTimerHandler);
						}
					}));
		} catch (Exception ex) {
			ex.getMessage();
		}
	}

	/**
	 * Returns the plain bet on the input tied to a ring tile, or 0 for tiles with no input, such
	 * as 9 and 21.
	 */
	private int getNumberInput(int runIndex) {
		// Padding with spaces makes the lookup match whole numbers: " 1 " is found in " 1 13 23 "
		// (input 4), but does not match the 1 inside 13.
		String strRunIndex = " " + runIndex + " ";
		String indexs = " 14 15 ";
		if (indexs.contains(strRunIndex)) {
			return numberInputs[0] - ZERO_BASE;
		}
		indexs = " 19 20 ";
		if (indexs.contains(strRunIndex)) {
			return numberInputs[1] - ZERO_BASE;
		}
		indexs = " 7 8 ";
		if (indexs.contains(strRunIndex)) {
			return numberInputs[2] - ZERO_BASE;
		}
		indexs = " 2 3 ";
		if (indexs.contains(strRunIndex)) {
			return numberInputs[3] - ZERO_BASE;
		}
		indexs = " 1 13 23 ";
		if (indexs.contains(strRunIndex)) {
			return numberInputs[4] - ZERO_BASE;
		}
		indexs = " 4 5 10 16 22 ";
		if (indexs.contains(strRunIndex)) {
			return numberInputs[5] - ZERO_BASE;
		}
		indexs = " 0 11 12 ";
		if (indexs.contains(strRunIndex)) {
			return numberInputs[6] - ZERO_BASE;
		}
		indexs = " 6 17 18 ";
		if (indexs.contains(strRunIndex)) {
			return numberInputs[7] - ZERO_BASE;
		}
		return 0;
	}

	/**
	 * Special round after landing on tile 9: either an immediate loss, or a five-step jump path
	 * that ends on a chosen tile, which is then paid through winBonus.
	 */
	private void roundSpecial2(int number) {
		resetState();
		btnItems[lastRunIndex].setCurrentTileIndex(activeItemIndex);
		// mainNum is drawn from the listed values by Utils.random; 0 means the round is lost.
		int mainNum = Utils.random(7, 15, 20, 2, 3, 1, 0);
		// A loss plays its sound after 1.5 s and ends the run without paying.
		if (mainNum == 0) {
			registerUpdateHandler(new TimerHandler(1.5f,
					new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							play(resourcesManager.gameSound[6]);
							unregisterUpdateHandler(pTimerHandler);
							isPlaying = false;
							resumeBackgroundMusic();
						}
					}));
			return;
		}
		// Setting lastRunIndex here makes winBonus pay the jump's final tile instead of tile 9.
		lastRunIndex = mainNum;
		// One random tile from each side of the ring, so the path visits the four sides before the
		// final tile.
		int value1 = Utils.randInt(4, 6);
		int value2 = Utils.randInt(10, 14);
		int value3 = Utils.randInt(16, 19);
		int value4 = Utils.randInt(22, 25);
		// Reduces the fourth value mod 24, so 24 or 25 becomes tile 0 or 1.
		value4 = Utils.mod(value4, 24);
		final int[] nodes = new int[5];
		// The order of the four stops depends on mainNum; the final step is always mainNum itself.
		switch (mainNum) {
		case 7:
			nodes[0] = value2;
			nodes[1] = value3;
			nodes[2] = value1;
			nodes[3] = value4;
			nodes[4] = mainNum;
			break;
		case 15:
			nodes[0] = value4;
			nodes[1] = value2;
			nodes[2] = value3;
			nodes[3] = value1;
			nodes[4] = mainNum;
			break;
		case 20:
			nodes[0] = value1;
			nodes[1] = value3;
			nodes[2] = value4;
			nodes[3] = value2;
			nodes[4] = mainNum;
			break;
		case 2:
		case 3:
			nodes[0] = value1;
			nodes[1] = value2;
			nodes[2] = value3;
			nodes[3] = value4;
			nodes[4] = mainNum;
			break;
		default:
			break;
		}

		play(resourcesManager.gameSound[8], false);
		// Gives the special-round sound 1.5 s before the jumps begin.
		registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				play(resourcesManager.gameSound[16], false);
				jump2(nodes);
				unregisterUpdateHandler(pTimerHandler);

				pTimerHandler.reset();
			}
		}));
	}

	/**
	 * Special round after landing on tile 21; like roundSpecial2 except for the stop order when
	 * mainNum is 7 and the slower jump1 animation.
	 */
	private void roundSpecial1(int number) {
		resetState();
		btnItems[lastRunIndex].setCurrentTileIndex(activeItemIndex);
		int mainNum = Utils.random(7, 15, 20, 2, 3, 1, 0);
		if (mainNum == 0) {
			registerUpdateHandler(new TimerHandler(1.5f,
					new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							play(resourcesManager.gameSound[6]);
							unregisterUpdateHandler(pTimerHandler);
							isPlaying = false;
							resumeBackgroundMusic();
						}
					}));
			return;
		}
		lastRunIndex = mainNum;
		int value1 = Utils.randInt(4, 6);
		int value2 = Utils.randInt(10, 14);
		int value3 = Utils.randInt(16, 19);
		int value4 = Utils.randInt(22, 25);
		value4 = Utils.mod(value4, 24);
		final int[] nodes = new int[5];
		// For 7 the path visits the bottom side first (value3), where roundSpecial2 starts on the
		// right side (value2).
		switch (mainNum) {
		case 7:
			nodes[0] = value3;
			nodes[1] = value2;
			nodes[2] = value1;
			nodes[3] = value4;
			nodes[4] = mainNum;
			break;
		case 15:
			nodes[0] = value4;
			nodes[1] = value2;
			nodes[2] = value3;
			nodes[3] = value1;
			nodes[4] = mainNum;
			break;
		case 20:
			nodes[0] = value1;
			nodes[1] = value3;
			nodes[2] = value4;
			nodes[3] = value2;
			nodes[4] = mainNum;
			break;
		case 2:
		case 3:
			nodes[0] = value1;
			nodes[1] = value2;
			nodes[2] = value3;
			nodes[3] = value4;
			nodes[4] = mainNum;
			break;
		default:
			break;
		}

		play(resourcesManager.gameSound[8], false);
		registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				play(resourcesManager.gameSound[16], false);
				jump1(nodes);
				unregisterUpdateHandler(pTimerHandler);
				pTimerHandler.reset();
			}
		}));
	}

	/**
	 * Walks the five nodes every 0.6 s, lighting each, unlighting the one before and showing its
	 * icon; the sixth tick pays lastRunIndex and ends the run.
	 */
	private void jump1(final int[] nodes) {
		final int[] imagesIndexBase = { 12, 9, 7, 6, 10, 11, 14, 4, 5, 18, 10,
				13, 12, 8, 1, 0, 10, 15, 14, 3, 2, 19, 10, 8 };
		registerUpdateHandler(new TimerHandler(0.6f, new ITimerCallback() {
			int index = 0;

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Sound 8 is stopped on each tick, so the announcement from roundSpecial1 ends
				// when the jumps start.
				stop(resourcesManager.gameSound[8]);
				if (index < 4) {
					play(resourcesManager.gameSound[9]);
				} else if (index == 4) {
					play(resourcesManager.gameSound[10]);
				} else {
					// By now lastRunIndex is the path's final tile, so winBonus pays that tile.
					unregisterUpdateHandler(pTimerHandler);
					// --------Check how much bonus you win
					winBonus();
					isPlaying = false;
					resetState();
					resumeBackgroundMusic();
					return;
				}
				// Lights this node and dims the previous one, so only one node is lit as the jump
				// moves on.
				btnItems[nodes[index]].setCurrentTileIndex(activeItemIndex);
				if (index > 0) {
					btnItems[nodes[index - 1]]
							.setCurrentTileIndex(inactiveItemIndex);
				}
				bigbox.setCurrentTileIndex(imagesIndexBase[nodes[index]]);
				++index;
				pTimerHandler.reset();
			}
		}));
	}

	/**
	 * Same walk as jump1, faster (0.4 s per step) and with sounds 11 and 12, used after tile 9.
	 */
	private void jump2(final int[] nodes) {
		final int[] imagesIndexBase = { 12, 9, 7, 6, 10, 11, 14, 4, 5, 18, 10,
				13, 12, 8, 1, 0, 10, 15, 14, 3, 2, 19, 10, 8 };
		registerUpdateHandler(new TimerHandler(0.4f, new ITimerCallback() {
			int index = 0;

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (index < 4) {
					play(resourcesManager.gameSound[11]);
				} else if (index == 4) {
					play(resourcesManager.gameSound[12]);
				} else {
					unregisterUpdateHandler(pTimerHandler);
					// --------Check how much bonus you win
					winBonus();
					isPlaying = false;
					resetState();
					resumeBackgroundMusic();
					return;
				}
				btnItems[nodes[index]].setCurrentTileIndex(activeItemIndex);
				if (index > 0) {
					btnItems[nodes[index - 1]]
							.setCurrentTileIndex(inactiveItemIndex);
				}
				bigbox.setCurrentTileIndex(imagesIndexBase[nodes[index]]);
				++index;
				pTimerHandler.reset();
			}
		}));
	}

	/**
	 * Unlights every tile except lastRunIndex, relights that tile when no run is playing, and
	 * returns the scene to IN_GAME.
	 */
	private void resetState() {
		// Btn all
		for (int i = 0; i < btnItems.length; i++) {
			// Tile 0 is always unlit, so a tile already on it is skipped.
			if (btnItems[i].getCurrentTileIndex() > 0 && i != lastRunIndex) {
				btnItems[i].setCurrentTileIndex(inactiveItemIndex);
			}
		}
		// Reset index
		if (!isPlaying) {
			// During a run the landing tile is left as the run set it.
			btnItems[lastRunIndex].setCurrentTileIndex(activeItemIndex);
		}
		// Sets IN_GAME unconditionally, so calling it also ends a shop, ranking or PROCESSING
		// state.
		gameState = GameState.IN_GAME;
	}

	@Override
	public void onClick(ClickDetector pClickDetector, int pPointerID,
			float pSceneX, float pSceneY) {
	}

	/**
	 * Modes that gate the touch handlers; PROCESSING marks a running counting animation.
	 */
	public enum GameState {
		IN_GAME, IN_HIGHSCORE, IN_SHOP, IN_SLIDE, PAUSING, PROCESSING
	};

	@Override
	public void onScrollStarted(ScrollDetector pScollDetector,
			int pPointerID, float pDistanceX, float pDistanceY) {
	}

	/**
	 * Drags either scroll the ranking rows vertically or page the shop horizontally, depending on
	 * the flags.
	 */
	@Override
	public void onScroll(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {
		// Checked again here because enableScroll never unregisters the listener.
		if (allowScroll) {
			// Check top
			int n = entProfiles.length;
			float pY0 = entProfiles[0].getY();
			float pYn = entProfiles[n - 1].getY();
			// Need to scroll down
			if (pY0 > minY && pDistanceY > 0) {
				// Stops a downward drag once the first row is already below minY.
				return;
			}
			// Need to scroll up
			if (PROFILE_HEIGHT + pYn < maxY && pDistanceY < 0) {
				// Stops an upward drag once the last row's bottom is already above maxY.
				return;
			}
			// Rows move together; a row is hidden when it lies wholly above minY or starts below
			// maxY.
			for (int i = 0; i < n; i++) {
				entProfiles[i].setPosition(entProfiles[i].getX(),
						entProfiles[i].getY() + pDistanceY);
				float pY = entProfiles[i].getY();
				if (PROFILE_HEIGHT + pY < minY || pY > maxY) {
					entProfiles[i].setVisible(false);
				} else {
					entProfiles[i].setVisible(true);
				}

			}
		}
		// Each scroll event with more than 20 px sideways turns one page, so one long quick drag
		// can turn several pages.
		if (allowSwipe) {
			// Positive X (dragging right) goes to the next page, wrapping as in showNextBuy.
			if (pDistanceX > 20) {
				showNextBuy(title.getCurrentTileIndex() + 1);
			} else if (pDistanceX < -20) {
				showNextBuy(title.getCurrentTileIndex() - 1);
			}
		}
	}

	private void resetScroll() {
		int last = entProfiles.length - 1;
		if (last < 0) {
			return;
		}
		float pY = entProfiles[0].getY();
		if (pY > minY + 50) {
			// Spring back up
			this.registerUpdateHandler(new TimerHandler(0.005f,
					new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							if (entProfiles[0].getY() > minY) {
								for (int i = 0; i < entProfiles.length; i++) {
									entProfiles[i].setPosition(
											entProfiles[i].getX(),
											entProfiles[i].getY() - 1);
								}
							} else {
								unregisterUpdateHandler(pTimerHandler);
							}
						}
					}));
			return;
		}
		float y = entProfiles[last].getY();
		if (y < maxY - 100) {
			// Spring back down
			registerUpdateHandler(new TimerHandler(0.005f,
					new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							if (entProfiles[last].getY() < maxY - 50) {
								for (int i = 0; i < entProfiles.length; i++) {
									entProfiles[i].setPosition(
											entProfiles[i].getX(),
											entProfiles[i].getY() + 1);
								}
							} else {
								unregisterUpdateHandler(pTimerHandler);
							}
						}
					}));
		}
	}

	@Override
	public void onScrollFinished(ScrollDetector pScollDetector,
			int pPointerID, float pDistanceX, float pDistanceY) {
	}

	/**
	 * Returning true consumes every scene touch after both detectors have seen it.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene,
			TouchEvent pSceneTouchEvent) {
		this.mClickDetector.onTouchEvent(pSceneTouchEvent);
		this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
		return true;
	}

	private void consumeItem(final String sku) {
		this.registerUpdateHandler(new TimerHandler(0.0001f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						if (!((GameActivity) activity).isBillingInProgress()) {
							unregisterUpdateHandler(pTimerHandler);
							((GameActivity) activity).consumeItem(sku);
						}
						pTimerHandler.setTimerSeconds(0.3f);
						pTimerHandler.reset();
					}
				}));
	}

	/**
	 * Waits until the activity reports no billing operation in progress, checking every 0.3 s
	 * after the first 0.0001 s, then consumes the purchase once.
	 */
	private void consumeItem(final Purchase purchase) {
		this.registerUpdateHandler(new TimerHandler(0.0001f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						if (!((GameActivity) activity).isBillingInProgress()) {
							unregisterUpdateHandler(pTimerHandler);
							((GameActivity) activity).consumeItem(purchase);
						}
						pTimerHandler.setTimerSeconds(0.3f);
						pTimerHandler.reset();
					}
				}));
	}

	/**
	 * Adds the gold for a purchased pack (index 1 to 6, from the SKU number), saves it, clears the
	 * stored payload and closes the shop.
	 */
	private void buyGoldFinished(final int index) {
		try {
			play(resourcesManager.gameSound[7], false);
			// index - 1 matches the shop row; vgold1 adds 2989 - 1989 = 1000.
			if (yourScore < Integer.MAX_VALUE - ZERO_BASE * 100) {
				yourScore += (getGoldSell(index - 1) - ZERO_BASE);
			}
			showMessage("Thank you for purchasing");
			updateScore(true);
			CHPlay.payload = "";
			hideShop();
			gameState = GameState.IN_GAME;
		} catch (Exception e) {
			alertError("Error", e.getMessage());
		}
	}

	/**
	 * Slides a layer in from x = -480 to 0 over 0.3 s, and after 0.25 s snaps it to the position
	 * it had when called. Calls made during that window are ignored.
	 */
	private void animateShow(final Entity entity) {
		if (isShowingEffect) {
			return;
		}
		isShowingEffect = true;

		// The entity's current position is read and saved before the slide moves it.
		entity.setVisible(false);

		final float y = entity.getY();
		final float x = entity.getX();
		entity.setVisible(true);
		entity.clearEntityModifiers();
		// Starts fully left of the 480 px wide view so the slide comes in from off screen.
		entity.setPosition(-480f, y);
		entity.registerEntityModifier(new MoveModifier(0.3f, entity.getX(),
				0f, entity.getY(), entity.getY(), EaseBackOut.getInstance()));
		// Fires before the 0.3 s slide ends, so the final snap decides where the layer rests.
		registerUpdateHandler(new TimerHandler(0.25f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				isShowingEffect = false;
				entity.setVisible(true);
				entity.setPosition(x, y);
				unregisterUpdateHandler(pTimerHandler);
			}
		}));
	}

	/**
	 * Slides a layer out to the camera's right edge, then after 0.25 s hides it and puts it back
	 * at its starting position for the next show.
	 */
	private void animateHide(final Entity entity) {
		if (isShowingEffect) {
			return;
		}
		isShowingEffect = true;

		final float y = entity.getY();
		final float x = entity.getX();
		entity.clearEntityModifiers();
		// clearEntityModifiers stops any slide still running on this entity before the hide
		// starts.
		entity.registerEntityModifier(new MoveModifier(0.3f, entity.getX(),
				camera.getXMax(), entity.getY(), entity.getY(), EaseBackIn
						.getInstance()));
		registerUpdateHandler(new TimerHandler(0.25f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				isShowingEffect = false;
				entity.setVisible(false);
				entity.setPosition(x, y);
				unregisterUpdateHandler(pTimerHandler);
			}
		}));
	}

	/**
	 * Network-error dialog whose OK button and cancel both end the process with System.exit(0).
	 */
	private void alertNoInternet() {
		VDialog.OnDialogListener mListener = new VDialog.OnDialogListener() {
			@Override
			public void onClickButton1() {
			}

			@Override
			public void onClickButton2() {
				System.exit(0);
			}

			@Override
			public void onCancelDialog() {
				System.exit(0);
			}
		};
		VDialog.getInstance().show(mListener,
				MessageHelper.getTitleNetworkError(),
				MessageHelper.getMessageNetworkError(), null,
				MessageHelper.getButtonOK());
	}

	private void alertConfirmSendGold() {
	}

	private void alertLimitSendGoldToday() {
		VDialog.OnDialogListener mListener = new VDialog.OnDialogListener() {
			@Override
			public void onClickButton1() {
			}

			@Override
			public void onClickButton2() {
			}

			@Override
			public void onCancelDialog() {
			}
		};
		String content = MessageHelper.getMessageLimitSendGold();
		VDialog.getInstance().show(mListener,
				MessageHelper.getTitleLimitSendGold(), content, null,
				MessageHelper.getButtonOK());
	}

	/**
	 * Exit confirmation: YES ends the process after 0.3 s, while NO or cancel just close the
	 * dialog.
	 */
	private void alertExitGame() {
		VDialog.OnDialogListener mListener = new VDialog.OnDialogListener() {
			@Override
			public void onClickButton1() {
			}

			@Override
			public void onClickButton2() {
				// The 0.3 s delay lets the dialog's button press finish before the process exits.
				GameScene.this.registerUpdateHandler(new TimerHandler(0.3f,
						new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								unregisterUpdateHandler(pTimerHandler);
								System.exit(0);
							}
						}));
			}

			@Override
			public void onCancelDialog() {

			}
		};
		// Show dialog
		VDialog.getInstance().show(mListener, MessageHelper.getTitleExit(),
				MessageHelper.getMessageExit(), MessageHelper.getButtonNO(),
				MessageHelper.getButtonYES());
	}

	/**
	 * Reports gold received since the last launch: golds replaces G1 and a sender name replaces
	 * G2. Amounts below 1 are ignored.
	 */
	private void alertConfirmReceivedGold(String fromId, int golds) {
		if (golds < 1) {
			return;
		}
		String name = "";
		
		// A multiple of 4000 uses a fixed name from the code; for example, 8000 does, while 3000
		// gets the friend label.
		if (golds % 4000 == 0) {
			name = "JANE ROE";
		} else if ((golds > 3001 || name.length() < 2)) {
			// The else branch always runs when the first does not, since name is still empty here.
			name = MessageHelper.getTextFriend();
		}

		VDialog.OnDialogListener mListener = new VDialog.OnDialogListener() {
			@Override
			public void onClickButton1() {
			}

			@Override
			public void onClickButton2() {
				try {
					showNextBuy(0);
				} catch (Exception ex) {
				}
			}

			@Override
			public void onCancelDialog() {
			}
		};
		// G1 and G2 are placeholders in the localized message, replaced in that order.
		String content = MessageHelper.getMessageReceivedGold().replace("G1",
				"" + golds).replace("G2", name);
		VDialog.getInstance().reset();
		VDialog.getInstance().show(mListener,
				MessageHelper.getTitleReceivedGold(), content, null,
				MessageHelper.getButtonOK());
	}

	/**
	 * Not-enough-gold dialog whose BUY button opens the shop on the gold page.
	 */
	private void alertNotEnoughGold() {
		VDialog.OnDialogListener mListener = new VDialog.OnDialogListener() {
			@Override
			public void onClickButton1() {
			}

			// The shop is opened first, then switched to the gold page.
			@Override
			public void onClickButton2() {
				try {
					showShop();
					showNextBuy(0);
				} catch (Exception ex) {
				}
			}

			@Override
			public void onCancelDialog() {
			}
		};
		String content = MessageHelper.getMessageNotEnoughGold();
		VDialog.getInstance().reset();
		VDialog.getInstance().show(mListener,
				MessageHelper.getTitleNotEnoughGold(), content,
				MessageHelper.getButtonCANCEL(), MessageHelper.getButtonBUY());
	}

	/**
	 * Confirms a gold purchase; BUY waits until billing is idle, then launches the purchase flow
	 * for SKU vgold(index + 1) with mPurchaseFinishedListener.
	 */
	private void alertConfirmBuyGold(final int index) {
		int golds = getGoldSell(index);
		VDialog.OnDialogListener mListener = new VDialog.OnDialogListener() {
			@Override
			public void onClickButton1() {
			}

			@Override
			public void onClickButton2() {
				try {
					// The payload is Utils.getString(5) plus a fixed suffix; the finish listener
					// checks it through CHPlay.verifyDeveloperPayload.
					final String payload = Utils.getString(5) + "3010FBID";
					final String SKU_GOLD = "vgold" + (index + 1);
					// Polls every 0.3 s, after a first check at 0.0001 s, so a purchase is not
					// launched while another billing operation is still running.
					GameScene.this.registerUpdateHandler(new TimerHandler(0.0001f,
							new ITimerCallback() {
								@Override
								public void onTimePassed(
										TimerHandler pTimerHandler) {
									if (!((GameActivity) activity)
											.isBillingInProgress()) {
										unregisterUpdateHandler(pTimerHandler);
										((GameActivity) activity)
												.launchPurchaseFlow(SKU_GOLD,
														mPurchaseFinishedListener,
														payload);
									}
									pTimerHandler.setTimerSeconds(0.3f);
									pTimerHandler.reset();
								}
							}));
				} catch (Exception ex) {
					alertError();
				}
			}

			@Override
			public void onCancelDialog() {
			}
		};
		// Example: row 2 shows "10,000" gold for G1 and "3" as the price in G2.
		String strGolds = NumberFormat.getNumberInstance(Locale.US)
				.format(golds - ZERO_BASE).toString();
		String content = MessageHelper.getMessageBuyGold().replace("G1",
				strGolds).replace("G2",
				"" + (index + 1));
		VDialog.getInstance().show(mListener, MessageHelper.getTitleBuy(),
				content, MessageHelper.getButtonCANCEL(),
				MessageHelper.getButtonBUY());
	}

	/**
	 * Confirms an item upgrade; level and price are read when the dialog opens and captured for
	 * the BUY handler. BUY charges gold, adds a star and a level, and updates the row's labels and
	 * the input's multiplier.
	 */
	private void alertConfirmBuyItem(final int index) {
		final int level = readDataInt("ITEM" + index, ZERO_BASE);
		String name = MessageHelper.getButtonBUY() + " x"
				+ (getScoreBaseOfInput(index) + 5);
		// getPrice takes the plain level (stored level minus ZERO_BASE).
		final int priceValue = getPrice((level - ZERO_BASE), index);
		String strPrice = NumberFormat.getNumberInstance(Locale.US)
				.format(priceValue - ZERO_BASE).toString();
		String price = strPrice + " G";
		VDialog.OnDialogListener mListener = new VDialog.OnDialogListener() {
			@Override
			public void onClickButton1() {
			}

			@Override
			public void onClickButton2() {
				try {
					// A level above 9 is already at MAX, so BUY does nothing.
					if ((level - ZERO_BASE) > 9) { // Max
						return;
					}
					// Finds the row through the items page (tag 4) and the row tag index + 10 set
					// in createBuyItems.
					IEntity curEntity = shopLayer.getChildByTag(4)
							.getChildByTag(index + 10);
					if (curEntity != null) {
						// Both values include ZERO_BASE, so this needs gold strictly greater than
						// the price: 1000 gold cannot buy a 1,000 G item.
						if (yourScore > priceValue) {
							// Star
							VImage star = new VImage(pId++,
									resourcesManager.rstar, vbom);
							star.setCurrentTileIndex(0);
							// The new star goes at the next free slot, index (old level), in the
							// same layout as createBuyItems.
							star.setPosition(
									(level - ZERO_BASE)
											* (star.getWidth() - 1) + 103, 53);
							play(resourcesManager.gameSound[3]);
							// Example: input 3 at level 0 costs 1000; gold shown as 1500 drops to
							// 500.
							yourScore -= (priceValue - ZERO_BASE);
							// write button
							moneyBox.setText(yourScore - ZERO_BASE);
							curEntity.attachChild(star);

							// Adds one level of payout (15 stored, 5 shown) to the tiles tied to
							// this input, so input 3 goes from x100 to x105.
							setScoreBaseByInput(index, 1);
							String currentName = MessageHelper.getButtonBUY()
									+ " x"
									+ (getScoreBaseOfInput(index) + 5);
							// The next price follows the new level; for input 3, getPrice(1, 3) is
							// 1000 + 1000, shown as 2,000 G.
							int newPrice = getPrice((level - ZERO_BASE) + 1,
									index);
							String strPrice = NumberFormat
									.getNumberInstance(Locale.US)
									.format(newPrice - ZERO_BASE).toString();
							String currentPrice = strPrice + " G";

							// The stored level goes up by one; readDataInt returned it with the
							// offset included.
							writeDataInt("ITEM" + index, level + 1);

							// A level-9 purchase makes level 10, so the row shows MAX with no
							// price.
							if ((level - ZERO_BASE) >= 9) {
								currentName = "MAX";
								currentPrice = " ";
							}

							((Text) curEntity.getChildByTag(2))
									.setText(currentName);
							((Text) curEntity.getChildByTag(3))
									.setText(currentPrice);

							// Update base score text
							String strScore = " x"
									+ getScoreBaseOfInput(index) + " ";
							((Text) btnInputs[index].getChildByTag(30))
									.setText(strScore);
						} else {
							alertNotEnoughGold();
						}
					}
				} catch (Exception ex) {
					alertError();
				}
			}

			@Override
			public void onCancelDialog() {

			}
		};
		// Builds the dialog text, replacing "Buy " in the name and "G" in the price with localized
		// words.
		String content = MessageHelper.getMessageBuy()
				+ "\n "
				+ MessageHelper.getTextItemDescript()
				+ "\n \t\t"
				+ name.replace("Buy ", MessageHelper.getTextBuy()) + "\n  \t\t"
				+ MessageHelper.getTextPrice()
				+ price.replace("G", MessageHelper.getTextGold());
		// Show dialog
		VDialog.getInstance().show(mListener, MessageHelper.getTitleBuy(),
				content, MessageHelper.getButtonCANCEL(),
				MessageHelper.getButtonBUY());
	}

	/**
	 * Generic error dialog using the localized title and message.
	 */
	private void alertError() {
		alertError(MessageHelper.getTitleError(),
				MessageHelper.getMessageError());
	}

	/**
	 * Shown when stored preferences fail Utils' change check; OK and cancel both end the process.
	 */
	private void alertSharedPreferenceChanged() {
		VDialog.OnDialogListener mListener = new VDialog.OnDialogListener() {
			@Override
			public void onClickButton1() {

			}

			@Override
			public void onClickButton2() {
				System.exit(0);
			}

			@Override
			public void onCancelDialog() {
				System.exit(0);
			}
		};
		VDialog.getInstance().show(mListener,
				MessageHelper.getTitleSyncError(),
				MessageHelper.getMessageSyncError(), null,
				MessageHelper.getButtonOK());
	}
}
