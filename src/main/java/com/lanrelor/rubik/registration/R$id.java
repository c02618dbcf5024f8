/*
 * Maps identifier names to int values so other code can refer to an entry by name instead of by
 * its raw hexadecimal number. Each field is public static final and set from a literal, which
 * makes it a compile-time constant: javac copies the value into every class that reads it. A class
 * compiled against an old value therefore keeps that value until it is recompiled itself. There
 * are no methods and no mutable state, so call order never matters. Fields are sorted by name in
 * character-code order, not by value.
 */
package com.lanrelor.rubik.registration;

/**
 * 资源ID文件索引
 */
public final class R$id
{
	/**
	 * Every value here shares the upper sixteen bits 0x7f0b and differs only in the lower sixteen.
	 * This field's lower part, 0x003b, is one above the title on the next line (0x003a), so the
	 * order of the list says nothing about numeric order. Because the values are constants they
	 * can serve as switch case labels, and two equal labels in one switch fail to compile. That
	 * makes it worth checking a new value against the existing ones before adding it.
	 */
	public static final int activity_expandablelistitem_card_content = 0x7f0b003b;
	public static final int activity_expandablelistitem_card_title = 0x7f0b003a;
	public static final int add_treate_card = 0x7f0b0137;
	public static final int am_pm = 0x7f0b0229;
	public static final int arrow_down = 0x7f0b0034;
	public static final int arrow_right = 0x7f0b0035;
	public static final int arrow_up = 0x7f0b0036;
	public static final int article_list_layout = 0x7f0b0231;
	public static final int article_text_order = 0x7f0b0230;
	public static final int auto = 0x7f0b0026;
	public static final int both = 0x7f0b001a;
	public static final int bottom = 0x7f0b0027;
	public static final int btn_cancel = 0x7f0b0098;
	public static final int btn_done = 0x7f0b0099;
	public static final int center = 0x7f0b0030;
	public static final int check_femal = 0x7f0b012a;
	public static final int check_male = 0x7f0b0129;
	public static final int choice = 0x7f0b002d;
	public static final int choose_pic = 0x7f0b008b;
	public static final int crop_image = 0x7f0b0038;
	public static final int date = 0x7f0b009a;
	public static final int datePicker1 = 0x7f0b0254;
	public static final int day = 0x7f0b014d;
	public static final int day_in_week = 0x7f0b0228;
	public static final int dep_name = 0x7f0b023a;
	public static final int dept = 0x7f0b009e;
	public static final int detail_content_text = 0x7f0b01e8;
	public static final int detail_title_text = 0x7f0b01e9;
	public static final int dialog_loading_text = 0x7f0b0055;
	public static final int disabled = 0x7f0b001b;
	public static final int dismiss = 0x7f0b002e;
	public static final int div = 0x7f0b014b;
	public static final int div_2 = 0x7f0b014e;
	public static final int doc_name = 0x7f0b0239;
	public static final int doctor = 0x7f0b01e1;
	public static final int doctor_gender = 0x7f0b022a;
	public static final int doctor_name = 0x7f0b007d;
	public static final int doctor_position = 0x7f0b007f;
	public static final int done_cancel_bar = 0x7f0b0037;
	public static final int doubleRipple = 0x7f0b0023;
	public static final int empty = 0x7f0b00fa;
	/**
	 * Its lower sixteen bits are 0x0000, but the full int is 0x7f0b0000, which is nonzero. A test
	 * against 0 therefore never matches this field.
	 */
	public static final int emptyview = 0x7f0b0000;
	public static final int et_idcard = 0x7f0b0157;
	public static final int et_name = 0x7f0b0156;
	public static final int et_phone = 0x7f0b0158;
	public static final int fl_inner = 0x7f0b0340;
	public static final int flip = 0x7f0b0021;
	public static final int fullscreen_custom_content = 0x7f0b01cf;
	public static final int gender_area = 0x7f0b0128;
	/**
	 * gridView (0x01fd) and gridview (0x0001) differ only in letter case and are separate fields.
	 * Java names are case-sensitive, so picking the wrong one still compiles and quietly yields
	 * the other value.
	 */
	public static final int gridView = 0x7f0b01fd;
	public static final int gridview = 0x7f0b0001;
	public static final int header_left_large = 0x7f0b0002;
	public static final int header_left_small = 0x7f0b0003;
	public static final int header_progress = 0x7f0b00c1;
	public static final int header_right_large = 0x7f0b0004;
	public static final int header_right_small = 0x7f0b0005;
	public static final int header_right_small_img_btn = 0x7f0b0006;
	public static final int header_right_text = 0x7f0b00c0;
	public static final int header_title = 0x7f0b0007;
	public static final int ico = 0x7f0b0008;
	public static final int ico_tip = 0x7f0b0206;
	public static final int id_card = 0x7f0b013a;
	public static final int img = 0x7f0b01fc;
	/**
	 * inputkey1 to inputkey4 each hold the value one above a layout_wordKey family parent. 0x025c
	 * follows layout_wordKey_abc at 0x025b, 0x027f follows _ABC at 0x027e, 0x02a2 follows _num at
	 * 0x02a1, and 0x02c4 follows _symbol at 0x02c3.
	 */
	public static final int inputkey1 = 0x7f0b025c;
	public static final int inputkey2 = 0x7f0b027f;
	public static final int inputkey3 = 0x7f0b02a2;
	public static final int inputkey4 = 0x7f0b02c4;
	public static final int item1 = 0x7f0b013e;
	/**
	 * Names sort as text, so item10 sits between item1 and item2. Its value 0x0147 follows item9's
	 * 0x0146, so the item values run consecutively from 0x013e when read in numeric-suffix order.
	 */
	public static final int item10 = 0x7f0b0147;
	public static final int item2 = 0x7f0b013f;
	public static final int item3 = 0x7f0b0140;
	public static final int item4 = 0x7f0b0141;
	public static final int item5 = 0x7f0b0142;
	public static final int item6 = 0x7f0b0143;
	public static final int item7 = 0x7f0b0144;
	public static final int item8 = 0x7f0b0145;
	public static final int item9 = 0x7f0b0146;
	public static final int iv_me = 0x7f0b023b;
	public static final int iv_select_treated_card = 0x7f0b00b9;
	public static final int key = 0x7f0b0009;
	/**
	 * key0 is listed first by name, but its value 0x02ad is the largest of the ten digit keys.
	 * key1 through key9 run from 0x02a4 to 0x02ac, so numerically key0 comes right after key9.
	 */
	public static final int key0 = 0x7f0b02ad;
	public static final int key1 = 0x7f0b02a4;
	public static final int key2 = 0x7f0b02a5;
	public static final int key3 = 0x7f0b02a6;
	public static final int key4 = 0x7f0b02a7;
	public static final int key5 = 0x7f0b02a8;
	public static final int key6 = 0x7f0b02a9;
	public static final int key7 = 0x7f0b02aa;
	public static final int key8 = 0x7f0b02ab;
	public static final int key9 = 0x7f0b02ac;
	public static final int key_123 = 0x7f0b02e7;
	/**
	 * In character-code order, capitals sort before the underscore and before lowercase letters.
	 * That places key_A to key_Z ahead of key_a to key_z, and puts key_ABC between key_A and
	 * key_B. The values do not follow the alphabet. They rise along key_Q 0x0281, key_W 0x0282,
	 * key_E 0x0283, key_R 0x0284, key_T 0x0285, key_Y 0x0286, so a letter's value cannot be worked
	 * out from its position in the alphabet.
	 */
	public static final int key_A = 0x7f0b028e;
	public static final int key_ABC = 0x7f0b0275;
	public static final int key_B = 0x7f0b029e;
	public static final int key_C = 0x7f0b029c;
	public static final int key_D = 0x7f0b0290;
	public static final int key_E = 0x7f0b0283;
	public static final int key_F = 0x7f0b0291;
	public static final int key_G = 0x7f0b0292;
	public static final int key_H = 0x7f0b0293;
	public static final int key_I = 0x7f0b0288;
	public static final int key_J = 0x7f0b0294;
	public static final int key_K = 0x7f0b0295;
	public static final int key_L = 0x7f0b0296;
	public static final int key_M = 0x7f0b02a0;
	public static final int key_N = 0x7f0b029f;
	public static final int key_O = 0x7f0b0289;
	public static final int key_P = 0x7f0b028a;
	public static final int key_Q = 0x7f0b0281;
	public static final int key_R = 0x7f0b0284;
	public static final int key_S = 0x7f0b028f;
	public static final int key_T = 0x7f0b0285;
	public static final int key_U = 0x7f0b0287;
	public static final int key_V = 0x7f0b029d;
	public static final int key_W = 0x7f0b0282;
	public static final int key_X = 0x7f0b029b;
	public static final int key_Y = 0x7f0b0286;
	public static final int key_Z = 0x7f0b029a;
	/**
	 * The lowercase letters rise in the same sequence as the capitals, from key_q 0x025e through
	 * key_p 0x0267. For every letter the capital's value is exactly 0x23 above the lowercase one,
	 * for example key_a 0x026b and key_A 0x028e. The class does not enforce this offset; it holds
	 * only for the current literals.
	 */
	public static final int key_a = 0x7f0b026b;
	public static final int key_abc1 = 0x7f0b0298;
	public static final int key_abc2 = 0x7f0b02e8;
	public static final int key_b = 0x7f0b027b;
	/**
	 * key_bottom, key_bottom1, key_123, key_abc2, key_dou, key_bottom2, key_dot, key_enter and
	 * key_space take the contiguous values 0x02e5 to 0x02ed in that order. Name sorting scatters
	 * them through this part of the list.
	 */
	public static final int key_bottom = 0x7f0b02e5;
	public static final int key_bottom1 = 0x7f0b02e6;
	public static final int key_bottom2 = 0x7f0b02ea;
	public static final int key_c = 0x7f0b0279;
	public static final int key_d = 0x7f0b026d;
	/**
	 * The four delete keys are separate ids: 0x0276, 0x0299, 0x02bb and 0x02dd. Code that compares
	 * a value against only one of them will not match the other three.
	 */
	public static final int key_del1 = 0x7f0b0276;
	public static final int key_del2 = 0x7f0b0299;
	public static final int key_del3 = 0x7f0b02bb;
	public static final int key_del4 = 0x7f0b02dd;
	public static final int key_dot = 0x7f0b02eb;
	public static final int key_dou = 0x7f0b02e9;
	public static final int key_e = 0x7f0b0260;
	public static final int key_enter = 0x7f0b02ec;
	public static final int key_f = 0x7f0b026e;
	public static final int key_g = 0x7f0b026f;
	public static final int key_h = 0x7f0b0270;
	public static final int key_i = 0x7f0b0265;
	public static final int key_input_popup = 0x7f0b0257;
	public static final int key_j = 0x7f0b0271;
	public static final int key_k = 0x7f0b0272;
	public static final int key_l = 0x7f0b0273;
	public static final int key_m = 0x7f0b027d;
	public static final int key_n = 0x7f0b027c;
	public static final int key_o = 0x7f0b0266;
	public static final int key_p = 0x7f0b0267;
	public static final int key_q = 0x7f0b025e;
	public static final int key_r = 0x7f0b0261;
	public static final int key_s = 0x7f0b026c;
	public static final int key_space = 0x7f0b02ed;
	/**
	 * Numeric suffixes sort as text, so key_symbol_10 is listed before key_symbol_2. By value, 1
	 * to 10 run from 0x02af to 0x02b8. Numbers 11 to 17 resume at 0x02bc, after
	 * layout_wordKey_num_3 (0x02b9), key_symbol_more (0x02ba) and key_del3 (0x02bb).
	 */
	public static final int key_symbol_1 = 0x7f0b02af;
	public static final int key_symbol_10 = 0x7f0b02b8;
	public static final int key_symbol_11 = 0x7f0b02bc;
	public static final int key_symbol_12 = 0x7f0b02bd;
	public static final int key_symbol_13 = 0x7f0b02be;
	public static final int key_symbol_14 = 0x7f0b02bf;
	public static final int key_symbol_15 = 0x7f0b02c0;
	public static final int key_symbol_16 = 0x7f0b02c1;
	public static final int key_symbol_17 = 0x7f0b02c2;
	public static final int key_symbol_18 = 0x7f0b02c6;
	public static final int key_symbol_19 = 0x7f0b02c7;
	public static final int key_symbol_2 = 0x7f0b02b0;
	public static final int key_symbol_20 = 0x7f0b02c8;
	public static final int key_symbol_21 = 0x7f0b02c9;
	public static final int key_symbol_22 = 0x7f0b02ca;
	public static final int key_symbol_23 = 0x7f0b02cb;
	public static final int key_symbol_24 = 0x7f0b02cc;
	public static final int key_symbol_25 = 0x7f0b02cd;
	public static final int key_symbol_26 = 0x7f0b02ce;
	public static final int key_symbol_27 = 0x7f0b02cf;
	/**
	 * key_symbol_28 holds 0x02d2 and key_symbol_29 holds 0x02d1, so their numeric order is the
	 * reverse of their suffixes. 0x02d0 belongs to layout_wordKey_symbol_2. A symbol's value
	 * therefore cannot be computed from its number by a fixed offset.
	 */
	public static final int key_symbol_28 = 0x7f0b02d2;
	public static final int key_symbol_29 = 0x7f0b02d1;
	public static final int key_symbol_3 = 0x7f0b02b1;
	public static final int key_symbol_30 = 0x7f0b02d3;
	public static final int key_symbol_31 = 0x7f0b02d4;
	public static final int key_symbol_32 = 0x7f0b02d5;
	public static final int key_symbol_33 = 0x7f0b02d6;
	public static final int key_symbol_34 = 0x7f0b02d7;
	public static final int key_symbol_35 = 0x7f0b02d8;
	public static final int key_symbol_36 = 0x7f0b02d9;
	public static final int key_symbol_37 = 0x7f0b02da;
	public static final int key_symbol_38 = 0x7f0b02de;
	public static final int key_symbol_39 = 0x7f0b02df;
	public static final int key_symbol_4 = 0x7f0b02b2;
	public static final int key_symbol_40 = 0x7f0b02e0;
	public static final int key_symbol_41 = 0x7f0b02e1;
	public static final int key_symbol_42 = 0x7f0b02e2;
	public static final int key_symbol_43 = 0x7f0b02e3;
	public static final int key_symbol_44 = 0x7f0b02e4;
	public static final int key_symbol_5 = 0x7f0b02b3;
	public static final int key_symbol_6 = 0x7f0b02b4;
	public static final int key_symbol_7 = 0x7f0b02b5;
	public static final int key_symbol_8 = 0x7f0b02b6;
	public static final int key_symbol_9 = 0x7f0b02b7;
	public static final int key_symbol_more = 0x7f0b02ba;
	public static final int key_symbol_more2 = 0x7f0b02dc;
	public static final int key_t = 0x7f0b0262;
	public static final int key_u = 0x7f0b0264;
	public static final int key_v = 0x7f0b027a;
	public static final int key_w = 0x7f0b025f;
	public static final int key_x = 0x7f0b0278;
	public static final int key_y = 0x7f0b0263;
	public static final int key_z = 0x7f0b0277;
	public static final int last = 0x7f0b000a;
	public static final int lay_money = 0x7f0b00fd;
	public static final int layout_background = 0x7f0b0258;
	public static final int layout_header_view = 0x7f0b01ce;
	public static final int layout_img_category = 0x7f0b0201;
	public static final int layout_name_card = 0x7f0b00c2;
	public static final int layout_safeNote = 0x7f0b0259;
	public static final int layout_treate_card = 0x7f0b012f;
	/**
	 * The layout_wordKey ids form four families (abc, ABC, num, symbol), each a parent plus _1, _2
	 * and _3. In each family the parent's value is the lowest. For example, layout_wordKey_num is
	 * 0x02a1, then _1 is 0x02a3, _2 is 0x02ae and _3 is 0x02b9.
	 */
	public static final int layout_wordKey_ABC = 0x7f0b027e;
	public static final int layout_wordKey_ABC_1 = 0x7f0b0280;
	public static final int layout_wordKey_ABC_2 = 0x7f0b028b;
	public static final int layout_wordKey_ABC_3 = 0x7f0b0297;
	public static final int layout_wordKey_abc = 0x7f0b025b;
	public static final int layout_wordKey_abc_1 = 0x7f0b025d;
	public static final int layout_wordKey_abc_2 = 0x7f0b0268;
	public static final int layout_wordKey_abc_3 = 0x7f0b0274;
	public static final int layout_wordKey_num = 0x7f0b02a1;
	public static final int layout_wordKey_num_1 = 0x7f0b02a3;
	public static final int layout_wordKey_num_2 = 0x7f0b02ae;
	public static final int layout_wordKey_num_3 = 0x7f0b02b9;
	public static final int layout_wordKey_symbol = 0x7f0b02c3;
	public static final int layout_wordKey_symbol_1 = 0x7f0b02c5;
	public static final int layout_wordKey_symbol_2 = 0x7f0b02d0;
	public static final int layout_wordKey_symbol_3 = 0x7f0b02db;
	public static final int left = 0x7f0b0028;
	public static final int letterlistview = 0x7f0b000b;
	public static final int limit_price = 0x7f0b032f;
	public static final int limit_title = 0x7f0b032e;
	public static final int linearLayout1 = 0x7f0b006a;
	public static final int linearLayout3 = 0x7f0b0253;
	public static final int linearview = 0x7f0b000c;
	public static final int list_bottom_view = 0x7f0b01a5;
	public static final int list_container = 0x7f0b000d;
	public static final int list_empty_view = 0x7f0b01a3;
	public static final int list_foot_loading_text = 0x7f0b024b;
	public static final int list_item = 0x7f0b0032;
	public static final int list_item_article_content = 0x7f0b0234;
	public static final int list_item_article_count = 0x7f0b0235;
	public static final int list_item_article_image = 0x7f0b0232;
	public static final int list_item_article_title = 0x7f0b0233;
	public static final int list_item_detail_layout = 0x7f0b000e;
	public static final int list_item_image_category_ico = 0x7f0b0202;
	public static final int list_item_image_category_ico_1 = 0x7f0b0203;
	public static final int list_item_image_category_text = 0x7f0b0204;
	public static final int list_item_single_arrow = 0x7f0b023e;
	public static final int list_item_single_key_text = 0x7f0b01e7;
	public static final int list_view = 0x7f0b000f;
	public static final int list_view_foot_layout = 0x7f0b024a;
	public static final int listview_loading = 0x7f0b0010;
	public static final int llyt = 0x7f0b0168;
	public static final int llyt_tip = 0x7f0b016c;
	public static final int manualOnly = 0x7f0b001c;
	public static final int mapview = 0x7f0b0011;
	public static final int middle = 0x7f0b0029;
	public static final int mini_bottom_block = 0x7f0b0251;
	public static final int mini_combox_label = 0x7f0b02f0;
	public static final int mini_combox_spinner = 0x7f0b02f1;
	public static final int mini_guide_btn = 0x7f0b0256;
	public static final int mini_guide_img = 0x7f0b0255;
	public static final int mini_input_error_msg = 0x7f0b02f7;
	public static final int mini_input_et = 0x7f0b02f5;
	public static final int mini_input_et_password = 0x7f0b02f6;
	public static final int mini_input_lable = 0x7f0b02f4;
	public static final int mini_input_layout = 0x7f0b02f3;
	public static final int mini_layout = 0x7f0b02ee;
	public static final int mini_linBlocksConpent = 0x7f0b024e;
	public static final int mini_linSimplePwdComponent = 0x7f0b031b;
	public static final int mini_list = 0x7f0b0316;
	public static final int mini_list_mask = 0x7f0b0317;
	public static final int mini_page_add_account = 0x7f0b02f9;
	public static final int mini_page_add_confirm = 0x7f0b02fc;
	public static final int mini_page_add_input = 0x7f0b02fa;
	public static final int mini_page_add_other_pay = 0x7f0b02fd;
	public static final int mini_page_add_tips = 0x7f0b02fb;
	public static final int mini_page_add_title = 0x7f0b02f8;
	public static final int mini_page_msg_account = 0x7f0b02ff;
	public static final int mini_page_msg_btConfirm = 0x7f0b0314;
	public static final int mini_page_msg_choose_link = 0x7f0b030b;
	public static final int mini_page_msg_credit = 0x7f0b030c;
	public static final int mini_page_msg_credit_line = 0x7f0b030e;
	public static final int mini_page_msg_input_cert = 0x7f0b0309;
	public static final int mini_page_msg_input_mobile = 0x7f0b0310;
	public static final int mini_page_msg_input_name = 0x7f0b0307;
	public static final int mini_page_msg_input_pwd = 0x7f0b0311;
	public static final int mini_page_msg_input_safe = 0x7f0b030f;
	public static final int mini_page_msg_input_type = 0x7f0b0302;
	public static final int mini_page_msg_input_type_bank = 0x7f0b0304;
	public static final int mini_page_msg_input_type_cardtype = 0x7f0b0305;
	public static final int mini_page_msg_input_type_label = 0x7f0b0303;
	public static final int mini_page_msg_input_validate = 0x7f0b030d;
	public static final int mini_page_msg_lin_name = 0x7f0b0306;
	public static final int mini_page_msg_name_line = 0x7f0b0308;
	public static final int mini_page_msg_name_tip = 0x7f0b030a;
	public static final int mini_page_msg_protocol_link = 0x7f0b0313;
	public static final int mini_page_msg_spwd_panel = 0x7f0b0312;
	public static final int mini_page_msg_title = 0x7f0b02fe;
	public static final int mini_root = 0x7f0b024c;
	public static final int mini_safty_code_close = 0x7f0b02ef;
	public static final int mini_scroll_layout = 0x7f0b024f;
	public static final int mini_scroll_linBlocksConpent = 0x7f0b0250;
	public static final int mini_select_button_img = 0x7f0b0319;
	public static final int mini_select_button_text = 0x7f0b0318;
	public static final int mini_spwd_input = 0x7f0b031a;
	/**
	 * The mini_spwd_rl_N and mini_spwd_iv_N ids alternate by value: rl_1 0x031c, iv_1 0x031d, rl_2
	 * 0x031e, and so on to iv_6 0x0327. For each N from 1 to 6, the iv value equals the rl value
	 * plus one.
	 */
	public static final int mini_spwd_iv_1 = 0x7f0b031d;
	public static final int mini_spwd_iv_2 = 0x7f0b031f;
	public static final int mini_spwd_iv_3 = 0x7f0b0321;
	public static final int mini_spwd_iv_4 = 0x7f0b0323;
	public static final int mini_spwd_iv_5 = 0x7f0b0325;
	public static final int mini_spwd_iv_6 = 0x7f0b0327;
	public static final int mini_spwd_rl_1 = 0x7f0b031c;
	public static final int mini_spwd_rl_2 = 0x7f0b031e;
	public static final int mini_spwd_rl_3 = 0x7f0b0320;
	public static final int mini_spwd_rl_4 = 0x7f0b0322;
	public static final int mini_spwd_rl_5 = 0x7f0b0324;
	public static final int mini_spwd_rl_6 = 0x7f0b0326;
	public static final int mini_title_block = 0x7f0b024d;
	public static final int mini_toast_icon = 0x7f0b02f2;
	public static final int mini_toast_text = 0x7f0b0252;
	public static final int mini_ui_content = 0x7f0b0300;
	public static final int mini_ui_custom_scrollview = 0x7f0b0301;
	public static final int mini_ui_keyboard_view = 0x7f0b0315;
	public static final int mini_webView_frame = 0x7f0b0329;
	public static final int mini_web_ProgressBar_loading = 0x7f0b032a;
	public static final int mini_web_title = 0x7f0b0328;
	public static final int mini_webview_back = 0x7f0b032b;
	public static final int mini_webview_forward = 0x7f0b032c;
	public static final int mini_webview_refresh = 0x7f0b032d;
	public static final int mini_widget_label_input = 0x7f0b0330;
	public static final int mini_widget_label_input_input = 0x7f0b0332;
	public static final int mini_widget_label_input_label = 0x7f0b0331;
	/**
	 * month_area, month_up_btn, month_text and month_down_btn take the consecutive values 0x0333
	 * to 0x0336 in that order. The year_ fields near the end continue at 0x0337 to 0x033a in the
	 * same order, so each year_ value is its month_ counterpart plus 4.
	 */
	public static final int month_area = 0x7f0b0333;
	public static final int month_down_btn = 0x7f0b0336;
	public static final int month_text = 0x7f0b0335;
	public static final int month_up_btn = 0x7f0b0334;
	public static final int msg = 0x7f0b014a;
	public static final int name = 0x7f0b009c;
	public static final int name_input = 0x7f0b00b0;
	public static final int new_msg_red_img = 0x7f0b0012;
	public static final int new_msg_red_text = 0x7f0b0013;
	public static final int next = 0x7f0b0014;
	public static final int none = 0x7f0b002c;
	public static final int normal = 0x7f0b0031;
	/**
	 * The six notification_progress_layout ids fill 0x0104 to 0x0109 without gaps. In numeric
	 * order they are iv, tv_title, progress, tv_progress, number_progress_bar and tv_content,
	 * which differs from the name order shown.
	 */
	public static final int notification_progress_layout_iv = 0x7f0b0104;
	public static final int notification_progress_layout_number_progress_bar = 0x7f0b0108;
	public static final int notification_progress_layout_progress = 0x7f0b0106;
	public static final int notification_progress_layout_tv_content = 0x7f0b0109;
	public static final int notification_progress_layout_tv_progress = 0x7f0b0107;
	public static final int notification_progress_layout_tv_title = 0x7f0b0105;
	public static final int num = 0x7f0b00c4;
	public static final int pager = 0x7f0b0015;
	public static final int pb_loading = 0x7f0b00b2;
	public static final int phone = 0x7f0b013b;
	public static final int preview_view = 0x7f0b0056;
	/**
	 * These four values, together with both (0x001a), disabled (0x001b) and manualOnly (0x001c),
	 * form one contiguous block from 0x001a to 0x0020. The block ends with pullUpFromBottom.
	 */
	public static final int pullDownFromTop = 0x7f0b001d;
	public static final int pullFromEnd = 0x7f0b001e;
	public static final int pullFromStart = 0x7f0b001f;
	public static final int pullUpFromBottom = 0x7f0b0020;
	public static final int pull_loading = 0x7f0b00b3;
	public static final int pull_refresh_list = 0x7f0b033f;
	public static final int pull_to_refresh_image = 0x7f0b0341;
	public static final int pull_to_refresh_progress = 0x7f0b0342;
	public static final int pull_to_refresh_sub_text = 0x7f0b0344;
	public static final int pull_to_refresh_text = 0x7f0b0343;
	public static final int rectangle = 0x7f0b0024;
	public static final int register_detail_content = 0x7f0b013d;
	public static final int register_detail_loading = 0x7f0b0148;
	public static final int register_doctor_loading = 0x7f0b013c;
	public static final int register_list_time = 0x7f0b022b;
	public static final int register_list_time_desc = 0x7f0b022c;
	public static final int register_list_type = 0x7f0b022d;
	public static final int register_note_more = 0x7f0b015a;
	public static final int register_note_open = 0x7f0b0159;
	public static final int register_note_submit_1 = 0x7f0b015b;
	public static final int register_note_submit_2 = 0x7f0b015c;
	public static final int register_serial = 0x7f0b0126;
	public static final int register_submit_address = 0x7f0b0133;
	public static final int register_submit_doctor_admit_date = 0x7f0b0125;
	public static final int register_submit_doctor_depart = 0x7f0b0121;
	public static final int register_submit_doctor_name = 0x7f0b0122;
	public static final int register_submit_doctor_price = 0x7f0b0123;
	public static final int register_submit_doctor_time = 0x7f0b0124;
	public static final int register_submit_doctor_type = 0x7f0b0136;
	public static final int register_submit_idcard = 0x7f0b012e;
	public static final int register_submit_name = 0x7f0b0127;
	public static final int register_submit_patient_id = 0x7f0b012b;
	public static final int register_submit_phone = 0x7f0b0132;
	public static final int register_submit_treat_card = 0x7f0b0131;
	/**
	 * register_submit_v (0x0135) and register_submit_valid (0x0134) are distinct fields whose
	 * names share a prefix. The shorter name sorts first yet holds the larger value.
	 */
	public static final int register_submit_v = 0x7f0b0135;
	public static final int register_submit_valid = 0x7f0b0134;
	public static final int reveal = 0x7f0b002f;
	public static final int right = 0x7f0b002a;
	public static final int rotate = 0x7f0b0022;
	public static final int round_corner = 0x7f0b0033;
	public static final int safeNote = 0x7f0b025a;
	public static final int schedule_state = 0x7f0b0227;
	public static final int scrollview = 0x7f0b0016;
	public static final int search = 0x7f0b0149;
	public static final int search_button = 0x7f0b0167;
	public static final int search_edit = 0x7f0b0166;
	public static final int search_ico = 0x7f0b0165;
	public static final int search_quit = 0x7f0b0164;
	public static final int select_treate_card = 0x7f0b0138;
	public static final int sequence_num = 0x7f0b0238;
	public static final int sequence_top_expert = 0x7f0b016b;
	public static final int sequence_top_normal = 0x7f0b016a;
	public static final int simpleRipple = 0x7f0b0025;
	public static final int space_left = 0x7f0b0269;
	public static final int space_left_ABC = 0x7f0b028c;
	public static final int space_right = 0x7f0b026a;
	public static final int space_right_ABC = 0x7f0b028d;
	public static final int status = 0x7f0b01e2;
	public static final int step_3 = 0x7f0b00ca;
	public static final int step_4 = 0x7f0b00cb;
	public static final int sticky_header = 0x7f0b023f;
	public static final int submit = 0x7f0b0017;
	public static final int symptom_list_item_age = 0x7f0b0240;
	public static final int tabs = 0x7f0b033e;
	public static final int take_pic = 0x7f0b008a;
	public static final int talk_history = 0x7f0b0177;
	public static final int tip = 0x7f0b01a4;
	public static final int tip_layout = 0x7f0b00c7;
	public static final int tip_mes = 0x7f0b00c8;
	public static final int title = 0x7f0b0205;
	public static final int title_layout = 0x7f0b00c5;
	public static final int title_mes = 0x7f0b00c6;
	public static final int top = 0x7f0b002b;
	public static final int tr_treated = 0x7f0b0154;
	public static final int treate_card = 0x7f0b0139;
	public static final int treate_card_note = 0x7f0b0130;
	public static final int treated = 0x7f0b0153;
	public static final int turn = 0x7f0b0039;
	public static final int tv_content = 0x7f0b0054;
	public static final int tv_department = 0x7f0b0236;
	public static final int tv_dept = 0x7f0b014f;
	public static final int tv_doctor = 0x7f0b016d;
	public static final int tv_fee = 0x7f0b0152;
	public static final int tv_header = 0x7f0b00c3;
	public static final int tv_name = 0x7f0b0150;
	public static final int tv_number = 0x7f0b023c;
	public static final int tv_patient = 0x7f0b0237;
	public static final int tv_queueNumber = 0x7f0b023d;
	public static final int tv_time = 0x7f0b0151;
	public static final int tv_tip = 0x7f0b0169;
	public static final int tv_title = 0x7f0b0053;
	public static final int tv_treated_card = 0x7f0b0155;
	public static final int user_update_sex = 0x7f0b012c;
	public static final int user_update_sex_1 = 0x7f0b012d;
	public static final int value = 0x7f0b0018;
	public static final int viewfinder_view = 0x7f0b0057;
	public static final int viewpage_loading = 0x7f0b01a6;
	public static final int warn_know_tip = 0x7f0b010c;
	public static final int webview = 0x7f0b0019;
	public static final int webview_loading = 0x7f0b01d0;
	public static final int week = 0x7f0b014c;
	public static final int week_month_btn = 0x7f0b010b;
	/**
	 * By name these three are listed as day, month, year. Their values rise in year, month, day
	 * order: wheel_year 0x0345, wheel_month 0x0346, wheel_day 0x0347.
	 */
	public static final int wheel_day = 0x7f0b0347;
	public static final int wheel_month = 0x7f0b0346;
	public static final int wheel_year = 0x7f0b0345;
	public static final int year_area = 0x7f0b0337;
	public static final int year_down_btn = 0x7f0b033a;
	public static final int year_text = 0x7f0b0339;
	public static final int year_up_btn = 0x7f0b0338;
}
