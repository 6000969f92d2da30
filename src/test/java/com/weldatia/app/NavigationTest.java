/*
 * Drives the app under Robolectric through AppDriver, one user journey per test, against a local
 * ShopServer. The class starts two servers once. Dead is started and stopped at once, so the app
 * meets a server that is gone. Shop stays up for every test. Before each test,
 * AppDriver.newProcess runs and a new driver is built. A test then clicks views by their visible
 * text or view name and presses keys or back. It checks the activity in front, the screen's texts,
 * the HTML handed to a WebView, a value in the app's database, and the data URI of the last intent
 * the driver recorded in browsed.
 */
package com.weldatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shop.ShopServer;

/** The navigation jobs, each run from the app's start as a user runs it. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
	/**
	 * Shared by all tests and set only in up; each test picks one of the two servers to start the
	 * app against.
	 */
	static ShopServer dead, shop;

	@BeforeClass
	public static void up() throws Exception {
		// Dead is stopped before any test runs, so the only thing connectionErrorThenRetry can
		// meet there is a server that is no longer running.
		dead = ShopServer.start(0);
		dead.stop();
		shop = ShopServer.start(0);
	}

	@AfterClass
	public static void down() {
		// Only shop needs stopping here, since dead was stopped in up.
		shop.stop();
	}

	AppDriver d;

	@Before
	public void fresh() throws Exception {
		// Runs before each new AppDriver, so no test begins from the screens or state the previous
		// test left behind.
		AppDriver.newProcess();
		d = new AppDriver();
	}

	static String html(AppDriver d, String webView) {
		// Reads, through Robolectric's shadow, the HTML last passed to loadDataWithBaseURL on the
		// named view; a view that is not a WebView fails the cast.
		return shadowOf((WebView) d.find(webView)).getLastLoadDataWithBaseURL().data;
	}

	String browsed() {
		// Takes the last recorded intent, so a test must click something that browses first; with
		// nothing recorded the index is -1.
		return d.browsed.get(d.browsed.size() - 1).getDataString();
	}

	@Test
	public void mainMenuRoutesByType() throws Exception {
		d.startApp(shop);
		d.click("درباره ما");
		assertTrue(d.current instanceof html_doc);
		assertTrue(d.texts().contains("درباره ما"));
		assertTrue(html(d, "wv_doc").contains("<h3>درباره ما</h3>"));
		d.back();
		assertTrue(d.current instanceof main);
		d.click("پیام مدیر");
		assertTrue(d.current instanceof submenu);
		assertTrue(d.texts().contains("پیام مدیر"));
		assertTrue(html(d, "wv_message").contains("ارسال رایگان"));
		// Checks a side effect as well as the screen: after the message is shown, starter._sql
		// reads readed_messages from the member table as 8.
		assertEquals("8", starter._sql.ExecQuerySingleResult("select `readed_messages` from `member`"));
		d.back();
		assertTrue(d.current instanceof main);
		d.click("تماس با ما");
		assertTrue(d.current instanceof contact_info);
	}

	@Test
	public void connectionErrorThenRetry() throws Exception {
		d.startApp(dead);
		assertTrue(d.current instanceof iconnection_error);
		// The title is followed by a newline in the text the driver collects, so the expected
		// string ends in "\n".
		assertTrue(d.texts().contains(settings._net_connection_error_title + "\n"));
		assertTrue(d.texts().contains(settings._net_connection_error_message));
		assertNotNull(((ImageView) d.find("img_icon")).getDrawable());
		// Switches the server before pressing retry, so the retry reaches the live shop rather
		// than the stopped one.
		AppDriver.pointAt(shop);
		d.click(settings._net_connection_error_btn_retry);
		assertTrue(d.current instanceof main);
		assertEquals(8, d.findAll("btn_item").size());
	}

	@Test
	public void contextMenuListsAndRoutesCachedItems() throws Exception {
		d.startApp(shop);
		d.key(KeyEvent.KEYCODE_MENU);
		assertTrue(d.current instanceof context_menu);
		assertEquals("", ((TextView) d.find("lbl_user")).getText().toString());
		assertEquals(16, d.findAll("btn_item").size());
		d.click("وب‌سایت");
		assertEquals("http://127.0.0.1/", browsed());
		d.back();
		assertTrue(d.current instanceof main);
		d.click("درباره ما");
		d.click("btnMenu");
		assertTrue(d.current instanceof context_menu);
		d.back();
		assertTrue(d.current instanceof html_doc);
		d.click("btnMenu");
		d.click("داشبورد");
		assertTrue(d.current instanceof dashboard);
		// Dashboard keeps in a static field the class of the screen that opened it, here
		// context_menu.
		assertEquals(context_menu.class, dashboard._referrer);
	}

	@Test
	public void contactListsShopAndLinks() throws Exception {
		d.startApp(shop);
		d.click("btnContact");
		assertTrue(d.current instanceof contact_info);
		String t = d.texts();
		// The asserted string doubles as the failure message, so a failing run names the text that
		// was not on screen.
		for (String s : new String[] {"فروشگاه نمونه", "تهران، خیابان انقلاب، پلاک ۱۲", "02112345678", "09121112233",
				"info@shop.example", "http://127.0.0.1/"})
			assertTrue(s, t.contains(s));
		List<View> social = d.findAll("social_image");
		assertEquals(3, social.size());
		// Index 1 is the second of the three social images, which the test expects to browse to
		// the instagram address.
		d.click(social.get(1));
		assertEquals("http://127.0.0.1/instagram", browsed());
		d.click("lblPhoneValue");
		assertEquals("tel:02112345678", browsed());
	}

	@Test
	public void footerBrowsesAndGoesHome() throws Exception {
		d.startApp(shop);
		d.click("درباره ما");
		d.click("btnBrowse");
		assertEquals(shop.baseUrl(), browsed());
		d.click("btnHome");
		assertTrue(d.current instanceof main);
		assertEquals(8, d.findAll("btn_item").size());
	}
}
