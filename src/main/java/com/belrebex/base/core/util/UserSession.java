/*
 * Singleton, created lazily, that holds the signed-in user's token, user id, phone, display name
 * and a time offset. Each getter caches in memory and reloads from SharedPrefs whenever the field
 * is empty. Per-organisation names live in a Long-to-String map stored as JSON under
 * "myname_cache", which is loaded lazily by the three name-cache methods.
 */
package com.belrebex.base.core.util;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.router.Router;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.router.api.MailUserService;

import java.util.HashMap;
import java.util.Map;

public class UserSession {
  private String token;
  private String phone;
  private String userId;
  private String myName;

  private Map<Long, String> nameCache;

  private static UserSession instance;
  private long nativeTime;

  private UserSession() {

  }

  /**
   * The second null check inside the lock stops two threads that both saw null from creating
   * separate instances.
   */
  public static UserSession getInstance() {
    if (instance == null) {
      synchronized (UserSession.class) {
        if (instance == null) {
          instance = new UserSession();
        }
      }
    }

    return instance;
  }

  /**
   * Both the token and the user id must be non-empty, and each getter may read SharedPrefs.
   */
  public boolean isLoggedIn() {
    if (TextUtils.isEmpty(getToken()) || TextUtils.isEmpty(getUserId())) {
      return false;
    }
    return true;
  }

  public String getUserId() {
    if (TextUtils.isEmpty(userId)) {
      userId = SharedPrefs.getHelper().getString("userid");
    }

    return userId;
  }

  /**
   * Empty ids are ignored, so this setter cannot blank a stored id.
   */
  public void setUserId(String userId) {
    if (TextUtils.isEmpty(userId)) {
      return;
    }

    this.userId = userId;
    SharedPrefs.getHelper().putString("userid", userId);
  }

  public String getPhone() {
    if (TextUtils.isEmpty(phone)) {
      phone = SharedPrefs.getHelper().getString("phone");
    }

    // A value longer than 11 characters is treated as Base64 and decoded, and the decoded text
    // replaces the cached field.
    if (!TextUtils.isEmpty(phone) && phone.length() > 11) {
      phone = new String(Base64.decode(phone, Base64.DEFAULT));
    }

    return phone;
  }

  public void setPhone(String phone) {
    // Unlike the other persisting setters, this one sets only the in-memory field and writes
    // nothing to SharedPrefs.
    this.phone = phone;
  }

  public void setNativeTime(long nativeTime) {
    this.nativeTime = nativeTime;
    SharedPrefs.getHelper().putLong("native_time", nativeTime);
  }

  /**
   * Adds the stored value to the time since boot, so callers must store it as an offset from
   * SystemClock.elapsedRealtime(). For example, an offset of 1000 with 5000 ms since boot gives
   * 6000. An offset of exactly 0 makes every call re-read SharedPrefs.
   */
  public long getServerTime() {
    if (nativeTime == 0) {
      nativeTime = SharedPrefs.getHelper().getLong("native_time");
    }
    return nativeTime + SystemClock.elapsedRealtime();
  }

  /**
   * Prefers the cached name for the current organisation when that id is non-zero and the name is
   * non-empty. Otherwise it falls back to the single name stored under "myname".
   */
  public String getMyName() {
    if (nameCache == null) {
      // The name cache is read through SharedPrefs.getInstance(), while the other keys use
      // getHelper().
      String nameJson = SharedPrefs.getInstance().getString("myname_cache");
      if (!TextUtils.isEmpty(nameJson)) {
        nameCache = GsonUtils2.fromJson(nameJson, new TypeToken<HashMap<Long, String>>() {}.getType());
      }
    }

    if (nameCache != null) {
      long orgId = Router.getService(MailUserService.class, "app").getCurrentOrgId();
      if (orgId != 0 ) {
        String name = nameCache.get(orgId);
        if (!TextUtils.isEmpty(name)) {
          return name;
        }
      }
    }
    if (TextUtils.isEmpty(myName)) {
      myName = SharedPrefs.getHelper().getString("myname");
    }

    return myName;
  }

  public String getMyNameForOrg(long orgId) {
    if (nameCache == null) {
      String nameJson = SharedPrefs.getInstance().getString("myname_cache");
      if (!TextUtils.isEmpty(nameJson)) {
        nameCache = GsonUtils2.fromJson(nameJson, new TypeToken<HashMap<Long, String>>() {}.getType());
      }
    }

    if (nameCache != null && orgId != 0) {
      String name = nameCache.get(orgId);
      if (!TextUtils.isEmpty(name)) {
        return name;
      }
    }

    // Returns "" rather than null when the org id is 0 or no name is cached.
    return "";
  }

  public void putMyNameForOrg(long orgId, String name) {
    if (nameCache == null) {
      String nameJson = SharedPrefs.getInstance().getString("myname_cache");
      if (!TextUtils.isEmpty(nameJson)) {
        nameCache = GsonUtils2.fromJson(nameJson, new TypeToken<HashMap<Long, String>>() {}.getType());
      }
      // A new map is made only when neither memory nor SharedPrefs holds one, so the put below
      // always has a map.
      if (nameCache == null) {
        nameCache = new HashMap<>();
      }
    }

    nameCache.put(orgId, name);
    // The whole map is serialised again and stored on every put.
    SharedPrefs.getInstance().putString("myname_cache", GsonUtils2.toJson(nameCache));
  }

  public void setMyName(String myName) {
    if (TextUtils.isEmpty(myName)) {
      return;
    }

    this.myName = myName;
    SharedPrefs.getHelper().putString("myname", myName);
  }

  public String getToken() {
    if (TextUtils.isEmpty(token)) {
      token = SharedPrefs.getHelper().getString("token");
    }
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  /**
   * Resets only the in-memory state; SharedPrefs is untouched. Because the token, user id and name
   * are set to "", the next call to their getters reloads them from SharedPrefs. phone and
   * nativeTime are kept.
   */
  public void clear() {
    if (nameCache != null) {
      nameCache.clear();
      nameCache = null;
    }
    userId = "";
    myName = "";
    token = "";
  }
}
