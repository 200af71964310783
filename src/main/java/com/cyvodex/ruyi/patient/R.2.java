package com.cyvodex.ruyi.patient;

public final class R {

    public static final class string {
        public static final int MyApplication001=0x7f060275;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f0600ab;
        public static final int action_settings=0x7f0600aa;

        public static final int LOGI0001=0x7f06000e;
        public static final int LOGW0001=0x7f060011;
        public static final int LOGE0001=0x7f060014;

        public static final int LOGI0002=0x7f06000f;
        public static final int LOGW0002=0x7f060012;
        public static final int LOGE0002=0x7f060015;

        public static final int LOGI0003=0x7f060010;
        public static final int LOGW0003=0x7f060013;
        public static final int LOGE0003=0x7f060016;

        public static final int MSGI0001=0x7f060017;
        public static final int MSG4017=0x7f060055;

        public static final int MSGI0002=0x7f060018;
        public static final int MSG4018=0x7f060056;

        public static final int MSGI0003=0x7f060019;
        public static final int MSGI0004=0x7f06001a;
        public static final int MSGI0005=0x7f06001b;
        public static final int MSGI0006=0x7f06001c;
        public static final int MSGI0007=0x7f06001d;
        public static final int MSGI0008=0x7f06001e;

        public static final int MSGW0001=0x7f06001f;
        public static final int MSGW0002=0x7f060020;
        public static final int MSGW0003=0x7f060021;

        public static final int MSGE0001=0x7f060023;
        public static final int MSGE0002=0x7f060024;
        public static final int MSGE0003=0x7f060025;
        public static final int MSGE0004=0x7f060026;
        public static final int MSGE0005=0x7f060027;
        public static final int MSGE0006=0x7f060028;
        public static final int MSGE0007=0x7f060029;
        public static final int MSGE0008=0x7f06002a;
        public static final int MSGE0009=0x7f06002b;
        public static final int MSGE0010=0x7f06002c;

        public static final int MSGE0011=0x7f06002d;
        public static final int MSGE0012=0x7f06002e;
        public static final int MSGE0013=0x7f06002f;
        public static final int MSGE0014=0x7f060030;
        public static final int MSGE0015=0x7f060031;
        public static final int MSGE0016=0x7f060032;
        public static final int MSGE0017=0x7f060033;
        public static final int MSGE0018=0x7f060034;
        public static final int MSGE0019=0x7f060035;
        public static final int MSGE0020=0x7f060036;
        public static final int MSGE0021=0x7f060022;

        public static final int MSGE1001=0x7f060037;
        public static final int MSGE1002=0x7f060038;
        public static final int MSGE1003=0x7f060039;
        public static final int MSGE1004=0x7f06003a;
        public static final int MSGE1005=0x7f06003b;
        public static final int MSGE1006=0x7f06003c;
        public static final int MSGE1007=0x7f06003d;
        public static final int MSGE1008=0x7f06003e;
        public static final int MSGE1009=0x7f06003f;
        public static final int MSGE1010=0x7f060040;

        public static final int MSGE2001=0x7f060041;
        public static final int MSGE2002=0x7f060042;
        public static final int MSGE3001=0x7f060043;
        public static final int MSGE3002=0x7f060044;

        public static final int MSGE4001=0x7f060045;
        public static final int MSGE4002=0x7f060046;
        public static final int MSGE4003=0x7f060047;
        public static final int MSGE4004=0x7f060048;
        public static final int MSGE4005=0x7f060049;
        public static final int MSGE4006=0x7f06004a;
        public static final int MSGE4007=0x7f06004b;
        public static final int MSGE4008=0x7f06004c;
        public static final int MSGE4009=0x7f06004d;
        public static final int MSGE4010=0x7f06004e;
        public static final int MSGE4011=0x7f06004f;
        public static final int MSGE4012=0x7f060050;
        public static final int MSGE4013=0x7f060051;
        public static final int MSGE4014=0x7f060052;
        public static final int MSGE4015=0x7f060053;
        public static final int MSGE4016=0x7f060054;

        public static final int MSGE9001=0x7f060057;
        public static final int MSGE9002=0x7f060058;
        public static final int MSGE9003=0x7f060059;
        public static final int MSGE9004=0x7f06005a;
        public static final int MSGE9005=0x7f06005b;
        public static final int MSGE9006=0x7f06005c;
        public static final int MSGE9007=0x7f06005d;
        public static final int MSGE9008=0x7f06005e;
        public static final int MSGE9009=0x7f06005f;
        public static final int MSGE9010=0x7f060060;
        public static final int MSGE9011=0x7f060061;

        public static final int UserCancel001=0x7f060062;
        public static final int UserCancel002=0x7f060063;
        public static final int UserCancel003=0x7f060064;

        public static final int confirm_title=0x7f060001;
        public static final int ensure=0x7f060002;
        public static final int cancel=0x7f060003;

        public static final int content_description_icon=0x7f060004;
        public static final int refresh=0x7f060005;
        public static final int download=0x7f060007;
        public static final int download_fail=0x7f060008;
        public static final int finish=0x7f060065;
        public static final int redo=0x7f06000b;
        public static final int install_msp=0x7f06000c;
        public static final int install_alipay=0x7f06000d;
        public static final int cancel_install_msp=0x7f060009;
        public static final int cancel_install_alipay=0x7f06000a;

        public static final int sharing=0x7f060066;
        public static final int share_to=0x7f060067;
        public static final int share=0x7f060068;
        public static final int multi_share=0x7f060069;
        public static final int list_friends=0x7f06006d;
        public static final int share_completed=0x7f06006a;
        public static final int share_canceled=0x7f06006b;
        public static final int select_one_plat_at_least=0x7f06006c;
        public static final int share_failed=0x7f06006e;
        public static final int shake2share=0x7f060072;

        public static final int pull_to_refresh=0x7f06006f;
        public static final int release_to_refresh=0x7f060070;
        public static final int refreshing=0x7f060071;

        public static final int qzone=0x7f060081;
        public static final int tencentweibo=0x7f060080;
        public static final int sinaweibo=0x7f06007f;
        public static final int kakaotalk_client_inavailable=0x7f06007d;
        public static final int kakaostory_client_inavailable=0x7f06007e;
        public static final int line_client_inavailable=0x7f06007c;
        public static final int instagram_client_inavailable=0x7f06007a;
        public static final int google_plus_client_inavailable=0x7f060077;
        public static final int qq_client_inavailable=0x7f060078;
        public static final int pinterest_client_inavailable=0x7f060079;

        public static final int googleplus=0x7f060092;
        public static final int linkedin=0x7f060091;
        public static final int evernote=0x7f060090;
        public static final int foursquare=0x7f060093;
        public static final int qq=0x7f060094;
        public static final int flickr=0x7f060096;
        public static final int tumblr=0x7f060097;
        public static final int dropbox=0x7f060098;
        public static final int instagram=0x7f06009a;

        public static final int mingdao=0x7f06009d;
        public static final int line=0x7f0600a0;
        public static final int kakaotalk=0x7f06009e;
        public static final int kakaostory=0x7f06009f;
        public static final int pinterest=0x7f060095;

        public static final int facebook=0x7f060085;
        public static final int twitter=0x7f060086;
        public static final int renren=0x7f060087;
        public static final int kaixin=0x7f060088;
        public static final int email=0x7f060089;
        public static final int shortmessage=0x7f06008a;

        public static final int sohumicroblog=0x7f06008b;
        public static final int sohusuishenkan=0x7f06008c;
        public static final int neteasemicroblog=0x7f06008d;
        public static final int douban=0x7f06008e;

        public static final int mingdao_share_content=0x7f0600a6;
        public static final int share_to_mingdao=0x7f0600a7;
        public static final int share_to_qq=0x7f0600a5;
        public static final int share_to_qzone=0x7f0600a4;
        public static final int share_to_qzone_default=0x7f0600a8;

        public static final int no_data=0x7f0600ac;

        public static final int bluetooth=0x7f0600a1;
        public static final int pocket=0x7f0600a3;

        public static final int result=0x7f0600c7;
        public static final int download_Wx=0x7f0600be;
        public static final int ok=0x7f0600c2;
        public static final int if_register_needed=0x7f0600c0;
        public static final int auth_complete=0x7f0600bf;
        public static final int start_order=0x7f0600da;
        public static final int not_null=0x7f0600db;
        public static final int extern_partner=0x7f0600dc;
        public static final int after_auth=0x7f0600c1;
        public static final int auth_cancel=0x7f0600bc;
        public static final int logonId=0x7f0600e5;
        public static final int btn_logon=0x7f0600de;
        public static final int mobile=0x7f0600e3;
        public static final int gender=0x7f0600e1;
        public static final int certinfo=0x7f0600e2;
        public static final int data_auth=0x7f0600df;
        public static final int name=0x7f0600e0;
        public static final int auth_error=0x7f0600bd;
        public static final int address=0x7f0600e4;
        public static final int blank=0x7f0600ec;
        public static final int save=0x7f0600eb;
        public static final int loading_video=0x7f0600ed;
        public static final int male=0x7f0600e9;
        public static final int female=0x7f0600ea;
        public static final int app_dir=0x7f0600e6;
        public static final int db_dir=0x7f0600e7;
        public static final int dir=0x7f0600e8;
        public static final int proj_name=0x7f0600b5;
        public static final int app_version=0x7f0600b4;
        public static final int share_sdk=0x7f0600b6;
        public static final int login_with_sina_weibo=0x7f0600b7;
        public static final int login_with_qzone=0x7f0600b8;
        public static final int login_with_other_plat=0x7f0600b9;
        public static final int logining=0x7f0600bb;
        public static final int check_update=0x7f0600c5;
        public static final int install=0x7f0600c6;
        public static final int preference_attributes=0x7f0600c9;
        public static final int launch_preferences=0x7f0600c8;
        public static final int settings=0x7f0600c3;
        public static final int global_preference=0x7f0600ca;
        public static final int global_preference_summary=0x7f0600cb;
        public static final int processing=0x7f060006;
        public static final int remote_call_failed=0x7f0600cc;
        public static final int order_mode=0x7f0600ce;
        public static final int checkversion_gotoupdate=0x7f0600cd;
        public static final int popup_result=0x7f0600cf;
        public static final int check_result_title=0x7f0600d3;
        public static final int external_token_title=0x7f0600d4;
        public static final int memo_title=0x7f0600d1;
        public static final int result_title=0x7f0600d2;
        public static final int result_status_title=0x7f0600d0;
        public static final int trade_number_title=0x7f0600d5;
        public static final int payPhaseId_title=0x7f0600d6;
        public static final int taobao_pay=0x7f0600d7;
        public static final int taobao_add=0x7f0600d8;
        public static final int taobao_reset=0x7f0600d9;


        public static final int UMAppUpdate=0x7f06030a;
        public static final int UMBreak_Network=0x7f060302;
        public static final int UMDialog_InstallAPK=0x7f06030e;
        public static final int UMGprsCondition=0x7f060308;
        public static final int UMIgnore=0x7f06030c;
        public static final int UMNewVersion=0x7f060304;
        public static final int UMNotNow=0x7f06030b;
        public static final int UMTargetSize=0x7f060307;
        public static final int UMToast_IsUpdating=0x7f06030d;
        public static final int UMUpdateCheck=0x7f06030f;
        public static final int UMUpdateContent=0x7f060305;
        public static final int UMUpdateNow=0x7f060309;
        public static final int UMUpdateSize=0x7f060306;
        public static final int UMUpdateTitle=0x7f060303;

        public static final int MainActivity001=0x7f0600f1;
        public static final int MainActivity002=0x7f0600f3;
        public static final int MainActivity003=0x7f0600f4;
        public static final int MainActivity004=0x7f0600f5;
        public static final int MainActivity005=0x7f0600f2;
        public static final int MainActivity101=0x7f0600f6;
        public static final int MainActivity102=0x7f0600f7;
        public static final int MainActivity103=0x7f0600f8;

        public static final int SearchActivity001=0x7f0600f9;
        public static final int SearchActivity002=0x7f0600fa;
        public static final int SearchActivity003=0x7f0600fb;
        public static final int SearchActivity004=0x7f0600fc;
        public static final int SearchActivity005=0x7f0600fd;
        public static final int SearchActivity006=0x7f0600fe;

        public static final int SearchResultActivity001=0x7f0600ff;
        public static final int SearchResultActivity002=0x7f060100;
        public static final int SearchResultActivity003=0x7f060101;
        public static final int SearchResultActivity004=0x7f060102;
        public static final int SearchResultActivity005=0x7f060103;
        public static final int SearchResultActivity006=0x7f060104;
        public static final int SearchResultActivity007=0x7f060105;

        public static final int LogOnActivity001=0x7f060164;
        public static final int LogOnActivity002=0x7f060165;
        public static final int LogOnActivity003=0x7f060166;
        public static final int LogOnActivity004=0x7f060167;
        public static final int LogOnActivity005=0x7f060168;
        public static final int LogOnActivity006=0x7f060169;
        public static final int LogOnActivity007=0x7f06016a;
        public static final int LogOnActivity008=0x7f06016b;
        public static final int LogOnActivity009=0x7f06016c;
        public static final int LogOnActivity010=0x7f06016d;
        public static final int LogOnActivity011=0x7f06016e;
        public static final int LogOnActivity012=0x7f06016f;
        public static final int LogOnActivity013=0x7f060170;
        public static final int LogOnActivity014=0x7f060171;


        public static final int RegisterActivity001=0x7f060172;
        public static final int RegisterActivity002=0x7f060173;
        public static final int RegisterActivity003=0x7f060174;
        public static final int RegisterActivity004=0x7f060175;
        public static final int RegisterActivity005=0x7f060176;
        public static final int RegisterActivity006=0x7f060177;
        public static final int RegisterActivity007=0x7f060178;
        public static final int RegisterActivity008=0x7f060179;
        public static final int RegisterActivity009=0x7f06017a;
        public static final int RegisterActivity010=0x7f06017b;
        public static final int RegisterActivity011=0x7f06017c;
        public static final int RegisterActivity012=0x7f06017d;
        public static final int RegisterActivity013=0x7f06017e;
        public static final int RegisterActivity014=0x7f06017f;
        public static final int RegisterActivity015=0x7f060180;
        public static final int RegisterActivity016=0x7f060181;
        public static final int RegisterActivity017=0x7f060182;
        public static final int ScanQrCodeActivity001=0x7f060156;
        public static final int MyQrCodeActivity001=0x7f060157;
        public static final int MyQrCodeActivity002=0x7f060158;
        public static final int MyPennantsActivity001=0x7f0601ad;
        public static final int FreeclinicsActivity001=0x7f06010e;
        public static final int FreeclinicsActivity002=0x7f06010f;
        public static final int FreeclinicsActivity003=0x7f060110;
        public static final int FreeclinicsActivity004=0x7f060111;
        public static final int FreeclinicsActivity005=0x7f060112;
        public static final int FreeclinicsActivity006=0x7f060113;
        public static final int contract_title=0x7f060114;
        public static final int contact001=0x7f060115;
        public static final int contact002=0x7f060116;
        public static final int contact003=0x7f060117;
        public static final int text_colse=0x7f060118;
        public static final int freeclinisc_submit_success=0x7f060135;
        public static final int View_Diseasecourse_Dialog001=0x7f060163;
        public static final int FavoriteActivity001=0x7f060241;
        public static final int FavoriteActivity002=0x7f060242;
        public static final int FavoriteActivity003=0x7f060243;

        public static final int FavoriteActivity004=0x7f060244;
        public static final int FavoriteActivity005=0x7f060245;
        public static final int FavoriteActivity006=0x7f060246;
        public static final int FeedbackActivity001=0x7f060251;
        public static final int FeedbackActivity002=0x7f060252;
        public static final int FeedbackActivity003=0x7f060253;
        public static final int FeedbackActivity004=0x7f060254;
        public static final int FeedbackActivity005=0x7f060255;
        public static final int FeedbackActivity006=0x7f060256;
        public static final int FeedbackActivity007=0x7f060257;
        public static final int FeedbackActivity008=0x7f060258;
        public static final int FeedbackActivity009=0x7f060259;
        public static final int FeedbackActivity010=0x7f06025a;
        public static final int FeedbackActivity011=0x7f06025b;
        public static final int FeedbackActivity012=0x7f06025c;
        public static final int FeedbackActivity013=0x7f06025d;
        public static final int FeedbackActivity014=0x7f06025e;

        public static final int EvaluationDoctors021=0x7f060273;
        public static final int EvaluationDoctors022=0x7f060274;
        public static final int ExamActivity001=0x7f06028b;
        public static final int FamilyHealthActivity001=0x7f06023c;

        public static final int activity_freeclinics_submit_success_1=0x7f06023d;
        public static final int activity_freeclinics_submit_success_2=0x7f06023e;

        public static final int activity_freeclinics_submit_tips_1=0x7f06023f;
        public static final int activity_freeclinics_submit_tips_2=0x7f060240;

        public static final int NearMapViewActivity001=0x7f060276;
        public static final int NearMapViewActivity002=0x7f060277;
        public static final int NearMapViewActivity003=0x7f060278;
        public static final int NearMapViewActivity004=0x7f060279;
        public static final int NearMapViewActivity005=0x7f06027a;
        public static final int NearMapViewActivity006=0x7f06027b;
        public static final int NearMapViewActivity007=0x7f06027c;

        public static final int NearListViewActivity001=0x7f06028c;
        public static final int NearListViewActivity002=0x7f06028d;
        public static final int NearListViewActivity003=0x7f06028e;
        public static final int NearListViewActivity004=0x7f06028f;
        public static final int NearListViewActivity005=0x7f060290;
        public static final int NearListViewActivity006=0x7f060291;
        public static final int NearListViewActivity007=0x7f060292;

        public static final int SelfInspectionFragment001=0x7f060205;
        public static final int SelfInspectionFragment002=0x7f060206;
        public static final int SelfInspectionFragment003=0x7f060207;
        public static final int SelfInspectionFragment004=0x7f060208;
        public static final int SelfInspectionFragment005=0x7f060209;
        public static final int SelfInspectionFragment006=0x7f06020a;
        public static final int SelfInspectionFragment007=0x7f06020b;
        public static final int SelfInspectionFragment008=0x7f06020c;
        public static final int SelfInspectionFragment009=0x7f06020d;
        public static final int SelfInspectionFragment010=0x7f06020e;
        public static final int SelfInspectionFragment011=0x7f06020f;
        public static final int SelfInspectionFragment012=0x7f060210;
        public static final int SelfInspectionFragment013=0x7f060211;

        public static final int consult_bottomlayout001=0x7f0601c0;
        public static final int consult_bottomlayout002=0x7f0601c1;
        public static final int consult_bottomlayout003=0x7f0601c2;
        public static final int consult_bottomlayout004=0x7f0601c3;
        public static final int tb_munion_tip_download_prefix=0x7f0602b7;
        public static final int pull_to_refresh_tap_label=0x7f0602ca;
        public static final int pull_to_refresh_refreshing_label=0x7f0602c9;
        public static final int pull_to_refresh_release_label=0x7f0602c8;
        public static final int pull_to_refresh_pull_label=0x7f0602c7;
        public static final int umeng_common_icon=0x7f0602c6;
        public static final int popmenu_start_group_chat=0x7f060130;
        public static final int popmenu_scan_2dcode=0x7f060131;
        public static final int popmenu_my_2dcode=0x7f060132;
        public static final int popmenu_feedback=0x7f060133;
        public static final int popmenu_feedback001=0x7f060134;


        public static final int umeng_common_action_info_exist=0x7f0602b8;
        public static final int umeng_common_info_interrupt=0x7f0602b9;
        public static final int umeng_common_action_cancel=0x7f0602bc;
        public static final int umeng_common_action_continue=0x7f0602bb;
        public static final int umeng_common_action_pause=0x7f0602ba;
        public static final int umeng_common_download_notification_prefix=0x7f0602bd;
        public static final int umeng_common_pause_notification_prefix=0x7f0602be;
        public static final int umeng_common_start_download_notification=0x7f0602bf;
        public static final int umeng_common_start_patch_notification=0x7f0602c0;
        public static final int umeng_common_network_break_alert=0x7f0602c1;
        public static final int umeng_common_download_failed=0x7f0602c2;
        public static final int umeng_common_download_finish=0x7f0602c3;
        public static final int umeng_common_patch_finish=0x7f0602c4;
        public static final int umeng_common_silent_download_finish=0x7f0602c5;
        public static final int umeng_socialize_network_break_alert=0x7f0602cb;
        public static final int umeng_example_home_btn_plus=0x7f0602fb;
        public static final int umeng_socialize_back=0x7f0602ce;
        public static final int umeng_socialize_cancel_btn_str=0x7f0602fe;
        public static final int umeng_socialize_comment=0x7f0602cc;
        public static final int umeng_socialize_comment_detail=0x7f0602cd;
        public static final int umeng_socialize_content_hint=0x7f0602fd;
        public static final int umeng_socialize_friends=0x7f0602d0;
        public static final int umeng_socialize_img_des=0x7f060300;
        public static final int umeng_socialize_login=0x7f0602db;
        public static final int umeng_socialize_login_qq=0x7f0602da;
        public static final int umeng_socialize_msg_hor=0x7f0602d6;
        public static final int umeng_socialize_msg_min=0x7f0602d5;
        public static final int umeng_socialize_msg_sec=0x7f0602d4;
        public static final int umeng_socialize_near_At=0x7f0602cf;
        public static final int umeng_socialize_send=0x7f0602d1;
        public static final int umeng_socialize_send_btn_str=0x7f0602ff;
        public static final int umeng_socialize_share=0x7f060301;
        public static final int umeng_socialize_share_content=0x7f0602d9;
        public static final int umeng_socialize_text_add_custom_platform=0x7f0602fa;
        public static final int umeng_socialize_text_authorize=0x7f0602dd;
        public static final int umeng_socialize_text_choose_account=0x7f0602dc;
        public static final int umeng_socialize_text_comment_hint=0x7f0602e1;
        public static final int umeng_socialize_text_douban_key=0x7f0602f7;
        public static final int umeng_socialize_text_friend_list=0x7f0602e2;
        public static final int umeng_socialize_text_loading_message=0x7f0602f1;
        public static final int umeng_socialize_text_login_fail=0x7f0602e0;
        public static final int umeng_socialize_text_qq_key=0x7f0602f4;
        public static final int umeng_socialize_text_qq_zone_key=0x7f0602f5;
        public static final int umeng_socialize_text_renren_key=0x7f0602f6;
        public static final int umeng_socialize_text_sina_key=0x7f0602f3;
        public static final int umeng_socialize_text_tencent_key=0x7f0602f2;
        public static final int umeng_socialize_text_tencent_no_connection=0x7f0602e4;
        public static final int umeng_socialize_text_tencent_no_install=0x7f0602e7;
        public static final int umeng_socialize_text_tencent_oauth_login_fail=0x7f0602e5;
        public static final int umeng_socialize_text_tencent_version_no_match=0x7f0602e6;
        public static final int umeng_socialize_text_ucenter=0x7f0602df;
        public static final int umeng_socialize_text_unauthorize=0x7f0602de;
        public static final int umeng_socialize_text_visitor=0x7f0602e3;
        public static final int umeng_socialize_text_waitting=0x7f0602e8;
        public static final int umeng_socialize_text_waitting_message=0x7f0602f0;
        public static final int umeng_socialize_text_waitting_qq=0x7f0602ed;
        public static final int umeng_socialize_text_waitting_qzone=0x7f0602ee;
        public static final int umeng_socialize_text_waitting_redirect=0x7f0602ef;
        public static final int umeng_socialize_text_waitting_share=0x7f0602fc;
        public static final int umeng_socialize_text_waitting_weixin=0x7f0602e9;
        public static final int umeng_socialize_text_waitting_weixin_circle=0x7f0602ea;
        public static final int umeng_socialize_text_waitting_yixin=0x7f0602eb;
        public static final int umeng_socialize_text_waitting_yixin_circle=0x7f0602ec;
        public static final int umeng_socialize_text_weixin_circle_key=0x7f0602f9;
        public static final int umeng_socialize_text_weixin_key=0x7f0602f8;

    }
}
