/*
 * Drives the complaint and repair screens end to end under Robolectric, against rows in
 * StandinServer tables that the tests read and edit directly. Each test is signed in first, opens
 * activities with explicit intents and steps the UI through clicks, typed text, dialogs and
 * photos. It then waits for the asynchronous list or toast to settle before asserting. Row counts
 * are read through the adapter wrapped inside the header/footer adapter. Results are handed back
 * to a list by replaying the intent it started for result, so the list reloads as a real return
 * would make it.
 */
package com.example.ezb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.ezb.R;
import com.example.ezb.StandinTestBase;
import com.example.ezb.entity.ComplaintEntity;
import com.example.ezb.view.BannerView;
import com.example.ezb.view.pull.XListView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.StandinServer;

public class ComplaintRepairTest extends StandinTestBase {

	/**
	 * Runs before every test, so each screen opens as this one account; the row counts asserted
	 * below depend on its data.
	 */
	@Before
	public void signIn() {
		login("13800000001", "123456");
	}

	/**
	 * Counts data rows only, because the HeaderViewListAdapter's own count also includes headers
	 * and footers; a list whose adapter is not wrapped would make the cast throw
	 * ClassCastException.
	 */
	private static int rows(ListView lv) {
		HeaderViewListAdapter a = (HeaderViewListAdapter) lv.getAdapter();
		return a.getWrappedAdapter().getCount();
	}

	/**
	 * Builds a fresh row view for the position instead of reading an on-screen child, so it works
	 * for rows that are not laid out; the tests pass position 1 for the first data row.
	 */
	private static String rowText(ListView lv, int position, int id) {
		View row = lv.getAdapter().getView(position, null, lv);
		return ((android.widget.TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Clicks the wrapper's last view, the list footer, to ask for the next page: from 5 rows the
	 * first click brings 7, and a second click finds nothing more and only toasts.
	 */
	private static void loadMore(XListView lv) {
		HeaderViewListAdapter a = (HeaderViewListAdapter) lv.getAdapter();
		a.getView(a.getCount() - 1, null, lv).performClick();
	}

	/**
	 * Sends a down, move and up sequence that drags 190 pixels downward over 100 ms, enough for
	 * the list's pull-to-refresh to fire, which resets the list to its first page.
	 */
	private static void pullDown(XListView lv) {
		long t = SystemClock.uptimeMillis();
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 200, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 200, 0));
	}

	@Test
	public void complaintListPagesAndRefreshes() {
		// the newest complaint was filed without images: its record has no image name
		StandinServer.first("Complaint", "ComplaintId", "TS0007").remove("ComplaintImageName");
		ComplaintListActivity a = open(ComplaintListActivity.class, null);
		XListView lv = (XListView) a.findViewById(R.id.activity_complaint_list_lv);
		// A first page holds 5 rows; one load-more brings the total to 7.
		waitFor(() -> rows(lv) == 5);
		loadMore(lv);
		waitFor(() -> rows(lv) == 7);
		loadMore(lv);
		assertEquals("数据已全部加载", latestToast());
		pullDown(lv);
		// The refresh drops the extra page, so 7 rows go back to 5.
		waitFor(() -> rows(lv) == 5);
		// newest first, and only the user's company
		lv.performItemClick(lv.getChildAt(1), 1, 1);
		Intent detail = shadowOf(a).getNextStartedActivity();
		ComplaintEntity.ComplaintEntity2 c = (ComplaintEntity.ComplaintEntity2) detail.getSerializableExtra("complaint");
		assertEquals("TS0007", c.getComplaintId());
		assertEquals("空调外机噪音大", rowText(lv, 1, R.id.item_complaint_list_text_2));
		// Opens the detail from the very intent the list started; with the image name removed
		// above, the banner still holds exactly one page.
		ComplaintDetailActivity d = open(ComplaintDetailActivity.class, detail);
		ViewPager pager = (ViewPager) ((BannerView) d.findViewById(R.id.activity_complaint_detail_imags)).getChildAt(0);
		assertEquals(1, pager.getAdapter().getCount());
	}

	@Test
	public void fileComplaintWithImageShowsInList() throws Exception {
		ComplaintListActivity list = open(ComplaintListActivity.class, null);
		XListView lv = (XListView) list.findViewById(R.id.activity_complaint_list_lv);
		waitFor(() -> rows(lv) == 5);
		// The new-complaint screen is started for result, so the intent is kept to hand the result
		// back later.
		click(list, R.id.title_new);
		Intent it = shadowOf(list).getNextStartedActivityForResult().intent;
		ComplaintActivity a = open(ComplaintActivity.class, it);

		// Submitting with no description only shows a toast.
		click(a, R.id.title_commite);
		assertEquals("请填写详细描述", latestToast());

		click(a, R.id.activity_complaint_type_content);
		AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
		// Picks the third entry (index 2) of the type list; its label is copied into the type
		// field.
		shadowOf(types).clickOnItem(2);
		assertEquals("安    全", text(a, R.id.activity_complaint_type_content));

		// One successful upload adds exactly one thumbnail to the image row.
		assertEquals("上传图片成功", photo(a, R.id.activity_complaint_add_image_btn, picture()));
		assertEquals(1, ((LinearLayout) a.findViewById(R.id.activity_complaint_add_image_layout)).getChildCount());
		type(a, R.id.activity_complaint_descrip, "仓库门口积水");
		type(a, R.id.activity_complaint_address, "3号仓库");
		click(a, R.id.title_commite);
		assertEquals("投诉成功", waitForToast());
		// The address field ends up in the Remark column of the record found by its description.
		assertEquals("3号仓库", StandinServer.first("Complaint", "ComplaintDescription", "仓库门口积水").get("Remark"));
		assertTrue(a.isFinishing());
		// A successful submit finishes the screen with result code 250, which is passed on to the
		// list below.
		assertEquals(250, shadowOf(a).getResultCode());

		// Replaying the result reloads the list; the new complaint then shows at position 1 with
		// the chosen type label.
		shadowOf(list).receiveResult(it, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
		waitFor(() -> "仓库门口积水".equals(rowText(lv, 1, R.id.item_complaint_list_text_2)));
		assertEquals("安    全", rowText(lv, 1, R.id.item_complaint_list_text_1));
		lv.performItemClick(null, 1, 1);
		ComplaintEntity.ComplaintEntity2 c = (ComplaintEntity.ComplaintEntity2) shadowOf(list).getNextStartedActivity().getSerializableExtra("complaint");
		// the first image is served where the list loads it from
		HttpURLConnection conn = (HttpURLConnection) new URL("http://203.0.113.10:8003/Meeting/"
				+ c.getComplaintImageName().split(",")[0]).openConnection();
		// ComplaintImageName holds comma-separated names, and a 200 reply for the first one shows
		// the upload is reachable under that name.
		assertEquals(200, conn.getResponseCode());
	}

	@Test
	public void failedUploadAddsNoImage() {
		ComplaintActivity a = open(ComplaintActivity.class, null);
		// A null picture fails the upload with a toast and must leave the image row empty.
		assertEquals("上传图片失败图片为空", photo(a, R.id.activity_complaint_add_image_btn, null));
		assertEquals(0, ((LinearLayout) a.findViewById(R.id.activity_complaint_add_image_layout)).getChildCount());
	}

	/**
	 * Builds a detail intent straight from a StandinServer row, bypassing the list: the row map is
	 * turned into JSON and parsed back into the complaint entity when extra is "complaint",
	 * otherwise into the repair entity, and the image base URL rides along as ImageUrl.
	 */
	private static Intent detailIntent(String table, String idCol, String id, String extra) {
		Map<String, String> row = StandinServer.first(table, idCol, id);
		Object entity = new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(row),
				"complaint".equals(extra) ? ComplaintEntity.ComplaintEntity2.class
						: com.example.ezb.entity.ObstacleRepairEntity.ObstacleRepairEntity2.class);
		return new Intent().putExtra(extra, (java.io.Serializable) entity).putExtra("ImageUrl",
				"http://203.0.113.10:8003/Meeting/");
	}

	@Test
	public void complaintDetailShowsImagesAndTakesReplies() {
		ComplaintDetailActivity a = open(ComplaintDetailActivity.class, detailIntent("Complaint", "ComplaintId", "TS0001", "complaint"));
		ListView lv = (ListView) a.findViewById(R.id.activity_complaint_detail_lv);
		// TS0001 starts with two replies, and its record names two images for the banner.
		waitFor(() -> rows(lv) == 2);
		ViewPager pager = (ViewPager) ((BannerView) a.findViewById(R.id.activity_complaint_detail_imags)).getChildAt(0);
		assertEquals(2, pager.getAdapter().getCount());

		click(a, R.id.activity_complaint_detail_send);
		assertEquals("请输入内容", latestToast());

		// Three successful uploads reach the limit, so a fourth press of the button only toasts.
		for (int i = 0; i < 3; i++) {
			assertEquals("上传图片成功", photo(a, R.id.activity_complaint_detail_add_img, picture()));
		}
		click(a, R.id.activity_complaint_detail_add_img);
		assertEquals("最多上传3张图片", latestToast());

		type(a, R.id.activity_complaint_detail_write, "已收到，谢谢");
		click(a, R.id.activity_complaint_detail_send);
		assertEquals("发送成功", waitForToast());
		waitFor(() -> rows(lv) == 3);
		// The third reply of TS0001 (index 2) is the one just sent; splitting its image names on
		// commas gives the 3 uploads.
		assertEquals(3, StandinServer.find("ComplaintReply", "ComplaintId", "TS0001").get(2).get("ReplyImageName").split(",").length);
		assertEquals(View.GONE, a.findViewById(R.id.scroll_view).getVisibility());
	}

	@Test
	public void dispatchedComplaintTakesNoReply() {
		ComplaintDetailActivity a = open(ComplaintDetailActivity.class, detailIntent("Complaint", "ComplaintId", "TS0006", "complaint"));
		// TS0006 is in a state where the whole reply bar is hidden.
		assertEquals(View.GONE, a.findViewById(R.id.activity_complaint_detail_send_layout).getVisibility());
	}

	@Test
	public void repairListFileAndDetail() {
		ObstaclesRepairListActivity list = open(ObstaclesRepairListActivity.class, null);
		XListView lv = (XListView) list.findViewById(R.id.activity_obstacles_repair_list_lv);
		// The repair list shows 5 rows on its first page and 6 after one load-more.
		waitFor(() -> rows(lv) == 5);
		loadMore(lv);
		waitFor(() -> rows(lv) == 6);

		click(list, R.id.title_new);
		Intent it = shadowOf(list).getNextStartedActivityForResult().intent;
		ObstaclesRepairActivity a = open(ObstaclesRepairActivity.class, it);
		type(a, R.id.activity_obstacles_repair_question, "窗户破损");
		type(a, R.id.activity_obstacles_repair_descrip, "办公室窗户玻璃破裂");
		click(a, R.id.title_commite);
		// Question and description alone are not enough: submission still needs a hoped-for repair
		// date.
		assertEquals("请选择期待报修时间", latestToast());
		click(a, R.id.activity_obstacles_repair_time_img);
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so month index 11 is written as month 12 in the field
		// and in HopeRepairDate.
		d.updateDate(2026, 11, 20);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Drains the looper so the date-set callback has run before the field is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("2026-12-20", text(a, R.id.activity_obstacles_repair_time));
		assertEquals("上传图片成功", photo(a, R.id.activity_obstacles_repair_add_image_btn, picture()));
		click(a, R.id.title_commite);
		waitFor(a::isFinishing);
		// The new repair record is looked up under id BX0008.
		Map<String, String> row = StandinServer.first("Repair", "RepairId", "BX0008");
		assertEquals("窗户破损", row.get("RepairProject"));
		assertEquals("2026-12-20", row.get("HopeRepairDate"));

		shadowOf(list).receiveResult(it, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
		waitFor(() -> rows(lv) == 5);
		// After the reload, position 1 is the new repair; its detail screen reuses the complaint
		// detail view ids for replies.
		lv.performItemClick(lv.getChildAt(1), 1, 1);
		Intent detail = shadowOf(list).getNextStartedActivity();
		ObstaclesRepairDetailActivity da = open(ObstaclesRepairDetailActivity.class, detail);
		ListView replies = (ListView) da.findViewById(R.id.activity_complaint_detail_lv);
		type(da, R.id.activity_complaint_detail_write, "请尽快安排");
		click(da, R.id.activity_complaint_detail_send);
		waitFor(() -> rows(replies) == 1);
		assertEquals("请尽快安排", StandinServer.first("RepairReply", "RepairId", "BX0008").get("ReplyDescription"));
	}

	@Test
	public void repairQuoteShowsOffer() {
		// BX0001 has a quote that fills name and price once the reply lands; BX0003 has none and
		// only toasts.
		ObstaclesRepairOfferActivity a = open(ObstaclesRepairOfferActivity.class, new Intent().putExtra("RepairId", "BX0001"));
		waitFor(() -> text(a, R.id.offer_name).length() > 0);
		assertEquals("报价人: 深圳市冷暖机电服务部", text(a, R.id.offer_name));
		assertEquals("报价: 680.00元", text(a, R.id.offer_price));
		ObstaclesRepairOfferActivity none = open(ObstaclesRepairOfferActivity.class, new Intent().putExtra("RepairId", "BX0003"));
		assertEquals("未获取到报价", waitForToast());
	}
}
