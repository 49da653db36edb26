/*
 * Holds a table of named int identifiers for drawables, one public static final field per name,
 * which other code reads by name and which never changes after class initialization. Most fields
 * get their value as a compile-time constant, so the compiler copies the number into every class
 * that reads it. The eleven fields assigned in the static block at the end are blank finals
 * instead, and their values are read from this class at run time. Entries are sorted by name, and
 * the values, which all share the 0x7f08 upper half, rise strictly in that same order, so no two
 * fields hold the same id.
 */
package unnamed;

/**
 * Declared abstract but has no abstract methods and no instance members, so the compiler rejects
 * creating an instance of this class directly. Fields are reached through the class name, for
 * example DrawableIds.abc_vector_test, and nothing here depends on an instance existing.
 */
public abstract class DrawableIds {
	/**
	 * This is the lowest value in the table. This field and every other field with an initializer
	 * on its declaration is a constant variable, so a class that reads it stores its own copy of
	 * the number when compiled. Changing a value here therefore only reaches such a class once
	 * that class is recompiled as well.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha=0x7f08002d;
	public static final int abc_action_bar_item_background_material=0x7f08002e;
	public static final int abc_btn_borderless_material=0x7f08002f;
	public static final int abc_btn_check_material=0x7f080030;
	public static final int abc_btn_check_material_anim=0x7f080031;
	/**
	 * Consecutive names get consecutive values throughout long stretches of the table. Here
	 * abc_btn_check_to_on_mtrl_000 is 0x7f080032, and the next name, abc_btn_check_to_on_mtrl_015,
	 * is 0x7f080033, one higher. An entry placed out of name order would break this rising
	 * sequence, which makes a misplaced line easy to spot.
	 */
	public static final int abc_btn_check_to_on_mtrl_000=0x7f080032;
	public static final int abc_btn_check_to_on_mtrl_015=0x7f080033;
	public static final int abc_btn_colored_material=0x7f080034;
	public static final int abc_btn_default_mtrl_shape=0x7f080035;
	public static final int abc_btn_radio_material=0x7f080036;
	public static final int abc_btn_radio_material_anim=0x7f080037;
	public static final int abc_btn_radio_to_on_mtrl_000=0x7f080038;
	public static final int abc_btn_radio_to_on_mtrl_015=0x7f080039;
	public static final int abc_btn_switch_to_on_mtrl_00001=0x7f08003a;
	public static final int abc_btn_switch_to_on_mtrl_00012=0x7f08003b;
	public static final int abc_cab_background_internal_bg=0x7f08003c;
	public static final int abc_cab_background_top_material=0x7f08003d;
	public static final int abc_cab_background_top_mtrl_alpha=0x7f08003e;
	public static final int abc_control_background_material=0x7f08003f;
	public static final int abc_dialog_material_background=0x7f080040;
	public static final int abc_edit_text_material=0x7f080041;
	public static final int abc_ic_ab_back_material=0x7f080042;
	public static final int abc_ic_arrow_drop_right_black_24dp=0x7f080043;
	public static final int abc_ic_clear_material=0x7f080044;
	public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f080045;
	public static final int abc_ic_go_search_api_material=0x7f080046;
	public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f080047;
	public static final int abc_ic_menu_cut_mtrl_alpha=0x7f080048;
	public static final int abc_ic_menu_overflow_material=0x7f080049;
	public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f08004a;
	public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f08004b;
	public static final int abc_ic_menu_share_mtrl_alpha=0x7f08004c;
	public static final int abc_ic_search_api_material=0x7f08004d;
	public static final int abc_ic_voice_search_api_material=0x7f08004e;
	public static final int abc_item_background_holo_dark=0x7f08004f;
	public static final int abc_item_background_holo_light=0x7f080050;
	public static final int abc_list_divider_material=0x7f080051;
	public static final int abc_list_divider_mtrl_alpha=0x7f080052;
	public static final int abc_list_focused_holo=0x7f080053;
	public static final int abc_list_longpressed_holo=0x7f080054;
	public static final int abc_list_pressed_holo_dark=0x7f080055;
	public static final int abc_list_pressed_holo_light=0x7f080056;
	public static final int abc_list_selector_background_transition_holo_dark=0x7f080057;
	public static final int abc_list_selector_background_transition_holo_light=0x7f080058;
	public static final int abc_list_selector_disabled_holo_dark=0x7f080059;
	public static final int abc_list_selector_disabled_holo_light=0x7f08005a;
	public static final int abc_list_selector_holo_dark=0x7f08005b;
	public static final int abc_list_selector_holo_light=0x7f08005c;
	public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f08005d;
	public static final int abc_popup_background_mtrl_mult=0x7f08005e;
	public static final int abc_ratingbar_indicator_material=0x7f08005f;
	public static final int abc_ratingbar_material=0x7f080060;
	public static final int abc_ratingbar_small_material=0x7f080061;
	public static final int abc_scrubber_control_off_mtrl_alpha=0x7f080062;
	public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f080063;
	public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f080064;
	public static final int abc_scrubber_primary_mtrl_alpha=0x7f080065;
	public static final int abc_scrubber_track_mtrl_alpha=0x7f080066;
	public static final int abc_seekbar_thumb_material=0x7f080067;
	public static final int abc_seekbar_tick_mark_material=0x7f080068;
	public static final int abc_seekbar_track_material=0x7f080069;
	public static final int abc_spinner_mtrl_am_alpha=0x7f08006a;
	public static final int abc_spinner_textfield_background_material=0x7f08006b;
	public static final int abc_star_black_48dp=0x7f08006c;
	public static final int abc_star_half_black_48dp=0x7f08006d;
	public static final int abc_switch_thumb_material=0x7f08006e;
	public static final int abc_switch_track_mtrl_alpha=0x7f08006f;
	public static final int abc_tab_indicator_material=0x7f080070;
	public static final int abc_tab_indicator_mtrl_alpha=0x7f080071;
	public static final int abc_text_cursor_material=0x7f080072;
	public static final int abc_text_select_handle_left_mtrl=0x7f080073;
	public static final int abc_text_select_handle_middle_mtrl=0x7f080074;
	public static final int abc_text_select_handle_right_mtrl=0x7f080075;
	public static final int abc_textfield_activated_mtrl_alpha=0x7f080076;
	public static final int abc_textfield_default_mtrl_alpha=0x7f080077;
	public static final int abc_textfield_search_activated_mtrl_alpha=0x7f080078;
	public static final int abc_textfield_search_default_mtrl_alpha=0x7f080079;
	public static final int abc_textfield_search_material=0x7f08007a;
	/**
	 * The values step by one up to this line and then skip. abc_vector_test is 0x7f08007b, while
	 * the next field is 0x7f08007d, so 0x7f08007c is not declared in this class. Code that walks
	 * ids by value, or checks a value against this class, cannot assume the range is dense.
	 */
	public static final int abc_vector_test=0x7f08007b;
	public static final int admob_close_button_black_circle_white_cross=0x7f08007d;
	public static final int admob_close_button_white_circle_black_cross=0x7f08007e;
	public static final int admob_close_button_white_cross=0x7f08007f;
	/**
	 * This is a larger gap. The previous line holds 0x7f08007f and this one holds 0x7f08008c, so
	 * the twelve values 0x7f080080 through 0x7f08008b belong to no field here.
	 */
	public static final int avd_hide_password=0x7f08008c;
	public static final int avd_show_password=0x7f08008d;
	/**
	 * From 0x7f08008d on the line above, the table jumps by 0x73 to 0x7f080100. The eight btn_
	 * names that follow then take eight consecutive values, 0x7f080100 through 0x7f080107.
	 */
	public static final int btn_checkbox_checked_mtrl=0x7f080100;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f080101;
	public static final int btn_checkbox_unchecked_mtrl=0x7f080102;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f080103;
	public static final int btn_radio_off_mtrl=0x7f080104;
	public static final int btn_radio_off_to_on_mtrl_animation=0x7f080105;
	public static final int btn_radio_on_mtrl=0x7f080106;
	public static final int btn_radio_on_to_off_mtrl_animation=0x7f080107;
	/**
	 * This line starts an unbroken run. The nineteen fields from here through the
	 * text_light_normal_background entry hold 0x7f080111 to 0x7f080123. Since 0x123 minus 0x111 is
	 * 0x12, that is eighteen steps and nineteen values, one per line.
	 */
	public static final int common_full_open_on_phone=0x7f080111;
	public static final int common_google_signin_btn_icon_dark=0x7f080112;
	public static final int common_google_signin_btn_icon_dark_focused=0x7f080113;
	public static final int common_google_signin_btn_icon_dark_normal=0x7f080114;
	public static final int common_google_signin_btn_icon_dark_normal_background=0x7f080115;
	public static final int common_google_signin_btn_icon_disabled=0x7f080116;
	public static final int common_google_signin_btn_icon_light=0x7f080117;
	public static final int common_google_signin_btn_icon_light_focused=0x7f080118;
	public static final int common_google_signin_btn_icon_light_normal=0x7f080119;
	public static final int common_google_signin_btn_icon_light_normal_background=0x7f08011a;
	public static final int common_google_signin_btn_text_dark=0x7f08011b;
	public static final int common_google_signin_btn_text_dark_focused=0x7f08011c;
	public static final int common_google_signin_btn_text_dark_normal=0x7f08011d;
	public static final int common_google_signin_btn_text_dark_normal_background=0x7f08011e;
	public static final int common_google_signin_btn_text_disabled=0x7f08011f;
	public static final int common_google_signin_btn_text_light=0x7f080120;
	public static final int common_google_signin_btn_text_light_focused=0x7f080121;
	public static final int common_google_signin_btn_text_light_normal=0x7f080122;
	public static final int common_google_signin_btn_text_light_normal_background=0x7f080123;
	public static final int design_fab_background=0x7f080126;
	public static final int design_ic_visibility=0x7f080127;
	public static final int design_ic_visibility_off=0x7f080128;
	public static final int design_password_eye=0x7f080129;
	public static final int design_snackbar_background=0x7f08012a;
	/**
	 * The low half jumps here from 0x12a on the line above to 0x1e7. The two googleg_ fields that
	 * follow it are adjacent values, so only the step between these lines is uneven.
	 */
	public static final int googleg_disabled_color_18=0x7f0801e7;
	public static final int googleg_standard_color_18=0x7f0801e8;
	public static final int ic_arrow_back_black_24=0x7f0801f3;
	public static final int ic_call_answer=0x7f08023a;
	public static final int ic_call_answer_low=0x7f08023b;
	public static final int ic_call_answer_video=0x7f08023c;
	public static final int ic_call_answer_video_low=0x7f08023d;
	public static final int ic_call_decline=0x7f08023e;
	public static final int ic_call_decline_low=0x7f08023f;
	public static final int ic_clear_black_24=0x7f080247;
	public static final int ic_clock_black_24dp=0x7f080248;
	public static final int ic_keyboard_black_24dp=0x7f0802be;
	public static final int ic_m3_chip_check=0x7f0802c8;
	public static final int ic_m3_chip_checked_circle=0x7f0802c9;
	public static final int ic_m3_chip_close=0x7f0802ca;
	public static final int ic_mtrl_checked_circle=0x7f0802d7;
	public static final int ic_mtrl_chip_checked_black=0x7f0802d8;
	public static final int ic_mtrl_chip_checked_circle=0x7f0802d9;
	public static final int ic_mtrl_chip_close_circle=0x7f0802da;
	public static final int ic_search_black_24=0x7f080321;
	/**
	 * This field sits between 0x7f080321 on the line before and 0x7f0803fa on the line after, 0xcd
	 * above the first and 0xc below the second. Neighbours in name order are therefore not always
	 * near neighbours by value.
	 */
	public static final int indeterminate_static=0x7f0803ee;
	public static final int m3_avd_hide_password=0x7f0803fa;
	public static final int m3_avd_show_password=0x7f0803fb;
	public static final int m3_bottom_sheet_drag_handle=0x7f0803fc;
	public static final int m3_password_eye=0x7f0803fd;
	public static final int m3_popupmenu_background_overlay=0x7f0803fe;
	public static final int m3_radiobutton_ripple=0x7f0803ff;
	public static final int m3_selection_control_ripple=0x7f080400;
	public static final int m3_tabs_background=0x7f080401;
	public static final int m3_tabs_line_indicator=0x7f080402;
	public static final int m3_tabs_rounded_line_indicator=0x7f080403;
	public static final int m3_tabs_transparent_background=0x7f080404;
	public static final int material_cursor_drawable=0x7f080405;
	public static final int material_ic_calendar_black_24dp=0x7f080406;
	public static final int material_ic_clear_black_24dp=0x7f080407;
	public static final int material_ic_edit_black_24dp=0x7f080408;
	public static final int material_ic_keyboard_arrow_left_black_24dp=0x7f080409;
	public static final int material_ic_keyboard_arrow_next_black_24dp=0x7f08040a;
	public static final int material_ic_keyboard_arrow_previous_black_24dp=0x7f08040b;
	public static final int material_ic_keyboard_arrow_right_black_24dp=0x7f08040c;
	public static final int material_ic_menu_arrow_down_black_24dp=0x7f08040d;
	public static final int material_ic_menu_arrow_up_black_24dp=0x7f08040e;
	/**
	 * From here through navigation_empty_icon, the thirty-eight names run without a break from
	 * 0x7f080417 to 0x7f08043c. The difference, 0x25, is thirty-seven steps, so every value in
	 * that span belongs to exactly one field.
	 */
	public static final int mtrl_bottomsheet_drag_handle=0x7f080417;
	public static final int mtrl_checkbox_button=0x7f080418;
	public static final int mtrl_checkbox_button_checked_unchecked=0x7f080419;
	public static final int mtrl_checkbox_button_icon=0x7f08041a;
	public static final int mtrl_checkbox_button_icon_checked_indeterminate=0x7f08041b;
	public static final int mtrl_checkbox_button_icon_checked_unchecked=0x7f08041c;
	public static final int mtrl_checkbox_button_icon_indeterminate_checked=0x7f08041d;
	public static final int mtrl_checkbox_button_icon_indeterminate_unchecked=0x7f08041e;
	public static final int mtrl_checkbox_button_icon_unchecked_checked=0x7f08041f;
	public static final int mtrl_checkbox_button_icon_unchecked_indeterminate=0x7f080420;
	public static final int mtrl_checkbox_button_unchecked_checked=0x7f080421;
	public static final int mtrl_dialog_background=0x7f080422;
	public static final int mtrl_dropdown_arrow=0x7f080423;
	public static final int mtrl_ic_arrow_drop_down=0x7f080424;
	public static final int mtrl_ic_arrow_drop_up=0x7f080425;
	public static final int mtrl_ic_cancel=0x7f080426;
	public static final int mtrl_ic_check_mark=0x7f080427;
	public static final int mtrl_ic_checkbox_checked=0x7f080428;
	public static final int mtrl_ic_checkbox_unchecked=0x7f080429;
	public static final int mtrl_ic_error=0x7f08042a;
	public static final int mtrl_ic_indeterminate=0x7f08042b;
	public static final int mtrl_navigation_bar_item_background=0x7f08042c;
	public static final int mtrl_popupmenu_background=0x7f08042d;
	public static final int mtrl_popupmenu_background_overlay=0x7f08042e;
	public static final int mtrl_switch_thumb=0x7f08042f;
	public static final int mtrl_switch_thumb_checked=0x7f080430;
	public static final int mtrl_switch_thumb_checked_pressed=0x7f080431;
	public static final int mtrl_switch_thumb_checked_unchecked=0x7f080432;
	public static final int mtrl_switch_thumb_pressed=0x7f080433;
	public static final int mtrl_switch_thumb_pressed_checked=0x7f080434;
	public static final int mtrl_switch_thumb_pressed_unchecked=0x7f080435;
	public static final int mtrl_switch_thumb_unchecked=0x7f080436;
	public static final int mtrl_switch_thumb_unchecked_checked=0x7f080437;
	public static final int mtrl_switch_thumb_unchecked_pressed=0x7f080438;
	public static final int mtrl_switch_track=0x7f080439;
	public static final int mtrl_switch_track_decoration=0x7f08043a;
	public static final int mtrl_tabs_default_indicator=0x7f08043b;
	public static final int navigation_empty_icon=0x7f08043c;
	/**
	 * navigation_empty_icon is 0x7f08043c and this field is 0x7f08043e, so the single value
	 * 0x7f08043d is not declared here. From this line, the run continues unbroken through
	 * ob_ads_strike at 0x7f08045e: thirty-three fields across 0x20 steps.
	 */
	public static final int notification_action_background=0x7f08043e;
	public static final int notification_bg=0x7f08043f;
	public static final int notification_bg_low=0x7f080440;
	public static final int notification_bg_low_normal=0x7f080441;
	public static final int notification_bg_low_pressed=0x7f080442;
	public static final int notification_bg_normal=0x7f080443;
	public static final int notification_bg_normal_pressed=0x7f080444;
	public static final int notification_icon_background=0x7f080445;
	public static final int notification_oversize_large_icon_bg=0x7f080446;
	public static final int notification_template_icon_bg=0x7f080447;
	public static final int notification_template_icon_low_bg=0x7f080448;
	public static final int notification_tile_bg=0x7f080449;
	public static final int notify_panel_notification_icon_bg=0x7f08044a;
	public static final int ob_admob_ad_badge=0x7f08044b;
	public static final int ob_admob_ad_card_ripple=0x7f08044c;
	public static final int ob_admob_ad_google_play=0x7f08044d;
	public static final int ob_admob_ad_img_icon_error=0x7f08044e;
	public static final int ob_admob_ad_rounded_green=0x7f08044f;
	public static final int ob_admob_bg_rounded_green=0x7f080450;
	public static final int ob_ads_app_gradient_square=0x7f080451;
	public static final int ob_ads_app_img_loader=0x7f080452;
	public static final int ob_ads_back=0x7f080453;
	public static final int ob_ads_bg_ad_tag=0x7f080454;
	public static final int ob_ads_bg_btn_install=0x7f080455;
	public static final int ob_ads_bg_rounded_corner=0x7f080456;
	public static final int ob_ads_bg_white_round=0x7f080457;
	public static final int ob_ads_bg_white_square=0x7f080458;
	public static final int ob_ads_card_ripple_round=0x7f080459;
	public static final int ob_ads_card_ripple_square=0x7f08045a;
	public static final int ob_ads_ic_star=0x7f08045b;
	public static final int ob_ads_img_icon_empty_list=0x7f08045c;
	public static final int ob_ads_img_icon_error_list=0x7f08045d;
	public static final int ob_ads_strike=0x7f08045e;
	/**
	 * This is the step from ob_ads_strike, 0x7f08045e, to 0x7f0804a3. It is 0x45, so sixty-eight
	 * values lie between them with no field in this class.
	 */
	public static final int ob_borderless_white_round_ripple=0x7f0804a3;
	/**
	 * This is the first of the eleven blank finals. It has no initializer here, so it is not a
	 * constant expression and cannot be a switch case label. Reading it from another class first
	 * triggers initialization of DrawableIds, which runs the static block. The block sets it to
	 * 0x7f0804a4, between its neighbours 0x7f0804a3 and 0x7f0804a5, which keeps the rising order.
	 */
	public static final int ob_canvas_color_picker_ic_circle;
	public static final int ob_canvas_color_picker_ic_selector=0x7f0804a5;
	public static final int ob_canvas_color_picker_ic_white_border=0x7f0804a6;
	public static final int ob_color_picker_add_gradient_default_dark_theme=0x7f0804a7;
	public static final int ob_color_picker_add_gradient_default_light_theme=0x7f0804a8;
	public static final int ob_color_picker_add_gradient_selected_dark_theme=0x7f0804a9;
	public static final int ob_color_picker_add_gradient_selected_light_theme=0x7f0804aa;
	public static final int ob_color_picker_add_new_color=0x7f0804ab;
	public static final int ob_color_picker_app_gradient_square=0x7f0804ac;
	public static final int ob_color_picker_bg_dialog_edittext_dark_theme=0x7f0804ad;
	public static final int ob_color_picker_bg_dialog_edittext_light_theme=0x7f0804ae;
	public static final int ob_color_picker_bg_rotation_light_theme=0x7f0804af;
	public static final int ob_color_picker_checkbox_selector=0x7f0804b0;
	public static final int ob_color_picker_checker=0x7f0804b1;
	public static final int ob_color_picker_chk_check=0x7f0804b2;
	public static final int ob_color_picker_chk_uncheck=0x7f0804b3;
	public static final int ob_color_picker_down_arrow=0x7f0804b4;
	public static final int ob_color_picker_er_canvas_background=0x7f0804b5;
	public static final int ob_color_picker_hue_bg_transparent=0x7f0804b6;
	public static final int ob_color_picker_hue_progress_transparent=0x7f0804b7;
	public static final int ob_color_picker_ic_back=0x7f0804b8;
	public static final int ob_color_picker_ic_pro_bg=0x7f0804b9;
	public static final int ob_color_picker_ic_pro_crown=0x7f0804ba;
	public static final int ob_color_picker_ic_select_right=0x7f0804bb;
	public static final int ob_color_picker_linear_tab_icon=0x7f0804bc;
	public static final int ob_color_picker_opacity_box_bg=0x7f0804bd;
	public static final int ob_color_picker_opacity_gradient_bg=0x7f0804be;
	public static final int ob_color_picker_radial_tab_icon=0x7f0804bf;
	public static final int ob_color_picker_remove_color=0x7f0804c0;
	public static final int ob_color_picker_rotation=0x7f0804c1;
	public static final int ob_color_picker_sat_val_picker_thumb=0x7f0804c2;
	public static final int ob_color_picker_save_bg=0x7f0804c3;
	public static final int ob_color_picker_seekbar_progress_dark_theme=0x7f0804c4;
	public static final int ob_color_picker_seekbar_progress_light_theme=0x7f0804c5;
	public static final int ob_color_picker_select_border=0x7f0804c6;
	public static final int ob_color_picker_selectborder_transperant=0x7f0804c7;
	public static final int ob_color_picker_selected_tab_border_darktheme=0x7f0804c8;
	public static final int ob_color_picker_selected_tab_border_light_theme=0x7f0804c9;
	public static final int ob_color_picker_slider_thumb_light_theme=0x7f0804ca;
	public static final int ob_color_picker_solid_tab_icon=0x7f0804cb;
	public static final int ob_color_picker_sweep_tab_icon=0x7f0804cc;
	public static final int ob_color_picker_thumb=0x7f0804cd;
	public static final int ob_color_picker_thumb_unpressed=0x7f0804ce;
	public static final int ob_color_picker_thumb_white=0x7f0804cf;
	public static final int ob_color_picker_thumb_white_unpressed=0x7f0804d0;
	public static final int ob_color_picker_toolbar_dropshadow_dark_theme=0x7f0804d1;
	public static final int ob_color_picker_toolbar_dropshadow_light_theme=0x7f0804d2;
	public static final int ob_color_picker_up_arraow=0x7f0804d3;
	public static final int ob_colorpicker_rounded_progress_dialog_bg=0x7f0804d4;
	public static final int ob_cs_ad_img_icon_error=0x7f0804d5;
	public static final int ob_cs_app_gradient_round=0x7f0804d6;
	public static final int ob_cs_app_gradient_square=0x7f0804d7;
	public static final int ob_cs_background_with_shadow=0x7f0804d8;
	public static final int ob_cs_bg_dis_selected_rounded=0x7f0804d9;
	public static final int ob_cs_bg_rounded_corner_gray=0x7f0804da;
	public static final int ob_cs_bg_rounded_gradient=0x7f0804db;
	public static final int ob_cs_bg_selected_rounded=0x7f0804dc;
	public static final int ob_cs_bg_semi_rouded_corner=0x7f0804dd;
	public static final int ob_cs_bg_tab_transperent=0x7f0804de;
	public static final int ob_cs_bg_toolbar_gradient_square=0x7f0804df;
	/**
	 * This is a blank final that the static block sets to 0x7f0804e0. That value fills the one
	 * slot between ob_cs_bg_toolbar_gradient_square, 0x7f0804df, and ob_cs_bgnull, 0x7f0804e1.
	 */
	public static final int ob_cs_bg_trans;
	public static final int ob_cs_bgnull=0x7f0804e1;
	/**
	 * This field and the next are blank finals. The static block gives them 0x7f0804e2 and
	 * 0x7f0804e3, which fills the two values between ob_cs_bgnull, 0x7f0804e1, and
	 * ob_cs_black_round, 0x7f0804e4.
	 */
	public static final int ob_cs_bkg_pattern_border_default;
	public static final int ob_cs_bkg_pattern_border_disselected;
	public static final int ob_cs_black_round=0x7f0804e4;
	public static final int ob_cs_black_round_two_radius=0x7f0804e5;
	public static final int ob_cs_branding_logo=0x7f0804e6;
	public static final int ob_cs_canvas_color_border_default=0x7f0804e7;
	public static final int ob_cs_card_ripple=0x7f0804e8;
	public static final int ob_cs_card_ripple_round=0x7f0804e9;
	public static final int ob_cs_er_canvas_background=0x7f0804ea;
	public static final int ob_cs_er_canvas_bg_light=0x7f0804eb;
	public static final int ob_cs_ic_ads=0x7f0804ec;
	/**
	 * This blank final receives 0x7f0804ed, one below the constant ob_cs_ic_bkg_op_thumb_img on
	 * the next line. Despite the shared name prefix, the two fields are distinct ids, one apart.
	 */
	public static final int ob_cs_ic_bkg_op_thumb;
	public static final int ob_cs_ic_bkg_op_thumb_img=0x7f0804ee;
	public static final int ob_cs_ic_canvas_color_picker=0x7f0804ef;
	public static final int ob_cs_ic_cs_adjustment=0x7f0804f0;
	public static final int ob_cs_ic_cs_backgroud=0x7f0804f1;
	public static final int ob_cs_ic_cs_cancel=0x7f0804f2;
	public static final int ob_cs_ic_cs_rotate_backward=0x7f0804f3;
	public static final int ob_cs_ic_cs_rotate_forward=0x7f0804f4;
	public static final int ob_cs_ic_cs_shape=0x7f0804f5;
	public static final int ob_cs_ic_cs_trans=0x7f0804f6;
	public static final int ob_cs_ic_cs_zoomin=0x7f0804f7;
	public static final int ob_cs_ic_cs_zoomout=0x7f0804f8;
	public static final int ob_cs_ic_cshape_back=0x7f0804f9;
	public static final int ob_cs_ic_editor_load_more=0x7f0804fa;
	public static final int ob_cs_ic_editor_up_arrow=0x7f0804fb;
	public static final int ob_cs_ic_free_tag=0x7f0804fc;
	public static final int ob_cs_ic_plus=0x7f0804fd;
	public static final int ob_cs_ic_pro=0x7f0804fe;
	public static final int ob_cs_ic_pro_crown=0x7f0804ff;
	public static final int ob_cs_ic_select_right=0x7f080500;
	public static final int ob_cs_ic_trans_view=0x7f080501;
	public static final int ob_cs_icon_error_list=0x7f080502;
	public static final int ob_cs_img_color_picker=0x7f080503;
	public static final int ob_cs_img_gradient_picker=0x7f080504;
	public static final int ob_cs_img_icon_empty_list=0x7f080505;
	public static final int ob_cs_img_icon_error_list=0x7f080506;
	public static final int ob_cs_item_pro_lable=0x7f080507;
	public static final int ob_cs_pro_crown=0x7f080508;
	public static final int ob_cs_pro_tag_bg=0x7f080509;
	public static final int ob_cs_ripple_effect_10_per_white_round_four_radius=0x7f08050a;
	public static final int ob_cs_ripple_effect_10_per_white_round_two_radius=0x7f08050b;
	public static final int ob_cs_rounded_progress_dialog_bg=0x7f08050c;
	/**
	 * These three blank finals get 0x7f08050d, 0x7f08050e and 0x7f08050f in the static block.
	 * ob_cs_rounded_progress_dialog_bg is 0x7f08050c and ob_cs_shape_round is 0x7f080510. That
	 * difference of four leaves exactly these three values between them.
	 */
	public static final int ob_cs_select_bkg_pattern_border;
	public static final int ob_cs_select_bkg_pattern_border_white_2_radius;
	public static final int ob_cs_select_border;
	public static final int ob_cs_shape_round=0x7f080510;
	public static final int ob_cs_shape_round_one_corner=0x7f080511;
	public static final int ob_cs_sticker_transparent_background=0x7f080512;
	public static final int ob_cs_tab_bg_selector_gradient=0x7f080513;
	/**
	 * This blank final receives 0x7f080514, one above ob_cs_tab_bg_selector_gradient at
	 * 0x7f080513. It is the last ob_cs_ field by both name and value.
	 */
	public static final int ob_cs_unselect_border;
	/**
	 * This field and the next are blank finals set to 0x7f08053f and 0x7f080540, directly below
	 * ob_glide_place_holder at 0x7f080541. The step up from ob_cs_unselect_border, 0x7f080514, to
	 * this field is 0x2b.
	 */
	public static final int ob_glide_app_img_loader;
	public static final int ob_glide_app_img_loader_trans;
	public static final int ob_glide_place_holder=0x7f080541;
	public static final int ob_glide_place_holder_trans=0x7f080542;
	/**
	 * The value jumps by 0x46 here, from ob_glide_place_holder_trans at 0x7f080542. The two
	 * offline_dialog_ fields are adjacent values.
	 */
	public static final int offline_dialog_background=0x7f080588;
	public static final int offline_dialog_default_icon_42dp=0x7f080589;
	/**
	 * This field sits between 0x7f080589 and 0x7f0805e5, at 0x4a above the first and 0x12 below
	 * the second.
	 */
	public static final int test_level_drawable=0x7f0805d3;
	/**
	 * This field and the next are the two highest values, 0x7f0805e5 and 0x7f0805e6, which closes
	 * the rising sequence of constant fields.
	 */
	public static final int tooltip_frame_dark=0x7f0805e5;
	public static final int tooltip_frame_light=0x7f0805e6;

	// These ids are set at class initialization rather than as compile-time constants
	static {
		// The compiler's definite-assignment check requires each blank final to be assigned
		// exactly once in this block. It rejects a second assignment, and it rejects a declared
		// blank final left without one. The order of lines here does not change the result,
		// because nothing in the block reads these fields. The constant fields above need no code
		// to run, so they already hold their values when the block starts.
		ob_canvas_color_picker_ic_circle=0x7f0804a4;
		ob_cs_bg_trans=0x7f0804e0;
		ob_cs_bkg_pattern_border_default=0x7f0804e2;
		ob_cs_bkg_pattern_border_disselected=0x7f0804e3;
		ob_cs_ic_bkg_op_thumb=0x7f0804ed;
		ob_cs_select_bkg_pattern_border=0x7f08050d;
		ob_cs_select_bkg_pattern_border_white_2_radius=0x7f08050e;
		ob_cs_select_border=0x7f08050f;
		ob_cs_unselect_border=0x7f080514;
		ob_glide_app_img_loader=0x7f08053f;
		// This is the last of the eleven assignments. Once the block completes, class
		// initialization is finished and every field holds its final value. Other threads that
		// read these fields wait for that initialization before they proceed.
		ob_glide_app_img_loader_trans=0x7f080540;
	}
}
