/*
 * Checks the Trainer tab: the root list, linked pages loaded in place within the same activity,
 * the back button and Trainer tab returning to the root, and detail pages with their image
 * layouts. It also checks the Quick Guide checkbox, which hides the intro row and is kept for
 * later launches, and the Touch page behind detail pictures. The helpers list and title read the
 * Trainer activity's list and heading.
 */
package com.prilerex.photography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.prilerex.util.PreferUtil;

import org.junit.Test;

public class TrainerTabTest extends AppTest {

	private static ListView list(Activity trainer) {
		return trainer.findViewById(R.id.listview);
	}

	private static String title(Activity trainer) {
		return shown(trainer, R.id.title);
	}

	@Test
	public void startShowsRootPageWithIntroLinksAndQuickGuide() {
		Activity trainer = launch();
		assertTrue(trainer instanceof Trainer);
		assertEquals("Trainer", title(trainer));
		assertEquals(View.GONE, trainer.findViewById(R.id.back).getVisibility());
		ListView list = list(trainer);
		// Four rows: intro text, two links, then the Quick Guide row.
		assertEquals(4, list.getAdapter().getCount());
		assertEquals(app.getString(R.string.trainerIndex), text(row(list, 0), R.id.text_tab));
		assertEquals("Outdoor Daytime Photography", text(row(list, 1), R.id.tab_txt));
		assertEquals("Indoor Photography", text(row(list, 2), R.id.tab_txt));
		assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.qg_parent).getVisibility());
	}

	@Test
	public void listRowLoadsPageInPlaceAndBackOrTrainerTabReturns() {
		Activity trainer = launch();
		row(list(trainer), 1).performClick();
		// A row click loads the page in place; no activity is started.
		assertNull(shadowOf(trainer).getNextStartedActivity());
		assertEquals("Outdoor Daytime", title(trainer));
		ListView list = list(trainer);
		// Intro and two links; a page with a back button has no Quick Guide row.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(app.getString(R.string.OutdoorDaytimePhotography), text(row(list, 0), R.id.text_tab));
		assertEquals("People And Sports: Outdoor Motion", text(row(list, 2), R.id.tab_txt));

		// The back button is found by the id 10000000.
		View back = trainer.findViewById(10000000);
		assertEquals(View.VISIBLE, back.getVisibility());
		back.performClick();
		assertEquals("Trainer", title(trainer));

		// On the root, row 2 is the second link, Indoor.
		row(list(trainer), 2).performClick();
		assertEquals("Indoor", title(trainer));
		// View id 1 is the Trainer tab; on Trainer it reloads the root in place.
		trainer.findViewById(1).performClick();
		assertEquals("Trainer", title(trainer));
		// The back view held since before the reloads is now hidden, so the activity keeps a
		// single back view across pages.
		assertEquals(View.GONE, back.getVisibility());
	}

	@Test
	public void detailRowOpensTrainerDetailWhoseBackReturnsToTheList() {
		Activity detail = openLandscapes();
		assertTrue(detail instanceof TrainerDetail);
		assertEquals("Daytime Landscapes", shown(detail, R.id.detailTitle));
		ListView list = detail.findViewById(R.id.detail_list);
		View item = row(list, 0);
		assertEquals(app.getString(R.string.DaytimeLandscapesWithNoMovement), text(item, R.id.detailText_item));
		// 60x40 pictures scaled to the 150 px row: 225 wide.
		LinearLayout images = item.findViewById(R.id.detailimagelinear_item);
		// Both image slots of the first row get the same scaled size.
		for (int i = 0; i < 2; i++) {
			View image = images.getChildAt(i);
			assertEquals(150, image.getLayoutParams().height);
			assertEquals(225, image.getLayoutParams().width);
		}

		// Tapping id 10010000 finishes the detail and starts Trainer on the page it came from.
		Activity trainer = tap(detail, 10010000);
		assertTrue(detail.isFinishing());
		assertEquals("Outdoor Daytime", title(trainer));
	}

	@Test
	public void detailLaysOutNoneOneOrTwoImages() {
		int[][] cases = { // key, visible images
				{ 10020001, 0 }, { 10010002, 1 }, { 10010001, 2 } };
		for (int[] c : cases) {
			// Keys go in as strings, the form the trainerKey extra is read in.
			Intent intent = new Intent(app, TrainerDetail.class).putExtra("trainerKey", String.valueOf(c[0]));
			ListView list = start(intent).findViewById(R.id.detail_list);
			LinearLayout images = row(list, 0).findViewById(R.id.detailimagelinear_item);
			int shown = 0;
			for (int i = 0; i < 2; i++) {
				ImageView image = (ImageView) images.getChildAt(i);
				// A slot counts only when it is visible and holds a drawable, so a hidden slot or
				// an empty one is not counted.
				if (image.getVisibility() == View.VISIBLE && image.getDrawable() != null) {
					shown++;
				}
			}
			// The message names the key, so a failure shows which case broke.
			assertEquals("key " + c[0], c[1], shown);
		}
	}

	@Test
	public void quickGuideHidesIntroRowAndIsKeptOnNewStart() {
		Activity trainer = launch();
		// Row 3 is the Quick Guide row; ticking it stores the setting and rebuilds the list
		// without the intro, going from 4 rows to 3.
		row(list(trainer), 3).findViewById(R.id.cb_qucik).performClick();
		assertTrue(PreferUtil.isQuickGuide(app));
		assertEquals(3, list(trainer).getAdapter().getCount());

		// A new launch reads the stored setting, so it also starts without the intro.
		Activity again = launch();
		ListView list = list(again);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Outdoor Daytime Photography", text(row(list, 0), R.id.tab_txt));
		// Without the intro row, row 0 is the first link.
		row(list, 0).performClick();
		assertEquals("Outdoor Daytime", title(again));

		Activity third = launch();
		// With the intro gone, the Quick Guide row is row 2; clicking it again clears the setting
		// and the intro row returns.
		View checkBox = row(list(third), 2).findViewById(R.id.cb_qucik);
		checkBox.performClick();
		assertFalse(PreferUtil.isQuickGuide(app));
		assertEquals(4, list(third).getAdapter().getCount());
	}

	@Test
	public void detailImagesOpenTouchAboveNinetyMillionElseTrainer() {
		Activity detail = openLandscapes();
		// Picture id 90000001 opens Touch and leaves the detail open beneath it.
		Activity touch = tap(detail, 90000001);
		assertTrue(touch instanceof Touch);
		assertEquals("90000001", touch.getIntent().getStringExtra("touchKey"));
		assertFalse(detail.isFinishing());

		// Id 10020000 starts Trainer instead, showing the Indoor page.
		Activity trainer = tap(detail, 10020000);
		assertTrue(trainer instanceof Trainer);
		assertEquals("Indoor", title(trainer));
	}

	@Test
	public void touchShowsTextAndPictureAndAnyTapCloses() {
		Activity touch = tap(openLandscapes(), 90000001);
		assertEquals(app.getString(R.string.img_01_colosseum), shown(touch, R.id.touchtext));
		ImageView image = touch.findViewById(R.id.touchimage);
		assertEquals(R.drawable.img_01_colosseum, shadowOf(image.getDrawable()).getCreatedFromResId());
		// A click anywhere on the Touch layout finishes the activity.
		touch.findViewById(R.id.touchlayout).performClick();
		assertTrue(touch.isFinishing());
	}

	@Test
	public void emptyTrainerKeyOpensRootPage() {
		// An empty trainerKey string falls back to the root page.
		Activity trainer = start(new Intent(app, Trainer.class).putExtra("trainerKey", ""));
		assertEquals("Trainer", title(trainer));
	}
}
