package com.cyvodex.ruyi.patient;

public final class R {

	public static final class styleable {
		public static final int[] CircleImageView = { 0x7f010000,
				0x7f010001 };
		public static final int CircleImageView_border_color = 1;
		public static final int CircleImageView_border_width = 0;
	}

	public static final class style {
		/**
		 * Base application theme.
		 */
		public static final int AppBaseTheme = 0x7f070000;
		/**
		 * Application theme.
		 */
		public static final int AppTheme = 0x7f070001;
		/**
		 * 弹出对话框
		 */
		public static final int AlertDialog = 0x7f070002;
		public static final int PopupWindowAnimation = 0x7f070003;
		public static final int PictureBrowseActivity = 0x7f070004;
		public static final int MyDialogStyle = 0x7f070005;
		public static final int listview_style = 0x7f070009;
		public static final int Newcases_bottn_line = 0x7f07000a;
		public static final int Newcases_edit_line = 0x7f07000b;
		public static final int Person_info_edit_gray_line = 0x7f07000c;
		public static final int LodingDialog = 0x7f070007;
		public static final int CustomCheckBox = 0x7f070008;
		/**
		 * 动画样式
		 */
		public static final int AnimBottom = 0x7f070012;

		public static final int Widget = 0x7f07000e;
		public static final int Widget_ProgressBar = 0x7f07000f;

		/**
		 * 常用布局样式
		 */
		public static final int main_layout_line_vertical = 0x7f070011;
		public static final int main_layout_line_horizon = 0x7f070010;

		public static final int TextAppearance = 0x7f070013;
		public static final int TextAppearance_AppCompat = 0x7f070014;
		public static final int TextAppearance_AppCompat_Base = 0x7f070015;
		public static final int TextAppearance_AppCompat_Base_CompactMenu_Dialog = 0x7f070016;
		public static final int TextAppearance_Large = 0x7f070017;
		public static final int Theme_FloatActivity = 0x7f07001c;
		public static final int Theme_UMDefault = 0x7f07002b;
		public static final int Theme_UMDialog = 0x7f07002a;
		public static final int bubble_dialog = 0x7f07000d;
		public static final int choselection = 0x7f07001e;
		public static final int foodRatingBar = 0x7f070018;
		public static final int mobileclic_image = 0x7f070020;
		public static final int mobileclic_layout = 0x7f070021;
		public static final int mobileclic_text = 0x7f07001f;
		public static final int myDialogTheme = 0x7f07001d;
		public static final int officeDialog = 0x7f070019;
		public static final int officeDialog2 = 0x7f07001b;
		public static final int officeDialogMenuSelect = 0x7f07001a;
		public static final int transcutestyle = 0x7f070006;
		public static final int umeng_socialize_action_bar_item_im = 0x7f070023;
		public static final int umeng_socialize_action_bar_item_tv = 0x7f070024;
		public static final int umeng_socialize_action_bar_itemlayout = 0x7f070022;
		public static final int umeng_socialize_dialog_anim_fade = 0x7f070028;
		public static final int umeng_socialize_dialog_animations = 0x7f070027;
		public static final int umeng_socialize_divider = 0x7f07002c;
		public static final int umeng_socialize_edit_padding = 0x7f07002e;
		public static final int umeng_socialize_list_item = 0x7f07002d;
		public static final int umeng_socialize_popup_dialog = 0x7f070026;
		public static final int umeng_socialize_popup_dialog_anim = 0x7f070025;
		public static final int umeng_socialize_shareboard_animation = 0x7f070029;

	}

	public static final class string {
		// 账户余额页面
		public static final int AccountBalanceActivity001 = 0x7f0601f3;
		public static final int AccountBalanceActivity002 = 0x7f0601f4;
		public static final int AccountBalanceActivity003 = 0x7f0601f5;
		public static final int AccountBalanceActivity004 = 0x7f0601f6;
		public static final int AccountBalanceActivity005 = 0x7f0601f7;
		public static final int AccountBalanceActivity006 = 0x7f0601f8;
		public static final int AccountBalanceActivity007 = 0x7f0601f9;
		public static final int AccountBalanceActivity008 = 0x7f0601fa;
		// 设置页面
		public static final int AccountFragment001 = 0x7f0601df;
		public static final int AccountFragment002 = 0x7f0601e0;
		public static final int AccountFragment003 = 0x7f0601e1;
		public static final int AccountFragment004 = 0x7f0601e2;
		public static final int AccountFragment005 = 0x7f0601e3;
		public static final int AccountFragment006 = 0x7f0601e4;
		public static final int AccountFragment007 = 0x7f0601e5;
		public static final int AccountFragment008 = 0x7f0601e6;
		public static final int AccountFragment009 = 0x7f0601e7;
		public static final int AccountFragment010 = 0x7f0601e8;
		public static final int AccountFragment011 = 0x7f0601e9;
		public static final int AccountFragment012 = 0x7f0601ea;
		public static final int AccountFragment013 = 0x7f0601eb;
		public static final int AccountFragment014 = 0x7f0601ec;
		public static final int AccountFragment015 = 0x7f0601ed;
		public static final int AccountFragment016 = 0x7f0601ee;
		public static final int AccountFragment018 = 0x7f0601f0;
		public static final int AccountFragment019 = 0x7f0601ef;
		public static final int AccountFragment020 = 0x7f0601f1;
		public static final int AccountFragment021 = 0x7f0601f2;
		// 修改密码页面
		public static final int ChangePasswordActivity001 = 0x7f0601fb;
		public static final int ChangePasswordActivity002 = 0x7f0601fc;
		public static final int ChangePasswordActivity003 = 0x7f0601fd;
		public static final int ChangePasswordActivity004 = 0x7f0601fe;
		public static final int ChangePasswordActivity005 = 0x7f0601ff;
		// 医生 认证
		public static final int DoctorAtestationInfoActivity001 = 0x7f060200;
		public static final int DoctorAtestationInfoActivity002 = 0x7f060201;
		public static final int DoctorAtestationInfoActivity003 = 0x7f060202;
		public static final int DoctorAtestationInfoActivity004 = 0x7f060203;
		public static final int DoctorAtestationInfoActivity005 = 0x7f060204;

		public static final int CaseHistoryRecordActivity001 = 0x7f06027d;
		public static final int CaseHistoryRecordActivity002 = 0x7f06027e;
		public static final int CaseHistoryRecordActivity003 = 0x7f06027f;
		public static final int CaseHistoryRecordActivity004 = 0x7f060280;
		public static final int CaseHistoryRecordActivity005 = 0x7f060281;
		public static final int CaseHistoryCourseDetailsActivity001 = 0x7f060282;

		public static final int DiseaseCourseActivity001 = 0x7f060284;
		public static final int DiseaseCourseActivity002 = 0x7f060285;
		public static final int DiseaseCourseActivity003 = 0x7f060286;
		public static final int DiseaseCourseActivity004 = 0x7f060287;
		public static final int DiseaseCourseActivity005 = 0x7f060288;
		public static final int DiseaseCourseActivity006 = 0x7f060289;
		public static final int DiseaseCourseActivity007 = 0x7f06028a;

		public static final int DiseaseRecordAdapter001 = 0x7f060283;
		public static final int EvaluationDoctors001 = 0x7f06025f;
		public static final int EvaluationDoctors002 = 0x7f060260;
		public static final int EvaluationDoctors003 = 0x7f060261;
		public static final int EvaluationDoctors004 = 0x7f060262;
		public static final int EvaluationDoctors005 = 0x7f060263;
		public static final int EvaluationDoctors006 = 0x7f060264;
		public static final int EvaluationDoctors007 = 0x7f060265;
		public static final int EvaluationDoctors008 = 0x7f060266;
		public static final int EvaluationDoctors009 = 0x7f060267;
		public static final int EvaluationDoctors010 = 0x7f060268;
		public static final int EvaluationDoctors011 = 0x7f060269;
		public static final int EvaluationDoctors012 = 0x7f06026a;
		public static final int EvaluationDoctors013 = 0x7f06026b;
		public static final int EvaluationDoctors014 = 0x7f06026c;
		public static final int EvaluationDoctors015 = 0x7f06026d;
		public static final int EvaluationDoctors016 = 0x7f06026e;
		public static final int EvaluationDoctors017 = 0x7f06026f;
		public static final int EvaluationDoctors018 = 0x7f060270;
		public static final int EvaluationDoctors019 = 0x7f060271;
		public static final int EvaluationDoctors020 = 0x7f060272;
		/**
		 * 医生频道列表页面
		 */

		public static final int DoctorListActivity001 = 0x7f060136;
		public static final int DoctorListActivity002 = 0x7f060137;
		public static final int DoctorListActivity003 = 0x7f060138;
		public static final int DoctorListActivity004 = 0x7f060139;
		public static final int DoctorListActivity005 = 0x7f06013a;
		public static final int DoctorListActivity006 = 0x7f06013b;
		public static final int DoctorListActivity007 = 0x7f06013c;
		/**
		 * 自动分诊 页面
		 */
		public static final int AutoAnalyzeActivity001 = 0x7f060120;
		/**
		 * 疾病分析 二级列表页面
		 */
		public static final int AnalyzeCase001 = 0x7f060121;
		public static final int AnalyzeCase002 = 0x7f060122;
		public static final int AnalyzeCase003 = 0x7f060123;
		/**
		 * 疾病分析 三级回答页面
		 */
		public static final int AnalyzeCaseDetailsActivity001 = 0x7f060124;
		public static final int AnalyzeCaseDetailsActivity002 = 0x7f060125;
		public static final int AnalyzeCaseDetailsActivity003 = 0x7f060126;
		/**
		 * 疾病课程 基本信息登记页面
		 */
		public static final int DiseasecourseBasicinFormationActivity000 = 0x7f060159;
		public static final int DiseasecourseBasicinFormationActivity001 = 0x7f06015a;
		public static final int DiseasecourseBasicinFormationActivity01 = 0x7f060162;
		public static final int DiseasecourseBasicinFormationActivity002 = 0x7f06015b;
		public static final int DiseasecourseBasicinFormationActivity004 = 0x7f06015c;
		public static final int DiseasecourseBasicinFormationActivity005 = 0x7f06015d;
		public static final int DiseasecourseBasicinFormationActivity006 = 0x7f06015e;
		public static final int DiseasecourseBasicinFormationActivity007 = 0x7f06015f;
		public static final int DiseasecourseBasicinFormationActivity008 = 0x7f060160;
		public static final int DiseasecourseBasicinFormationActivity009 = 0x7f060161;

		/**
		 * 历史病历首页报告页的定义
		 */

		public static final int CaseHistoryFragment001 = 0x7f060119;
		public static final int CaseHistoryFragment002 = 0x7f06011a;
		public static final int CaseHistoryFragment003 = 0x7f06011b;
		public static final int CaseHistoryFragment004 = 0x7f06011c;
		public static final int CaseHistoryFragment005 = 0x7f06011d;
		public static final int CaseHistoryFragment006 = 0x7f06011e;
		public static final int CaseHistoryFragment007 = 0x7f06011f;
		
	// 购买照片文字
		public static final int BuyPhotoTextActivity001 = 0x7f0601c4;
		public static final int BuyPhotoTextActivity002 = 0x7f0601c5;
		public static final int BuyPhotoTextActivity003 = 0x7f0601c6;
		public static final int BuyPhotoTextActivity004 = 0x7f0601c7;
		public static final int BuyPhotoTextActivity005 = 0x7f0601c8;
		public static final int BuyPhotoTextActivity006 = 0x7f0601c9;
		public static final int BuyPhotoTextActivity007 = 0x7f0601ca;
		public static final int BuyPhotoTextActivity008 = 0x7f0601cb;
		public static final int BuyPhotoTextActivity009 = 0x7f0601cc;
		public static final int BuyPhotoTextActivity010 = 0x7f0601cd;
		public static final int BuyPhotoTextActivity011 = 0x7f0601ce;
		public static final int BuyPhotoTextActivity012 = 0x7f0601cf;
		public static final int BuyPhotoTextActivity013 = 0x7f0601d0;
		public static final int BuyPhotoTextActivity014 = 0x7f0601d1;
		public static final int BuyPhotoTextActivity015 = 0x7f0601d2;
		public static final int BuyPhotoTextActivity016 = 0x7f0601d3;
		public static final int BuyPhotoTextActivity017 = 0x7f0601d4;
		public static final int BuyPhotoTextActivity018 = 0x7f0601d5;
		public static final int BuyPhotoTextActivity019 = 0x7f0601d6;
		public static final int BuyPhotoTextActivity020 = 0x7f0601d7;
		public static final int BuyPhotoTextActivity021 = 0x7f0601d8;
		public static final int BuyPhotoTextActivity022 = 0x7f0601d9;
		public static final int BuyPhotoTextActivity023 = 0x7f0601da;
		public static final int BuyPhotoTextActivity024 = 0x7f0601db;
		public static final int BuyPhotoTextActivity025 = 0x7f0601dc;
		public static final int BuyPhotoTextActivity026 = 0x7f0601dd;
		public static final int BuyPhotoTextActivity027 = 0x7f0601de;
		

		/**
		 * 提问分诊页面
		 */
		public static final int AskQuestionFragment001 = 0x7f060106;
		public static final int AskQuestionFragment002 = 0x7f060107;
		public static final int AskQuestionFragment003 = 0x7f060108;
		public static final int AskQuestionFragment004 = 0x7f060109;
		public static final int AskQuestionFragment005 = 0x7f06010a;
		public static final int AskQuestionFragment006 = 0x7f06010b;
		public static final int AskQuestionFragment007 = 0x7f06010c;
		public static final int AskQuestionFragment008 = 0x7f06010d;

		public static final int AskQuestionFragment010 = 0x7f060127;
		public static final int AskQuestionFragment011 = 0x7f060128;
		public static final int AskQuestionFragment012 = 0x7f060129;
		public static final int AskQuestionFragment013 = 0x7f06012a;
		public static final int AskQuestionFragment014 = 0x7f06012b;
		public static final int AskQuestionFragment015 = 0x7f06012c;
		public static final int AskQuestionFragment016 = 0x7f06012d;
		public static final int AskQuestionFragment017 = 0x7f06012e;
		public static final int AskQuestionFragment018 = 0x7f06012f;
		/**
		 * 健康咨询 顾客端 医生诊所信息列表 DoctorClinicInformationActivity 界面
		 */
		public static final int DoctorClinicInformationActivity001 = 0x7f060183;
		public static final int DoctorClinicInformationActivity002 = 0x7f060184;
		public static final int DoctorClinicInformationActivity003 = 0x7f060185;
		public static final int DoctorClinicInformationActivity004 = 0x7f060186;
		public static final int DoctorClinicInformationActivity005 = 0x7f060187;
		public static final int DoctorClinicInformationActivity006 = 0x7f060188;
		public static final int DoctorClinicInformationActivity007 = 0x7f060189;
		public static final int DoctorClinicInformationActivity008 = 0x7f06018a;
		public static final int DoctorClinicInformationActivity009 = 0x7f06018b;

		public static final int DoctorClinicInformationActivity011 = 0x7f06018c;
		public static final int DoctorClinicInformationActivity012 = 0x7f06018d;
		public static final int DoctorClinicInformationActivity013 = 0x7f06018e;
		public static final int DoctorClinicInformationActivity014 = 0x7f06018f;
		public static final int DoctorClinicInformationActivity015 = 0x7f060190;
		public static final int DoctorClinicInformationActivity016 = 0x7f060191;
		public static final int DoctorClinicInformationActivity017 = 0x7f060192;
		public static final int DoctorClinicInformationActivity018 = 0x7f060193;
		public static final int DoctorClinicInformationActivity019 = 0x7f060194;
		public static final int DoctorClinicInformationActivity020 = 0x7f060195;
		public static final int DoctorClinicInformationActivity021 = 0x7f060196;
		public static final int DoctorClinicInformationActivity022 = 0x7f060197;
		public static final int DoctorClinicInformationActivity023 = 0x7f060198;
		public static final int DoctorClinicInformationActivity024 = 0x7f060199;
		public static final int DoctorClinicInformationActivity025 = 0x7f06019a;
		/**
		 * 选择指定医生界面
		 */
		public static final int ChooseDoctorAskActivity002 = 0x7f060143;
		public static final int ChooseDoctorAskActivity003 = 0x7f060144;
		public static final int ChooseDoctorAskActivity004 = 0x7f060145;
		public static final int ChooseDoctorAskActivity005 = 0x7f060146;
		public static final int ChooseDoctorAskActivity006 = 0x7f060147;
		public static final int ChooseDoctorAskActivity007 = 0x7f060148;
		public static final int ChooseDoctorAskActivity008 = 0x7f060149;
		public static final int ChooseDoctorAskActivity009 = 0x7f06014a;
		public static final int ChooseDoctorAskActivity010 = 0x7f06014b;
		public static final int ChooseDoctorAskActivity011 = 0x7f06014c;
		public static final int ChooseDoctorAskActivity012 = 0x7f06014d;
		public static final int ChooseDoctorAskActivity013 = 0x7f06014e;
		public static final int ChooseDoctorAskActivity014 = 0x7f06014f;
		public static final int ChooseDoctorAskActivity015 = 0x7f060150;
		public static final int ChooseDoctorAskActivity016 = 0x7f060151;
		public static final int ChooseDoctorAskActivity017 = 0x7f060152;
		public static final int ChooseDoctorAskActivity018 = 0x7f060153;
		public static final int ChooseDoctorAskActivity019 = 0x7f060154;
		/**
		 * 专用于 顾客端 CaptureView 拍照 录制语音页面
		 */
		public static final int CaptureView001 = 0x7f060155;
		public static final int AboutActivity001 = 0x7f060247;
		public static final int AboutActivity002 = 0x7f060248;
		public static final int AboutActivity003 = 0x7f060249;
		public static final int AboutActivity004 = 0x7f06024a;
		public static final int AboutActivity005 = 0x7f06024b;
		public static final int AboutActivity006 = 0x7f06024c;
		public static final int AboutActivity007 = 0x7f06024e;
		public static final int AboutActivity008 = 0x7f06024f;
		public static final int AboutActivity009 = 0x7f060250;
		public static final int AboutActivityPhoneNum = 0x7f06024d;
		/**
		 * CustomDisturbActivity
		 */
		public static final int CustomDisturbActivity001 = 0x7f0600ee;
		public static final int CustomDisturbActivity002 = 0x7f0600ef;
		public static final int CustomDisturbActivity003 = 0x7f0600f0;

		public static final int CommonDiseasesListActivity001 = 0x7f06022b;
		public static final int CommonDiseasesListActivity002 = 0x7f06022c;
		public static final int CommonDiseasesListActivity003 = 0x7f06022d;
		public static final int CommonDiseasesListActivity004 = 0x7f06022e;
		public static final int CommonDiseasesListActivity005 = 0x7f06022f;
		public static final int CommonDiseasesListActivity006 = 0x7f060230;
		public static final int ChatActivity001 = 0x7f060293;
		public static final int ChatActivity002 = 0x7f060294;
		public static final int ChatActivity003 = 0x7f060295;
		public static final int ChatActivity004 = 0x7f060296;
		public static final int ChatActivity005 = 0x7f060297;
		public static final int ChatActivity006 = 0x7f060298;
		public static final int ChatActivity007 = 0x7f060299;
		public static final int ChatActivity008 = 0x7f06029a;
		public static final int ChatActivity010 = 0x7f06029b;
		public static final int ChatActivity011 = 0x7f06029c;
		public static final int ChatActivity012 = 0x7f06029d;
		public static final int ChatActivity013 = 0x7f06029e;
		public static final int ChatActivity014 = 0x7f06029f;

		public static final int ChatActivity015 = 0x7f0602a0;
		public static final int ChatActivity016 = 0x7f0602a1;
		public static final int ChatActivity017 = 0x7f0602a2;
		public static final int ChatActivity018 = 0x7f0602a3;
		public static final int ChatActivity019 = 0x7f0602a4;
		public static final int ChatActivity020 = 0x7f0602a5;
		public static final int ChatActivity021 = 0x7f0602a6;
		public static final int ChatActivity022 = 0x7f0602a7;
		public static final int ChatActivity023 = 0x7f0602a8;
		public static final int ChatActivity024 = 0x7f0602a9;
		public static final int ChatActivity025 = 0x7f0602aa;
		public static final int ChatActivity026 = 0x7f0602ab;
		public static final int ChatActivity027 = 0x7f0602ac;
		public static final int ChatActivity028 = 0x7f0602ad;
		public static final int ChatActivity029 = 0x7f0602ae;
		public static final int ChatActivity030 = 0x7f0602af;
		public static final int ChatActivity034 = 0x7f0602b0;
		public static final int ChatActivity035 = 0x7f0602b1;
		public static final int ChatActivity036 = 0x7f0602b2;
		public static final int ChatActivity037 = 0x7f0602b3;
		public static final int ChatActivity038 = 0x7f0602b4;
		public static final int ChatActivity039 = 0x7f0602b5;
		public static final int ChatActivity040 = 0x7f0602b6;
		/**
		 * 常用药品列表页面
		 */
		public static final int CommonMedicinesListActivity001 = 0x7f060228;
		public static final int CommonMedicinesListActivity002 = 0x7f060229;
		public static final int CommonMedicinesListActivity003 = 0x7f06022a;
		/**
		 * 常用疾病页面
		 */
		public static final int CommonDiseasesPageActivity001 = 0x7f060212;
		/**
		 * 常用症状列表页面
		 */
		public static final int CommonSymptomListActivity001 = 0x7f060231;
		public static final int CommonSymptomListActivity002 = 0x7f060232;
		public static final int CommonSymptomListActivity003 = 0x7f060233;
		/**
		 * 常用症状详情页面
		 */
		public static final int CommonSymptomPageActivity001 = 0x7f060234;
		public static final int CommonSymptomPageActivity002 = 0x7f060235;
		public static final int CommonSymptomPageActivity003 = 0x7f060236;
		public static final int CommonSymptomPageActivity004 = 0x7f060237;
		public static final int CommonSymptomPageActivity005 = 0x7f060238;
		public static final int CommonSymptomPageActivity006 = 0x7f060239;
		public static final int CommonSymptomPageActivity007 = 0x7f06023a;
		public static final int CommonSymptomPageActivity008 = 0x7f06023b;
		// 常用疾病
		public static final int CommonDiseasesPageActivity002 = 0x7f060213;
		public static final int CommonDiseasesPageActivity003 = 0x7f060214;
		public static final int CommonDiseasesPageActivity004 = 0x7f060215;
		public static final int CommonDiseasesPageActivity005 = 0x7f060216;
		public static final int CommonDiseasesPageActivity006 = 0x7f060217;
		public static final int CommonMedicinesPageActivity006 = 0x7f06021f;
		public static final int CommonDiseasesPageActivity007 = 0x7f060218;
		public static final int CommonDiseasesPageActivity008 = 0x7f060219;
		// 常用药品详情页面

		public static final int CommonMedicinesPageActivity001 = 0x7f06021a;
		public static final int CommonMedicinesPageActivity002 = 0x7f06021b;

		public static final int CommonMedicinesPageActivity004 = 0x7f06021d;
		public static final int CommonMedicinesPageActivity003 = 0x7f06021c;
		public static final int CommonMedicinesPageActivity005 = 0x7f06021e;
	
		public static final int CommonMedicinesPageActivity007 = 0x7f060220;
		public static final int CommonMedicinesPageActivity008 = 0x7f060221;
		
		public static final int CommonMedicinesPageActivity009 = 0x7f060222;
		public static final int CommonMedicinesPageActivity010 = 0x7f060223;
		public static final int CommonMedicinesPageActivity011 = 0x7f060224;
		public static final int CommonMedicinesPageActivity012 = 0x7f060225;
		public static final int CommonMedicinesPageActivity013 = 0x7f060226;
		public static final int CommonMedicinesPageActivity014 = 0x7f060227;
		/**
		 * 医生 消息服务 DocServiceMsgActivity
		 */
		public static final int DocServiceMsgActivity001 = 0x7f0601af;
		public static final int DocServiceMsgActivity002 = 0x7f0601b0;
		public static final int DocServiceMsgActivity003 = 0x7f0601b1;
		public static final int DocServiceMsgActivity004 = 0x7f0601b2;
		public static final int DocServiceMsgActivity005 = 0x7f0601b3;
		public static final int DocServiceMsgActivity006 = 0x7f0601b4;
		public static final int DocServiceMsgActivity007 = 0x7f0601b5;
		public static final int DocServiceMsgActivity008 = 0x7f0601b6;
		public static final int DocServiceMsgActivity009 = 0x7f0601b7;
		public static final int DocServiceMsgActivity010 = 0x7f0601b8;
		public static final int DocServiceMsgActivity011 = 0x7f0601b9;
		public static final int DocServiceMsgActivity012 = 0x7f0601ba;
		public static final int DocServiceMsgActivity013 = 0x7f0601bb;
		public static final int DocServiceMsgActivity014 = 0x7f0601bc;
		public static final int DocServiceMsgActivity015 = 0x7f0601bd;
		public static final int DocServiceMsgActivity016 = 0x7f0601be;
		public static final int DocServiceMsgActivity017 = 0x7f0601bf;
		public static final int DoctorPennantsListActivity001 = 0x7f06019b;
		public static final int DoctorPennantsListActivity002 = 0x7f06019c;
		public static final int DoctorPennantsListActivity003 = 0x7f06019d;
		public static final int DoctorPennantsListActivity004 = 0x7f06019e;
		public static final int DoctorPennantsListActivity005 = 0x7f06019f;
		public static final int DoctorPennantsListActivity006 = 0x7f0601a0;
		public static final int DoctorPennantsListActivity007 = 0x7f0601a1;
		public static final int DoctorPennantsListActivity008 = 0x7f0601a2;
		public static final int DoctorPennantsListActivity009 = 0x7f0601a3;
		public static final int DoctorPennantsListActivity010 = 0x7f0601a4;
		public static final int DoctorPennantsListActivity011 = 0x7f0601a5;
		public static final int DoctorPennantsListActivity012 = 0x7f0601a6;
		public static final int DoctorPennantsListActivity013 = 0x7f0601a7;
		public static final int DoctorPennantsPageActivity001 = 0x7f0601a8;
		public static final int DoctorPennantsPageActivity002 = 0x7f0601a9;
		public static final int DoctorPennantsPageActivity003 = 0x7f0601aa;
		public static final int DoctorPennantsPageActivity004 = 0x7f0601ab;
		public static final int DoctorPennantsPageActivity005 = 0x7f0601ae;
		public static final int DoctorPennantsPageActivity006 = 0x7f0601ac;
	}

}
