/*
 * Wraps each backend call in one method of a process-wide singleton that builds a parameter map,
 * sends it through OkHttpEngine as a GET or POST to a fixed path, and parses the returned text
 * with one shared Gson into ApiResponse or ApiPageResponse using a TypeToken. Parsed results go
 * through one of four private handlers, which either unwrap the data, pass the whole response, or
 * drop the body. Those handlers post the callback to a main-looper Handler, so most outcomes reach
 * the caller on the main thread after the API method returns. Local input checks and exceptions
 * thrown while starting a request report the code -13000 with a fixed message instead of
 * contacting the server.
 */
package com.velreza.card.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velreza.card.bean.AccountBean;
import com.velreza.card.bean.BannerBean;
import com.velreza.card.bean.CardBean;
import com.velreza.card.bean.CardCategoryBean;
import com.velreza.card.bean.CompanyAuthBean;
import com.velreza.card.bean.FaceBean;
import com.velreza.card.bean.FlowBean;
import com.velreza.card.bean.HelpBean;
import com.velreza.card.bean.InvitaMemberBean;
import com.velreza.card.bean.InvitaMessageBean;
import com.velreza.card.bean.MenuBean;
import com.velreza.card.bean.NoticeBean;
import com.velreza.card.bean.OrderBean;
import com.velreza.card.bean.RecordBean;
import com.velreza.card.bean.SearchResultBean;
import com.velreza.card.bean.UserBean;
import com.velreza.card.bean.VersionBean;
import com.velreza.card.bean.WithdrawTypeBean;
import com.velreza.card.utils.StringUtil;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

public class ApiImpl implements Api{
    /**
     * Volatile so that double-checked locking in getInstance never lets another thread see a
     * reference to an instance whose fields are not yet fully set.
     */
    private static volatile ApiImpl instance;
    /**
     * One engine shared by every request method; all traffic in this class goes through its
     * getAsync or postAsync.
     */
    private OkHttpEngine mOkHttpEngine;
    /**
     * Bound to the main looper, so every runnable posted by the handler methods runs on the main
     * thread whatever thread the engine calls back on.
     */
    private Handler mHandler;
    /**
     * One Gson reused for every parse; each call supplies its own TypeToken, so no per-request
     * state lives here.
     */
    private Gson mGson;
    /**
     * Holds the context given on the first getInstance call.
     */
    private Context mContext;

    /**
     * Private so instances come only from getInstance; the engine is fetched with the same context
     * that this instance keeps.
     */
    private ApiImpl(Context context) {
        mHandler = new Handler(Looper.getMainLooper());
        mOkHttpEngine = OkHttpEngine.getInstance(context);
        mGson = new Gson();
        mContext = context;
    }

    /**
     * Lazily builds the single instance; once it exists, later calls return it and their context
     * argument is ignored, so the first caller's context is the one kept.
     */
    public static ApiImpl getInstance(Context context) {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each building an instance.
        if(instance == null) {
            synchronized (ApiImpl.class) {
                if(instance == null) {
                    instance = new ApiImpl(context);
                }
            }
        }

        return instance;
    }

    /**
     * Unlike the other methods, the parsed ApiResponse is handed to onSuccess directly from the
     * engine's callback rather than posted through mHandler, and neither the response nor its data
     * is checked for null, so a null parse result reaches the caller as null.
     */
    @Override
    public void getConfig(final ApiCallBack<ApiResponse<String>> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        try {
            // The map is empty, so the request carries no parameters; the anonymous callback
            // receives the raw response text, which is parsed here before anything reaches the
            // caller.
            mOkHttpEngine.getAsync(params, "/config/web", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    // The anonymous TypeToken subclass keeps the full generic type
                    // ApiResponse<String> at runtime, which a plain Class object would lose to
                    // erasure, so Gson can build the nested types correctly.
                    Type type = new TypeToken<ApiResponse<String>>() {
                    }.getType();
                    ApiResponse<String> apiResponse = mGson.fromJson(entity, type);
                    callBack.onSuccess(apiResponse);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            // Only exceptions thrown while the request is being started land here; they are
            // reported with -13000 and a fixed message, called straight on the current thread
            // instead of posted like the other failures.
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * The path ends in a fixed segment, and successHandler unwraps data, so the callback receives
     * the banner list itself; a null response or null data becomes a -13000 failure.
     */
    @Override
    public void getBannerList(final ApiCallBack<List<BannerBean>> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        try {
            mOkHttpEngine.getAsync(params, "/ad/generate/1", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    Type type = new TypeToken<ApiResponse<List<BannerBean>>>() {
                    }.getType();
                    ApiResponse<List<BannerBean>> apiResponse = mGson.fromJson(entity, type);
                    successHandler(apiResponse, callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * Same flow as getBannerList: no parameters, GET, data unwrapped to a List<MenuBean>, and null
     * data reported as a failure.
     */
    @Override
    public void getMenuList(final ApiCallBack<List<MenuBean>> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        try {
            mOkHttpEngine.getAsync(params, "/product/type/list", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    Type type = new TypeToken<ApiResponse<List<MenuBean>>>() {
                    }.getType();
                    ApiResponse<List<MenuBean>> apiResponse = mGson.fromJson(entity, type);
                    successHandler(apiResponse, callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * Paging values are always sent, and successPageHandler passes the whole page response instead
     * of just its data, so a page whose data is null still counts as success.
     */
    @Override
    public void getNoticeList(int pageSize, int pageNum, final ApiCallBack<ApiPageResponse<List<NoticeBean>>> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize", pageSize);
        params.put("pageNum", pageNum);
        try {
            mOkHttpEngine.getAsync(params, "/article/notice/list", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    Type type = new TypeToken<ApiPageResponse<List<NoticeBean>>>() {
                    }.getType();
                    ApiPageResponse<List<NoticeBean>> apiResponse = mGson.fromJson(entity, type);
                    successPageHandler(apiResponse, callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * sortType is sent only when it is nonzero. status is sent only when it is zero or
     * greater, so -1 (or any negative value) means no status filter, while 0 is a real filter
     * value.
     */
    @Override
    public void getInvitaList(int pageSize, int pageNum, final int status, int sortType, final ApiCallBack<ApiPageResponse<List<InvitaMemberBean>>> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize", pageSize);
        params.put("pageNum", pageNum);
        // Worked case: sortType 0 and status 0 give params {pageSize, pageNum, status=0}, while
        // sortType 2 and status -1 give {pageSize, pageNum, sortType=2}.
        if(sortType != 0 ) {
            params.put("sortType", sortType);
        }
        if(status > -1) {
            params.put("status", status);
        }
        try {
            mOkHttpEngine.getAsync(params, "/user/invite/list", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    Type type = new TypeToken<ApiPageResponse<List<InvitaMemberBean>>>() {
                    }.getType();
                    ApiPageResponse<List<InvitaMemberBean>> apiResponse = mGson.fromJson(entity, type);
                    successPageHandler(apiResponse, callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * status is sent only when it is positive. 0 and negative values request the unfiltered
     * list.
     */
    @Override
    public void getRecordList(int pageSize, int pageNum, int status, final ApiCallBack<ApiPageResponse<List<RecordBean>>> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize", pageSize);
        params.put("pageNum", pageNum);
        // Unlike getInvitaList, status 0 is left out here: status 0 gives only the paging keys,
        // while status 1 adds status=1.
        if(status > 0) {
            params.put("status", status);
        }
        try {
            mOkHttpEngine.getAsync(params, "/user/withdrawal/record", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    Type type = new TypeToken<ApiPageResponse<List<RecordBean>>>() {
                    }.getType();
                    ApiPageResponse<List<RecordBean>> apiResponse = mGson.fromJson(entity, type);
                    successPageHandler(apiResponse, callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * type must be non-null because equals is called on it before any request; "0" sends only
     * paging values, and any other string, for example "2", adds type=2.
     */
    @Override
    public void getFlowList(int pageSize, int pageNum, String type, final ApiCallBack<ApiPageResponse<List<FlowBean>>> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize", pageSize);
        params.put("pageNum", pageNum);
        if(!type.equals("0")) params.put("type", type);
        try {
            mOkHttpEngine.getAsync(params, "/user/fund/record", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    // This Gson Type local is separate from the String parameter of the same name;
                    // the parameter is not captured by the callback, so the inner declaration is
                    // legal and hides it here.
                    Type type = new TypeToken<ApiPageResponse<List<FlowBean>>>() {
                    }.getType();
                    ApiPageResponse<List<FlowBean>> apiResponse = mGson.fromJson(entity, type);
                    successPageHandler(apiResponse, callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * Same paged flow as getNoticeList: both paging values are always sent and the whole page
     * response is delivered.
     */
    @Override
    public void getHelpList(int pageSize, int pageNum, final ApiCallBack<ApiPageResponse<List<HelpBean>>> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize", pageSize);
        params.put("pageNum", pageNum);
        try {
            mOkHttpEngine.getAsync(params, "/article/question/list", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    Type type = new TypeToken<ApiPageResponse<List<HelpBean>>>() {
                    }.getType();
                    ApiPageResponse<List<HelpBean>> apiResponse = mGson.fromJson(entity, type);
                    successPageHandler(apiResponse, callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * Same endpoint as getSearchResult, but filtered by category.
     */
    @Override
    public void getCardList(int prodTypeId, final ApiCallBack<List<CardBean>> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        // prodTypeId is always sent, including 0, since no value is treated as absent.
        params.put("prodTypeId", prodTypeId);
        try {
            mOkHttpEngine.getAsync(params, "/product/product/list", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    Type type = new TypeToken<ApiResponse<List<CardBean>>>() {
                    }.getType();
                    ApiResponse<List<CardBean>> apiResponse = mGson.fromJson(entity, type);
                    successHandler(apiResponse, callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * prodId is always sent, and successHandler reports a null data list as a failure instead of
     * an empty success.
     */
    @Override
    public void getFaceList(final int prodId, final ApiCallBack<List<FaceBean>> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("prodId", prodId);
        try {
            mOkHttpEngine.getAsync(params, "/product/faceValue/list", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    Type type = new TypeToken<ApiResponse<List<FaceBean>>>() {
                    }.getType();
                    ApiResponse<List<FaceBean>> apiResponse = mGson.fromJson(entity, type);
                    successHandler(apiResponse, callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * The phone check runs before any request, and its failure goes through failedHandler, so
     * onFailure still arrives on the main thread later rather than before this method returns.
     */
    @Override
    public void getRegisterCode(String phone, final ApiCallBack<Void> callBack) {
        if(TextUtils.isEmpty(phone) || !StringUtil.isPhoneNumber(phone)) {
            failedHandler(callBack, "-13000", "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile",phone);
        try {
            mOkHttpEngine.getAsync(params, "/user/register/captcha", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    // The response text is not parsed at all; any success from the engine becomes
                    // onSuccess(null) on the main thread.
                    successNullHandler(callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * Same checks and null-result flow as getRegisterCode; only the captcha path differs.
     */
    @Override
    public void getLetterCode(String phone, final ApiCallBack<Void> callBack) {
        if(TextUtils.isEmpty(phone) || !StringUtil.isPhoneNumber(phone)) {
            failedHandler(callBack, "-13000", "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile",phone);
        try {
            mOkHttpEngine.getAsync(params, "/user/login/captcha", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    successNullHandler(callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * Same checks and null-result flow as getRegisterCode, using the find-captcha path.
     */
    @Override
    public void getFindCode(String phone, final ApiCallBack<Void> callBack) {
        if(TextUtils.isEmpty(phone) || !StringUtil.isPhoneNumber(phone)) {
            failedHandler(callBack, "-13000", "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile",phone);
        try {
            mOkHttpEngine.getAsync(params, "/user/find/captcha", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    successNullHandler(callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * No phone is sent; the request carries only the fixed pwdType value 2, the same value
     * submitFundPassword sends with its captcha.
     */
    @Override
    public void getFindFundCode(final ApiCallBack<Void> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pwdType",2);
        try {
            mOkHttpEngine.getAsync(params, "/user/pwd/captcha", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    successNullHandler(callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * The checks run in a fixed order and each returns early, so only the first failing check is
     * reported; for a valid phone with an empty captcha, only the captcha message is sent.
     */
    @Override
    public void register(String phone, String captcha, String password, String confirmPassword, final ApiCallBack callBack) {
        if(TextUtils.isEmpty(phone) || !StringUtil.isPhoneNumber(phone)) {
            failedHandler(callBack, "-13000", "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
            return;
        }
        if(TextUtils.isEmpty(captcha)) {
            failedHandler(callBack, "-13000", "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
            return;
        }
        // The length test short-circuits before StringUtil.isRightPassword, so a four-character
        // value such as "a1b2" fails here without calling it.
        if(TextUtils.isEmpty(password) || password.length() < 6 || !StringUtil.isRightPassword(password)) {
            failedHandler(callBack, "-13000", "\u5bc6\u7801\u9700\u5305\u542b\u5b57\u6bcd+\u6570\u5b57/\u7b26\u53f7\uff0c\u957f\u5ea66-20\u4f4d");
            return;
        }
        // An empty confirmPassword fails even if password passed, and otherwise the two values
        // must match by StringUtil.equals.
        if(TextUtils.isEmpty(confirmPassword) || !StringUtil.equals(password, confirmPassword)) {
            failedHandler(callBack, "-13000", "\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile",phone);
        params.put("captcha",captcha);
        params.put("password", password);
        params.put("confirmPassword", confirmPassword);
        try {
            // Both passwords are sent even though they were compared locally, and this call is a
            // POST while the captcha requests are GETs.
            mOkHttpEngine.postAsync(params, "/user/register", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    // The raw ApiResponse type gives Gson no element type for data, so data is
                    // filled with Gson's generic JSON structures such as maps, lists, strings or
                    // numbers.
                    Type type = new TypeToken<ApiResponse>() {
                    }.getType();
                    ApiResponse apiResponse = mGson.fromJson(entity, type);
                    // successLoginHandler delivers the whole response object, so a response with
                    // null data still counts as success here.
                    successLoginHandler(apiResponse, callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * Same validation order, messages and result handling as register; only the endpoint differs.
     */
    @Override
    public void findPassword(String phone, String captcha, String password, String confirmPassword, final ApiCallBack callBack) {
        if(TextUtils.isEmpty(phone) || !StringUtil.isPhoneNumber(phone)) {
            failedHandler(callBack, "-13000", "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
            return;
        }
        if(TextUtils.isEmpty(captcha)) {
            failedHandler(callBack, "-13000", "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
            return;
        }
        if(TextUtils.isEmpty(password) || password.length() < 6 || !StringUtil.isRightPassword(password)) {
            failedHandler(callBack, "-13000", "\u5bc6\u7801\u9700\u5305\u542b\u5b57\u6bcd+\u6570\u5b57/\u7b26\u53f7\uff0c\u957f\u5ea66-20\u4f4d");
            return;
        }
        if(TextUtils.isEmpty(confirmPassword) || !StringUtil.equals(password, confirmPassword)) {
            failedHandler(callBack, "-13000", "\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4");
            return;
        }

        // The request body has the same four keys as register; only the path below differs.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile",phone);
        params.put("captcha",captcha);
        params.put("password", password);
        params.put("confirmPassword", confirmPassword);
        try {
            mOkHttpEngine.postAsync(params, "/user/find/pwd", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    Type type = new TypeToken<ApiResponse>() {
                    }.getType();
                    ApiResponse apiResponse = mGson.fromJson(entity, type);
                    successLoginHandler(apiResponse, callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * Applies the same phone and password rules as register, without the captcha or confirmation
     * checks, and delivers the whole raw response like register.
     */
    @Override
    public void login(String phone, String password, final ApiCallBack callBack) {
        if(TextUtils.isEmpty(phone) || !StringUtil.isPhoneNumber(phone)) {
            failedHandler(callBack, "-13000", "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
            return;
        }
        if(TextUtils.isEmpty(password) || password.length() < 6 || !StringUtil.isRightPassword(password)) {
            failedHandler(callBack, "-13000", "\u5bc6\u7801\u9700\u5305\u542b\u5b57\u6bcd+\u6570\u5b57/\u7b26\u53f7\uff0c\u957f\u5ea66-20\u4f4d");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile",phone);
        params.put("password", password);
        try {
            mOkHttpEngine.postAsync(params, "/user/login", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    Type type = new TypeToken<ApiResponse>() {
                    }.getType();
                    ApiResponse apiResponse = mGson.fromJson(entity, type);
                    successLoginHandler(apiResponse, callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * Only emptiness is checked; the update goes out as a GET, and any success yields
     * onSuccess(null).
     */
    @Override
    public void setNickName(String nickName, final ApiCallBack callBack) {
        if(TextUtils.isEmpty(nickName)) {
            failedHandler(callBack, "-13000", "\u8bf7\u8f93\u5165\u6635\u79f0");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("nickName", nickName);
        try {
            mOkHttpEngine.getAsync(params, "/user/update/nickName", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    successNullHandler(callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * The captcha is checked only for emptiness, with no length or format rule; the result is
     * handled by successLoginHandler like the password login.
     */
    @Override
    public void letterLogin(String phone, String captcha, final ApiCallBack callBack) {
        if(TextUtils.isEmpty(phone) || !StringUtil.isPhoneNumber(phone)) {
            failedHandler(callBack, "-13000", "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
            return;
        }
        if(TextUtils.isEmpty(captcha)) {
            failedHandler(callBack, "-13000", "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile",phone);
        params.put("captcha", captcha);
        try {
            mOkHttpEngine.postAsync(params, "/user/captcha/login", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    Type type = new TypeToken<ApiResponse>() {
                    }.getType();
                    ApiResponse apiResponse = mGson.fromJson(entity, type);
                    successLoginHandler(apiResponse, callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * Paging goes in the query string, while the filters go in the POST body. A value of 0 for
     * either int, or an empty batchNo or condParam, leaves that filter out.
     */
    @Override
    public void getOrderList(String batchNo, int pageSize, int pageNum, int submitType, int status, String condParam, final ApiCallBack<ApiPageResponse<List<OrderBean>>> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        // Worked case: submitType 0, status 3, batchNo empty and condParam "abc" give a body of
        // {status=3, condParam=abc}.
        if(submitType != 0) params.put("submitType", submitType);
        if(status != 0) params.put("status", status);
        if(!StringUtil.isEmpty(batchNo)) params.put("batchNo",batchNo);

        if(!StringUtil.isEmpty(condParam)) params.put("condParam", condParam);
        // The paging values are ints, so they go into the URL without encoding: pageNum 2 and
        // pageSize 20 give "/order/list?pageNum=2&pageSize=20".
        String url = "/order/list?pageNum=" + pageNum + "&pageSize=" + pageSize;
        try {
            mOkHttpEngine.postAsync(params, url, new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    Type type = new TypeToken<ApiPageResponse<List<OrderBean>>>() {
                    }.getType();
                    ApiPageResponse<List<OrderBean>> apiPageResponse = mGson.fromJson(entity, type);
                    successPageHandler(apiPageResponse, callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * The status argument is sent under the key handleStatus and only when nonzero; paging goes in
     * the URL as in getOrderList, so pageNum 1 and pageSize 10 give
     * "/order/batch/list?pageNum=1&pageSize=10".
     */
    @Override
    public void getFatchOrderList(int pageSize, int pageNum, int status, final ApiCallBack<ApiPageResponse<List<OrderBean>>> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        if(status != 0) params.put("handleStatus", status);
        String url = "/order/batch/list?pageNum=" + pageNum + "&pageSize=" + pageSize;
        try {
            mOkHttpEngine.postAsync(params, url, new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    Type type = new TypeToken<ApiPageResponse<List<OrderBean>>>() {
                    }.getType();
                    ApiPageResponse<List<OrderBean>> apiPageResponse = mGson.fromJson(entity, type);
                    successPageHandler(apiPageResponse, callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * Takes no parameters and unwraps data into a UserBean; a response without data is reported as
     * a -13000 failure rather than as a null user.
     */
    @Override
    public void getUserData(final ApiCallBack<UserBean> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        try {
            mOkHttpEngine.getAsync(params, "/user/base/info", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    Type type = new TypeToken<ApiResponse<UserBean>>() {
                    }.getType();
                    ApiResponse<UserBean> apiResponse = mGson.fromJson(entity, type);
                    successHandler(apiResponse, callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * faceValue and discount are added only when non-empty, while cards and submitType are always
     * put into the map, even when cards is null. The response body is ignored.
     */
    @Override
    public void saleCardCommit(int prodId, int fvId, String faceValue, String discount, String cards, int submitType, final ApiCallBack<Void> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("prodId",prodId);
        params.put("fvId", fvId);
        if(!TextUtils.isEmpty(faceValue)) params.put("faceValue", faceValue);
        if(!TextUtils.isEmpty(discount)) params.put("discount", discount);
        params.put("cards", cards);
        params.put("submitType", submitType);
        try {
            mOkHttpEngine.postAsync(params, "/order/submit", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    successNullHandler(callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * Uses the same path as getCardList but filters by prodName and parses into SearchResultBean;
     * prodName is put into the map even when it is null or empty.
     */
    @Override
    public void getSearchResult(final ApiCallBack<List<SearchResultBean>> callBack, String prodName) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("prodName", prodName);
        try {
            mOkHttpEngine.getAsync(params, "/product/product/list", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    Type type = new TypeToken<ApiResponse<List<SearchResultBean>>>() {
                    }.getType();
                    ApiResponse<List<SearchResultBean>> apiResponse = mGson.fromJson(entity, type);
                    successHandler(apiResponse, callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * The id becomes part of the path instead of a parameter, so id 42 requests
     * "/article/details/42" with an empty parameter map.
     */
    @Override
    public void getNoticeDetail(int id, final ApiCallBack<NoticeBean> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        try {
            mOkHttpEngine.getAsync(params, "/article/details/" + id, new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    Type type = new TypeToken<ApiResponse<NoticeBean>>() {
                    }.getType();
                    ApiResponse<NoticeBean> apiResponse = mGson.fromJson(entity, type);
                    successHandler(apiResponse, callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * No parameters; the withdrawal types come back unwrapped as a list, and null data is a
     * failure.
     */
    @Override
    public void getWithType(final ApiCallBack<List<WithdrawTypeBean>> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        try {
            mOkHttpEngine.getAsync(params, "/withdrawal/type", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    Type type = new TypeToken<ApiResponse<List<WithdrawTypeBean>>>() {
                    }.getType();
                    ApiResponse<List<WithdrawTypeBean>> apiResponse = mGson.fromJson(entity, type);
                    successHandler(apiResponse, callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * The int parameter named type is sent as accType.
     */
    @Override
    public void getWithTypeAccount(int type, final ApiCallBack<List<AccountBean>> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("accType",type);
        try {
            mOkHttpEngine.getAsync(params, "/user/account/list", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    // This Gson Type local hides the int parameter of the same name inside the
                    // callback; the parameter is not captured, so the declaration is legal.
                    Type type = new TypeToken<ApiResponse<List<AccountBean>>>() {
                    }.getType();
                    ApiResponse<List<AccountBean>> apiResponse = mGson.fromJson(entity, type);
                    successHandler(apiResponse, callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * amount is boxed as a Float, channelType repeats the accType value, and fundPwd is sent
     * without the local checks that submitFundPassword applies.
     */
    @Override
    public void toWithType(int accId, int accType, float amount, String fundPwd, final ApiCallBack<Void> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("accId", accId);
        params.put("accType", accType);
        params.put("amount", amount);
        params.put("fundPwd", fundPwd);
        params.put("channelType", accType);
        try {
            mOkHttpEngine.postAsync(params, "/user/account/v2/withdrawal", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    successNullHandler(callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * Sends only accId as a GET; the response body is ignored and success yields null.
     */
    @Override
    public void toDeleteAccount(int accId, final ApiCallBack<Void> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("accId", accId);
        try {
            mOkHttpEngine.getAsync(params, "/user/account/del", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    successNullHandler(callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * name and idNum are sent without local checks; the data string of the response is delivered,
     * and null data becomes a failure.
     */
    @Override
    public void toLowReal(String name, String idNum, final ApiCallBack<String> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("idNum", idNum);
        try {
            mOkHttpEngine.getAsync(params, "/user/contract/signUrl", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    Type type = new TypeToken<ApiResponse<String>>() {
                    }.getType();
                    ApiResponse<String> apiResponse = mGson.fromJson(entity, type);
                    successHandler(apiResponse, callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }
    }

    /**
     * No parameters; like toLowReal it delivers the response's data string, with null data
     * reported as a failure.
     */
    @Override
    public void toCompanySign(final ApiCallBack<String> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        try {
            mOkHttpEngine.getAsync(params, "/user/contract/enterprise/signUrl", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    Type type = new TypeToken<ApiResponse<String>>() {
                    }.getType();
                    ApiResponse<String> apiResponse = mGson.fromJson(entity, type);
                    successHandler(apiResponse, callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * Same shape as toCompanySign: an empty GET whose data string is unwrapped, with null data
     * reported as a failure.
     */
    @Override
    public void toHighReal(final ApiCallBack<String> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        try {
            mOkHttpEngine.getAsync(params, "/user/face/print", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    Type type = new TypeToken<ApiResponse<String>>() {
                    }.getType();
                    ApiResponse<String> apiResponse = mGson.fromJson(entity, type);
                    successHandler(apiResponse, callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * No local checks on account or fundPwd; all three values are sent as given, and success
     * yields null.
     */
    @Override
    public void addAccount(int accType, String account, String fundPwd, final ApiCallBack<Void> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("accType", accType);
        params.put("account", account);
        params.put("fundPwd", fundPwd);
        try {
            mOkHttpEngine.postAsync(params, "/user/account/add", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    successNullHandler(callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * Same captcha and password checks as register, minus the phone check, each returning early so
     * only the first failure is reported.
     */
    @Override
    public void submitFundPassword(String code, String password, String confirmPassword, final ApiCallBack<Void> callBack) {

        if(TextUtils.isEmpty(code)) {
            failedHandler(callBack, "-13000", "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
            return;
        }
        if(TextUtils.isEmpty(password) || password.length() < 6  || !StringUtil.isRightPassword(password)) {
            failedHandler(callBack, "-13000", "\u5bc6\u7801\u9700\u5305\u542b\u5b57\u6bcd+\u6570\u5b57/\u7b26\u53f7\uff0c\u957f\u5ea66-20\u4f4d");
            return;
        }
        if(TextUtils.isEmpty(confirmPassword) || !StringUtil.equals(password, confirmPassword)) {
            failedHandler(callBack, "-13000", "\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4");
            return;
        }

        // confirmPassword is checked locally but not sent; the body carries only pwdType 2,
        // captcha and password.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pwdType",2);
        params.put("captcha", code);
        params.put("password", password);
        try {
            mOkHttpEngine.postAsync(params, "/user/pwd/update", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    successNullHandler(callBack);
                }

                // The code parameter of this callback hides the method's captcha argument of the
                // same name, so inside this block code means the failure code from the engine.
                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * Takes no parameters and unwraps data into one InvitaMessageBean, with null data reported as
     * a failure.
     */
    @Override
    public void getInvitaMessage(final ApiCallBack<InvitaMessageBean> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        try {
            mOkHttpEngine.getAsync(params, "/user/invite/count", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    Type type = new TypeToken<ApiResponse<InvitaMessageBean>>() {
                    }.getType();
                    ApiResponse<InvitaMessageBean> apiResponse = mGson.fromJson(entity, type);
                    successHandler(apiResponse, callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * The token, URL-encoded, and a fixed platform value go in the query string, and the POST
     * body stays empty.
     * The result is handled like the other logins, with the whole ApiResponse delivered.
     */
    @Override
    public void authOneKey(String token, final ApiCallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        try {
            // URLEncoder escapes reserved characters, so a token "a+b/c" is sent as "a%2Bb%2Fc"; a
            // null token throws inside encode before any request starts and lands in the catch
            // below.
            mOkHttpEngine.postAsync(params, "/user/quick/login?accessToken=" + URLEncoder.encode(token, "UTF-8") + "&platform=9", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    Type type = new TypeToken<ApiResponse>() {
                    }.getType();
                    ApiResponse apiResponse = mGson.fromJson(entity, type);
                    successLoginHandler(apiResponse, callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * Delivers the data string of the response, with null data reported as a failure.
     */
    @Override
    public void lookSign(final ApiCallBack<String> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        try {
            mOkHttpEngine.getAsync(params, "/user/contract/img", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    Type type = new TypeToken<ApiResponse<String>>() {
                    }.getType();
                    ApiResponse<String> apiResponse = mGson.fromJson(entity, type);
                    successHandler(apiResponse, callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * Takes no parameters and unwraps data into a CompanyAuthBean, with null data reported as a
     * failure.
     */
    @Override
    public void lookCompanySign(final ApiCallBack<CompanyAuthBean> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        try {
            mOkHttpEngine.getAsync(params, "/user/enterprise/info", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    Type type = new TypeToken<ApiResponse<CompanyAuthBean>>() {
                    }.getType();
                    ApiResponse<CompanyAuthBean> apiResponse = mGson.fromJson(entity, type);
                    successHandler(apiResponse, callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * The os parameter is fixed; callBack is not declared final but is never reassigned, so the
     * callbacks below can still capture it.
     */
    @Override
    public void getVersion(ApiCallBack<VersionBean> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("os","android");
        try {
            mOkHttpEngine.getAsync(params, "/version/app", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    Type type = new TypeToken<ApiResponse<VersionBean>>() {
                    }.getType();
                    ApiResponse<VersionBean> apiResponse = mGson.fromJson(entity, type);
                    successHandler(apiResponse, callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }
    }

    /**
     * The argument names differ from the keys sent: enterprise goes as company, code as regnum,
     * address as addr, phone as mobile and mail as email; none are checked locally.
     */
    @Override
    public void commitCompanySign(String enterprise, String code, String address, String phone, String mail, final ApiCallBack<Void> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("company", enterprise);
        params.put("regnum", code);
        params.put("addr", address);
        params.put("mobile", phone);
        params.put("email", mail);
        try {
            mOkHttpEngine.postAsync(params, "/user/enterprise", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    successNullHandler(callBack);
                }

                // Here code is the failure code passed by the engine, hiding the method's
                // registration-number argument of the same name.
                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * Uses the v2 product list path with no parameters and unwraps data as a list of categories.
     */
    @Override
    public void getCardCategories(final ApiCallBack<List<CardCategoryBean>> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        try {
            mOkHttpEngine.getAsync(params, "/product/product/list/v2", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    Type type = new TypeToken<ApiResponse<List<CardCategoryBean>>>() {
                    }.getType();
                    ApiResponse<List<CardCategoryBean>> apiResponse = mGson.fromJson(entity, type);
                    successHandler(apiResponse, callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }

    }

    /**
     * A POST with an empty body; the data is a plain list of strings, and null data is reported as
     * a failure.
     */
    @Override
    public void getHotOrder(final ApiCallBack<List<String>> callBack) {
        HashMap<String, Object> params = new HashMap<>();
        try {
            mOkHttpEngine.postAsync(params, "/order/batch/broadcast/list", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String entity) {
                    Type type = new TypeToken<ApiResponse<List<String>>>() {
                    }.getType();
                    ApiResponse<List<String>> apiResponse = mGson.fromJson(entity, type);
                    successHandler(apiResponse, callBack);
                }

                @Override
                public void onFailure(String code, String msg) {
                    failedHandler(callBack, code, msg);
                }
            });
        } catch (Exception ex) {
            callBack.onFailure("-13000", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            ex.printStackTrace();
        }
    }

    /**
     * Ignores the response entirely; the post means onSuccess(null) runs on the main thread after
     * the current call returns.
     */
    private void successNullHandler(final ApiCallBack callBack) {
        mHandler.post(() -> callBack.onSuccess(null));
    }

    /**
     * Checks only that the page response itself is non-null and then passes the whole object on;
     * null inner data is not treated as a failure here.
     */
    private void successPageHandler(final ApiPageResponse response, final ApiCallBack callBack) {
        if(response != null ) {
            mHandler.post(() -> callBack.onSuccess(response));
        } else{
            failedHandler(callBack, "-13000", "\u6682\u65e0\u6570\u636e");
        }

    }

    /**
     * Both the response and its data must be non-null; data is passed through the raw callback
     * unchecked, so a mismatch between the TypeToken and the callback's type parameter only shows
     * up in the caller. Example: a banner response with null data reports -13000.
     */
    private void successHandler(final ApiResponse response, final ApiCallBack callBack) {
        if(response != null && response.data != null) {
            mHandler.post(() -> callBack.onSuccess(response.data));
        } else{
            failedHandler(callBack,"-13000", "\u6682\u65e0\u6570\u636e");
        }

    }

    /**
     * Same check as successPageHandler but for ApiResponse; the login-style methods therefore
     * receive the whole response, data included, rather than data alone.
     */
    private void successLoginHandler(final ApiResponse response, final ApiCallBack callBack) {
        if(response != null ) {
            mHandler.post(() -> callBack.onSuccess(response));
        } else{
            failedHandler(callBack,"-13000", "\u6682\u65e0\u6570\u636e");
        }

    }


    /**
     * Every failure routed here, including local validation failures raised before any request, is
     * posted to the main looper, so onFailure never runs before the calling API method has
     * returned.
     */
    private void failedHandler(final ApiCallBack callBack, String code, String msg) {
        mHandler.post(() -> callBack.onFailure(code, msg));
    }
}
