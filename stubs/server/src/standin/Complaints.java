/*
 * Part of the backend stand-in: complaints and repairs, their replies and repair quotes, over
 * the Complaint, ComplaintReply, Repair, RepairReply and RepairOffer tables.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Complaints {

	static void register() {
		// API|ComplaintList|park|client|page|size
		StandinServer.PIPE.put("API|ComplaintList", f -> page("Complaint", "ComplaintId", f));
		StandinServer.PIPE.put("API|RepairList", f -> page("Repair", "RepairId", f));
		// Ezb|AppComplaintReply|park|id
		StandinServer.PIPE.put("Ezb|AppComplaintReply", f -> StandinServer.data(StandinServer.find("ComplaintReply", "ParkId", f[2], "ComplaintId", f[3])));
		StandinServer.PIPE.put("Ezb|AppRepairReply", f -> StandinServer.data(StandinServer.find("RepairReply", "ParkId", f[2], "RepairId", f[3])));
		// Ezb|Complaint|park|client|clientName|man|manImageName|manImageUrl|login|date|type|description|images|imageUrl|receiver|remark|user
		StandinServer.PIPE.put("Ezb|Complaint", f -> {
			if (f.length < 17 || f[11].trim().isEmpty()) {
				return StandinServer.succeed(false, "投诉内容不能为空");
			}
			Map<String, String> r = new HashMap<String, String>();
			r.put("ComplaintId", nextId("Complaint", "ComplaintId", "TS"));
			String[] cols = { "ParkId", "ClientId", "ClientName", "ComplaintMan", "ComplaintImageManName",
					"ComplaintImageManUrl", "ComplaintName", "ComplaintDate", "ComplaintType", "ComplaintDescription",
					"ComplaintImageName", "ComplaintImageUrl", "ReceiveMan", "Remark", "UserCode" };
			for (int i = 0; i < cols.length; i++) {
				r.put(cols[i], f[i + 2]);
			}
			opened(r);
			StandinServer.table("Complaint").add(r);
			return StandinServer.succeed(true, "");
		});
		// Ezb|Repair|project|date|man|park|client|clientName|receiver|hopeDate|description|images|imageUrl|remark|user
		StandinServer.PIPE.put("Ezb|Repair", f -> {
			if (f.length < 15 || f[10].trim().isEmpty()) {
				return StandinServer.succeed(false, "报修内容不能为空");
			}
			Map<String, String> r = new HashMap<String, String>();
			r.put("RepairId", nextId("Repair", "RepairId", "BX"));
			String[] cols = { "RepairProject", "RepairDate", "RepairMan", "ParkId", "ClientId", "ClientName",
					"ReceiveMan", "HopeRepairDate", "RepairDescription", "RepairImageName", "RepairImageUrl", "Remark",
					"CreateMan" };
			for (int i = 0; i < cols.length; i++) {
				r.put(cols[i], f[i + 2]);
			}
			opened(r);
			StandinServer.table("Repair").add(r);
			return StandinServer.succeed(true, "");
		});
		StandinServer.PIPE.put("Ezb|ProcAppComplaintReplyInsert", f -> reply("Complaint", "ComplaintId", f));
		StandinServer.PIPE.put("Ezb|ProcAppRepairReplyInsert", f -> reply("Repair", "RepairId", f));
		// API|AppRepairOffer|repairId
		StandinServer.PIPE.put("API|AppRepairOffer", f -> StandinServer.data(StandinServer.find("RepairOffer", "RepairId", f[2])));
	}

	/** One page of the park and client's rows, newest first; each row carries ZYS (pages) and DQYS. */
	private static Object page(String table, String idCol, String[] f) {
		List<Map<String, String>> rows = StandinServer.find(table, "ParkId", f[2], "ClientId", f[3]);
		rows.sort((a, b) -> b.get(idCol).compareTo(a.get(idCol)));
		int page = Integer.parseInt(f[4]), size = Integer.parseInt(f[5]);
		int pages = (rows.size() + size - 1) / size;
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (int i = (page - 1) * size; i >= 0 && i < rows.size() && i < page * size; i++) {
			Map<String, String> r = new HashMap<String, String>(rows.get(i));
			r.put("ZYS", String.valueOf(pages));
			r.put("DQYS", String.valueOf(page));
			out.add(r);
		}
		return StandinServer.data(out);
	}

	/** park|client|clientName|id|man|code|||accountType|description|images||man|man| */
	private static Object reply(String table, String idCol, String[] f) {
		if (f.length < 13 || f[11].trim().isEmpty()) {
			return StandinServer.succeed(false, "回复内容不能为空");
		}
		Map<String, String> item = StandinServer.first(table, "ParkId", f[2], idCol, f[5]);
		if (item == null) {
			return StandinServer.succeed(false, "记录不存在");
		}
		if (!"N".equals(item.get("distributeFlag"))) {
			return StandinServer.succeed(false, "已派单，不能回复");
		}
		Map<String, String> r = new HashMap<String, String>();
		r.put("ParkId", f[2]);
		r.put(idCol, f[5]);
		r.put("ReplyMan", f[6]);
		r.put("ReplyCode", f[7]);
		r.put("ReplyAccountType", f[10]);
		r.put("ReplyDescription", f[11]);
		r.put("ReplyImageName", f[12]);
		Map<String, String> user = StandinServer.first("User", "LoginName", f[7]);
		r.put("ReplyImageManName", user == null ? "" : user.get("ImageUrl"));
		r.put("ReplyDate", now());
		StandinServer.table(table + "Reply").add(r);
		return StandinServer.succeed(true, "");
	}

	private static void opened(Map<String, String> r) {
		r.put("CreateTime", now());
		r.put("States", "1");
		r.put("distributeFlag", "N");
	}

	static String now() {
		return new SimpleDateFormat("yyyy/M/d H:mm:ss").format(new Date());
	}

	/** The prefix and a number one above the largest in the table. */
	static synchronized String nextId(String table, String col, String prefix) {
		int max = 0;
		synchronized (StandinServer.table(table)) {
			for (Map<String, String> r : StandinServer.table(table)) {
				max = Math.max(max, Integer.parseInt(r.get(col).substring(prefix.length())));
			}
		}
		return prefix + String.format("%04d", max + 1);
	}
}
