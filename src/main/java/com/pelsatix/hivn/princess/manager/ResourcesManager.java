/*
 * Loads and holds, in one shared instance, the textures, fonts, sounds and music used by the menu
 * and game scenes, exposed as public fields that other code reads after loading. prepareManager
 * must run first to store the engine, activity, camera and vertex buffer manager, because every
 * loader reads activity for its texture, font, sound and music managers and its assets.
 * loadMenuResources packs the menu images into one atlas and builds three fonts. loadGameResources
 * packs the game images into a second atlas, builds seven more fonts (plus the menu fonts if they
 * are missing) and fills the music and sound arrays. The unload methods check SceneManager's
 * static flags to decide whether an atlas is released.
 */
package com.pelsatix.hivn.princess.manager;

import android.graphics.Color;

import com.pelsatix.hivn.princess.GameActivity;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ResourcesManager {
	
	/**
	 * Created eagerly; its fields stay null until prepareManager and the load methods fill them.
	 */
	private static final ResourcesManager INSTANCE = new ResourcesManager();

	/**
	 * Set only by prepareManager; SceneManager copies engine into its own field when it is first
	 * initialized, so the value must be in place by then.
	 */
	public Engine engine;
	public GameActivity activity;
	public BoundCamera camera;
	public VertexBufferObjectManager vbom;
	
	//menu
	public ITextureRegion menu_background_region;
	public ITextureRegion play_region;
	
	//game
	public BuildableBitmapTextureAtlas gameTextureAtlas;
	public BuildableBitmapTextureAtlas gameBitmapTextureAtlas;
	/**
	 * Tiled regions in gameTextureAtlas; each is cut into columns by rows equal tiles, e.g.
	 * topbar.png at 12 by 1 gives 12 tiles, each one twelfth of the image width.
	 */
	public ITiledTextureRegion rbtn_topbar, rsprite, rbackgroundItem;
	public ITiledTextureRegion rrating, rbtn_radio, rstar, rbtn_slide, rbtn_flat, rslider, rthumb, rarrow;
	public ITiledTextureRegion rtitle, rbuyitem;
	public ITiledTextureRegion rslide, rshop;
	
	public ITiledTextureRegion background1;
	
	public ITiledTextureRegion rbtn_redblack, rbtn_profile, rbtn_highscore_body, rbtn_play;
	public ITiledTextureRegion rbtn_buttons, rbtn_moneybox;

	public ITiledTextureRegion rbtn_highscore_head, rbtn_highscore_tail, rbtn_close;
	public ITiledTextureRegion rbtn_input;
	
	private BuildableBitmapTextureAtlas menuTextureAtlas;
	
	private BitmapTextureAtlas splashTextureAtlas;
	
	public Sound[] gameSound;
	public Music[] gameMusic;
	public Font[] gameFonts;
	public Font font;
	public Font digitalFont;
	public Font digitItalicFont;
	
	//get instance
	public static ResourcesManager getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Static so it can run before any loading; it stores the given references on the shared
	 * instance, and calling it again replaces them for later loads.
	 */
	public static void prepareManager(Engine engine, GameActivity activity, BoundCamera camera, VertexBufferObjectManager vbom ) {
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
	}
	
	//resources
	public void loadMenuResources(){
		// Graphics load before fonts; both set their own asset base path, so the order does not
		// change where files are looked up.
		loadMenuGraphics();
		loadMenuAudio();
		loadMenuFonts();
	}
	
	public void loadGameResources() {
		// Fonts come after graphics, and loadGameFonts creates the menu fonts first when they are
		// absent, so the game fonts work even if the menu was never loaded.
		loadGameGraphics();
		loadGameFonts();
		loadGameAudio();
	}

	//graphics
	private void loadMenuGraphics() {
		
		// The base path is static state shared by every region created afterwards;
		// loadGameGraphics changes it to gfx/items/, so it must be set again here before each menu
		// load.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		
		menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "splash.png");
		play_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "play.png");
		
		try {
			// The builder packs sources with 0 border spacing, 1 pixel between sources and 0
			// padding. If the images do not fit in 1024 by 1024, build throws, the exception is
			// only printed, and load is skipped, so the menu regions are left unusable.
			menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,1,0));
			menuTextureAtlas.load();
		} catch( ITextureAtlasBuilder.TextureAtlasBuilderException e ) {
			e.printStackTrace();
		}	
	}

	//audio
	private void loadMenuAudio() {
		
	}
	
	//font
	private void loadMenuFonts() {
		FontFactory.setAssetBasePath("font/");
		// Each font gets its own atlas: 256 by 256 for the 50-point stroked font, 256 by 50 for
		// each 22-point font.
		final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		final ITexture mainFontTexture1 = new BitmapTextureAtlas(activity.getTextureManager(), 256, 50, TextureOptions.BILINEAR);
		final ITexture mainFontTexture2 = new BitmapTextureAtlas(activity.getTextureManager(), 256, 50, TextureOptions.BILINEAR);
		
		// White 50-point glyphs with a 2-pixel black stroke; the true argument turns on
		// antialiasing, and load must follow creation for the font texture to be ready.
		this.font = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "wdigital.ttf", 50, true, Color.WHITE, 2, Color.BLACK);
		this.font.load();
		
		this.digitalFont = FontFactory.createFromAsset(activity.getFontManager(), mainFontTexture1, activity.getAssets(), "wdigital.ttf", 22, true, Color.YELLOW);
		this.digitalFont.load();
		
		this.digitItalicFont = FontFactory.createFromAsset(activity.getFontManager(), mainFontTexture2, activity.getAssets(), "wdigital.ttf", 22, true, Color.RED);
		this.digitItalicFont.load();
	}
	
	//graphic
	private void loadGameGraphics() {
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/items/");
		// One 2048 by 1536 atlas holds every game region below, so adding an image means checking
		// it still fits, or build will fail.
		gameTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 1536, TextureOptions.BILINEAR);

		// The two numbers after the file name are tile columns then rows: background1.png at 2 by
		// 1 yields two side-by-side tiles, and sprites.png at 2 by 10 yields 20.
		background1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "background1.png", 2, 1);
		rbtn_topbar = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "topbar.png", 12, 1);
		rsprite = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "sprites.png", 2, 10);
		rbackgroundItem = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "item.png", 3, 3);
		rslide = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "slide.png", 1, 1);
		
		rbtn_redblack = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "redblack.png", 2, 2);
		rbtn_profile = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "profile.png", 1, 4);
		rbtn_highscore_body = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "highscore_body.png", 1, 1);
		rshop = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "shop.png", 1, 1);
		rrating = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "rating.png", 1, 1);
		rbtn_play = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "play.png", 2, 1);
		rbtn_buttons = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "buttons.png", 2, 3);
		rbtn_moneybox = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "moneyBox.png", 1, 1);
		
		//input event
		rbtn_input = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "input.png", 6, 1);
		
		//highscore Highlight
		rbtn_highscore_head = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "highscore_head.png", 1, 1);
		rbtn_highscore_tail = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "highscore_tail.png", 1, 1);
		
		rbtn_close = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "close.png", 1, 1);
		rbtn_radio = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "radio.png", 2, 1);
		rstar = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "star.png", 1, 1);
		rbtn_slide = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "btnslide.png", 2, 1);
		rbtn_flat = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "btnflat.png", 2, 1);
		rslider = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "slider.png", 1, 1);
		rthumb = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "thumb.png", 1, 1);
		rarrow = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "arrow.png", 4, 1);
		rtitle = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "title.png", 1, 3);
		rbuyitem = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "sell.png", 1, 3);
		
		try {
			// Same packing settings as the menu atlas; on failure only a stack trace is printed
			// and the game atlas is never loaded.
			gameTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,1,0));
			gameTextureAtlas.load();
		} catch( ITextureAtlasBuilder.TextureAtlasBuilderException e ) {
			e.printStackTrace();
		}
	}

	private void loadGameFonts() {
		// Reuses the menu font loader; it also sets the font base path, which is set again just
		// below.
		if( font == null ) {
			loadMenuFonts();
		}

		FontFactory.setAssetBasePath("font/");
		// Seven separate atlases, one per font; the 22-point wdigital font gets the larger 250 by
		// 60 texture.
		final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 150, 40, TextureOptions.BILINEAR);
		final ITexture mainFontTexture1 = new BitmapTextureAtlas(activity.getTextureManager(), 150, 40, TextureOptions.BILINEAR);
		final ITexture mainFontTexture2 = new BitmapTextureAtlas(activity.getTextureManager(), 150, 40, TextureOptions.BILINEAR);
		final ITexture mainFontTexture3 = new BitmapTextureAtlas(activity.getTextureManager(), 250, 60, TextureOptions.BILINEAR);
		final ITexture mainFontTexture4 = new BitmapTextureAtlas(activity.getTextureManager(), 150, 40, TextureOptions.BILINEAR);
		final ITexture mainFontTexture5 = new BitmapTextureAtlas(activity.getTextureManager(), 150, 40, TextureOptions.BILINEAR);
		final ITexture mainFontTexture6 = new BitmapTextureAtlas(activity.getTextureManager(), 150, 40, TextureOptions.BILINEAR);
		
		// Index map: 0 nasaliza 16, 1 redressed 16, 2 daido 16, 3 wdigital 22, 4 wdigital 20, 5
		// nasaliza 24, 6 segoe 17. Each is antialiased and loaded right after creation, and every
		// call replaces the array with a fresh one.
		gameFonts = new Font[7];
		
		gameFonts[0] = FontFactory.createFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "nasaliza.ttf", 16, true, Color.rgb(185, 122, 187));
		gameFonts[0].load();
		
		gameFonts[1] = FontFactory.createFromAsset(activity.getFontManager(), mainFontTexture1, activity.getAssets(), "redressed.ttf", 16, true, Color.rgb(255, 28, 0));
		gameFonts[1].load();
		
		gameFonts[2] = FontFactory.createFromAsset(activity.getFontManager(), mainFontTexture2, activity.getAssets(), "daido.ttf", 16, true, Color.rgb(233, 90, 0));
		gameFonts[2].load();
		
		gameFonts[3] = FontFactory.createFromAsset(activity.getFontManager(), mainFontTexture3, activity.getAssets(), "wdigital.ttf", 22, true, Color.rgb(10, 10, 255));
		gameFonts[3].load();
		
		gameFonts[4] = FontFactory.createFromAsset(activity.getFontManager(), mainFontTexture4, activity.getAssets(), "wdigital.ttf", 20, true, Color.rgb(250, 30, 10));
		gameFonts[4].load();
		
		gameFonts[5] = FontFactory.createFromAsset(activity.getFontManager(), mainFontTexture5, activity.getAssets(), "nasaliza.ttf", 24, true, Color.rgb(255, 255, 255));
		gameFonts[5].load();
		
		gameFonts[6] = FontFactory.createFromAsset(activity.getFontManager(), mainFontTexture6, activity.getAssets(), "segoe.ttf", 17, true, Color.rgb(255, 255, 255));
		gameFonts[6].load();
		
	}

	private void loadGameAudio() {
		
		// Music and sound share the mfx/ folder, but each factory keeps its own base path, so both
		// are set.
		MusicFactory.setAssetBasePath("mfx/");
		SoundFactory.setAssetBasePath("mfx/");
		
		// One music track and 18 sound slots, filled by position so callers pick a clip by its
		// index; new arrays replace earlier ones on each call.
		gameMusic = new Music[1];
		gameSound = new Sound[18];
		
		// All clips share one try block: if any file fails to open, the IOException skips every
		// later assignment, leaving those slots null, and is only printed.
		try{
			gameMusic[0] = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "musical1.ogg");
			
			gameSound[0] = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "s0.ogg");
			gameSound[1] = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "s11.ogg");
			gameSound[2] = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "s2.ogg");
			gameSound[3] = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "inputClick.ogg");
			
			gameSound[4] = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "playClick.ogg");
			gameSound[5] = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "lucky.ogg");
			gameSound[6] = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "failed.ogg");
			gameSound[7] = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "bonus.ogg");
			gameSound[8] = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "beep4.ogg");
			
			gameSound[9] = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "ping1.ogg");
			gameSound[10] = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "ping2.ogg");
			gameSound[11] = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "ring1.ogg");
			gameSound[12] = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "ping2.ogg");
			gameSound[13] = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "itemSmall.ogg");
			
			gameSound[14] = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "itemBig1.ogg");
			gameSound[15] = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "itemBig2.ogg");
			gameSound[16] = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "timer1.ogg");
			gameSound[17] = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "click.ogg");
			
		} catch( IOException e ) {
			e.printStackTrace();
		}
		
	}
	
	public void unloadGameTextures() {
	}
	
	public void loadSplashScreen() {
	}
	
	public void unloadSplashScreen() {
		// The flag mirrors the startup choice made in SceneManager; when it is false, nothing is
		// released.
		if(SceneManager.hasSplashScene) {
			splashTextureAtlas.unload();
		}
	}
	
	public void unloadMenuTextures() {
		// Guarded by the same flag that decides whether menu resources are loaded at all, since
		// menuTextureAtlas is only created by loadMenuGraphics.
		if( SceneManager.hasMenuScene ) {
			menuTextureAtlas.unload();
		}
	}
	public void loadMenuTextures() {
		// Unguarded, so loadMenuGraphics must have run before; this uploads the already packed
		// atlas again without rebuilding it.
		menuTextureAtlas.load();
	}
}
