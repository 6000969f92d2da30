/*
 * Robolectric tests of the registration screen against a local ShopServer. One test covers a
 * success, which must end signed in on the dashboard with the member stored both locally and on
 * the server. The other covers a series of refusals, which must leave the app on the form and not
 * signed in. Each test starts a fresh app process, and the server is shared by the class.
 */
package com.weldatia.app;

import static com.weldatia.app.AccountLoginTest.type;
import static org.junit.Assert.*;

import android.widget.Spinner;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class AccountRegisterTest {
	static ShopServer shop;
	@BeforeClass public static void up() throws Exception { shop = ShopServer.start(0); }
	@AfterClass public static void down() { shop.stop(); }
	AppDriver d;
	@Before public void fresh() throws Exception { AppDriver.newProcess(); d = new AppDriver(); d.startApp(shop); }

	/** Fills the register form with a chosen question and taps register. */
	static void register(AppDriver d, String name, String mobile, String password, String confirm, int question, String answer) {
		// Also used by the profile tests. question is a spinner position, and position 0 is
		// refused as no question chosen. Every call retypes all the fields, so each check below
		// breaks only one field.
		type(d, "edittext_name", name);
		type(d, "edittext_mobile", mobile);
		type(d, "edittext_password", password);
		type(d, "edittext_password_confirm", confirm);
		((Spinner) d.find("spinner_sec_question")).setSelection(question);
		type(d, "edittext_answer", answer);
		d.click("btnRegister");
	}

	@Test public void registersSignsInAndEndsOnDashboard() throws Exception {
		d.click("ورود");
		d.click("lbl_register");
		assertEquals("ثبت نام", ((android.widget.TextView) d.find("title")).getText().toString());
		// The password is typed in Persian digits and the confirmation in Latin digits, yet
		// registration is still expected to pass.
		register(d, "رضا احمدی", "09130000001", "۱۲۳۴", "1234", 1, "98765");
		assertTrue(d.current instanceof dashboard);
		assertTrue(d.texts().contains("رضا احمدی عزیز خوش آمدید"));
		assertEquals("1", starter._sql.ExecQuerySingleResult("select `logged_in` from `member`"));
		String row = AccountLoginTest.read(shop, "select * from member where mobile='09130000001'");
		// The server is expected to keep the password as a fixed hash rather than as typed,
		// spinner position 1 as question "10", and a creation time of the form yyyy-MM-dd
		// HH:mm:ss.
		assertTrue(row, row.contains("\"pswrd\":\"81dc9bdb52d04dc20036dbd8313ed055\"") && row.contains("\"sec_ques\":\"10\"")
				&& row.contains("\"sec_answ\":\"98765\"") && row.matches(".*\"create_time\":\"\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\".*"));
	}

	@Test public void registerRefusesIncompleteFormsAndKnownMobiles() {
		d.click("ورود");
		d.click("lbl_register");
		register(d, "", "09130000002", "1234", "1234", 1, "x");
		// Several expected messages end with a space, and assertEquals needs it exactly.
		assertEquals("لطفا نام خود را وارد نمایید ", AppDriver.dialogMessage());
		register(d, "رضا", "0913000000", "1234", "1234", 1, "x");
		assertEquals("لطفا یک شماره موبایل معتبر وارد نمایید ", AppDriver.dialogMessage());
		register(d, "رضا", "09130000002", "1234", "4321", 1, "x");
		assertEquals("کلمه های عبور وارد شده یکسان نیستند", AppDriver.dialogMessage());
		register(d, "رضا", "09130000002", "1234", "1234", 0, "x");
		assertEquals("برای امنیت بیش تر لطفا یک سوال امنیتی انتخاب نمایید", AppDriver.dialogMessage());
		register(d, "رضا", "09130000002", "1234", "1234", 1, "");
		assertEquals("لطفا یک پاسخ برای سوال امنیتی انتخاب شده وارد نمایید ", AppDriver.dialogMessage());
		// With every other field valid, a mobile that the shop already holds for a member is
		// refused.
		register(d, "رضا", "09121234567", "1234", "1234", 1, "x");
		assertEquals("کاربری با این شماره همراه موجود است", AppDriver.dialogMessage());
		assertTrue(d.current instanceof register);
		assertFalse(user._user_is_logged);
	}
}
