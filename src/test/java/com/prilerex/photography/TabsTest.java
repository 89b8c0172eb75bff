/*
 * Checks the tab screens past Trainer: Photos and its picture page, the In-Depth list and article,
 * and About. It also checks that every tab from every screen either starts the right activity or
 * starts nothing, that each tab reopens the last page viewed under it, and that empty keys fall
 * back to default pages. Each test chains launch, tap and follow, so every step works on a newly
 * built activity.
 */
package com.prilerex.photography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class TabsTest extends AppTest {
	/**
	 * Tab view ids; they are also indexes into the tabs array in everyScreenTabOpensItsScreen.
	 */
	private static final int TRAINER = 1, PHOTOS = 2, IN_DEPTH = 3, ABOUT = 4;

	private Activity openInDepthDetail(Activity inDepth) {
		ListView list = inDepth.findViewById(R.id.depthlist);
		// Goes through the list's item-click listener for position 0, not through the row's own
		// click.
		list.performItemClick(row(list, 0), 0, 0);
		return follow(inDepth);
	}

	@Test
	public void photosShowsGalleryWhoseImagesOpenTouch() {
		Activity analysis = tap(launch(), PHOTOS);
		assertTrue(analysis instanceof Analysis);
		// Title and body are those of the default Photos page the tab opens.
		assertEquals("Photos", shown(analysis, R.id.analysistitle));
		assertEquals(app.getString(R.string.analysis), shown(analysis, R.id.analysistext));
		Gallery gallery = analysis.findViewById(R.id.analysisgallery);
		assertEquals(2, gallery.getAdapter().getCount());
		ImageView first = (ImageView) gallery.getAdapter().getView(0, null, gallery);
		assertEquals(R.drawable.img_01_colosseum, shadowOf(first.getDrawable()).getCreatedFromResId());

		// Item 1 is the second picture; tapping it starts Touch with key 90000003, which shows the
		// img_02_tahiti string.
		gallery.performItemClick(gallery.getAdapter().getView(1, null, gallery), 1, 1);
		Activity touch = follow(analysis);
		assertEquals("90000003", touch.getIntent().getStringExtra("touchKey"));
		assertEquals(app.getString(R.string.img_02_tahiti), shown(touch, R.id.touchtext));
		// Photos stays open underneath, so Back returns to it.
		assertFalse(analysis.isFinishing());
	}

	@Test
	public void inDepthListsLinksAndOpensTheDetail() {
		Activity inDepth = tap(launch(), IN_DEPTH);
		assertEquals("In-Depth", shown(inDepth, R.id.depthtitle));
		ListView list = inDepth.findViewById(R.id.depthlist);
		// The list has two links; row 1 is the second.
		assertEquals(2, list.getAdapter().getCount());
		View second = row(list, 1);
		assertEquals("How To Take HDR Photos", text(second, R.id.depthtext));
		ImageView icon = second.findViewById(R.id.depthimage);
		assertEquals(R.drawable.zk, shadowOf(icon.getDrawable()).getCreatedFromResId());

		Activity detail = openInDepthDetail(inDepth);
		assertTrue(detail instanceof InDepthDetail);
		assertEquals("30010000", detail.getIntent().getStringExtra("inDepthKey"));
		// Unlike Photos, In-Depth finishes itself when it opens an article.
		assertTrue(inDepth.isFinishing());
	}

	@Test
	public void inDepthDetailShowsContentsInOrderAndBackOrTabReturnsToList() {
		Activity detail = openInDepthDetail(tap(launch(), IN_DEPTH));
		assertEquals("How To Take Sharp Pictures", shown(detail, R.id.indepthdetailtitle));
		LinearLayout body = detail.findViewById(R.id.indepthdetaillinear);
		// Children follow the article's content order: text, image, text.
		assertEquals(3, body.getChildCount());
		assertEquals(app.getString(R.string.HowToTakeSharpPictures_1), ((TextView) body.getChildAt(0)).getText().toString());
		ImageView image = (ImageView) body.getChildAt(1);
		assertEquals(R.drawable.img_93_bird, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals(app.getString(R.string.HowToTakeSharpPictures_2), ((TextView) body.getChildAt(2)).getText().toString());

		for (int id : new int[] { 5, IN_DEPTH }) { // the back button's id is 5
			Activity list = tap(detail, id);
			assertTrue(list instanceof InDepth);
			assertEquals(2, ((ListView) list.findViewById(R.id.depthlist)).getAdapter().getCount());
			// Reopening the article each pass gives the next pass a live detail to tap, so both
			// the back button and the In-Depth tab are checked from the same starting point.
			detail = openInDepthDetail(list);
		}
	}

	@Test
	public void aboutShowsTheAboutTextScrolling() {
		Activity about = tap(launch(), ABOUT);
		assertTrue(about instanceof About);
		TextView body = about.findViewById(R.id.abouttitle);
		assertEquals(app.getString(R.string.about), body.getText().toString());
		assertTrue(body.getMovementMethod() instanceof ScrollingMovementMethod);
	}

	@Test
	public void everyScreenTabOpensItsScreen() {
		// Index 0 is null so that tabs[n] lines up with tab id n; tab 3, for example, maps to
		// InDepth.
		Class<?>[] tabs = { null, Trainer.class, Analysis.class, InDepth.class, About.class };
		// Screens 0 to 5 are the ones reach builds; TrainerDetail and InDepthDetail are not in
		// tabs, so on them every tab must start something.
		for (int screen = 0; screen < 6; screen++) {
			for (int tab = TRAINER; tab <= ABOUT; tab++) {
				// A fresh screen for each tab, so one tap's effect cannot carry into the next
				// check.
				Activity activity = reach(screen);
				activity.findViewById(tab).performClick();
				Intent next = shadowOf(activity).getNextStartedActivity();
				String where = activity.getClass().getSimpleName() + " tab " + tab;
				// Worked case: on Analysis, tab 2 gives tabs[2] == Analysis.class, so nothing may
				// start, while tab 4 must start About.
				if (tabs[tab] == activity.getClass()) {
					assertNull(where, next);
				} else {
					assertEquals(where, tabs[tab].getName(), next.getComponent().getClassName());
				}
			}
		}
	}

	private Activity reach(int screen) {
		switch (screen) {
		case 0:
			return launch();
		case 1:
			return openLandscapes();
		case 2:
			return tap(launch(), PHOTOS);
		case 3:
			return tap(launch(), IN_DEPTH);
		case 4:
			return openInDepthDetail(tap(launch(), IN_DEPTH));
		// Every screen number above 4, that is 5 in the loop, reaches About.
		default:
			return tap(launch(), ABOUT);
		}
	}

	@Test
	public void tabsComeBackToThePageTheyWereOn() {
		Activity trainer = launch();
		// Trainer moves in place to Outdoor Daytime, then In-Depth opens an article; after About
		// and Photos, the In-Depth tab must bring back that article and the Trainer tab the
		// Outdoor Daytime page.
		row((ListView) trainer.findViewById(R.id.listview), 1).performClick();
		Activity detail = openInDepthDetail(tap(trainer, IN_DEPTH));
		Activity about = tap(detail, ABOUT);
		Activity analysis = tap(about, PHOTOS);
		Activity inDepthAgain = tap(analysis, IN_DEPTH);
		// The In-Depth tab starts the detail activity here, not the list.
		assertTrue(inDepthAgain instanceof InDepthDetail);
		assertEquals("How To Take Sharp Pictures", shown(inDepthAgain, R.id.indepthdetailtitle));
		Activity trainerAgain = tap(inDepthAgain, TRAINER);
		assertEquals("Outdoor Daytime", shown(trainerAgain, R.id.title));

		// A Trainer detail page is kept too: Photos, then Trainer, reopens it.
		Activity trainerDetail = openLandscapes();
		Activity back = tap(tap(trainerDetail, PHOTOS), TRAINER);
		assertTrue(back instanceof TrainerDetail);
		assertEquals("Daytime Landscapes", shown(back, R.id.detailTitle));
	}

	@Test
	public void emptyAnalysisOrInDepthKeyOpensTheDefaultPage() {
		// An empty key string, given explicitly, must still open the default Photos and In-Depth
		// pages.
		Intent analysis = new Intent(app, Analysis.class).putExtra("analysisKey", "");
		assertEquals("Photos", shown(start(analysis), R.id.analysistitle));
		Intent inDepth = new Intent(app, InDepth.class).putExtra("inDepthKey", "");
		assertEquals("In-Depth", shown(start(inDepth), R.id.depthtitle));
	}
}
