/*
 * Robolectric tests of category tabs, product lists, paging and search against a local ShopServer,
 * plus the app's handling of replies that arrive late or fail. Tests read the current screen
 * through the driver's view lookups. Two of them set the list screen's static state themselves to
 * send a request directly. Each test starts a fresh app process.
 */
package com.weldatia.app;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.samples.httputils2.httpjob;
import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CatalogueBrowseTest {
	static ShopServer shop;
	@BeforeClass public static void up() throws Exception { shop = ShopServer.start(0); }
	@AfterClass public static void down() { shop.stop(); }
	AppDriver d;
	@Before public void fresh() throws Exception { AppDriver.newProcess(); d = new AppDriver(); d.startApp(shop); }

	/**
	 * Counts visible images that have a drawable; images carrying an event name are left out.
	 */
	int shownImages() {
		int n = 0;
		for (View v : d.views())
			if (v instanceof ImageView && AppDriver.eventName(v).isEmpty() && ((ImageView) v).getDrawable() != null)
				n++;
		return n;
	}

	String title() { return ((TextView) d.find("title")).getText().toString(); }

	@Test public void categoriesShowTabsSubCategoriesAndProducts() {
		d.click("فروشگاه");
		assertTrue(d.current instanceof product_category);
		String t = d.texts();
		assertTrue(t.contains("پوشاک\nلوازم دیجیتال\nکتاب\n"));
		assertFalse(t.contains("آرشیو"));
		assertEquals(3, d.findAll("btn_item").size());
		assertEquals(3, shownImages());
		d.click("کفش");
		assertTrue(d.current instanceof list_products);
		assertTrue(title().contains("کفش"));
		assertEquals(4, d.findAll("pnl_product").size());
		d.back();
		// A tab without sub-categories shows its products and a continue button directly, and
		// continue opens that category's full list.
		d.click("کتاب");
		assertEquals(0, d.findAll("btn_item").size());
		assertEquals(3, d.findAll("pnl_product").size());
		assertNotNull(d.find("btn_continue"));
		d.click(d.findAll("pnl_product").get(1));
		assertTrue(d.current instanceof pro_detail);
		assertTrue(d.texts().contains("کتاب داستان کودکان"));
		d.back();
		d.click("کتاب");
		d.click(d.findAll("pnl_product").get(2)); // its old price is null
		assertTrue(d.texts().contains("کتاب شعر"));
		d.back();
		d.click("کتاب");
		d.click("btn_continue");
		assertTrue(title().contains("کتاب"));
		assertEquals(3, d.findAll("pnl_product").size());
	}

	@Test public void productListShowsSubMenusAndProducts() {
		d.click("پوشاک");
		assertTrue(d.current instanceof list_products);
		assertTrue(title().contains("پوشاک") && title().contains("تومان"));
		assertEquals(3, d.findAll("btn_menu").size());
		assertEquals(18, d.findAll("pnl_product").size());
		// The text runs fix the order in which three kinds of product row show their name,
		// subtitle, price and badge.
		String t = d.texts();
		assertTrue(t.contains("پیراهن مردانه آبی\nپیراهن نخی آستین بلند\n150000\n16%\n"));
		assertTrue(t.contains("پیراهن کتان سفید\nناموجود\nناموجود\n"));
		assertTrue(t.contains("پیراهن سفارشی\nقیمت پس از تماس\nمشاهده\n"));
		assertTrue(shownImages() >= 18);
		d.click("کفش");
		assertTrue(title().contains("کفش"));
		assertEquals(1, d.findAll("btn_menu").size());
		assertEquals(4, d.findAll("pnl_product").size());
	}

	@Test public void pagesAreFetchedUntilFinished() {
		d.click("پوشاک");
		d.click("پیراهن");
		// Twelve products must all arrive through the repeated page requests, leaving no progress
		// row and no not-found text.
		assertEquals(12, d.findAll("pnl_product").size());
		assertTrue(d.texts().contains("پیراهن راه راه"));
		assertEquals(0, d.findAll("progress").size());
		assertFalse(d.texts().contains("یافت نشد"));
	}

	@Test public void searchListsMatchingProductsOrNoProduct() {
		d.click("btnSearch");
		assertTrue(d.current instanceof activity_search);
		((EditText) d.find("edittext_search")).setText("کفش");
		d.click("btn_search");
		assertTrue(d.current instanceof list_products);
		assertEquals(4, d.findAll("pnl_product").size());
		assertTrue(d.texts().contains("کفش فوتسال"));
		d.back();
		// Back returns to the search screen, and a query with no match gives an empty list with a
		// message.
		assertTrue(d.current instanceof activity_search);
		((EditText) d.find("edittext_search")).setText("بی نام");
		d.click("btn_search");
		assertEquals(0, d.findAll("pnl_product").size());
		assertTrue(d.texts().contains("هیچ محصولی برای این دسته یافت نشد"));
	}

	@Test public void aTabLeftBeforeItsReplyStillGetsItsItems() {
		d.click("فروشگاه");
		View digital = d.find("لوازم دیجیتال");
		// performClick skips settle, so the second tab is opened before the first tab's reply is
		// handled, and both replies are then handled in one settle. The first tab's four products
		// then show without another settle, so its reply was kept while the other tab was in
		// front.
		digital.performClick();
		d.find("کتاب").performClick();
		d.settle();
		assertEquals(3, d.findAll("pnl_product").size());
		digital.performClick();
		assertEquals(4, d.findAll("pnl_product").size());
	}

	@Test public void aFailedLaterPageShowsTheConnectionError() throws Exception {
		d.click("پوشاک");
		d.click("پیراهن");
		// Binding port 0 and closing the socket leaves a local port with nothing listening, so
		// requests to the repointed API fail to connect.
		java.net.ServerSocket closed = new java.net.ServerSocket(0);
		closed.close();
		settings._api_url = "http://127.0.0.1:" + closed.getLocalPort() + "/lib/api/";
		// A nonzero offset makes this a later page. The loader is called directly, and settle then
		// handles the failed request, which must open the connection error screen.
		list_products._offset = 10;
		list_products._load_products();
		d.settle();
		assertTrue(d.current instanceof iconnection_error);
	}

	@Test public void lateReplyForAnotherMenuIsDropped() throws Exception {
		d.click("پوشاک");
		d.click("کفش");
		httpjob late = new httpjob();
		// A job set up with the list screen's process, this name and the list's job-done handler
		// asks for mid 1 at offset 0 while another menu is shown. Its products must not replace
		// the four already listed.
		late._initialize(list_products.processBA, "list_products-1", handle_list_products_job_done.getObject());
		late._poststring(settings._api_url + "get_menu_sub_pros.php/mid:1/offset:0/length:10", "");
		d.settle();
		assertEquals(4, d.findAll("pnl_product").size());
		assertFalse(d.texts().contains("پیراهن مردانه آبی"));
	}
}
