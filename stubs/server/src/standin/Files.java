/*
 * Part of the backend stand-in: the image upload call, which stores the file and serves it by
 * path from then on.
 */
package standin;

import java.util.Base64;
import java.util.Map;
import java.util.UUID;

class Files {
	/** Ezb{|}fileimg{|}folder{|}base64: stored under /folder/name.jpg; ReList is the name. */
	static Object upload(String[] f) {
		if (f.length < 4 || !"fileimg".equals(f[1])) {
			return StandinServer.succeed(false, "参数错误");
		}
		byte[] bytes;
		try {
			bytes = Base64.getMimeDecoder().decode(f[3]);
		} catch (IllegalArgumentException e) {
			return StandinServer.succeed(false, "图片数据错误");
		}
		if (bytes.length == 0) {
			return StandinServer.succeed(false, "图片为空");
		}
		String name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
		StandinServer.files.put("/" + f[2] + "/" + name, bytes);
		Map<String, Object> reply = StandinServer.succeed(true, "");
		@SuppressWarnings("unchecked")
		Map<String, String> row = ((java.util.List<Map<String, String>>) reply.get("Data")).get(0);
		row.put("ReList", name);
		return reply;
	}
}
