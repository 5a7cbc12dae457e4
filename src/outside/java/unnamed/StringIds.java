/*
 * Holds named int constants whose values rise in declaration order, with gaps between some
 * neighbours, such as 2131755029 followed by 2131755040. Most are compile-time constants set at
 * declaration. The rest are blank finals that get their values in the static initializer, which
 * the JVM runs once when the class is first initialized.
 */
package unnamed;

public final class StringIds {
  public static final int abc_action_bar_home_description = 2131755010;
  public static final int abc_action_bar_up_description = 2131755011;
  public static final int abc_action_menu_overflow_description = 2131755012;
  public static final int abc_action_mode_done = 2131755013;
  public static final int abc_activity_chooser_view_see_all = 2131755014;
  public static final int abc_activitychooserview_choose_application = 2131755015;
  public static final int abc_capital_off = 2131755016;
  public static final int abc_capital_on = 2131755017;
  public static final int abc_font_family_body_1_material = 2131755018;
  public static final int abc_font_family_body_2_material = 2131755019;
  public static final int abc_font_family_button_material = 2131755020;
  public static final int abc_font_family_caption_material = 2131755021;
  public static final int abc_font_family_display_1_material = 2131755022;
  public static final int abc_font_family_display_2_material = 2131755023;
  public static final int abc_font_family_display_3_material = 2131755024;
  public static final int abc_font_family_display_4_material = 2131755025;
  public static final int abc_font_family_headline_material = 2131755026;
  public static final int abc_font_family_menu_material = 2131755027;
  public static final int abc_font_family_subhead_material = 2131755028;
  public static final int abc_font_family_title_material = 2131755029;
  public static final int abc_search_hint = 2131755040;
  public static final int abc_searchview_description_clear = 2131755041;
  public static final int abc_searchview_description_query = 2131755042;
  public static final int abc_searchview_description_search = 2131755043;
  public static final int abc_searchview_description_submit = 2131755044;
  public static final int abc_searchview_description_voice = 2131755045;
  public static final int abc_shareactionprovider_share_with = 2131755046;
  public static final int abc_shareactionprovider_share_with_application = 2131755047;
  public static final int abc_toolbar_collapse_description = 2131755048;
  public static final int appbar_scrolling_view_behavior = 2131755057;
  public static final int bottom_sheet_behavior = 2131755059;
  public static final int character_counter_pattern = 2131755063;
  public static final int chuck_body_content_truncated = 2131755065;
  /**
   * A blank final has no initializer here, so Java requires exactly one assignment to it in the
   * static block. Its value there, 2131755066, fills the slot between 2131755065 above and
   * 2131755067 below.
   */
  public static final int chuck_body_omitted;
  public static final int chuck_body_unexpected_eof = 2131755067;
  public static final int chuck_browse_sql_database = 2131755068;
  public static final int chuck_clear = 2131755069;
  /**
   * Like the other blank finals, this field is not a constant variable. Other classes cannot use
   * it as a switch case label, and they read it at run time instead of having its value inlined
   * when compiled.
   */
  public static final int chuck_duration;
  public static final int chuck_method;
  public static final int chuck_name = 2131755072;
  public static final int chuck_no;
  public static final int chuck_notification_title = 2131755074;
  public static final int chuck_overview;
  public static final int chuck_protocol;
  public static final int chuck_request;
  public static final int chuck_request_size;
  public static final int chuck_request_time;
  public static final int chuck_response;
  public static final int chuck_response_size;
  public static final int chuck_response_time;
  public static final int chuck_search = 2131755083;
  public static final int chuck_share = 2131755084;
  public static final int chuck_share_as_curl = 2131755085;
  public static final int chuck_share_as_text = 2131755086;
  public static final int chuck_ssl;
  public static final int chuck_status;
  public static final int chuck_total_size;
  public static final int chuck_url;
  public static final int chuck_yes;
  /**
   * notification_category is assigned 2131755174 in the static block. That value lies between the
   * 2131755091 of chuck_yes and the 2131755177 of the field after it, keeping the ascending order.
   */
  public static final int notification_category;
  public static final int password_toggle_content_description = 2131755177;
  public static final int path_password_eye = 2131755178;
  public static final int path_password_eye_mask_strike_through = 2131755179;
  public static final int path_password_eye_mask_visible = 2131755180;
  public static final int path_password_strike_through = 2131755181;
  public static final int search_menu_title = 2131755194;
  public static final int status_bar_notification_info_overflow = 2131755201;

  static {
    // Every blank final declared above must be assigned here exactly once: dropping an assignment
    // or repeating one is a compile error. These statements run in textual order during class
    // initialization, after the constant fields already hold their values.
    chuck_body_omitted = 2131755066;
    chuck_duration = 2131755070;
    chuck_method = 2131755071;
    chuck_no = 2131755073;
    chuck_overview = 2131755075;
    chuck_protocol = 2131755076;
    chuck_request = 2131755077;
    chuck_request_size = 2131755078;
    chuck_request_time = 2131755079;
    chuck_response = 2131755080;
    chuck_response_size = 2131755081;
    chuck_response_time = 2131755082;
    chuck_ssl = 2131755087;
    chuck_status = 2131755088;
    chuck_total_size = 2131755089;
    chuck_url = 2131755090;
    chuck_yes = 2131755091;
    notification_category = 2131755174;
  }
}
