// Stand-in for the app's two backend servers: the house API (/house/interface/i-app/1.0.0/<name>.ashx) and the reports API (/api/api.php, act=get_reported), with in-memory state seeded from /seed.json.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

public class HouseServer {

	static final String HOUSE = "/house/interface/i-app/1.0.0/";
	static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
	static final int[] COLOURS = {0x9fb8d0, 0xd0b89f, 0xa8d09f, 0xd09fb0, 0xc0c0c0, 0xb09fd0};
	/**
	 * No pictures are stored: the hash of an /images/ name picks one of six flat colours. Each
	 * colour's 64×48 PNG is built once and kept here, shared by every server in the JVM.
	 */
	static final Map<Integer, byte[]> PNGS = new HashMap<>();

	static class Member {
		String id, phone, pwd, nick, avatar;
		final Map<String, LocalDateTime> favourites = new LinkedHashMap<>(); // house type id -> time added
	}

	record Appointment(String memberId, String phone, String sex, String typeId, LocalDateTime time) {}

	record Notice(String memberId, String phone, String projectId) {}

	record Broker(String id, String uname, String title, String mobile, List<String> projects) {}

	/** The endpoints that take a password: like the real server, this one answers them only over TLS. */
	static final Set<String> TLS_ONLY = Set.of(HOUSE + "hft_member_login.ashx", HOUSE + "hft_member_register.ashx",
			HOUSE + "hft_member_changepwd.ashx");

	HttpServer http;
	HttpsServer https;
	ExecutorService pool;
	final SecureRandom random = new SecureRandom();
	String lastUpdate, priceUnit;
	JSONArray cities;
	final Map<String, String> areaNames = new HashMap<>();
	final Map<String, JSONObject> projects = new LinkedHashMap<>();
	final Map<String, LocalDateTime> starts = new HashMap<>(), ends = new HashMap<>();
	final Map<String, JSONObject> types = new LinkedHashMap<>(); // house type id -> seed house type
	final Map<String, String> typeProject = new HashMap<>(); // house type id -> project id
	final Map<String, Integer> sold = new HashMap<>(); // project id -> units sold over its house types
	final List<Broker> brokers = new ArrayList<>();
	/**
	 * Members, favourites, bookings, notices and texts live only in these fields, filled from
	 * /seed.json at start. Nothing written through the API outlasts the process.
	 */
	final Map<String, Member> members = new LinkedHashMap<>();
	final Map<String, String> pending = new HashMap<>(); // phone -> password texted with mode "0"
	final Map<String, String> codes = new HashMap<>(); // phone + "/" + mode -> last code texted
	final Map<String, List<String>> texts = new HashMap<>();
	final List<Appointment> appointments = new ArrayList<>();
	final List<Notice> notices = new ArrayList<>();
	int nextMemberId = 1;

	// ---- life cycle ----

	public static HouseServer start(int port) {
		HouseServer s = new HouseServer();
		try {
			s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			s.https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port == 0 ? 0 : port + 1), 0);
			s.https.setHttpsConfigurator(new HttpsConfigurator(tls()));
			s.load();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (Exception e) {
			if (s.http != null) s.http.stop(0);
			if (s.https != null) s.https.stop(0);
			throw new IllegalStateException("cannot load /seed.json or /stand-in.p12: " + e, e);
		}
		s.pool = Executors.newFixedThreadPool(4);
		for (HttpServer server : new HttpServer[] {s.http, s.https}) {
			server.createContext("/", s::serve);
			server.setExecutor(s.pool);
			server.start();
		}
		return s;
	}

	/** TLS with the stand-in's own certificate for 127.0.0.1 and localhost, which the tests' JVM trusts (pom.xml). */
	static SSLContext tls() throws Exception {
		char[] password = "stand-in".toCharArray();
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = HouseServer.class.getResourceAsStream("/stand-in.p12")) {
			store.load(in, password);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, password);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keys.getKeyManagers(), null, null);
		return context;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public int httpsPort() {
		return https.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		https.stop(0);
		pool.shutdownNow();
	}

	/** The SMS texts "sent" to that phone so far, oldest first. */
	public synchronized List<String> texts(String phone) {
		return new ArrayList<>(texts.getOrDefault(phone, Collections.emptyList()));
	}

	/** The viewing appointments booked for that phone, as "houseTypeId sex", oldest first. */
	public synchronized List<String> bookings(String phone) {
		List<String> list = new ArrayList<>();
		for (Appointment a : appointments) {
			if (a.phone().equals(phone)) list.add(a.typeId() + " " + a.sex());
		}
		return list;
	}

	public static void main(String[] args) {
		HouseServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("house API stand-in on http 127.0.0.1:" + s.port() + ", https 127.0.0.1:" + s.httpsPort());
	}

	// ---- seed ----

	void load() throws Exception {
		String text;
		try (InputStream in = HouseServer.class.getResourceAsStream("/seed.json")) {
			if (in == null) throw new IOException("/seed.json not on the class path");
			text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		// Seed times are days counted from the moment of loading, so sale windows and favourites
		// stay the same distance from the present on every run. For example, 0.5 means now plus
		// 43200 seconds, and negative values lie in the past.
		LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
		JSONObject seed = new JSONObject(text);
		lastUpdate = seed.optString("LastUpdate");
		priceUnit = seed.optString("PriceUnit", "元/㎡");
		cities = arr(seed, "Cities");
		for (JSONObject c : each(cities))
			for (JSONObject a : each(arr(c, "Areas"))) areaNames.put(a.optString("AreaID"), a.optString("AreaName"));
		for (JSONObject p : each(arr(seed, "Projects"))) {
			String pid = p.optString("ProjectId");
			projects.put(pid, p);
			starts.put(pid, plusDays(now, p.optString("StartDays")));
			ends.put(pid, plusDays(now, p.optString("EndDays")));
			sold.put(pid, 0);
			for (JSONObject t : each(arr(p, "HouseTypes"))) {
				sold.merge(pid, number(t.optString("Sold"), 0), Integer::sum);
				types.put(t.optString("ID"), t);
				typeProject.put(t.optString("ID"), pid);
			}
		}
		for (JSONObject b : each(arr(seed, "Brokers"))) {
			List<String> ps = new ArrayList<>();
			JSONArray a = arr(b, "Projects");
			for (int i = 0; i < a.length(); i++) ps.add(String.valueOf(a.get(i)));
			brokers.add(new Broker(b.optString("id"), b.optString("uname"), b.optString("title"), b.optString("mobile"), ps));
		}
		for (JSONObject j : each(arr(seed, "Members"))) {
			Member m = new Member();
			m.id = j.optString("MemberId");
			m.phone = j.optString("Phone");
			m.pwd = j.optString("Pwd");
			m.nick = j.optString("NickName");
			m.avatar = image("avatar_" + m.id);
			members.put(m.id, m);
			nextMemberId = Math.max(nextMemberId, Integer.parseInt(m.id) + 1);
			for (JSONObject f : each(arr(j, "Favourites"))) m.favourites.put(f.optString("ID"), plusDays(now, f.optString("Days")));
			for (JSONObject a : each(arr(j, "Appointments")))
				appointments.add(new Appointment("1".equals(a.optString("ByPhoneOnly")) ? null : m.id, m.phone,
						a.optString("Sex", "先生"), a.optString("ID"), plusDays(now, a.optString("Days"))));
		}
	}

	static LocalDateTime plusDays(LocalDateTime now, String days) {
		return now.plusSeconds(Math.round(Double.parseDouble(days) * 86400));
	}

	static JSONArray arr(JSONObject o, String key) throws Exception {
		return o.has(key) ? (JSONArray) o.get(key) : new JSONArray();
	}

	static List<JSONObject> each(JSONArray a) throws Exception {
		List<JSONObject> list = new ArrayList<>();
		for (int i = 0; i < a.length(); i++) list.add((JSONObject) a.get(i));
		return list;
	}

	// ---- HTTP ----

	void serve(HttpExchange ex) {
		try (ex) {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/images/") && path.length() > 8) {
				byte[] png = png(path.substring(8).hashCode());
				ex.getResponseHeaders().set("Content-Type", "image/png");
				ex.sendResponseHeaders(200, "HEAD".equals(ex.getRequestMethod()) ? -1 : png.length);
				if (!"HEAD".equals(ex.getRequestMethod())) ex.getResponseBody().write(png);
				return;
			}
			if (TLS_ONLY.contains(path) && !(ex instanceof HttpsExchange)) {
				send(ex, 403, "text/plain; charset=utf-8", "passwords only over https".getBytes(StandardCharsets.UTF_8));
				return;
			}
			Map<String, String> p = new HashMap<>();
			parse(ex.getRequestURI().getRawQuery(), p);
			parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
			JSONObject reply = null;
			try {
				synchronized (this) {
					if (path.startsWith(HOUSE) && path.endsWith(".ashx"))
						reply = house(path.substring(HOUSE.length(), path.length() - 5), p);
					else if (path.equals("/api/api.php") && "get_reported".equals(p.get("act")))
						reply = reported(p);
				}
			} catch (Exception e) {
				e.printStackTrace();
				send(ex, 500, "text/plain; charset=utf-8", ("stand-in error: " + e).getBytes(StandardCharsets.UTF_8));
				return;
			}
			if (reply == null) send(ex, 404, "text/plain; charset=utf-8", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
			else send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
	}

	static void parse(String s, Map<String, String> into) {
		if (s == null || s.isEmpty()) return;
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	JSONObject house(String name, Map<String, String> p) throws Exception {
		switch (name) {
			case "hft_cityinfo": return cityInfo(p);
			case "hft_latesale": return projectList(p, "late");
			case "hft_hotsale": return projectList(p, "hot");
			case "hft_new": return projectList(p, "new");
			case "hft_member_msg": return sendMsg(p);
			case "hft_member_notice": return notice(p);
			case "hft_member_register": return register(p);
			case "hft_member_login": return login(p);
			case "hft_member_refresh": return refresh(p);
			case "hft_member_changepwd": return changePwd(p);
			case "hft_member_changenickname": return changeNickname(p);
			case "hft_project": return project(p);
			case "hft_project_more": return projectMore(p);
			case "hft_project_image": return projectImages(p);
			case "hft_project_collect": return collect(p);
			case "hft_project_order": return order(p);
			case "hft_member_collection": return collection(p);
			case "hft_member_appointment": return appointmentList(p);
			case "hft_member_delcollect": return delCollect(p);
			default: return null;
		}
	}

	// ---- helpers ----

	static String get(Map<String, String> p, String key) {
		String v = p.get(key);
		return v == null ? "" : v.trim();
	}

	static JSONObject obj(Object... kv) throws Exception {
		JSONObject o = new JSONObject();
		for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
		return o;
	}

	static JSONObject message(String code, Object detail) throws Exception {
		return obj("Message", obj("code", code, "detail", detail));
	}

	static JSONObject refuse(String detail) throws Exception {
		return message("104", detail);
	}

	static String fmt(LocalDateTime t) {
		return t.format(FMT);
	}

	String image(String name) {
		return "http://127.0.0.1:" + port() + "/images/" + name + ".png";
	}

	String firstImage(JSONObject o) throws Exception {
		JSONArray a = arr(o, "Images");
		return a.length() == 0 ? image("none") : image(((JSONObject) a.get(0)).optString("Name"));
	}

	String price(String number) {
		return number + " " + priceUnit;
	}

	static String md5(String text) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
		return sb.toString();
	}

	String sixDigits() {
		return String.format("%06d", random.nextInt(1_000_000));
	}

	/**
	 * No SMS leaves this server. Each message is printed to standard output and kept per phone,
	 * oldest first. Since codes come from SecureRandom, tests have to read them back through
	 * texts().
	 */
	void text(String phone, String message) {
		System.out.println("SMS to " + phone + ": " + message);
		texts.computeIfAbsent(phone, k -> new ArrayList<>()).add(message);
	}

	Member byPhone(String phone) {
		for (Member m : members.values()) if (m.phone.equals(phone)) return m;
		return null;
	}

	Member member(Map<String, String> p) {
		return members.get(get(p, "memberId"));
	}

	static JSONObject memberJson(Member m) throws Exception {
		return obj("MemberId", m.id, "NickName", m.nick, "Phone", m.phone, "Avatar", m.avatar);
	}

	static boolean validPhone(String phone) {
		return phone.matches("\\d{11}");
	}

	static int number(String s, int fallback) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	boolean noticed(String projectId, Member m) {
		if (m == null) return false;
		for (Notice n : notices)
			if (n.projectId().equals(projectId) && (m.id.equals(n.memberId()) || m.phone.equals(n.phone()))) return true;
		return false;
	}

	List<Appointment> appointmentsOf(Member m) {
		List<Appointment> list = new ArrayList<>();
		for (Appointment a : appointments) if (m.id.equals(a.memberId()) || m.phone.equals(a.phone())) list.add(a);
		Collections.reverse(list); // equal times: the later booking first
		list.sort(Comparator.comparing(Appointment::time).reversed());
		return list;
	}

	// ---- cities and projects ----

	JSONObject cityInfo(Map<String, String> p) throws Exception {
		boolean need = !lastUpdate.equals(get(p, "lastUpdate"));
		return obj("NeedUpdate", need ? "1" : "0", "LastUpdate", lastUpdate, "CityInfo", need ? cities : new JSONArray());
	}

	JSONObject projectList(Map<String, String> p, String kind) throws Exception {
		String city = get(p, "cityId");
		Member m = member(p);
		LocalDateTime now = LocalDateTime.now();
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject pr : projects.values()) {
			String pid = pr.optString("ProjectId");
			if (!city.isEmpty() && !city.equals(pr.optString("CityId"))) continue;
			boolean started = !starts.get(pid).isAfter(now), ended = !ends.get(pid).isAfter(now);
			if (kind.equals("late") ? started : kind.equals("hot") ? started && !ended : !started) list.add(pr);
		}
		Comparator<JSONObject> byStart = Comparator.comparing(pr -> starts.get(pr.optString("ProjectId")));
		if (kind.equals("late")) list.sort(byStart.reversed());
		else if (kind.equals("new")) list.sort(byStart);
		else list.sort(Comparator.comparingInt((JSONObject pr) -> -sold.get(pr.optString("ProjectId"))));
		JSONArray out = new JSONArray();
		for (JSONObject pr : list) out.put(projectItem(pr, m));
		return obj("Projects", out);
	}

	JSONObject projectItem(JSONObject pr, Member m) throws Exception {
		String pid = pr.optString("ProjectId");
		JSONObject cheapest = null;
		int minArea = Integer.MAX_VALUE, maxArea = 0;
		for (JSONObject t : each(arr(pr, "HouseTypes"))) {
			if (cheapest == null || number(t.optString("CurrentPrice"), 0) < number(cheapest.optString("CurrentPrice"), 0)) cheapest = t;
			int area = number(t.optString("Area"), 0);
			minArea = Math.min(minArea, area);
			maxArea = Math.max(maxArea, area);
		}
		return obj("ProjectID", pid, "ProjectName", pr.optString("ProjectName"), "CityId", pr.optString("CityId"),
				"AreaID", pr.optString("AreaId"), "AreaName", areaNames.get(pr.optString("AreaId")),
				"PropertyType", pr.optString("PropertyType"), "Longitude", pr.optString("Longitude"),
				"Latitude", pr.optString("Latitude"), "ProjectAddress", pr.optString("ProjectAddress"),
				"ProjectImage", firstImage(pr), "AreaRange", cheapest == null ? "" : minArea == maxArea ? "" + minArea : minArea + "-" + maxArea,
				"CurrentPrice", cheapest == null ? "" : price(cheapest.optString("CurrentPrice")),
				"OriginalPrice", cheapest == null ? "" : price(cheapest.optString("OriginalPrice")),
				"Discount", pr.optString("Discount"), "ProjectSlogan", pr.optString("ProjectSlogan"),
				"Time", fmt(starts.get(pid)), "IsNoticed", noticed(pid, m) ? "1" : "0");
	}

	JSONObject typeItem(JSONObject t) throws Exception {
		return obj("ID", t.optString("ID"), "Image", firstImage(t), "OriginalPrice", price(t.optString("OriginalPrice")),
				"CurrentPrice", price(t.optString("CurrentPrice")), "Sold", t.optString("Sold"), "Remain", t.optString("Remain"),
				"Area", t.optString("Area"), "Floor", t.optString("Floor"), "HouseType", t.optString("HouseType"));
	}

	JSONObject project(Map<String, String> p) throws Exception {
		// "mode" (the home tab) and "discount" are accepted and do not change the reply
		JSONObject pr = projects.get(get(p, "projectId"));
		if (pr == null) return refuse("楼盘不存在");
		String pid = pr.optString("ProjectId");
		JSONArray list = new JSONArray();
		for (JSONObject t : each(arr(pr, "HouseTypes"))) list.put(typeItem(t));
		JSONObject out = obj("ProjectId", pid, "ProjectName", pr.optString("ProjectName"), "CityId", pr.optString("CityId"),
				"AreaId", pr.optString("AreaId"), "PropertyType", pr.optString("PropertyType"), "Longitude", pr.optString("Longitude"),
				"Latitude", pr.optString("Latitude"), "ProjectAddress", pr.optString("ProjectAddress"), "SalePhone", pr.optString("SalePhone"),
				"MoveInDate", pr.optString("MoveInDate"), "CoverImage", firstImage(pr), "Discount", pr.optString("Discount"),
				"EndTime", fmt(ends.get(pid)), "FreePhone", pr.optString("FreePhone"), "HouseTypeList", list);
		return obj("Project", out);
	}

	JSONObject projectMore(Map<String, String> p) throws Exception {
		// "area" (the house type's area) is accepted; the house type id alone decides the reply
		String id = get(p, "id");
		JSONObject t = types.get(id);
		if (t == null) return refuse("户型不存在");
		JSONObject pr = projects.get(typeProject.get(id));
		String pid = pr.optString("ProjectId");
		Member m = member(p);
		JSONObject detail = obj("ID", id, "ProjectImageID", t.optString("ProjectImageID"), "Image", firstImage(t),
				"OriginalPrice", price(t.optString("OriginalPrice")), "CurrentPrice", t.optString("CurrentPrice"),
				"CurrentPriceUnit", priceUnit, "Sold", t.optString("Sold"), "Remain", t.optString("Remain"),
				"Area", t.optString("Area"), "Floor", t.optString("Floor"), "Count", t.optString("Count"),
				"RecommendReason", t.optString("RecommendReason"), "EndTime", fmt(ends.get(pid)),
				"Discount", pr.optString("Discount"), "IsCollected", m != null && m.favourites.containsKey(id) ? "1" : "0");
		JSONObject more = obj("ProjectId", pid, "AreaName", areaNames.get(pr.optString("AreaId")));
		for (String k : new String[] {"ProjectName", "CityId", "AreaId", "Longitude", "Latitude", "ProjectAddress",
				"BusinessCircleName", "Area", "DeveloperName", "ProjectFeature", "BuildingType", "PropertyType", "SalesLicense",
				"LiveTime", "PropertyRightYears", "GrossArea", "LandArea", "VolumeRate", "ProjectCarportInfo", "FreePhone"})
			more.put(k, pr.optString(k));
		return obj("Detail", detail, "DetailMore", more);
	}

	JSONObject projectImages(Map<String, String> p) throws Exception {
		String pid = get(p, "projectId"), id = get(p, "id");
		List<JSONObject> sources = new ArrayList<>();
		for (JSONObject pr : projects.values()) {
			if (!pid.isEmpty() && !pid.equals(pr.optString("ProjectId"))) continue;
			if (id.isEmpty()) {
				if (pid.isEmpty()) continue; // neither given: nothing
				sources.add(pr);
				sources.addAll(each(arr(pr, "HouseTypes")));
			} else {
				for (JSONObject t : each(arr(pr, "HouseTypes"))) if (id.equals(t.optString("ProjectImageID"))) sources.add(t);
			}
		}
		JSONArray out = new JSONArray();
		for (JSONObject s : sources)
			for (JSONObject i : each(arr(s, "Images")))
				out.put(obj("ImageTypeId", i.optString("ImageTypeId"), "Description", i.optString("Description"), "Image", image(i.optString("Name"))));
		return obj("Images", out);
	}

	// ---- members ----

	JSONObject sendMsg(Map<String, String> p) throws Exception {
		String phone = get(p, "phone"), mode = get(p, "mode");
		if (!validPhone(phone)) return refuse("手机号格式不正确");
		Member m = byPhone(phone);
		String c = sixDigits();
		switch (mode) {
			case "0":
				if (m != null) return refuse("该手机号已注册");
				pending.put(phone, c);
				text(phone, "您的注册密码是" + c + "，登录后可在个人中心修改。");
				break;
			case "1":
				if (m == null) return refuse("该手机号尚未注册");
				m.pwd = md5(c);
				text(phone, "您的新密码是" + c + "，请妥善保管。");
				break;
			case "2":
			case "3":
				codes.put(phone + "/" + mode, c);
				text(phone, "您的验证码是" + c);
				break;
			default:
				return refuse("参数错误");
		}
		return message("100", "短信已发送");
	}

	JSONObject register(Map<String, String> p) throws Exception {
		String phone = get(p, "phone"), pwd = get(p, "pwd");
		if (!validPhone(phone)) return refuse("手机号格式不正确");
		if (byPhone(phone) != null) return refuse("该手机号已注册");
		String sent = pending.get(phone);
		if (sent == null || !md5(sent).equals(pwd)) return refuse("密码错误");
		pending.remove(phone);
		Member m = new Member();
		m.id = String.valueOf(nextMemberId++);
		m.phone = phone;
		m.pwd = pwd;
		m.nick = "用户" + phone.substring(7);
		m.avatar = image("avatar_" + m.id);
		members.put(m.id, m);
		return message("100", memberJson(m));
	}

	JSONObject login(Map<String, String> p) throws Exception {
		Member m = byPhone(get(p, "phone"));
		if (m == null || !m.pwd.equals(get(p, "pwd"))) return message("102", "手机号或密码错误");
		return message("100", memberJson(m));
	}

	JSONObject refresh(Map<String, String> p) throws Exception {
		Member m = member(p);
		return m == null ? refuse("会员不存在") : message("100", memberJson(m));
	}

	JSONObject changePwd(Map<String, String> p) throws Exception {
		Member m = member(p);
		if (m == null) return refuse("会员不存在");
		if (!m.pwd.equals(get(p, "oldPwd"))) return refuse("原密码错误");
		if (get(p, "pwd").isEmpty()) return refuse("新密码不能为空");
		m.pwd = get(p, "pwd");
		return message("100", "密码修改成功");
	}

	JSONObject changeNickname(Map<String, String> p) throws Exception {
		Member m = member(p);
		if (m == null) return refuse("会员不存在");
		String nick = get(p, "nickname");
		if (nick.isEmpty()) return refuse("昵称不能为空");
		m.nick = nick;
		return message("100", nick);
	}

	JSONObject notice(Map<String, String> p) throws Exception {
		String phone = get(p, "phone"), pid = get(p, "projectId"), captcha = get(p, "captcha");
		if (!validPhone(phone)) return refuse("手机号格式不正确");
		if (!projects.containsKey(pid)) return refuse("楼盘不存在");
		Member given = member(p), owner = byPhone(phone);
		if (!get(p, "memberId").isEmpty() && given == null) return refuse("会员不存在");
		if (!captcha.isEmpty()) {
			if (!captcha.equals(codes.get(phone + "/3"))) return refuse("验证码错误");
		} else if (given == null) {
			return refuse("请输入验证码");
		} else if (given != owner) {
			return refuse("手机号与会员不符");
		}
		Member who = given != null ? given : owner;
		if (!noticed(pid, who) || who == null) notices.add(new Notice(who == null ? null : who.id, phone, pid));
		if (given == null && owner != null) return message("101", memberJson(owner));
		return message("100", "预约成功");
	}

	JSONObject order(Map<String, String> p) throws Exception {
		String phone = get(p, "phone"), id = get(p, "id"), pid = get(p, "projectId"), captcha = get(p, "captcha");
		if (!validPhone(phone)) return refuse("手机号格式不正确");
		if (!types.containsKey(id) || (!pid.isEmpty() && !pid.equals(typeProject.get(id)))) return refuse("户型不存在");
		Member given = member(p), owner = byPhone(phone);
		if (!get(p, "memberId").isEmpty() && given == null) return refuse("会员不存在");
		if (!captcha.isEmpty()) {
			if (!captcha.equals(codes.get(phone + "/2"))) return refuse("验证码错误");
		} else if (given == null) {
			return refuse("请输入验证码");
		}
		Member who = given != null ? given : owner;
		appointments.add(new Appointment(who == null ? null : who.id, phone, get(p, "sex"), id,
				LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS)));
		return message("100", "预约成功");
	}

	JSONObject collect(Map<String, String> p) throws Exception {
		Member m = member(p);
		String id = get(p, "id");
		if (m == null) return refuse("会员不存在");
		if (!types.containsKey(id)) return refuse("户型不存在");
		if (m.favourites.containsKey(id)) return message("103", "您已收藏过该户型");
		m.favourites.put(id, LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS));
		return message("100", "收藏成功");
	}

	JSONObject delCollect(Map<String, String> p) throws Exception {
		Member m = member(p);
		if (m == null) return refuse("会员不存在");
		m.favourites.remove(get(p, "id"));
		return message("100", "删除成功");
	}

	JSONObject row(String typeId, LocalDateTime time) throws Exception {
		JSONObject r = typeItem(types.get(typeId));
		JSONObject pr = projects.get(typeProject.get(typeId));
		String pid = pr.optString("ProjectId");
		r.put("ProjectId", pid);
		r.put("ProjectName", pr.optString("ProjectName"));
		r.put("CityId", pr.optString("CityId"));
		r.put("AreaId", pr.optString("AreaId"));
		r.put("AreaName", areaNames.get(pr.optString("AreaId")));
		r.put("Longitude", pr.optString("Longitude"));
		r.put("Latitude", pr.optString("Latitude"));
		r.put("Time", fmt(time));
		r.put("EndTime", fmt(ends.get(pid)));
		return r;
	}

	JSONObject page(List<JSONObject> rows, Map<String, String> p) throws Exception {
		int start = Math.max(0, number(get(p, "start"), 0)), count = number(get(p, "rows"), 10);
		if (count <= 0) count = 10;
		JSONArray out = new JSONArray();
		for (int i = start; i < rows.size() && i < start + count; i++) out.put(rows.get(i));
		return obj("TotalRecords", String.valueOf(rows.size()), "HouseTypes", out);
	}

	JSONObject collection(Map<String, String> p) throws Exception {
		Member m = member(p);
		List<JSONObject> rows = new ArrayList<>();
		if (m != null) {
			List<Map.Entry<String, LocalDateTime>> favs = new ArrayList<>(m.favourites.entrySet());
			Collections.reverse(favs); // equal times: the later one first
			favs.sort(Map.Entry.<String, LocalDateTime>comparingByValue().reversed());
			for (Map.Entry<String, LocalDateTime> f : favs) rows.add(row(f.getKey(), f.getValue()));
		}
		return page(rows, p);
	}

	JSONObject appointmentList(Map<String, String> p) throws Exception {
		Member m = member(p);
		List<JSONObject> rows = new ArrayList<>();
		if (m != null) for (Appointment a : appointmentsOf(m)) rows.add(row(a.typeId(), a.time()));
		return page(rows, p);
	}

	// ---- reports API ----

	JSONObject reported(Map<String, String> p) throws Exception {
		Member m = members.get(get(p, "uid"));
		List<Broker> list = new ArrayList<>();
		if (m != null)
			for (Appointment a : appointmentsOf(m))
				for (Broker b : brokers)
					if (b.projects().contains(typeProject.get(a.typeId())) && !list.contains(b)) list.add(b);
		int start = 0, size = number(get(p, "pagesize"), 10);
		if (size <= 0) size = 10;
		String token = get(p, "page");
		if (!token.isEmpty()) {
			try {
				String raw = new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8);
				if (raw.startsWith("offset:")) start = Math.max(0, Integer.parseInt(raw.substring(7)));
			} catch (IllegalArgumentException e) {
				start = 0; // an unreadable token reads as the first page
			}
		}
		JSONArray data = new JSONArray();
		for (int i = start; i < list.size() && i < start + size; i++)
			data.put(obj("uname", list.get(i).uname(), "title", list.get(i).title(), "mobile", list.get(i).mobile()));
		String next = start + size < list.size()
				? Base64.getUrlEncoder().withoutPadding().encodeToString(("offset:" + (start + size)).getBytes(StandardCharsets.UTF_8)) : "";
		return obj("data", data, "next", next);
	}

	// ---- placeholder images ----

	static synchronized byte[] png(int hash) throws IOException {
		int rgb = COLOURS[Math.floorMod(hash, COLOURS.length)];
		byte[] cached = PNGS.get(rgb);
		if (cached != null) return cached;
		int w = 64, h = 48;
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
			for (int y = 0; y < h; y++) {
				z.write(0); // filter: none
				for (int x = 0; x < w; x++) {
					z.write(rgb >> 16);
					z.write(rgb >> 8);
					z.write(rgb);
				}
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
		chunk(out, "IHDR", new byte[] {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
		chunk(out, "IDAT", raw.toByteArray());
		chunk(out, "IEND", new byte[0]);
		PNGS.put(rgb, out.toByteArray());
		return PNGS.get(rgb);
	}

	static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		writeInt(out, data.length);
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		writeInt(out, (int) crc.getValue());
	}

	static void writeInt(ByteArrayOutputStream out, int v) {
		out.write(v >>> 24);
		out.write(v >>> 16);
		out.write(v >>> 8);
		out.write(v);
	}
}
