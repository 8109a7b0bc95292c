package com.obvetro.quanwanglingsheng;

/** @noinspection all*/
public final class R {

    public static final class color {
        public static int gray_900 = 0x7F0500F7;
        public static int gray_800 = 0x7F0500F6;
        public static int gray_700 = 0x7F0500F5;
        public static int gray_600 = 0x7F0500F4;
        public static int gray_500 = 0x7F0500F3;
        public static int gray_400 = 0x7F0500F1;
        public static int gray_300 = 0x7F0500F0;
        public static int gray_200 = 0x7F0500EF;
        public static int gray_100 = 0x7F0500EE;
        public static int gray_50 = 0x7F0500F2;

        public static int orange_600 = 0x7F0503B9;
        public static int orange_500 = 0x7F0503B8;
        public static int orange_200 = 0x7F0503B6;
        public static int orange_100 = 0x7F0503B5;
        public static int orange_50 = 0x7F0503B7;

        public static int red_500 = 0x7F0503D4;
        public static int red_100 = 0x7F0503D2;
        public static int red_50 = 0x7F0503D3;

        public static int rose_500 = 0x7F0503D7;
        public static int pink_500 = 0x7F0503C5;
        public static int pink_50 = 0x7F0503C4;
        public static int purple_500 = 0x7F0503D0;

        public static int green_500 = 0x7F0500FA;
        public static int green_50 = 0x7F0500F9;
        public static int emerald_500 = 0x7F0500E7;
        public static int emerald_50 = 0x7F0500E6;
        public static int teal_500 = 0x7F0503E4;
        public static int teal_50 = 0x7F0503E3;
        public static int cyan_500 = 0x7F0500B9;

        public static int blue_500 = 0x7F05005B;
        public static int blue_50 = 0x7F05005A;
        public static int indigo_500 = 0x7F0500FE;

        public static int amber_500 = 0x7F050042;
        public static int amber_400 = 0x7F050041;
        public static int yellow_500 = 0x7F05043D;
        public static int yellow_400 = 0x7F05043B;
        public static int yellow_50 = 0x7F05043C;

        public static int orange_shadow = 0x7F0503BA;
        public static int white_90 = 0x7F05043A;
        public static int white_85 = 0x7F050439;
        public static int white_50 = 0x7F050436;
        public static int white_20 = 0x7F050434;
        public static int white_15 = 0x7F050433;

        public static int black_60 = 0x7F050058;
        public static int black_50 = 0x7F050057;

        public static int card_border = 0x7F050065;

        public static int ic_launcher_background = 0x7F0500FD;


        public static int white = 0x7F050432;
        public static int white_80 = 0x7F050438;
        public static int white_70 = 0x7F050437;
        public static int black = 0x7F050053;

        public static int card_bg_white = 0x7F050064;
        public static int bg_warm = 0x7F050051;
        public static int bg_warm_light = 0x7F050052;
        public static int bg_cream = 0x7F050050;
        public static int purple_50 = 0x7F0503CF;
    }

    public static final class drawable {
        public static int ic_play = 0x7F070155;
        public static int ic_search = 0x7F070159;
        public static int ic_music = 0x7F070152;
        public static int ic_heart = 0x7F070144;
        public static int ic_home = 0x7F070145;
        public static int ic_skip_forward = 0x7F070160;
        public static int ic_skip_back = 0x7F07015F;
        public static int ic_pause = 0x7F070153;
        public static int ic_repeat = 0x7F070156;
        public static int ic_shuffle = 0x7F07015E;

        public static int seekbar_thumb_white = 0x7F0702A7;

        public static int bg_creation_card_deco = 0x7F0700E3;
        public static int bg_local_file_item = 0x7F0700F9;
        public static int bg_ringtone_icon_container = 0x7F07010F;

        public static int bg_action_item = 0x7F0700D5;
        public static int bg_album_art_card = 0x7F0700D6;
        public static int bg_bottom_nav_bar = 0x7F0700D7;
        public static int bg_bottom_sheet = 0x7F0700D8;
        public static int bg_button_blue = 0x7F0700D9;
        public static int bg_button_primary = 0x7F0700DA;
        public static int bg_button_secondary = 0x7F0700DB;
        public static int bg_card_white = 0x7F0700DC;
        public static int bg_category_circle_1 = 0x7F0700DD;
        public static int bg_category_circle_2 = 0x7F0700DE;
        public static int bg_category_circle_3 = 0x7F0700DF;
        public static int bg_category_circle_4 = 0x7F0700E0;
        public static int bg_category_circle_5 = 0x7F0700E1;
        public static int bg_category_circle_6 = 0x7F0700E2;
        public static int bg_creation_tool_card = 0x7F0700E4;
        public static int bg_dialog_rounded = 0x7F0700E5;
        public static int bg_dialog_rounded_top = 0x7F0700E6;
        public static int bg_dot_orange = 0x7F0700E7;
        public static int bg_dot_pink = 0x7F0700E8;
        public static int bg_dot_teal = 0x7F0700E9;
        public static int bg_emotion_tag = 0x7F0700EA;
        public static int bg_fab_creation = 0x7F0700EB;
        public static int bg_fab_ring = 0x7F0700EC;
        public static int bg_gradient_amber_orange = 0x7F0700ED;
        public static int bg_gradient_blue_indigo = 0x7F0700EE;
        public static int bg_gradient_emerald_teal = 0x7F0700EF;
        public static int bg_gradient_orange_red = 0x7F0700F0;
        public static int bg_gradient_orange_yellow = 0x7F0700F1;
        public static int bg_gradient_pink_rose = 0x7F0700F2;
        public static int bg_gradient_purple_violet = 0x7F0700F3;
        public static int bg_gradient_red_orange = 0x7F0700F4;
        public static int bg_gradient_red_pink = 0x7F0700F5;
        public static int bg_gradient_teal_cyan = 0x7F0700F6;
        public static int bg_gradient_yellow_amber = 0x7F0700F7;
        public static int bg_handle_bar = 0x7F0700F8;
        public static int bg_local_info_banner = 0x7F0700FA;
        public static int bg_logo_container = 0x7F0700FB;
        public static int bg_mine_header = 0x7F0700FC;
        public static int bg_mini_album_icon = 0x7F0700FD;
        public static int bg_play_button_circle = 0x7F0700FE;
        public static int bg_player_action_btn = 0x7F0700FF;
        public static int bg_player_bottom_gradient = 0x7F070100;
        public static int bg_player_button = 0x7F070101;
        public static int bg_player_overlay = 0x7F070102;
        public static int bg_privacy_header = 0x7F070103;
        public static int bg_progress_fill = 0x7F070104;
        public static int bg_progress_track = 0x7F070105;
        public static int bg_ranking_orange = 0x7F070106;
        public static int bg_ranking_pink = 0x7F070107;
        public static int bg_ranking_red = 0x7F070108;
        public static int bg_ranking_yellow = 0x7F070109;
        public static int bg_record_button = 0x7F07010A;
        public static int bg_record_dot = 0x7F07010B;
        public static int bg_record_inner = 0x7F07010C;
        public static int bg_record_stop_inner = 0x7F07010D;
        public static int bg_ringtone_card = 0x7F07010E;
        public static int bg_search_bar = 0x7F070110;
        public static int bg_search_type_local = 0x7F070111;
        public static int bg_search_type_online = 0x7F070112;
        public static int bg_settings_card = 0x7F070113;
        public static int bg_tag_normal = 0x7F070114;
        public static int bg_tag_normal_rounded = 0x7F070115;
        public static int bg_tag_selected = 0x7F070116;
        public static int bg_tag_selected_teal = 0x7F070117;
        public static int bg_white_20_circle = 0x7F070119;
        public static int bg_work_item = 0x7F07011A;
        public static int ic_alarm_clock = 0x7F07012D;
        public static int ic_alert_circle = 0x7F07012E;
        public static int ic_app_logo = 0x7F07012F;
        public static int ic_arrow_right = 0x7F070131;
        public static int ic_bell_ring = 0x7F070132;
        public static int ic_bookmark = 0x7F070133;
        public static int ic_check_circle = 0x7F070134;
        public static int ic_chevron_left = 0x7F070135;
        public static int ic_chevron_right = 0x7F070136;
        public static int ic_chevron_up = 0x7F070137;
        public static int ic_clipboard_list = 0x7F070139;
        public static int ic_clock = 0x7F07013A;
        public static int ic_close = 0x7F07013C;
        public static int ic_download = 0x7F07013D;
        public static int ic_film = 0x7F07013E;
        public static int ic_flame = 0x7F07013F;
        public static int ic_folder = 0x7F070140;
        public static int ic_folder_open = 0x7F070141;
        public static int ic_globe = 0x7F070142;
        public static int ic_hard_drive = 0x7F070143;
        public static int ic_launcher_foreground = 0x7F070147;
        public static int ic_layers = 0x7F070148;
        public static int ic_list = 0x7F070149;
        public static int ic_more_vertical = 0x7F07014D;
        public static int ic_phone = 0x7F070154;
        public static int ic_repeat_one = 0x7F070157;
        public static int ic_scroll_text = 0x7F070158;
        public static int ic_send = 0x7F07015B;
        public static int ic_shield = 0x7F07015C;
        public static int ic_shield_alert = 0x7F07015D;
        public static int ic_sparkles = 0x7F070161;
        public static int ic_trending_up = 0x7F070163;
        public static int ic_trophy = 0x7F070164;
        public static int ic_user_circle = 0x7F070165;
        public static int ic_wand = 0x7F070166;
        public static int seekbar_player_progress = 0x7F0702A6;
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7F0D0002;
    }

    public static final class layout {
        public static int item_ringtone = 0x7F0B0047;
        public static int item_local_audio = 0x7F0B0045;
        public static int fragment_creation = 0x7F0B003E;
        public static int layout_mini_player = 0x7F0B0103;

        public static int activity_category = 0x7F0B001D;
        public static int activity_feedback = 0x7F0B001F;
        public static int activity_main = 0x7F0B0020;
        public static int activity_piano = 0x7F0B0021;
        public static int activity_player = 0x7F0B0022;
        public static int activity_privacy_list = 0x7F0B0024;
        public static int activity_search = 0x7F0B0025;
        public static int activity_splash = 0x7F0B0026;
        public static int activity_web_view = 0x7F0B0028;
        public static int fragment_favorites = 0x7F0B003F;
        public static int fragment_home = 0x7F0B0040;
        public static int fragment_local = 0x7F0B0041;
        public static int fragment_mine = 0x7F0B0042;
        public static int item_category_circle = 0x7F0B0043;
        public static int item_ranking_card = 0x7F0B0046;
    }

    public static final class id {
        public static int btnClear = 0x7F080075;
        public static int albumArt = 0x7F08004C;
        public static int etSearch = 0x7F080107;

        public static int tvTitle = 0x7F0805A0;
        public static int tvArtist = 0x7F080584;
        public static int tvSongName = 0x7F08059D;
        public static int tvRingtoneDuration = 0x7F08059A;

        public static int categoryRoot = 0x7F0800A9;
        public static int bottomNavContainer = 0x7F08006E;
        public static int searchRoot = 0x7F0804EB;
        public static int splashSubtitle = 0x7F080516;

        public static int miniPlayer = 0x7F08042C;
        public static int miniTitle = 0x7F08042E;
        public static int miniPlayPause = 0x7F08042B;

        public static int viewPager = 0x7F0805BC;
        public static int webView = 0x7F0805C9;
        public static int rvHistory = 0x7F0804D9;
        public static int playerRoot = 0x7F08049E;
        public static int navHome = 0x7F080453;
        public static int navFavorites = 0x7F08044F;
        public static int navMine = 0x7F08045B;
        public static int navLocal = 0x7F080457;
        public static int fabCreation = 0x7F08010D;

        public static int btnPrevious = 0x7F080082;
        public static int tvGreeting = 0x7F080593;
        public static int creationRoot = 0x7F0800CF;

        public static int localRoot = 0x7F080406;
        public static int adContainer = 0x7F080049;
        public static int recordIndicator = 0x7F0804BF;
        public static int btnPlayRecording = 0x7F080080;
        public static int btnSaveRecording = 0x7F080087;
        public static int tvCreationTitle = 0x7F080589;
        public static int tvFabLabel = 0x7F08058E;
        public static int btnPlayMode = 0x7F08007E;
        public static int navFavoritesIcon = 0x7F080451;
        public static int tvFormat = 0x7F080592;
        public static int tvTimer = 0x7F08059F;
        public static int pianoRoot = 0x7F08049A;
        public static int playlistSheet = 0x7F0804A1;
        public static int btnFavorite = 0x7F080079;
        public static int btnNext = 0x7F08007D;
        public static int loadingIndicator = 0x7F080404;
        public static int rootLayout = 0x7F0804CE;
        public static int miniClose = 0x7F080428;

        public static int miniEmotion = 0x7F080429;

        public static int tvEmotion = 0x7F08058D;
        public static int tvCurrentTime = 0x7F08058A;
        public static int recordButtonInner = 0x7F0804BE;
        public static int btnRingtoneMore = 0x7F080086;

        public static int etSearchLocal = 0x7F080108;
        public static int btnSearch = 0x7F080088;
        public static int btnRecord = 0x7F080083;
        public static int btnTypeLocal = 0x7F08008E;
        public static int iconTypeLocal = 0x7F080133;

        public static int favoritesRoot = 0x7F08010F;
        public static int tvTotalTime = 0x7F0805A1;
        public static int navHomeIcon = 0x7F080455;

        public static int btnPlaylist = 0x7F080081;
        public static int btnRingtoneFavorite = 0x7F080085;

        public static int navLocalIcon = 0x7F080459;
        public static int seekBar = 0x7F0804F8;
        public static int searchHistorySection = 0x7F0804EA;

        public static int btnPlayPause = 0x7F08007F;
        public static int tvStatus = 0x7F08059E;
        public static int divider = 0x7F0800EB;
        public static int btnSetRingtone = 0x7F08008C;
        public static int iconTypeOnline = 0x7F080134;
        public static int navFavoritesText = 0x7F080452;
        public static int homeScrollView = 0x7F08012E;
        public static int navHomeText = 0x7F080456;
        public static int navHomeDot = 0x7F080454;
        public static int miniExpand = 0x7F08042A;
        public static int homeHeader = 0x7F08012D;
        public static int rvLocalFiles = 0x7F0804DA;
        public static int btnTypeOnline = 0x7F08008F;
        public static int soundLoadProgress = 0x7F08050F;
        public static int rvFeatured = 0x7F0804D8;
        public static int btnSetNotification = 0x7F08008B;
        public static int rvWorks = 0x7F0804DE;
        public static int btnClearHistory = 0x7F080076;
        public static int pianoKeysContainer = 0x7F080499;
        public static int btnSetCallRingtone = 0x7F08008A;
        public static int emptyWorksState = 0x7F0800FF;
        public static int categoryCircleContainer = 0x7F0800A6;
        public static int infoBanner = 0x7F08013E;
        public static int btnRescan = 0x7F080084;

        public static int categoryEmoji = 0x7F0800A7;

        public static int btnSetAlarm = 0x7F080089;
        public static int webTopBar = 0x7F0805C8;
        public static int searchTopBar = 0x7F0804EC;
        public static int tabAll = 0x7F080533;
        public static int rvPlaylist = 0x7F0804DB;
        public static int webViewRoot = 0x7F0805CA;
        public static int loadingState = 0x7F080405;

        public static int tvTypeLocal = 0x7F0805A2;
        public static int btnBack = 0x7F080073;

        public static int bottomNav = 0x7F08006D;


        public static int bar3 = 0x7F080061;
        public static int playingIndicator = 0x7F0804A0;

        public static int ringtoneIcon = 0x7F0804CB;
        public static int tvRingtoneTag = 0x7F08059C;


        public static int btnGoDiscover = 0x7F08007A;
        public static int feedbackRoot = 0x7F080110;

        public static int rvSearchResults = 0x7F0804DD;

        public static int splashProgress = 0x7F080514;
        public static int tvLocalTitle = 0x7F080597;

        public static int tvRecordTime = 0x7F080598;
        public static int bar5 = 0x7F080063;
        public static int splashTitle = 0x7F080517;

        public static int bar4 = 0x7F080062;
        public static int bar2 = 0x7F080060;

        public static int rvRingtones = 0x7F0804DC;
        public static int tvResultCount = 0x7F080599;

        public static int ringtoneIconContainer = 0x7F0804CC;
        public static int webProgress = 0x7F0805C7;
        public static int rvFavorites = 0x7F0804D7;

        public static int rvCategories = 0x7F0804D6;

        public static int btnCancelRingtone = 0x7F080074;
        public static int bar1 = 0x7F08005F;
        public static int btnGrantPermission = 0x7F08007B;
        public static int tvLoadingSound = 0x7F080595;
        public static int ringtoneDialogOverlay = 0x7F0804CA;
        public static int navLocalText = 0x7F08045A;
        public static int navLocalDot = 0x7F080458;
        public static int fabContainer = 0x7F08010C;

        public static int tvLoadingText = 0x7F080596;
        public static int playerTopBar = 0x7F08049F;
        public static int emptyState = 0x7F0800FE;
        public static int categoryTabs = 0x7F0800AA;

        public static int categoryTopBar = 0x7F0800AB;
        public static int tabFlac = 0x7F080535;

        public static int privacyContentContainer = 0x7F0804A6;
        public static int pianoThumbnail = 0x7F08049C;
        public static int categoryLabel = 0x7F0800A8;
        public static int permissionDeniedState = 0x7F080497;
        public static int controlsPanel = 0x7F0800CA;
        public static int topBar = 0x7F08055F;
        public static int ringtoneDialog = 0x7F0804C9;

        public static int btnMore = 0x7F08007C;
        public static int navMineText = 0x7F08045E;
        public static int tvCategoryName = 0x7F080586;
        public static int navMineIcon = 0x7F08045D;
        public static int tvCharCount = 0x7F080587;

        public static int btnSubmit = 0x7F08008D;

        public static int searchTypeToggle = 0x7F0804ED;
        public static int navFavoritesDot = 0x7F080450;
        public static int tabOgg = 0x7F080539;
        public static int etContact = 0x7F080105;

        public static int actionButtons = 0x7F080032;
        public static int albumDisc = 0x7F08004D;
        public static int btnClosePlaylist = 0x7F080077;
        public static int btnDownload = 0x7F080078;
        public static int btnViewAllWorks = 0x7F080090;
        public static int cardAudioConcat = 0x7F0800A0;
        public static int cardAudioExtract = 0x7F0800A1;
        public static int cardAudioMerge = 0x7F0800A2;
        public static int cardPianoPlay = 0x7F0800A3;
        public static int categoryCircleBg = 0x7F0800A5;
        public static int etFeedback = 0x7F080106;
        public static int itemCollectedInfo = 0x7F080143;
        public static int itemFeedback = 0x7F080144;
        public static int itemPrivacyPolicy = 0x7F080145;
        public static int itemSharedInfo = 0x7F080146;
        public static int itemUserAgreement = 0x7F080147;
        public static int ivPlayPause = 0x7F080149;
        public static int mineRoot = 0x7F080426;
        public static int miniProgress = 0x7F08042D;
        public static int navMineDot = 0x7F08045C;
        public static int pianoScrollView = 0x7F08049B;
        public static int privacyListRoot = 0x7F0804A7;
        public static int rankItem1 = 0x7F0804AE;
        public static int rankItem2 = 0x7F0804AF;
        public static int rankItem3 = 0x7F0804B0;
        public static int rankNum1 = 0x7F0804B1;
        public static int rankNum2 = 0x7F0804B2;
        public static int rankNum3 = 0x7F0804B3;
        public static int rankTitle1 = 0x7F0804B4;
        public static int rankTitle2 = 0x7F0804B5;
        public static int rankTitle3 = 0x7F0804B6;
        public static int rankingCard1 = 0x7F0804B7;
        public static int rankingCard2 = 0x7F0804B8;
        public static int rankingCard3 = 0x7F0804B9;
        public static int rankingCard4 = 0x7F0804BA;
        public static int rankingIcon = 0x7F0804BB;
        public static int rankingName = 0x7F0804BC;
        public static int splashLoadingText = 0x7F080513;
        public static int splashRoot = 0x7F080515;
        public static int tabAac = 0x7F080532;
        public static int tabAmr = 0x7F080534;
        public static int tabM4a = 0x7F080536;
        public static int tabMp3 = 0x7F080538;
        public static int tabWav = 0x7F08053A;
        public static int tvBannerDesc = 0x7F080585;
        public static int tvCount = 0x7F080588;
        public static int tvDevInfo = 0x7F08058B;
        public static int tvDuration = 0x7F08058C;
        public static int tvFavCount = 0x7F08058F;
        public static int tvFileCount = 0x7F080590;
        public static int tvFileName = 0x7F080591;
        public static int tvIndex = 0x7F080594;
        public static int tvRingtoneName = 0x7F08059B;
        public static int tvTypeOnline = 0x7F0805A3;
    }

    public static final class style {
        public static int TextBody16 = 0x7F11022C;
        public static int TextBody14 = 0x7F11022B;
        public static int TextCaption12 = 0x7F11022D;
        public static int TextSmall10 = 0x7F11022E;
        public static int TextTitle24 = 0x7F110230;
        public static int TextTitle28 = 0x7F110231;
        public static int TextTitle20 = 0x7F11022F;
        public static int CardStyle = 0x7F110124;
        public static int ButtonPrimary = 0x7F110122;
        public static int ButtonSecondary = 0x7F110123;
        public static int Theme_LingKu = 0x7F110250;
        public static int Theme_LingKu_Player = 0x7F110251;
        public static int Theme_LingKu_Splash = 0x7F110252;
    }

    public static final class string {
        public static int hot_tag_1 = 0x7F100062;

        public static int hot_tag_2 = 0x7F100064;
        public static int hot_tag_3 = 0x7F100065;
        public static int hot_tag_4 = 0x7F100066;
        public static int hot_tag_5 = 0x7F100067;
        public static int hot_tag_6 = 0x7F100068;
        public static int hot_tag_7 = 0x7F100069;
        public static int hot_tag_8 = 0x7F10006A;
        public static int hot_tag_9 = 0x7F10006B;
        public static int hot_tag_10 = 0x7F100063;

        public static int add_favorite = 0x7F10001B;
        public static int added_to_favorites = 0x7F10001C;
        public static int agree_continue = 0x7F10001D;
        public static int all_categories = 0x7F10001E;
        public static int all_loaded = 0x7F10001F;
        public static int allow = 0x7F100020;
        public static int app_name = 0x7F100022;
        public static int audio_concat = 0x7F100024;
        public static int audio_concat_desc = 0x7F100025;
        public static int audio_concat_title = 0x7F100026;
        public static int audio_extract = 0x7F100027;
        public static int audio_extract_desc = 0x7F100028;
        public static int audio_extract_title = 0x7F100029;
        public static int audio_merge = 0x7F10002A;
        public static int audio_merge_desc = 0x7F10002B;
        public static int audio_merge_title = 0x7F10002C;
        public static int call_chart = 0x7F100037;
        public static int cancel = 0x7F100038;
        public static int clear = 0x7F10003C;
        public static int collected_info = 0x7F10003E;
        public static int concat_success = 0x7F10003F;
        public static int confirm_delete = 0x7F100040;
        public static int contact_hint = 0x7F100041;
        public static int contact_info = 0x7F100042;
        public static int creation_desc = 0x7F100043;
        public static int creation_workshop = 0x7F100044;
        public static int delete_confirm = 0x7F100045;
        public static int delete_success = 0x7F100046;
        public static int disagree = 0x7F100047;
        public static int discover_ringtones = 0x7F100048;
        public static int download = 0x7F100049;
        public static int download_success = 0x7F10004A;
        public static int extract_success = 0x7F10004E;
        public static int extracting = 0x7F10004F;
        public static int featured = 0x7F100052;
        public static int feedback = 0x7F100053;
        public static int feedback_content = 0x7F100054;
        public static int feedback_hint = 0x7F100055;
        public static int feedback_submitted = 0x7F100056;
        public static int file_count = 0x7F100057;
        public static int find_your_ringtone = 0x7F100058;
        public static int found_results = 0x7F100059;
        public static int go_discover = 0x7F10005A;
        public static int greeting_afternoon = 0x7F10005B;
        public static int greeting_evening = 0x7F10005C;
        public static int greeting_morning = 0x7F10005D;
        public static int greeting_night = 0x7F10005E;
        public static int greeting_noon = 0x7F10005F;
        public static int icp_number = 0x7F10006D;
        public static int lingku_free_ringtone = 0x7F10009B;
        public static int loading = 0x7F10009E;
        public static int loading_content = 0x7F10009F;
        public static int loading_sounds = 0x7F1000A0;
        public static int local_audio = 0x7F1000A1;
        public static int local_audio_desc = 0x7F1000A2;
        public static int local_audio_files = 0x7F1000A3;
        public static int local_music = 0x7F1000A4;
        public static int merge_success = 0x7F1000CB;
        public static int my_favorites = 0x7F10010A;
        public static int my_works = 0x7F10010B;
        public static int my_works_title = 0x7F10010C;
        public static int new_songs_chart = 0x7F10010E;
        public static int no_audio_found = 0x7F10010F;
        public static int no_favorites = 0x7F100110;
        public static int no_file_selected = 0x7F100111;
        public static int no_works = 0x7F100112;
        public static int now_playing = 0x7F100113;
        public static int online_ringtone = 0x7F100114;
        public static int piano_play = 0x7F10011B;
        public static int piano_play_desc = 0x7F10011C;
        public static int piano_title = 0x7F100128;
        public static int play_mode_loop = 0x7F100129;
        public static int play_mode_order = 0x7F10012A;
        public static int play_mode_random = 0x7F10012B;
        public static int playlist = 0x7F10012C;
        public static int please_input_feedback = 0x7F10012D;
        public static int popular_chart = 0x7F10012E;
        public static int privacy_policy = 0x7F10012F;
        public static int privacy_policy_url = 0x7F100130;
        public static int privacy_title = 0x7F100131;
        public static int privacy_welcome = 0x7F100132;
        public static int ranking = 0x7F100133;
        public static int record_saved = 0x7F100134;
        public static int recording = 0x7F100135;
        public static int remove_favorite = 0x7F100136;
        public static int removed_from_favorites = 0x7F100137;
        public static int rename_success = 0x7F100138;
        public static int ringtone_songs = 0x7F10013B;
        public static int rising_chart = 0x7F10013C;
        public static int search = 0x7F10013D;
        public static int search_history = 0x7F10013E;
        public static int search_local_audio = 0x7F10013F;
        public static int search_ringtone = 0x7F100141;
        public static int search_type = 0x7F100142;
        public static int select_video = 0x7F100146;
        public static int set_alarm = 0x7F100147;
        public static int set_as_ringtone = 0x7F100148;
        public static int set_call_ringtone = 0x7F100149;
        public static int set_notification = 0x7F10014A;
        public static int set_ringtone = 0x7F10014B;
        public static int set_ringtone_success = 0x7F10014C;
        public static int settings = 0x7F10014D;
        public static int shared_info = 0x7F10014E;
        public static int shared_list_url = 0x7F10014F;
        public static int slogan = 0x7F100152;
        public static int start_creating = 0x7F100156;
        public static int storage_permission_msg = 0x7F100158;
        public static int storage_permission_title = 0x7F100159;
        public static int submit_feedback = 0x7F10015F;
        public static int switched_to_mode = 0x7F100160;
        public static int tab_creation = 0x7F100161;
        public static int tab_favorites = 0x7F100162;
        public static int tab_home = 0x7F100163;
        public static int tab_local = 0x7F100164;
        public static int tab_mine = 0x7F100165;
        public static int third_party_shared = 0x7F100166;
        public static int total_count = 0x7F100167;
        public static int try_other_keyword = 0x7F100168;
        public static int user_agreement = 0x7F100215;
        public static int user_agreement_url = 0x7F100216;
        public static int version_info = 0x7F100217;
        public static int view_all = 0x7F100218;
        public static int welcome_use = 0x7F100219;
    }

    private R() {
    }
}
