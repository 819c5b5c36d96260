/*
 * Part of the backend stand-in: the business network's Api commands (DoType): company
 * certification and profile, areas and industries, shop images, follows, and opportunities with
 * their images, over the Shop, Province, City, County, IndustryGroup, Industry, ShopImage,
 * ShopFollow, Opportunity, OpportunityImage and OpportunityFollow tables.
 */
package standin;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Business {

	static final String UPLOADS = "http://images.example:8888/uploads/";

	static void register() {
		Map<String, StandinServer.ApiCommand> api = StandinServer.API;
		api.put("UploadFiles", Business::upload);
		// certification
		api.put("EnterpriseCertificationDetail", m -> {
			Map<String, String> shop = StandinServer.first("Shop", "ParkID", m.get("ParkID"), "ClientId", m.get("ClientId"));
			return ok(shop == null ? new ArrayList<Map<String, String>>() : list(shopView(shop)));
		});
		api.put("EnterpriseCertification", m -> {
			if (blank(m.get("FactoryName")) || blank(m.get("CreditNo")) || blank(m.get("LegalPerson")) || blank(m.get("FileServerName"))) {
				return error("认证资料不完整");
			}
			Map<String, String> shop = StandinServer.first("Shop", "ParkID", m.get("ParkID"), "ClientId", m.get("ClientId"));
			if (shop == null) {
				shop = new HashMap<String, String>();
				shop.put("ShopsID", nextNumber("Shop", "ShopsID"));
				shop.put("CustomerID", nextNumber("Shop", "CustomerID"));
				shop.put("AttestationID", shop.get("ShopsID"));
				shop.put("ParkID", m.get("ParkID"));
				shop.put("ClientId", m.get("ClientId"));
				StandinServer.table("Shop").add(shop);
			} else if ("B".equals(shop.get("State")) || "C".equals(shop.get("State"))) {
				return error("企业已提交认证");
			}
			for (String k : new String[] { "FactoryName", "CreditNo", "LegalPerson", "FileName", "FileServerName" }) {
				shop.put(k, m.get(k));
			}
			shop.put("CustomerName", m.get("FactoryName"));
			shop.put("CreateMan", m.get("LoginName"));
			shop.put("CreateTime", Complaints.now());
			shop.put("State", "B");
			return info("提交成功");
		});
		// company profile fields, each by its own command
		String[][] fields = { { "RevisedEnterpriseProfile", "FactorySummary" }, { "ModifyContacts", "FactoryMan" },
				{ "EnterpriseContactPhone", "FactoryTel" }, { "EnterpriseFax", "FactoryFax" },
				{ "EnterpriseMail", "FactoryMail" }, { "EnterpriseWebsite", "FactoryHttp" } };
		for (final String[] f : fields) {
			api.put(f[0], m -> update("Shop", "ShopsID", m, f[1]));
		}
		api.put("ShopFactoryAdressNew", m -> update("Shop", "ShopsID", m, "ProvinceID", "CityID", "CountyID", "FactoryAdress"));
		api.put("EnterpriseIndustry", m -> update("Shop", "ShopsID", m, "IndustryGroupID", "IndustryID"));
		api.put("ModifyEnterpriseLogo", m -> update("Shop", "ShopsID", m, "FactoryLogFileName", "FactoryLogServerFileName"));
		// areas and industries; the *All forms start with "全部" (id 0)
		api.put("getAreaProv", m -> ok(StandinServer.table("Province")));
		api.put("getAreaCity", m -> ok(StandinServer.find("City", "ProvID", m.get("ProvID"))));
		api.put("getAreaCounty", m -> ok(StandinServer.find("County", "CityID", m.get("CityID"))));
		api.put("getAreaProvAll", m -> ok(all(StandinServer.table("Province"), "ProvID", "ProvName")));
		api.put("getAreaCityAll", m -> ok(all(StandinServer.find("City", "ProvID", m.get("ProvID")), "CityID", "CityName")));
		api.put("getAreaCountyAll", m -> ok(all(StandinServer.find("County", "CityID", m.get("CityID")), "CountyID", "CountyName")));
		api.put("FirstIndustry", m -> ok(StandinServer.table("IndustryGroup")));
		api.put("FirstIndustryAll", m -> ok(all(StandinServer.table("IndustryGroup"), "IndustryGroupID", "IndustryGroupName")));
		api.put("SecondIndustry", m -> {
			List<Map<String, String>> out = new ArrayList<Map<String, String>>();
			for (Map<String, String> i : StandinServer.find("Industry", "IndustryGroupID", m.get("IndustryGroupID"))) {
				out.add(withIndustry(new HashMap<String, String>(i)));
			}
			return ok(out);
		});
		// shop images
		api.put("GetShopsImage", m -> ok(images("ShopImage", "ShopsID", m.get("ShopsID"))));
		api.put("EnterpriseShopsImage", m -> {
			if (StandinServer.find("ShopImage", "ShopsID", m.get("ShopsID")).size() >= 9) {
				return error("上传企业图片不得大于九张");
			}
			Map<String, String> r = copy(m, "ShopsID", "ProductFileName", "ProductServerFileName");
			r.put("ShopsProductID", nextNumber("ShopImage", "ShopsProductID"));
			StandinServer.table("ShopImage").add(r);
			return info("上传成功");
		});
		api.put("DelectShopsImage", m -> {
			boolean gone = StandinServer.table("ShopImage").removeAll(StandinServer.find("ShopImage", "ShopsProductID", m.get("ShopsProductID")));
			return gone ? info("删除成功") : error("图片不存在");
		});
		// shops and their follows
		api.put("GetShopDetail", m -> {
			Map<String, String> shop = StandinServer.first("Shop", "ShopsID", m.get("ShopsID"));
			return ok(shop == null ? new ArrayList<Map<String, String>>() : list(shopView(shop)));
		});
		api.put("ShopConcernState", m -> {
			Map<String, String> r = new HashMap<String, String>();
			r.put("MyFollowFlag", own(m.get("LoginName"), m.get("ShopsID")) ? "0"
					: StandinServer.find("ShopFollow", "LoginName", m.get("LoginName"), "ShopsID", m.get("ShopsID")).isEmpty() ? "1" : "2");
			return ok(list(r));
		});
		// Type 1 follows, 2 unfollows
		api.put("ShopsConcern", m -> {
			if (own(m.get("LoginName"), m.get("ShopsID"))) {
				return error("自己的商铺不能关注");
			}
			return follow("ShopFollow", "ShopsID", m, "1".equals(m.get("Type")));
		});
		api.put("CustomerShopsList", m -> {
			List<Map<String, String>> out = new ArrayList<Map<String, String>>();
			for (Map<String, String> shop : StandinServer.find("Shop", "State", "C")) {
				boolean followed = !StandinServer.find("ShopFollow", "LoginName", m.get("LoginName"), "ShopsID", shop.get("ShopsID")).isEmpty();
				if (("Y".equals(m.get("FollowFlag")) ? followed : !own(m.get("LoginName"), shop.get("ShopsID")))
						&& matches(shop, m)) {
					out.add(shopView(shop));
				}
			}
			return ok(out);
		});
		// opportunities
		api.put("MyCustomerOpportunityList", m -> {
			List<Map<String, String>> out = new ArrayList<Map<String, String>>();
			for (Map<String, String> o : StandinServer.find("Opportunity", "LoginName", m.get("LoginName"), "ShelvesFlag", m.get("ShelvesFlag"))) {
				out.add(opportunityView(o));
			}
			return ok(out);
		});
		api.put("CustomerOpportunityShelvesFlag", m -> {
			Map<String, String> o = StandinServer.first("Opportunity", "OpportunityID", m.get("OpportunityID"));
			if (o == null || !"C".equals(o.get("State"))) {
				return error("商机未审核通过");
			}
			o.put("ShelvesFlag", m.get("ShelvesFlag"));
			return info("Y".equals(m.get("ShelvesFlag")) ? "上架成功" : "下架成功");
		});
		api.put("CustmoerOppoortunityNew", m -> {
			Map<String, String> o = copy(m, "CustomerID", "Title", "Type", "LoginName", "ChinaName", "PublishDate",
					"IndustryID", "PublishContent", "ProvinceID", "CityID", "CountyID", "Adress");
			String id = nextNumber("Opportunity", "OpportunityID");
			o.put("OpportunityID", id);
			o.put("State", "C");
			o.put("ShelvesFlag", "N");
			StandinServer.table("Opportunity").add(o);
			return info(id);
		});
		// as after a publish, the caller reads ReturnInfo as the opportunity's id
		api.put("CustomerOpportunityUpdateNew", m -> {
			Map<String, Object> r = update("Opportunity", "OpportunityID", m, "Title", "Type",
					"IndustryID", "PublishContent", "ProvinceID", "CityID", "CountyID", "Adress");
			return "true".equals(r.get("succes")) ? info(String.valueOf(m.get("OpportunityID"))) : r;
		});
		api.put("CustomerOpportunityProduceList", m -> ok(images("OpportunityImage", "OpportunityID", m.get("OpportunityID"))));
		api.put("CustomerOpportunityProduceInsert", m -> {
			if (StandinServer.find("OpportunityImage", "OpportunityID", m.get("OpportunityID")).size() >= 9) {
				return error("商机图片不得大于九张");
			}
			Map<String, String> r = copy(m, "OpportunityID", "ProductFileName", "ProductServerFileName");
			String id = nextNumber("OpportunityImage", "ProduceID");
			r.put("ProduceID", id);
			StandinServer.table("OpportunityImage").add(r);
			return info(id);
		});
		api.put("CustomerOpportunityProduceDelete", m -> {
			boolean gone = StandinServer.table("OpportunityImage").removeAll(StandinServer.find("OpportunityImage", "ProduceID", m.get("ProduceID")));
			return gone ? info("删除成功") : error("图片不存在");
		});
		api.put("GetCustomerOpportunityList", m -> {
			List<Map<String, String>> out = new ArrayList<Map<String, String>>();
			for (Map<String, String> o : StandinServer.find("Opportunity", "Type", m.get("Type"), "ShelvesFlag", "Y")) {
				boolean followed = !StandinServer.find("OpportunityFollow", "LoginName", m.get("LoginName"), "OpportunityID", o.get("OpportunityID")).isEmpty();
				Map<String, String> v = opportunityView(o);
				if (("Y".equals(m.get("FollowFlag")) ? followed : !m.get("LoginName").equals(o.get("LoginName"))) && matches(v, m)) {
					out.add(v);
				}
			}
			return ok(out);
		});
		api.put("BusinessDetail", m -> {
			Map<String, String> o = StandinServer.first("Opportunity", "OpportunityID", m.get("OpportunityID"));
			return ok(o == null ? new ArrayList<Map<String, String>>() : list(opportunityView(o)));
		});
		api.put("OpportunityMyFollow", m -> {
			Map<String, String> r = new HashMap<String, String>();
			r.put("MyFollowFlag", StandinServer.find("OpportunityFollow", "LoginName", m.get("LoginName"), "OpportunityID", m.get("OpportunityID")).isEmpty() ? "0" : "1");
			return ok(list(r));
		});
		// Type 1 follows, 0 unfollows
		api.put("MyFollowOpportunity", m -> {
			Map<String, String> o = StandinServer.first("Opportunity", "OpportunityID", m.get("OpportunityID"));
			if (o == null || m.get("LoginName").equals(o.get("LoginName"))) {
				return error("自己发布的商机不能关注");
			}
			return follow("OpportunityFollow", "OpportunityID", m, "1".equals(m.get("Type")));
		});
	}

	/** UploadFiles: the Base64 image is stored under /uploads/; Path is its name there. */
	private static Object upload(Map<String, String> m) {
		Map<String, Object> r = new HashMap<String, Object>();
		byte[] bytes;
		try {
			bytes = Base64.getMimeDecoder().decode(m.get("ImageStream") == null ? "" : m.get("ImageStream"));
		} catch (IllegalArgumentException e) {
			bytes = new byte[0];
		}
		if (bytes.length == 0) {
			r.put("Success", "false");
			r.put("Message", "上传失败，图片为空");
			return r;
		}
		String name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
		StandinServer.files.put("/uploads/" + name, bytes);
		Map<String, String> path = new HashMap<String, String>();
		path.put("Path", name);
		r.put("Success", "true");
		r.put("Message", "上传成功");
		r.put("Data", list(path));
		return r;
	}

	private static Object follow(String table, String idCol, Map<String, String> m, boolean on) {
		List<Map<String, String>> rows = StandinServer.find(table, "LoginName", m.get("LoginName"), idCol, m.get(idCol));
		if (on && rows.isEmpty()) {
			StandinServer.table(table).add(copy(m, "LoginName", idCol));
		} else if (!on) {
			StandinServer.table(table).removeAll(rows);
		}
		return info(on ? "关注成功" : "已取消关注");
	}

	private static boolean own(String login, String shopsId) {
		Map<String, String> user = StandinServer.first("User", "LoginName", login);
		Map<String, String> shop = StandinServer.first("Shop", "ShopsID", shopsId);
		return user != null && shop != null && user.get("ClientId").equals(shop.get("ClientId"));
	}

	/** Industry group and area filters, each required; "", "0" and "null" mean any. */
	private static boolean matches(Map<String, String> row, Map<String, String> m) {
		for (String k : new String[] { "IndustryGroupID", "ProvinceID", "CityID", "CountyID" }) {
			String want = m.get(k);
			if (want == null) {
				throw new IllegalArgumentException("missing " + k);
			}
			if (!blank(want) && !"0".equals(want) && !"null".equals(want) && !want.equals(row.get(k))) {
				return false;
			}
		}
		return true;
	}

	/** A shop with its area and industry names, logo address and ShopsIDa. */
	static Map<String, String> shopView(Map<String, String> shop) {
		Map<String, String> v = withIndustry(withArea(new HashMap<String, String>(shop)));
		v.put("ShopsIDa", shop.get("ShopsID"));
		v.put("PServerUrl", UPLOADS);
		return v;
	}

	/** An opportunity with its company, publisher, names and first image. */
	private static Map<String, String> opportunityView(Map<String, String> o) {
		Map<String, String> v = new HashMap<String, String>(o);
		Map<String, String> shop = StandinServer.first("Shop", "CustomerID", o.get("CustomerID"));
		if (shop != null) {
			for (String k : new String[] { "ShopsID", "CustomerName", "FactoryMan", "FactoryTel", "FactoryFax", "FactoryMail",
					"FactoryHttp", "FactoryAdress", "AttestationID", "ParkID" }) {
				v.put(k, shop.get(k));
			}
		}
		Map<String, String> user = StandinServer.first("User", "LoginName", o.get("LoginName"));
		v.put("RingAccount", user == null ? null : user.get("RingAccount"));
		v.put("PublishManCode", o.get("LoginName"));
		v.put("PublishMan", o.get("ChinaName"));
		v.put("KeyID", o.get("OpportunityID"));
		v.put("TypeName", "A".equals(o.get("Type")) ? "客户" : "供应商");
		v.put("ShelvesFlagName", "Y".equals(o.get("ShelvesFlag")) ? "上架" : "未上架");
		Map<String, String> industry = StandinServer.first("Industry", "IndustryID", String.valueOf(o.get("IndustryID")));
		if (industry != null) {
			v.put("IndustryGroupID", industry.get("IndustryGroupID"));
		}
		withIndustry(withArea(v));
		List<Map<String, String>> imgs = StandinServer.find("OpportunityImage", "OpportunityID", o.get("OpportunityID"));
		String first = imgs.isEmpty() ? "" : imgs.get(0).get("ProductServerFileName");
		v.put("ProductFileName", first);
		v.put("ProductServerFileName", first);
		v.put("ProductFileNamea", first);
		v.put("ProductServerFileNamea", first);
		v.put("PServerUrl", UPLOADS);
		return v;
	}

	private static Map<String, String> withArea(Map<String, String> v) {
		Map<String, String> p = StandinServer.first("Province", "ProvID", String.valueOf(v.get("ProvinceID")));
		Map<String, String> c = StandinServer.first("City", "CityID", String.valueOf(v.get("CityID")));
		Map<String, String> t = StandinServer.first("County", "CountyID", String.valueOf(v.get("CountyID")));
		v.put("Province", p == null ? "" : p.get("ProvName"));
		v.put("City", c == null ? "" : c.get("CityName"));
		v.put("County", t == null ? "" : t.get("CountyName"));
		return v;
	}

	private static Map<String, String> withIndustry(Map<String, String> v) {
		Map<String, String> i = StandinServer.first("Industry", "IndustryID", String.valueOf(v.get("IndustryID")));
		Map<String, String> g = StandinServer.first("IndustryGroup", "IndustryGroupID", i == null ? String.valueOf(v.get("IndustryGroupID")) : i.get("IndustryGroupID"));
		v.put("IndustryName", i == null ? "" : i.get("IndustryName"));
		v.put("IndustryGroupName", g == null ? "" : g.get("IndustryGroupName"));
		return v;
	}

	private static List<Map<String, String>> images(String table, String col, String id) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> r : StandinServer.find(table, col, id)) {
			Map<String, String> v = new HashMap<String, String>(r);
			v.put("PServerUrl", UPLOADS);
			out.add(v);
		}
		return out;
	}

	private static List<Map<String, String>> all(List<Map<String, String>> rows, String idCol, String nameCol) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		Map<String, String> any = new HashMap<String, String>();
		any.put(idCol, "0");
		any.put(nameCol, "全部");
		out.add(any);
		out.addAll(rows);
		return out;
	}

	/** Sets the given columns of the row whose key column matches the request's. */
	private static Map<String, Object> update(String table, String key, Map<String, String> m, String... cols) {
		Map<String, String> row = StandinServer.first(table, key, String.valueOf(m.get(key)));
		if (row == null) {
			return error("记录不存在");
		}
		for (String c : cols) {
			if (m.get(c) != null) {
				row.put(c, m.get(c));
			}
		}
		return info("修改成功");
	}

	private static Map<String, String> copy(Map<String, String> m, String... cols) {
		Map<String, String> r = new HashMap<String, String>();
		for (String c : cols) {
			r.put(c, m.get(c));
		}
		return r;
	}

	private static String nextNumber(String table, String col) {
		int max = 0;
		synchronized (StandinServer.table(table)) {
			for (Map<String, String> r : StandinServer.table(table)) {
				max = Math.max(max, Integer.parseInt(r.get(col)));
			}
		}
		return String.valueOf(max + 1);
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static <T> List<T> list(T one) {
		List<T> l = new ArrayList<T>();
		l.add(one);
		return l;
	}

	private static Map<String, Object> ok(List<?> rows) {
		Map<String, Object> r = StandinServer.data(rows);
		r.put("succes", "true");
		return r;
	}

	/** {"succes":"true","Data":[{"ReturnFlag":0,"ReturnInfo":text}]} */
	private static Map<String, Object> info(String text) {
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("ReturnFlag", 0);
		row.put("ReturnInfo", text);
		return ok(list(row));
	}

	private static Map<String, Object> error(String text) {
		Map<String, Object> r = new HashMap<String, Object>();
		r.put("succes", "false");
		r.put("error", text);
		return r;
	}
}
