/*
 * Holds the network addresses the app's request code reads, and contains no methods and no mutable
 * state. There is one block of base addresses per tier (debug, pre, release), then a set of active
 * aliases that pick one tier, then many endpoint constants built by appending a path to one of two
 * active bases. API calls hang off URL_BASE. In-app web pages hang off H5_URL and are reached
 * either through hash routes ("/#/...") or through a routesKey query parameter. Every field is a
 * compile-time constant built from literals and other constants, so Java copies its value into
 * each class that reads it.
 */
package com.midelin.biz_api_service_lib;

/**
 * 常用配置
 */

public class UrlConstant {

    public static final String ENVIRONMENT = "1";

    public static final String DEBUG_URL_BASE = "https://api.dev.appvendor.example/v1";
    public static final String DEBUG_H5_URL = "https://webapp.dev.appvendor.example";
    public static final String DEBUG_SET_APP_DATA = "https://data.dev.appvendor.example/set-app-data";
    /**
     * Ends with the routesKey query key and no value, so callers append a route key. For example,
     * appending "welcome" yields the debug H5 base followed by "?routesKey=welcome".
     */
    public static final String DEBUG_SHARE_URL = DEBUG_H5_URL + "?routesKey=";
    public static final int DEBUG_SDK_ID = 0;
    public static final String DEBUG_BUGLY_ID = "YOUR_DEBUG_BUGLY_ID";
    public static final int DEBUG_VIDEO_ID = 0;

    public static final String PRE_URL_BASE = "https://api.pre.appvendor.example/v1";
    public static final String PRE_H5_URL = "https://webapp.pre.appvendor.example";
    /**
     * Its address is the same one RELEASE_SET_APP_DATA uses, so moving between the pre and release
     * tiers does not change where app data is posted.
     */
    public static final String PRE_SET_APP_DATA = "https://data.appvendor.example/set-app-data";
    public static final String PRE_SHARE_URL = PRE_H5_URL + "?routesKey=";
    public static final int PRE_SDK_ID = 0;
    public static final String PRE_BUGLY_ID = "YOUR_PRE_BUGLY_ID";
    public static final int PRE_VIDEO_ID = 0;

    public static final String RELEASE_URL_BASE = "https://api.appvendor.example/v1";
    public static final String RELEASE_H5_URL = "https://webapp.appvendor.example";
    public static final String RELEASE_SET_APP_DATA = "https://data.appvendor.example/set-app-data";
    /**
     * Written out as a literal instead of being built from RELEASE_H5_URL as the debug and pre
     * share URLs are, so editing the release H5 base leaves this value unchanged.
     */
    public static final String RELEASE_SHARE_URL = "http://webapp.appvendor.example?routesKey=";
    public static final int RELEASE_SDK_ID = 0;
    public static final String RELEASE_BUGLY_ID = "YOUR_RELEASE_BUGLY_ID";
    public static final int RELEASE_VIDEO_ID = 0;

    /**
     * This is an absolute address outside the alias block, so it stays the same whichever tier the
     * aliases below select. RECORD_BLOOD_SUGER, by contrast, follows URL_BASE.
     */
    public static final String POST_BLOOD_SUGER = "https://data.appvendor.example/set";

    /**
     * These seven aliases choose the active tier; each one here points at the release values. To
     * switch tier, change all seven to the matching DEBUG_ or PRE_ fields. Every endpoint below
     * that is built on URL_BASE or H5_URL then follows. Because these are compile-time constants
     * copied into readers, classes that read them must be recompiled as well.
     */
    public static final String BUGLY_ID = RELEASE_BUGLY_ID;
    public static final String H5_URL = RELEASE_H5_URL;
    public static final int SDK_ID = RELEASE_SDK_ID;
    public static final String SET_APP_DATA = RELEASE_SET_APP_DATA;
    public static final String SHARE_URL = RELEASE_SHARE_URL;
    /**
     * Has no trailing slash, so every path appended below starts with "/". For example, USER_INFO
     * becomes URL_BASE followed by "/user/get-info".
     */
    public static final String URL_BASE = RELEASE_URL_BASE;
    public static final int VIDEO_ID = RELEASE_VIDEO_ID;
    /**
     * This is a hash route on the active H5 base, the same style used by the web-page constants
     * near the end of the class.
     */
    public static final String APP_VERSIONS_HINT_JUMP = H5_URL+"/#/guide";
    /**
     * 登录相关接口地址
     */
    public static final String GET_CODE = URL_BASE + "/account/send-verificode";
    public static final String SMS_LOGIN = URL_BASE + "/account/sms-login";
    public static final String LOGOUT = URL_BASE + "/account/logout";

    /**
     * 账号相关接口
     */
    public static final String USER_INFO = URL_BASE + "/user/get-info";
    public static final String EDIT_PROFILE = URL_BASE + "/user/set-info";
    public static final String GET_CITY_LIST = URL_BASE + "/common/regions";
    /**
     * Despite the name, the path points at the endpoint that sends a modification code under /user
     * rather than one that writes the phone number.
     */
    public static final String SET_PHONE_NUM = URL_BASE + "/user/send-modifycode";

    /**
     * 微信登录相关接口
     */
    public static final String WECHAT_LOGIN = URL_BASE + "/account/wechat-login";
    /**
     * Sits under /account beside SMS_LOGIN and WECHAT_LOGIN, so all three login paths change
     * together if the account prefix moves.
     */
    public static final String ONE_CLICK_LOGIN = URL_BASE + "/account/free-pwd-login";

    /**
     * imsig 相关接口
     */
    public static final String GET_IMSIG = URL_BASE + "/im/get-usersig";
    public static final String UPLOAD_GROUP_IMG = URL_BASE + "/team/save-faceimage";
    /**
     * Lists teams under /team, while SEARCH_GROUP uses the separate /search prefix.
     */
    public static final String ALL_GROUP = URL_BASE + "/team/get-all-list";

    /**
     * 搜索相关接口
     */
    public static final String SEARCH_GROUP = URL_BASE + "/search/team";// 搜索群组

    public static final String COURSE_CATEGORY = URL_BASE + "/category/get-list";// 课程标签接口
    public static final String GET_QRCODE = URL_BASE + "/team/get-qr-code";// 获取二维码内容
    public static final String SCAN_QRCODE = URL_BASE + "/team/get-info-en";// 扫描二维码接口
    /**
     * PRACTICE_VIDEO, further down, resolves to this exact same path. Editing one constant does
     * not update the other.
     */
    public static final String CORUSE_LIST = URL_BASE + "/course/get-list";// 课程列表
    public static final String FIND_GROUP = URL_BASE + "/team/find-list";// 发现手术号
    public static final String COURSE_DETAILS = URL_BASE + "/course/get-info";// 课程详情
    public static final String CLASS_HOUR = URL_BASE + "/course/get-series-list";// 课时列表
    public static final String COURSE_GROUP = URL_BASE + "/course/get-related-team";// 关联的手术号
    public static final String COURSE_RELATED = URL_BASE + "/course/get-related-course";// 相关课程
    public static final String PLAY_LIKE_NUM = URL_BASE + "/course/set-counter";// 播放量
    public static final String REFUSE_APPLY = URL_BASE + "/team/refused-team";// 拒绝申请接口
    public static final String APPLY_STATUS = URL_BASE + "/team/check-team";// 是否申请接口
    public static final String CHECK_USER_JOIN_TEAM = URL_BASE + "/team/check-user-join-team";// 是否加入接口
    public static final String CHECK_BIND_STATUS = URL_BASE + "/account/wechat-is-bind";// 是否绑定微信
    public static final String BIND_PHONE = URL_BASE + "/account/wechat-register-bind";// 绑定微信，注册新用户

    /**
     * 发现模块接口地址
     */
    public static final String HOME_RECOMMEND = URL_BASE + "/content/get-content-list";// 首页文章
    public static final String POST_DETAILS = URL_BASE + "/content/get-content";// 文章详情
    public static final String COMMENT_LIST = URL_BASE + "/comments/get-comments-list";// 评论列表
    public static final String PERSONAL_INFO = URL_BASE + "/user/get-user-info-list";// 个人信息
    public static final String PERSONAL_ARTICLE = URL_BASE + "/content/get-user-content-list";// 用户文章列表
    public static final String PERSONAL_GROUP = URL_BASE + "/team/get-user-team-list";// 用户手术号列表
    public static final String POST_RECOMMEND = URL_BASE + "/content/get-recommend";// 文章推荐
    public static final String SEARCH_CONTENT = URL_BASE + "/search/content";// 搜索文章
    public static final String DEL_COMMENT = URL_BASE + "/comments/del-comments";// 删除评论
    public static final String SEND_COMMENT = URL_BASE + "/comments/set-info";// 发送评论
    public static final String COMMENT_DETAILS = URL_BASE + "/comments/get-comments-info-list";// 评论详情
    /**
     * A single generic event-reporting path. The event details travel in the request made by the
     * caller, not in this address.
     */
    public static final String CLICK_EVENT = URL_BASE + "/event/make";// 点击事件
    public static final String INVITE_JOIN_GROUP = URL_BASE + "/team/pull-user-team";// 邀请用户加入手术组

    /**
     * 五驾马车
     */
    public static final String FIVE_CARRIAGES_ALL = URL_BASE + "/fivegharry/get-list";// 五驾马车列表

    /**
     * 工具接口
     */
    public static final String BLOOD_SUGER_DATA = URL_BASE + "/tool/get-bloodglucose-types";// 记录项类型
    /**
     * This records blood glucose through the API base. The similarly named POST_BLOOD_SUGER is a
     * fixed address on the data host instead.
     */
    public static final String RECORD_BLOOD_SUGER = URL_BASE + "/tool/set-bloodglucose";// 记录血糖
    public static final String GROUP_ALL_BLOOD_SUGER_DATA = URL_BASE + "/tool/get-bloodglucose-statics-list";// 获取群成员某天的血糖信息
    public static final String APP_UPGRADE = URL_BASE + "/common/upgrade";// app 升级接口
    public static final String APP_CONFIG = URL_BASE + "/config/get-list";// 配置接口

    public static final String CHANGE_APPLY_STATUS = URL_BASE + "/team/set-team-info";// 修改申请状态
    public static final String CONTENT_MAX_ID = URL_BASE + "/content/get-content-maxid";// 滚动ID
    /**
     * This is the per-user, per-day read. GROUP_ALL_BLOOD_SUGER_DATA covers a team's members for a
     * day, and GET_USER_SUGAR_DAY reads meal-time events, each through a different /tool path.
     */
    public static final String USER_ONDAY_BLOOD_SUGER_DATA = URL_BASE + "/tool/get-bloodglucose-day-list";// 个人某天的血糖数据

    //健康小组
    public static final String HEALTH_TEAM = URL_BASE + "/team/get-healthteam-list";// 健康小组
    public static final String SUPPORT_TEAM = URL_BASE + "/team/get-supportteam-list";// 关注手术号
    public static final String STEP_CONVER = URL_BASE + "/tool/conver-step";// 计步器
    public static final String BATCH_NUM = URL_BASE + "/tool/set-device"; //同步设备编号 到服务器
    public static final String USER_BIND_STATUS = URL_BASE + "/tool/get-user-device"; //获取当前用户的设备绑定状态
    public static final String LINE_DATA = URL_BASE + "/tool/get-persistent-list"; //LineData 血糖/饮食/运动
    public static final String FEED_BACK = URL_BASE + "/tool/get-feed-back"; //意见反馈
    public static final String PRESCRIPTION_LIST = URL_BASE + "/train-camp-prescription/get-my-list"; //处方列表
    public static final String PRESCRIPTION_DETAIL = URL_BASE + "/train-camp-prescription/get-my-info"; //处方详情
    /**
     * SEND_ANSWER, the coach-reply constant further down, uses this same path.
     */
    public static final String DIED_COMMENT_DETAIL = URL_BASE + "/tool/set-diets-comments"; //评论内容
    public static final String TRAIN_CAMP_COURSE = URL_BASE + "/train-camp-course/get-list"; //训练营课程
    /**
     * Returns the plain list. GET_LIST_PAGE uses the same /user-drug-case prefix with a "-page"
     * suffix for the paged form.
     */
    public static final String QUERY_MEDICINE_LIST = URL_BASE + "/user-drug-case/get-list";
    public static final String DOCTOR_CARD_LIST = URL_BASE + "/socialcircle/get-dr-socialcircle"; //获取用户医生卡列表
    /**
     * JOIN_SOCIAL resolves to the same add-circle path, so both names reach one endpoint.
     */
    public static final String USE_JOIN_SOCIAL_CIRCLE = URL_BASE + "/socialcircle/add-circle"; //用户加入圈子
    public static final String USE_SOCIAL_CIRCLE = URL_BASE + "/socialcircle/get-socialcircle-info"; //圈子详情

    /**
     * Lists recorder devices under /tool. GET_DEVICES_LIST and BIND_DEVICES use the separate
     * /tool-device prefix.
     */
    public static final String USER_BIND_RECDOE = URL_BASE + "/tool/get-device-list"; //获取当前用户绑定的记录仪数据
    public static final String DEVICES_BIND_RECDOE = URL_BASE + "/tool/get-device"; //记录仪添加接口
    /**
     * This differs from DEL_BLOOD_SUGAR, which targets the "del-real-bloodglucose" path. The two
     * names differ only in spelling, so pick by path.
     */
    public static final String DEL_BLOOD_SUGER = URL_BASE + "/tool/del-bloodglucose"; //删除血糖
    public static final String FINGERTIP_BLOOD = URL_BASE + "/tool/set-fingertip-blood";
    public static final String BLOODGLUCOSE_MONITO = URL_BASE + "/tool/set-bloodglucose-monitor";

    //训练营
    public static final String TRAIN_CAMP = URL_BASE + "/train-camp/get-train-camp";
    /**
     * Camp details come from the /service prefix, not /train-camp as TRAIN_CAMP does.
     * GET_SERVIEC_ALL shares the /service prefix.
     */
    public static final String TRAIN_CAMP_DETAILS = URL_BASE + "/service/camp-info";
    public static final String CAMP_LIST = URL_BASE + "/camp-batch-mem/get-list";
    //血糖记录行为类型
    public static final String BEHAVIOR_TYPES = URL_BASE + "/tool/get-behavior-types";
    //血糖记录行为数据
    public static final String BEHAVIOR_DETAILS = URL_BASE + "/tool/get-user-behaviors";
    //查询接口
    public static final String GET_DEVICES_LIST = URL_BASE + "/tool-device/get-device-list";
    //绑定设备接口
    public static final String BIND_DEVICES = URL_BASE + "/tool-device/bind-user";

    /**
     * The weekly batch list, the report list and the report detail below all share the /camp-batch
     * prefix and differ only in suffix.
     */
    public static final String WEEK_LIST_INFO = URL_BASE + "/camp-batch/get-weekly-batch";
    //查询报告
    public static final String WEEK_REPORT_LIST_INFO = URL_BASE + "/camp-batch/get-weekly";
    //周报内容详情
    public static final String WEEK_DETAIL_INFO = URL_BASE + "/camp-batch/get-weekly-info";
    //查询当月餐次血糖事件次数
    public static final String GET_USER_SUGAR_MONTH = URL_BASE + "/tool/get-event-blood-day-list";
    //查询血糖餐次时间和血糖值
    public static final String GET_USER_SUGAR_DAY = URL_BASE + "/tool/get-event-behaviors";

    //查询问卷调查问题
    public static final String GET_QUESTION = URL_BASE + "/question/get-question";
    //查询自己的答案
    public static final String GET_MY_ANSWER = URL_BASE + "/question/get-myanswer";
    //提交答案
    public static final String SET_ANSWER = URL_BASE + "/question/set-answer";
    //历史记录
    public static final String HISTORY_ANSWER = URL_BASE + "/question/get-rs-log";
    //删除
    public static final String DELETE_HISTORY_ANSWER = URL_BASE + "/question/del-rs-log";
    //视频刷新
    public static final String PRACTICE_VIDEO = URL_BASE + "/course/get-list";
    //用户健康指标
    public static final String GET_USER_HEALTH_INFO = URL_BASE + "/user/get-user-index";
    /**
     * This is the paged counterpart of GET_USER_HEALTH_INFO. GET_INDEX_LOG_PAGE below pages the
     * history of the same indicators.
     */
    public static final String GET_USER_HEALTH_LIST_INFO = URL_BASE + "/user/get-index-page";
    //个人数据历史记录
    public static final String GET_INDEX_LOG_PAGE = URL_BASE + "/user/get-index-log-page";
    //创建个人指标
    public static final String UPDATE_USER_HEALTH_INFO = URL_BASE + "/user-index/batch-index";
    //删除指标
    public static final String DEL_INDEX = URL_BASE + "/user-index/del-index";
    //预约列表
    public static final String ORDER_LIST = URL_BASE + "/booking/get-list";
    //预约详情
    public static final String ORDER_DETAIL = URL_BASE + "/booking/get-info";
    //餐次查询
    public static final String FOOD_MEAL_SECTION = URL_BASE + "/tool/get-diets-types";
    //添加饮食
    public static final String FOOD_CLOCK_IN = URL_BASE + "/tool/set-diets";
    //获取群详情
    public static final String TEAM_INFO = URL_BASE + "/team/get-team-info";
    //运动列表
    public static final String SPORT_LIST = URL_BASE + "/sport/get-sport-list";
    //添加运动
    public static final String SPORT_CLOCE_IN = URL_BASE + "/tool/set-sports";
    //查询打卡内容
    public static final String CLOCK_IN_DETILES = URL_BASE + "/tool/get-info";
    //教练回复
    public static final String SEND_ANSWER = URL_BASE + "/tool/set-diets-comments";
    //获取所有状态服务
    public static final String GET_SERVIEC_ALL = URL_BASE + "/service/camp-batch-all";
    //查询群公告
    public static final String GROUP_NOTICE = URL_BASE + "/team/get-notices-list";
    //解散小组
    public static final String DISSMIS_HEALTH_TEAM_DAYS = URL_BASE + "/camp-batch-mem/get-info";
    //重置传感器
    public static final String RESET_CGM = URL_BASE + "/tool/reset-cgm";
    //药品列表
    public static final String DRUGS_LIST = URL_BASE + "/drugs/get-drugs-list";
    //搜索药品
    public static final String SEARCH_DRUGS = URL_BASE + "/search/drugs";
    //设置用药方案
    public static final String USER_DRUG_RECIPE = URL_BASE + "/user-drug-recipe/set-info";
    //设置用户用药计划
    public static final String USER_DRUG_PLAN = URL_BASE + "/user-drug-case/set-info";
    //设置用户降糖方案
    public static final String USER_CASE_RECIPE = URL_BASE + "/user-case-recipe/set-info";
    /**
     * This is a query-route page: the H5 base, then "/?routesKey=agreement". The slash before the
     * question mark differs from AGREEMENT_SERVICE, which appends the query directly.
     */
    public static final String USER_AGREENMENT = H5_URL + "/?routesKey=agreement";
    public static final String IMAGE_UPLOAD = URL_BASE + "/common/upload-image";
    public static final String DEL_MROE_INFO = URL_BASE + "/user-drug-recipe/del-more-info";
    //医生信息
    public static final String MY_DOCTOR_INFO = URL_BASE + "/doctor/get-doctor-info";
    public static final String DOCTOR_INFO_EN = URL_BASE + "/doctor/get-doctor-en";
    public static final String BIND_DORTOR = URL_BASE + "/doctor/bind-doctor";
    public static final String UNBIND_DOCTOR = URL_BASE + "/doctor/unbind-doctor";
    public static final String DOCTOR_COLUME = URL_BASE + "/doctor/get-doctor-column-list";
    public static final String DOCTOR_VISTI_INFO = URL_BASE + "/doctor/get-doctor-officetime";
    public static final String GET_DOCTOR_SOCIAKCIRCKE = URL_BASE + "/socialcircle/get-social-content-list";
    public static final String USER_JOIN_SOCIAL = URL_BASE + "/socialcircle/get-user-social-circle";
    /**
     * Unbinding here goes through /socialcircle, whereas UNBIND_DOCTOR uses /doctor. Callers must
     * choose by which relation they remove.
     */
    public static final String UNBIND_NEW_DOCTOR = URL_BASE + "/socialcircle/unbind-circle-member";
    /**
     * The same add-circle path as USE_JOIN_SOCIAL_CIRCLE.
     */
    public static final String JOIN_SOCIAL = URL_BASE + "/socialcircle/add-circle";
    public static final String SAVE_MEDICAL_RECORDS = URL_BASE + "/medical/set-medical-records";
    public static final String MEDICAL_RECORDS_LIST = URL_BASE + "/medical/get-medical-records-list";
    public static final String DELETE_MEDICAL_PHOTO_RECORDS = URL_BASE + "/medical/del-medical-pics";
    public static final String USER_ADDRESS = URL_BASE + "/user-address/get-user-address-page";
    public static final String SAVE_ADDRESS = URL_BASE + "/user-address/set-user-address";
    public static final String ADDRESS_DETAILS = URL_BASE + "/user-address/get-user-address-info";
    /**
     * Chat history sits under /im, the same prefix as GET_IMSIG.
     */
    public static final String MESSAGE_RECORD = URL_BASE + "/im/get-local-chat-list";
    public static final String GET_PATIENT_LIST = URL_BASE + "/user-patient/get-user-patient-page";
    /**
     * From about here, several short comments sit below the constant they describe rather than
     * above it. The order-list note follows this line, and the "order details" note follows the
     * get-order constant.
     */
    public static final String DRSERVICE_GET_ORDERLIST = URL_BASE + "/drservice/get-orderlist";
    //图文问诊列表
    public static final String DRSERVICE_GET_ORDER_INFO = URL_BASE + "/drservice/get-order";
    //订单详情
    public static final String DRSERVICE_GET_REFUSED_ORDER = URL_BASE + "/drservice/refused-order";
    //退款
    //注销订单
    public static final String DRSERVICE_GET_CANCEL_ORDER = URL_BASE + "/drservice/cancel-order";
    /**
     * There are three separate product order paths: set-order here, check-order and create-order
     * below. They are distinct endpoints and are not interchangeable.
     */
    public static final String PRODUCT_SET_ORDER = URL_BASE + "/product/set-order";
    public static final String ADD_USER_PATIENT = URL_BASE + "/user-patient/set-user-patient";
    /**
     * Payment parameters are fetched under /booking even though the surrounding constants use
     * /drservice and /product. The comment below this line describes it.
     */
    public static final String GET_PAY_INFO = URL_BASE + "/booking/app-pay-params";
    //获取支付宝信息
    public static final String CONSULTATION_ORDER_DETAIL = URL_BASE + "/drservice/get-order";
    //问诊详情
    public static final String GET_INVITE_PAGE = URL_BASE + "/drservice/get-invite-page";
    //邀请用户详情
    public static final String PAY_TEST = URL_BASE + "/order/pay_test";
    //支付测试
    public static final String PRESCRIPTION_MEDICINE_LIST = URL_BASE + "/prescription/list";
    //用药列表
    public static final String MEDICINE_ORDER_LIST = URL_BASE + "/product/get-order-list";
    //用药订单
    public static final String GET_DOCTOR_CONSULTATION_LIST = URL_BASE + "/drservice/get-product-list";
    //获取图文问诊列表
    public static final String CREATE_CONSULTATION_ORDER = URL_BASE + "/drservice/create-order";
    //创建问诊单
    public static final String PRESCRIPTION_INFO = URL_BASE + "/prescription/info";
    //获取处方详情
    public static final String GET_DOCTOR_BASE_INFO = URL_BASE + "/doctor/get-doctor-base-info";
    /**
     * The "buy now" comment below belongs to this check-order path. PRODUCT_CREATE_ORDER follows
     * it.
     */
    public static final String PRODUCT_CHECK_ORDER = URL_BASE + "/product/check-order";
    //马上购买
    public static final String PRODUCT_CREATE_ORDER = URL_BASE + "/product/create-order";
    //创建订单
    public static final String PRODUCT_ORDER_DETAIL = URL_BASE + "/product/get-order";
    //订单详情
    public static final String GET_FREQUENCY = URL_BASE + "/prescription/get-frequency";
    //服药频率
    public static final String GET_USAGES = URL_BASE + "/prescription/get-usages";
    //获取用药计划
    public static final String GET_LIST_PAGE = URL_BASE + "/user-drug-case/get-list-page";
    //用户方案列表
    public static final String GET_INVITE_INFO = URL_BASE + "/drservice/get-invite-info";
    /**
     * This is the older drug-case query. GET_USER_NEW_DRUG_CASE appends "-new" to the same path,
     * and the comments below each line mark which is which.
     */
    public static final String GET_USER_OLD_DRUG_CASE = URL_BASE + "/user-drug-case/get-info";
    //查询用药方案 旧版
    public static final String GET_USER_NEW_DRUG_CASE = URL_BASE + "/user-drug-case/get-info-new";
    //查询用药方案 新版
    public static final String GET_EVENT_BEHAVIORS_NORMAL = URL_BASE + "/tool/get-event-behaviors-normal-list";
    //维动血糖
    public static final String DEL_BLOOD_SUGAR = URL_BASE + "/tool/del-real-bloodglucose";
    //删除血糖
    public static final String GET_MONTH_BLOOD_SUGAR_DATA = URL_BASE + "/tool/get-event-blood-day-statics-list";
    //查询血糖日历数据
    public static final String GET_SOCIAL_TEAM_LIST = URL_BASE + "/socialcircle/get-social-team-list";
    //查询圈子数据
    //账号注销数据接口
    public static final String ACCOUNT_CANCELLATION_CHECK = URL_BASE + "/account/cancellation-check";
    //账号注销
    public static final String ACCOUNT_CANCELLATION = URL_BASE + "/account/cancellation";
    //账号注销信息接口
    public static final String ACCOUNT_CANCELLATION_INFO = URL_BASE + "/account/cancellation-info";
    //记录血糖数据
    public static final String RECORDING_BLOOD_SUGER = H5_URL + "/#/group-tool";
    //个人血糖
    public static final String BLOOD_SUGER_STATISTIC = H5_URL + "/#/statistic";
    /**
     * This is a hash-route page on the active H5 base with no comment of its own. The
     * questionnaire note that follows belongs to QUESTIONNAIRE_LIST.
     */
    public static final String QUESTIONNAIRE_PERSONAL = H5_URL + "/#/personal-info";
    //问卷调查
    public static final String QUESTIONNAIRE_LIST = H5_URL + "/#/questionsList";
    //欢迎页
    public static final String QUESTIONNAIRE_WELCOME = H5_URL + "/?routesKey=welcome";

    public static final String NEW_BLOOD_SUGER_DATA = H5_URL + "/#/suger-record";
    /**
     * The query is appended straight to the H5 base with no slash, giving the base followed by
     * "?routesKey=agreement-service". This is the same form as the share URLs and unlike
     * USER_AGREENMENT.
     */
    public static final String AGREEMENT_SERVICE = H5_URL + "?routesKey=agreement-service";
    /**
     * Its description is in the comment below it, as with the remaining hash-route pages in this
     * block.
     */
    public static final String NOBUY_TRAIN_CAMP = H5_URL + "/#/coach-index";
    //未购买训练营指标
    public static final String MY_TRAIN_CAMP = H5_URL + "/#/my-coach";
    //我的训练营详情
    public static final String SELECT_CAMP = H5_URL + "/#/select-camp ";
    //选择训练营
    public static final String USED_RECODE = H5_URL + "/#/usage-record";
    //使用记录
    public static final String BUY_SERVICE_AGREEMENT = H5_URL + "/#/purchase-agreement";
    //购买页面协议
    public static final String SUGAR_INFOR = H5_URL + "/#/doctor-suger";
}
