/*
 * Holds a fixed table of named int identifiers for drawables, kept as static final fields on an
 * abstract class that has no methods and is never instantiated here, so callers read the fields
 * directly through the class name. Most fields get their value inline, which makes them
 * compile-time constants. A group of ob_rate_us_ fields is declared blank and assigned in the
 * static initializer at the end instead. That split changes how and when the values reach callers,
 * so the two kinds of field do not behave the same when compiled.
 */
package unnamed;

/**
 * The class is abstract only so that nobody creates instances; it declares no abstract members,
 * and every value lives in a static field. Names run in alphabetical order from
 * abc_ab_share_pack_mtrl_alpha to tooltip_frame_light. The values rise strictly in that same
 * order, counting the ones set in the static block at their declared position, and no value
 * appears twice.
 */
public abstract class DrawableIds2 {
   /**
    * Because this field is static final and initialized with a literal, the compiler treats it as
    * a constant variable. Its value is copied into any class that reads it, it can serve as a
    * switch case label or annotation argument, and reading it does not trigger initialization of
    * this class.
    */
   public static final int abc_ab_share_pack_mtrl_alpha = 2131230765;
   /**
    * This field and the ones below it up to abc_vector_test form one unbroken run of 79 values,
    * from 2131230765 to 2131230843, each one more than the last.
    */
   public static final int abc_action_bar_item_background_material = 2131230766;
   public static final int abc_btn_borderless_material = 2131230767;
   public static final int abc_btn_check_material = 2131230768;
   public static final int abc_btn_check_material_anim = 2131230769;
   public static final int abc_btn_check_to_on_mtrl_000 = 2131230770;
   public static final int abc_btn_check_to_on_mtrl_015 = 2131230771;
   public static final int abc_btn_colored_material = 2131230772;
   public static final int abc_btn_default_mtrl_shape = 2131230773;
   public static final int abc_btn_radio_material = 2131230774;
   public static final int abc_btn_radio_material_anim = 2131230775;
   public static final int abc_btn_radio_to_on_mtrl_000 = 2131230776;
   public static final int abc_btn_radio_to_on_mtrl_015 = 2131230777;
   public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230778;
   public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230779;
   public static final int abc_cab_background_internal_bg = 2131230780;
   public static final int abc_cab_background_top_material = 2131230781;
   public static final int abc_cab_background_top_mtrl_alpha = 2131230782;
   public static final int abc_control_background_material = 2131230783;
   public static final int abc_dialog_material_background = 2131230784;
   public static final int abc_edit_text_material = 2131230785;
   public static final int abc_ic_ab_back_material = 2131230786;
   public static final int abc_ic_arrow_drop_right_black_24dp = 2131230787;
   public static final int abc_ic_clear_material = 2131230788;
   public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230789;
   public static final int abc_ic_go_search_api_material = 2131230790;
   public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230791;
   public static final int abc_ic_menu_cut_mtrl_alpha = 2131230792;
   public static final int abc_ic_menu_overflow_material = 2131230793;
   public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230794;
   public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230795;
   public static final int abc_ic_menu_share_mtrl_alpha = 2131230796;
   public static final int abc_ic_search_api_material = 2131230797;
   public static final int abc_ic_voice_search_api_material = 2131230798;
   public static final int abc_item_background_holo_dark = 2131230799;
   public static final int abc_item_background_holo_light = 2131230800;
   public static final int abc_list_divider_material = 2131230801;
   public static final int abc_list_divider_mtrl_alpha = 2131230802;
   public static final int abc_list_focused_holo = 2131230803;
   public static final int abc_list_longpressed_holo = 2131230804;
   public static final int abc_list_pressed_holo_dark = 2131230805;
   public static final int abc_list_pressed_holo_light = 2131230806;
   public static final int abc_list_selector_background_transition_holo_dark = 2131230807;
   public static final int abc_list_selector_background_transition_holo_light = 2131230808;
   public static final int abc_list_selector_disabled_holo_dark = 2131230809;
   public static final int abc_list_selector_disabled_holo_light = 2131230810;
   public static final int abc_list_selector_holo_dark = 2131230811;
   public static final int abc_list_selector_holo_light = 2131230812;
   public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230813;
   public static final int abc_popup_background_mtrl_mult = 2131230814;
   public static final int abc_ratingbar_indicator_material = 2131230815;
   public static final int abc_ratingbar_material = 2131230816;
   public static final int abc_ratingbar_small_material = 2131230817;
   public static final int abc_scrubber_control_off_mtrl_alpha = 2131230818;
   public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230819;
   public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230820;
   public static final int abc_scrubber_primary_mtrl_alpha = 2131230821;
   public static final int abc_scrubber_track_mtrl_alpha = 2131230822;
   public static final int abc_seekbar_thumb_material = 2131230823;
   public static final int abc_seekbar_tick_mark_material = 2131230824;
   public static final int abc_seekbar_track_material = 2131230825;
   public static final int abc_spinner_mtrl_am_alpha = 2131230826;
   public static final int abc_spinner_textfield_background_material = 2131230827;
   public static final int abc_star_black_48dp = 2131230828;
   public static final int abc_star_half_black_48dp = 2131230829;
   public static final int abc_switch_thumb_material = 2131230830;
   public static final int abc_switch_track_mtrl_alpha = 2131230831;
   public static final int abc_tab_indicator_material = 2131230832;
   public static final int abc_tab_indicator_mtrl_alpha = 2131230833;
   public static final int abc_text_cursor_material = 2131230834;
   public static final int abc_text_select_handle_left_mtrl = 2131230835;
   public static final int abc_text_select_handle_middle_mtrl = 2131230836;
   public static final int abc_text_select_handle_right_mtrl = 2131230837;
   public static final int abc_textfield_activated_mtrl_alpha = 2131230838;
   public static final int abc_textfield_default_mtrl_alpha = 2131230839;
   public static final int abc_textfield_search_activated_mtrl_alpha = 2131230840;
   public static final int abc_textfield_search_default_mtrl_alpha = 2131230841;
   public static final int abc_textfield_search_material = 2131230842;
   public static final int abc_vector_test = 2131230843;
   /**
    * There is a jump here: abc_vector_test is 2131230843 and this is 2131230860, a gap of 17.
    * Values are therefore not dense, and a field's value cannot be worked out from its position in
    * the list.
    */
   public static final int avd_hide_password = 2131230860;
   public static final int avd_show_password = 2131230861;
   /**
    * After avd_show_password at 2131230861 the values resume at 2131230976. The eight btn_ fields
    * then run without gaps to 2131230983.
    */
   public static final int btn_checkbox_checked_mtrl = 2131230976;
   public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230977;
   public static final int btn_checkbox_unchecked_mtrl = 2131230978;
   public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230979;
   public static final int btn_radio_off_mtrl = 2131230980;
   public static final int btn_radio_off_to_on_mtrl_animation = 2131230981;
   public static final int btn_radio_on_mtrl = 2131230982;
   public static final int btn_radio_on_to_off_mtrl_animation = 2131230983;
   /**
    * The 19 common_ fields run without gaps from 2131230993 to 2131231011.
    */
   public static final int common_full_open_on_phone = 2131230993;
   public static final int common_google_signin_btn_icon_dark = 2131230994;
   public static final int common_google_signin_btn_icon_dark_focused = 2131230995;
   public static final int common_google_signin_btn_icon_dark_normal = 2131230996;
   public static final int common_google_signin_btn_icon_dark_normal_background = 2131230997;
   public static final int common_google_signin_btn_icon_disabled = 2131230998;
   public static final int common_google_signin_btn_icon_light = 2131230999;
   public static final int common_google_signin_btn_icon_light_focused = 2131231000;
   public static final int common_google_signin_btn_icon_light_normal = 2131231001;
   public static final int common_google_signin_btn_icon_light_normal_background = 2131231002;
   public static final int common_google_signin_btn_text_dark = 2131231003;
   public static final int common_google_signin_btn_text_dark_focused = 2131231004;
   public static final int common_google_signin_btn_text_dark_normal = 2131231005;
   public static final int common_google_signin_btn_text_dark_normal_background = 2131231006;
   public static final int common_google_signin_btn_text_disabled = 2131231007;
   public static final int common_google_signin_btn_text_light = 2131231008;
   public static final int common_google_signin_btn_text_light_focused = 2131231009;
   public static final int common_google_signin_btn_text_light_normal = 2131231010;
   public static final int common_google_signin_btn_text_light_normal_background = 2131231011;
   /**
    * The design_ run starts two past the previous field: 2131231011 is followed by 2131231014, and
    * the run ends at 2131231018.
    */
   public static final int design_fab_background = 2131231014;
   public static final int design_ic_visibility = 2131231015;
   public static final int design_ic_visibility_off = 2131231016;
   public static final int design_password_eye = 2131231017;
   public static final int design_snackbar_background = 2131231018;
   /**
    * googleg_disabled_color_18 and googleg_standard_color_18 are adjacent values, 2131231207 and
    * 2131231208, which come after a large gap following design_snackbar_background.
    */
   public static final int googleg_disabled_color_18 = 2131231207;
   public static final int googleg_standard_color_18 = 2131231208;
   /**
    * From here through ic_search_black_24, the ic_ fields form small runs separated by gaps, for
    * example 2131231290–2131231295 for the call icons and 2131231432–2131231434 for the m3 chip
    * icons.
    */
   public static final int ic_arrow_back_black_24 = 2131231219;
   public static final int ic_call_answer = 2131231290;
   public static final int ic_call_answer_low = 2131231291;
   public static final int ic_call_answer_video = 2131231292;
   public static final int ic_call_answer_video_low = 2131231293;
   public static final int ic_call_decline = 2131231294;
   public static final int ic_call_decline_low = 2131231295;
   public static final int ic_clear_black_24 = 2131231303;
   public static final int ic_clock_black_24dp = 2131231304;
   public static final int ic_keyboard_black_24dp = 2131231422;
   public static final int ic_m3_chip_check = 2131231432;
   public static final int ic_m3_chip_checked_circle = 2131231433;
   public static final int ic_m3_chip_close = 2131231434;
   public static final int ic_mtrl_checked_circle = 2131231447;
   public static final int ic_mtrl_chip_checked_black = 2131231448;
   public static final int ic_mtrl_chip_checked_circle = 2131231449;
   public static final int ic_mtrl_chip_close_circle = 2131231450;
   public static final int ic_search_black_24 = 2131231521;
   /**
    * indeterminate_static, at 2131231726, stands alone between large gaps on both sides.
    */
   public static final int indeterminate_static = 2131231726;
   /**
    * The m3_ and material_ fields form one unbroken run of 21 values, from 2131231738 to
    * 2131231758, even though the name prefix changes partway through.
    */
   public static final int m3_avd_hide_password = 2131231738;
   public static final int m3_avd_show_password = 2131231739;
   public static final int m3_bottom_sheet_drag_handle = 2131231740;
   public static final int m3_password_eye = 2131231741;
   public static final int m3_popupmenu_background_overlay = 2131231742;
   public static final int m3_radiobutton_ripple = 2131231743;
   public static final int m3_selection_control_ripple = 2131231744;
   public static final int m3_tabs_background = 2131231745;
   public static final int m3_tabs_line_indicator = 2131231746;
   public static final int m3_tabs_rounded_line_indicator = 2131231747;
   public static final int m3_tabs_transparent_background = 2131231748;
   public static final int material_cursor_drawable = 2131231749;
   public static final int material_ic_calendar_black_24dp = 2131231750;
   public static final int material_ic_clear_black_24dp = 2131231751;
   public static final int material_ic_edit_black_24dp = 2131231752;
   public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231753;
   public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231754;
   public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231755;
   public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231756;
   public static final int material_ic_menu_arrow_down_black_24dp = 2131231757;
   public static final int material_ic_menu_arrow_up_black_24dp = 2131231758;
   /**
    * The mtrl_ fields and navigation_empty_icon form one unbroken run of 38 values, from
    * 2131231767 to 2131231804.
    */
   public static final int mtrl_bottomsheet_drag_handle = 2131231767;
   public static final int mtrl_checkbox_button = 2131231768;
   public static final int mtrl_checkbox_button_checked_unchecked = 2131231769;
   public static final int mtrl_checkbox_button_icon = 2131231770;
   public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231771;
   public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231772;
   public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231773;
   public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231774;
   public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231775;
   public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231776;
   public static final int mtrl_checkbox_button_unchecked_checked = 2131231777;
   public static final int mtrl_dialog_background = 2131231778;
   public static final int mtrl_dropdown_arrow = 2131231779;
   public static final int mtrl_ic_arrow_drop_down = 2131231780;
   public static final int mtrl_ic_arrow_drop_up = 2131231781;
   public static final int mtrl_ic_cancel = 2131231782;
   public static final int mtrl_ic_check_mark = 2131231783;
   public static final int mtrl_ic_checkbox_checked = 2131231784;
   public static final int mtrl_ic_checkbox_unchecked = 2131231785;
   public static final int mtrl_ic_error = 2131231786;
   public static final int mtrl_ic_indeterminate = 2131231787;
   public static final int mtrl_navigation_bar_item_background = 2131231788;
   public static final int mtrl_popupmenu_background = 2131231789;
   public static final int mtrl_popupmenu_background_overlay = 2131231790;
   public static final int mtrl_switch_thumb = 2131231791;
   public static final int mtrl_switch_thumb_checked = 2131231792;
   public static final int mtrl_switch_thumb_checked_pressed = 2131231793;
   public static final int mtrl_switch_thumb_checked_unchecked = 2131231794;
   public static final int mtrl_switch_thumb_pressed = 2131231795;
   public static final int mtrl_switch_thumb_pressed_checked = 2131231796;
   public static final int mtrl_switch_thumb_pressed_unchecked = 2131231797;
   public static final int mtrl_switch_thumb_unchecked = 2131231798;
   public static final int mtrl_switch_thumb_unchecked_checked = 2131231799;
   public static final int mtrl_switch_thumb_unchecked_pressed = 2131231800;
   public static final int mtrl_switch_track = 2131231801;
   public static final int mtrl_switch_track_decoration = 2131231802;
   public static final int mtrl_tabs_default_indicator = 2131231803;
   public static final int navigation_empty_icon = 2131231804;
   /**
    * The notification_ and notify_ fields run without gaps from 2131231806 to 2131231818. Only
    * 2131231805 is skipped after navigation_empty_icon.
    */
   public static final int notification_action_background = 2131231806;
   public static final int notification_bg = 2131231807;
   public static final int notification_bg_low = 2131231808;
   public static final int notification_bg_low_normal = 2131231809;
   public static final int notification_bg_low_pressed = 2131231810;
   public static final int notification_bg_normal = 2131231811;
   public static final int notification_bg_normal_pressed = 2131231812;
   public static final int notification_icon_background = 2131231813;
   public static final int notification_oversize_large_icon_bg = 2131231814;
   public static final int notification_template_icon_bg = 2131231815;
   public static final int notification_template_icon_low_bg = 2131231816;
   public static final int notification_tile_bg = 2131231817;
   public static final int notify_panel_notification_icon_bg = 2131231818;
   /**
    * The ob_rate_us_ block covers 62 consecutive values, from 2131232068 to 2131232129. The fields
    * declared here with no initializer fill the slots that are missing from the inline values
    * around them.
    */
   public static final int ob_rate_us_app_color_rouded_corner = 2131232068;
   public static final int ob_rate_us_app_gradient_rouded_corner = 2131232069;
   public static final int ob_rate_us_app_gradient_rouded_corner_new = 2131232070;
   /**
    * This is a blank final field, so it has no value until the static initializer runs. The
    * compiler's definite-assignment rules require that block to assign it exactly once. Because it
    * is not a constant variable, its value is not copied into callers, it cannot be used as a
    * switch case label, and the first read of it initializes the class. Its slot is 2131232071,
    * between 2131232070 above and 2131232072 below.
    */
   public static final int ob_rate_us_app_logo_with_shadow;
   public static final int ob_rate_us_arrow_white = 2131232072;
   public static final int ob_rate_us_bg_down_thumb = 2131232073;
   public static final int ob_rate_us_bg_edittext = 2131232074;
   public static final int ob_rate_us_bg_hearder = 2131232075;
   public static final int ob_rate_us_bg_hope_rate_suggestion = 2131232076;
   /**
    * This field and the next one are both blank and take 2131232077 and 2131232078 from the static
    * block. That fills the gap between ob_rate_us_bg_hope_rate_suggestion at 2131232076 and
    * ob_rate_us_bg_hope_rating at 2131232079.
    */
   public static final int ob_rate_us_bg_hope_rate_suggestion_deselect;
   public static final int ob_rate_us_bg_hope_rate_suggestion_select;
   public static final int ob_rate_us_bg_hope_rating = 2131232079;
   public static final int ob_rate_us_bg_top_round_corner = 2131232080;
   public static final int ob_rate_us_bg_up_thumb = 2131232081;
   public static final int ob_rate_us_black_cancel = 2131232082;
   public static final int ob_rate_us_black_round = 2131232083;
   public static final int ob_rate_us_border_btn_gray = 2131232084;
   public static final int ob_rate_us_bottom_bg_edittext = 2131232085;
   public static final int ob_rate_us_bottom_stoke = 2131232086;
   public static final int ob_rate_us_cancle = 2131232087;
   public static final int ob_rate_us_card_ripple_black = 2131232088;
   public static final int ob_rate_us_card_ripple_white = 2131232089;
   public static final int ob_rate_us_feedback_done = 2131232090;
   public static final int ob_rate_us_full_screen_5_star = 2131232091;
   /**
    * The five blank fields from here to ob_rate_us_hope_one_rating get 2131232092 through
    * 2131232096 in the static block. That fills the space between 2131232091 and
    * ob_rate_us_hope_rate_bg at 2131232097.
    */
   public static final int ob_rate_us_full_screen_img_like;
   public static final int ob_rate_us_full_screen_rate_sub_image;
   public static final int ob_rate_us_hope_five_rating;
   public static final int ob_rate_us_hope_four_rating;
   public static final int ob_rate_us_hope_one_rating;
   public static final int ob_rate_us_hope_rate_bg = 2131232097;
   public static final int ob_rate_us_hope_rate_bg_bordered_rect_curve = 2131232098;
   public static final int ob_rate_us_hope_rate_v2_bg = 2131232099;
   public static final int ob_rate_us_hope_rate_v2_review_emoji = 2131232100;
   public static final int ob_rate_us_hope_rating_ic_below_line = 2131232101;
   public static final int ob_rate_us_hope_rating_ic_next = 2131232102;
   public static final int ob_rate_us_hope_rating_ic_polygon = 2131232103;
   public static final int ob_rate_us_hope_rating_ic_triangle = 2131232104;
   /**
    * ob_rate_us_hope_three_rating and ob_rate_us_hope_two_rating are blank. They receive
    * 2131232105 and 2131232106, following ob_rate_us_hope_rating_ic_triangle at 2131232104.
    */
   public static final int ob_rate_us_hope_three_rating;
   public static final int ob_rate_us_hope_two_rating;
   public static final int ob_rate_us_ic_arrow_hope_rating = 2131232107;
   public static final int ob_rate_us_ic_confirm_hope_rate_v2 = 2131232108;
   /**
    * This field is blank and gets 2131232109 in the static block, the one value between 2131232108
    * and 2131232110 around it.
    */
   public static final int ob_rate_us_ic_confused;
   public static final int ob_rate_us_ic_deny_hope_rate_v2 = 2131232110;
   public static final int ob_rate_us_ic_down_thumb = 2131232111;
   /**
    * These four blank fields get 2131232112 through 2131232115, which sit between
    * ob_rate_us_ic_down_thumb at 2131232111 and ob_rate_us_ic_thumb_down at 2131232116.
    */
   public static final int ob_rate_us_ic_excellent;
   public static final int ob_rate_us_ic_good;
   public static final int ob_rate_us_ic_happy;
   public static final int ob_rate_us_ic_sad;
   public static final int ob_rate_us_ic_thumb_down = 2131232116;
   public static final int ob_rate_us_ic_thumb_up = 2131232117;
   /**
    * These three blank fields get 2131232118 through 2131232120. Note that the static block
    * assigns ob_rate_us_img_three before ob_rate_us_img_two, matching their declaration order here
    * rather than the order their names suggest.
    */
   public static final int ob_rate_us_img_one;
   public static final int ob_rate_us_img_three;
   public static final int ob_rate_us_img_two;
   public static final int ob_rate_us_lottie_ic_close = 2131232121;
   /**
    * This field is blank and gets 2131232122, between ob_rate_us_lottie_ic_close at 2131232121 and
    * ob_rate_us_selected_star at 2131232123.
    */
   public static final int ob_rate_us_lottie_img_feedback;
   public static final int ob_rate_us_selected_star = 2131232123;
   public static final int ob_rate_us_star = 2131232124;
   /**
    * ob_rate_us_star_icon_fill and ob_rate_us_star_icon_unfill are blank and receive 2131232125
    * and 2131232126.
    */
   public static final int ob_rate_us_star_icon_fill;
   public static final int ob_rate_us_star_icon_unfill;
   public static final int ob_rate_us_unselected_star = 2131232127;
   public static final int ob_rate_us_white_round = 2131232128;
   /**
    * This is the last blank field. Its value, 2131232129, set in the static block, is the highest
    * in the ob_rate_us_ group.
    */
   public static final int ob_rate_us_white_rounded_rectangle;
   /**
    * The values jump from 2131232129 to 2131232211 here. After that, only the two tooltip_frame_
    * fields follow.
    */
   public static final int test_level_drawable = 2131232211;
   /**
    * tooltip_frame_dark and tooltip_frame_light are adjacent values, 2131232229 and 2131232230,
    * and the last two fields in the table.
    */
   public static final int tooltip_frame_dark = 2131232229;
   public static final int tooltip_frame_light = 2131232230;

   static {
      // The static initializer assigns all 22 blank fields, in the order they are declared. It
      // runs once, when the class is first initialized. Until it runs, none of these fields can be
      // read with its final value, and after it runs they cannot be changed.
      ob_rate_us_app_logo_with_shadow = 2131232071;
      ob_rate_us_bg_hope_rate_suggestion_deselect = 2131232077;
      ob_rate_us_bg_hope_rate_suggestion_select = 2131232078;
      ob_rate_us_full_screen_img_like = 2131232092;
      ob_rate_us_full_screen_rate_sub_image = 2131232093;
      ob_rate_us_hope_five_rating = 2131232094;
      ob_rate_us_hope_four_rating = 2131232095;
      ob_rate_us_hope_one_rating = 2131232096;
      ob_rate_us_hope_three_rating = 2131232105;
      ob_rate_us_hope_two_rating = 2131232106;
      // The single value 2131232109 for ob_rate_us_ic_confused is set here. It must stay distinct
      // from every inline value above, because no other field in the table shares a value.
      ob_rate_us_ic_confused = 2131232109;
      ob_rate_us_ic_excellent = 2131232112;
      ob_rate_us_ic_good = 2131232113;
      ob_rate_us_ic_happy = 2131232114;
      ob_rate_us_ic_sad = 2131232115;
      // These three assignments go in declaration order: ob_rate_us_img_one, ob_rate_us_img_three,
      // ob_rate_us_img_two. That gives 2131232118, 2131232119 and 2131232120 in that order.
      ob_rate_us_img_one = 2131232118;
      ob_rate_us_img_three = 2131232119;
      ob_rate_us_img_two = 2131232120;
      ob_rate_us_lottie_img_feedback = 2131232122;
      // Both star icon fields get adjacent values, 2131232125 and 2131232126, from their two
      // assignments here.
      ob_rate_us_star_icon_fill = 2131232125;
      ob_rate_us_star_icon_unfill = 2131232126;
      // This final assignment completes the blank finals. If any assignment in this block were
      // removed, the class would not compile, because every blank static final field must be
      // definitely assigned by the end of the static initializers.
      ob_rate_us_white_rounded_rectangle = 2131232129;
   }
}
