/*
 * Checks how the app starts and how it uses its cache. It covers the splash panel, the main menu
 * laid out in two columns from the server's menu, the header buttons, building the menu from the
 * cache when the server is gone, and the cache's read and update rules. fresh only renews the
 * process, and each test calls startApp itself, so a test can start against a server of its own.
 */
package com.weldatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.BA;
import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {
	/**
	 * These are the captions in the server's order, two to a row.
	 */
	static final List<String> MENU = Arrays.asList("درباره ما", "فروشگاه", "پوشاک", "اخبار", "تماس با ما", "ورود",
			"فرم‌ها", "پیام مدیر");
	static ShopServer shop;
	AppDriver d;

	@BeforeClass
	public static void up() throws Exception {
		shop = ShopServer.start(0);
	}

	@AfterClass
	public static void down() {
		shop.stop();
	}

	@Before
	public void fresh() throws Exception {
		AppDriver.newProcess();
		d = new AppDriver();
	}

	static List<String> captions(AppDriver d) {
		List<String> out = new ArrayList<String>();
		for (View v : d.findAll("btn_item"))
			out.add(((TextView) v).getText().toString());
		return out;
	}

	@Test
	public void startShowsSplashThenTheMenuInTwoColumns() {
		main m = d.startApp(shop);
		assertTrue(m._pnlsplash.getVisible());
		assertEquals(MENU, captions(d));
		List<View> items = d.findAll("btn_item");
		int w = m.layout.getWidth(), h = m.layout.getHeight();
		for (int j = 0; j < 8; j++) {
			// Item j sits in column j % 2, each w / 2 wide, and in row j / 2, each 0.2h tall,
			// below a 0.09h header; for h = 800, j = 5 lies at left w / 2 and top 72 + 2 × 160 =
			// 392, within 1 pixel.
			assertEquals(w / 2 * (j % 2), items.get(j).getLeft(), 1);
			assertEquals((int) (h * 0.09) + (int) (h * 0.2) * (j / 2), items.get(j).getTop(), 1);
		}
		assertEquals("فروشگاه نمونه", ((TextView) d.find("title")).getText().toString());
		for (String b : new String[] {"btnContact", "btnBrowse", "btnSearch", "btnHome"})
			d.find(b);
		// Three seconds of idle time are enough for the splash panel to hide.
		d.idle(3000);
		assertFalse(m._pnlsplash.getVisible());
	}

	@Test
	public void secondStartWithoutTheServerBuildsTheMenuFromTheCache() throws Exception {
		// This server belongs to the test alone, so stopping it leaves the shared one running.
		ShopServer gone = ShopServer.start(0);
		d.startApp(gone);
		// The first start stored the menu reply as a JSON array under list_main_menus.
		assertTrue(starter._sql.ExecQuerySingleResult2("select `job_result` from `cache` where job_name=?",
				new String[] {"list_main_menus"}).startsWith("[{"));
		gone.stop();
		AppDriver.newProcess();
		AppDriver again = new AppDriver();
		// With the same stopped server, the menu has to come from the cache kept across the new
		// process.
		again.startApp(gone);
		assertTrue(again.current instanceof main);
		assertEquals(MENU, captions(again));
	}

	@Test
	public void tappingAMenuButtonStartsTheScreenOfItsType() {
		d.startApp(shop);
		d.click("ورود");
		assertTrue(d.current instanceof login);
	}

	@Test
	public void theCacheKeepsOneReplyPerJob() throws Exception {
		d.startApp(shop);
		BA ba = main.mostCurrent.activityBA;
		// A job that was never stored reads as unset.
		assertEquals("unset", functions._read_job(ba, "never_stored"));
		functions._update_job(ba, "job", "first");
		functions._update_job(ba, "job", "second");
		assertEquals("second", functions._read_job(ba, "job"));
		// Updating a job replaces its row rather than adding a second one.
		assertEquals("1", starter._sql.ExecQuerySingleResult("select count(*) from `cache` where job_name='job'"));
		functions._update_job(ba, "job", "null");
		// A job stored as null reads back as the empty string.
		assertEquals("", functions._read_job(ba, "job"));
	}
}
