/*
 * Part of the backend stand-in: park notices, a company's sub-accounts and the menus granted to
 * them, over the Notice, User, Menu and UserMenu tables.
 */
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ParkAdmin {

	static void register() {
		// API|NoticeListNew|park
		StandinServer.PIPE.put("API|NoticeListNew", f -> StandinServer.data(StandinServer.find("Notice", "ParkId", f[2])));
		// Ezb|PMSystemUserS|park|client: the sub-accounts, those added by another user
		StandinServer.PIPE.put("Ezb|PMSystemUserS", f -> {
			List<Map<String, String>> out = new ArrayList<Map<String, String>>();
			for (Map<String, String> u : StandinServer.find("User", "ParkId", f[2], "ClientId", f[3])) {
				if (u.get("ParentLogin") != null && !u.get("ParentLogin").isEmpty()) {
					out.add(u);
				}
			}
			return StandinServer.data(out);
		});
		// Ezb|PMSystemUserInsertUser|park|client|clientName|name|login|pass|type|email|tel|mobile|image|profile|user|remark
		StandinServer.PIPE.put("Ezb|PMSystemUserInsertUser", f -> {
			if (StandinServer.first("User", "LoginName", f[6]) != null) {
				return StandinServer.succeed(false, "该手机号已存在");
			}
			Map<String, String> u = new HashMap<String, String>();
			String[] cols = { "ParkId", "ClientId", "ClientName", "ChinaName", "LoginName", "PassWord", "UserType",
					"Email", "OfficeTel", "Mobile", "ImageUrl", "Userprofile", "ParentLogin", "Remark" };
			for (int i = 0; i < cols.length; i++) {
				u.put(cols[i], f[i + 2]);
			}
			u.put("RingAccount", "ring" + f[6]);
			StandinServer.table("User").add(u);
			return StandinServer.succeed(true, "");
		});
		// Ezb|ChildAccountMenuN: every menu
		StandinServer.PIPE.put("Ezb|ChildAccountMenuN", f -> StandinServer.data(StandinServer.table("Menu")));
		// Ezb|ChildAccountMenuY|park|login: the menus granted to that account
		StandinServer.PIPE.put("Ezb|ChildAccountMenuY", f -> StandinServer.data(granted(f[2], f[3], null)));
		// Ezb|ProcAppSysUserMenuInsert|park|client|login|code;code;|user: replaces the grants
		StandinServer.PIPE.put("Ezb|ProcAppSysUserMenuInsert", f -> {
			Map<String, String> u = StandinServer.first("User", "LoginName", f[4], "ClientId", f[3]);
			if (u == null) {
				return StandinServer.succeed(false, "账号不存在");
			}
			List<Map<String, String>> grants = StandinServer.table("UserMenu");
			grants.removeAll(StandinServer.find("UserMenu", "ParkId", f[2], "LoginName", f[4]));
			for (String code : f[5].split(";")) {
				if (!code.isEmpty()) {
					Map<String, String> g = new HashMap<String, String>();
					g.put("ParkId", f[2]);
					g.put("LoginName", f[4]);
					g.put("MenuCode", code);
					grants.add(g);
				}
			}
			return StandinServer.succeed(true, "");
		});
	}

	/** The menus granted to a login in a park, of one menu type when type is not null. */
	static List<Map<String, String>> granted(String park, String login, String type) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> g : StandinServer.find("UserMenu", "ParkId", park, "LoginName", login)) {
			Map<String, String> m = StandinServer.first("Menu", "MenuCode", g.get("MenuCode"));
			if (m != null && (type == null || type.equals(m.get("MenuTypeCode")))) {
				out.add(m);
			}
		}
		return out;
	}
}
