/*
 * Holds the game's shared images in static fields that screens and dialogs read directly. The five
 * paints are built in the static initializer when the class is first used, so they are ready
 * before load runs. Every bitmap and drawable field stays null until load(context) has decoded it
 * from the app's resources. load fills the fields group by group in declaration order and must run
 * before any code reads them. A second call decodes everything again and overwrites each field,
 * and any earlier Bitmap stays with whoever still holds it.
 */
package com.solbelor.empire.assets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.solbelor.empire.R;

/**
 * The game's images: bitmaps and dialog backgrounds loaded once from res/drawable by load(), and
 * the paints that draw a building in its states.
 */
public final class ImageAssets {
	// Paints
	public static final Paint backgroundPaint = new Paint();
	public static final Paint activePaint = new Paint();
	public static final Paint dimmedPaint = new Paint();
	public static final Paint invalidPaint = new Paint();
	public static final Paint busyPaint = new Paint();

	static {
		// Runs once per class load and does not depend on load(), so the paints are already set up
		// even where no bitmap has been decoded yet. The paints are shared and final, so changing
		// one alters every drawing that uses it.
		backgroundPaint.setColor(0xff1e3a2f);
		// An alpha of 160 out of 255 draws with the paint about 63% opaque.
		activePaint.setAlpha(160);
		// LightingColorFilter multiplies each RGB channel by its byte of the first value over 255,
		// then adds the second. Here all three channels are scaled by 0x90/0xff, about 0.56, and
		// nothing is added, so colours darken evenly.
		dimmedPaint.setColorFilter(new LightingColorFilter(0x909090, 0));
		// Red is multiplied by 0xff/0xff and keeps its value, while green and blue are scaled by
		// 0x60/0xff, about 0.38. Red then gets 0x40 added, clamped at 255, which shifts the
		// picture toward red.
		invalidPaint.setColorFilter(new LightingColorFilter(0xff6060, 0x400000));
		// The 0xffffff multiplier leaves every channel unchanged, and 0x404000 then adds 0x40 to
		// red and green only, clamped at 255.
		busyPaint.setColorFilter(new LightingColorFilter(0xffffff, 0x404000));
	}

	// Item icons
	public static Bitmap breadIcon;
	public static Bitmap blueberryIcon;
	public static Bitmap milkIcon;
	public static Bitmap elfHatIcon;
	public static Bitmap whiteSkirtIcon;
	public static Bitmap elfCloakIcon;
	public static Bitmap crystalBowlIcon;
	public static Bitmap crystalLightIcon;
	public static Bitmap luxuryBowIcon;
	public static Bitmap magicBallIcon;
	public static Bitmap crystalNecklaceIcon;
	public static Bitmap elfWandIcon;

	// Message icons
	public static Bitmap iconSmile;
	public static Bitmap iconSad;
	public static Bitmap iconStar;
	public static Bitmap iconHeart;
	public static Bitmap iconDefault;

	// Map
	public static Bitmap highlightIcon;
	/**
	 * Three frames, busy_0 to busy_2, which load stores in that order, so valid indexes are 0 to
	 * 2.
	 */
	public static Bitmap[] busyFrames;
	public static Bitmap floatingTextBackground;
	/** Building looks by type and direction, the gift box, the build effect and build mode's buttons. */
	public static Bitmap[][] buildingLooks;
	public static Bitmap giftBox;
	public static Bitmap buildEffect;
	public static Bitmap menuRotate;
	public static Bitmap menuSell;
	public static Bitmap menuStore;
	public static Bitmap doneButton;
	// Game screen (ground, tile marks, shortcuts, HUD, popups)
	public static Bitmap groundTile;
	public static Bitmap tileHighlight;
	public static Bitmap tileSelect;
	/** Shortcut buttons in ShortcutButton's order: build, zoom, friends, invitations, settings, expand, gems, profile. */
	public static Bitmap[] shortcutButtons;
	public static Bitmap hudCoin;
	public static Bitmap hudGem;
	public static Bitmap hudLevel;
	public static Bitmap popupPanel;
	public static Bitmap popupClose;

	// Dialogs
	public static Bitmap communityTabBitmap;
	public static Bitmap communityTabFocusBitmap;
	public static Bitmap friendsTabBitmap;
	public static Bitmap friendsTabFocusBitmap;
	public static Bitmap inviteTabBitmap;
	public static Bitmap inviteTabFocusBitmap;
	public static Bitmap communityTitleBitmap;
	public static Bitmap friendsTitleBitmap;
	public static Bitmap inviteTitleBitmap;
	public static Bitmap titleBitmap;
	public static Bitmap fidBitmap;
	public static Bitmap okButtonBitmap;
	public static Bitmap nextButtonImage;
	public static Bitmap prevButtonImage;
	public static Bitmap pageOn;
	public static Bitmap pageOff;
	public static Bitmap visitButtonBitmap;
	public static Bitmap giftButtonBitmap;
	public static Bitmap giftButtonOffBitmap;
	public static Bitmap profileTitleBitmap;

	// Dialog backgrounds
	public static Drawable panelBackground;
	public static Drawable socialPanelBackground;
	public static Drawable invitationBackground;
	public static Drawable marketBackground;
	public static Drawable optionBackground;
	public static Drawable sellButtonBackground;
	public static Drawable moreGemsBackground;

	/**
	 * The class only holds static fields and is never instantiated.
	 */
	private ImageAssets() {
	}

	/**
	 * Loads every image. Runs once at start, before any screen or dialog reads a field.
	 */
	public static void load(Context context) {
		// decodeResource scales each bitmap to the screen density that res belongs to, so the
		// sizes of the decoded bitmaps depend on the device.
		Resources res = context.getResources();

		// decodeResource returns null for a resource it cannot decode, so a field can remain null
		// even after load has run.
		breadIcon = BitmapFactory.decodeResource(res, R.drawable.bread_icon);
		blueberryIcon = BitmapFactory.decodeResource(res, R.drawable.blueberry_icon);
		milkIcon = BitmapFactory.decodeResource(res, R.drawable.milk_icon);
		elfHatIcon = BitmapFactory.decodeResource(res, R.drawable.elf_hat_icon);
		whiteSkirtIcon = BitmapFactory.decodeResource(res, R.drawable.white_skirt_icon);
		elfCloakIcon = BitmapFactory.decodeResource(res, R.drawable.elf_cloak_icon);
		crystalBowlIcon = BitmapFactory.decodeResource(res, R.drawable.crystal_bowl_icon);
		crystalLightIcon = BitmapFactory.decodeResource(res, R.drawable.crystal_light_icon);
		luxuryBowIcon = BitmapFactory.decodeResource(res, R.drawable.luxury_bow_icon);
		magicBallIcon = BitmapFactory.decodeResource(res, R.drawable.magic_ball_icon);
		crystalNecklaceIcon = BitmapFactory.decodeResource(res, R.drawable.crystal_necklace_icon);
		elfWandIcon = BitmapFactory.decodeResource(res, R.drawable.elf_wand_icon);

		iconSmile = BitmapFactory.decodeResource(res, R.drawable.icon_smile);
		iconSad = BitmapFactory.decodeResource(res, R.drawable.icon_sad);
		iconStar = BitmapFactory.decodeResource(res, R.drawable.icon_star);
		iconHeart = BitmapFactory.decodeResource(res, R.drawable.icon_heart);
		iconDefault = BitmapFactory.decodeResource(res, R.drawable.icon_default);

		highlightIcon = BitmapFactory.decodeResource(res, R.drawable.highlight_icon);
		// The array order follows the resource names busy_0, busy_1 and busy_2, and readers index
		// into it by that position.
		busyFrames = new Bitmap[] {
				BitmapFactory.decodeResource(res, R.drawable.busy_0),
				BitmapFactory.decodeResource(res, R.drawable.busy_1),
				BitmapFactory.decodeResource(res, R.drawable.busy_2) };
		floatingTextBackground = BitmapFactory.decodeResource(res, R.drawable.floating_text_background);
		// The outer index is the type (0 to 2) and the inner index the direction (0 or 1). A type
		// above 2 or a direction above 1 throws ArrayIndexOutOfBoundsException.
		buildingLooks = new Bitmap[][] {
				{ BitmapFactory.decodeResource(res, R.drawable.building_0_0), BitmapFactory.decodeResource(res, R.drawable.building_0_1) },
				{ BitmapFactory.decodeResource(res, R.drawable.building_1_0), BitmapFactory.decodeResource(res, R.drawable.building_1_1) },
				{ BitmapFactory.decodeResource(res, R.drawable.building_2_0), BitmapFactory.decodeResource(res, R.drawable.building_2_1) } };
		giftBox = BitmapFactory.decodeResource(res, R.drawable.gift_box);
		buildEffect = BitmapFactory.decodeResource(res, R.drawable.build_effect);
		menuRotate = BitmapFactory.decodeResource(res, R.drawable.menu_rotate);
		menuSell = BitmapFactory.decodeResource(res, R.drawable.menu_sell);
		menuStore = BitmapFactory.decodeResource(res, R.drawable.menu_store);
		doneButton = BitmapFactory.decodeResource(res, R.drawable.done_button);
		groundTile = BitmapFactory.decodeResource(res, R.drawable.ground_tile);
		tileHighlight = BitmapFactory.decodeResource(res, R.drawable.tile_highlight);
		tileSelect = BitmapFactory.decodeResource(res, R.drawable.tile_select);
		// The array has eight entries, and their order must match ShortcutButton's, because a
		// button looks up its image by position.
		shortcutButtons = new Bitmap[] {
				BitmapFactory.decodeResource(res, R.drawable.shortcut_build),
				BitmapFactory.decodeResource(res, R.drawable.shortcut_zoom),
				BitmapFactory.decodeResource(res, R.drawable.shortcut_friends),
				BitmapFactory.decodeResource(res, R.drawable.shortcut_invite),
				BitmapFactory.decodeResource(res, R.drawable.shortcut_settings),
				BitmapFactory.decodeResource(res, R.drawable.shortcut_expand),
				BitmapFactory.decodeResource(res, R.drawable.shortcut_gems),
				BitmapFactory.decodeResource(res, R.drawable.shortcut_profile) };
		hudCoin = BitmapFactory.decodeResource(res, R.drawable.hud_coin);
		hudGem = BitmapFactory.decodeResource(res, R.drawable.hud_gem);
		hudLevel = BitmapFactory.decodeResource(res, R.drawable.hud_level);
		popupPanel = BitmapFactory.decodeResource(res, R.drawable.popup_panel);
		popupClose = BitmapFactory.decodeResource(res, R.drawable.popup_close);

		communityTabBitmap = BitmapFactory.decodeResource(res, R.drawable.community_tab);
		communityTabFocusBitmap = BitmapFactory.decodeResource(res, R.drawable.community_tab_focus);
		friendsTabBitmap = BitmapFactory.decodeResource(res, R.drawable.friends_tab);
		friendsTabFocusBitmap = BitmapFactory.decodeResource(res, R.drawable.friends_tab_focus);
		inviteTabBitmap = BitmapFactory.decodeResource(res, R.drawable.invite_tab);
		inviteTabFocusBitmap = BitmapFactory.decodeResource(res, R.drawable.invite_tab_focus);
		communityTitleBitmap = BitmapFactory.decodeResource(res, R.drawable.community_title);
		friendsTitleBitmap = BitmapFactory.decodeResource(res, R.drawable.friends_title);
		inviteTitleBitmap = BitmapFactory.decodeResource(res, R.drawable.invite_title);
		// titleBitmap and fidBitmap take their images from gift_title and fid_title, so their
		// field names do not match their resources.
		titleBitmap = BitmapFactory.decodeResource(res, R.drawable.gift_title);
		fidBitmap = BitmapFactory.decodeResource(res, R.drawable.fid_title);
		okButtonBitmap = BitmapFactory.decodeResource(res, R.drawable.ok_button);
		nextButtonImage = BitmapFactory.decodeResource(res, R.drawable.next_button);
		prevButtonImage = BitmapFactory.decodeResource(res, R.drawable.prev_button);
		pageOn = BitmapFactory.decodeResource(res, R.drawable.page_on);
		pageOff = BitmapFactory.decodeResource(res, R.drawable.page_off);
		visitButtonBitmap = BitmapFactory.decodeResource(res, R.drawable.visit_button);
		giftButtonBitmap = BitmapFactory.decodeResource(res, R.drawable.gift_button);
		giftButtonOffBitmap = BitmapFactory.decodeResource(res, R.drawable.gift_button_off);
		profileTitleBitmap = BitmapFactory.decodeResource(res, R.drawable.profile_title);

		// Context.getDrawable needs API level 21 or later. Each field holds one Drawable object,
		// which every dialog that reads the field shares.
		panelBackground = context.getDrawable(R.drawable.panel_background);
		socialPanelBackground = context.getDrawable(R.drawable.social_panel_background);
		invitationBackground = context.getDrawable(R.drawable.invitation_background);
		marketBackground = context.getDrawable(R.drawable.market_background);
		optionBackground = context.getDrawable(R.drawable.option_background);
		sellButtonBackground = context.getDrawable(R.drawable.sell_button_background);
		moreGemsBackground = context.getDrawable(R.drawable.more_gems_background);
	}
}
