package com.cyvodex.ruyi.patient;

public final class R {

    public static final class string {
        public static final int umeng_socialize_tip_blacklist=0x7f0602d2;
        public static final int umeng_socialize_tip_loginfailed=0x7f0602d3;
        public static final int umeng_socialize_ucenter_login_title_guide=0x7f0602d7;
        public static final int umeng_socialize_ucenter_login_title_platform=0x7f0602d8;

        public static final int update=0x7f0600c4;


        public static final int use_login_button = 0x7f0600a9;

        public static final int user_id = 0x7f0600dd;
        public static final int userid_found=0x7f0600ba;
        public static final int view_qa_doc_item001=0x7f06013d;
        public static final int view_qa_doc_item002=0x7f06013e;
        public static final int view_qa_doc_item003=0x7f06013f;
        public static final int view_qa_doc_item004=0x7f060140;
        public static final int view_qa_doc_item005=0x7f060141;
        public static final int view_qa_doc_item006=0x7f060142;

        public static final int vkontakte=0x7f060099;
        public static final int website = 0x7f060074;
        public static final int wechat = 0x7f060082;
        public static final int wechat_client_inavailable = 0x7f060076;
        public static final int wechatfavorite = 0x7f060084;
        public static final int wechatmoments = 0x7f060083;
        public static final int weibo_oauth_regiseter = 0x7f060073;
        public static final int weibo_upload_content = 0x7f060075;
        public static final int whatsapp = 0x7f0600a2;
        public static final int xlistview_footer_hint_normal = 0x7f0600b2;
        public static final int xlistview_footer_hint_ready = 0x7f0600b3;
        public static final int xlistview_header_hint_loading = 0x7f0600b0;
        public static final int xlistview_header_hint_normal = 0x7f0600ad;
        public static final int xlistview_header_hint_ready = 0x7f0600af;
        public static final int xlistview_header_hint_time = 0x7f0600ae;
        public static final int xlistview_header_last_time = 0x7f0600b1;
        public static final int yixin = 0x7f06009b;
        public static final int yixin_client_inavailable = 0x7f06007b;
        public static final int yixinmoments = 0x7f06009c;
        public static final int youdao = 0x7f06008f;
        

    }
    
    public static final class raw {
        public static final int beep = 0x7f050000;
    }
    
    public static final class menu {
        public static final int main = 0x7f0d0000;
    }
    
    public static final class layout {
        public static final int account_prompt_dialog = 0x7f030000;
		//账号管理相关布局
        public static final int activity_account_about = 0x7f030001;// 关于我们的布局
        public static final int activity_account_balance = 0x7f030002;// 余额的布局
        public static final int activity_account_binding_mobilephone = 0x7f030003;// 绑定手机号的界面
        public static final int activity_account_changepwd = 0x7f030004;// 修改密码
        public static final int activity_account_custom_disturb = 0x7f030005;// 自定义免打扰
        public static final int activity_account_favorite = 0x7f030006;// 收藏
        public static final int activity_account_feedback = 0x7f030007;	// 意见反馈
        public static final int activity_account_forgetpwd = 0x7f030008;// 忘记密码第一步
        public static final int activity_account_forgetpwdleveltwo = 0x7f030009;// 忘记密码第二步
        public static final int activity_account_longon = 0x7f03000a;	// 登陆
        public static final int activity_account_mufocusdoctor = 0x7f03000b;
        public static final int activity_account_my_pennants = 0x7f03000c;// 我的锦旗
        public static final int activity_account_pennantsbuy = 0x7f03000d;// 锦旗商城
        public static final int activity_account_recharge = 0x7f03000e;	// 充值
        public static final int activity_account_rechargesuccess = 0x7f03000f;// 充值成功
        public static final int activity_account_register = 0x7f030010;	// 注册
        public static final int activity_account_resetpassword = 0x7f030011;// 重置密码
        public static final int activity_account_voucher = 0x7f030012;// 劵的布局

        public static final int activity_appstart_animation = 0x7f030013;	// 启动动画

        public static final int activity_casehistory = 0x7f030014;	// 病历
        public static final int activity_casehistory_analyze_case_chart = 0x7f030015;
        public static final int activity_casehistory_analyze_case_details = 0x7f030016;
        public static final int activity_casehistory_analyze_case_list = 0x7f030017;
        public static final int activity_casehistory_auto_analyze = 0x7f030018;	//自动分析
        public static final int activity_casehistory_auto_analyze_one_chart = 0x7f030019;// 自动分析一个图表
        public static final int activity_casehistory_basic_info = 0x7f03001a;// 病历基本信息
        public static final int activity_casehistory_course_details = 0x7f03001b;	// 病程详情
        public static final int activity_casehistory_descriptionedittext = 0x7f03001c;
        public static final int activity_casehistory_diseasecourse = 0x7f03001d;	// 病例程
        public static final int activity_casehistory_diseasecourse_images = 0x7f03001e;// 病例程图片
        public static final int activity_casehistory_diseaseindex = 0x7f03001f;
        public static final int activity_casehistory_diseasesublist = 0x7f030020;// 病例子列表
        public static final int activity_casehistory_encyclopedias = 0x7f030021;	//医学百科
        public static final int activity_casehistory_exam = 0x7f030022;
        public static final int activity_casehistory_image_bucket = 0x7f030023;
        public static final int activity_casehistory_image_grid = 0x7f030024;	// 相册图片
        public static final int activity_casehistory_list_main = 0x7f030025;// 病例主列表
        public static final int activity_casehistory_newchartlist = 0x7f030026;// 新建病例列表
        public static final int activity_casehistory_photo = 0x7f030027;// 照相获取病历
        public static final int activity_casehistory_webview = 0x7f030028;// 病历h5

        public static final int activity_contact_addpeer = 0x7f030029;	// 添加好友
        public static final int activity_contact_contact = 0x7f03002a;	// 联系人
        public static final int activity_contact_contactdetailedinformation = 0x7f03002b;// 联系详细信息
        public static final int activity_contact_isallowgetmobilecontact = 0x7f03002c;
        public static final int activity_contact_mobilecontact = 0x7f03002d;	// 手机联系人
        public static final int activity_contact_newfriends = 0x7f03002e;	// 新朋友
        public static final int activity_contact_search = 0x7f03002f;// 搜索
        public static final int activity_contact_searchdetailed = 0x7f030030;// 搜索详情
        public static final int activity_contact_searchdoctor = 0x7f030031;// 搜索医生

        public static final int activity_contract_hot_groupchat = 0x7f030032; // 热门群聊

        public static final int activity_freeclinics_submit_success = 0x7f030033;// 提交成功

        public static final int activity_group_chat = 0x7f030034;// 群聊
        public static final int activity_groupchat_qr_code = 0x7f030035;

        public static final int activity_login_hiden_clear_password = 0x7f030036;
        public static final int activity_main = 0x7f030037;	// 主界面
        public static final int activity_mapview = 0x7f030038;	// 地图预览
        public static final int activity_mobileclinics_freeclinics = 0x7f030039;// 免费诊所

        public static final int activity_myquestion_image = 0x7f03003a;// 我的问题照片
        public static final int activity_myquestion_item = 0x7f03003b;	// 我的问题
        public static final int activity_myquestion_phone = 0x7f03003c;// 我的咨询电话

        public static final int activity_pennants_browse = 0x7f03003d;// 浏览锦旗
        public static final int activity_person_message = 0x7f03003e;	// 个人信息
        public static final int activity_person_message_complete = 0x7f03003f;// 完整的信息
        public static final int activity_phone_validate = 0x7f030040;

        public static final int activity_picture_browse = 0x7f030041;// 照片浏览器

        public static final int activity_qa_addchatgroup_member_item = 0x7f030042;	// 添加聊天群成员
        public static final int activity_qa_addgroupchat = 0x7f030043;
        public static final int activity_qa_area_choose = 0x7f030044;	// 地区选择

        public static final int activity_qa_ask_question = 0x7f030045;// 询问


        public static final int activity_qa_buy_phone = 0x7f030046;
        public static final int activity_qa_buy_private_doctor = 0x7f030047;// 购买私人医生

        public static final int activity_qa_chatforward = 0x7f030048;
        public static final int activity_qa_chatinfogourpbrief = 0x7f030049;// 聊天组简介
        public static final int activity_qa_chatinformation = 0x7f03004a;	// 聊天信息
        public static final int activity_qa_choose_doctor_ask = 0x7f03004b;	// 选择医生询问
        public static final int activity_qa_chose_contactgroup_member = 0x7f03004c;// 选择联系人组成员
        public static final int activity_qa_doctor_atestation_info = 0x7f03004d;// 医生个人信息认证
        public static final int activity_qa_doctor_clinic_information = 0x7f03004e;// 医生个人信息简介
        public static final int activity_qa_doctor_groupchat_list = 0x7f03004f;// 医生群聊列表
        public static final int activity_qa_doctor_list = 0x7f030050;// 医生个人简介列表
        public static final int activity_qa_doctor_pennants = 0x7f030051;// 医生锦旗简介
        public static final int activity_qa_doctor_send_pennants_list = 0x7f030052;// 医生发送锦旗列表
        public static final int activity_qa_famoushospital = 0x7f030053;	//名医院
        public static final int activity_qa_joingroupchat = 0x7f030054;	// 加入群聊
        public static final int activity_qa_my_qrcode = 0x7f030055;// 我的二维码
        public static final int activity_qa_myquestion = 0x7f030056;	// 我的问题
        public static final int activity_qa_myquestion_chat = 0x7f030057;	// 我的问题聊天
        public static final int activity_qa_onlyread_chat = 0x7f030058;
        public static final int activity_qa_picturepreview = 0x7f030059;	// 照片预览
        public static final int activity_qa_praise_doctor = 0x7f03005a;	// 称赞医生
        public static final int activity_qa_praise_list = 0x7f03005b;// 表扬列表
        public static final int activity_qa_scan_qrcode = 0x7f03005c;	// 扫描二维码
        public static final int activity_qa_search = 0x7f03005d;	// 搜索
        public static final int activity_qa_searchdetails = 0x7f03005e;	// 搜索细节
        public static final int activity_qa_searchdoctor = 0x7f03005f;// 搜索医生
        public static final int activity_qa_searchresult = 0x7f030060;	// 搜索结果
        public static final int activity_qa_subscriptionnumberdetails = 0x7f030061;// 订阅号码详情
        public static final int activity_qa_subscriptionnumberhistoricalnews = 0x7f030062;// 订阅号码历史新闻
        public static final int activity_qa_user_assess = 0x7f030063;

        public static final int activity_question_bottom = 0x7f030064;
        public static final int activity_question_user_assess = 0x7f030065;	// 问题用户评估
		/*自诊*/
        public static final int activity_self_checking_picture_main = 0x7f030066;
        public static final int activity_self_common_disease_introduce = 0x7f030067;
        public static final int activity_self_common_diseases_list = 0x7f030068;// 常见疾病列表
        public static final int activity_self_family_health = 0x7f030069;// 家庭健康
        public static final int activity_self_family_health_page = 0x7f03006a;
        public static final int activity_self_inspection = 0x7f03006b;	// 自检
        public static final int activity_self_medicines_list = 0x7f03006c;	// 药品列表
        public static final int activity_self_medicines_page = 0x7f03006d;
        public static final int activity_self_nearlistview = 0x7f03006e;
        public static final int activity_self_nearmapview = 0x7f03006f;
        public static final int activity_self_patientr_doctor = 0x7f030070;
        public static final int activity_self_symptom_list = 0x7f030071;// 症状表
        public static final int activity_self_symptom_page = 0x7f030072;	// 症状页

        public static final int activity_webview = 0x7f030073;	// 网页视图

        public static final int activity_wx_payentry = 0x7f030074;
        public static final int adapter_disease_exam_report = 0x7f030075;// disease_exam报表
        public static final int adapter_disease_image_report = 0x7f030076;	// 疾病图像报告适配器
        public static final int adapter_disease_index = 0x7f030077;	// disease_index适配器
        public static final int adapter_doctor_list_view = 0x7f030078;// 医生列表视图
        public static final int adapter_doctor_pennants_list = 0x7f030079;// 医生锦旗列表
        public static final int adapter_dossier_list = 0x7f03007a;	// 档案列表
        public static final int adapter_exam_item = 0x7f03007b;// 适配器项目
        public static final int adapter_group_chat_item = 0x7f03007c;// 群聊项目
        public static final int adapter_group_hot_chat_item = 0x7f03007d;// 群热聊天项目
        public static final int adapter_list = 0x7f03007e;

        public static final int adapter_medicines_sort = 0x7f03007f;	// 药物排序
        public static final int adapter_near_list = 0x7f030080;// 附近适配器列表
        public static final int adapter_pennants_item = 0x7f030081;// 适配器锦标
        public static final int adapter_pop = 0x7f030082;
        public static final int adapter_search_history = 0x7f030083;// 搜索历史
        public static final int adapter_search_result = 0x7f030084;// 搜索结果
        public static final int adapter_self_family_health = 0x7f030085;
        public static final int adapter_self_family_health_page = 0x7f030086;

        public static final int alipay = 0x7f030087;
        public static final int alipay_title = 0x7f030088;

        public static final int casehistory_fragment_title = 0x7f030089;//病例title




        public static final int chat_base_left = 0x7f03008a;	//聊天的左边布局
        public static final int chat_base_right = 0x7f03008b;//聊天的右边布局
        public static final int chat_business_card = 0x7f03008c;
        public static final int chat_business_card_left = 0x7f03008d;//群聊分享名片左
        public static final int chat_business_card_right = 0x7f03008e;//群聊分享名片右
        public static final int chat_collections_drugs_list_item= 0x7f03008f;//药品列表单个条目
        public static final int chat_msg_gif = 0x7f030090;
        public static final int chat_msg_image = 0x7f030091;
        public static final int chat_msg_invite_creatcase = 0x7f030092;


        public static final int chat_msg_item_invite_creatcase = 0x7f030093;// 聊天邀请建立案例信息项目
        public static final int chat_msg_left_casehistory = 0x7f030094;	//左侧聊天病例
        public static final int chat_msg_left_layout = 0x7f030095;
        public static final int chat_msg_left_patient_case = 0x7f030096;
        public static final int chat_msg_left_voice = 0x7f030097;
        public static final int chat_msg_right_layout = 0x7f030098;

        public static final int chat_msg_right_patient_case = 0x7f030099;
        public static final int chat_msg_right_voice = 0x7f03009a;
        public static final int chat_msg_text = 0x7f03009b;
        public static final int chat_out_link = 0x7f03009c;
        public static final int chat_recommended_group_list_item = 0x7f03009d;
        public static final int chatactivity_floatclock = 0x7f03009e;


        public static final int consult_bottomlayout= 0x7f03009f;//consult_bottomlayout

        /** 控制 */
        public static final int control_activity_selectsection_=0x7f0300a0;
        public static final int control_bottom_bar= 0x7f0300a1;
        public static final int control_collection_title_bar = 0x7f0300a2;//自定义titlebar
        public static final int control_dialoglistview_item = 0x7f0300a3;	// 对话框列表视图项
        public static final int control_dialoglistviewselect = 0x7f0300a4;// 对话框列表视图选择
        public static final int control_dichotomy_wheel = 0x7f0300a5;// 自定义二分法轮
        public static final int control_linebar_indicator = 0x7f0300a6;
        public static final int control_one_wheel = 0x7f0300a7;	// 自定义一个轮
        public static final int control_pic_popupwindow = 0x7f0300a8;	// 图片弹出窗口
        public static final int control_popmenu = 0x7f0300a9;
        public static final int control_select_address = 0x7f0300aa;
        public static final int control_select_birthday = 0x7f0300ab;// 自定义生日窗口界面
        public static final int control_select_pic_popupwindow_second = 0x7f0300ac;
        public static final int control_share_confirm_dialog = 0x7f0300ad;	// 分享确认对话框
        public static final int control_share_doctor_confirmdialog = 0x7f0300ae;// 分享医生confirmdialog
        public static final int control_treeview_list_item = 0x7f0300af;
        public static final int control_xlistview_footer = 0x7f0300b0;
        public static final int control_xlistview_header = 0x7f0300b1;

        public static final int controll_countnum_edittext = 0x7f0300b2;	// 控制计数编辑文本

        public static final int dialog_alert = 0x7f0300b3;				// 警示窗口
        public static final int dialog_casehistory_choose_time = 0x7f0300b4;	// 时间
        public static final int dialog_confirm = 0x7f0300b5;
        public static final int dialog_confirm_binding = 0x7f0300b6;
        public static final int dialog_confirm_tourist = 0x7f0300b7;	// 游客确认
        public static final int dialog_input = 0x7f0300b8;//输入
        public static final int dialog_menu_select = 0x7f0300b9;	// 对话框菜单选择
        public static final int dialog_office_select = 0x7f0300ba;
        public static final int dialog_office_select_item = 0x7f0300bb;

        public static final int fragment_account = 0x7f0300bc;	// 账号
        public static final int fragment_ask_question = 0x7f0300bd;	// 问题
        public static final int fragment_casehistory = 0x7f0300be;	// 病历
        public static final int fragment_casehistory_checklist = 0x7f0300bf;// 病历检查单
        public static final int fragment_casehistory_checksublist = 0x7f0300c0;	// 病历子列表
        public static final int fragment_collections_drugs_list_item = 0x7f0300c1;//收藏药品列表单个条目
        public static final int fragment_favorite_disease = 0x7f0300c2;// 收藏疾病
        public static final int fragment_favorite_drug = 0x7f0300c3;	// 喜爱的药物
        public static final int fragment_forward_chosecontact = 0x7f0300c4;// 转发选择联系人
        public static final int fragment_mobileclinics = 0x7f0300c5;// 移动诊所
        public static final int fragment_mobileclinics_recomenddoctor_item = 0x7f0300c6;
        public static final int fragment_mobileclinics_recomenddoctor_list_item = 0x7f0300c7;//推荐医生的布局

        public static final int getui_notification = 0x7f0300c8;

        public static final int increment_popup_dialog = 0x7f0300c9;

        public static final int item_casehistory_image_bucket = 0x7f0300ca;// 案例项目图片桶
        public static final int item_casehistory_image_grid = 0x7f0300cb;// 病例项图片网格
        public static final int item_casehistory_popupwindows = 0x7f0300cc;// item_casehistory_popupwindows

        public static final int item_casehistory_published_grida = 0x7f0300cd;// item_casehistory_published_grida


        public static final int list_item_linechart = 0x7f0300ce;// linechart

        public static final int morepraise_footview = 0x7f0300cf;// morepraise_footview

        public static final int news_share_show_menu = 0x7f0300d0;
        public static final int notification_inc = 0x7f0300d1;// notification_inc

        public static final int popmenu_list_item = 0x7f0300d2;// popmenu_list_item

        public static final int product_item = 0x7f0300d3;// product_item


        public static final int question_doctor_oneinformation_view = 0x7f0300d4;
        public static final int question_popwindow_choose_item = 0x7f0300d5;	// 选择弹出窗口项
        public static final int question_popwindow_view_distance = 0x7f0300d6;// 距离弹出窗口视图
        public static final int question_toggle_button = 0x7f0300d7;
        public static final int question_userassess_oneitem =  0x7f0300d8;// 单一项目用户评估
        public static final int subnumbernews_footerview =  0x7f0300d9;// subnumbernews_footerview

        /** 广告 */
        public static final int tb_munion_aditem=0x7f0300da;// tb_munion_aditem
        public static final int tb_munion_adview=0x7f0300db;// tb_munion_adview

        public static final int umeng_bak_at_list = 0x7f0300dc;
        public static final int umeng_bak_at_list_item = 0x7f0300dd;
        public static final int umeng_bak_platform_item_simple = 0x7f0300de;
        public static final int umeng_bak_platform_selector_dialog = 0x7f0300df;

        public static final int umeng_common_download_notification = 0x7f0300e0;

        public static final int umeng_socialize_at_item = 0x7f0300e1;
        public static final int umeng_socialize_at_overlay = 0x7f0300e2;
        public static final int umeng_socialize_at_view = 0x7f0300e3;
        public static final int umeng_socialize_base_alert_dialog = 0x7f0300e4;
        public static final int umeng_socialize_base_alert_dialog_button = 0x7f0300e5;
        public static final int umeng_socialize_bind_select_dialog = 0x7f0300e6;
        public static final int umeng_socialize_composer_header = 0x7f0300e7;

        public static final int umeng_socialize_failed_load_page = 0x7f0300e8;
        public static final int umeng_socialize_full_alert_dialog = 0x7f0300e9;
        public static final int umeng_socialize_full_alert_dialog_item = 0x7f0300ea;

        public static final int umeng_socialize_full_curtain = 0x7f0300eb;
        public static final int umeng_socialize_oauth_dialog = 0x7f0300ec;
        public static final int umeng_socialize_post_share = 0x7f0300ed;
        public static final int umeng_socialize_shareboard_item = 0x7f0300ee;
        public static final int umeng_socialize_simple_spinner_item = 0x7f0300ef;
        public static final int umeng_socialize_titile_bar = 0x7f0300f0;

        public static final int umeng_update_dialog = 0x7f0300f1;

        public static final int veiw_chatting_record_mic = 0x7f0300f2;
        public static final int video_loading_progress = 0x7f0300f3;// 视频加载进度

        public static final int view_account_change_nikename = 0x7f0300f4;// 改变了昵称的视图
        public static final int view_account_recharge_item = 0x7f0300f5;// 帐户充值项目
        public static final int view_balance_item = 0x7f0300f6;


        public static final int view_basic_info_item_imagegridview_item = 0x7f0300f7;	// 基本信息项目 ImageGridView项目
        public static final int view_basic_info_item_typegridview_item = 0x7f0300f8;// 基本信息项目 TypeGridView项目
        public static final int view_basic_info_listview_item = 0x7f0300f9;	// 基本信息列表项

        public static final int view_buy_layout= 0x7f0300fa;

        public static final int view_casehistory_analyze_case_details_item = 0x7f0300fb;// 案例分析案例详细信息项目
        public static final int view_casehistory_analyze_case_list_item = 0x7f0300fc;//病例分析病例表项
        public static final int view_casehistory_course_ocr_pic = 0x7f0300fd;// 病史进程ocr图片
        public static final int view_casehistory_gridview_item = 0x7f0300fe;// case_gridview 项目
        public static final int view_casehistory_item = 0x7f0300ff;// 病例表项
        public static final int view_casehistory_newchartexlist_item_child = 0x7f030100;// 新图表项清单项目child
        public static final int view_casehistory_newchartexlist_item_group = 0x7f030101;// 新图表项清单项目组
        public static final int view_casehistory_newchartlist_item = 0x7f030102;// 新病历图表列表项
        public static final int view_casehistory_one_chart = 0x7f030103;

        public static final int view_casehistoryinformationlist_item = 0x7f030104;
        public static final int view_chat_long_click = 0x7f030105;
        public static final int view_chatmsgnews_item = 0x7f030106;// 聊天消息消息表项
        public static final int view_check_result = 0x7f030107;// 视图检查结果
        public static final int view_child_title = 0x7f030108;// 视图_子_标题
        public static final int view_child_title2 = 0x7f030109;// 视图_子_标题2
        public static final int view_child_title_webview = 0x7f03010a;// 视图_子_标题_webview
        public static final int view_choose_cities_dialog = 0x7f03010b;

        public static final int view_choose_doctor_left_section = 0x7f03010c;
        public static final int view_choose_doctor_right_section = 0x7f03010d;
        public static final int view_clinc_main_doctor_item = 0x7f03010e;// 临床主治医生项目
        public static final int view_clnic_docter_list_item = 0x7f03010f;// clnic_docter 单子项目
        public static final int view_collection_disease_list_item = 0x7f030110;	// 收集疾病清单项目
        public static final int view_collection_docter_list_item = 0x7f030111;
        public static final int view_collection_drugs_list_item = 0x7f030112;// 收集药品列表项目
        public static final int view_common_disease = 0x7f030113;// 常见疾病
        public static final int view_contact_addgroupchat_gridview_item = 0x7f030114;	// 联系人添加团体网格视图项
        public static final int view_contact_addgroupchatlistview_headerview = 0x7f030115;// 联系人加入集团清单视图

        public static final int view_contact_addpeer_dialog = 0x7f030116;
        public static final int view_contact_addpeer_item = 0x7f030117;
        public static final int view_contact_contact_footerview = 0x7f030118;// 联系人联系清单底部
        public static final int view_contact_listviewheaderview = 0x7f030119;// 联系人列表的头部
        public static final int view_contact_mobilecontact_listview_item = 0x7f03011a;	// 联系人手机联系人列表项

        public static final int view_contact_newfriends_listview_item = 0x7f03011b;	// 联系人新朋友列表项
        public static final int view_contact_search_chartrecord_listview_item = 0x7f03011c;//联系人搜索聊天记录列表项
        public static final int view_contact_search_chatrecord_footer = 0x7f03011d;// 联系人搜索聊天记录底部
        public static final int view_contact_search_chatrecord_headview = 0x7f03011e;// 联系人搜索对话记录头
        public static final int view_contact_search_contact_footerview = 0x7f03011f;// 从联系人搜索联系人列表脚
        public static final int view_contact_search_contact_headview = 0x7f030120;// 联系人搜索联系人列表头视图
        public static final int view_contact_search_groupchat_footer = 0x7f030121;// 搜索联系团体联系人脚
        public static final int view_contact_search_groupchat_headview = 0x7f030122;// 联系人搜索集团系统头
        public static final int view_contact_search_groupchat_listview_item = 0x7f030123;	// 联系人搜索团体列表视图项
        public static final int view_contact_search_listview_item = 0x7f030124;	// 联系人搜索列表中的项目
        public static final int view_contact_searchdoctor_listview_item = 0x7f030125;
        public static final int view_contact_searchlistview_doctor_footview = 0x7f030126;

        public static final int view_contact_searchview_doctor_head = 0x7f030127;
        public static final int view_control_search_disease_footer = 0x7f030128;	// 控制搜索疾病列表脚
        public static final int view_control_search_disease_headview = 0x7f030129;	// 控制搜索疾病清单头
        public static final int view_control_search_disease_listview_item = 0x7f03012a;// 控制检索疾病列表项目
        public static final int view_control_search_doctor_footer = 0x7f03012b;	// 控制搜索医生页脚
        public static final int view_control_search_doctor_headview = 0x7f03012c;	// 控制搜索医生列表头视图
        public static final int view_control_search_doctor_listview_item = 0x7f03012d;// 控制检索医生列表项目
        public static final int view_control_search_drug_footerview = 0x7f03012e;// 控制搜索药物列表脚
        public static final int view_control_search_drug_headview = 0x7f03012f;	// 控制搜索药物列表头视图
        public static final int view_control_search_drug_listview_item = 0x7f030130;	// 控制搜索药品列表项目

        public static final int view_control_search_patient_footer = 0x7f030131;
        public static final int view_control_search_patient_headview = 0x7f030132;	// 控制搜索患者清单头
        public static final int view_control_search_relevantchat_footer = 0x7f030133;	// 控制搜索相关聊天脚
        public static final int view_control_search_relevantchat_headview = 0x7f030134;	// 控制搜索相关聊天头视图
        public static final int view_control_search_relevantchat_listview_item = 0x7f030135;	// 控制搜索相关聊天列表项目
        public static final int view_control_search_symptom_footer = 0x7f030136;
        public static final int view_control_search_symptom_headview = 0x7f030137;
        public static final int view_control_search_symptom_listview_item = 0x7f030138;	// 控制检索症状列表项目

        public static final int view_custom_board = 0x7f030139;
        public static final int view_diseasecreate_addresult_dialog = 0x7f03013a;
        public static final int view_diseasecreate_dialog_item = 0x7f03013b;//疾病对话框项目

        public static final int view_dossier_browsebody = 0x7f03013c;
        public static final int view_emoji = 0x7f03013d;
        public static final int view_empty_layout = 0x7f03013e;

        public static final int view_gridview_time = 0x7f03013f;//时间的Gridview

        public static final int view_group_chat_head = 0x7f030140;//团队聊天抬头
        public static final int view_group_chat_hot_head = 0x7f030141;//集团聊天热头
        public static final int view_loding = 0x7f030142;

        public static final int view_myquestion_list_item = 0x7f030143;	// 我的问题列表项目
        public static final int view_pennants_content_dialog = 0x7f030144;	// 锦旗内容对话
        public static final int view_promptdialog = 0x7f030145;	// 对话框

        public static final int view_qa_addgroupchat_headview = 0x7f030146;//QA添加团体聊天抬头
        public static final int view_qa_chat_below_layout = 0x7f030147;//QA聊天下布局
        public static final int view_qa_chat_below_msg = 0x7f030148;
        public static final int view_qa_chat_emoji = 0x7f030149;
        public static final int view_qa_chat_news_layout = 0x7f03014a;//QA聊天新闻布局
        public static final int view_qa_chat_news_single_layout = 0x7f03014b;//QA聊天新闻单标题
        public static final int view_qa_chat_plus = 0x7f03014c;//QA聊天加
        public static final int view_qa_chat_send_bar = 0x7f03014d;//QA聊天发送栏
        public static final int view_qa_chat_with_patient = 0x7f03014e;
        public static final int view_qa_chatinfo_item = 0x7f03014f;//QA聊天信息项目
        public static final int view_qa_doc_item = 0x7f030150;
        public static final int view_qa_line = 0x7f030151;
        public static final int view_qa_msg_doctor = 0x7f030152;
        public static final int view_qa_msg_patient = 0x7f030153;
        public static final int view_qa_popupwindow_listview_view = 0x7f030154;
        public static final int view_qa_popupwindow_righttextadapter = 0x7f030155;//QA右文本适配器
        public static final int view_qa_popupwindow_textadapter = 0x7f030156;
        public static final int view_qa_popwindowviewright = 0x7f030157;
        public static final int view_qa_search_clearhistory = 0x7f030158;//QA搜索清除历史

        public static final int view_search_doctor_item = 0x7f030159;//QA搜索医生项目
        public static final int view_search_inputbar = 0x7f03015a;//QA搜索输入栏
        public static final int view_search_layout = 0x7f03015b;
        public static final int view_search_patient_item = 0x7f03015c;//QA搜索患者项目

        public static final int view_sublistfragmentadapter_item = 0x7f03015d;//SubListFragment 的适配器
        public static final int view_title = 0x7f03015e;//QA标题
        public static final int view_title2 = 0x7f03015f;//QA标题2


        public static final int viewpager_switch_point = 0x7f030160;

    }
    
}
