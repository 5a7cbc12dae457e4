/*
 * Holds a flat table of 613 named int constants with no methods or instance state, so other code
 * reads them only as static fields. The values rise in declaration order from 2131361792, each one
 * more than the field before it. That makes every value distinct, and a field's value equals
 * 2131361792 plus its zero-based position. Most fields get their value in their own declaration,
 * which makes them compile-time constants. The 36 declared without a value get theirs in the
 * static initializer at the bottom, which fills the gaps they leave so the sequence has no holes.
 */
package unnamed;

/**
 * Being final, the class cannot be subclassed. Every member is static, so callers write the class
 * name directly, as in ViewIds.bt_ok, and never need an instance.
 */
public final class ViewIds {
    /**
     * Start of the run of values. Each later declaration is one higher, so CTRL is 2131361793 and
     * SHIFT, four places on, is 2131361796. A new field given a number already in use would make
     * two names equal and indistinguishable in comparisons.
     */
    public static final int ALT = 2131361792;
    public static final int CTRL = 2131361793;
    public static final int FUNCTION = 2131361794;
    public static final int META = 2131361795;
    public static final int SHIFT = 2131361796;
    public static final int SYM = 2131361797;
    /**
     * A field like this one, initialized with a literal where it is declared, is a constant
     * variable. Classes that read it have the number compiled into them, so changing the value
     * here reaches those classes only after they are recompiled. Such fields may also be used as
     * switch case labels.
     */
    public static final int action0 = 2131361798;
    public static final int action_bar = 2131361799;
    public static final int action_bar_activity_content = 2131361800;
    public static final int action_bar_container = 2131361801;
    public static final int action_bar_root = 2131361802;
    public static final int action_bar_spinner = 2131361803;
    public static final int action_bar_subtitle = 2131361804;
    public static final int action_bar_title = 2131361805;
    public static final int action_container = 2131361806;
    public static final int action_context_bar = 2131361807;
    public static final int action_divider = 2131361808;
    public static final int action_image = 2131361809;
    public static final int action_menu_divider = 2131361810;
    public static final int action_menu_presenter = 2131361811;
    public static final int action_mode_bar = 2131361812;
    public static final int action_mode_bar_stub = 2131361813;
    public static final int action_mode_close_button = 2131361814;
    public static final int action_text = 2131361815;
    public static final int actions = 2131361816;
    public static final int activity_chooser_view_content = 2131361817;
    public static final int add = 2131361818;
    public static final int adjust_height = 2131361819;
    public static final int adjust_width = 2131361820;
    public static final int admission_year_prompt = 2131361821;
    public static final int alertTitle = 2131361822;
    public static final int all = 2131361823;
    public static final int always = 2131361824;
    public static final int appbar = 2131361825;
    public static final int async = 2131361826;
    public static final int auto = 2131361827;
    public static final int barrier = 2131361828;
    public static final int beginning = 2131361829;
    public static final int blocking = 2131361830;
    public static final int body = 2131361831;
    public static final int bottom = 2131361832;
    public static final int bottomUp = 2131361833;
    public static final int bottom_navigation = 2131361834;
    public static final int bottom_navigation_search = 2131361835;
    public static final int browse_sql = 2131361836;
    public static final int browser_actions_header_text = 2131361837;
    public static final int browser_actions_menu_item_icon = 2131361838;
    public static final int browser_actions_menu_item_text = 2131361839;
    public static final int browser_actions_menu_items = 2131361840;
    public static final int browser_actions_menu_view = 2131361841;
    /**
     * Declared with no initializer, so this is a blank final and not a compile-time constant. The
     * static block gives it 2131361842, between browser_actions_menu_view at 2131361841 and
     * bt_cancel at 2131361843. Because it is read at run time, it cannot serve as a switch case
     * label. Reading it from another class first triggers this class's initialization.
     */
    public static final int bt_all_recent_downloads;
    public static final int bt_cancel = 2131361843;
    public static final int bt_change_password = 2131361844;
    public static final int bt_edit_selected_exam = 2131361845;
    public static final int bt_explore_college_new = 2131361846;
    public static final int bt_explore_college_now = 2131361847;
    public static final int bt_go_to_playstore = 2131361848;
    public static final int bt_goto_registration = 2131361849;
    public static final int bt_login_button = 2131361850;
    public static final int bt_may_be_later = 2131361851;
    public static final int bt_next = 2131361852;
    public static final int bt_no_thanks = 2131361853;
    public static final int bt_ok = 2131361854;
    public static final int bt_recommended_college_shortlist = 2131361855;
    public static final int bt_reset_password = 2131361856;
    public static final int bt_retry = 2131361857;
    public static final int bt_secondary_hamburger_back = 2131361858;
    public static final int bt_sign_up = 2131361859;
    public static final int bt_start_search_now = 2131361860;
    public static final int bt_submit = 2131361861;
    public static final int bt_submit_exam_scores = 2131361862;
    public static final int bt_submit_feedback = 2131361863;
    public static final int bt_top_trending_ask_question = 2131361864;
    public static final int bt_top_trending_view_all = 2131361865;
    public static final int bt_update = 2131361866;
    /**
     * bt_update_later here and bt_update_latter on the next line are separate fields holding
     * 2131361867 and 2131361868. A comparison against one never matches the other.
     */
    public static final int bt_update_later = 2131361867;
    public static final int bt_update_latter = 2131361868;
    public static final int bt_view_all_articles = 2131361869;
    public static final int bt_view_all_shortlists = 2131361870;
    public static final int buttonPanel = 2131361871;
    public static final int cancel_action = 2131361872;
    /**
     * Blank final set to 2131361873 in the static block, filling the slot between cancel_action at
     * 2131361872 and cd_exam_selection_card at 2131361874.
     */
    public static final int card_chp_widget;
    public static final int cd_exam_selection_card = 2131361874;
    public static final int center = 2131361875;
    public static final int center_horizontal = 2131361876;
    public static final int center_vertical = 2131361877;
    public static final int cg_admission_year_prompt_child = 2131361878;
    public static final int cg_exams_selection_prompt_child = 2131361879;
    public static final int chains = 2131361880;
    public static final int checkbox = 2131361881;
    public static final int choice_chip = 2131361882;
    public static final int chp_widget = 2131361883;
    public static final int chronometer = 2131361884;
    public static final int cl_help_text = 2131361885;
    public static final int cl_why_these_details_container = 2131361886;
    public static final int clear = 2131361887;
    public static final int clip_horizontal = 2131361888;
    public static final int clip_vertical = 2131361889;
    public static final int code = 2131361890;
    public static final int collapseActionView = 2131361891;
    public static final int colleges = 2131361892;
    public static final int container = 2131361893;
    public static final int content = 2131361894;
    public static final int contentPanel = 2131361895;
    public static final int contextual_home = 2131361896;
    public static final int contextual_left = 2131361897;
    public static final int contextual_notifications = 2131361898;
    public static final int contextual_right = 2131361899;
    public static final int coordinator = 2131361900;
    public static final int courses = 2131361901;
    public static final int ctp_widget = 2131361902;
    public static final int custom = 2131361903;
    public static final int customPanel = 2131361904;
    public static final int custom_toast_container = 2131361905;
    public static final int cv_root_view = 2131361906;
    public static final int cw_0 = 2131361907;
    public static final int cw_180 = 2131361908;
    public static final int cw_270 = 2131361909;
    public static final int cw_90 = 2131361910;
    public static final int dark = 2131361911;
    public static final int dataBinding = 2131361912;
    public static final int decor_content_parent = 2131361913;
    public static final int default_activity_button = 2131361914;
    public static final int design_bottom_sheet = 2131361915;
    public static final int design_menu_item_action_area = 2131361916;
    public static final int design_menu_item_action_area_stub = 2131361917;
    public static final int design_menu_item_text = 2131361918;
    public static final int design_navigation_view = 2131361919;
    public static final int dimensions = 2131361920;
    public static final int direct = 2131361921;
    public static final int disableHome = 2131361922;
    public static final int divider = 2131361923;
    public static final int download_date = 2131361924;
    /**
     * Gets 2131361925 from the static block, one above download_date at 2131361924 and one below
     * download_item at 2131361926.
     */
    public static final int download_icon;
    public static final int download_item = 2131361926;
    /**
     * This field and the next two are blank finals in a row. The static block gives them
     * 2131361927, 2131361928 and 2131361929, so drawer_layout, declared after them, continues at
     * 2131361930.
     */
    public static final int download_remove_icon;
    public static final int downloaded_icon;
    public static final int downloading;
    public static final int drawer_layout = 2131361930;
    public static final int duration = 2131361931;
    public static final int dv_top_trending_questions = 2131361932;
    public static final int dv_your_short_list = 2131361933;
    public static final int edit_query = 2131361934;
    public static final int end = 2131361935;
    public static final int end_padder = 2131361936;
    public static final int enterAlways = 2131361937;
    public static final int enterAlwaysCollapsed = 2131361938;
    public static final int et_confirm_password = 2131361939;
    public static final int et_email_address = 2131361940;
    public static final int et_exam_scores = 2131361941;
    public static final int et_feedback = 2131361942;
    public static final int et_mail_address = 2131361943;
    public static final int et_new_password = 2131361944;
    public static final int et_top_questions_text_area = 2131361945;
    public static final int et_user_confirm_password = 2131361946;
    public static final int et_user_email_address = 2131361947;
    public static final int et_user_new_password = 2131361948;
    public static final int et_user_password = 2131361949;
    public static final int exam = 2131361950;
    public static final int exitUntilCollapsed = 2131361951;
    public static final int expand_activities_button = 2131361952;
    public static final int expanded_menu = 2131361953;
    /**
     * This and the next field receive 2131361954 and 2131361955 in the static block, bridging
     * expanded_menu at 2131361953 and fill at 2131361956.
     */
    public static final int file_download_complete_icon;
    public static final int file_downloading_icon;
    public static final int fill = 2131361956;
    public static final int fill_horizontal = 2131361957;
    public static final int fill_vertical = 2131361958;
    public static final int filled = 2131361959;
    public static final int fixed = 2131361960;
    public static final int fl_bottom_bar = 2131361961;
    /**
     * Takes 2131361962 from the static block, between fl_bottom_bar at 2131361961 and
     * fl_error_page at 2131361963.
     */
    public static final int fl_cached_fragments_container;
    public static final int fl_error_page = 2131361963;
    public static final int fl_fragment_container = 2131361964;
    public static final int fl_hamburger_root_view = 2131361965;
    /**
     * Assigned 2131361966 later, which sits between fl_hamburger_root_view at 2131361965 and
     * fl_prompt_body at 2131361967.
     */
    public static final int fl_one_time_fragment_container;
    public static final int fl_prompt_body = 2131361967;
    public static final int floating_action_button = 2131361968;
    public static final int forever = 2131361969;
    public static final int frameLayout = 2131361970;
    public static final int ghost_view = 2131361971;
    public static final int glide_custom_view_target_tag = 2131361972;
    public static final int gone = 2131361973;
    public static final int group_divider = 2131361974;
    public static final int group_prompt_info = 2131361975;
    public static final int group_view_all = 2131361976;
    public static final int groups = 2131361977;
    public static final int guideline = 2131361978;
    public static final int hamburger_divider = 2131361979;
    public static final int hamburger_view = 2131361980;
    public static final int headers = 2131361981;
    public static final int help_info_container = 2131361982;
    public static final int home = 2131361983;
    public static final int homeAsUp = 2131361984;
    public static final int host = 2131361985;
    /**
     * ic_close_layer holds 2131361986, while iv_close_layer further down holds 2131362021. The
     * names differ by one letter, but the values are unrelated, so one cannot stand in for the
     * other.
     */
    public static final int ic_close_layer = 2131361986;
    public static final int icon = 2131361987;
    public static final int icon_contextual_bar_item = 2131361988;
    public static final int icon_group = 2131361989;
    public static final int icon_only = 2131361990;
    public static final int ifRoom = 2131361991;
    public static final int image = 2131361992;
    public static final int imageView = 2131361993;
    public static final int img_answer_image = 2131361994;
    /**
     * Blank final given 2131361995 in the static block. That is one below
     * img_articles_you_may_interested_cancel, which holds 2131361996 directly.
     */
    public static final int img_articles_you_may_interested;
    public static final int img_articles_you_may_interested_cancel = 2131361996;
    public static final int img_back = 2131361997;
    public static final int img_bell_notifications = 2131361998;
    public static final int img_cancel_reset_password = 2131361999;
    /**
     * Receives 2131362000 from the static block, between img_cancel_reset_password at 2131361999
     * and img_edit_profile at 2131362001.
     */
    public static final int img_ctp_widget;
    public static final int img_edit_profile = 2131362001;
    public static final int img_empty_download_icon = 2131362002;
    public static final int img_explore_view = 2131362003;
    public static final int img_information_bulletin_arrow = 2131362004;
    public static final int img_information_bulletin_image = 2131362005;
    public static final int img_nested_hamburger_icon = 2131362006;
    public static final int img_other_categories = 2131362007;
    public static final int img_profile_image = 2131362008;
    public static final int img_recommended_college = 2131362009;
    public static final int img_secondary_hamburger_back_button = 2131362010;
    public static final int img_taldavo_logo = 2131362011;
    public static final int img_taldavo_profile = 2131362012;
    public static final int img_start_search_now = 2131362013;
    public static final int img_useful_tools = 2131362014;
    public static final int img_your_shortlist_item = 2131362015;
    public static final int info = 2131362016;
    public static final int invisible = 2131362017;
    public static final int italic = 2131362018;
    public static final int item_divider = 2131362019;
    public static final int item_touch_helper_previous_elevation = 2131362020;
    public static final int iv_close_layer = 2131362021;
    public static final int iv_close_prompt = 2131362022;
    public static final int iv_header_logo = 2131362023;
    public static final int iv_help_info_collapse_expand_handler = 2131362024;
    public static final int iv_icon = 2131362025;
    public static final int iv_info_prompt = 2131362026;
    public static final int iv_menu_back = 2131362027;
    public static final int iv_menu_hamburger = 2131362028;
    public static final int iv_prompt_info_collapse_expand_handler = 2131362029;
    public static final int iv_recent_search = 2131362030;
    public static final int iv_toggle_button = 2131362031;
    public static final int label_view_ = 2131362032;
    public static final int labeled = 2131362033;
    public static final int largeLabel = 2131362034;
    public static final int left = 2131362035;
    public static final int leftToRight = 2131362036;
    public static final int light = 2131362037;
    public static final int line1 = 2131362038;
    public static final int line3 = 2131362039;
    public static final int linear = 2131362040;
    public static final int list = 2131362041;
    public static final int listMode = 2131362042;
    public static final int list_item = 2131362043;
    public static final int ll_admission_year = 2131362044;
    public static final int ll_ana_contributor_item = 2131362045;
    public static final int ll_articles_you_may_interested_container = 2131362046;
    public static final int ll_course = 2131362047;
    public static final int ll_exam_score_prompt = 2131362048;
    public static final int ll_exams = 2131362049;
    public static final int ll_exams_container = 2131362050;
    public static final int ll_hamburger_back_container = 2131362051;
    public static final int ll_hamburger_contents = 2131362052;
    public static final int ll_no_shortlists = 2131362053;
    public static final int ll_notification_empty = 2131362054;
    public static final int ll_prompt_title = 2131362055;
    public static final int ll_recent_search = 2131362056;
    public static final int ll_recent_search_item_container = 2131362057;
    public static final int ll_stream = 2131362058;
    public static final int ll_top_trending_questions_container = 2131362059;
    public static final int ll_upcoming_exams_container = 2131362060;
    public static final int ll_upcoming_exams_details_link = 2131362061;
    public static final int ll_useful_tools_container = 2131362062;
    public static final int ll_your_shortlist_container = 2131362063;
    public static final int loading_view = 2131362064;
    public static final int login_page_loader = 2131362065;
    public static final int lottie_layer_name = 2131362066;
    public static final int lv_inner_nav_view = 2131362067;
    public static final int main_content = 2131362068;
    public static final int main_menu = 2131362069;
    public static final int masked = 2131362070;
    public static final int media_actions = 2131362071;
    public static final int message = 2131362072;
    public static final int meta = 2131362073;
    public static final int method = 2131362074;
    public static final int middle = 2131362075;
    public static final int mini = 2131362076;
    public static final int mtrl_child_content_container = 2131362077;
    public static final int mtrl_internal_children_alpha_tag = 2131362078;
    public static final int multiply = 2131362079;
    /**
     * Set to 2131362080 in the static block, between multiply at 2131362079 and
     * my_shortlist_error_page at 2131362081.
     */
    public static final int my_download_item;
    public static final int my_shortlist_error_page = 2131362081;
    public static final int nav_view = 2131362082;
    public static final int navigation_header_container = 2131362083;
    public static final int never = 2131362084;
    public static final int none = 2131362085;
    public static final int normal = 2131362086;
    public static final int notification_background = 2131362087;
    public static final int notification_container_root = 2131362088;
    public static final int notification_error_page = 2131362089;
    public static final int notification_main_column = 2131362090;
    public static final int notification_main_column_container = 2131362091;
    public static final int notification_open_button = 2131362092;
    public static final int onAttachStateChangeListener = 2131362093;
    public static final int onDateChanged = 2131362094;
    public static final int outline = 2131362095;
    public static final int packed = 2131362096;
    public static final int pager_indicator = 2131362097;
    public static final int parallax = 2131362098;
    public static final int parent = 2131362099;
    public static final int parentPanel = 2131362100;
    public static final int parent_matrix = 2131362101;
    public static final int path = 2131362102;
    public static final int percent = 2131362103;
    public static final int pin = 2131362104;
    public static final int progressBar = 2131362105;
    public static final int progress_circular = 2131362106;
    public static final int progress_horizontal = 2131362107;
    public static final int prompt_view = 2131362108;
    public static final int protocol = 2131362109;
    /**
     * pullToRefresh holds 2131362110 and pull_to_refresh on the next line holds 2131362111. They
     * are two distinct identifiers despite the similar spelling.
     */
    public static final int pullToRefresh = 2131362110;
    public static final int pull_to_refresh = 2131362111;
    public static final int radial = 2131362112;
    public static final int radio = 2131362113;
    public static final int rating_bar = 2131362114;
    public static final int rb_recommended_college_rating_bar = 2131362115;
    public static final int rb_shortlisted = 2131362116;
    public static final int rb_your_shortlist_college_rating_bar = 2131362117;
    /**
     * Gets 2131362118 in the static block, after rb_your_shortlist_college_rating_bar at
     * 2131362117 and before recent_downloads at 2131362119.
     */
    public static final int recent_download_item;
    public static final int recent_downloads = 2131362119;
    /**
     * Blank fields alternate with initialized ones here. This one takes 2131362120,
     * recent_downloads_divider holds 2131362121 inline, recent_downloads_item_title takes
     * 2131362122 from the static block, and recent_downloads_widget holds 2131362123.
     */
    public static final int recent_downloads_container;
    public static final int recent_downloads_divider = 2131362121;
    public static final int recent_downloads_item_title;
    public static final int recent_downloads_widget = 2131362123;
    public static final int recent_searches = 2131362124;
    public static final int request_size = 2131362125;
    public static final int request_time = 2131362126;
    public static final int response = 2131362127;
    public static final int response_size = 2131362128;
    public static final int response_time = 2131362129;
    public static final int restart = 2131362130;
    public static final int reverse = 2131362131;
    public static final int right = 2131362132;
    public static final int rightToLeft = 2131362133;
    public static final int right_icon = 2131362134;
    public static final int right_side = 2131362135;
    /**
     * Assigned 2131362136 in the static block, between right_side at 2131362135 and
     * rl_recent_search at 2131362137.
     */
    public static final int rl_articles_you_may_interested_container;
    public static final int rl_recent_search = 2131362137;
    public static final int root_layout = 2131362138;
    public static final int root_notifications_item = 2131362139;
    /**
     * This and the next field are both blank and take 2131362140 and 2131362141, between
     * root_notifications_item at 2131362139 and rv_downloaded_items at 2131362142.
     */
    public static final int rv_chp_widget;
    public static final int rv_ctp_widget;
    public static final int rv_downloaded_items = 2131362142;
    public static final int rv_hamburger_section_item_row = 2131362143;
    public static final int rv_home_container = 2131362144;
    public static final int rv_main_hamburger_items = 2131362145;
    public static final int rv_my_shortlists = 2131362146;
    public static final int rv_notification_container = 2131362147;
    public static final int rv_other_categories_container = 2131362148;
    public static final int rv_recommended_colleges = 2131362149;
    public static final int rv_secondary_hamburger_items = 2131362150;
    public static final int rv_walkthrough_items = 2131362151;
    public static final int save_image_matrix = 2131362152;
    public static final int save_non_transition_alpha = 2131362153;
    public static final int save_scale_type = 2131362154;
    public static final int screen = 2131362155;
    public static final int scroll = 2131362156;
    public static final int scrollIndicatorDown = 2131362157;
    public static final int scrollIndicatorUp = 2131362158;
    public static final int scrollView = 2131362159;
    public static final int scrollable = 2131362160;
    public static final int search = 2131362161;
    public static final int search_badge = 2131362162;
    public static final int search_bar = 2131362163;
    public static final int search_button = 2131362164;
    public static final int search_close_btn = 2131362165;
    public static final int search_edit_frame = 2131362166;
    public static final int search_go_btn = 2131362167;
    public static final int search_mag_icon = 2131362168;
    public static final int search_plate = 2131362169;
    public static final int search_src_text = 2131362170;
    public static final int search_voice_btn = 2131362171;
    public static final int select_dialog_listview = 2131362172;
    public static final int selected = 2131362173;
    public static final int selected_courses_view = 2131362174;
    public static final int selected_exam_prompt = 2131362175;
    public static final int share_curl = 2131362176;
    public static final int share_text = 2131362177;
    public static final int shimmer_view_container = 2131362178;
    public static final int shortcut = 2131362179;
    public static final int showCustom = 2131362180;
    public static final int showHome = 2131362181;
    public static final int showTitle = 2131362182;
    public static final int size = 2131362183;
    public static final int smallLabel = 2131362184;
    public static final int small_divider = 2131362185;
    public static final int snackbar_action = 2131362186;
    public static final int snackbar_text = 2131362187;
    public static final int snap = 2131362188;
    public static final int snapMargins = 2131362189;
    public static final int spacer = 2131362190;
    public static final int split_action_bar = 2131362191;
    public static final int spread = 2131362192;
    public static final int spread_inside = 2131362193;
    public static final int src_atop = 2131362194;
    public static final int src_in = 2131362195;
    public static final int src_over = 2131362196;
    public static final int ssl = 2131362197;
    public static final int standard = 2131362198;
    public static final int start = 2131362199;
    public static final int start_search_now = 2131362200;
    public static final int status = 2131362201;
    public static final int status_bar_latest_event_content = 2131362202;
    public static final int stretch = 2131362203;
    public static final int strong = 2131362204;
    public static final int submenuarrow = 2131362205;
    public static final int submit_area = 2131362206;
    /**
     * Given 2131362207 by the static block, between submit_area at 2131362206 and tabMode at
     * 2131362208.
     */
    public static final int sv_filter_tags;
    public static final int tabMode = 2131362208;
    public static final int tabs = 2131362209;
    public static final int tag_transition_group = 2131362210;
    public static final int tag_unhandled_key_event_manager = 2131362211;
    public static final int tag_unhandled_key_listeners = 2131362212;
    public static final int target = 2131362213;
    public static final int text = 2131362214;
    public static final int text2 = 2131362215;
    public static final int textSpacerNoButtons = 2131362216;
    public static final int textSpacerNoTitle = 2131362217;
    public static final int textStart = 2131362218;
    public static final int textView = 2131362219;
    public static final int textView2 = 2131362220;
    public static final int textView3 = 2131362221;
    public static final int textWatcher = 2131362222;
    public static final int text_input_password_toggle = 2131362223;
    public static final int textinput_counter = 2131362224;
    public static final int textinput_error = 2131362225;
    public static final int textinput_helper_text = 2131362226;
    public static final int time = 2131362227;
    public static final int title = 2131362228;
    public static final int titleDividerNoCustom = 2131362229;
    public static final int title_template = 2131362230;
    public static final int toolbar = 2131362231;
    public static final int toolbar_title = 2131362232;
    public static final int top = 2131362233;
    public static final int topDown = 2131362234;
    public static final int topPanel = 2131362235;
    public static final int total_size = 2131362236;
    public static final int touch_outside = 2131362237;
    public static final int transition_current_scene = 2131362238;
    public static final int transition_layout_save = 2131362239;
    public static final int transition_position = 2131362240;
    public static final int transition_scene_layoutid_cache = 2131362241;
    public static final int transition_transform = 2131362242;
    public static final int tv_admission_year = 2131362243;
    public static final int tv_answer_question = 2131362244;
    public static final int tv_answer_time = 2131362245;
    public static final int tv_answer_type = 2131362246;
    public static final int tv_answered_by = 2131362247;
    public static final int tv_articles_you_may_interested = 2131362248;
    /**
     * Three consecutive blank finals. The static block assigns them 2131362249, 2131362250 and
     * 2131362251, following tv_articles_you_may_interested at 2131362248 and leading up to
     * tv_asked_by at 2131362252.
     */
    public static final int tv_articles_you_may_interested_date;
    public static final int tv_articles_you_may_interested_summary;
    public static final int tv_articles_you_may_interested_title;
    public static final int tv_asked_by = 2131362252;
    public static final int tv_bucket = 2131362253;
    public static final int tv_chp_widget_title = 2131362254;
    /**
     * These three blank fields receive 2131362255 to 2131362257, between tv_chp_widget_title at
     * 2131362254 and tv_contributor_name at 2131362258.
     */
    public static final int tv_city_name_ctp_widget;
    public static final int tv_college_count_chp_widget;
    public static final int tv_college_count_ctp_widget;
    public static final int tv_contributor_name = 2131362258;
    public static final int tv_contributor_question_time = 2131362259;
    public static final int tv_contributor_question_title = 2131362260;
    /**
     * Takes 2131362261 from the static block. tv_courses, next, holds 2131362262 inline, and
     * tv_ctp_widget_title after it takes 2131362263 from the static block.
     */
    public static final int tv_course_name_chp_widget;
    public static final int tv_courses = 2131362262;
    public static final int tv_ctp_widget_title;
    public static final int tv_description = 2131362264;
    /**
     * Four blank finals in a row. They receive 2131362265 through 2131362268, so tv_edit_profile
     * after them resumes at 2131362269.
     */
    public static final int tv_downloaded_date;
    public static final int tv_downloaded_item_name;
    public static final int tv_downloaded_label;
    public static final int tv_edit_list;
    public static final int tv_edit_profile = 2131362269;
    public static final int tv_empty_downloads_title = 2131362270;
    public static final int tv_error_message = 2131362271;
    public static final int tv_exam_name = 2131362272;
    public static final int tv_exams = 2131362273;
    /**
     * Assigned 2131362274 later, between tv_exams at 2131362273 and tv_explore_college_new_summary
     * at 2131362275.
     */
    public static final int tv_exams_count_chp_widget;
    public static final int tv_explore_college_new_summary = 2131362275;
    public static final int tv_featured_colleges_title = 2131362276;
    /**
     * Gets 2131362277 in the static block, between tv_featured_colleges_title at 2131362276 and
     * tv_forgot_password at 2131362278.
     */
    public static final int tv_filter_by;
    public static final int tv_forgot_password = 2131362278;
    public static final int tv_forgot_password_text = 2131362279;
    public static final int tv_gather_feedback_message = 2131362280;
    public static final int tv_gather_rating_message = 2131362281;
    public static final int tv_hamburger_header = 2131362282;
    public static final int tv_hamburger_section_item = 2131362283;
    public static final int tv_heading = 2131362284;
    public static final int tv_info_why_title = 2131362285;
    public static final int tv_information_bulletin_title = 2131362286;
    public static final int tv_interested_articles = 2131362287;
    public static final int tv_interested_articles_edit = 2131362288;
    public static final int tv_login = 2131362289;
    public static final int tv_message = 2131362290;
    public static final int tv_more_updates = 2131362291;
    public static final int tv_my_downloads = 2131362292;
    public static final int tv_my_shortlist = 2131362293;
    public static final int tv_myshortlist_count = 2131362294;
    public static final int tv_name = 2131362295;
    public static final int tv_no_notifications = 2131362296;
    public static final int tv_notification = 2131362297;
    public static final int tv_notification_count = 2131362298;
    public static final int tv_notification_header = 2131362299;
    public static final int tv_notification_item_days = 2131362300;
    public static final int tv_notification_item_summary = 2131362301;
    public static final int tv_notification_item_title = 2131362302;
    public static final int tv_other_categories_title = 2131362303;
    public static final int tv_profile_name = 2131362304;
    public static final int tv_prompt_title = 2131362305;
    public static final int tv_question_type = 2131362306;
    public static final int tv_recommended_college_address = 2131362307;
    public static final int tv_recommended_college_available_courses = 2131362308;
    public static final int tv_recommended_college_do_not_show = 2131362309;
    public static final int tv_recommended_college_name = 2131362310;
    public static final int tv_recommended_college_rating = 2131362311;
    public static final int tv_recommended_college_rating_count = 2131362312;
    public static final int tv_recommended_college_title = 2131362313;
    public static final int tv_recommended_colleges = 2131362314;
    public static final int tv_reset_password = 2131362315;
    public static final int tv_shortlist_item_course = 2131362316;
    public static final int tv_sign_up_here = 2131362317;
    public static final int tv_start_search_now_summary = 2131362318;
    public static final int tv_start_shortlisting_now = 2131362319;
    public static final int tv_stay_tuned_no_notifications = 2131362320;
    public static final int tv_stream = 2131362321;
    public static final int tv_summary = 2131362322;
    public static final int tv_thank_you_message = 2131362323;
    public static final int tv_title = 2131362324;
    public static final int tv_title_all_downloads = 2131362325;
    public static final int tv_top_trending_answer_user = 2131362326;
    public static final int tv_top_trending_answers = 2131362327;
    public static final int tv_top_trending_question_read_all = 2131362328;
    public static final int tv_top_trending_questions = 2131362329;
    public static final int tv_top_trending_questions_title = 2131362330;
    public static final int tv_top_trending_view_more = 2131362331;
    public static final int tv_upcoming_details_link_title = 2131362332;
    public static final int tv_upcoming_exam_bar = 2131362333;
    public static final int tv_upcoming_exams = 2131362334;
    public static final int tv_upcoming_exams_details = 2131362335;
    public static final int tv_upcoming_exams_details_link = 2131362336;
    public static final int tv_upcoming_exams_title = 2131362337;
    public static final int tv_useful_tools = 2131362338;
    public static final int tv_useful_tools_title = 2131362339;
    public static final int tv_user_name = 2131362340;
    public static final int tv_view_all = 2131362341;
    public static final int tv_view_more = 2131362342;
    public static final int tv_why_description = 2131362343;
    public static final int tv_your_admission_year = 2131362344;
    public static final int tv_your_courses = 2131362345;
    public static final int tv_your_exams = 2131362346;
    public static final int tv_your_location = 2131362347;
    public static final int tv_your_preferences = 2131362348;
    public static final int tv_your_shortlist = 2131362349;
    public static final int tv_your_shortlist_admissions = 2131362350;
    public static final int tv_your_shortlist_college_location = 2131362351;
    public static final int tv_your_shortlist_college_name = 2131362352;
    public static final int tv_your_shortlist_college_rating = 2131362353;
    public static final int tv_your_shortlist_college_rating_count = 2131362354;
    public static final int tv_your_shortlist_pipe = 2131362355;
    public static final int tv_your_stream = 2131362356;
    public static final int uniform = 2131362357;
    public static final int unlabeled = 2131362358;
    public static final int up = 2131362359;
    public static final int url = 2131362360;
    public static final int useLogo = 2131362361;
    public static final int user_pass = 2131362362;
    public static final int view = 2131362363;
    public static final int view_1 = 2131362364;
    public static final int view_2 = 2131362365;
    public static final int view_3 = 2131362366;
    public static final int view_4 = 2131362367;
    public static final int view_5 = 2131362368;
    public static final int view_ana_contributor = 2131362369;
    public static final int view_ana_contributor_divider = 2131362370;
    public static final int view_ana_contributor_item_divider = 2131362371;
    public static final int view_divider_notification_bulletin = 2131362372;
    public static final int view_flipper = 2131362373;
    public static final int view_information_bulletin = 2131362374;
    public static final int view_login = 2131362375;
    /**
     * Receives 2131362376 from the static block, between view_login at 2131362375 and
     * view_offset_helper at 2131362377.
     */
    public static final int view_may_you_interested;
    public static final int view_offset_helper = 2131362377;
    public static final int view_other_categories_divider = 2131362378;
    public static final int view_other_categories_widget = 2131362379;
    public static final int view_recommended_colleges = 2131362380;
    public static final int view_recommended_institute_item = 2131362381;
    public static final int view_selected_courses = 2131362382;
    /**
     * Set to 2131362383 in the static block, between view_selected_courses at 2131362382 and
     * view_trending_questions_widget at 2131362384.
     */
    public static final int view_switcher;
    public static final int view_trending_questions_widget = 2131362384;
    public static final int view_upcoming_exams = 2131362385;
    public static final int view_upcoming_exams_item = 2131362386;
    public static final int view_useful_tools = 2131362387;
    public static final int view_useful_tools_divider = 2131362388;
    public static final int view_your_shortlist_divider = 2131362389;
    public static final int view_your_shortlist_widget = 2131362390;
    public static final int viewpager = 2131362391;
    public static final int visible = 2131362392;
    public static final int weak = 2131362393;
    public static final int webView_refresh = 2131362394;
    /**
     * web_view holds 2131362395 and webview holds 2131362397, with webpage_error_page between
     * them. The two similar names are separate values.
     */
    public static final int web_view = 2131362395;
    public static final int webpage_error_page = 2131362396;
    public static final int webview = 2131362397;
    public static final int wide = 2131362398;
    public static final int widget_help_text = 2131362399;
    public static final int widget_upcoming_exams = 2131362400;
    public static final int widget_you_may_interested_articles = 2131362401;
    public static final int withText = 2131362402;
    public static final int wrap = 2131362403;
    /**
     * Highest value in the class: 2131361792 plus 612 gives 2131362404, matching this field's
     * place as the 613th declared. No field here holds 2131362405.
     */
    public static final int wrap_content = 2131362404;

    static {
        // Runs once, when the class is initialized, before any blank final can be read from
        // another class. The compiler requires each blank final to be assigned exactly once, so
        // every declaration above without a value must have one line here. The assignments are
        // independent of each other, so their order does not change any result.
        bt_all_recent_downloads = 2131361842;
        card_chp_widget = 2131361873;
        download_icon = 2131361925;
        download_remove_icon = 2131361927;
        downloaded_icon = 2131361928;
        downloading = 2131361929;
        file_download_complete_icon = 2131361954;
        file_downloading_icon = 2131361955;
        fl_cached_fragments_container = 2131361962;
        fl_one_time_fragment_container = 2131361966;
        img_articles_you_may_interested = 2131361995;
        img_ctp_widget = 2131362000;
        my_download_item = 2131362080;
        recent_download_item = 2131362118;
        recent_downloads_container = 2131362120;
        recent_downloads_item_title = 2131362122;
        rl_articles_you_may_interested_container = 2131362136;
        rv_chp_widget = 2131362140;
        rv_ctp_widget = 2131362141;
        // Like every line in this block, the value follows the field's declared position:
        // sv_filter_tags is the 416th field, and 2131361792 plus 415 is 2131362207. A number here
        // that broke this rule could duplicate one held by an inline constant.
        sv_filter_tags = 2131362207;
        tv_articles_you_may_interested_date = 2131362249;
        tv_articles_you_may_interested_summary = 2131362250;
        tv_articles_you_may_interested_title = 2131362251;
        // These three lines give consecutive values because the fields are declared next to each
        // other. Changing one alone would break the unbroken ascending order the other fields
        // keep.
        tv_city_name_ctp_widget = 2131362255;
        tv_college_count_chp_widget = 2131362256;
        tv_college_count_ctp_widget = 2131362257;
        tv_course_name_chp_widget = 2131362261;
        tv_ctp_widget_title = 2131362263;
        tv_downloaded_date = 2131362265;
        tv_downloaded_item_name = 2131362266;
        tv_downloaded_label = 2131362267;
        tv_edit_list = 2131362268;
        tv_exams_count_chp_widget = 2131362274;
        tv_filter_by = 2131362277;
        view_may_you_interested = 2131362376;
        // Last assignment. view_switcher is the 592nd field, and 2131361792 plus 591 gives
        // 2131362383, the same rule the inline values follow.
        view_switcher = 2131362383;
    }
}
