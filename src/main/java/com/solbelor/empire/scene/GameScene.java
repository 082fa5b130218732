/*
 * Draws the game map every frame and turns touch gestures into tile selection, camera scrolling
 * and building moves. onDraw paints layers from back to front: background, ground and map, then
 * the UI for the current mode, then popups, HUD and guide. onTouchEvent first offers each event to
 * PopupLayer. Otherwise a down stores the touched tile, a move scrolls the camera or drags the
 * selected building, and an up resolves a tap. A mode-2 press arms a long-press that onDraw counts
 * up, and moves or taps cancel it. selectTileAt writes the touched coordinates into GameCache, and
 * updateTargetTile later reads them back.
 */
package com.solbelor.empire.scene;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.solbelor.age.framework.AbsGameActivity;
import com.solbelor.age.framework.display.ScreenSize;
import com.solbelor.age.framework.scene.AbsScene;
import com.solbelor.empire.R;
import com.solbelor.empire.assets.ImageAssets;
import com.solbelor.empire.building.BuildingEntity;
import com.solbelor.empire.entity.NormalGift;
import com.solbelor.empire.building.TowerBuilding;
import com.solbelor.empire.guide.Guide;
import com.solbelor.empire.hud.HudOverlay;
import com.solbelor.empire.helper.KeyHandler;
import com.solbelor.empire.hud.ServerStatus;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.scenery.GroundLayer;
import com.solbelor.empire.data.GameCache;
import com.solbelor.empire.task.TaskClock;
import com.solbelor.empire.ui.dialog.FloatingText;
import com.solbelor.empire.ui.map.browse.MapUiLayer;
import com.solbelor.empire.ui.map.browse.TileHighlight;
import com.solbelor.empire.ui.map.build.BuildMenu;
import com.solbelor.empire.ui.map.build.BuildPanel;
import com.solbelor.empire.ui.popup.PopupLayer;
import com.solbelor.empire.ui.shortcut.ShortcutButton;
import com.solbelor.engine.map.MapCamera;
import com.solbelor.engine.map.MapManager;
import com.solbelor.engine.map.tile.ScreenPoint;
import com.solbelor.engine.map.tile.TileCoord;
import com.solbelor.engine.map.tile.TilePlotter;
import com.solbelor.util.DialogUtil;

import java.io.IOException;

import org.json.JSONException;

public final class GameScene extends AbsScene {
	/**
	 * Armed by a mode-2 press; onDraw adds 40 to pressElapsed each frame and fires at 100 or more.
	 */
	private boolean longPressArmed;
	private long pressElapsed;
	private float lastTouchX = 0;
	private float lastTouchY = 0;
	/**
	 * Set once a move passes 5 px and cleared on every ACTION_UP. While it is set, PopupLayer is
	 * not asked again and the earlier uiConsumedTouch result is reused.
	 */
	private boolean isDragging = false;
	/**
	 * When true, the rest of the gesture is ignored by the map.
	 */
	private boolean uiConsumedTouch = false;

	public GameScene(AbsGameActivity activity) {
		super(activity);
		// Set up the map UI and build panel before the first draw or touch reaches them.
		MapUiLayer.init(activity);
		BuildPanel.init();

	}

	@Override
	public final void onResume() {

		// Selects the tile stored in GameCache again, so the selection matches the last touch.
		updateTargetTile();

	}

	@Override
	public final void onPause() {
		// Stores the pause time and, when the guide is on, saves its progress.
		TaskClock.recordTime(System.currentTimeMillis());

		FloatingText.update();
		if (GameCache.guideEnabled) {
			Guide.save();
		}
	}

	@Override
	public final void onDraw(Canvas c) {
		ServerStatus.beginFrame(c);

		c.drawRect(0.0F, 0.0F, ScreenSize.width, ScreenSize.height, ImageAssets.backgroundPaint);

		float offsetX = MapCamera.offsetX;
		float offsetY = MapCamera.offsetY;
		c.save();
		ServerStatus.applyZoom(c);
		// Modes 4 and 5 divide the offsets by zoom, and the build, highlight and guide draws below
		// also get the divided values.
		if (GameCache.mode != 4 && GameCache.mode != 5) {
			GroundLayer.draw(c, offsetX, offsetY);
			MapManager.draw(c, offsetX, offsetY);
		} else {
			offsetX /= ServerStatus.zoom;
			offsetY /= ServerStatus.zoom;
			GroundLayer.drawScaled(c, offsetX, offsetY);
			MapManager.drawScaled(c, offsetX, offsetY);
		}
		if (GameCache.mode == 2) {

			BuildMenu.draw(c, offsetX, offsetY);

			BuildPanel.draw(c);
			// a press held for 100 ms starts moving the selected building
			if (longPressArmed) {
				// Counts frames, not time: 40, 80, 120 means the third frame after the press
				// passes 100.
				pressElapsed = pressElapsed + 40;
				if (pressElapsed >= 100) {
					updateTargetTile();
					BuildingEntity buildEntity = (BuildingEntity) MapManager.getSelected();
					if (buildEntity != null)
						buildEntity.state = 3;
					longPressArmed = false;
				}
			}
		} else {
			MapUiLayer.draw(c);
			if (GameCache.guideEnabled && Guide.step == 1) {
				ScreenPoint t = TilePlotter.tileToScreen(6, 6);
				TileHighlight.draw(c, t.x, t.y, offsetX, offsetY);
			}
		}
		// Undoes the zoom so the status, shortcuts, popups and HUD draw in plain screen
		// coordinates.
		c.restore();
		ServerStatus.drawStatus(c);
		ShortcutButton.draw(c);

		PopupLayer.draw(c);

		HudOverlay.draw(c);
		ServerStatus.endFrame(c);
		KeyHandler.update();
		if (GameCache.guideEnabled)
			Guide.draw(c, offsetX, offsetY);

	}

	@Override
	public final void onTouchEvent(MotionEvent event) {
		if (!isDragging) {
			uiConsumedTouch = PopupLayer.onTouch(event);
		}

		if (uiConsumedTouch)
			return;

		final float x = event.getX();
		final float y = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchX = x;
			lastTouchY = y;
			if (GameCache.mode == 2) {
				if (!BuildMenu.isShowing()) {
					selectTileAt(x, y);
					pressElapsed = 0;
					longPressArmed = true;
				}
			} else {
				selectTileAt(x, y);
				// A tower is only marked pressed (state 4) if no highlight is showing; its old
				// state is saved so ACTION_UP can restore it.
				if (MapManager.isInside(GameCache.tileX, GameCache.tileY)) {
					TowerBuilding tower = KeyHandler.getSelectedTower();
					if (tower != null && !TileHighlight.isShowing()
							&& !tower.highlighted) {
						GameCache.savedTowerState = tower.state;
						GameCache.pressedTower = tower;
						tower.state = 4;
					} else {
						GameCache.pressedTower = null;
					}
				}
			}
			break;

		case MotionEvent.ACTION_MOVE:
			// Previous minus current: moving the finger from x=100 to x=90 gives diffX 10 for
			// scroll.
			final float diffX = lastTouchX - x;
			final float diffY = lastTouchY - y;
			lastTouchX = x;
			lastTouchY = y;
			if (Math.abs(diffX) >= 5 || (Math.abs(diffY) >= 5) && !isDragging) {
				isDragging = true;
			}
			if (isDragging) {
				if (GameCache.mode == 2) {
					cancelHold();
					selectTileAt(x, y);
					BuildPanel.setActive(false);
					if (MapManager.getSelected() != null) {
						if (!BuildMenu.isShowing()) {
							selectTileAt(x, y);
							MapManager.moveSelectedTo(GameCache.tileX,
									GameCache.tileY);

							// scroll the map while a dragged building is near a screen edge
							float disX = ScreenSize.width - x;
							float disY = ScreenSize.height - y;
							// Within 80 px of an edge, that axis scrolls at a fixed 5 toward the
							// edge. The right and bottom checks run second, so they win on a
							// narrow screen. The other axis follows the finger, and with neither
							// near an edge the camera stays still.
							float horizontalValue = 0;
							if (x <= 80) {
								horizontalValue = -5;
							}
							if (disX <= 80) {
								horizontalValue = 5;
							}
							float verticalValue = 0;
							if (y <= 80) {
								verticalValue = -5;
							}
							if (disY <= 80) {
								verticalValue = 5;
							}

							if (horizontalValue == 0 && verticalValue != 0) {
								MapCamera.scroll(diffX, verticalValue);
							}
							if (horizontalValue != 0 && verticalValue == 0) {
								MapCamera.scroll(horizontalValue, diffY);
							}

							if (horizontalValue != 0 && verticalValue != 0) {
								MapCamera.scroll(horizontalValue,
										verticalValue);
							}
						} else {
							MapCamera.scroll(diffX, diffY);
						}
					} else {
						MapCamera.scroll(diffX, diffY);
					}
				} else {
					MapUiLayer.setActive(false);
					BuildPanel.setActive(false);
					MapCamera.scroll(diffX,
							diffY);

				}
			}
			break;

		case MotionEvent.ACTION_UP:
			if (GameCache.pressedTower != null) {
				GameCache.pressedTower.state = GameCache.savedTowerState;
				GameCache.pressedTower = null;
			}
			// A shortcut tap ends the gesture here, before any drop or tile selection; the pressed
			// tower has already been restored.
			if (ShortcutButton.handleTap((int) x, (int) y)) {
				isDragging = false;
				return;
			}
			// Letting go of a dragged building places it and clears the key selection.
			if (MapManager.getSelected() != null && isDragging && !BuildMenu.isShowing()) {
				MapManager.dropSelected();
				KeyHandler.clearSelection();
			}

			if (!isDragging) {
				if (GameCache.mode == 2) {
					int ux = (int) x;
					int uy = (int) y;
					cancelHold();
					BuildPanel.setActive(true);

					if (BuildMenu.isShowing()) {
						// The open menu gets the tap and is closed. If it handled the tap, nothing
						// more happens. If not, the selected building is released and the tap goes
						// on to select a tile.
						boolean handled = BuildMenu.handleTap(ux, uy);
						BuildMenu.hide();

						if (handled) {
							isDragging = false;
							break;
						}

						if (MapManager.getSelected() != null) {
							MapManager.releaseSelected();
						}
					}
					selectTileAt(ux, uy);
					updateTargetTile();

					if (KeyHandler.hasSelection()) {
						BuildingEntity buildEntity = (BuildingEntity) MapManager
								.getSelected();
						// The selection is cast to BuildingEntity; gifts open the menu in their
						// own form.
						BuildMenu.show(buildEntity.buildingType, buildEntity instanceof NormalGift);
					} else {
						BuildPanel.showDefault();
					}
				} else {
					if (GameCache.mode != 4
							&& GameCache.mode != 5) {
						MapUiLayer.setActive(true);
						MapUiLayer.refresh();
					}
				}
			}
			isDragging = false;
			break;

		}
	}

	private static void updateTargetTile() {
		// Does nothing when the stored tile is outside the map.
		if (MapManager.isInside(GameCache.tileX, GameCache.tileY)) {
			MapManager.selectAt(GameCache.mapX,
					GameCache.mapY, GameCache.tileX,
					GameCache.tileY);
		}
	}

	private static void selectTileAt(float screenX, float screenY) {
		// Screen to map space by adding the camera offset: a touch at (100,50) with offset
		// (300,200) gives (400,250), which TilePlotter turns into a tile.
		float mapX = MapCamera.offsetX + screenX;
		float mapY = MapCamera.offsetY + screenY;
		TileCoord tile = TilePlotter.screenToTile(
				mapX, mapY);
		GameCache.tileX = tile.x;
		GameCache.tileY = tile.y;
		GameCache.mapX = mapX;
		GameCache.mapY = mapY;
	}

	private void cancelHold() {
		// Puts a building that a long press set to state 3 back to state 1, and disarms the long
		// press.
		BuildingEntity buildEntity = (BuildingEntity) MapManager.getSelected();
		if (buildEntity != null && buildEntity.state == 3) {
			buildEntity.state = 1;
		}
		longPressArmed = false;
	}

	@Override
	public final void onBackPressed() {
		// In mode 3 the popup goes back a step and in mode 5 it is closed. Otherwise the server
		// gets a quit call and a quit prompt is shown, even if that call throws.
		if (GameCache.mode == 3) {
			PopupLayer.back();
		} else if (GameCache.mode == 5) {
			PopupLayer.setVisible(false);
			PopupLayer.close();
		} else {
			try {
				NetworkCenter.getInstance().quit();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			DialogUtil.showDialog(activity, R.string.ask_quit, R.string.app_name,
					R.string.yes, R.string.no, new QuitDialogListener(this), null);
		}
	}
}
