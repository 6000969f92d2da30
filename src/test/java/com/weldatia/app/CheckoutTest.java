/*
 * Drives the checkout screens through the Robolectric driver against a local shop server, and
 * checks both what the screens show and the rows left in the server's MariaDB database. The first
 * group walks each job from the app's start through the UI: login, basket, profile, transport,
 * invoice, pay_invoice and epayment. The second group works differently. It sets the logged-in
 * user, the basket and a screen's static fields directly, then opens that one screen with open(),
 * so a single rule can be checked. sql reads and changes the database between steps. The tests
 * expect a new order to get id 2 and use order 1 as an order that already exists.
 */
package com.weldatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import shop.ShopServer;

/** Checkout: transport, invoice, pay_invoice and epayment over the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
	ShopServer shop;
	AppDriver d;

	/**
	 * Each test gets a new server and a new app process, because every job writes an order and the
	 * assertions read that order as id 2.
	 */
	@Before public void fresh() throws Exception { shop = ShopServer.start(0); AppDriver.newProcess(); d = new AppDriver(); d.startApp(shop); }
	@After public void down() { shop.stop(); }

	// ---------------------------------------------------------------- jobs, each from the app's start

	@Test public void transportRegistersTheOrderAndOpensTheInvoice() throws Exception {
		toTransport();
		String options = d.texts();
		// Each option reads postage with thousands separators, a line break, then the way's
		// caption; the store courier is listed for this member but not for member 2 in
		// storeCourierOnlyInTheStoreProvinceAndFreePostage.
		assertTrue(options, options.contains("170,000 ریال\nپست پیشتاز") && options.contains("110,000 ریال\nپست سفارشی")
				&& options.contains("پیک فروشگاه"));
		d.click("btnContinue");
		assertTrue(d.current instanceof invoice);
		assertEquals("سفارش ثبت شد", AppDriver.toast());
		assertEquals(0, basket._lst_basket.getSize());
		// The columns are member 1, transport 1 with its caption, amount 3200000 for one shoe,
		// postage 170000 for the first way, then pay_type and status, both 0 until a payment way
		// is chosen.
		assertEquals("1|1|پست پیشتاز|3200000|170000|0|0", sql("select mem_id, transport_id, transport_info, amount, postage, pay_type, status from market_order where id=2"));
		// The cart row keeps the unit price, and its product_info is the caption followed by "-"
		// because no option was chosen.
		assertEquals("13|1|3200000|کفش چرم مردانه-", sql("select product_id, quantity, price, product_info from market_cart where order_id=2"));
	}

	@Test public void invoiceShowsTheOrderAndOpensPayment() throws Exception {
		toTransport();
		d.click("btnContinue");
		String html = invoiceHtml();
		// The order time is matched only by pattern, a date beginning with 14, because it is taken
		// when the order is saved; the final amount 3370000 is 3200000 plus postage 170000.
		assertTrue(html, html.contains("کد سفارش : 2</div>")
				&& html.matches("(?s).*زمان سفارش : <span dir=ltr>14\\d\\d/\\d\\d?/\\d\\d? \\d\\d:\\d\\d:\\d\\d</span>.*")
				&& html.contains("مشخصات تحویل گیرنده : علی رضایی - تهران، خیابان آزادی، پلاک ۱۰</div><br/><div>کد پستی : 1234567890</div><br/><div>تلفن تماس : 09121234567")
				&& html.contains("<td colspan=2>کفش چرم مردانه-</td><td>1</td><td>3200000</td>")
				&& html.contains("<td colspan=2>پست پیشتاز</td><td></td><td>170000</td>")
				&& html.contains("مبلغ نهایی</b></td><td></td><td>3370000</td>"));
		Button cont = (Button) d.find("btnContinue");
		assertEquals("ادامه", cont.getText().toString());
		assertTrue(cont.isEnabled());
		d.click("btn_screen_shot");
		assertEquals("تصویر در حافظه ذخیره شد", AppDriver.toast());
		// The screenshot button writes exactly one PNG into external storage.
		assertEquals(1, Environment.getExternalStorageDirectory().list((dir, name) -> name.endsWith(".png")).length);
		d.click(cont);
		assertTrue(d.current instanceof pay_invoice);
	}

	@Test public void payCashOnDelivery() throws Exception {
		toPayInvoice();
		d.click("btn_cash_on_delivery");
		assertTrue(d.current instanceof invoice);
		assertTrue(invoiceHtml().contains("<div>پرداخت در محل</div>"));
		Button cont = (Button) d.find("btnContinue");
		// After cash on delivery, the invoice's continue button becomes a disabled status label.
		assertEquals(" وضعیت : در انتظار", cont.getText().toString());
		assertFalse(cont.isEnabled());
		// Cash on delivery stores pay_type 4 and status 2; pay_info is SQL NULL, which sql prints
		// as the text null.
		assertEquals("4|2|null", sql("select pay_type, status, pay_info from market_order where id=2"));
	}

	@Test public void payByCardTransfer() throws Exception {
		toPayInvoice();
		((Spinner) d.find("sp_cart_number")).setSelection(1);
		((EditText) d.find("edittext_cart_number")).setText("123456");
		((EditText) d.find("edittext_pay_date")).setText("۱۴۰۳/۰۱/۱۵ 'عصر'");
		// Spinner index 1 is the first account; the default selection is refused, as
		// cardFieldsAreRequiredAndASecondPaymentIsAlreadyRegistered shows.
		d.click("btnPayedOffline");
		assertTrue(d.current instanceof invoice);
		String html = invoiceHtml();
		assertTrue(html, html.contains("<div>واریز به کارت : 6104337812345678</div><div>شماره کارت / فیش : 123456</div><div>تاریخ واریز : ۱۴۰۳/۰۱/۱۵ 'عصر'</div>"));
		// pay_info is PHP-serialized, and each s:N counts UTF-8 bytes; the date's 8 Persian digits
		// take 16, its 3 Persian letters take 6, and the 2 slashes, space and 2 quotes take 5,
		// giving 27.
		assertEquals("2|2|a:3:{s:3:\"acc\";s:16:\"6104337812345678\";s:4:\"code\";s:6:\"123456\";s:4:\"date\";s:27:\"۱۴۰۳/۰۱/۱۵ 'عصر'\";}",
				sql("select pay_type, status, pay_info from market_order where id=2"));
	}

	@Test public void payOnlineOpensTheGatewayAndBackReturns() throws Exception {
		// Turning off delivery and offline payment leaves only online payment, so pay_invoice must
		// hide both other ways.
		sql("update setting set cval='0' where ckey in ('*(:)market(:)payment(:)delivery', '*(:)market(:)payment(:)offline')");
		toPayInvoice();
		assertTrue(d.findAll("btn_cash_on_delivery").isEmpty() && d.findAll("pnl_pay_offline").isEmpty());
		d.click("btnPayOnline");
		assertTrue(d.current instanceof epayment);
		// The gateway URL carries the order id, the final amount, and the member's mobile and
		// email as path segments.
		assertEquals(shop.baseUrl() + "lib/mobile/epayment.php/order:2/amount:3370000/mobile:09121234567/email:ali@shop.example",
				shadowOf((WebView) d.find("webview_epayment")).getLastLoadedUrl());
		// Opening the gateway does not yet change the order's pay_type or status.
		assertEquals("0|0", sql("select pay_type, status from market_order where id=2"));
		d.back();
		assertTrue(d.current instanceof pay_invoice);
	}

	// ---------------------------------------------------------------- rules the jobs rest on

	@Test public void storeCourierOnlyInTheStoreProvinceAndFreePostage() throws Exception {
		// Member 2 lives in city 4 of province 2, and the courier is not offered there.
		logIn("2", "4");
		// Two shoes weigh 1800 in all and cost 6400000.
		basket._lst_basket.Add(entry("13", "3200000", "900", 2, null).getObject());
		openTransport("4", "2");
		String options = d.texts();
		// For this heavier basket, express post costs 190000 and registered post is listed as
		// free.
		assertTrue(options, options.contains("190,000 ریال\nپست پیشتاز") && options.contains("رایگان\nپست سفارشی")
				&& !options.contains("پیک فروشگاه"));
		// The second continue button belongs to the second way, so the order row stores transport
		// 2 with postage 0.
		d.click(d.findAll("btnContinue").get(1));
		assertEquals("2|2|6400000|0", sql("select mem_id, transport_id, amount, postage from market_order where id=2"));
	}

	@Test public void orderTotalsCountOptionExtrasAndPostage() throws Exception {
		logIn("1", "1");
		// The shirt costs 1250000 with an option extra of 50000 a piece; two pieces are added.
		Map shirt = entry("2", "1250000", "300", 2, "50000");
		// A key starting with prop- becomes a "name : value . " part of the cart row's
		// product_info.
		shirt.Put("prop-سایز", "L");
		basket._lst_basket.Add(shirt.getObject());
		basket._lst_basket.Add(entry("13", "3200000", "900", 1, null).getObject());
		openTransport("1", "1");
		d.click("btnContinue");
		// amount = 2 × (1250000 + 50000) + 3200000 = 5800000, and postage is 190000 for the first
		// way.
		assertEquals("5800000|190000", sql("select amount, postage from market_order where id=2"));
		// The option extra is folded into the stored unit price: 1250000 + 50000 = 1300000.
		assertEquals("2|2|1300000|پیراهن مردانه چهارخانه-سایز : L . ", sql("select product_id, quantity, price, product_info from market_cart where order_id=2 and product_id=2"));
		String html = invoiceHtml();
		// The shirt line shows 2 × 1300000 = 2600000, the sum row shows 3 pieces and 5800000, and
		// the final amount is 5800000 + 190000 = 5990000.
		assertTrue(html, html.contains("<td>2</td><td>2600000</td>") && html.contains("جمع کل </td><td>3</td><td>5800000</td>")
				&& html.contains("مبلغ نهایی</b></td><td></td><td>5990000</td>"));
	}

	@Test public void quotedTextsReachTheOrderAndTheCartAsTheyAre() throws Exception {
		// The doubled quote is SQL escaping, so the stored name holds one quote and an @word; both
		// must reach the order exactly as typed.
		sql("update member set name='O''Neil @amount' where id=1");
		logIn("1", "1");
		Map shoe = entry("13", "3200000", "900", 1, null);
		shoe.Put("caption", "کفش 'چرم' @price");
		basket._lst_basket.Add(shoe.getObject());
		openTransport("1", "1");
		d.click("btnContinue");
		assertTrue(d.screen(), d.current instanceof invoice);
		// mem_info is serialized with the name first; s:14 is the byte length of O'Neil @amount.
		assertTrue(sql("select mem_info from market_order where id=2").startsWith("a:4:{s:4:\"name\";s:14:\"O'Neil @amount\";"));
		assertEquals("3200000|کفش 'چرم' @price-", sql("select price, product_info from market_cart where order_id=2"));
	}

	@Test public void invoiceTotalsPastTheIntRange() throws Exception {
		logIn("1", "1");
		// 30 × 95000000 = 2850000000, which is beyond Integer.MAX_VALUE 2147483647, so the invoice
		// has to sum in a wider type.
		sql("update market_cart set quantity=30, price=95000000 where id=1");
		openInvoice();
		String html = invoiceHtml();
		// The other cart row adds one piece at 1300000, giving 31 pieces and 2851300000; postage
		// 11000 then gives 2851311000.
		assertTrue(html, html.contains("<td>30</td><td>2850000000</td>") && html.contains("جمع کل </td><td>31</td><td>2851300000</td>")
				&& html.contains("مبلغ نهایی</b></td><td></td><td>2851311000</td>"));
		// pay_invoice receives the final amount as a decimal string.
		assertEquals("2851311000", pay_invoice._total_price);
	}

	@Test public void invoiceStatusTextsAndGatewayReceipt() throws Exception {
		logIn("1", "1");
		// Each status code is paired with the label the invoice shows; code 3 has no label and
		// shows as the bare code.
		String[][] states = {{"2", "در انتظار"}, {"4", "ارسال شده"}, {"7", "تحویل داده شده"}, {"8", "کنسل شده"}, {"9", "بازگشتی"}, {"5", "معلق"}, {"3", "3"}};
		for (String[] s : states) {
			// The invoice is reopened each round, so the label always comes from the order as it
			// is now stored.
			sql("update market_order set status='" + s[0] + "' where id=1");
			openInvoice();
			Button cont = (Button) d.find("btnContinue");
			assertEquals(" وضعیت : " + s[1], cont.getText().toString());
			assertFalse(cont.isEnabled());
		}
		// For a gateway payment, pay_type is 1 and a serialized receipt gives the bank, id, ref_id
		// and status; status 1 shows as a successful transaction.
		sql("update market_order set pay_type='1', pay_info='a:4:{s:4:\"bank\";s:6:\"mellat\";s:2:\"id\";s:2:\"77\";s:6:\"ref_id\";s:3:\"R12\";s:6:\"status\";s:1:\"1\";}' where id=1");
		openInvoice();
		String html = invoiceHtml();
		// Order 1 keeps its fixed time, so here the time is matched exactly.
		assertTrue(html, html.contains("<span dir=ltr>1402/10/25 12:30:00</span>") && html.contains("درگاه پرداخت : mellat</div><div>کد پرداخت : 77</div><div>رسید دیجیتالی بانک : R12</div><div>وضعیت تراکنش : موفق</div>"));
	}

	@Test public void cardFieldsAreRequiredAndASecondPaymentIsAlreadyRegistered() throws Exception {
		logIn("1", "1");
		openPayInvoice();
		// Each click with a field missing shows that field's dialog and stops, checking in the
		// order account, number, date.
		d.click("btnPayedOffline");
		assertEquals("لطفا یکی از حسابها را انتخاب نمایید", AppDriver.dialogMessage());
		((Spinner) d.find("sp_cart_number")).setSelection(2);
		d.click("btnPayedOffline");
		assertEquals("لطفا شماره کارت یا شماره فیش واریزی را وارد بفرمایید", AppDriver.dialogMessage());
		((EditText) d.find("edittext_cart_number")).setText("99");
		d.click("btnPayedOffline");
		assertEquals("لطفا تاریخ پرداخت را وارد نمایید", AppDriver.dialogMessage());
		// None of the refused attempts changed order 1.
		assertEquals("0", sql("select status from market_order where id=1"));
		d.click("btn_cash_on_delivery");
		assertTrue(d.current instanceof invoice);
		openPayInvoice();
		// A second payment on an order that already has one is refused with a dialog, and the app
		// stays on pay_invoice.
		d.click("btn_cash_on_delivery");
		assertEquals("این سفارش قبلا ثبت شده", AppDriver.dialogMessage());
		assertTrue(d.current instanceof pay_invoice);
	}

	@Test public void paymentWaysFollowTheSettings() throws Exception {
		logIn("1", "1");
		// With online payment and delivery both off, only offline payment is left; its account
		// spinner holds 3 entries.
		sql("update setting set cval='0' where ckey in ('*(:)market(:)payment(:)delivery', '*(:)market(:)payment(:)online')");
		openPayInvoice();
		assertTrue(d.findAll("btnPayOnline").isEmpty() && d.findAll("btn_cash_on_delivery").isEmpty());
		assertEquals(3, ((Spinner) d.find("sp_cart_number")).getCount());
		// MariaDB's if() sets delivery to 1 and every other payment way to 0.
		sql("update setting set cval=if(ckey like '%delivery', '1', '0') where ckey like '*(:)market(:)payment(:)%'");
		openPayInvoice();
		assertTrue(d.findAll("btnPayOnline").isEmpty() && d.findAll("pnl_pay_offline").isEmpty());
		d.find("btn_cash_on_delivery");
	}

	@Test public void formPaymentGoesBackToMain() throws Exception {
		// These statics are set as form sets them; with pay mode form, back leads to main rather
		// than to pay_invoice.
		epayment._pay_mode = "form";
		epayment._target = shop.baseUrl() + "lib/mobile/epayment.php/form:2/resid:123/amount:5000";
		open(epayment.getObject());
		assertEquals(epayment._target, shadowOf((WebView) d.find("webview_epayment")).getLastLoadedUrl());
		d.back();
		assertTrue(d.current instanceof main);
	}

	// ---------------------------------------------------------------- helpers

	/** Logs in through main's menu, puts a shoe into the basket from the clothing list, continues, saves the profile. */
	void toTransport() {
		d.click("ورود");
		((EditText) d.find("edittext_mobile")).setText("09121234567");
		((EditText) d.find("edittext_password")).setText("1234");
		d.click("btnLogin");
		d.click("پوشاک");
		// A list row is clicked through the parent of its caption, which carries the click.
		d.click((View) d.find("کفش چرم مردانه").getParent());
		d.click("افزودن به سبد خرید");
		d.click("پرداخت");
		d.click("btnApply");
		// d.screen() in the failure message describes whatever screen was reached instead.
		assertTrue(d.screen(), d.current instanceof transport);
	}

	void toPayInvoice() {
		toTransport();
		d.click("btnContinue");
		// The first continue saves the order and opens invoice; the second opens pay_invoice.
		d.click("btnContinue");
		assertTrue(d.screen(), d.current instanceof pay_invoice);
	}

	/** The member and an empty basket as login and list_products leave them. */
	void logIn(String id, String city) throws Exception {
		String[] cols = {"id", "name", "mobile", "email", "city", "address", "postalcode"};
		String[] row = sql("select id, name, mobile, email, city, address, postalcode from member where id=" + id).split("\\|");
		for (int i = 0; i < cols.length; i++)
			user._set_user_info(null, cols[i], row[i]);
		user._user_is_logged = true;
		// Initialize leaves the basket empty, so each test adds its own entries.
		basket._lst_basket.Initialize();
	}

	/**
	 * Builds a basket map with the keys list_products uses: id 2 is the shirt, and any other id is
	 * the shoe.
	 */
	static Map entry(String id, String price, String weight, int count, String extra) {
		Map m = new Map();
		m.Initialize();
		m.Put("id", id);
		m.Put("caption", id.equals("2") ? "پیراهن مردانه چهارخانه" : "کفش چرم مردانه");
		m.Put("price", price);
		m.Put("weight", weight);
		m.Put("count", count);
		m.Put("extra_price", extra == null ? "0" : extra); // product rows carry extra_price 0; an option choice sets it
		return m;
	}

	/** Starts transport as profile does. */
	void openTransport(String city, String province) throws Exception {
		// These statics are set as profile sets them before starting transport.
		transport._city = city;
		transport._province = province;
		transport._referrer = profile.getObject();
		open(transport.getObject());
	}

	void openInvoice() throws Exception {
		// Order 1 is the order already in the shop's database.
		invoice._order_id = "1";
		invoice._referrer = main.getObject();
		open(invoice.getObject());
	}

	void openPayInvoice() throws Exception {
		pay_invoice._order_id = "1";
		pay_invoice._referrer = invoice.getObject();
		open(pay_invoice.getObject());
	}

	void open(Object module) throws Exception {
		// The current screen is finished first; the module is then started through main's
		// processBA, and settle lets the start complete before the test looks.
		d.current.finish();
		Common.StartActivity(main.processBA, module);
		d.settle();
	}

	String invoiceHtml() {
		// Returns the HTML last handed to loadDataWithBaseURL, read back through Robolectric's
		// shadow.
		return shadowOf((WebView) d.find("webview_invoice")).getLastLoadDataWithBaseURL().data;
	}

	/** Runs SQL on the stand-in's database: the first row's columns joined by "|", or the update count. */
	static String sql(String q) throws Exception {
		// Connects directly to the MariaDB behind the shop; the database name comes from the
		// shop.db property, with shop as the default.
		try (Connection c = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/" + System.getProperty("shop.db", "shop"), "root", "");
				Statement st = c.createStatement()) {
			// execute returns false for an update, so the update count is returned instead.
			if (!st.execute(q))
				return Integer.toString(st.getUpdateCount());
			ResultSet rs = st.getResultSet();
			// Only the first row is read, and a query that returns no rows fails here.
			rs.next();
			StringBuilder sb = new StringBuilder();
			for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
				sb.append(i > 1 ? "|" : "").append(rs.getString(i));
			return sb.toString();
		}
	}
}
