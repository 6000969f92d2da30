/*
 * Robolectric tests for the login and password-reminder flows, run against one ShopServer started
 * for the whole class. Before each test AppDriver resets process state and starts the app pointed
 * at the shop, so every test begins on main in a fresh process. Tests type into fields and click
 * views found by name or text, then check the current screen, the user statics, the last dialog
 * message and the single member row kept by starter._sql.
 */
package com.weldatia.app;

import static org.junit.Assert.*;

import android.widget.EditText;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
	static ShopServer shop;
	/**
	 * The shop and its data are shared by every test here, so a test that changes them must
	 * restore them.
	 */
	@BeforeClass public static void up() throws Exception { shop = ShopServer.start(0); }
	@AfterClass public static void down() { shop.stop(); }
	AppDriver d;
	@Before public void fresh() throws Exception { AppDriver.newProcess(); d = new AppDriver(); d.startApp(shop); }

	/**
	 * Sets the text directly on the EditText found by name.
	 */
	static void type(AppDriver d, String field, String text) { ((EditText) d.find(field)).setText(text); }

	/** Opens login from main's menu and signs in with the form. */
	static void login(AppDriver d, String mobile, String password) {
		d.click("ورود");
		type(d, "edittext_mobile", mobile);
		type(d, "edittext_password", password);
		d.click("btnLogin");
	}

	/** What the shop stand-in answers to a read.php query. */
	static String read(ShopServer shop, String sql) throws Exception {
		// Posts the query text as the request body to read.php and returns the response body
		// decoded as UTF-8.
		HttpURLConnection c = (HttpURLConnection) new URL(shop.baseUrl() + "lib/api/read.php").openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(sql.getBytes(StandardCharsets.UTF_8));
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	@Test public void logsInWithPersianDigitsAndReturnsToMain() {
		// Mobile and password are typed in Persian digits; the stored mobile must come back in
		// ASCII digits, 09121234567.
		login(d, "۰۹۱۲۱۲۳۴۵۶۷", "۱۲۳۴");
		assertTrue(d.current instanceof main);
		assertTrue(user._user_is_logged);
		assertEquals("1", user._user_info.Get("id"));
		assertEquals("علی رضایی عزیز خوش آمده اید ", AppDriver.dialogMessage());
		assertEquals("1", starter._sql.ExecQuerySingleResult("select `logged_in` from `member`"));
		assertEquals("09121234567", starter._sql.ExecQuerySingleResult("select `mobile` from `member`"));
	}

	@Test public void loginRefusesBadInputAndWrongPassword() {
		// Refused in turn: ten digits, eleven digits not starting with 09, an empty password, then
		// a wrong password; the screen stays on login throughout.
		login(d, "0912123456", "1234");
		assertEquals("لطفا یک شماره موبایل معتبر وارد نمایید ", AppDriver.dialogMessage());
		type(d, "edittext_mobile", "08121234567");
		d.click("btnLogin");
		assertEquals("لطفا یک شماره موبایل معتبر وارد نمایید ", AppDriver.dialogMessage());
		type(d, "edittext_mobile", "09121234567");
		type(d, "edittext_password", "");
		d.click("btnLogin");
		assertEquals("لطفا رمز عبور خود را وارد نمایید ", AppDriver.dialogMessage());
		type(d, "edittext_password", "9999");
		d.click("btnLogin");
		assertEquals("کاربری با این مشخصات یافت نشد", AppDriver.dialogMessage());
		assertTrue(d.current instanceof login);
		assertFalse(user._user_is_logged);
	}

	@Test public void autoLoginReadsTheStoredMemberRow() throws Exception {
		// The member row outlives the new process: logged_in stays 1, so the login entry signs in
		// from the stored mobile without showing the form.
		login(d, "09351112233", "1234");
		AppDriver.newProcess();
		d = new AppDriver();
		d.startApp(shop);
		assertFalse(user._user_is_logged);
		d.click("ورود");
		assertTrue(d.current instanceof main);
		assertTrue(user._user_is_logged);
		assertEquals("سارا محمدی", user._user_info.Get("name"));
	}

	@Test public void aStoredLoginTheShopNoLongerKnowsShowsTheForm() {
		// A stored login for a mobile the shop does not know: the form is shown and logged_in is
		// reset to 0.
		starter._sql.ExecNonQuery("update `member` set `logged_in`=1, `mobile`='09990000000'");
		d.click("ورود");
		assertEquals("کاربری با این مشخصات یافت نشد", AppDriver.dialogMessage());
		assertTrue(d.current instanceof login);
		d.find("edittext_mobile");
		assertEquals("0", starter._sql.ExecQuerySingleResult("select `logged_in` from `member`"));
	}

	@Test public void reminderSignsInWithTheRightAnswer() throws Exception {
		d.click("ورود");
		type(d, "edittext_mobile", "09121234567");
		d.click("lbl_remind");
		assertTrue(d.current instanceof reminder);
		d.find("شماره شناسنامه شما چیست؟");
		type(d, "edittext_answer", "654321");
		d.click("btnCheck");
		assertEquals("پاسخ وارد شده صحیح نیست", AppDriver.dialogMessage());
		assertTrue(d.current instanceof reminder);
		// the shop checks the answer: one changed there since the question was shown is the one that counts
		read(shop, "update member set sec_answ='777' where id=1");
		type(d, "edittext_answer", "123456");
		d.click("btnCheck");
		// The old answer no longer passes once the shop's copy has changed.
		assertTrue(d.current instanceof reminder);
		type(d, "edittext_answer", "777");
		d.click("btnCheck");
		// Restores the answer before the assertions, so the shared shop keeps its data even if an
		// assertion below fails.
		read(shop, "update member set sec_answ='123456' where id=1");
		assertTrue(d.current instanceof main);
		assertTrue(user._user_is_logged);
		assertEquals("علی رضایی", user._user_info.Get("name"));
	}

	@Test public void reminderRefusesMembersWithoutQuestionAndUnknownMobiles() {
		// Three refusals: a member registered without a security question, an unknown mobile, and
		// a mobile too short to be valid.
		d.click("ورود");
		type(d, "edittext_mobile", "09351112233");
		d.click("lbl_remind");
		assertEquals("سوال امنیتی برای این کاربر هنگام ثبت نام وارد نشده است" + "لطفا با پشتیبانی سایت تماس بگیرید", AppDriver.dialogMessage());
		type(d, "edittext_mobile", "09999999999");
		d.click("lbl_remind");
		assertEquals("کاربری با این شماره یافت نشد", AppDriver.dialogMessage());
		type(d, "edittext_mobile", "0912");
		d.click("lbl_remind");
		assertEquals("برای بازیابی رمز عبور ابتدا یک شماره موبایل معتبر وارد نمایید ", AppDriver.dialogMessage());
		assertTrue(d.current instanceof login);
	}
}
