/*
 * Part of the backend stand-in: sign-in, verification codes and passwords, over the User,
 * Client and Park tables.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Account {

	static void register() {
		// Ezb|userlogin|name|pass|android|||regId
		StandinServer.PIPE.put("Ezb|userlogin", f -> {
			Map<String, String> user = StandinServer.first("User", "LoginName", f[2]);
			Map<String, String> r = new HashMap<String, String>();
			if (user == null || !f[3].equals(user.get("PassWord"))) {
				r.put("Login", "1");
				r.put("error", "用户名或密码错误");
				return one(r);
			}
			r.putAll(user);
			Map<String, String> client = StandinServer.first("Client", "ClientId", user.get("ClientId"));
			if (client != null) {
				r.put("ClientName", client.get("ClientName"));
			}
			Map<String, String> park = StandinServer.first("Park", "ParkId", user.get("ParkId"));
			if (park != null) {
				for (String k : new String[] { "chargeBeginDate", "chargeEndDate", "noChargeendDate", "isChargeFlag" }) {
					r.put(k, park.get(k));
				}
			}
			r.put("chargeCurDate", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
			r.put("Login", "0");
			return one(r);
		});
		// Ezb|VerificationCode|phone|code: "sends" the code to a registered phone
		StandinServer.PIPE.put("Ezb|VerificationCode", f -> {
			if (StandinServer.first("User", "LoginName", f[2]) == null) {
				return StandinServer.succeed(false, "该手机号未注册");
			}
			StandinServer.table("Code").removeAll(StandinServer.find("Code", "Phone", f[2]));
			Map<String, String> code = new HashMap<String, String>();
			code.put("Phone", f[2]);
			code.put("Code", f[3]);
			StandinServer.table("Code").add(code);
			return StandinServer.succeed(true, "");
		});
		// Ezb|ResetPassword|phone|pass|code: only with the code last sent to that phone
		StandinServer.PIPE.put("Ezb|ResetPassword", f -> {
			Map<String, String> user = StandinServer.first("User", "LoginName", f[2]);
			if (user == null || f.length < 5 || !StandinServer.table("Code").removeAll(StandinServer.find("Code", "Phone", f[2], "Code", f[4]))) {
				return StandinServer.succeed(false, "请先获取验证码");
			}
			user.put("PassWord", f[3]);
			return StandinServer.succeed(true, "");
		});
		// Ezb|ModifyPassword|name|old|new: Error carries "message|new password"
		StandinServer.PIPE.put("Ezb|ModifyPassword", f -> {
			Map<String, String> user = StandinServer.first("User", "LoginName", f[2]);
			if (user == null || !f[3].equals(user.get("PassWord"))) {
				return StandinServer.succeed(false, "原密码错误");
			}
			user.put("PassWord", f[4]);
			return StandinServer.succeed(true, "修改成功|" + f[4]);
		});
	}

	static Map<String, Object> one(Map<String, String> row) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		rows.add(row);
		return StandinServer.data(rows);
	}
}
