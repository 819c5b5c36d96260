/*
 * Robolectric tests for the notice list and content, sub-account creation and its input checks,
 * sub-account menu permissions, the service-provider call screen and the map screen. Some tests
 * edit the server tables through StandinServer before opening a screen, and read them back
 * afterwards to check what a save stored. Screens are opened with the base class's open, and
 * intents started by one screen are handed to the next. Toasts are read with latestToast when a
 * check answers at once, and with waitForToast when a server reply is needed.
 */
package com.example.ezb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.StandinTestBase;
import com.example.ezb.entity.ProviderImageEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.StandinServer;

public class NoticeAccountTest extends StandinTestBase {

	private static int count(ListView lv) {
		// Gives −1 rather than 0 without an adapter, so waiting for 0 only passes once a loaded,
		// empty adapter is set.
		return lv.getAdapter() == null ? -1 : lv.getAdapter().getCount();
	}

	@Test
	public void noticeListOpensNoticeContent() {
		login("13800000001", "123456");
		AnnouncementListActivity a = open(AnnouncementListActivity.class, null);
		ListView lv = (ListView) a.findViewById(R.id.ID_announcement_list);
		waitFor(() -> count(lv) == 3);
		// Position 1 is the second notice. Its content screen shows that notice's fields, with the
		// attachment name after a label.
		lv.performItemClick(null, 1, 1);
		Intent it = shadowOf(a).getNextStartedActivity();
		AnnouncementContent c = open(AnnouncementContent.class, it);
		assertEquals("2026-10-12", text(c, R.id.announcement_content_time));
		assertEquals("消防演练通知", text(c, R.id.announcement_content_title));
		assertEquals("全员参加", text(c, R.id.announcement_content_remarks));
		assertTrue(text(c, R.id.announcement_content_content).startsWith("10月20日"));
		assertEquals("附件：演练方案.pdf", text(c, R.id.announcement_content_file));
	}

	@Test
	public void emptyNoticeListShowsNoRows() {
		// Empties the notice table before the screen loads, so the list receives zero rows.
		StandinServer.table("Notice").clear();
		login("13800000001", "123456");
		AnnouncementListActivity a = open(AnnouncementListActivity.class, null);
		ListView lv = (ListView) a.findViewById(R.id.ID_announcement_list);
		waitFor(() -> count(lv) == 0);
	}

	private static ChildAccountAddActivity add(String name, String phone, String p1, String p2) {
		// Each call uses a fresh screen, fills all four fields and saves. The activity is returned
		// so callers can check whether it finished.
		ChildAccountAddActivity a = open(ChildAccountAddActivity.class, null);
		type(a, R.id.activity_child_account_add_name, name);
		type(a, R.id.activity_child_account_add_phone, phone);
		type(a, R.id.activity_child_account_add_pass1, p1);
		type(a, R.id.activity_child_account_add_pass2, p2);
		click(a, R.id.activity_child_account_add_save);
		return a;
	}

	@Test
	public void addedSubAccountIsListedAndCanSignIn() {
		login("13800000001", "123456");
		ChildAccountListActivity list = open(ChildAccountListActivity.class, null);
		ListView lv = (ListView) list.findViewById(R.id.activity_child_account_list_lv);
		waitFor(() -> count(lv) == 1);
		click(list, R.id.title_new);
		// Only the request intent is kept. The add screen is opened separately, and its result is
		// passed back with receiveResult so the list reloads with the new row.
		Intent it = shadowOf(list).getNextStartedActivityForResult().intent;
		ChildAccountAddActivity a = add("赵六", "13800000004", "abcdef", "abcdef");
		assertEquals("\u4fdd\u5b58\u6210\u529f", waitForToast());
		assertTrue(a.isFinishing());
		shadowOf(list).receiveResult(it, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
		waitFor(() -> count(lv) == 2);

		login("13800000004", "abcdef");
		assertEquals("赵六", EZBApplication.getUser_2().getChinaName());
		// The new sub-account signs in with its own password and carries the parent's client id.
		assertEquals("C001", EZBApplication.getUser_2().getClientId());
	}

	@Test
	public void addSubAccountChecks() {
		login("13800000001", "123456");
		// Each call changes one field from an otherwise valid set, so each toast comes from one
		// check. These are read at once because no reply is needed.
		add("", "13800000004", "abcdef", "abcdef");
		assertEquals("\u8bf7\u586b\u5199\u59d3\u540d", latestToast());
		add("赵六", "1380000", "abcdef", "abcdef");
		assertEquals("\u8bf7\u586b\u5199\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801", latestToast());
		// Both passwords match and are six characters raw, so this rejection turns on the spaces.
		add("赵六", "13800000004", " abc  ", " abc  ");
		assertEquals("\u8bf7\u586b\u5199\u81f3\u5c11\u516d\u4e2a\u5b57\u7b26\u7684\u5bc6\u7801", latestToast());
		add("赵六", "13800000004", "abcdef", "abcdeg");
		assertEquals("\u524d\u540e\u5bc6\u7801\u4e0d\u4e00\u81f4\uff0c\u8bf7\u786e\u4fdd\u524d\u540e\u5bc6\u7801\u4e00\u81f4", latestToast());
		add("赵六", "13800000002", "abcdef", "abcdef");
		// A phone already used by another account is only caught by the server, hence the wait.
		assertEquals("该手机号已存在", waitForToast());
	}

	@Test
	public void permissionsShowGrantsAndSaveChanges() {
		login("13800000001", "123456");
		ChildAccountListActivity list = open(ChildAccountListActivity.class, null);
		ListView lv = (ListView) list.findViewById(R.id.activity_child_account_list_lv);
		waitFor(() -> count(lv) == 1);
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.item__child_account_list_quanxian).performClick();
		Intent it = shadowOf(list).getNextStartedActivity();
		ChildAccountPermission p = open(ChildAccountPermission.class, it);
		assertEquals("登录名：13800000003", text(p, R.id.activity_child_account_permission_loginname));
		ListView menus = (ListView) p.findViewById(R.id.activity_child_account_permission_lv);
		// 12 menu rows with two ticked, read from the icon each row draws.
		waitFor(() -> count(menus) == 12 && ticked(menus).size() == 2);
		assertEquals("[投诉提交, 公告通知]", ticked(menus).toString());
		// tick 用电查询 and untick 投诉提交
		row(menus, 4).findViewById(R.id.item__child_account_menu_list_img).performClick();
		row(menus, 0).findViewById(R.id.item__child_account_menu_list_img).performClick();
		click(p, R.id.title_save);
		assertEquals("保存成功", waitForToast());
		List<String> codes = new ArrayList<String>();
		for (Map<String, String> g : StandinServer.find("UserMenu", "LoginName", "13800000003")) {
			codes.add(g.get("MenuCode"));
		}
		// The server now holds exactly these codes for the sub-account, in this order.
		assertEquals("[M03, M05]", codes.toString());

		// without the menu list, saving keeps the account's grants
		StandinServer.table("Menu").clear();
		// Reopens the same intent after the Menu table is emptied. The toast shows on load and
		// again on save, and the two stored grants remain.
		ChildAccountPermission none = open(ChildAccountPermission.class, it);
		assertEquals("没有获取到菜单列表", waitForToast());
		click(none, R.id.title_save);
		assertEquals("没有获取到菜单列表", waitForToast());
		assertEquals(2, StandinServer.find("UserMenu", "LoginName", "13800000003").size());
	}

	private static android.view.View row(ListView lv, int i) {
		// A fresh row view from the adapter. Clicks on its icon act through the listeners the
		// adapter attaches.
		return lv.getAdapter().getView(i, null, lv);
	}

	private static List<String> ticked(ListView lv) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			android.view.View r = row(lv, i);
			android.widget.ImageView iv = (android.widget.ImageView) r.findViewById(R.id.item__child_account_menu_list_img);
			// Tells ticked from unticked rows by the resource id the icon's drawable was created
			// from.
			if (shadowOf(iv.getDrawable()).getCreatedFromResId() == R.drawable.checked) {
				out.add(((android.widget.TextView) r.findViewById(R.id.item__child_account_menu_list_name)).getText().toString());
			}
		}
		return out;
	}

	private static Intent provider(String tel) {
		// Gson parses a reply-shaped JSON into ProviderImageEntity, so the screen gets the same
		// extras a real reply would yield. tel is spliced into the JSON unescaped.
		ProviderImageEntity e = new Gson().fromJson("{\"ImageUrl\":\"http://203.0.113.10:8003/Meeting/\",\"Data\":[{\"TName\":\"冷暖机电\",\"Funcation\":\"空调维修保养\",\"Tel\":\"" + tel + "\",\"Img\":\"c1.png\"}]}", ProviderImageEntity.class);
		return new Intent().putExtra("imgUrl", e.getImageUrl()).putExtra("key", e.getData().get(0));
	}

	@Test
	public void providerCallsItsNumberOrSaysItHasNone() {
		ProviderChooseActivity a = open(ProviderChooseActivity.class, provider("075526001234"));
		assertEquals("冷暖机电", text(a, R.id.title_text));
		// The provider's description is shown with four leading spaces.
		assertEquals("    空调维修保养", text(a, R.id.tv_provider_choose_2));
		click(a, R.id.button1);
		Intent call = shadowOf(a).getNextStartedActivity();
		// With a number, the button starts ACTION_CALL with a tel: URI. With an empty number it
		// only toasts and starts nothing.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:075526001234", call.getDataString());

		ProviderChooseActivity none = open(ProviderChooseActivity.class, provider(""));
		click(none, R.id.button1);
		assertEquals("暂无电话号码", latestToast());
	}

	@Test
	public void mapScreenGeocodesAndOpensMapApp() {
		BaiduMapActivity a = open(BaiduMapActivity.class, null);
		// The external map app is started only after the screen's own work, so the test waits for
		// an intent to appear.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent map = shadowOf(a).getNextStartedActivity();
		assertEquals("com.baidu.BaiduMap", map.getPackage());
		assertEquals("bdapp", map.getScheme());
	}
}
