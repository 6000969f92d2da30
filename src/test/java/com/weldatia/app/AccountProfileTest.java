/*
 * Robolectric tests that drive the sign-in, dashboard and profile screens against a local
 * ShopServer. They check both the widgets shown and the member row the server keeps. The server
 * starts once per class on a free port and is shared by every test, while each test gets a fresh
 * app process and driver. Two route helpers bring the app to the profile, one through the
 * dashboard and one through the basket.
 */
package com.weldatia.app;

import static com.weldatia.app.AccountLoginTest.login;
import static com.weldatia.app.AccountLoginTest.type;
import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest {
	static ShopServer shop;
	@BeforeClass public static void up() throws Exception { shop = ShopServer.start(0); }
	@AfterClass public static void down() { shop.stop(); }
	AppDriver d;
	/**
	 * Static module state is wiped before the new driver launches the app, so nothing from an
	 * earlier test leaks into this one.
	 */
	@Before public void fresh() throws Exception { AppDriver.newProcess(); d = new AppDriver(); d.startApp(shop); }

	String text(String name) { return ((TextView) d.find(name)).getText().toString(); }

	/**
	 * Returns every adapter entry in order, including the placeholder at position 0, which is why
	 * the expected lists start with it.
	 */
	List<String> items(String spinner) {
		Spinner sp = (Spinner) d.find(spinner);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < sp.getCount(); i++)
			out.add(sp.getItemAtPosition(i).toString());
		return out;
	}

	String selected(String spinner) { return ((Spinner) d.find(spinner)).getSelectedItem().toString(); }

	/**
	 * The item must be in the list, since indexOf gives -1 otherwise. settle then runs the main
	 * looper, where the spinner's selection callback arrives, so a dependent list such as the
	 * cities is refilled before the next read.
	 */
	void pick(String spinner, String item) {
		((Spinner) d.find(spinner)).setSelection(items(spinner).indexOf(item));
		d.settle();
	}

	/** Signs in member 1 from the menu, then the login item again leads to dashboard and its button to profile. */
	void toProfile() {
		login(d, "09121234567", "1234");
		d.click("ورود");
		d.click("btnProfile");
	}

	/** The market switched on (its footer then shows the basket): one product into the basket, on to login. */
	void toLoginFromBasket() {
		// The flag is set before the category is opened, so the list is built with the basket
		// footer; a visitor who is not signed in is sent to login on continue.
		settings._market_is_enabled = true;
		d.click("پوشاک");
		d.click(d.findAll("btnbasket").get(0));
		d.click("btnShop");
		d.click("btnContinue");
		assertTrue(d.current instanceof login);
	}

	@Test public void dashboardWelcomesAndOpensProfileForEditing() {
		login(d, "09121234567", "1234");
		d.click("ورود");
		assertTrue(d.current instanceof dashboard);
		assertEquals("علی رضایی عزیز خوش آمدید", text("lbl_wellcome"));
		d.click("btnProfile");
		assertTrue(d.current instanceof profile);
		// The dashboard route opens the profile in "normal" mode, unlike the "shoping" mode of the
		// basket route.
		assertEquals("normal", profile._mode);
		assertEquals("پروفایل", text("title"));
	}

	@Test public void profileSavesTheMemberAndOpensDashboard() throws Exception {
		toProfile();
		assertEquals("علی رضایی", text("edittext_name"));
		assertEquals("1234567890", text("edittext_postal_code"));
		assertEquals("تهران", selected("spinner_province"));
		assertEquals("تهران", selected("spinner_city"));
		// Changing the province replaces the city entries with that province's own, placeholder
		// first.
		pick("spinner_province", "فارس");
		assertEquals(List.of("انتخاب شهر", "شیراز", "مرودشت"), items("spinner_city"));
		pick("spinner_city", "شیراز");
		type(d, "edittext_address", "شیراز، خیابان زند");
		type(d, "edittext_postal_code", "7134567890");
		// typed texts are stored as typed, even one that looks like the statement's own parts
		type(d, "edittext_name", "علی '@email' رضایی");
		// An empty email is accepted and is stored as null, as the row check below expects.
		type(d, "edittext_email", "");
		d.click("btnApply");
		assertEquals("اطلاعات با موفقیت ذخیره گردید", AppDriver.dialogMessage());
		assertTrue(d.current instanceof dashboard);
		// The chosen city is kept in the user info by its id, not by its shown text.
		assertEquals("7", user._user_info.Get("city"));
		String row = AccountLoginTest.read(shop, "select * from member where id='1'");
		assertTrue(row, row.contains("\"city\":\"7\"") && row.contains("\"address\":\"شیراز، خیابان زند\"")
				&& row.contains("\"postalcode\":\"7134567890\"") && row.contains("\"name\":\"علی '@email' رضایی\"")
				&& row.contains("\"email\":null"));
		// Restores the name because the server is shared by the later tests of the class.
		AccountLoginTest.read(shop, "update member set name='علی رضایی' where id=1");
	}

	@Test public void profileRefusesBadOrMissingFields() {
		toProfile();
		String[][] cases = {{"edittext_name", "", "لطفا نام خود را وارد نمایید"},
				{"edittext_email", "ali.shop.example", "لطفا یک ایمیل معتبر وارد نموده یا آن را خالی بگذارید"},
				{"edittext_address", "", "لطفا آدرس محل سکونت خود را وارد نمایید"},
				{"edittext_postal_code", "", "لطفا کد پستی را وارد نمایید"},
				{"edittext_postal_code", "123456789", "لطفا یک کد پستی معتبر وارد نمایید"}};
		// Each case breaks one field, applies, checks the dialog and then types the old text back,
		// so the next case fails only on its own field. For example, a nine-digit postal code gets
		// the invalid message, while an empty one gets the missing message.
		for (String[] c : cases) {
			String old = text(c[0]);
			type(d, c[0], c[1]);
			d.click("btnApply");
			assertEquals(c[0], c[2], AppDriver.dialogMessage());
			type(d, c[0], old);
		}
		pick("spinner_city", "انتخاب شهر");
		d.click("btnApply");
		assertEquals("لطفا شهر محل سکونت خود را انتخاب نمایید", AppDriver.dialogMessage());
		pick("spinner_province", "انتخاب استان");
		d.click("btnApply");
		assertEquals("لطفا استان محل سکونت خود را انتخاب نمایید", AppDriver.dialogMessage());
		assertTrue(d.current instanceof profile);
	}

	@Test public void loginFromBasketOffersWorkAreaOnlyAndSaveOpensTransport() {
		toLoginFromBasket();
		type(d, "edittext_mobile", "09351112233");
		type(d, "edittext_password", "1234");
		d.click("btnLogin");
		assertTrue(d.current instanceof profile);
		assertEquals("shoping", profile._mode);
		// A member coming from the basket sees only the work-area provinces, with the city already
		// chosen; applying passes that city's id on to the transport screen.
		assertEquals(List.of("انتخاب استان", "تهران", "اصفهان"), items("spinner_province"));
		assertEquals(List.of("انتخاب شهر", "اصفهان", "کاشان"), items("spinner_city"));
		assertEquals("اصفهان", selected("spinner_city"));
		d.click("btnApply");
		assertTrue(d.current instanceof transport);
		assertEquals("4", transport._city);
		// Reaching the profile again through the dashboard shows one more province than the
		// shopping route did.
		d.click("btnLogin");
		d.click("btnProfile");
		assertEquals(List.of("انتخاب استان", "تهران", "اصفهان", "فارس"), items("spinner_province"));
	}

	@Test public void registerFromBasketEndsOnProfileInShoppingMode() {
		toLoginFromBasket();
		d.click("lbl_register");
		// Registration fills in the name, so the profile that opens afterwards in shopping mode
		// already shows it.
		AccountRegisterTest.register(d, "مینا کریمی", "09130000003", "1234", "1234", 2, "x");
		assertTrue(d.current instanceof profile);
		assertEquals("shoping", profile._mode);
		assertEquals("مینا کریمی", text("edittext_name"));
	}
}
