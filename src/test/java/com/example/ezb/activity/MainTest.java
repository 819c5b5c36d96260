/*
 * Exercises the main screen under Robolectric: the launcher entry, its three-page pager with tab
 * strip, the update prompt, the home banner and menu grid, the business hub page and the personal
 * page. Tests open MainActivity through the package's launch intent, sign in first where a screen
 * needs a user, and edit StandinServer tables before launching to shape what the replies contain.
 * Navigation is checked by draining the main looper and reading the next started intent, which
 * Robolectric removes from its queue as it returns it. Each click is therefore paired with a
 * single read.
 */
package com.example.ezb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabWidget;

import com.example.ezb.EZBApplication;
import com.example.ezb.R;
import com.example.ezb.StandinTestBase;
import com.example.ezb.chat.ui.ContactActivity;
import com.example.ezb.view.BannerView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.StandinServer;

public class MainTest extends StandinTestBase {

	/** Starts the app as its launcher does. */
	private static MainActivity launch() throws Exception {
		// Resolves the launcher intent from the package manager, so the test fails if the
		// manifest's launcher entry is not MainActivity.
		Intent it = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.example.ezb");
		assertEquals(MainActivity.class.getName(), it.getComponent().getClassName());
		return open(MainActivity.class, it);
	}

	/**
	 * Drains the main looper first so posted starts are queued, then strips everything up to the
	 * last dot to leave the simple class name; returns null when nothing was started.
	 */
	private static String nextActivity(android.app.Activity a) {
		shadowOf(Looper.getMainLooper()).idle();
		Intent it = shadowOf(a).getNextStartedActivity();
		return it == null ? null : it.getComponent().getShortClassName().replaceAll(".*\\.", "");
	}

	@Test
	public void mainScreenHasThreeTabs() throws Exception {
		MainActivity a = launch();
		ViewPager pager = (ViewPager) a.findViewById(R.id.main_vpager);
		TabWidget tab = (TabWidget) a.findViewById(R.id.activity_main_tab);
		assertEquals(3, pager.getAdapter().getCount());
		// Clicking the third tab moves the pager to index 2, and moving the pager to 1 must select
		// the second tab, so both directions stay in step.
		tab.getChildAt(2).performClick();
		assertEquals(2, pager.getCurrentItem());
		pager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(tab.getChildAt(1).isSelected());
	}

	@Test
	public void newerVersionPromptsAndDownloads() throws Exception {
		MainActivity plain = launch();
		// the reply of the update check arrives, and changes nothing
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, plain.findViewById(R.id.app_dialog_layout).getVisibility());

		// With VersionCode raised to 2 in the server row, every later launch shows the update
		// prompt.
		StandinServer.table("AppVersion").get(0).put("VersionCode", "2");
		MainActivity a = launch();
		View dialog = a.findViewById(R.id.app_dialog_layout);
		waitFor(() -> dialog.getVisibility() == View.VISIBLE);
		assertEquals("修复已知问题", text(a, R.id.app_dialog_content));
		// Cancel only hides the prompt; the row still says 2, so the next launch asks again.
		click(a, R.id.app_dialog_cancle);
		assertEquals(View.GONE, dialog.getVisibility());

		MainActivity b = launch();
		View dialogB = b.findViewById(R.id.app_dialog_layout);
		waitFor(() -> dialogB.getVisibility() == View.VISIBLE);
		// Confirm hides the dialog once the download is done, then starts an install view intent
		// whose file holds the text the server serves for the package.
		click(b, R.id.app_dialog_sure);
		waitFor(() -> dialogB.getVisibility() == View.GONE);
		Intent install = shadowOf(b).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("stand-in package of the app's next version",
				new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));
	}

	@Test
	public void homeBannerOpensItsLinks() throws Exception {
		login("13800000001", "123456");
		MainActivity a = launch();
		BannerView banner = (BannerView) a.findViewById(R.id.fragment_home_banner);
		ViewPager pager = (ViewPager) banner.getChildAt(0);
		// Banner pages come from an asynchronous reply, so the adapter may still be null at first.
		waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
		// instantiateItem needs a container; a spare FrameLayout yields each page's view without
		// moving the pager.
		ViewGroup box = new android.widget.FrameLayout(a);
		((View) pager.getAdapter().instantiateItem(box, 0)).performClick();
		// Page 0 is an app-type link: the url extra carries its image path and the content screen
		// shows the company name.
		Intent app = shadowOf(a).getNextStartedActivity();
		assertEquals("http://203.0.113.10:8003/Company/202611/202611banner1.png", app.getStringExtra("url"));
		HomeBannerAppContent content = open(HomeBannerAppContent.class, app);
		assertEquals("深圳市云帆科技有限公司", text(content, R.id.activity_home_banner_app_content_factory_name));
		((View) pager.getAdapter().instantiateItem(box, 1)).performClick();
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals("http://www.park.example/news/1.html", web.getStringExtra("url"));
		HomeBannerWebShow show = open(HomeBannerWebShow.class, web);
		assertEquals("http://www.park.example/news/1.html",
				shadowOf((android.webkit.WebView) show.findViewById(R.id.activity_home_banner_web_show_web)).getLastLoadedUrl());
		// another link type opens nothing
		((View) pager.getAdapter().instantiateItem(box, 2)).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
		// the banner scrolls by itself
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(1, pager.getCurrentItem());
	}

	private static int banners(MainActivity a) {
		ViewPager pager = (ViewPager) ((BannerView) a.findViewById(R.id.fragment_home_banner)).getChildAt(0);
		// Returns 0 while the banner adapter has not been set yet.
		return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
	}

	/** Swipes to the last tab and back, so the home page is built again. */
	private static void rebuildHome(MainActivity a) {
		ViewPager pager = (ViewPager) a.findViewById(R.id.main_vpager);
		// Jumps without smooth scrolling, so no animation has to finish before the looper is
		// drained.
		pager.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		pager.setCurrentItem(0, false);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void homeKeepsOnlyRepliesThatGaveBannersAndMenus() throws Exception {
		login("13800000001", "123456");
		// The MenuType rows are copied before the table is cleared, so the first launch gets an
		// empty menu reply and the rows can be put back for the rebuild.
		java.util.List<java.util.Map<String, String>> menuTypes = new java.util.ArrayList<java.util.Map<String, String>>(StandinServer.table("MenuType"));
		StandinServer.table("MenuType").clear();
		MainActivity a = launch();
		waitFor(() -> banners(a) == 3);
		quiet(a);
		StandinServer.table("MenuType").addAll(menuTypes);
		// With Banner cleared, the next banner reply carries no images.
		StandinServer.table("Banner").clear();
		// as the next sign-in to a paid park does: the banner is asked for again
		EZBApplication.userType = 2;
		// the menus that did not come are asked for again when the page is built again
		rebuildHome(a);
		// The grid fills with 3 menus only on the second request, after MenuType was restored.
		waitFor(() -> ((GridView) a.findViewById(R.id.fragment_home_gridView)).getAdapter() != null
				&& ((GridView) a.findViewById(R.id.fragment_home_gridView)).getAdapter().getCount() == 3);
		quiet(a);
		// the banner reply with no images left the cached banners
		rebuildHome(a);
		waitFor(() -> banners(a) == 3);
	}

	/**
	 * Waits for the 3 grid tiles, clicks one and opens the screen it started; returns null when
	 * the click starts nothing, as when signed out.
	 */
	private static ModelMenus menus(MainActivity a, int position) {
		GridView grid = (GridView) a.findViewById(R.id.fragment_home_gridView);
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
		grid.performItemClick(null, position, position);
		Intent it = shadowOf(a).getNextStartedActivity();
		return it == null ? null : open(ModelMenus.class, it);
	}

	/**
	 * Clicks list row i and returns the simple name of the screen it started, or null.
	 */
	private static String route(ModelMenus m, ListView lv, int i) {
		lv.performItemClick(null, i, i);
		return nextActivity(m);
	}

	@Test
	public void menusRouteByName() throws Exception {
		MainActivity out = launch();
		// Signed out, the first tile starts nothing and only toasts.
		assertNull(menus(out, 0));
		assertEquals("请登录后再查看！", latestToast());

		login("13800000001", "123456");
		// Tile 0 lists 5 entries, each routed by its name to a screen; tile 1 lists 5 and tile 2
		// lists 2.
		ModelMenus m = menus(launch(), 0);
		assertEquals("园区服务", text(m, R.id.title_text));
		ListView lv = (ListView) m.findViewById(R.id.activity_model_menu_lv);
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 5);
		assertEquals("ComplaintListActivity", route(m, lv, 0));
		assertEquals("ObstaclesRepairListActivity", route(m, lv, 1));
		assertEquals("AnnouncementListActivity", route(m, lv, 2));
		assertEquals("ChildAccountListActivity", route(m, lv, 3));
		// a name the app does not know opens nothing
		assertNull(route(m, lv, 4));

		ModelMenus fees = menus(launch(), 1);
		ListView fl = (ListView) fees.findViewById(R.id.activity_model_menu_lv);
		waitFor(() -> fl.getAdapter() != null && fl.getAdapter().getCount() == 5);
		assertEquals("ElectricityConsumptionQueryActivity", route(fees, fl, 0));
		assertEquals("WaterConsumptionQueryActivity", route(fees, fl, 1));
		assertEquals("CostQueryActivity", route(fees, fl, 2));
		assertEquals("PowerRateActivity", route(fees, fl, 3));
		assertEquals("WaterRateActivity", route(fees, fl, 4));

		ModelMenus meters = menus(launch(), 2);
		ListView ml = (ListView) meters.findViewById(R.id.activity_model_menu_lv);
		waitFor(() -> ml.getAdapter() != null && ml.getAdapter().getCount() == 2);
		assertEquals("ElecAutomaticMeterReading", route(meters, ml, 0));
		assertEquals("WaterAutomaticMeterReading", route(meters, ml, 1));
	}

	@Test
	public void otherUsersSeeTheirGrantedMenus() throws Exception {
		// The second account sees 3 entries under tile 0, and its third row still routes to
		// AnnouncementListActivity.
		login("13800000002", "123456");
		ModelMenus m = menus(launch(), 0);
		ListView lv = (ListView) m.findViewById(R.id.activity_model_menu_lv);
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 3);
		assertEquals("AnnouncementListActivity", route(m, lv, 2));
	}

	/**
	 * Launches the app and moves the pager to page 1, the business hub, draining the looper so the
	 * page is shown.
	 */
	private static MainActivity hub() throws Exception {
		MainActivity a = launch();
		((ViewPager) a.findViewById(R.id.main_vpager)).setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	@Test
	public void businessHubOpensEveryTile() throws Exception {
		login("13800000001", "123456");
		MainActivity a = hub();
		waitFor(() -> "已认证".equals(text(a, R.id.fragment_crowd_net_commpany_authen_state)));
		assertEquals("深圳市云帆科技有限公司", text(a, R.id.fragment_crowds_net_name));
		// tiles and screens are parallel arrays: clicking tiles[i] must start screens[i], and some
		// screens are reached from two tiles.
		int[] tiles = { R.id.fragment_crowd_net_commpany_logo, R.id.fragment_crowds_net_edite,
				R.id.fragment_crowd_net_my_focus_customer, R.id.fragment_crowd_net_my_focus_supplier,
				R.id.fragment_crowds_net_layout_1, R.id.fragment_crowds_net_layout_2, R.id.fragment_crowds_net_layout_3,
				R.id.fragment_crowds_net_layout_4, R.id.fragment_crowds_net_layout_5, R.id.fragment_crowds_net_layout_6,
				R.id.fragment_crowds_net_layout_7 };
		Class<?>[] screens = { EnterpriseDetail.class, CommpanyInformationActivity.class, MyShopActivity.class,
				MyShopActivity.class, PublishedBusinessActivity.class, MyBusinessActivity.class, MyCustomerActivity.class,
				MyCustomerActivity.class, MySupplierActivity.class, MySupplierActivity.class, ContactActivity.class };
		for (int i = 0; i < tiles.length; i++) {
			click(a, tiles[i]);
			Intent it = shadowOf(a).getNextStartedActivity();
			assertEquals(screens[i].getName(), it.getComponent().getClassName());
		}
		// The tile at index 9 of tiles opens MySupplierActivity with a type text, index 2 and
		// CustomerID 1 as extras.
		click(a, R.id.fragment_crowds_net_layout_6);
		Intent suppliers = shadowOf(a).getNextStartedActivity();
		assertEquals("找供应商", suppliers.getStringExtra("type"));
		assertEquals(2, suppliers.getIntExtra("index", 0));
		assertEquals(1, suppliers.getIntExtra("CustomerID", 0));
	}

	@Test
	public void businessHubGatesByCertificationState() throws Exception {
		// Signed out, the first hub tile only asks the user to sign in.
		MainActivity out = hub();
		click(out, R.id.fragment_crowds_net_layout_1);
		assertEquals("请先登录", latestToast());

		login("13800000001", "123456");
		// The Shop State drives label and gating: B is under review and blocks, D is failed and
		// leads to AccountAuthenActivity with an Authen extra, A is uncertified and also leads
		// there, and with no shop row the page acts as A.
		StandinServer.first("Shop", "ShopsID", "1").put("State", "B");
		MainActivity b = hub();
		waitFor(() -> "审核中...".equals(text(b, R.id.fragment_crowd_net_commpany_authen_state)));
		click(b, R.id.fragment_crowds_net_layout_1);
		assertEquals("审核中，请稍后", latestToast());
		assertNull(shadowOf(b).getNextStartedActivity());

		StandinServer.first("Shop", "ShopsID", "1").put("State", "D");
		MainActivity d = hub();
		waitFor(() -> "认证失败".equals(text(d, R.id.fragment_crowd_net_commpany_authen_state)));
		click(d, R.id.fragment_crowds_net_layout_1);
		assertEquals("企业认证失败,请重新认证企业", latestToast());
		Intent again = shadowOf(d).getNextStartedActivity();
		assertEquals(AccountAuthenActivity.class.getName(), again.getComponent().getClassName());
		assertTrue(again.hasExtra("Authen"));

		StandinServer.first("Shop", "ShopsID", "1").put("State", "A");
		MainActivity a = hub();
		waitFor(() -> "未认证".equals(text(a, R.id.fragment_crowd_net_commpany_authen_state)));
		click(a, R.id.fragment_crowds_net_layout_2);
		assertEquals("请进行企业认证", latestToast());
		assertEquals(AccountAuthenActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		StandinServer.table("Shop").remove(StandinServer.first("Shop", "ShopsID", "1"));
		MainActivity none = hub();
		waitFor(() -> "未认证".equals(text(none, R.id.fragment_crowd_net_commpany_authen_state)));
		click(none, R.id.fragment_crowds_net_layout_1);
		assertEquals("请进行企业认证", latestToast());
		assertEquals(AccountAuthenActivity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void myTabOpensLoginOrPersonalInformation() throws Exception {
		// Signed out, page 2 shows the login hint and the user row opens LoginActivity.
		MainActivity out = launch();
		((ViewPager) out.findViewById(R.id.main_vpager)).setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("未登录，点击登录", text(out, R.id.fragment_my_name));
		click(out, R.id.fragment_my_user);
		assertEquals("LoginActivity", nextActivity(out));

		login("13800000001", "123456");
		MainActivity in = launch();
		((ViewPager) in.findViewById(R.id.main_vpager)).setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("张三", text(in, R.id.fragment_my_name));
		click(in, R.id.fragment_my_user);
		assertEquals("PersonalInformationActivity", nextActivity(in));
		// The signed-in user's Chinese name is also readable from EZBApplication.
		assertEquals("张三", EZBApplication.getUser_2().getChinaName());
	}
}
