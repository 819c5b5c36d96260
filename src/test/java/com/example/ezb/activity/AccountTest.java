/*
 * Robolectric tests of sign-in, remembered credentials, password reset by verification code, and
 * password change, run against StandinServer tables that are reset before each test. Each test
 * fills a screen's fields and clicks through the StandinTestBase helpers. It then checks the
 * toasts, whether the screen finished, the user held in EZBApplication, the chat client's user
 * and, where the server side matters, the rows read back from StandinServer. Toasts for field
 * checks are read with latestToast right after the click. Replies from the network are awaited
 * with waitForToast.
 */
package com.example.ezb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.StandinTestBase;
import com.hyphenate.chat.EMClient;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.StandinServer;

public class AccountTest extends StandinTestBase {

	/**
	 * Returns the screen right after the click without waiting, so each caller decides whether to
	 * wait for a dialog, a toast or the screen finishing.
	 */
	private LoginActivity submitLogin(String name, String pass) {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(a, R.id.activity_login_name, name);
		type(a, R.id.activity_login_password, pass);
		click(a, R.id.activity_login_login);
		return a;
	}

	@Test
	public void loginShowsParkExpiryThenSignsIn() {
		LoginActivity a = submitLogin("13800000001", "123456");
		android.app.AlertDialog d = waitForDialog();
		// Login as the seed user stops at the park expiry notice. Confirming it lets the screen
		// finish, fills in the user and signs in to chat as that user's chat id.
		assertTrue(shadowOf(d).getMessage().toString().startsWith("本园区已到期"));
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(a::isFinishing);
		assertEquals("张三", EZBApplication.getUser_2().getChinaName());
		assertEquals("深圳市云帆科技有限公司", EZBApplication.getUser_2().getClientName());
		waitFor(() -> EMClient.getInstance().isLoggedInBefore());
		assertEquals("ring001", EMClient.getInstance().getCurrentUser());
	}

	@Test
	public void paidParkSignsInWithoutNotice() {
		// the test's own call: the park's charge period is extended
		StandinServer.first("Park", "ParkId", "P001").put("chargeEndDate", "2099/12/31 00:00:00");
		LoginActivity a = submitLogin("13800000002", "123456");
		waitFor(a::isFinishing);
		assertFalse(ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
		// jpushTag is reset to 0 before each test, so the value 2 shows that this login path set
		// it.
		assertEquals(2, EZBApplication.jpushTag);
	}

	@Test
	public void failedLoginShowsServerError() {
		LoginActivity a = submitLogin("13800000001", "wrong");
		// A rejected login keeps the screen open and stores no user.
		assertEquals("登录失败,用户名或密码错误", waitForToast());
		assertFalse(a.isFinishing());
		assertNull(EZBApplication.getUser_2());
	}

	@Test
	public void rememberedPasswordIsFilledNextTime() {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Selecting the remember box on one screen instance makes the later login save both name
		// and password, and a fresh instance fills them in with the box selected.
		click(a, R.id.activity_login_check);
		login("13800000001", "123456");
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("13800000001", text(again, R.id.activity_login_name));
		assertEquals("123456", text(again, R.id.activity_login_password));
		assertTrue(again.findViewById(R.id.activity_login_check).isSelected());
	}

	private RetrievePasswordActivity requestCode(String phone) {
		RetrievePasswordActivity a = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
		type(a, R.id.retrieve_password_user_name_et, phone);
		click(a, R.id.retrieve_password_code_btn);
		return a;
	}

	private void submitReset(RetrievePasswordActivity a, String code, String p1, String p2) {
		type(a, R.id.retrieve_password_codeet, code);
		type(a, R.id.retrieve_password_setpass_ed, p1);
		type(a, R.id.retrieve_password_verifypasset, p2);
		click(a, R.id.retrieve_password_submit_tv);
	}

	private static String sentCode(String phone) {
		// The server issued this code, and the test reads it from the Code table because it has no
		// phone to receive it.
		Map<String, String> row = StandinServer.first("Code", "Phone", phone);
		return row.get("Code");
	}

	@Test
	public void retrievePasswordResetsIt() {
		RetrievePasswordActivity a = requestCode("13800000002");
		assertEquals("验证码已发送到注册手机，请注意查收,", waitForToast());
		submitReset(a, sentCode("13800000002"), "654321", "654321");
		assertEquals("密码修改成功,请妥善保管密码", waitForToast());
		assertTrue(a.isFinishing());
		login("13800000002", "654321");
		assertEquals("李四", EZBApplication.getUser_2().getChinaName());
	}

	@Test
	public void retrievePasswordChecksItsFields() {
		// A number that is not a phone number is refused before any request, so the toast is read
		// at once.
		requestCode("12345");
		assertEquals("用户名格式必须为手机号码，请再次确认", latestToast());

		requestCode("13900000000");
		// A well-formed number with no account gets a failure reply from the server.
		assertEquals("验证码获取失败,点击重新获取验证码", waitForToast());

		RetrievePasswordActivity a = requestCode("13800000002");
		waitForToast();
		String code = sentCode("13800000002");
		submitReset(a, "", "654321", "654321");
		assertEquals("请输入验证码", latestToast());
		// This picks a wrong code that is sure to differ from the real one.
		submitReset(a, code.equals("000000") ? "111111" : "000000", "654321", "654321");
		assertEquals("验证码错误", latestToast());
		submitReset(a, code, "654", "654");
		assertEquals("请输入至少6个字符新密码", latestToast());
		submitReset(a, code, "654321", "654322");
		assertEquals("新密码两次不一致，请重新输入", latestToast());
		// Changing the phone after the code was requested is refused when the form is submitted.
		type(a, R.id.retrieve_password_user_name_et, "13800000001");
		submitReset(a, code, "654321", "654321");
		assertEquals("获取验证码的用户名与要重置的用户名不一致，请再次确认", latestToast());
		type(a, R.id.retrieve_password_user_name_et, "13800000002");
		// a code sent later to the phone replaces this one: the server takes only the latest
		requestCode("13800000002");
		waitForToast();
		submitReset(a, code, "654321", "654321");
		assertEquals("密码修改失败，请再次点击提交", waitForToast());
		// the code lasts three minutes
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
		// idleFor moves the looper clock on three minutes, so the expiry is caught without real
		// waiting.
		submitReset(a, code, "654321", "654321");
		assertEquals("验证码已过期", latestToast());
		// Every reset attempt here failed, so the stored password is still the seed value.
		assertEquals("123456", StandinServer.first("User", "LoginName", "13800000002").get("PassWord"));
	}

	@Test
	public void personalInformationShowsUserAndOpensModifyPassword() {
		login("13800000001", "123456");
		PersonalInformationActivity a = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
		assertEquals("13800000001", text(a, R.id.activity_personal_information_login_name));
		assertEquals("张三", text(a, R.id.activity_personal_information_real_name));
		assertEquals("深圳市云帆科技有限公司", text(a, R.id.activity_personal_information_client_name));
		assertEquals("C001", text(a, R.id.activity_personal_information_client_id));
		// Only the next started activity's class is checked; the screen itself is not opened.
		click(a, R.id.activity_personal_information_modify_password);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ModidyPassWordActivity.class.getName(), next.getComponent().getClassName());
	}

	private ModidyPassWordActivity modify(String old, String p1, String p2) {
		ModidyPassWordActivity a = Robolectric.buildActivity(ModidyPassWordActivity.class).setup().get();
		type(a, R.id.activity_modify_password_old_pass, old);
		type(a, R.id.activity_modify_password_new_pass1, p1);
		type(a, R.id.activity_modify_password_new_pass2, p2);
		click(a, R.id.activity_modify_password_submit_tv);
		return a;
	}

	@Test
	public void modifyPasswordChangesIt() {
		login("13800000001", "123456");
		ModidyPassWordActivity a = modify("123456", "abcdef", "abcdef");
		assertEquals("密码修改成功,请妥善保管密码", waitForToast());
		assertTrue(a.isFinishing());
		// The new password also replaces the one held for the signed-in user, and the login that
		// follows proves the server stored it.
		assertEquals("abcdef", EZBApplication.getUser_2().getPassWord());
		login("13800000001", "abcdef");
		assertEquals("张三", EZBApplication.getUser_2().getChinaName());
	}

	@Test
	public void modifyPasswordChecksItsFields() {
		login("13800000001", "123456");
		// The first three cases are read right after the click. The last one is a well-formed but
		// wrong old password, and its toast is awaited as a server reply.
		modify("123", "abcdef", "abcdef");
		assertEquals("原密码输入有误", latestToast());
		modify("123456", "abc", "abc");
		assertEquals("请输入至少6个字符新密码", latestToast());
		modify("123456", "abcdef", "abcdeg");
		assertEquals("新密码两次不一致，请重新输入", latestToast());
		modify("654321", "abcdef", "abcdef");
		assertEquals("密码修改失败，检查数据是否正确", waitForToast());
	}
}
