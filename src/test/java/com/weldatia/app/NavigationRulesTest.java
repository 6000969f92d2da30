/*
 * Checks the rules that screen navigation relies on. These are how functions._handlemenubytype
 * maps a menu item's type to the screen it starts and the statics it fills, how read messages are
 * recorded, how main and contact fall back to the cache when the server is down, how the
 * connection error screen returns or exits, and the context menu's greeting. dead is started and
 * stopped at once, which gives an address with nothing listening, while shop stays live for the
 * class. Each test renews the process and starts the app against the server it needs.
 */
package com.weldatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.objects.collections.Map;
import shop.ShopServer;

/** The rules the navigation jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class NavigationRulesTest {
	static ShopServer dead, shop;

	@BeforeClass
	public static void up() throws Exception {
		// This server is started only so it can be stopped, leaving its address dead.
		dead = ShopServer.start(0);
		dead.stop();
		shop = ShopServer.start(0);
	}

	@AfterClass
	public static void down() {
		shop.stop();
	}

	AppDriver d;

	@Before
	public void fresh() throws Exception {
		AppDriver.newProcess();
		d = new AppDriver();
	}

	/** A tag with the keys main puts on a menu button. */
	static Map tag(String type, String href, String cid) {
		Map m = new Map();
		m.Initialize();
		m.Put("type", type);
		m.Put("href", href);
		m.Put("content", "<p>c</p>");
		m.Put("content_text", "c");
		m.Put("caption", "cap");
		m.Put("id", "7");
		m.Put("time", "2024-01-01 09:00:00");
		// default_cid picks the category, form or product list the screen opens with.
		m.Put("default_cid", cid);
		return m;
	}

	/** Routes the tag from main and returns the intent it started. */
	Intent route(Map tag) throws Exception {
		functions._handlemenubytype(main.mostCurrent.activityBA, tag, main.getObject());
		// getNextStartedActivity also removes the intent it returns, so each route reads only its
		// own start.
		return shadowOf(d.app).getNextStartedActivity();
	}

	static void assertStarts(Class<?> screen, Intent i) {
		assertEquals(screen.getName(), i.getComponent().getClassName());
	}

	@Test
	public void eachMenuTypeRoutesWithItsFields() throws Exception {
		d.startApp(shop);
		// A url item starts an intent whose data is the href.
		assertEquals("http://127.0.0.1/", route(tag("url", "http://127.0.0.1/", "0")).getDataString());
		assertStarts(html_doc.class, route(tag("text", "::text::", "0")));
		assertEquals("cap|<p>c</p>|c|7|2024-01-01 09:00:00", html_doc._title + "|" + html_doc._html + "|"
				+ html_doc._content_text + "|" + html_doc._web_id + "|" + html_doc._doc_time);
		assertStarts(submenu.class, route(tag("message", "::message::", "0")));
		assertEquals("cap|<p>c</p>|message|7", submenu._title + "|" + submenu._html + "|" + submenu._web_type + "|"
				+ submenu._web_id);
		assertStarts(forms.class, route(tag("forms", "::forms::", "2")));
		assertEquals(2, forms._default_fid);
		assertStarts(news_list.class, route(tag("news", "::news::", "1")));
		assertEquals(1, news_list._default_cid);
		assertStarts(article_list.class, route(tag("article", "::article::", "3")));
		assertEquals(3, article_list._default_cid);
		// A products item with cid 0 opens the category screen, and a nonzero cid opens the
		// product list with that id.
		assertStarts(product_category.class, route(tag("products", "::products::", "0")));
		assertStarts(list_products.class, route(tag("products", "::products::", "1")));
		assertEquals("1|cap", list_products._mid + "|" + list_products._str_caption);
		Object[][] plain = {{"contactus", contact_info.class}, {"dashboard", dashboard.class}, {"home", main.class},
				{"login", login.class}, {"photo", galleries.class}, {"update", app_upgrade.class}, {"inbox", inbox.class}};
		for (Object[] p : plain)
			assertStarts((Class<?>) p[1], route(tag((String) p[0], "::" + p[0] + "::", "0")));
		for (Class<?> c : new Class<?>[] {html_doc.class, submenu.class, forms.class, news_list.class, article_list.class,
				product_category.class, list_products.class, contact_info.class, dashboard.class, main.class, login.class,
				galleries.class, app_upgrade.class, inbox.class})
			assertEquals(c.getSimpleName(), main.class, c.getField("_referrer").get(null));
	}

	@Test
	public void readMessagesAreListedInMember() throws Exception {
		d.startApp(shop);
		assertFalse(functions._message_is_readed(null, "8"));
		functions._set_message_readed(null, "8");
		// Marking 8 twice keeps it once, and the ids are kept comma-separated in the member row in
		// the order they were marked.
		functions._set_message_readed(null, "8");
		functions._set_message_readed(null, "3");
		assertEquals("8,3", starter._sql.ExecQuerySingleResult("select `readed_messages` from `member`"));
		assertTrue(functions._message_is_readed(null, "3"));
		assertFalse(functions._message_is_readed(null, "1"));
	}

	@Test
	public void menuAndContactComeFromTheCacheWhenTheShopIsDown() throws Exception {
		d.startApp(shop);
		// With the live server, the contact reply is cached.
		d.click("btnContact");
		AppDriver.newProcess();
		d = new AppDriver();
		// A new process started against dead must show contact from that cache.
		d.startApp(dead);
		d.click("btnContact");
		assertTrue(d.current instanceof contact_info);
		assertTrue(d.texts().contains("فروشگاه نمونه"));
	}

	@Test
	public void errorScreenReturnsBackOrExits() throws Exception {
		d.startApp(shop);
		// From here on, requests go to dead, so contact's request fails and the error screen
		// opens.
		AppDriver.pointAt(dead);
		d.click("btnContact");
		assertTrue(d.current instanceof iconnection_error);
		// Here the referrer is recorded as the contact_info class itself.
		assertEquals(contact_info.class, iconnection_error._referrer);
		d.back();
		assertTrue(d.current instanceof main);
		d.click("btnContact");
		d.click(settings._net_connection_error_btn_return);
		assertTrue(d.current instanceof main);
		d.click("btnContact");
		d.click(settings._net_connection_error_btn_exit);
		// Exit finishes the screen and clears mostCurrent of the error screen, main and contact.
		assertTrue(d.current.isFinishing());
		assertNull(iconnection_error.mostCurrent);
		assertNull(main.mostCurrent);
		assertNull(contact_info.mostCurrent);
	}

	@Test
	public void contextMenuWelcomesTheLoggedInMember() throws Exception {
		d.startApp(shop);
		d.click("ورود");
		((TextView) d.find("edittext_mobile")).setText("09121234567");
		((TextView) d.find("edittext_password")).setText("1234");
		d.click("btnLogin");
		assertTrue(d.current instanceof main);
		d.key(KeyEvent.KEYCODE_MENU);
		// The label holds the member's name from login followed by a greeting word and a trailing
		// space.
		assertEquals("علی رضایی عزیز ", ((TextView) d.find("lbl_user")).getText().toString());
	}
}
