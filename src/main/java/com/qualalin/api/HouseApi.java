/*
 * Wraps a set of remote house-listing endpoints as blocking calls that each return the parsed JSON
 * reply. Every request method follows one path: collect PostParameter entries in a list, copy them
 * into an array, post that array with the shared Context through the shared HttpClient, and parse
 * the response with asJSONObject. Optional arguments are sent only when StringUtils.isEmpty
 * rejects them as empty, and some arguments are always sent. Any exception inside a request is
 * caught and printed, so callers receive null rather than an error. The constructor must run
 * first, because it wires the ToastHandler into the HttpClient that every method uses.
 */
package com.qualalin.api;

import android.content.Context;
import android.os.Handler;

import com.qualalin.config.SystemException;
import com.qualalin.internet.HttpClient;
import com.qualalin.internet.PostParameter;
import com.qualalin.util.ScreenHelper;
import com.qualalin.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HouseApi {

	/**
	 * Built in the constructor from this instance and the Context, then handed to HttpClient;
	 * ToastHandler shows each message's obj text as a long toast.
	 */
	private Handler handler;
	/**
	 * Shared by every request method; it is created with the handler, so the handler must exist
	 * before this field is set.
	 */
	private HttpClient httpClient;
	/**
	 * Passed to every post and get call, and read by ScreenHelper.getScreenSize to fill the
	 * imageQuality parameter.
	 */
	Context context;

	public HouseApi(Context context) {
		this.context = context;
		// Must come before the HttpClient line, since that constructor receives this handler;
		// reversing the order would give HttpClient a null handler.
		this.handler = new ToastHandler(this, context);
		this.httpClient = new HttpClient(handler);
	}

	// 城市信息
	public JSONObject getCityInfo(String lastUpdate) throws SystemException {
		// Stays null unless post and asJSONObject both succeed, which is how every method here
		// signals failure to its caller.
		JSONObject json = null;
		try {
			List<PostParameter> posts = new ArrayList<PostParameter>();
			// With an empty or null lastUpdate nothing is added, so the array built below has
			// length zero and the request carries no parameters.
			if (!StringUtils.isEmpty(lastUpdate)) {
				posts.add(new PostParameter("lastUpdate", lastUpdate));
			}

			// Copies the list in insertion order, so parameters reach post in the order they were
			// added; every method below repeats this step.
			PostParameter[] params = new PostParameter[posts.size()];
			for (int i = 0; i < posts.size(); i++) {
				params[i] = posts.get(i);
			}

			// Nothing is returned to the caller until post and asJSONObject have both finished.
			json = this.httpClient
					.post("http://api.houses.example/house/interface/i-app/1.0.0/hft_cityinfo.ashx?",
							params, context).asJSONObject();
		} catch (Exception e) {
			// Swallows network and parse errors alike; the method then returns the null set at the
			// top instead of throwing.
			e.printStackTrace();
		}
		return json;
	}
	
	
	// 收藏楼盘
	public JSONObject collectProject(String memberId, String houseTypeId) throws SystemException {
		JSONObject json = null;
		try {
			List<PostParameter> posts = new ArrayList<PostParameter>();
			// Both arguments are optional here: with both empty the request is sent with no
			// parameters at all.
			if (!StringUtils.isEmpty(memberId)) {
				posts.add(new PostParameter("memberId", memberId));
			}
			if (!StringUtils.isEmpty(houseTypeId)) {
				// The houseTypeId argument goes out under the key "id", not under its own name.
				posts.add(new PostParameter("id", houseTypeId));
			}
			PostParameter[] params = new PostParameter[posts.size()];
			for (int i = 0; i < posts.size(); i++) {
				params[i] = posts.get(i);
			}

			json = this.httpClient
					.post("http://api.houses.example/house/interface/i-app/1.0.0/hft_project_collect.ashx?",
							params, context).asJSONObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	
	// 楼盘信息
	public JSONObject getProject(String projectId, String discount, String mode) throws SystemException {
		JSONObject json = null;
		try {
			List<PostParameter> posts = new ArrayList<PostParameter>();
			// Added unconditionally, so a null or empty projectId is still sent rather than
			// skipped.
			posts.add(new PostParameter("projectId", projectId));
			if (!StringUtils.isEmpty(discount)) {
				posts.add(new PostParameter("discount", discount));
			}
			if (!StringUtils.isEmpty(mode)) {
				posts.add(new PostParameter("mode", mode));
			}
			// Always appended after the optional fields; for example, getProject("12", "", null)
			// sends projectId=12 and imageQuality, giving a two-element array.
			posts.add(new PostParameter("imageQuality", ScreenHelper
					.getScreenSize(context)));// 质量
			PostParameter[] params = new PostParameter[posts.size()];
			for (int i = 0; i < posts.size(); i++) {
				params[i] = posts.get(i);
			}

			json = this.httpClient
					.post("http://api.houses.example/house/interface/i-app/1.0.0/hft_project.ashx?",
							params, context).asJSONObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	// 注册人
	public JSONObject submitNotice(String phone, String captcha,
			String projectId, String memberId) throws SystemException {
		JSONObject json = null;
		try {
			List<PostParameter> posts = new ArrayList<PostParameter>();
			// Phone and projectId are always sent, while captcha and memberId are added only when
			// non-empty, and they follow the required pair.
			posts.add(new PostParameter("phone", phone));
			posts.add(new PostParameter("projectId", projectId));

			if (!StringUtils.isEmpty(captcha)) {
				posts.add(new PostParameter("captcha", captcha));
			}
			if (!StringUtils.isEmpty(memberId)) {
				posts.add(new PostParameter("memberId", memberId));
			}

			PostParameter[] params = new PostParameter[posts.size()];
			for (int i = 0; i < posts.size(); i++) {
				params[i] = posts.get(i);
			}

			json = this.httpClient
					.post("http://api.houses.example/house/interface/i-app/1.0.0/hft_member_notice.ashx?",
							params, context).asJSONObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	// 首页楼盘（最新开盘）
	public JSONObject getLatestSale(String cityId, String areaId,
			String plateId, String newType, String priceRange) throws SystemException {
		JSONObject json = null;
		try {
			List<PostParameter> posts = new ArrayList<PostParameter>();
			// Only cityId is required; the optional filters are sent under different keys (areaId
			// as area, plateId as plate, newType as propertyType).
			posts.add(new PostParameter("cityId", cityId));
			if (!StringUtils.isEmpty(areaId)) {
				posts.add(new PostParameter("area", areaId));
			}

			if (!StringUtils.isEmpty(plateId)) {
				posts.add(new PostParameter("plate", plateId));
			}// 板块
			if (!StringUtils.isEmpty(newType)) {
				posts.add(new PostParameter("propertyType", newType));
			}
			if (!StringUtils.isEmpty(priceRange)) {
				// The priceRange argument is sent under the key houseType, so the server reads it
				// by that name.
				posts.add(new PostParameter("houseType", priceRange));
			}
			posts.add(new PostParameter("imageQuality", ScreenHelper
					.getScreenSize(context)));

			PostParameter[] params = new PostParameter[posts.size()];
			for (int i = 0; i < posts.size(); i++) {
				params[i] = posts.get(i);
			}

			json = this.httpClient
					.post("http://api.houses.example/house/interface/i-app/1.0.0/hft_latesale.ashx?",
							params, context).asJSONObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	// 首页楼盘（新房）
	public JSONObject getNoticeProjects(String cityId, String areaId,
			String plateId, String newType, String priceRange, String memberId) throws SystemException {
		// Builds the same filter set as getLatestSale, adds an optional memberId, and posts to a
		// separate endpoint.
		JSONObject json = null;
		try {
			List<PostParameter> posts = new ArrayList<PostParameter>();
			posts.add(new PostParameter("cityId", cityId));
			if (!StringUtils.isEmpty(areaId)) {
				posts.add(new PostParameter("area", areaId));
			}
			if (!StringUtils.isEmpty(plateId)) {
				posts.add(new PostParameter("plate", plateId));
			}// 板块
			if (!StringUtils.isEmpty(newType)) {
				posts.add(new PostParameter("propertyType", newType));
			}
			if (!StringUtils.isEmpty(priceRange)) {
				posts.add(new PostParameter("houseType", priceRange));
			}// 价格区间
			// The only parameter that getLatestSale lacks; it is skipped when empty, like the
			// filters above it.
			if (!StringUtils.isEmpty(memberId)) {
				posts.add(new PostParameter("memberId", memberId));
			}
			posts.add(new PostParameter("imageQuality", ScreenHelper
					.getScreenSize(context)));
			PostParameter[] params = new PostParameter[posts.size()];
			for (int i = 0; i < posts.size(); i++) {
				params[i] = posts.get(i);
			}

			json = this.httpClient
					.post("http://api.houses.example/house/interface/i-app/1.0.0/hft_new.ashx?",
							params, context).asJSONObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Issues a GET to whatever URL the caller passes, with no parameters, and unlike the other
	 * methods declares no checked exception; it returns null on any failure.
	 */
	public JSONObject fetchUrl(String url) {
		JSONObject json = null;
		try {
			json = httpClient.get(url, context).asJSONObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	


	// 取消收藏楼盘
	public JSONObject deleteCollect(String memberId, String houseTypeId) throws SystemException {
		JSONObject json = null;
		try {
			List<PostParameter> posts = new ArrayList<PostParameter>();
			if (!StringUtils.isEmpty(memberId)) {
				posts.add(new PostParameter("memberId", memberId));
			}
			// Unlike collectProject, the id is added even when empty, so this request always
			// carries an id parameter.
			posts.add(new PostParameter("id", houseTypeId));
			PostParameter[] params = new PostParameter[posts.size()];
			for (int i = 0; i < posts.size(); i++) {
				params[i] = posts.get(i);
			}

			json = this.httpClient
					.post("http://api.houses.example/house/interface/i-app/1.0.0/hft_member_delcollect.ashx?",
							params, context).asJSONObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	// 更多楼盘
	public JSONObject getProjectMore(String houseTypeId, String area, String memberId) throws SystemException {
		JSONObject json = null;
		try {
			List<PostParameter> posts = new ArrayList<PostParameter>();
			// Every argument is optional; if all three are empty the request is posted with a
			// zero-length parameter array.
			if (!StringUtils.isEmpty(houseTypeId)) {
				posts.add(new PostParameter("id", houseTypeId));
			}
			if (!StringUtils.isEmpty(area)) {
				posts.add(new PostParameter("area", area));
			}
			if (!StringUtils.isEmpty(memberId)) {
				posts.add(new PostParameter("memberId", memberId));
			}

			PostParameter[] params = new PostParameter[posts.size()];
			for (int i = 0; i < posts.size(); i++) {
				params[i] = posts.get(i);
			}

			json = this.httpClient
					.post("http://api.houses.example/house/interface/i-app/1.0.0/hft_project_more.ashx?",
							params, context).asJSONObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	// 首页楼盘（热销楼盘）
	public JSONObject getHotSale(String cityId, String areaId, String plateId,
			String newType, String priceRange) throws SystemException {
		JSONObject json = null;
		try {
			List<PostParameter> posts = new ArrayList<PostParameter>();

			// Sends the same parameters under the same keys as getLatestSale; only the endpoint
			// differs.
			posts.add(new PostParameter("cityId", cityId));
			if (!StringUtils.isEmpty(areaId)) {
				posts.add(new PostParameter("area", areaId));
			}

			if (!StringUtils.isEmpty(plateId)) {
				posts.add(new PostParameter("plate", plateId));
			}// 板块
			if (!StringUtils.isEmpty(newType)) {
				posts.add(new PostParameter("propertyType", newType));
			}
			if (!StringUtils.isEmpty(priceRange)) {
				posts.add(new PostParameter("houseType", priceRange));
			}
			// The screen-size value is computed on each call, so it reflects the Context at the
			// moment of the request.
			posts.add(new PostParameter("imageQuality", ScreenHelper
					.getScreenSize(context)));// 质量

			PostParameter[] params = new PostParameter[posts.size()];
			for (int i = 0; i < posts.size(); i++) {
				params[i] = posts.get(i);
			}

			json = this.httpClient
					.post("http://api.houses.example/house/interface/i-app/1.0.0/hft_hotsale.ashx?", params, context).asJSONObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	// 预约
	public JSONObject orderProject(String projectId, String id,String memberId,String captcha,String phone,String sex) throws SystemException {
		JSONObject json = null;
		try {
			List<PostParameter> posts = new ArrayList<PostParameter>();
			// The sent order is projectId, id, captcha if present, memberId if present, then phone
			// and sex; the last two are always included, even when null.
			posts.add(new PostParameter("projectId", projectId));
			posts.add(new PostParameter("id", id));


			if (!StringUtils.isEmpty(captcha)) {
				posts.add(new PostParameter("captcha", captcha));
			}

			if (!StringUtils.isEmpty(memberId)) {
				posts.add(new PostParameter("memberId", memberId));
			}

			posts.add(new PostParameter("phone", phone));
			posts.add(new PostParameter("sex", sex));

			PostParameter[] params = new PostParameter[posts.size()];
			for (int i = 0; i < posts.size(); i++) {
				params[i] = posts.get(i);
			}

			json = this.httpClient
					.post("http://api.houses.example/house/interface/i-app/1.0.0/hft_project_order.ashx?",
							params, context).asJSONObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	
	//刷新用户
	public JSONObject getUserInfo(String memberId) throws SystemException {
		JSONObject json = null;
		try {
			List<PostParameter> posts = new ArrayList<PostParameter>();
			// The single required parameter; an empty memberId is still posted.
			posts.add(new PostParameter("memberId", memberId));

			PostParameter[] params = new PostParameter[posts.size()];
			for (int i = 0; i < posts.size(); i++) {
				params[i] = posts.get(i);
			}

			json = this.httpClient.post("http://api.houses.example/house/interface/i-app/1.0.0/hft_member_refresh.ashx?",
							params, context).asJSONObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}


	// 楼盘相册
	public JSONObject getProjectImages(String id, String projectId) throws SystemException {
		JSONObject json = null;
		try {
			List<PostParameter> posts = new ArrayList<PostParameter>();

			// Either identifier may be omitted, so the endpoint may receive only id, only
			// projectId, both, or neither.
			if (!StringUtils.isEmpty(id)) {
				posts.add(new PostParameter("id", id));
			}
			if (!StringUtils.isEmpty(projectId)) {
				posts.add(new PostParameter("projectId", projectId));
			}

			PostParameter[] params = new PostParameter[posts.size()];
			for (int i = 0; i < posts.size(); i++) {
				params[i] = posts.get(i);
			}

			json = this.httpClient
					.post("http://api.houses.example/house/interface/i-app/1.0.0/hft_project_image.ashx?",
							params, context).asJSONObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	// 获取预约楼盘
    public JSONObject getMemberAppointments(String memberId, String start,
			String rows) throws SystemException {
		JSONObject json = null;
		try {
			List<PostParameter> posts = new ArrayList<PostParameter>();

			// Paging values are optional strings passed through as given; imageQuality is appended
			// after them on every call.
			if (!StringUtils.isEmpty(start)) {
				posts.add(new PostParameter("start", start));
			}

			if (!StringUtils.isEmpty(rows)) {
				posts.add(new PostParameter("rows", rows));
			}

			if (!StringUtils.isEmpty(memberId)) {
				posts.add(new PostParameter("memberId", memberId));
			}
			posts.add(new PostParameter("imageQuality", ScreenHelper
					.getScreenSize(context)));
			PostParameter[] params = new PostParameter[posts.size()];
			for (int i = 0; i < posts.size(); i++) {
				params[i] = posts.get(i);
			}

			json = this.httpClient
					.post("http://api.houses.example/house/interface/i-app/1.0.0/hft_member_appointment.ashx?",
							params, context).asJSONObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	// 信息
	public JSONObject sendVerifyCode(String phone, String mode) throws SystemException {
		JSONObject json = null;
		try {
			List<PostParameter> posts = new ArrayList<PostParameter>();

			// When present, mode is placed before phone; phone itself is always sent.
			if (!StringUtils.isEmpty(mode)) {
				posts.add(new PostParameter("mode", mode));
			}

			posts.add(new PostParameter("phone", phone));

			PostParameter[] params = new PostParameter[posts.size()];
			for (int i = 0; i < posts.size(); i++) {
				params[i] = posts.get(i);
			}

			json = this.httpClient
					.post("http://api.houses.example/house/interface/i-app/1.0.0/hft_member_msg.ashx?",
							params, context).asJSONObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	// 收藏楼盘
	public JSONObject getMemberCollections(String memberId, String start,
			String rows) throws SystemException {
		JSONObject json = null;
		try {
			List<PostParameter> posts = new ArrayList<PostParameter>();

			// Same paging pattern as getMemberAppointments but with memberId first; imageQuality
			// is again always appended last.
			if (!StringUtils.isEmpty(memberId)) {
				posts.add(new PostParameter("memberId", memberId));
			}

			if (!StringUtils.isEmpty(start)) {
				posts.add(new PostParameter("start", start));
			}
			if (!StringUtils.isEmpty(rows)) {
				posts.add(new PostParameter("rows", rows));
			}
			posts.add(new PostParameter("imageQuality", ScreenHelper
					.getScreenSize(context)));

			PostParameter[] params = new PostParameter[posts.size()];
			for (int i = 0; i < posts.size(); i++) {
				params[i] = posts.get(i);
			}

			json = this.httpClient
					.post("http://api.houses.example/house/interface/i-app/1.0.0/hft_member_collection.ashx?",
							params, context).asJSONObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
    
    
	// 注册
	public JSONObject register(String mobile, String pwd) throws SystemException {
		JSONObject json = null;
		try {
			List<PostParameter> posts = new ArrayList<PostParameter>();
			// The mobile argument is sent under the key phone, and both fields are always
			// included, even when empty.
			posts.add(new PostParameter("phone", mobile));
			posts.add(new PostParameter("pwd", pwd));

			PostParameter[] params = new PostParameter[posts.size()];
			for (int i = 0; i < posts.size(); i++) {
				params[i] = posts.get(i);
			}

			json = this.httpClient.post("https://api.houses.example/house/interface/i-app/1.0.0/hft_member_register.ashx?",
							params, context).asJSONObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	// 获取已举报
	public JSONObject getReported(String memberId, String page, String pagesize) throws SystemException {
		JSONObject json = null;
		try {
			List<PostParameter> posts = new ArrayList<PostParameter>();
			// This request goes to a different host with a fixed act value, and the member id is
			// sent as uid rather than memberId.
			posts.add(new PostParameter("act", "get_reported"));
			posts.add(new PostParameter("uid", memberId));

			// Page and pagesize are skipped when empty, leaving the other host to apply its own
			// defaults.
			if (!StringUtils.isEmpty(page)) {
				posts.add(new PostParameter("page", page));
			}

			if (!StringUtils.isEmpty(pagesize)) {
				posts.add(new PostParameter("pagesize", pagesize));
			}

			PostParameter[] params = new PostParameter[posts.size()];
			for (int i = 0; i < posts.size(); i++) {
				params[i] = posts.get(i);
			}

			json = this.httpClient
					.post("http://reports.houses.example/api/api.php?",
							params, context).asJSONObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	// 登录
	public JSONObject loginMember(String mobile, String pwd) throws SystemException {
		JSONObject json = null;
		try {
			List<PostParameter> posts = new ArrayList<PostParameter>();
			// Sends the same two keys as register, phone and pwd, but to the login endpoint.
			posts.add(new PostParameter("phone", mobile));
			posts.add(new PostParameter("pwd", pwd));

			PostParameter[] params = new PostParameter[posts.size()];
			for (int i = 0; i < posts.size(); i++) {
				params[i] = posts.get(i);
			}

			json = this.httpClient.post("https://api.houses.example/house/interface/i-app/1.0.0/hft_member_login.ashx?",
							params, context).asJSONObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	// 修改密码
	public JSONObject updatePassword(String memberId, String oldPassword,
			String newPassword) throws SystemException {
		JSONObject json = null;
		try {
			List<PostParameter> posts = new ArrayList<PostParameter>();
			// All three fields are required; the new password travels under pwd and the current
			// one under oldPwd.
			posts.add(new PostParameter("memberId", memberId));
			posts.add(new PostParameter("oldPwd", oldPassword));
			posts.add(new PostParameter("pwd", newPassword));

			PostParameter[] params = new PostParameter[posts.size()];
			for (int i = 0; i < posts.size(); i++) {
				params[i] = posts.get(i);
			}

			json = this.httpClient
					.post("https://api.houses.example/house/interface/i-app/1.0.0/hft_member_changepwd.ashx?",
							params, context).asJSONObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	// 更新昵称
	public JSONObject updateNickname(String memberId, String nickname) throws SystemException {
		JSONObject json = null;
		try {
			List<PostParameter> posts = new ArrayList<PostParameter>();
			// Both values are always sent, so an empty nickname reaches the server unchanged.
			posts.add(new PostParameter("memberId", memberId));
			posts.add(new PostParameter("nickname", nickname));

			PostParameter[] params = new PostParameter[posts.size()];
			for (int i = 0; i < posts.size(); i++) {
				params[i] = posts.get(i);
			}

			json = this.httpClient
					.post("http://api.houses.example/house/interface/i-app/1.0.0/hft_member_changenickname.ashx?",
							params, context).asJSONObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;   
	}
}
