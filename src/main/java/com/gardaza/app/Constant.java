package com.gardaza.app;

/**
 * The backend's addresses. The base URL is the system property "gardaza.baseUrl", by default this
 * machine's loopback; every path takes the form index.php?s=/Api/Module/action.
 */
public class Constant {

    public static final String BASE_URL = System.getProperty("gardaza.baseUrl", "http://127.0.0.1:8080/");

    private static final String API = BASE_URL + "index.php?s=/Api/";

    // 用户
    public static final String RANDOM_CODE = API + "User/randomCode";
    public static final String USERINFO = API + "User/userInfo";
    public static final String ENTER_REQUEST = API + "User/login";
    public static final String GETUSERINFO = API + "User/getUserInfo";
    public static final String LOGINOUT = API + "User/loginOut";
    public static final String RESET_PASSWORD = API + "User/resetPassword";
    public static final String VERIFICATION = API + "User/verification";
    public static final String CHANGEPHONE = API + "User/changePhone";
    public static final String BINDING = API + "User/binding";
    public static final String USERUNBUNDLING = API + "User/unbundling";
    public static final String TRELOGIN = API + "User/treLogin";
    public static final String FEEDBACK = API + "User/feedback";

    // 场馆与供应商
    public static final String GET_SITELIST = API + "Service/getSiteList";
    public static final String SEARCH_SITE = API + "Service/searchSite";
    public static final String SEARCHHIS = API + "Service/searchHis";
    public static final String DELONEHIS = API + "Service/delOneHis";
    public static final String SUPPLIERLIST = API + "Supplier/supplierList";
    public static final String SUPPLIER_DETAILS = API + "Supplier/supplierDetails";
    public static final String SUPPLIER_IMGS = API + "Supplier/supplierImgs";
    public static final String USERCOLLECT = API + "Supplier/userCollect";
    public static final String BOOHIS = API + "Supplier/booHis";

    // 推送与抽奖
    public static final String SUPPLIER_PUSH = API + "Push/supplierPush";
    public static final String GETPUSHINFO = API + "Push/getPushInfo";
    public static final String PUSHZAN = API + "Push/pushZan";
    public static final String PUSHZANUSER = API + "Push/pushZanUser";
    public static final String PUSHARTICLE = API + "Push/pushArticle";
    public static final String PUTPUSHPRIZE = API + "Push/putPushPrize";
    public static final String USERSIGNUP = API + "Prize/userSignUp";
    public static final String GETPRIZE = API + "Prize/getPrize";
    public static final String GETPRIZEUSER = API + "Prize/getPrizeUser";
    public static final String PRIZEEXCHANGE = API + "Prize/prizeExchange";

    // 图片与识别
    public static final String UPLOADIMAGES = API + "Image/uploadImages";
    public static final String IMAGERECOGNITION = API + "Image/imageRecognition";
    public static final String SPOTFAIL = API + "Image/spotFail";

    // 供应商端
    public static final String APPLYSU = API + "Supplier/applySu";
    public static final String MYSUINFO = API + "Supplier/mySuInfo";
    public static final String GETSCENARIO = API + "Scene/getScenario";
    public static final String POSTTARGETSCENARIO = API + "Scene/postTargetScenario";
    public static final String DELSCENES = API + "Scene/delScenes";

    // 分享链接，后接编号
    public static final String RECOGNITION = BASE_URL + "index.php?s=/Home/Share/recognition/id/";
    public static final String SERVICEDETAIL = BASE_URL + "index.php?s=/Home/Share/supplier/id/";
    public static final String SERVICEIMG = BASE_URL + "index.php?s=/Home/Share/image/id/";
}
