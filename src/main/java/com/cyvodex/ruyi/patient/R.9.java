package com.cyvodex.ruyi.patient;

public final class R {
    public static final class attr {
        public static final int border_color=0x7f010001;
        public static final int border_width=0x7f010000;
    }
    public static final class anim {
        public static final int alpha_out=0x7f040000;
        public static final int custom_item_anim=0x7f040001;
        public static final int fade_ins=0x7f040002;
        public static final int hold=0x7f040003;
        public static final int layout_animation=0x7f040004;
        public static final int loding_animation=0x7f040005;
        public static final int pophidden_anim=0x7f040006;
        public static final int popshow_anim=0x7f040007;
        public static final int push_bottom_in=0x7f040008;
        public static final int push_bottom_in2=0x7f040009;
        public static final int push_bottom_in_2=0x7f04000a;
        public static final int push_bottom_out2=0x7f04000b;
        public static final int push_left_in=0x7f04000c;
        public static final int push_left_out=0x7f04000d;
        public static final int push_right_in=0x7f04000e;
        public static final int push_right_out=0x7f04000f;
        public static final int push_up_out=0x7f040010;
        public static final int qa_picturepreview_dismiss=0x7f040011;
        public static final int qa_picturepreview_show=0x7f040012;
        public static final int umeng_socialize_fade_in = 0x7f040013;
        public static final int umeng_socialize_fade_out = 0x7f040014;
        public static final int umeng_socialize_shareboard_animation_in = 0x7f040015;
        public static final int umeng_socialize_shareboard_animation_out = 0x7f040016;
        public static final int umeng_socialize_slide_in_from_bottom = 0x7f040017;
        public static final int umeng_socialize_slide_out_from_bottom = 0x7f040018;
    }
    public static final class array {
        public static final int AskQuestionFragment009=0x7f09002b;
        public static final int ChooseDoctorAskActivity001=0x7f09002c;
        public static final int CommonDiseasesListActivity001=0x7f090030;
        public static final int CommonDiseasesListActivity002=0x7f090031;
        public static final int CommonDiseasesListActivity003=0x7f090032;
        public static final int CommonDiseasesListActivity004=0x7f090033;
        public static final int CommonDiseasesListActivity005=0x7f090034;
        public static final int CommonDiseasesListActivity006=0x7f090035;
        public static final int CommonDiseasesListActivity007=0x7f090036;
        public static final int CommonDiseasesListActivity008=0x7f090037;
        public static final int CommonDiseasesListActivity009=0x7f090038;
        public static final int CommonDiseasesListActivity010=0x7f090039;
        public static final int CommonDiseasesListActivity011=0x7f09003a;
        public static final int CommonDiseasesListActivity100=0x7f09002f;
        public static final int DoctorPennantsPageActivity005=0x7f09002d;
        public static final int FamilyHealthActivity002=0x7f09002e;
        public static final int SectionName=0x7f09002a;
        public static final int WeekenInEnglish=0x7f090028;
        public static final int city=0x7f090023;
        public static final int city_item_0=0x7f090001;
        public static final int city_item_1=0x7f090002;
        public static final int city_item_10=0x7f09000b;
        public static final int city_item_11=0x7f09000c;
        public static final int city_item_12=0x7f09000d;
        public static final int city_item_13=0x7f09000e;
        public static final int city_item_14=0x7f09000f;
        public static final int city_item_15=0x7f090010;
        public static final int city_item_16=0x7f090011;
        public static final int city_item_17=0x7f090012;
        public static final int city_item_18=0x7f090013;
        public static final int city_item_19=0x7f090014;
        public static final int city_item_2=0x7f090003;
        public static final int city_item_20=0x7f090015;
        public static final int city_item_21=0x7f090016;
        public static final int city_item_22=0x7f090017;
        public static final int city_item_23=0x7f090018;
        public static final int city_item_24=0x7f090019;
        public static final int city_item_25=0x7f09001a;
        public static final int city_item_26=0x7f09001b;
        public static final int city_item_27=0x7f09001c;
        public static final int city_item_28=0x7f09001d;
        public static final int city_item_29=0x7f09001e;
        public static final int city_item_3=0x7f090004;
        public static final int city_item_30=0x7f09001f;
        public static final int city_item_31=0x7f090020;
        public static final int city_item_32=0x7f090021;
        public static final int city_item_33=0x7f090022;
        public static final int city_item_4=0x7f090005;
        public static final int city_item_5=0x7f090006;
        public static final int city_item_6=0x7f090007;
        public static final int city_item_7=0x7f090008;
        public static final int city_item_8=0x7f090009;
        public static final int city_item_9=0x7f09000a;
        public static final int date=0x7f090024;
        public static final int gender=0x7f090025;
        public static final int launch_list_entries=0x7f090029;
        public static final int province_item = 0x7f090000;
        public static final int rightdate=0x7f090026;
        public static final int rightdate2=0x7f090027;
    }
}
