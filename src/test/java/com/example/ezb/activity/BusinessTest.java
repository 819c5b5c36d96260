/*
 * Robolectric tests of the company and business-opportunity screens: certification, company field
 * edits, area and industry pickers, logo and shop images, detail pages with follow and contact,
 * the followed-shop list, listing on and off shelf, and publishing with images. Each test seeds or
 * changes StandinServer rows, signs in, and opens screens through open, so intent extras pass
 * through a parcel as they would between real screens. Results are checked in toasts, in the
 * adapters behind lists and grids, and in the rows StandinServer holds afterwards. Screens started
 * for a result get that result handed back by hand through receiveResult.
 */
package com.example.ezb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ezb.R;
import com.example.ezb.StandinTestBase;
import com.example.ezb.chat.ui.ChatActivity;
import com.example.ezb.entity.AuthenCommpanyEntity;
import com.example.ezb.util.NetRequestUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import standin.StandinServer;

public class BusinessTest extends StandinTestBase {

	/** The company record as the business hub fetches it for the signed-in user. */
	private static AuthenCommpanyEntity.AuthenCommpanyEntity2 authen() {
		// Sends the detail request for park P001 and the signed-in user's client id, then idles
		// until the handler stores the reply. msg.obj is turned into a string, parsed with Gson,
		// and the first record is returned. It therefore needs a user who is already signed in.
		final String[] reply = new String[1];
		Map<String, String> map = new HashMap<String, String>();
		map.put("DoType", "EnterpriseCertificationDetail");
		map.put("ParkID", "P001");
		map.put("ClientId", com.example.ezb.EZBApplication.getUser_2().getClientId());
		// The handler runs on the main looper, which waitFor keeps idling, so the reply is
		// delivered while the test waits.
		NetRequestUtil.getNewNetResult(map, new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				reply[0] = "" + msg.obj;
			}
		}, 1);
		waitFor(() -> reply[0] != null);
		return new Gson().fromJson(reply[0], AuthenCommpanyEntity.class).getData().get(0);
	}

	private static int count(AdapterView<?> lv) {
		// -1 tells apart a view that has no adapter yet from an adapter with zero rows, so waiting
		// for a count of 0 cannot pass too early.
		return lv.getAdapter() == null ? -1 : lv.getAdapter().getCount();
	}

	private static String rowText(AdapterView<?> lv, int i, int id) {
		// Builds a new row view from the adapter instead of reading a laid-out child, so rows that
		// are off screen or not yet drawn can still be read.
		return ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(id)).getText().toString();
	}

	private static void pick(ListView lv, int position) {
		// Passes no view, only the position as both position and id, which is enough to reach the
		// item click listener.
		lv.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Reads the laid-out children, so callers first wait until the list has drawn all its rows.
	 */
	private static String activated(ListView lv) {
		List<Boolean> out = new ArrayList<Boolean>();
		for (int i = 0; i < lv.getChildCount(); i++) {
			out.add(lv.getChildAt(i).isActivated());
		}
		return out.toString();
	}

	private static int status(String url) {
		try {
			// Opens a real HTTP connection and returns only the status code; any I/O error fails
			// the test.
			return ((java.net.HttpURLConnection) new java.net.URL(url).openConnection()).getResponseCode();
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	private static Map<String, String> shop(String id) {
		return StandinServer.first("Shop", "ShopsID", id);
	}

	@Test
	public void certificationIsSubmittedForReview() {
		// Removing shop 2 leaves the second user with no company record, so the submit creates a
		// new Shop row, found afterwards by ClientId C002.
		StandinServer.table("Shop").remove(shop("2"));
		login("13800000002", "123456");
		AccountAuthenActivity a = open(AccountAuthenActivity.class, null);
		// Required fields are checked one per click in order: company name, then legal person,
		// then licence. Each failing click shows only the first one missing.
		click(a, R.id.account_authen_submit);
		assertEquals("请输入企业名称", latestToast());
		type(a, R.id.account_authen_name, "深圳市鼎盛制造有限公司");
		type(a, R.id.account_authen_credit_no, "91440300MA5DEMO01");
		click(a, R.id.account_authen_submit);
		assertEquals("请输入法人代表", latestToast());
		type(a, R.id.account_authen_legal_person, "李四");
		click(a, R.id.account_authen_submit);
		assertEquals("请上传营业执照", latestToast());
		assertEquals("上传成功", photo(a, R.id.account_authen_licence, picture()));
		click(a, R.id.account_authen_submit);
		assertEquals("认证资料已提交，请等待审核", waitForToast());
		assertTrue(a.isFinishing());
		Map<String, String> row = StandinServer.first("Shop", "ClientId", "C002");
		// Submitting sets the record's state to B, and the hub's own detail request reads the same
		// state back.
		assertEquals("B", row.get("State"));
		assertEquals("李四", row.get("LegalPerson"));
		assertEquals("B", authen().getState());
	}

	@Test
	public void failedCertificationIsResubmittedFromItsRecord() {
		// The record fetched after setting state D is passed as the Authen extra, and it fills the
		// form with the earlier name and credit number.
		shop("2").put("State", "D");
		login("13800000002", "123456");
		AccountAuthenActivity a = open(AccountAuthenActivity.class, new Intent().putExtra("Authen", authen()));
		assertEquals("深圳市鼎盛制造有限公司", text(a, R.id.account_authen_name));
		assertEquals("91440300MA500002", text(a, R.id.account_authen_credit_no));
		// the earlier record has no licence, so one is needed
		click(a, R.id.account_authen_submit);
		assertEquals("请上传营业执照", latestToast());
		photo(a, R.id.account_authen_licence, picture());
		click(a, R.id.account_authen_submit);
		waitFor(a::isFinishing);
		assertEquals("B", shop("2").get("State"));
	}

	/** Opens the edit screen for one field from the company screen and saves the text. */
	private static String edit(CommpanyInformationActivity info, int row, String value) {
		// The row click starts the modify screen for a result. The test opens that intent itself,
		// types, and saves. Only if the modify screen finished does it hand the result code and
		// intent back, which is how the company screen gets the new text.
		click(info, row);
		org.robolectric.shadows.ShadowActivity.IntentForResult it = shadowOf(info).getNextStartedActivityForResult();
		CommpanyInformationModifyActivity m = open(CommpanyInformationModifyActivity.class, it.intent);
		type(m, R.id.Commpany_Information_Context, value);
		click(m, R.id.preservation_information);
		String toast = waitForToast();
		if (m.isFinishing()) {
			shadowOf(info).receiveResult(it.intent, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
		}
		return toast;
	}

	@Test
	public void companyTextFieldsAreEdited() {
		login("13800000001", "123456");
		CommpanyInformationActivity info = open(CommpanyInformationActivity.class, new Intent().putExtra("Authen", authen()));
		assertEquals("张三", text(info, R.id.commpany_info_contact));
		// Each save writes one Shop column: contact to FactoryMan, telephone to FactoryTel, mail
		// to FactoryMail and introduction to FactorySummary, all checked below.
		assertEquals("修改成功", edit(info, R.id.commpany_info_contact_layout, "王经理"));
		assertEquals("王经理", text(info, R.id.commpany_info_contact));
		assertEquals("修改成功", edit(info, R.id.commpany_info_tel_layout, "0755-26009999"));
		assertEquals("修改成功", edit(info, R.id.commpany_info_email_layout, "sales@yunfan.example"));
		assertEquals("修改成功", edit(info, R.id.commpany_info_introduction_layout, "电子元器件分销"));
		assertEquals("王经理", shop("1").get("FactoryMan"));
		assertEquals("0755-26009999", shop("1").get("FactoryTel"));
		assertEquals("sales@yunfan.example", shop("1").get("FactoryMail"));
		assertEquals("电子元器件分销", shop("1").get("FactorySummary"));

		click(info, R.id.commpany_info_fax_layout);
		CommpanyInformationModifyActivity m = open(CommpanyInformationModifyActivity.class, shadowOf(info).getNextStartedActivity());
		// An empty text is refused with a toast, and the modify screen stays open.
		type(m, R.id.Commpany_Information_Context, "");
		click(m, R.id.preservation_information);
		assertEquals("请输入内容后再提交保存", latestToast());
		assertFalse(m.isFinishing());
	}

	@Test
	public void companyAddressIsPickedByArea() {
		login("13800000001", "123456");
		CommpanyInformationActivity info = open(CommpanyInformationActivity.class, new Intent().putExtra("Authen", authen()));
		click(info, R.id.commpany_info_address_layout);
		org.robolectric.shadows.ShadowActivity.IntentForResult it = shadowOf(info).getNextStartedActivityForResult();
		CommpanyInformationModifyActivity m = open(CommpanyInformationModifyActivity.class, it.intent);
		// The saved area is shown before anything is picked.
		assertEquals("广东省深圳市龙岗区", text(m, R.id.Commpany_Information_area_text));
		click(m, R.id.Commpany_Information_area);
		ListView lv1 = (ListView) m.findViewById(R.id.include_arer_lv1);
		// Each area level loads from the server after the one above it: two rows at the first
		// level, two at the second and one at the third for these picks.
		waitFor(() -> count(lv1) == 2);
		// confirming without a pick keeps the saved area
		click(m, R.id.include_arer_sure);
		assertEquals("广东省深圳市龙岗区", text(m, R.id.Commpany_Information_area_text));
		click(m, R.id.Commpany_Information_area);
		// Picking row 0, then row 1, then row 0 gives the area text checked below, and at the end
		// CityID 4401 and CountyID 440106.
		pick(lv1, 0);
		ListView lv2 = (ListView) m.findViewById(R.id.include_arer_lv2);
		waitFor(() -> count(lv2) == 2);
		pick(lv2, 1);
		ListView lv3 = (ListView) m.findViewById(R.id.include_arer_lv3);
		waitFor(() -> count(lv3) == 1);
		pick(lv3, 0);
		click(m, R.id.include_arer_sure);
		assertEquals("广东省广州市天河区", text(m, R.id.Commpany_Information_area_text));

		// A text that does not begin with the picked area is refused, and so is the area alone
		// with nothing after it.
		type(m, R.id.Commpany_Information_Context, "广东省深圳市天河区体育西路1号");
		click(m, R.id.preservation_information);
		assertEquals("请输入正确地址", latestToast());
		type(m, R.id.Commpany_Information_Context, "广东省广州市天河区");
		click(m, R.id.preservation_information);
		assertEquals("请输入详细地址！", latestToast());

		type(m, R.id.Commpany_Information_Context, "广东省广州市天河区体育西路1号");
		click(m, R.id.preservation_information);
		assertEquals("修改成功", waitForToast());
		// The modify screen's result is handed back by hand, and only then does the company screen
		// show the new address.
		shadowOf(info).receiveResult(it.intent, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
		assertEquals("广东省广州市天河区体育西路1号", text(info, R.id.commpany_info_address));
		assertEquals("4401", shop("1").get("CityID"));
		assertEquals("440106", shop("1").get("CountyID"));
	}

	@Test
	public void companyIndustryIsPickedInTwoLevels() {
		login("13800000001", "123456");
		CommpanyInformationActivity info = open(CommpanyInformationActivity.class, new Intent().putExtra("Authen", authen()));
		assertEquals("电子信息--电子元器件", text(info, R.id.commpany_info_industry));
		click(info, R.id.commpany_info_industry_layout);
		ListView lv1 = (ListView) info.findViewById(R.id.include_inddustry_lv1);
		// The first industry level has three rows, and picking row 1 loads two rows at the second
		// level.
		waitFor(() -> count(lv1) == 3);
		pick(lv1, 1);
		click(info, R.id.include_inddustry_sure);
		// Confirming with only the first level picked is refused, and the lists stay open for the
		// second pick.
		assertEquals("请选择第二级行业", latestToast());
		ListView lv2 = (ListView) info.findViewById(R.id.include_inddustry_lv2);
		waitFor(() -> count(lv2) == 2);
		pick(lv2, 1);
		click(info, R.id.include_inddustry_sure);
		assertEquals("修改成功", waitForToast());
		assertEquals("机械制造—>自动化设备", text(info, R.id.commpany_info_industry));
		// Second-level row 1 under first-level row 1 is stored as IndustryID 202.
		assertEquals("202", shop("1").get("IndustryID"));
	}

	@Test
	public void companyLogoAndShopImages() {
		login("13800000001", "123456");
		CommpanyInformationActivity info = open(CommpanyInformationActivity.class, new Intent().putExtra("Authen", authen()));
		GridView grid = (GridView) info.findViewById(R.id.ID_COMMPANY_PIC);
		// The seed shop has two images, so the grid shows two.
		waitFor(() -> count(grid) == 2);

		assertEquals("上传成功", photo(info, R.id.commpany_info_logo_layout, picture()));
		// The upload stores a new file name on the shop row. The test waits for it to change from
		// the seed name, then fetches that file over HTTP and expects 200.
		waitFor(() -> !"logo1.png".equals(shop("1").get("FactoryLogFileName")));
		assertEquals(200, status("http://images.example:8888/uploads/" + shop("1").get("FactoryLogFileName")));

		assertEquals("上传成功", photo(info, R.id.commpany_info_imgs_layout, picture()));
		waitFor(() -> count(grid) == 3);
		// the grid is fetched three times around the upload; let the older replies land
		quiet(info);
		// After quiet, no late reply with the older list is left to shrink the grid, so the count
		// of 3 is checked again along with the table.
		assertEquals(3, count(grid));
		assertEquals(3, StandinServer.find("ShopImage", "ShopsID", "1").size());

		// full size view of the second image
		grid.performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		// Tapping an image opens a pager that holds every image of the shop, three here.
		assertEquals(3, ((android.support.v4.view.ViewPager) info.findViewById(R.id.project_pic)).getAdapter().getCount());

		// delete the first
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.ID_CUOWU).performClick();
		// The delete button is reached on an adapter-built row, and the grid refetches down to two
		// once the server has removed the row with product id 1.
		waitFor(() -> count(grid) == 2);
		assertTrue(StandinServer.find("ShopImage", "ShopsProductID", "1").isEmpty());
	}

	@Test
	public void nineShopImagesAreTheMost() {
		// Seven added rows plus the two seeded ones make nine images for shop 1.
		for (int i = 0; i < 7; i++) {
			Map<String, String> r = new HashMap<String, String>();
			r.put("ShopsProductID", "" + (10 + i));
			r.put("ShopsID", "1");
			r.put("ProductFileName", "shop11.png");
			StandinServer.table("ShopImage").add(r);
		}
		login("13800000001", "123456");
		CommpanyInformationActivity info = open(CommpanyInformationActivity.class, new Intent().putExtra("Authen", authen()));
		GridView grid = (GridView) info.findViewById(R.id.ID_COMMPANY_PIC);
		waitFor(() -> count(grid) == 9);
		click(info, R.id.commpany_info_imgs_layout);
		// At nine the add button is refused with a toast, and the picture chooser stays hidden.
		assertEquals("上传企业图片不得大于九张", latestToast());
		assertEquals(View.GONE, info.findViewById(R.id.pic_dialog_layout).getVisibility());
	}

	@Test
	public void companyDetailShowsAndFollows() {
		login("13800000001", "123456");
		EnterpriseDetail d = open(EnterpriseDetail.class, new Intent().putExtra("ShopID", "2"));
		waitFor(() -> text(d, R.id.fragment_crowds_net_name).length() > 0);
		assertEquals("深圳市鼎盛制造有限公司", text(d, R.id.fragment_crowds_net_name));
		// The expected contact text includes its leading space.
		assertEquals(" 联系人：李四", text(d, R.id.businiss_detail_user_name));
		GridView grid = (GridView) d.findViewById(R.id.business_image_gl);
		waitFor(() -> count(grid) == 1);
		// The follow icon must have its drawable before the first tap. The first tap then follows
		// and the second unfollows, each seen as a ShopFollow row for this user and shop 2.
		waitFor(() -> ((android.widget.ImageView) d.findViewById(R.id.businiss_detail_guangzhu_iv)).getDrawable() != null);
		click(d, R.id.businiss_detail_guangzhu);
		assertEquals("关注成功", waitForToast());
		assertEquals(1, StandinServer.find("ShopFollow", "LoginName", "13800000001", "ShopsID", "2").size());
		click(d, R.id.businiss_detail_guangzhu);
		assertEquals("已取消关注", waitForToast());
		assertTrue(StandinServer.find("ShopFollow", "LoginName", "13800000001", "ShopsID", "2").isEmpty());
		// With no map app installed, tapping the address only shows a toast.
		click(d, R.id.businiss_detail_address);
		assertEquals("未安装百度地图请安装", latestToast());
	}

	@Test
	public void ownShopCannotBeFollowed() {
		login("13800000001", "123456");
		EnterpriseDetail d = open(EnterpriseDetail.class, new Intent().putExtra("ShopID", "1"));
		waitFor(() -> text(d, R.id.fragment_crowds_net_name).length() > 0);
		click(d, R.id.businiss_detail_guangzhu);
		// Shop 1 is the user's own, so the follow tap is refused and no follow row is written.
		assertEquals("自己的商铺不能关注", latestToast());
		assertTrue(StandinServer.find("ShopFollow", "ShopsID", "1").isEmpty());
	}

	@Test
	public void followedShopsFilterByTabAndIndustry() {
		login("13800000001", "123456");
		// With index 1 the list starts with one shop, the tab clicked next shows two, and industry
		// row 2 narrows them to one.
		MyShopActivity a = open(MyShopActivity.class, new Intent().putExtra("CustomerID", 1).putExtra("index", 1));
		ListView lv = (ListView) a.findViewById(R.id.my_customer_lv);
		waitFor(() -> count(lv) == 1);
		assertEquals("长沙湘江物流有限公司", rowText(lv, 0, R.id.item_shop_name));
		click(a, R.id.my_customer_suoyou);
		waitFor(() -> count(lv) == 2);
		ListView industries = (ListView) a.findViewById(R.id.my_customer_industry);
		waitFor(() -> count(industries) == 4);
		pick(industries, 2);
		waitFor(() -> count(lv) == 1);
		assertEquals("深圳市鼎盛制造有限公司", rowText(lv, 0, R.id.item_shop_name));
		pick(lv, 0);
		// Tapping the shop row starts the company detail with the shop id as a string extra.
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(EnterpriseDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("2", detail.getStringExtra("ShopID"));
	}

	/**
	 * Reads every title through the adapter, so it works before layout and returns an empty list
	 * for a missing adapter.
	 */
	private static List<String> titles(ListView lv) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < count(lv); i++) {
			out.add(rowText(lv, i, R.id.ID_CUNSTOMER_OPPOR_ITEE_TITLE));
		}
		return out;
	}

	@Test
	public void myOpportunitiesGoOnAndOffShelf() {
		login("13800000001", "123456");
		MyBusinessActivity a = open(MyBusinessActivity.class, new Intent().putExtra("Authen", authen()));
		ListView lv = (ListView) a.findViewById(R.id.my_business_lv);
		// One opportunity is on shelf and one is off. The off-shelf tab shows the other one;
		// putting it up empties that tab, sets ShelvesFlag to Y, and leaves two on the on-shelf
		// tab.
		waitFor(() -> titles(lv).toString().equals("[采购电子元器件]"));
		click(a, R.id.my_business_xiajia);
		waitFor(() -> titles(lv).toString().equals("[提供PCB贴片加工]"));
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.ID_CUNSTOMER_OPPOR_UP).performClick();
		waitFor(() -> count(lv) == 0);
		assertEquals("Y", StandinServer.first("Opportunity", "OpportunityID", "2").get("ShelvesFlag"));
		click(a, R.id.my_business_shangjia);
		waitFor(() -> count(lv) == 2);
	}

	@Test
	public void publishOpportunityThenAddAndDeleteImages() {
		login("13800000001", "123456");
		PublishedBusinessActivity p = open(PublishedBusinessActivity.class, new Intent().putExtra("Authen", authen()));
		click(p, R.id.published_business_commite);
		assertEquals("请输入标题", latestToast());
		type(p, R.id.published_business_title, "求购连接器");
		// The type button clicked here is the one stored as Type A below.
		click(p, R.id.published_business_gongyingshang);
		click(p, R.id.published_business_type);
		ListView i1 = (ListView) p.findViewById(R.id.include_inddustry_lv1);
		waitFor(() -> count(i1) == 3);
		pick(i1, 0);
		ListView i2 = (ListView) p.findViewById(R.id.include_inddustry_lv2);
		waitFor(() -> count(i2) == 2);
		pick(i2, 1);
		// the picked rows stand out from the others
		waitFor(() -> i1.getChildCount() == 3 && i2.getChildCount() == 2);
		// Row 0 of the first industry level and row 1 of the second are the only activated rows,
		// and together they give IndustryID 102 below.
		assertEquals("[true, false, false]", activated(i1));
		assertEquals("[false, true]", activated(i2));
		click(p, R.id.include_inddustry_sure);
		click(p, R.id.Commpany_Information_area);
		ListView a1 = (ListView) p.findViewById(R.id.include_arer_lv1);
		waitFor(() -> count(a1) == 2);
		pick(a1, 0);
		ListView a2 = (ListView) p.findViewById(R.id.include_arer_lv2);
		waitFor(() -> count(a2) == 2);
		pick(a2, 0);
		ListView a3 = (ListView) p.findViewById(R.id.include_arer_lv3);
		waitFor(() -> count(a3) == 2);
		pick(a3, 0);
		click(p, R.id.include_arer_sure);
		// Picking the area fills the address field, and the street detail is added after it, so
		// the address still begins with the area.
		type(p, R.id.published_business_adress, text(p, R.id.published_business_adress) + "科技园C座");
		type(p, R.id.published_business_content, "长期求购各类连接器");
		click(p, R.id.published_business_commite);
		assertEquals("商机发布成功", waitForToast());
		Map<String, String> o = StandinServer.first("Opportunity", "Title", "求购连接器");
		assertEquals("A", o.get("Type"));
		assertEquals("102", o.get("IndustryID"));
		// County 440305 comes from picking row 0 at each of the three area levels.
		assertEquals("440305", o.get("CountyID"));
		Intent next = shadowOf(p).getNextStartedActivity();
		// The image screen receives the new opportunity's id under the extra name shopId.
		assertEquals(o.get("OpportunityID"), next.getStringExtra("shopId"));

		BusinessImageActivity img = open(BusinessImageActivity.class, next);
		GridView grid = (GridView) img.findViewById(R.id.business_image_gl);
		assertEquals("\u56fe\u7247\u4e0a\u4f20\u6210\u529f", photo(img, R.id.business_image_add, picture()));
		assertEquals(1, count(grid));
		assertEquals(1, StandinServer.find("OpportunityImage", "OpportunityID", o.get("OpportunityID")).size());
		// Deleting the only image is confirmed by a toast and empties the grid.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.ID_CUOWU).performClick();
		assertEquals("删除成功", waitForToast());
		waitFor(() -> count(grid) == 0);
	}

	@Test
	public void nineOpportunityImagesAreTheMost() {
		// Nine seeded images on opportunity 1 reach the limit, so the add tap leaves the chooser
		// hidden.
		for (int i = 0; i < 9; i++) {
			Map<String, String> r = new HashMap<String, String>();
			r.put("ProduceID", "" + (10 + i));
			r.put("OpportunityID", "1");
			r.put("ProductServerFileName", "opp31.png");
			StandinServer.table("OpportunityImage").add(r);
		}
		login("13800000001", "123456");
		BusinessImageActivity img = open(BusinessImageActivity.class, new Intent().putExtra("shopId", "1"));
		GridView grid = (GridView) img.findViewById(R.id.business_image_gl);
		waitFor(() -> count(grid) == 9);
		click(img, R.id.business_image_add);
		assertEquals(View.GONE, img.findViewById(R.id.pic_dialog_layout).getVisibility());
	}

	@Test
	public void publishNeedsCompanySummary() {
		// With the summary emptied, a submit that has only a title is refused for the incomplete
		// shop.
		shop("1").put("FactorySummary", "");
		login("13800000001", "123456");
		PublishedBusinessActivity p = open(PublishedBusinessActivity.class, new Intent().putExtra("Authen", authen()));
		type(p, R.id.published_business_title, "求购连接器");
		click(p, R.id.published_business_commite);
		assertEquals("请完善商铺信息！", latestToast());
	}

	@Test
	public void editOpportunityFromMyOpportunities() {
		// An image is added to opportunity 2, so the image screen after the edit has one to show.
		Map<String, String> r = new HashMap<String, String>();
		r.put("ProduceID", "10");
		r.put("OpportunityID", "2");
		r.put("ProductServerFileName", "opp31.png");
		StandinServer.table("OpportunityImage").add(r);
		login("13800000001", "123456");
		MyBusinessActivity a = open(MyBusinessActivity.class, new Intent().putExtra("Authen", authen()));
		ListView lv = (ListView) a.findViewById(R.id.my_business_lv);
		click(a, R.id.my_business_xiajia);
		waitFor(() -> titles(lv).toString().equals("[提供PCB贴片加工]"));
		// The modify button on the adapter-built row starts the publish screen for that
		// opportunity.
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.ID_CUNSTOMER_OPPOR_MODIFY).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent it = shadowOf(a).getNextStartedActivity();
		PublishedBusinessActivity p = open(PublishedBusinessActivity.class, it);
		// The publish screen opens with the opportunity's existing title.
		assertEquals("提供PCB贴片加工", text(p, R.id.published_business_title));
		type(p, R.id.published_business_content, "承接大批量PCB贴片");
		click(p, R.id.published_business_commite);
		assertEquals("商机发布成功", waitForToast());
		assertEquals("承接大批量PCB贴片", StandinServer.first("Opportunity", "OpportunityID", "2").get("PublishContent"));
		// the region, not picked again, stays
		assertEquals("440307", StandinServer.first("Opportunity", "OpportunityID", "2").get("CountyID"));
		// the image screen that follows is the edited opportunity's
		BusinessImageActivity img = open(BusinessImageActivity.class, shadowOf(p).getNextStartedActivity());
		GridView grid = (GridView) img.findViewById(R.id.business_image_gl);
		waitFor(() -> count(grid) == 1);
		assertEquals("\u56fe\u7247\u4e0a\u4f20\u6210\u529f", photo(img, R.id.business_image_add, picture()));
		// One seeded image and one uploaded image make two rows for opportunity 2.
		assertEquals(2, StandinServer.find("OpportunityImage", "OpportunityID", "2").size());
	}

	@Test
	public void customersAndSuppliersOpenOpportunityDetail() {
		login("13800000001", "123456");
		// Both list screens get the same base extras, and index and type choose which list each
		// one shows.
		Intent hub = new Intent().putExtra("CustomerID", 1).putExtra("Authen", authen());
		MyCustomerActivity c = open(MyCustomerActivity.class, new Intent(hub).putExtra("index", 2).putExtra("type", "找客户"));
		ListView lv = (ListView) c.findViewById(R.id.my_customer_lv);
		waitFor(() -> count(lv) == 1);
		assertEquals("寻找模具加工客户", rowText(lv, 0, R.id.item_business_title));
		// publishing from here reaches the publish screen with the company record
		click(c, R.id.title_new);
		PublishedBusinessActivity p = open(PublishedBusinessActivity.class, shadowOf(c).getNextStartedActivity());
		type(p, R.id.published_business_title, "x");
		click(p, R.id.published_business_commite);
		// Submitting with only a title is refused at the industry check.
		assertEquals("请选择行业类别", latestToast());

		MySupplierActivity s = open(MySupplierActivity.class, new Intent(hub).putExtra("index", 1).putExtra("type", "我的供应商"));
		ListView sl = (ListView) s.findViewById(R.id.my_customer_lv);
		waitFor(() -> count(sl) == 1);
		assertEquals("供应自动化设备", rowText(sl, 0, R.id.item_business_title));
		pick(sl, 0);
		// Tapping the supplier row starts the opportunity detail, and its intent is opened
		// directly.
		BusinessDetailActivity d = open(BusinessDetailActivity.class, shadowOf(s).getNextStartedActivity());
		waitFor(() -> text(d, R.id.businiss_detail_title).length() > 0);
		assertEquals("供应自动化设备", text(d, R.id.businiss_detail_title));
		GridView grid = (GridView) d.findViewById(R.id.business_image_gl);
		waitFor(() -> count(grid) == 1);

		// followed already: tapping unfollows, then follows again
		waitFor(() -> ((android.widget.ImageView) d.findViewById(R.id.businiss_detail_guangzhu_iv)).getDrawable() != null);
		click(d, R.id.businiss_detail_guangzhu);
		waitForToast();
		// The opportunity shown is number 4, and the unfollow removes its follow row.
		assertTrue(StandinServer.find("OpportunityFollow", "OpportunityID", "4").isEmpty());
		click(d, R.id.businiss_detail_guangzhu);
		assertEquals("关注成功", waitForToast());

		click(d, R.id.businiss_detail_contact);
		Intent chat = shadowOf(d).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		// The contact tap starts chat with the publisher's chat id as userId.
		assertEquals("ring002", chat.getStringExtra("userId"));

		click(d, R.id.businiss_detail_address);
		assertEquals("未安装百度地图请安装", latestToast());
		// Installing a package under the map app's name makes the next address tap start an intent
		// aimed at that package.
		PackageInfo map = new PackageInfo();
		map.packageName = "com.baidu.BaiduMap";
		shadowOf(d.getPackageManager()).installPackage(map);
		click(d, R.id.businiss_detail_address);
		assertEquals("com.baidu.BaiduMap", shadowOf(d).getNextStartedActivity().getPackage());
	}

	@Test
	public void ownOpportunityCannotBeFollowedOrContacted() {
		login("13800000001", "123456");
		BusinessDetailActivity d = open(BusinessDetailActivity.class, new Intent().putExtra("OpportunityID", "1"));
		waitFor(() -> text(d, R.id.businiss_detail_title).length() > 0);
		// Opportunity 1 belongs to the signed-in user, so both follow and contact are refused with
		// toasts.
		click(d, R.id.businiss_detail_guangzhu);
		assertEquals("自己发布的商机不能关注", latestToast());
		click(d, R.id.businiss_detail_contact);
		assertEquals("自己发布的商机不需要联系", latestToast());
	}
}
