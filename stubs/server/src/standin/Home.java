/*
 * Part of the backend stand-in: the home screen's banner and menu grid, the menus of a menu type
 * (all for a park manager, the granted ones for other users) and the app update check, over the
 * Banner, MenuType, Menu, UserMenu and AppVersion tables.
 */
package standin;

import java.util.Map;

class Home {

	static final String ICONS = "http://203.0.113.10:8003/Icon/";

	static void register() {
		// Ezb|homeimg|park: the park's banners; images under /Company/<first 6 chars>/<name>
		StandinServer.PIPE.put("Ezb|homeimg", f -> withImageUrl(StandinServer.data(StandinServer.find("Banner", "ParkId", f[2]))));
		StandinServer.PIPE.put("API|App_Sys_MenuType", f -> withImageUrl(StandinServer.data(StandinServer.table("MenuType"))));
		// Ezb|MenuManageNew|type: every menu of the type
		StandinServer.PIPE.put("Ezb|MenuManageNew", f -> withImageUrl(StandinServer.data(StandinServer.find("Menu", "MenuTypeCode", f[2]))));
		// Ezb|MenuCommonNew|park|client|login|type: the menus of the type granted to the login
		StandinServer.PIPE.put("Ezb|MenuCommonNew", f -> withImageUrl(StandinServer.data(ParkAdmin.granted(f[2], f[4], f[5]))));
		StandinServer.API.put("getAppUpdateDetail", m -> StandinServer.data(StandinServer.table("AppVersion")));
	}

	private static Map<String, Object> withImageUrl(Map<String, Object> reply) {
		reply.put("ImageUrl", ICONS);
		return reply;
	}
}
