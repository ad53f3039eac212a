package com.velreza.card.net;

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

import java.util.List;

/**
 * Server endpoints. Each constant is a path only; OkHttpEngine puts the host in front of it. Each
 * method reports its result through ApiCallBack.
 */
public interface Api {

    String LOGIN = "/user/login";//登录
    String USER = "/user/base/info";//用户个人信息
    String MENU = "/product/type/list";//二级菜单列表
    String FACES = "/product/faceValue/list";//面值列表
    String FIND_CODE = "/user/find/captcha";//找回登录密码
    String FIND_FUND_CODE = "/user/pwd/captcha";//找回支付密码
    String FIND_PASSWORD = "/user/find/pwd";//忘记密码
    String VERSION = "/version/app";//APP更新接口
    String CONFIG = "/config/web";//系统配置
    String BANNER = "/ad/generate/1";//banner数据
    String REGISTER = "/user/register";//注册
    String REGISTER_CODE = "/user/register/captcha";//注册验证码
    String LOGIN_CODE = "/user/login/captcha";//登录验证码
    String LETTER_LOGIN = "/user/captcha/login";//验证码登录
    String NICK_NAME = "/user/update/nickName";//用户昵称
    /**
     * SEARCH_RESULT and CARDS hold the same path. Editing one constant leaves the other unchanged,
     * so change both if the path moves.
     */
    String SEARCH_RESULT = "/product/product/list";//搜索到的卡
    String CARDS = "/product/product/list";//列表展示卡
    String HELP = "/article/question/list";//获取帮助列表
    String INVITA_LIST = "/user/invite/list";//用户邀请列表
    String INVITA_MESSAGE = "/user/invite/count";//用户邀请统计
    String LOW_REAL = "/user/contract/signUrl";//创建合同请求
    String HIGH_REAL = "/user/face/print";//提交人脸识别，获取人脸识别秘钥
    String ORDER = "/order/list";//首页-我要卖-订单列表
    String HOT_ORDER = "/order/batch/broadcast/list";//首页-我要卖-热卖爆单
    String COMMIT = "/order/submit";//出售卡券提交
    String FATCH_ORDER = "/order/batch/list";//用户转卡/变现订单列表
    String ACCOUNT_FLOW = "/user/fund/record";//用户资金流水
    String NOTICE = "/article/notice/list";//公告列表
    String FUND_PASSWORD = "/user/pwd/update";//资金密码设置/修改
    String WITHDRAW = "/user/account/v2/withdrawal";//提现
    String WITHDRAW_TYPE = "/withdrawal/type";//用户提现类型
    String WITHDRAW_RECORD = "/user/withdrawal/record";//用户提现记录
    String WITHDRAW_ACCOUNT = "/user/account/list";//用户提现账户
    String DELETE_WITHDRAW_ACCOUNT = "/user/account/del";//用户提现账户删除
    String ADD_ACCOUNT = "/user/account/add";//用户提现账户添加
    String LOOK_SIGN = "/user/contract/img";//查看个人签名
    String QUICKE_LOGIN = "/user/quick/login";//一键登录/注册/绑定
    /**
     * The trailing slash lets an id be appended straight onto this path with no separator.
     */
    String NOTICE_DETAIL = "/article/details/";//文章详情
    String CARD_CATEGORY = "/product/product/list/v2";//首页卡类列表
    String TO_COMPANY_SIGN = "/user/enterprise";//添加企业认证信息
    String COMPANY_MESSAGE = "/user/enterprise/info";//获取企业信息
    String COMPANY_SIGN = "/user/contract/enterprise/signUrl";//查看企业签名

    /**
     * 注册/登录获取用户信息
     *
     * @param callBack
     */
    void getUserData(ApiCallBack<UserBean> callBack);

    /**
     * 获取二级菜单列表
     *
     * @param callBack
     */
    void getMenuList(ApiCallBack<List<MenuBean>> callBack);

    /**
     * 获取面值列表
     *
     * @param prodId
     * @param callBack
     */
    void getFaceList(int prodId, ApiCallBack<List<FaceBean>> callBack);

    /**
     * Lists the user's withdrawal accounts for one withdrawal type, as returned by getWithType.
     */
    void getWithTypeAccount(int type, ApiCallBack<List<AccountBean>> callBack);

    /**
     * 发送注册验证码
     *
     * @param phone
     * @param callBack
     */
    void getRegisterCode(String phone, ApiCallBack<Void> callBack);

    /**
     * 发送登录密码找回验证码
     *
     * @param phone
     * @param callBack
     */
    void getFindCode(String phone, ApiCallBack<Void> callBack);

    /**
     * 发送登录验证码
     *
     * @param phone
     * @param callBack
     */
    void getLetterCode(String phone, ApiCallBack<Void> callBack);

    /**
     * 发送资金密码验证码
     *
     * @param callBack
     */
    void getFindFundCode(ApiCallBack<Void> callBack);

    /**
     * 找回密码
     *
     * @param phone
     * @param captcha
     * @param password
     * @param confirmPassword
     * @param callBack
     */
    void findPassword(String phone, String captcha, String password, String confirmPassword, ApiCallBack callBack);

    /**
     * 获取配置
     *
     * @param callBack
     */
    void getConfig(ApiCallBack<ApiResponse<String>> callBack);

    /**
     * 版本更新
     *
     * @param callBack
     */
    void getVersion(ApiCallBack<VersionBean> callBack);

    /**
     * 用户注册、登录
     *
     * @param phone
     * @param captcha
     * @param password
     * @param confirmPassword
     */
    void register(String phone, String captcha, String password, String confirmPassword, ApiCallBack callBack);

    /**
     * 常规登录
     *
     * @param phone
     * @param password
     */
    void login(String phone, String password, ApiCallBack callBack);

    /**
     * 验证码登录
     *
     * @param phone
     * @param captcha
     */
    void letterLogin(String phone, String captcha, ApiCallBack callBack);

    /**
     * 获取banner
     *
     * @param callBack
     */
    void getBannerList(ApiCallBack<List<BannerBean>> callBack);

    /**
     * 获取搜索结果
     *
     * @param callBack
     */
    void getSearchResult(ApiCallBack<List<SearchResultBean>> callBack, String prodName);

    /**
     * 首页展示卡列表
     */
    void getCardList(int prodTypeId, ApiCallBack<List<CardBean>> callBack);

    /**
     * 获取帮助列表
     *
     * @param callBack
     */
    void getHelpList(int pageSize, int pageNum, ApiCallBack<ApiPageResponse<List<HelpBean>>> callBack);

    /**
     * 获取邀请好友列表
     *
     * @param callBack
     */
    void getInvitaList(int pageSize, int pageNum, int status, int sortType, ApiCallBack<ApiPageResponse<List<InvitaMemberBean>>> callBack);

    /**
     * 获取邀请统计
     *
     * @param callBack
     */
    void getInvitaMessage(ApiCallBack<InvitaMessageBean> callBack);

    /**
     * 查看个人签名
     *
     * @param callBack
     */
    void lookSign(ApiCallBack<String> callBack);

    /**
     * 低级权限->实名认证
     *
     * @param callBack
     */
    void toLowReal(String name, String idNum, ApiCallBack<String> callBack);

    /**
     * 高级权限->实名认证
     *
     * @param callBack
     */
    void toHighReal(ApiCallBack<String> callBack);

    /**
     * 首页->我要卖
     *
     * @param batchNo
     * @param callBack
     */
    void getOrderList(String batchNo, int pageSize, int pageNum, int submitType, int status, String condParam, ApiCallBack<ApiPageResponse<List<OrderBean>>> callBack);

    /**
     * 首页->我要卖->热卖爆单
     *
     * @param callBack
     */
    void getHotOrder(ApiCallBack<List<String>> callBack);

    /**
     * 出售卡券提交
     *
     * @param prodId
     * @param faceValue
     * @param discount
     * @param cards
     * @param callBack
     */
    void saleCardCommit(int prodId, int fvId, String faceValue, String discount, String cards, int submitType, ApiCallBack<Void> callBack);

    /**
     * 获取订单列表
     *
     * @param pageSize
     * @param pageNum
     * @param status
     * @param callBack
     */
    void getFatchOrderList(int pageSize, int pageNum, int status, ApiCallBack<ApiPageResponse<List<OrderBean>>> callBack);

    /**
     * 资金流水
     *
     * @param pageSize
     * @param pageNum
     * @param type
     * @param callBack
     */
    void getFlowList(int pageSize, int pageNum, String type, ApiCallBack<ApiPageResponse<List<FlowBean>>> callBack);

    /**
     * 提现记录
     */
    void getRecordList(int pageSize, int pageNum, int status, ApiCallBack<ApiPageResponse<List<RecordBean>>> callBack);

    /**
     * 获取公告列表
     *
     * @param pageSize
     * @param pageNum
     * @param callBack
     */
    void getNoticeList(int pageSize, int pageNum, ApiCallBack<ApiPageResponse<List<NoticeBean>>> callBack);

    /**
     * 资金密码设置/修改
     *
     * @param code
     * @param password
     * @param confirmPassword
     */
    void submitFundPassword(String code, String password, String confirmPassword, ApiCallBack<Void> callBack);

    /**
     * 用户提现
     *
     * @param accId
     * @param accType
     * @param amount
     * @param fundPwd
     * @param callBack
     */
    void toWithType(int accId, int accType, float amount, String fundPwd, ApiCallBack<Void> callBack);

    /**
     * 获取提现类型
     *
     * @param callBack
     */
    void getWithType(ApiCallBack<List<WithdrawTypeBean>> callBack);

    /**
     * 删除银行账户
     *
     * @param accId
     * @param callBack
     */
    void toDeleteAccount(int accId, ApiCallBack<Void> callBack);

    /**
     * 添加银行账户
     *
     * @param accType
     * @param account
     * @param fundPwd
     * @param callBack
     */
    void addAccount(int accType, String account, String fundPwd, ApiCallBack<Void> callBack);

    /**
     * 修改用户昵称
     *
     * @param nickName
     * @param callBack
     */
    void setNickName(String nickName, ApiCallBack callBack);

    /**
     * 一键登录/注册/绑定
     *
     * @param token
     * @param callBack
     */
    void authOneKey(String token, ApiCallBack callBack);

    /**
     * 公告详情
     *
     * @param id
     * @param callBack
     */
    void getNoticeDetail(int id, ApiCallBack<NoticeBean> callBack);

    /**
     * 首页卡类列表
     *
     * @param callBack
     */
    void getCardCategories(ApiCallBack<List<CardCategoryBean>> callBack);

    /**
     * 添加/修改企业认证信息
     *
     * @param enterprise
     * @param code
     * @param address
     * @param phone
     * @param mail
     * @param callBack
     */
    void commitCompanySign(String enterprise, String code, String address, String phone, String mail, ApiCallBack<Void> callBack);

    /**
     * 企业认证
     *
     * @param callBack
     */
    void toCompanySign(ApiCallBack<String> callBack);

    /**
     * 查看企业信息认证信息
     *
     * @param callBack
     */
    void lookCompanySign(ApiCallBack<CompanyAuthBean> callBack);

}
