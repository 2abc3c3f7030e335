// Stand-in replacement for the YanXin app's backend server (/YanXinManage/ and /manage/), its SMS
// gateway (each code it "sends" is printed to stdout and kept in SMS_CODES) and its billing (every
// charge is answered unpaid). Plain JDK 17, no dependencies, listens on 127.0.0.1, state in memory,
// seeded from stubs/server/seed.txt (relative to the working directory, the repo root).
// Run: java stubs/server/yanxinserver/YanXinServer.java [port]     (default port 8080)
// Tests: YanXinServer s = YanXinServer.start(0); ... s.port() ... s.stop();
package yanxinserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class YanXinServer {

	/** SMS stand-in: phone -> last code "sent" (also printed as "SMS to <phone>: <code>"). */
	public static final Map<String, String> SMS_CODES = new ConcurrentHashMap<>();
	static final String SEED = "stubs/server/seed.txt";
	static final String[] PREFIXES = {"/YanXinManage/", "/manage/"};
	static final int PAGE_SIZE = 10;
	static final Set<String> INT_KEYS = Set.of("sex", "usertype", "category", "auditpassed", "viplevel", "type", "price", "area", "capcity");
	static final String[] VIP_NAMES = {"", "白金会员", "黄金会员", "钻石会员"};
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

	/** Users by account (phone), in seed/registration order. Values are mutable maps; the "password" key is never sent. */
	public final Map<String, Map<String, Object>> users = Collections.synchronizedMap(new LinkedHashMap<>());
	private final List<Map<String, Object>> categories = new ArrayList<>(), notices = new ArrayList<>(),
			dynamics = new ArrayList<>(), albums = new ArrayList<>(), banners = new ArrayList<>(),
			cases = new ArrayList<>(), rooms = new ArrayList<>();
	private final List<Map<String, Object>> provinces = new ArrayList<>();
	private final Map<String, List<Map<String, Object>>> cities = new LinkedHashMap<>(), districts = new LinkedHashMap<>();
	private final Map<String, String> codes = new HashMap<>(); // "p:河北省" / "c:石家庄市" / "d:长安区" -> code
	private final Map<String, byte[]> files = new ConcurrentHashMap<>(); // "upload/..." -> bytes
	private final SecureRandom random = new SecureRandom();
	private final HttpServer http;
	private final ExecutorService pool;
	private final String base;
	private int nextId = 1;

	static { System.setProperty("java.awt.headless", "true"); }

	private YanXinServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		base = "http://127.0.0.1:" + http.getAddress().getPort();
		loadSeed(Path.of(SEED));
		pool = Executors.newFixedThreadPool(4);
		http.setExecutor(pool);
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts a server on 127.0.0.1:port (0 = a free port). */
	public static YanXinServer start(int port) {
		try {
			return new YanXinServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int port() { return http.getAddress().getPort(); }

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	public static void main(String[] args) {
		YanXinServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("YanXin replacement server at " + s.base + "/YanXinManage/ and " + s.base + "/manage/");
	}

	// ---------------------------------------------------------------- HTTP

	record Req(Map<String, String> p, Map<String, byte[]> files) {}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath(), ep = null;
			for (String pre : PREFIXES) if (path.startsWith(pre)) ep = path.substring(pre.length());
			if (ep != null && ep.startsWith("upload/")) {
				byte[] b = image(ep);
				if (b != null) send(ex, 200, ep.endsWith(".png") ? "image/png" : "image/jpeg", b);
				else send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
				return;
			}
			if (ep != null && ep.startsWith("page/")) {
				String name = ep.substring(5).replace(".html", "").replaceAll("[<>&]", "");
				send(ex, 200, "text/html; charset=UTF-8", ("<html><body><h2>" + name + "</h2></body></html>").getBytes(UTF_8));
				return;
			}
			Req r = parse(ex);
			String reply;
			synchronized (this) { // state is read and written under one lock; the reply is written out under it too
				Map<String, Object> m = ep == null ? null : dispatch(ep, r);
				reply = m == null ? null : json(m);
			}
			if (reply == null) send(ex, 404, "application/json; charset=UTF-8", json(fail("接口不存在")).getBytes(UTF_8));
			else send(ex, 200, "application/json; charset=UTF-8", reply.getBytes(UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "application/json; charset=UTF-8", json(fail("服务器错误")).getBytes(UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
	}

	/** Query string, then the body: x-www-form-urlencoded (UTF-8) or multipart/form-data. Names are trimmed ("headimgurl "). */
	private static Req parse(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<>();
		Map<String, byte[]> f = new HashMap<>();
		if (ex.getRequestURI().getRawQuery() != null) form(ex.getRequestURI().getRawQuery(), p);
		byte[] body = ex.getRequestBody().readAllBytes();
		String ct = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Content-Type"), "");
		if (ct.toLowerCase().startsWith("multipart/")) multipart(body, ct, p, f);
		else if (body.length > 0) form(new String(body, UTF_8), p);
		return new Req(p, f);
	}

	private static void form(String s, Map<String, String> p) {
		for (String kv : s.split("&")) {
			if (kv.isEmpty()) continue;
			int i = kv.indexOf('=');
			p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8).trim(), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
		}
	}

	private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?"), NAME = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"");

	private static void multipart(byte[] body, String ct, Map<String, String> p, Map<String, byte[]> f) {
		Matcher b = BOUNDARY.matcher(ct);
		if (!b.find()) return;
		for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
			int h = part.indexOf("\r\n\r\n");
			if (h < 0) continue;
			String head = part.substring(0, h), data = part.substring(h + 4);
			if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
			Matcher n = NAME.matcher(head);
			if (!n.find()) continue;
			String name = new String(n.group(1).getBytes(ISO_8859_1), UTF_8).trim();
			if (head.toLowerCase().contains("filename=")) { if (!data.isEmpty()) f.put(name, data.getBytes(ISO_8859_1)); }
			else p.put(name, new String(data.getBytes(ISO_8859_1), UTF_8));
		}
	}

	// ---------------------------------------------------------------- endpoints

	private Map<String, Object> dispatch(String ep, Req r) {
		switch (ep) {
			case "regist/personalRegist.action": return register(r);
			case "login/appLogin.action": return login(r);
			case "user/qryInfoByAcc.action":
			case "actor/app_getActorBaseInfoByAcc.action": {
				Map<String, Object> u = users.get(s(r, "account"));
				return u == null ? fail("用户不存在") : ok("ok", view(u));
			}
			case "user/modifyPerBaseInfo.action": return modifyInfo(r);
			case "user/app_resetPassword.action": return resetPassword(r);
			case "user/app_updateOldPassword.action": return updatePassword(r);
			case "user/app_upgradeToActor.action": return upgradeToActor(r);
			case "sms/sendVerificationCode.action": return sendCode(r);
			case "actor/queryCategorys.action": return ok("ok", categories);
			case "actor/queryActors.action": {
				int cat = i(r, "category", 0);
				String name = s(r, "name");
				return ok("ok", page(r, users.values(), u -> num(u.get("usertype")) == 2
						&& (cat <= 0 || num(u.get("category")) == cat) && (name == null || str(u.get("name")).contains(name)), this::view));
			}
			case "actor/app_getActorDyByAcc.action": {
				String acc = s(r, "account");
				if (!users.containsKey(acc)) return fail("用户不存在");
				return ok("ok", page(r, dynamics, d -> acc.equals(d.get("account")), d -> dyInfo(d, null)));
			}
			case "actor/app_queryAlbumByAcc.action": {
				String acc = s(r, "account");
				if (!users.containsKey(acc)) return fail("用户不存在");
				return ok("ok", page(r, albums, a -> acc.equals(a.get("account")), a -> a));
			}
			case "actor/addDynamic.action": return addDynamic(r);
			case "actor/queryShowbiz.action": {
				String viewer = s(r, "login_account");
				return ok("ok", page(r, dynamics, d -> true, d -> {
					Map<String, Object> u = users.get(d.get("account"));
					return map("userInfo", map("account", d.get("account"), "name", u.get("name"), "headimgurl", u.get("headimgurl")),
							"dyInfo", dyInfo(d, viewer));
				}));
			}
			case "actor/addDiscuss.action": return addDiscuss(r);
			case "actor/app_modifyPraise.action": return praise(r);
			case "notice/app_qryNotice.action": {
				int type = i(r, "type", 0);
				String title = s(r, "title"), prov = s(r, "provname"), city = s(r, "cityname"), dist = s(r, "districtname");
				return ok("ok", page(r, notices, n -> (type <= 0 || num(n.get("type")) == type)
						&& (title == null || str(n.get("title")).contains(title)) && (prov == null || prov.equals(n.get("showprov")))
						&& (city == null || city.equals(n.get("showcity"))) && (dist == null || dist.equals(n.get("showdistrict"))), n -> n));
			}
			case "notice/modifyNotice.action": return addNotice(r);
			case "company/app_qryCompany.action": {
				int t = i(r, "type", -1), type = t >= 0 && t <= 2 ? t + 3 : t; // the search sends the tab index 0/1/2
				String name = s(r, "name");
				return ok("ok", page(r, users.values(), u -> num(u.get("usertype")) >= 3 && num(u.get("usertype")) <= 5
						&& (type < 0 || num(u.get("usertype")) == type) && (name == null || str(u.get("name")).contains(name)), this::view));
			}
			case "company/app_viewCompanyDetailInfoByAcc.action": {
				String acc = s(r, "account");
				Map<String, Object> u = users.get(acc);
				if (u == null || num(u.get("usertype")) < 3) return fail("商家不存在");
				return ok("ok", map("companyInfo", view(u), "successCase", filter(cases, c -> acc.equals(c.get("account"))),
						"meetingRoom", filter(rooms, m -> acc.equals(m.get("account")) && "meeting".equals(m.get("kind"))),
						"guestRoom", filter(rooms, m -> acc.equals(m.get("account")) && "guest".equals(m.get("kind")))));
			}
			case "admDivison/qryAllProvince.action": return ok("ok", provinces);
			case "admDivison/qryCitiesByProvinceName.action": return ok("ok", cities.getOrDefault(s(r, "provinceName"), List.of()));
			case "admDivison/qryDistrictsByCityName.action": return ok("ok", districts.getOrDefault(s(r, "cityName"), List.of()));
			case "admDivison/qryAllDistrict.action":
				return ok("ok", districts.values().stream().flatMap(List::stream).collect(Collectors.toList()));
			case "banner/app_getBanners.action": {
				int type = i(r, "type", -1);
				return ok("ok", filter(banners, b -> type < 0 || num(b.get("type")) == type));
			}
			// Billing stand-in: no payment can be made, every charge is unpaid and nobody becomes VIP.
			case "charge/app_getout_trade_no.action":
			case "charge/app_alipayCallBack.action":
			case "charge/app_charge.action": return fail("未支付");
			default: return null;
		}
	}

	private Map<String, Object> register(Req r) {
		String acc = first(r, "account", "telNum", "phone"), pw = s(r, "password"), code = first(r, "randomStr", "code");
		if (acc == null || !acc.matches("1\\d{10}")) return fail("手机号码不正确");
		if (pw == null) return fail("密码不能为空");
		if (users.containsKey(acc)) return fail("该账号已注册");
		if (!useCode(acc, code)) return fail("验证码错误");
		Map<String, Object> u = newUser(acc);
		u.put("password", pw);
		u.put("name", "用户" + acc.substring(7));
		users.put(acc, u);
		return ok("注册成功", null);
	}

	private Map<String, Object> login(Req r) {
		Map<String, Object> u = users.get(s(r, "account"));
		if (u == null) return fail("账号不存在");
		if (!Objects.equals(u.get("password"), s(r, "password"))) return fail("密码错误");
		return ok("登录成功", map("userInfo", view(u)));
	}

	private Map<String, Object> modifyInfo(Req r) {
		Map<String, Object> u = users.get(s(r, "account"));
		if (u == null) return fail("用户不存在");
		String name = s(r, "name");
		if (name != null) u.put("name", name);
		if (s(r, "sex") != null) u.put("sex", i(r, "sex", 1));
		for (String k : new String[]{"provname", "cityname", "districtname"}) if (s(r, k) != null) u.put(k, s(r, k));
		setCodes(u);
		if (num(u.get("usertype")) == 2) { // usertype sent by the client is ignored (it is 0 when its read failed)
			if (s(r, "category") != null) setCategory(u, i(r, "category", 0));
			if (s(r, "introduction") != null) u.put("introduction", s(r, "introduction"));
			if (s(r, "experience") != null) u.put("experience", s(r, "experience"));
		}
		byte[] head = r.files().get("headimgurl"); // part name "headimgurl " (trailing space) arrives trimmed
		if (head != null) u.put("headimgurl", store("head", head));
		return ok("修改成功", null);
	}

	private Map<String, Object> resetPassword(Req r) {
		String acc = s(r, "account"), pw = s(r, "password");
		if (!users.containsKey(acc)) return fail("账号不存在");
		if (pw == null) return fail("密码不能为空");
		if (!useCode(acc, s(r, "randomStr"))) return fail("验证码错误");
		users.get(acc).put("password", pw);
		return ok("修改密码成功", null);
	}

	private Map<String, Object> updatePassword(Req r) {
		Map<String, Object> u = users.get(s(r, "account"));
		if (u == null) return fail("账号不存在");
		if (!Objects.equals(u.get("password"), s(r, "psw_old"))) return fail("原密码错误");
		if (s(r, "psw_new") == null) return fail("新密码不能为空");
		u.put("password", s(r, "psw_new"));
		return ok("修改密码成功", null);
	}

	private Map<String, Object> upgradeToActor(Req r) {
		Map<String, Object> u = users.get(s(r, "account"));
		if (u == null) return fail("用户不存在");
		if (num(u.get("viplevel")) <= 0) return fail("只有会员才能升级为演员");
		int cat = i(r, "category", 0);
		if (cat <= 0 || cat >= categories.size()) return fail("请选择演员类型");
		u.put("usertype", 2);
		setCategory(u, cat);
		u.put("introduction", Objects.requireNonNullElse(s(r, "introduction"), ""));
		u.put("experience", Objects.requireNonNullElse(s(r, "experience"), ""));
		u.put("auditpassed", 1);
		return ok("成功升级为演员", null);
	}

	private Map<String, Object> sendCode(Req r) {
		String tel = s(r, "telNum");
		if (tel == null || !tel.matches("1\\d{10}")) return fail("手机号码不正确");
		String code = String.format("%06d", random.nextInt(1_000_000));
		SMS_CODES.put(tel, code);
		System.out.println("SMS to " + tel + ": " + code);
		return ok("发送成功", null);
	}

	private Map<String, Object> addDynamic(Req r) {
		String acc = s(r, "account");
		Map<String, Object> u = users.get(acc);
		if (u == null) return fail("用户不存在");
		if (num(u.get("usertype")) != 2) return fail("演艺圈只有身份为演员才能发表");
		List<String> imgs = r.files().keySet().stream().filter(k -> k.matches("image\\d+"))
				.sorted(Comparator.comparingInt(k -> Integer.parseInt(k.substring(5))))
				.map(k -> store("dy", r.files().get(k))).collect(Collectors.toList());
		String text = Objects.requireNonNullElse(r.p().get("content"), "");
		if (text.isBlank() && imgs.isEmpty()) return fail("发表内容不能为空");
		Map<String, Object> d = dynamic(acc, text, imgs, now());
		return ok("发表成功", dyInfo(d, null));
	}

	private Map<String, Object> addDiscuss(Req r) {
		Map<String, Object> d = find(dynamics, i(r, "dyid", -1));
		String acc = s(r, "disaccount"), re = s(r, "berepliedaccount"), text = s(r, "content");
		if (d == null) return fail("动态不存在");
		if (!users.containsKey(acc) || (re != null && !users.containsKey(re))) return fail("用户不存在");
		if (text == null) return fail("评论内容不能为空");
		return ok("评论成功", discuss(d, acc, re, text, now()));
	}

	private Map<String, Object> praise(Req r) {
		Map<String, Object> d = find(dynamics, i(r, "dyid", -1));
		String acc = first(r, "account", "login_account");
		if (d == null) return fail("动态不存在");
		if (!users.containsKey(acc)) return fail("用户不存在");
		@SuppressWarnings("unchecked") List<String> p = (List<String>) d.get("praise");
		if (!p.remove(acc)) p.add(acc);
		return ok("ok", map("isPraise", p.contains(acc) ? 1 : 0));
	}

	private Map<String, Object> addNotice(Req r) {
		String acc = s(r, "account");
		if (!users.containsKey(acc)) return fail("请先登录");
		int type = i(r, "type", 0);
		if (type < 1 || type > 4) return fail("公告类型不正确");
		if (s(r, "title") == null) return fail("主题不能为空");
		Map<String, Object> n = map("id", nextId++, "account", acc, "type", type);
		for (String k : new String[]{"title", "demand", "showtime", "showaddr", "showprov", "showcity", "showdistrict", "linkman", "connecttel"})
			n.put(k, Objects.requireNonNullElse(s(r, k), ""));
		byte[] logo = r.files().get("logourl");
		n.put("logourl", logo != null ? store("notice", logo) : img("notice"));
		n.put("addtime", now());
		notices.add(n);
		return ok("发布成功", n);
	}

	// ---------------------------------------------------------------- model helpers

	private Map<String, Object> newUser(String acc) {
		return map("id", nextId++, "account", acc, "password", "", "name", acc, "sex", 1, "headimgurl", img("head_default"),
				"addtime", now(), "usertype", 1, "provcode", "", "provname", "", "citycode", "", "cityname", "",
				"districtcode", "", "districtname", "", "category", 0, "categoryname", "", "introduction", "", "experience", "",
				"auditpassed", 0, "viplevel", 0);
	}

	/** The user as sent: no password; vipname/vipimgurl follow viplevel. */
	private Map<String, Object> view(Map<String, Object> u) {
		Map<String, Object> v = new LinkedHashMap<>(u);
		v.remove("password");
		int vip = Math.max(0, Math.min(3, num(u.get("viplevel"))));
		v.put("viplevel", vip);
		v.put("vipname", VIP_NAMES[vip]);
		v.put("vipimgurl", vip == 0 ? "" : img("vip" + vip));
		return v;
	}

	private void setCategory(Map<String, Object> u, int cat) {
		u.put("category", cat);
		u.put("categoryname", cat >= 0 && cat < categories.size() ? categories.get(cat).get("categoryname") : "");
	}

	private void setCodes(Map<String, Object> u) {
		u.put("provcode", codes.getOrDefault("p:" + u.get("provname"), ""));
		u.put("citycode", codes.getOrDefault("c:" + u.get("cityname"), ""));
		u.put("districtcode", codes.getOrDefault("d:" + u.get("districtname"), ""));
	}

	private Map<String, Object> dynamic(String acc, String text, List<String> imgs, String time) {
		Map<String, Object> d = map("id", nextId++, "account", acc, "content", text, "addtime", time,
				"imgList", new ArrayList<>(imgs), "discussList", new ArrayList<>(), "praise", new ArrayList<String>());
		dynamics.add(d);
		for (int k = imgs.size() - 1; k >= 0; k--) // lists run newest (last added) first: image0 then shows first
			albums.add(map("id", nextId++, "account", acc, "imgurl", imgs.get(k), "addtime", time));
		return d;
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> discuss(Map<String, Object> d, String acc, String re, String text, String time) {
		Map<String, Object> c = map("id", nextId++, "dyid", d.get("id"), "disaccount", acc, "disname", users.get(acc).get("name"),
				"berepliedaccount", re == null ? "" : re, "berepliedname", re == null ? "" : users.get(re).get("name"),
				"content", text, "addtime", time);
		((List<Object>) d.get("discussList")).add(c);
		return c;
	}

	/** dyInfo{id,account,content,addtime,imgList,discussList,praiseList,isPraise}; isPraise for the viewer. */
	@SuppressWarnings("unchecked")
	private Map<String, Object> dyInfo(Map<String, Object> d, String viewer) {
		List<String> p = (List<String>) d.get("praise");
		return map("id", d.get("id"), "account", d.get("account"), "content", d.get("content"), "addtime", d.get("addtime"),
				"imgList", new ArrayList<>((List<String>) d.get("imgList")),
				"discussList", ((List<Map<String, Object>>) d.get("discussList")).stream().map(c -> { // names as they are now
					Map<String, Object> x = new LinkedHashMap<>(c);
					x.put("disname", users.get(c.get("disaccount")).get("name"));
					if (!str(c.get("berepliedaccount")).isEmpty()) x.put("berepliedname", users.get(c.get("berepliedaccount")).get("name"));
					return x;
				}).collect(Collectors.toList()),
				"praiseList", p.stream().map(a -> map("account", a, "name", users.get(a).get("name"))).collect(Collectors.toList()),
				"isPraise", viewer != null && p.contains(viewer) ? 1 : 0);
	}

	private boolean useCode(String acc, String code) {
		return code != null && SMS_CODES.remove(acc, code);
	}

	private static Map<String, Object> find(List<Map<String, Object>> l, int id) {
		return l.stream().filter(m -> num(m.get("id")) == id).findFirst().orElse(null);
	}

	private static List<Map<String, Object>> filter(List<Map<String, Object>> l, Predicate<Map<String, Object>> f) {
		return l.stream().filter(f).collect(Collectors.toList());
	}

	/** Newest first (reverse insertion order), filtered, mapped; one page of 10 when pageIndex is sent, else all. */
	private static List<Object> page(Req r, Collection<Map<String, Object>> all, Predicate<Map<String, Object>> f,
									 java.util.function.Function<Map<String, Object>, Object> m) {
		List<Map<String, Object>> l = new ArrayList<>(all);
		Collections.reverse(l);
		List<Object> out = l.stream().filter(f).map(m).collect(Collectors.toList());
		if (s(r, "pageIndex") == null) return out;
		int from = (Math.max(1, i(r, "pageIndex", 1)) - 1) * PAGE_SIZE;
		return from >= out.size() ? List.of() : out.subList(from, Math.min(out.size(), from + PAGE_SIZE));
	}

	private String store(String dir, byte[] data) {
		boolean png = data.length > 4 && data[0] == (byte) 0x89 && data[1] == 'P';
		String path = "upload/" + dir + "/" + (nextId++) + (png ? ".png" : ".jpg");
		files.put(path, data);
		return base + PREFIXES[0] + path;
	}

	private String img(String name) { return base + PREFIXES[0] + "upload/seed/" + name + ".png"; }

	/** An upload, or a generated solid-colour placeholder PNG for upload/seed/NAME.png. */
	private byte[] image(String path) throws IOException {
		byte[] b = files.get(path);
		if (b != null || !path.startsWith("upload/seed/") || !path.endsWith(".png")) return b;
		String name = path.substring(12, path.length() - 4);
		BufferedImage im = name.startsWith("banner") ? new BufferedImage(480, 200, BufferedImage.TYPE_INT_RGB)
				: new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.35f, 0.85f);
		for (int y = 0; y < im.getHeight(); y++) for (int x = 0; x < im.getWidth(); x++) im.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(im, "png", out);
		files.put(path, out.toByteArray());
		return out.toByteArray();
	}

	// ---------------------------------------------------------------- seed

	private void loadSeed(Path file) throws IOException {
		if (!Files.exists(file)) throw new IOException("seed not found: " + file.toAbsolutePath() + " (run from the repo root)");
		Map<String, Object> lastUser = null, lastDy = null;
		for (String line : Files.readAllLines(file, UTF_8)) {
			line = line.strip();
			if (line.isEmpty() || line.startsWith("#")) continue;
			String[] t = line.split("\\|");
			if (t[0].equals("area")) { area(t); continue; }
			Map<String, Object> m = new LinkedHashMap<>();
			for (int k = 1; k < t.length; k++) {
				int e = t[k].indexOf('=');
				String key = t[k].substring(0, e).strip(), v = t[k].substring(e + 1).strip();
				m.put(key, INT_KEYS.contains(key) ? (Object) Integer.parseInt(v) : v.startsWith("img:") && !key.equals("images") ? img(v.substring(4))
						: v.startsWith("page:") ? base + PREFIXES[0] + "page/" + v.substring(5) + ".html" : v);
			}
			switch (t[0]) {
				case "category" -> categories.add(map("num", categories.size(), "categoryname", m.get("categoryname")));
				case "user" -> {
					lastUser = newUser((String) m.get("account"));
					lastUser.putAll(m);
					lastUser.put("viplevel", 0);
					setCodes(lastUser);
					if (num(lastUser.get("usertype")) == 2) setCategory(lastUser, num(lastUser.get("category")));
					users.put((String) m.get("account"), lastUser);
				}
				case "album" -> albums.add(map("id", nextId++, "account", lastUser.get("account"), "imgurl", m.get("imgurl"), "addtime", m.get("addtime")));
				case "case" -> cases.add(map("id", nextId++, "account", lastUser.get("account"), "title", m.get("title"), "linkurl", m.get("linkurl")));
				case "room" -> { Map<String, Object> x = map("id", nextId++, "account", lastUser.get("account")); x.putAll(m); rooms.add(x); }
				case "notice" -> { Map<String, Object> x = map("id", nextId++); x.putAll(m); notices.add(x); }
				case "dynamic" -> lastDy = dynamic((String) m.get("account"), (String) m.get("content"),
						Arrays.stream(((String) m.get("images")).split(",")).map(v -> img(v.strip().substring(4))).collect(Collectors.toList()),
						(String) m.get("addtime"));
				case "discuss" -> discuss(lastDy, (String) m.get("disaccount"), (String) m.get("berepliedaccount"), (String) m.get("content"),
						(String) lastDy.get("addtime"));
				case "praise" -> { @SuppressWarnings("unchecked") List<String> p = (List<String>) lastDy.get("praise"); p.add((String) m.get("account")); }
				case "banner" -> { Map<String, Object> x = map("id", nextId++); x.putAll(m); banners.add(x); }
				default -> throw new IOException("unknown seed line: " + line);
			}
		}
	}

	/** area|province:code|city:code|district:code,district:code,... */
	private void area(String[] t) {
		String[] p = t[1].split(":"), c = t[2].split(":");
		if (!codes.containsKey("p:" + p[0])) provinces.add(map("code", p[1], "name", p[0]));
		codes.put("p:" + p[0], p[1]);
		codes.put("c:" + c[0], c[1]);
		cities.computeIfAbsent(p[0], k -> new ArrayList<>()).add(map("code", c[1], "name", c[0]));
		for (String d : t[3].split(",")) {
			String[] x = d.split(":");
			codes.put("d:" + x[0], x[1]);
			districts.computeIfAbsent(c[0], k -> new ArrayList<>()).add(map("code", x[1], "name", x[0]));
		}
	}

	// ---------------------------------------------------------------- small utilities

	private static Map<String, Object> ok(String msg, Object content) { return map("code", 1, "msg", msg, "content", content); }

	private static Map<String, Object> fail(String msg) { return map("code", 0, "msg", msg, "content", null); }

	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
		return m;
	}

	/** A parameter, trimmed; null when absent or empty. */
	private static String s(Req r, String name) {
		String v = r.p().get(name);
		return v == null || v.isBlank() ? null : v.trim();
	}

	private static String first(Req r, String... names) {
		for (String n : names) if (s(r, n) != null) return s(r, n);
		return null;
	}

	private static int i(Req r, String name, int def) {
		try { return s(r, name) == null ? def : Integer.parseInt(s(r, name)); } catch (NumberFormatException e) { return def; }
	}

	private static int num(Object o) {
		if (o instanceof Number n) return n.intValue();
		try { return o == null ? 0 : Integer.parseInt(o.toString().trim()); } catch (NumberFormatException e) { return 0; }
	}

	private static String str(Object o) { return o == null ? "" : o.toString(); }

	private static String now() { return LocalDateTime.now().format(TIME); }

	static String json(Object o) {
		StringBuilder sb = new StringBuilder();
		write(sb, o);
		return sb.toString();
	}

	private static void write(StringBuilder sb, Object o) {
		if (o == null) sb.append("null");
		else if (o instanceof Number || o instanceof Boolean) sb.append(o);
		else if (o instanceof Map<?, ?> m) {
			sb.append('{');
			String sep = "";
			for (Map.Entry<?, ?> e : m.entrySet()) {
				sb.append(sep);
				sep = ",";
				write(sb, String.valueOf(e.getKey()));
				sb.append(':');
				write(sb, e.getValue());
			}
			sb.append('}');
		} else if (o instanceof Collection<?> c) {
			sb.append('[');
			String sep = "";
			for (Object x : c) { sb.append(sep); sep = ","; write(sb, x); }
			sb.append(']');
		} else {
			sb.append('"');
			for (char ch : o.toString().toCharArray()) {
				switch (ch) {
					case '"' -> sb.append("\\\"");
					case '\\' -> sb.append("\\\\");
					case '\n' -> sb.append("\\n");
					case '\r' -> sb.append("\\r");
					case '\t' -> sb.append("\\t");
					default -> { if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch)); else sb.append(ch); }
				}
			}
			sb.append('"');
		}
	}
}
