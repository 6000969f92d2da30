/*
 * Checks the content screens reached from main or its context menu: news, articles, inbox,
 * galleries, app upgrade and the connection error screen, all through the Robolectric driver
 * against a local shop server. menu opens items that main does not show itself, row reads one list
 * row's texts, and edges gives a view's horizontal span on screen. Layout checks compare those
 * spans with the screen or the enclosing list. The server is shared by the class, and the app
 * process is renewed for each test.
 */
package com.weldatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shop.ShopServer;

/** News, articles, inbox, galleries and app upgrade, started from main's menu over the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContentListsTest {
	static ShopServer shop;
	@BeforeClass public static void up() throws Exception { shop = ShopServer.start(0); }
	@AfterClass public static void down() { shop.stop(); }
	AppDriver d;
	@Before public void fresh() throws Exception { AppDriver.newProcess(); d = new AppDriver(); d.startApp(shop); }

	/** An app-menu item that main does not show itself, opened from the context menu. */
	static void menu(AppDriver d, String caption) {
		// The hardware menu key opens context_menu, whose items are then clicked by caption.
		d.key(KeyEvent.KEYCODE_MENU);
		d.click(caption);
	}

	/** The texts of the list row that shows the given caption. */
	String row(String caption) {
		// Every child of the row must be a TextView, or the cast fails.
		ViewGroup p = (ViewGroup) d.find(caption).getParent();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < p.getChildCount(); i++)
			sb.append(((TextView) p.getChildAt(i)).getText()).append('|');
		return sb.toString();
	}

	/** The left and right edges of a view on the screen. */
	static int[] edges(View v) {
		int[] at = new int[2];
		v.getLocationOnScreen(at);
		// Returns the left edge and the left edge plus the width, in screen pixels.
		return new int[] {at[0], at[0] + v.getWidth()};
	}

	@Test public void eachListsRowsLieWithinTheListOnTheScreen() throws Exception {
		// Each entry gives how the list is opened (empty for main's button, m for the context
		// menu), the list's caption and one row's caption.
		String[][] lists = {{"", "اخبار", "ارسال رایگان"}, {"m", "مقالات", "نگهداری از لباس نخی"},
				{"m", "صندوق پیام", "خوش آمدید"}, {"", "فرم‌ها", "پرداخت آنلاین"}, {"m", "گالری تصاویر", "ویترین پوشاک"}};
		for (String[] l : lists) {
			// Every list after the first starts again in a new process, so each one opens from
			// main.
			if (l != lists[0])
				fresh();
			if (l[0].isEmpty())
				d.click(l[1]);
			else
				menu(d, l[1]);
			ViewGroup row = (ViewGroup) d.find(l[2]).getParent();
			View list = row;
			// Walks up from the row to the ScrollView that holds the list; the row must sit inside
			// one.
			while (!(list instanceof ScrollView))
				list = (View) list.getParent();
			int[] in = edges(list);
			assertTrue(l[1] + " list at " + in[0] + ".." + in[1],
					in[0] >= 0 && in[1] <= d.current.getWindow().getDecorView().getWidth());
			for (int i = 0; i < row.getChildCount(); i++) {
				int[] v = edges(row.getChildAt(i));
				assertTrue(l[1] + ": " + AppDriver.describe(row.getChildAt(i)) + " at " + v[0] + ".." + v[1] + " in "
						+ in[0] + ".." + in[1], v[0] >= in[0] && v[1] <= in[1]);
			}
		}
	}

	@Test public void newsListsItsCategoryAndOpensAnItem() {
		d.click("اخبار");
		assertTrue(d.current instanceof news_list);
		String t = d.texts();
		assertTrue(t, t.contains("افتتاح شعبه جدید") && t.contains("تخفیف ویژه زمستانه") && t.contains("ارسال رایگان"));
		// Items from other categories are left out of this list.
		assertFalse(t, t.contains("خبر داخلی"));
		d.click((View) d.find("تخفیف ویژه زمستانه").getParent());
		assertTrue(d.current instanceof html_doc);
		assertEquals("تخفیف ویژه زمستانه", html_doc._title);
		assertEquals("<p>تا پایان بهمن روی پوشاک تخفیف داریم.</p>", html_doc._html);
		// The referrer is the news list, so back returns there.
		assertSame(news_list.getObject(), html_doc._referrer);
	}

	@Test public void articlesListTheirCategoryAndBackReturns() throws Exception {
		menu(d, "مقالات");
		assertTrue(d.current instanceof article_list);
		String t = d.texts();
		assertTrue(t, t.contains("راهنمای انتخاب سایز") && t.contains("نگهداری از لباس نخی"));
		assertFalse(t, t.contains("دسته دیگر"));
		d.click((View) d.find("نگهداری از لباس نخی").getParent());
		assertTrue(d.current instanceof html_doc);
		assertEquals("نگهداری از لباس نخی", html_doc._title);
		assertEquals("<p>لباس نخی را با آب سرد بشویید.</p>", html_doc._html);
		d.back();
		assertTrue(d.current instanceof article_list);
		d.back();
		assertTrue(d.current instanceof context_menu);
	}

	@Test public void inboxMarksUnreadAndAMessageReadShowsAsRead() throws Exception {
		menu(d, "صندوق پیام");
		assertTrue(d.current instanceof inbox);
		for (String c : new String[] {"خوش آمدید", "حراج پوشاک", "ساعات کاری"})
			assertTrue(row(c), row(c).contains("جدید"));
		d.click((View) d.find("حراج پوشاک").getParent());
		assertTrue(d.current instanceof submenu);
		assertEquals("حراج پوشاک", submenu._title);
		assertEquals("<p>حراج پوشاک از شنبه آغاز می‌شود.</p>", submenu._html);
		// A message opens in submenu with type message and its own id.
		assertEquals("2", submenu._web_id);
		assertEquals("message", submenu._web_type);
		d.back();
		assertTrue(d.current instanceof inbox);
		// On return, only the opened message has lost its mark.
		assertFalse(row("حراج پوشاک"), row("حراج پوشاک").contains("جدید"));
		assertTrue(row("خوش آمدید").contains("جدید") && row("ساعات کاری").contains("جدید"));
	}

	@Test public void galleriesShowImagesWithCaptions() throws Exception {
		menu(d, "گالری تصاویر");
		assertTrue(d.current instanceof galleries);
		String t = d.texts();
		assertTrue(t, t.contains("نمای فروشگاه") && t.contains("ویترین پوشاک") && t.contains("انبار"));
		int images = 0;
		for (View v : d.views())
			if (v instanceof ImageView && AppDriver.eventName(v).isEmpty()) {
				assertNotNull(((ImageView) v).getDrawable());
				images++;
			}
		assertEquals(3, images);
	}

	@Test public void appUpgradeShowsVersionAndOpensMakersSite() throws Exception {
		menu(d, "بروزرسانی");
		assertTrue(d.current instanceof app_upgrade);
		assertTrue(d.texts(), ((TextView) d.find("lblVersion")).getText().toString().contains("1.0"));
		d.click("btnUpgrade");
		// The upgrade button opens the maker's site through a browser intent, which is the last
		// one recorded.
		assertEquals(settings._manufacturer_main_url, d.browsed.get(d.browsed.size() - 1).getDataString());
	}

	@Test public void aFailedListOpensTheConnectionErrorWhoseExitEndsTheApp() {
		// Nothing listens on port 1, so the list's request fails.
		settings._api_url = "http://127.0.0.1:1/lib/api/";
		d.click("اخبار");
		assertTrue(d.current instanceof iconnection_error);
		assertSame(news_list.getObject(), iconnection_error._referrer);
		// Both the failed screen and the screen before it are remembered.
		assertSame(main.getObject(), iconnection_error._old_referrer);
		d.click(settings._net_connection_error_btn_exit);
		// Exit finishes every open activity.
		assertEquals(0, d.openActivities());
	}
}
