/*
 * Holds a fixed table of named int constants, one per layout, that other code reads by name (for
 * example R$layout.layout_register) instead of writing the raw number. No method or state is
 * involved; the class is only a lookup by field name. Each field is a public static final int set
 * from a literal, so it is a compile-time constant. The Java compiler copies such values straight
 * into every class that reads them, and they can also serve as switch case labels. Changing a
 * number here therefore reaches other classes only once those classes are compiled again.
 */
package com.lanrelor.rubik.registration;

/**
 * Declares no constructor and no instance fields, so the class only exposes its static constants.
 * The values rise with the order of the fields but leave gaps, so no code should compute one
 * constant from another by adding an offset.
 */
public final class R$layout {
    /**
     * This is the smallest value in the table: 2130903040 is 0x7F030000 in hex, and every other
     * entry is this base plus an index below 0x100.
     */
    public static final int activity_crop = 2130903040;
    public static final int activity_expandablelistitem_card = 2130903041;
    /**
     * The value jumps from 2130903041 to 2130903044 here, skipping two numbers. Code that walks
     * the constants as a dense range starting at the base would therefore reach numbers that no
     * field names.
     */
    public static final int dialog_alert_msg = 2130903044;
    public static final int dialog_loading = 2130903045;
    public static final int fragment_capture = 2130903046;
    public static final int hacky_viewpager = 2130903048;
    public static final int layout_bottom_button = 2130903057;
    public static final int layout_done_cancel = 2130903060;
    public static final int layout_empty_textview = 2130903061;
    public static final int layout_fragment_list = 2130903068;
    public static final int layout_fragment_refresh = 2130903069;
    public static final int layout_fragment_sequence_main = 2130903071;
    public static final int layout_fragment_sticky_list = 2130903072;
    public static final int layout_header = 2130903075;
    /**
     * This is 2130903076, and the next field starts at 2130903078, so 2130903077 is not named in
     * this class.
     */
    public static final int layout_header_contain_fragment = 2130903076;
    /**
     * The five step headers take the consecutive values 2130903078 through 2130903082. Step n
     * therefore equals 2130903077 + n for n from 1 to 5, but that holds only while all five stay
     * adjacent.
     */
    public static final int layout_header_step_1 = 2130903078;
    public static final int layout_header_step_2 = 2130903079;
    public static final int layout_header_step_3 = 2130903080;
    public static final int layout_header_step_4 = 2130903081;
    public static final int layout_header_step_5 = 2130903082;
    public static final int layout_images = 2130903090;
    public static final int layout_list_fragment = 2130903092;
    public static final int layout_list_view = 2130903093;
    public static final int layout_listview = 2130903094;
    public static final int layout_money = 2130903098;
    public static final int layout_notification_item = 2130903101;
    public static final int layout_pager_tabs = 2130903105;
    /**
     * The register layouts from here to layout_register_time run without a gap, from 2130903111 to
     * 2130903120, which is ten values for ten fields.
     */
    public static final int layout_register = 2130903111;
    public static final int layout_register_auto_treate = 2130903112;
    public static final int layout_register_day = 2130903113;
    public static final int layout_register_detail = 2130903114;
    public static final int layout_register_doctor = 2130903115;
    public static final int layout_register_doctor_schedule = 2130903116;
    public static final int layout_register_msg_submit = 2130903117;
    public static final int layout_register_note = 2130903118;
    public static final int layout_register_submit = 2130903119;
    public static final int layout_register_time = 2130903120;
    public static final int layout_search = 2130903129;
    public static final int layout_search_list_fragment = 2130903130;
    /**
     * The name is long but is still an ordinary field. Callers depend only on the name, and the
     * compiler inlines the number into their code.
     */
    public static final int layout_search_list_fragment_register_list = 2130903131;
    public static final int layout_search_sticky_listview = 2130903132;
    public static final int layout_search_sticky_listview_1 = 2130903133;
    public static final int layout_sequence_clinic_label_choose = 2130903134;
    public static final int layout_sequence_doctor_choose = 2130903135;
    public static final int layout_sequence_main_tabs = 2130903136;
    public static final int layout_sequence_num_list = 2130903137;
    public static final int layout_take_picture = 2130903141;
    public static final int layout_talk_history = 2130903142;
    public static final int layout_top_listview = 2130903153;
    public static final int layout_top_search_listview = 2130903154;
    public static final int layout_top_viewpage = 2130903155;
    public static final int layout_webview = 2130903167;
    /**
     * The list_item_ entries start here at 2130903182, and their gaps are larger: for example,
     * 2130903190 jumps to 2130903195 two fields later.
     */
    public static final int list_item_book = 2130903182;
    public static final int list_item_detail_key_value = 2130903187;
    public static final int list_item_detail_key_value_1 = 2130903188;
    public static final int list_item_detial_content = 2130903189;
    public static final int list_item_detial_title = 2130903190;
    public static final int list_item_grid_img_text = 2130903195;
    public static final int list_item_gridview = 2130903196;
    public static final int list_item_image_category = 2130903200;
    public static final int list_item_key_title_value = 2130903202;
    public static final int list_item_key_value = 2130903203;
    public static final int list_item_key_value2 = 2130903204;
    public static final int list_item_key_value_noback = 2130903205;
    public static final int list_item_key_value_shape = 2130903206;
    public static final int list_item_register_detail_key_value = 2130903219;
    public static final int list_item_register_doctor_schedule = 2130903220;
    public static final int list_item_register_doctors = 2130903221;
    public static final int list_item_register_doctors2 = 2130903222;
    public static final int list_item_register_scheduling = 2130903223;
    public static final int list_item_resource_article = 2130903227;
    public static final int list_item_sequence_clinic_label_choose = 2130903228;
    public static final int list_item_sequence_num = 2130903229;
    public static final int list_item_sequence_num2 = 2130903230;
    public static final int list_item_singel_key = 2130903231;
    public static final int list_item_singel_key_arrow = 2130903232;
    public static final int list_item_sticky_header = 2130903233;
    public static final int list_item_symptom_age = 2130903234;
    public static final int list_view = 2130903241;
    public static final int list_view_foot = 2130903242;
    /**
     * From here through mini_year_month_picker, 35 fields hold the consecutive values 2130903243
     * to 2130903277. This is the longest unbroken run in the table.
     */
    public static final int mini_activity_main = 2130903243;
    public static final int mini_custom_text_toast = 2130903244;
    public static final int mini_express_year_month_picker = 2130903245;
    public static final int mini_guide_layout_new = 2130903246;
    public static final int mini_key_input_popup = 2130903247;
    public static final int mini_layout = 2130903248;
    public static final int mini_safty_code_info_layout = 2130903249;
    public static final int mini_ui_block = 2130903250;
    public static final int mini_ui_button = 2130903251;
    public static final int mini_ui_checkbox = 2130903252;
    public static final int mini_ui_combobox = 2130903253;
    public static final int mini_ui_component = 2130903254;
    public static final int mini_ui_custom_toast = 2130903255;
    public static final int mini_ui_icon = 2130903256;
    public static final int mini_ui_image = 2130903257;
    public static final int mini_ui_label = 2130903258;
    public static final int mini_ui_lable_input = 2130903259;
    public static final int mini_ui_line = 2130903260;
    public static final int mini_ui_link = 2130903261;
    public static final int mini_ui_page_add_card = 2130903262;
    public static final int mini_ui_page_card_msg = 2130903263;
    public static final int mini_ui_password = 2130903264;
    public static final int mini_ui_radio = 2130903265;
    public static final int mini_ui_richtext = 2130903266;
    public static final int mini_ui_scroll = 2130903267;
    public static final int mini_ui_select_button = 2130903268;
    public static final int mini_ui_select_button_item = 2130903269;
    public static final int mini_ui_simple_password = 2130903270;
    public static final int mini_ui_span = 2130903271;
    public static final int mini_ui_textarea = 2130903272;
    public static final int mini_ui_webview = 2130903273;
    public static final int mini_web_view = 2130903274;
    public static final int mini_widget_label = 2130903275;
    public static final int mini_widget_label_input = 2130903276;
    public static final int mini_year_month_picker = 2130903277;
    /**
     * Takes 2130903278, one past the last mini_ value, so that run continues without a gap into
     * this field.
     */
    public static final int msp_dialog_progress = 2130903278;
    public static final int pager_sliding_tab_strip = 2130903282;
    public static final int pull_listview = 2130903283;
    public static final int pull_to_refresh_header_horizontal = 2130903284;
    public static final int pull_to_refresh_header_vertical = 2130903285;
    public static final int sticky_listview = 2130903287;
    public static final int viewpager = 2130903290;
    /**
     * This is the largest value, 2130903291. It is the base plus 251, or 0x7F0300FB, so every
     * constant in the class lies between 0x7F030000 and 0x7F0300FB inclusive.
     */
    public static final int widget_date_picker = 2130903291;
}
