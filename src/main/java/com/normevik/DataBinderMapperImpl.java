/*
 * Translates layout ids into binding objects for the androidx data binding library, as the
 * overrides of its DataBinderMapper. A layoutId first passes through a sparse int table that maps
 * it to a private index from 1 to 159. A switch on that index then requires the root view's tag to
 * equal the one string for that layout, "layout/<name>_0", and builds the matching ...BindingImpl
 * from the component and view. Two more tables, each filled once in the static initializer of a
 * nested class on first use, turn such a tag string back into its layout id and turn a small
 * localId into one of seven names. No method changes any table, so calls need no set order and
 * share only this static data.
 */
package com.normevik;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normevik.databinding.AccountConfigBindingImpl;
import com.normevik.databinding.ActivityChapterInfoBindingImpl;
import com.normevik.databinding.ActivityChooseProductBindingImpl;
import com.normevik.databinding.ActivityDownloadsSeriesBindingImpl;
import com.normevik.databinding.ActivityInfoBindingImpl;
import com.normevik.databinding.ActivityInfoCustomImageBindingImpl;
import com.normevik.databinding.ActivityLoginBindingImpl;
import com.normevik.databinding.ActivityLoginProviderBindingImpl;
import com.normevik.databinding.ActivityMainBindingImpl;
import com.normevik.databinding.ActivityMosaicViewBindingImpl;
import com.normevik.databinding.ActivityMytvBindingImpl;
import com.normevik.databinding.ActivityNewPasswordBindingImpl;
import com.normevik.databinding.ActivityNewUsernameBindingImpl;
import com.normevik.databinding.ActivityPasswordRecoveryBindingImpl;
import com.normevik.databinding.ActivityProfileSelectorBindingImpl;
import com.normevik.databinding.ActivityRecordingBindingImpl;
import com.normevik.databinding.ActivityRecordingsSettingsBindingImpl;
import com.normevik.databinding.ActivityRegisterBindingImpl;
import com.normevik.databinding.ActivityRememberBindingImpl;
import com.normevik.databinding.ActivityRemoveDevicesBindingImpl;
import com.normevik.databinding.ActivitySearchAllBindingImpl;
import com.normevik.databinding.ActivitySplashBindingImpl;
import com.normevik.databinding.ActivitySubSettingsBindingImpl;
import com.normevik.databinding.ActivityVideoBindingImpl;
import com.normevik.databinding.ActivityWebviewBindingImpl;
import com.normevik.databinding.BottomSheetInfoplayerBindingImpl;
import com.normevik.databinding.BottomSheetSelectorAudioPlayerBindingImpl;
import com.normevik.databinding.CancelButtonWithTextBindingImpl;
import com.normevik.databinding.CheckboxSettingBindingImpl;
import com.normevik.databinding.DialogDeletePinBindingImpl;
import com.normevik.databinding.DialogDeleteProfileBindingImpl;
import com.normevik.databinding.DialogFilterLayoutBindingImpl;
import com.normevik.databinding.DialogLiveFilterLayoutBindingImpl;
import com.normevik.databinding.DialogProfilePinBindingImpl;
import com.normevik.databinding.DialogReminderBindingImpl;
import com.normevik.databinding.DialogSimpleMessageBindingImpl;
import com.normevik.databinding.DialogTooltipBindingImpl;
import com.normevik.databinding.EmptyContentBindingImpl;
import com.normevik.databinding.EmptyFavouritesLayoutBindingImpl;
import com.normevik.databinding.EpgEventLayoutBindingImpl;
import com.normevik.databinding.EpgFilterLayoutBindingImpl;
import com.normevik.databinding.FilterCustomCardViewBindingImpl;
import com.normevik.databinding.FilterListBindingImpl;
import com.normevik.databinding.FragmentAccountBindingImpl;
import com.normevik.databinding.FragmentAskPasswordRecoveryBindingImpl;
import com.normevik.databinding.FragmentAudioConfigBindingImpl;
import com.normevik.databinding.FragmentAvatarsBindingImpl;
import com.normevik.databinding.FragmentBoxBindingImpl;
import com.normevik.databinding.FragmentCatalogBindingImpl;
import com.normevik.databinding.FragmentChangeUsernameBindingImpl;
import com.normevik.databinding.FragmentDevicesBindingImpl;
import com.normevik.databinding.FragmentDownloadsBindingImpl;
import com.normevik.databinding.FragmentEmailConfirmationBindingImpl;
import com.normevik.databinding.FragmentEmailSentBindingImpl;
import com.normevik.databinding.FragmentEmptyBindingImpl;
import com.normevik.databinding.FragmentEpgBindingImpl;
import com.normevik.databinding.FragmentFaqBindingImpl;
import com.normevik.databinding.FragmentFavouritesChannelsBindingImpl;
import com.normevik.databinding.FragmentHelpBindingImpl;
import com.normevik.databinding.FragmentHomeBindingImpl;
import com.normevik.databinding.FragmentInfoPageBindingImpl;
import com.normevik.databinding.FragmentInfoPageSeasonBindingImpl;
import com.normevik.databinding.FragmentLanguageBindingImpl;
import com.normevik.databinding.FragmentLiveBindingImpl;
import com.normevik.databinding.FragmentLiveTvBindingImpl;
import com.normevik.databinding.FragmentModifyPinBindingImpl;
import com.normevik.databinding.FragmentMovieInfoPageBindingImpl;
import com.normevik.databinding.FragmentNewPasswordBindingImpl;
import com.normevik.databinding.FragmentOtpConfirmationBindingImpl;
import com.normevik.databinding.FragmentParentalRatingBindingImpl;
import com.normevik.databinding.FragmentPasswordChangeErrorBindingImpl;
import com.normevik.databinding.FragmentPasswordChangeSuccessBindingImpl;
import com.normevik.databinding.FragmentPinEditionBindingImpl;
import com.normevik.databinding.FragmentProfileBindingImpl;
import com.normevik.databinding.FragmentProfilePrBindingImpl;
import com.normevik.databinding.FragmentProfileSelectorBindingImpl;
import com.normevik.databinding.FragmentProfileTypesBindingImpl;
import com.normevik.databinding.FragmentProfilesEditionBindingImpl;
import com.normevik.databinding.FragmentProgramInfoPageBindingImpl;
import com.normevik.databinding.FragmentRailsBindingImpl;
import com.normevik.databinding.FragmentRegisterBindingImpl;
import com.normevik.databinding.FragmentSearchBindingImpl;
import com.normevik.databinding.FragmentSeriesInfoPageBindingImpl;
import com.normevik.databinding.FragmentSettingsBindingImpl;
import com.normevik.databinding.FragmentTermsAndConditionsBindingImpl;
import com.normevik.databinding.FragmentTermsOfUseBindingImpl;
import com.normevik.databinding.FragmentValidateCodeBindingImpl;
import com.normevik.databinding.FragmentVodBindingImpl;
import com.normevik.databinding.HolderAccountConfigCategoryBindingImpl;
import com.normevik.databinding.HolderCarouselBindingImpl;
import com.normevik.databinding.HolderChannelBindingImpl;
import com.normevik.databinding.HolderChannelHomeBindingImpl;
import com.normevik.databinding.HolderChannelHomeGridBindingImpl;
import com.normevik.databinding.HolderClosedCaptionBindingImpl;
import com.normevik.databinding.HolderDeviceBindingImpl;
import com.normevik.databinding.HolderDialogFilterBindingImpl;
import com.normevik.databinding.HolderDownloadBindingImpl;
import com.normevik.databinding.HolderEmptyLiveBindingImpl;
import com.normevik.databinding.HolderEmptyVodBindingImpl;
import com.normevik.databinding.HolderEpgFilterBindingImpl;
import com.normevik.databinding.HolderEpgProgramsBindingImpl;
import com.normevik.databinding.HolderFastChannelBindingImpl;
import com.normevik.databinding.HolderFavouriteChannelBindingImpl;
import com.normevik.databinding.HolderFilterChipBindingImpl;
import com.normevik.databinding.HolderInfoPageEpisodeBindingImpl;
import com.normevik.databinding.HolderMoreProfilesBindingImpl;
import com.normevik.databinding.HolderPlayerEpisodeBindingImpl;
import com.normevik.databinding.HolderPlayerSeasonBindingImpl;
import com.normevik.databinding.HolderProfileBindingImpl;
import com.normevik.databinding.HolderProfileFieldBindingImpl;
import com.normevik.databinding.HolderRecordingDeleteBindingImpl;
import com.normevik.databinding.HolderSelectableBindingImpl;
import com.normevik.databinding.HolderSettingBindingImpl;
import com.normevik.databinding.HolderSettingLogoutBindingImpl;
import com.normevik.databinding.HolderSettingParentalRatingBindingImpl;
import com.normevik.databinding.HolderSettingTextBindingImpl;
import com.normevik.databinding.HolderSettingTrialBindingImpl;
import com.normevik.databinding.HolderSortingBindingImpl;
import com.normevik.databinding.HolderSuggestionTextBindingImpl;
import com.normevik.databinding.HolderVodBindingImpl;
import com.normevik.databinding.HolderVodRelatedContentBindingImpl;
import com.normevik.databinding.HolderVodSearchBindingImpl;
import com.normevik.databinding.IconCardViewBindingImpl;
import com.normevik.databinding.ImageToolbarBindingImpl;
import com.normevik.databinding.ImageToolbarWithBackButtonBindingImpl;
import com.normevik.databinding.InfoPageActionButtonsLayoutBindingImpl;
import com.normevik.databinding.InfoPageProgramActionButtonsLayoutBindingImpl;
import com.normevik.databinding.InnerBannerViewBindingImpl;
import com.normevik.databinding.ItemAudioSelectorBindingImpl;
import com.normevik.databinding.ItemCustomAudioSelectorBindingImpl;
import com.normevik.databinding.ItemCustomSubtitleSelectorBindingImpl;
import com.normevik.databinding.ItemEmptyHolderBindingImpl;
import com.normevik.databinding.ItemHomeNestedBindingImpl;
import com.normevik.databinding.ItemPieChartBindingImpl;
import com.normevik.databinding.ItemQualitySelectorBindingImpl;
import com.normevik.databinding.ItemRailsBannerBindingImpl;
import com.normevik.databinding.ItemRecordingSettingsDefaultBindingImpl;
import com.normevik.databinding.ItemRecordingSettingsQuotaBindingImpl;
import com.normevik.databinding.ItemRecordingsDeleteAllButtonBindingImpl;
import com.normevik.databinding.ItemSearchCategoryBindingImpl;
import com.normevik.databinding.ItemSeasonDropdownBindingImpl;
import com.normevik.databinding.ItemSubtitleSelectorBindingImpl;
import com.normevik.databinding.ItemVodNestedBindingImpl;
import com.normevik.databinding.LiveCustomCardViewBindingImpl;
import com.normevik.databinding.LoadingBindingImpl;
import com.normevik.databinding.NoConnectionLayoutBindingImpl;
import com.normevik.databinding.PasswordRequirementsLayoutBindingImpl;
import com.normevik.databinding.PinEditionLayoutBindingImpl;
import com.normevik.databinding.PlayerEpisodesLayoutBindingImpl;
import com.normevik.databinding.PlayerLayoutBindingImpl;
import com.normevik.databinding.ProgramCustomCardViewBindingImpl;
import com.normevik.databinding.ScrubbingViewBindingImpl;
import com.normevik.databinding.SelectorCustomAudioPlayerDialogBindingImpl;
import com.normevik.databinding.SelectorCustomQualityPlayerDialogBindingImpl;
import com.normevik.databinding.SkipButtonsLayoutBindingImpl;
import com.normevik.databinding.ToolbarBackButtonBindingImpl;
import com.normevik.databinding.ToolbarCollapsingCustomInfoPageBindingImpl;
import com.normevik.databinding.VideoEventLayoutBindingImpl;
import com.normevik.databinding.VodCustomCardViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields; all state is static, so every instance answers the same way. Misses are
 * reported by returning null (both getDataBinder forms, convertBrIdToString) or 0 (getLayoutId)
 * rather than by throwing. The only exceptions thrown on purpose come from a known layout paired
 * with a view whose tag is null or differs from the expected string.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Indices start at 1 and run without gaps to 159, one per layout file, in the alphabetical order
   * of the file names. No constant is 0, and that matters: SparseIntArray.get returns 0 for a key
   * it does not hold, so getDataBinder reads 0 as not one of this class's layouts and returns
   * null. Adding a layout takes four coordinated edits: a new positive constant, a put in the
   * static block, a case in the single-view getDataBinder, and a tag entry in InnerLayoutIdLookup.
   * Without the put, the new case is never reached.
   */
  private static final int LAYOUT_ACCOUNTCONFIG = 1;

  /**
   * Values need only be distinct and positive. Two constants with the same value would give the
   * switch two equal case labels, which Java rejects at compile time, so a duplicate cannot slip
   * through unnoticed.
   */
  private static final int LAYOUT_ACTIVITYCHAPTERINFO = 2;

  private static final int LAYOUT_ACTIVITYCHOOSEPRODUCT = 3;

  private static final int LAYOUT_ACTIVITYDOWNLOADSSERIES = 4;

  private static final int LAYOUT_ACTIVITYINFO = 5;

  private static final int LAYOUT_ACTIVITYINFOCUSTOMIMAGE = 6;

  private static final int LAYOUT_ACTIVITYLOGIN = 7;

  private static final int LAYOUT_ACTIVITYLOGINPROVIDER = 8;

  private static final int LAYOUT_ACTIVITYMAIN = 9;

  private static final int LAYOUT_ACTIVITYMOSAICVIEW = 10;

  private static final int LAYOUT_ACTIVITYMYTV = 11;

  private static final int LAYOUT_ACTIVITYNEWPASSWORD = 12;

  private static final int LAYOUT_ACTIVITYNEWUSERNAME = 13;

  private static final int LAYOUT_ACTIVITYPASSWORDRECOVERY = 14;

  private static final int LAYOUT_ACTIVITYPROFILESELECTOR = 15;

  private static final int LAYOUT_ACTIVITYRECORDING = 16;

  private static final int LAYOUT_ACTIVITYRECORDINGSSETTINGS = 17;

  private static final int LAYOUT_ACTIVITYREGISTER = 18;

  private static final int LAYOUT_ACTIVITYREMEMBER = 19;

  private static final int LAYOUT_ACTIVITYREMOVEDEVICES = 20;

  private static final int LAYOUT_ACTIVITYSEARCHALL = 21;

  private static final int LAYOUT_ACTIVITYSPLASH = 22;

  private static final int LAYOUT_ACTIVITYSUBSETTINGS = 23;

  private static final int LAYOUT_ACTIVITYVIDEO = 24;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 25;

  private static final int LAYOUT_BOTTOMSHEETINFOPLAYER = 26;

  private static final int LAYOUT_BOTTOMSHEETSELECTORAUDIOPLAYER = 27;

  private static final int LAYOUT_CANCELBUTTONWITHTEXT = 28;

  private static final int LAYOUT_CHECKBOXSETTING = 29;

  private static final int LAYOUT_DIALOGDELETEPIN = 30;

  private static final int LAYOUT_DIALOGDELETEPROFILE = 31;

  private static final int LAYOUT_DIALOGFILTERLAYOUT = 32;

  private static final int LAYOUT_DIALOGLIVEFILTERLAYOUT = 33;

  private static final int LAYOUT_DIALOGPROFILEPIN = 34;

  private static final int LAYOUT_DIALOGREMINDER = 35;

  private static final int LAYOUT_DIALOGSIMPLEMESSAGE = 36;

  private static final int LAYOUT_DIALOGTOOLTIP = 37;

  private static final int LAYOUT_EMPTYCONTENT = 38;

  private static final int LAYOUT_EMPTYFAVOURITESLAYOUT = 39;

  private static final int LAYOUT_EPGEVENTLAYOUT = 40;

  private static final int LAYOUT_EPGFILTERLAYOUT = 41;

  private static final int LAYOUT_FILTERCUSTOMCARDVIEW = 42;

  private static final int LAYOUT_FILTERLIST = 43;

  /**
   * The fragment_ layouts hold 44 through 88, forty-five in all. Renumbering any constant is
   * harmless because these values never leave the class: the table maps into them and the switch
   * reads them, but no method returns one.
   */
  private static final int LAYOUT_FRAGMENTACCOUNT = 44;

  private static final int LAYOUT_FRAGMENTASKPASSWORDRECOVERY = 45;

  private static final int LAYOUT_FRAGMENTAUDIOCONFIG = 46;

  private static final int LAYOUT_FRAGMENTAVATARS = 47;

  private static final int LAYOUT_FRAGMENTBOX = 48;

  private static final int LAYOUT_FRAGMENTCATALOG = 49;

  private static final int LAYOUT_FRAGMENTCHANGEUSERNAME = 50;

  private static final int LAYOUT_FRAGMENTDEVICES = 51;

  private static final int LAYOUT_FRAGMENTDOWNLOADS = 52;

  private static final int LAYOUT_FRAGMENTEMAILCONFIRMATION = 53;

  private static final int LAYOUT_FRAGMENTEMAILSENT = 54;

  private static final int LAYOUT_FRAGMENTEMPTY = 55;

  private static final int LAYOUT_FRAGMENTEPG = 56;

  private static final int LAYOUT_FRAGMENTFAQ = 57;

  private static final int LAYOUT_FRAGMENTFAVOURITESCHANNELS = 58;

  private static final int LAYOUT_FRAGMENTHELP = 59;

  private static final int LAYOUT_FRAGMENTHOME = 60;

  private static final int LAYOUT_FRAGMENTINFOPAGE = 61;

  private static final int LAYOUT_FRAGMENTINFOPAGESEASON = 62;

  private static final int LAYOUT_FRAGMENTLANGUAGE = 63;

  private static final int LAYOUT_FRAGMENTLIVE = 64;

  private static final int LAYOUT_FRAGMENTLIVETV = 65;

  private static final int LAYOUT_FRAGMENTMODIFYPIN = 66;

  private static final int LAYOUT_FRAGMENTMOVIEINFOPAGE = 67;

  private static final int LAYOUT_FRAGMENTNEWPASSWORD = 68;

  private static final int LAYOUT_FRAGMENTOTPCONFIRMATION = 69;

  private static final int LAYOUT_FRAGMENTPARENTALRATING = 70;

  private static final int LAYOUT_FRAGMENTPASSWORDCHANGEERROR = 71;

  private static final int LAYOUT_FRAGMENTPASSWORDCHANGESUCCESS = 72;

  private static final int LAYOUT_FRAGMENTPINEDITION = 73;

  private static final int LAYOUT_FRAGMENTPROFILE = 74;

  private static final int LAYOUT_FRAGMENTPROFILEPR = 75;

  private static final int LAYOUT_FRAGMENTPROFILESELECTOR = 76;

  private static final int LAYOUT_FRAGMENTPROFILETYPES = 77;

  private static final int LAYOUT_FRAGMENTPROFILESEDITION = 78;

  private static final int LAYOUT_FRAGMENTPROGRAMINFOPAGE = 79;

  private static final int LAYOUT_FRAGMENTRAILS = 80;

  private static final int LAYOUT_FRAGMENTREGISTER = 81;

  private static final int LAYOUT_FRAGMENTSEARCH = 82;

  private static final int LAYOUT_FRAGMENTSERIESINFOPAGE = 83;

  private static final int LAYOUT_FRAGMENTSETTINGS = 84;

  private static final int LAYOUT_FRAGMENTTERMSANDCONDITIONS = 85;

  private static final int LAYOUT_FRAGMENTTERMSOFUSE = 86;

  private static final int LAYOUT_FRAGMENTVALIDATECODE = 87;

  private static final int LAYOUT_FRAGMENTVOD = 88;

  private static final int LAYOUT_HOLDERACCOUNTCONFIGCATEGORY = 89;

  private static final int LAYOUT_HOLDERCAROUSEL = 90;

  private static final int LAYOUT_HOLDERCHANNEL = 91;

  private static final int LAYOUT_HOLDERCHANNELHOME = 92;

  private static final int LAYOUT_HOLDERCHANNELHOMEGRID = 93;

  private static final int LAYOUT_HOLDERCLOSEDCAPTION = 94;

  private static final int LAYOUT_HOLDERDEVICE = 95;

  private static final int LAYOUT_HOLDERDIALOGFILTER = 96;

  private static final int LAYOUT_HOLDERDOWNLOAD = 97;

  private static final int LAYOUT_HOLDEREMPTYLIVE = 98;

  private static final int LAYOUT_HOLDEREMPTYVOD = 99;

  private static final int LAYOUT_HOLDEREPGFILTER = 100;

  private static final int LAYOUT_HOLDEREPGPROGRAMS = 101;

  private static final int LAYOUT_HOLDERFASTCHANNEL = 102;

  private static final int LAYOUT_HOLDERFAVOURITECHANNEL = 103;

  private static final int LAYOUT_HOLDERFILTERCHIP = 104;

  private static final int LAYOUT_HOLDERINFOPAGEEPISODE = 105;

  private static final int LAYOUT_HOLDERMOREPROFILES = 106;

  private static final int LAYOUT_HOLDERPLAYEREPISODE = 107;

  private static final int LAYOUT_HOLDERPLAYERSEASON = 108;

  private static final int LAYOUT_HOLDERPROFILE = 109;

  private static final int LAYOUT_HOLDERPROFILEFIELD = 110;

  private static final int LAYOUT_HOLDERRECORDINGDELETE = 111;

  private static final int LAYOUT_HOLDERSELECTABLE = 112;

  private static final int LAYOUT_HOLDERSETTING = 113;

  private static final int LAYOUT_HOLDERSETTINGLOGOUT = 114;

  private static final int LAYOUT_HOLDERSETTINGPARENTALRATING = 115;

  private static final int LAYOUT_HOLDERSETTINGTEXT = 116;

  private static final int LAYOUT_HOLDERSETTINGTRIAL = 117;

  private static final int LAYOUT_HOLDERSORTING = 118;

  private static final int LAYOUT_HOLDERSUGGESTIONTEXT = 119;

  private static final int LAYOUT_HOLDERVOD = 120;

  private static final int LAYOUT_HOLDERVODRELATEDCONTENT = 121;

  private static final int LAYOUT_HOLDERVODSEARCH = 122;

  private static final int LAYOUT_ICONCARDVIEW = 123;

  private static final int LAYOUT_IMAGETOOLBAR = 124;

  private static final int LAYOUT_IMAGETOOLBARWITHBACKBUTTON = 125;

  private static final int LAYOUT_INFOPAGEACTIONBUTTONSLAYOUT = 126;

  private static final int LAYOUT_INFOPAGEPROGRAMACTIONBUTTONSLAYOUT = 127;

  private static final int LAYOUT_INNERBANNERVIEW = 128;

  private static final int LAYOUT_ITEMAUDIOSELECTOR = 129;

  private static final int LAYOUT_ITEMCUSTOMAUDIOSELECTOR = 130;

  private static final int LAYOUT_ITEMCUSTOMSUBTITLESELECTOR = 131;

  private static final int LAYOUT_ITEMEMPTYHOLDER = 132;

  private static final int LAYOUT_ITEMHOMENESTED = 133;

  private static final int LAYOUT_ITEMPIECHART = 134;

  private static final int LAYOUT_ITEMQUALITYSELECTOR = 135;

  private static final int LAYOUT_ITEMRAILSBANNER = 136;

  private static final int LAYOUT_ITEMRECORDINGSETTINGSDEFAULT = 137;

  private static final int LAYOUT_ITEMRECORDINGSETTINGSQUOTA = 138;

  private static final int LAYOUT_ITEMRECORDINGSDELETEALLBUTTON = 139;

  private static final int LAYOUT_ITEMSEARCHCATEGORY = 140;

  private static final int LAYOUT_ITEMSEASONDROPDOWN = 141;

  private static final int LAYOUT_ITEMSUBTITLESELECTOR = 142;

  private static final int LAYOUT_ITEMVODNESTED = 143;

  private static final int LAYOUT_LIVECUSTOMCARDVIEW = 144;

  private static final int LAYOUT_LOADING = 145;

  private static final int LAYOUT_NOCONNECTIONLAYOUT = 146;

  private static final int LAYOUT_PASSWORDREQUIREMENTSLAYOUT = 147;

  private static final int LAYOUT_PINEDITIONLAYOUT = 148;

  private static final int LAYOUT_PLAYEREPISODESLAYOUT = 149;

  private static final int LAYOUT_PLAYERLAYOUT = 150;

  private static final int LAYOUT_PROGRAMCUSTOMCARDVIEW = 151;

  private static final int LAYOUT_SCRUBBINGVIEW = 152;

  private static final int LAYOUT_SELECTORCUSTOMAUDIOPLAYERDIALOG = 153;

  private static final int LAYOUT_SELECTORCUSTOMQUALITYPLAYERDIALOG = 154;

  private static final int LAYOUT_SKIPBUTTONSLAYOUT = 155;

  private static final int LAYOUT_TOOLBARBACKBUTTON = 156;

  private static final int LAYOUT_TOOLBARCOLLAPSINGCUSTOMINFOPAGE = 157;

  private static final int LAYOUT_VIDEOEVENTLAYOUT = 158;

  /**
   * The largest index, 159, equals the number of layouts and the capacity hints passed to
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. Those hints cap nothing; both
   * structures grow if more entries are put.
   */
  private static final int LAYOUT_VODCUSTOMCARDVIEW = 159;

  /**
   * Keys are R.layout values and values are the indices above. SparseIntArray keeps its keys in a
   * sorted int array and finds them by binary search, so a lookup among 159 keys needs at most 8
   * probes (2^8 = 256 covers the 160 possible outcomes). It stores plain ints, with none of the
   * Integer boxing that a HashMap<Integer, Integer> would need.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(159);

  static {
    // Runs during class initialization, which the JVM finishes before any instance of the class
    // can be created, so getDataBinder never reads a partly filled table. Put order does not
    // matter, because SparseIntArray inserts each key at its sorted position and shifts later
    // entries. A repeated key replaces the earlier value instead of adding a second entry. This
    // first put maps R.layout.account_config to 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_config, LAYOUT_ACCOUNTCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chapter_info, LAYOUT_ACTIVITYCHAPTERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_product, LAYOUT_ACTIVITYCHOOSEPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_downloads_series, LAYOUT_ACTIVITYDOWNLOADSSERIES);
    // activity_info and activity_info_custom_image are separate int keys with indices 5 and 6. The
    // table matches whole keys, so the shared name prefix has no effect on lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_info, LAYOUT_ACTIVITYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_info_custom_image, LAYOUT_ACTIVITYINFOCUSTOMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_provider, LAYOUT_ACTIVITYLOGINPROVIDER);
    // Trace: getDataBinder(c, v, R.layout.activity_main) gets 9 from this entry and enters the
    // LAYOUT_ACTIVITYMAIN case, where only the tag "layout/activity_main_0" yields a binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mosaic_view, LAYOUT_ACTIVITYMOSAICVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mytv, LAYOUT_ACTIVITYMYTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_password, LAYOUT_ACTIVITYNEWPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_username, LAYOUT_ACTIVITYNEWUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_password_recovery, LAYOUT_ACTIVITYPASSWORDRECOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_selector, LAYOUT_ACTIVITYPROFILESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recording, LAYOUT_ACTIVITYRECORDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recordings_settings, LAYOUT_ACTIVITYRECORDINGSSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_remember, LAYOUT_ACTIVITYREMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_remove_devices, LAYOUT_ACTIVITYREMOVEDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_all, LAYOUT_ACTIVITYSEARCHALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sub_settings, LAYOUT_ACTIVITYSUBSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_infoplayer, LAYOUT_BOTTOMSHEETINFOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_selector_audio_player, LAYOUT_BOTTOMSHEETSELECTORAUDIOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cancel_button_with_text, LAYOUT_CANCELBUTTONWITHTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkbox_setting, LAYOUT_CHECKBOXSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_pin, LAYOUT_DIALOGDELETEPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_profile, LAYOUT_DIALOGDELETEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_filter_layout, LAYOUT_DIALOGFILTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_filter_layout, LAYOUT_DIALOGLIVEFILTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_profile_pin, LAYOUT_DIALOGPROFILEPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reminder, LAYOUT_DIALOGREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_simple_message, LAYOUT_DIALOGSIMPLEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tooltip, LAYOUT_DIALOGTOOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_content, LAYOUT_EMPTYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_favourites_layout, LAYOUT_EMPTYFAVOURITESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_event_layout, LAYOUT_EPGEVENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_filter_layout, LAYOUT_EPGFILTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_custom_card_view, LAYOUT_FILTERCUSTOMCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_list, LAYOUT_FILTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ask_password_recovery, LAYOUT_FRAGMENTASKPASSWORDRECOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio_config, LAYOUT_FRAGMENTAUDIOCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_avatars, LAYOUT_FRAGMENTAVATARS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_box, LAYOUT_FRAGMENTBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_catalog, LAYOUT_FRAGMENTCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_username, LAYOUT_FRAGMENTCHANGEUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_devices, LAYOUT_FRAGMENTDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_downloads, LAYOUT_FRAGMENTDOWNLOADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_confirmation, LAYOUT_FRAGMENTEMAILCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_sent, LAYOUT_FRAGMENTEMAILSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_empty, LAYOUT_FRAGMENTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epg, LAYOUT_FRAGMENTEPG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faq, LAYOUT_FRAGMENTFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favourites_channels, LAYOUT_FRAGMENTFAVOURITESCHANNELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help, LAYOUT_FRAGMENTHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_info_page, LAYOUT_FRAGMENTINFOPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_info_page_season, LAYOUT_FRAGMENTINFOPAGESEASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_language, LAYOUT_FRAGMENTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live, LAYOUT_FRAGMENTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_tv, LAYOUT_FRAGMENTLIVETV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modify_pin, LAYOUT_FRAGMENTMODIFYPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_movie_info_page, LAYOUT_FRAGMENTMOVIEINFOPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_password, LAYOUT_FRAGMENTNEWPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_otp_confirmation, LAYOUT_FRAGMENTOTPCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_parental_rating, LAYOUT_FRAGMENTPARENTALRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_password_change_error, LAYOUT_FRAGMENTPASSWORDCHANGEERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_password_change_success, LAYOUT_FRAGMENTPASSWORDCHANGESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pin_edition, LAYOUT_FRAGMENTPINEDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_pr, LAYOUT_FRAGMENTPROFILEPR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_selector, LAYOUT_FRAGMENTPROFILESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_types, LAYOUT_FRAGMENTPROFILETYPES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profiles_edition, LAYOUT_FRAGMENTPROFILESEDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_program_info_page, LAYOUT_FRAGMENTPROGRAMINFOPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rails, LAYOUT_FRAGMENTRAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_series_info_page, LAYOUT_FRAGMENTSERIESINFOPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_and_conditions, LAYOUT_FRAGMENTTERMSANDCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_of_use, LAYOUT_FRAGMENTTERMSOFUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_validate_code, LAYOUT_FRAGMENTVALIDATECODE);
    // Last of the fragment_ puts. After it, each of the 45 fragment_ layout ids resolves to
    // exactly one index in 44..88.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vod, LAYOUT_FRAGMENTVOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_account_config_category, LAYOUT_HOLDERACCOUNTCONFIGCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_carousel, LAYOUT_HOLDERCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_channel, LAYOUT_HOLDERCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_channel_home, LAYOUT_HOLDERCHANNELHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_channel_home_grid, LAYOUT_HOLDERCHANNELHOMEGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_closed_caption, LAYOUT_HOLDERCLOSEDCAPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_device, LAYOUT_HOLDERDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_dialog_filter, LAYOUT_HOLDERDIALOGFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_download, LAYOUT_HOLDERDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_empty_live, LAYOUT_HOLDEREMPTYLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_empty_vod, LAYOUT_HOLDEREMPTYVOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_epg_filter, LAYOUT_HOLDEREPGFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_epg_programs, LAYOUT_HOLDEREPGPROGRAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_fast_channel, LAYOUT_HOLDERFASTCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_favourite_channel, LAYOUT_HOLDERFAVOURITECHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_filter_chip, LAYOUT_HOLDERFILTERCHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_info_page_episode, LAYOUT_HOLDERINFOPAGEEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_more_profiles, LAYOUT_HOLDERMOREPROFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_player_episode, LAYOUT_HOLDERPLAYEREPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_player_season, LAYOUT_HOLDERPLAYERSEASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_profile, LAYOUT_HOLDERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_profile_field, LAYOUT_HOLDERPROFILEFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_recording_delete, LAYOUT_HOLDERRECORDINGDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_selectable, LAYOUT_HOLDERSELECTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_setting, LAYOUT_HOLDERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_setting_logout, LAYOUT_HOLDERSETTINGLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_setting_parental_rating, LAYOUT_HOLDERSETTINGPARENTALRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_setting_text, LAYOUT_HOLDERSETTINGTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_setting_trial, LAYOUT_HOLDERSETTINGTRIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_sorting, LAYOUT_HOLDERSORTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_suggestion_text, LAYOUT_HOLDERSUGGESTIONTEXT);
    // holder_vod, holder_vod_related_content and holder_vod_search each get their own key here.
    // Looking up one never yields another's index, whatever the names share.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_vod, LAYOUT_HOLDERVOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_vod_related_content, LAYOUT_HOLDERVODRELATEDCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_vod_search, LAYOUT_HOLDERVODSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.icon_card_view, LAYOUT_ICONCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_toolbar, LAYOUT_IMAGETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_toolbar_with_back_button, LAYOUT_IMAGETOOLBARWITHBACKBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.info_page_action_buttons_layout, LAYOUT_INFOPAGEACTIONBUTTONSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.info_page_program_action_buttons_layout, LAYOUT_INFOPAGEPROGRAMACTIONBUTTONSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inner_banner_view, LAYOUT_INNERBANNERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio_selector, LAYOUT_ITEMAUDIOSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_audio_selector, LAYOUT_ITEMCUSTOMAUDIOSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_subtitle_selector, LAYOUT_ITEMCUSTOMSUBTITLESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_holder, LAYOUT_ITEMEMPTYHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_nested, LAYOUT_ITEMHOMENESTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pie_chart, LAYOUT_ITEMPIECHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quality_selector, LAYOUT_ITEMQUALITYSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rails_banner, LAYOUT_ITEMRAILSBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recording_settings_default, LAYOUT_ITEMRECORDINGSETTINGSDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recording_settings_quota, LAYOUT_ITEMRECORDINGSETTINGSQUOTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recordings_delete_all_button, LAYOUT_ITEMRECORDINGSDELETEALLBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_category, LAYOUT_ITEMSEARCHCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_season_dropdown, LAYOUT_ITEMSEASONDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subtitle_selector, LAYOUT_ITEMSUBTITLESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vod_nested, LAYOUT_ITEMVODNESTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_custom_card_view, LAYOUT_LIVECUSTOMCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading, LAYOUT_LOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_connection_layout, LAYOUT_NOCONNECTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.password_requirements_layout, LAYOUT_PASSWORDREQUIREMENTSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pin_edition_layout, LAYOUT_PINEDITIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_episodes_layout, LAYOUT_PLAYEREPISODESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_layout, LAYOUT_PLAYERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.program_custom_card_view, LAYOUT_PROGRAMCUSTOMCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scrubbing_view, LAYOUT_SCRUBBINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selector_custom_audio_player_dialog, LAYOUT_SELECTORCUSTOMAUDIOPLAYERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selector_custom_quality_player_dialog, LAYOUT_SELECTORCUSTOMQUALITYPLAYERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skip_buttons_layout, LAYOUT_SKIPBUTTONSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_back_button, LAYOUT_TOOLBARBACKBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_collapsing_custom_info_page, LAYOUT_TOOLBARCOLLAPSINGCUSTOMINFOPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_event_layout, LAYOUT_VIDEOEVENTLAYOUT);
    // Last of 159 puts. If two R.layout values were ever equal, this rule of replacement means the
    // earlier layout would be routed to the later layout's case, where its tag would fail and
    // throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vod_custom_card_view, LAYOUT_VODCUSTOMCARDVIEW);
  }

  /**
   * Returns a new binding for view, or null when layoutId is not one of the 159 known ids. The
   * steps run in a fixed order: index lookup, then tag read, then tag comparison, then
   * construction, so the view is touched only after the index proves valid. Outcomes: an unknown
   * id gives null; a known id with a null tag throws RuntimeException; a known id with any other
   * mismatching tag throws IllegalArgumentException; a match gives a freshly constructed
   * ...BindingImpl. Nothing is cached between calls, and component is handed to the constructor as
   * is.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For instance, R.layout.fragment_home gives 60, while any int that was never put, whether 0
    // or negative or otherwise, gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This test comes first, so a call with an unknown layoutId returns null even when view is
    // null. A null view with a known layoutId would instead fail with NullPointerException at
    // getTag.
    if(localizedLayoutId > 0) {
      // The tag is typed Object, so anything a view can hold may arrive here. Only a String equal
      // to the expected literal gets through the switch without an exception.
      final Object tag = view.getTag();
      // A missing tag throws a plain RuntimeException, not IllegalArgumentException, so code that
      // catches only the latter for bad tags will not catch this case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every branch either returns or throws, so control never falls from one case into the next.
      // Each comparison calls equals on the literal, never on tag, so it cannot throw even for an
      // unusual tag type; a non-String tag just compares unequal and leads to the throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACCOUNTCONFIG: {
          // First branch, index 1: a view tagged "layout/account_config_0" gets an
          // AccountConfigBindingImpl built from component and view.
          if ("layout/account_config_0".equals(tag)) {
            return new AccountConfigBindingImpl(component, view);
          }
          // The message names the expected layout first and appends the actual tag. For example, a
          // view tagged "layout/activity_main_0" passed with R.layout.account_config yields "The
          // tag for account_config is invalid. Received: layout/activity_main_0".
          throw new IllegalArgumentException("The tag for account_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHAPTERINFO: {
          // The match is exact and case-sensitive: "Layout/activity_chapter_info_0", or the right
          // text with a trailing space, fails and throws.
          if ("layout/activity_chapter_info_0".equals(tag)) {
            return new ActivityChapterInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chapter_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSEPRODUCT: {
          // Calling twice with the same view and id builds two separate
          // ActivityChooseProductBindingImpl objects, because this method keeps no record of
          // earlier results.
          if ("layout/activity_choose_product_0".equals(tag)) {
            return new ActivityChooseProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWNLOADSSERIES: {
          // The tag must name activity_downloads_series exactly. A tag from a layout with a
          // similar name, such as "layout/fragment_downloads_0", arriving here throws with that
          // tag in the message.
          if ("layout/activity_downloads_series_0".equals(tag)) {
            return new ActivityDownloadsSeriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_downloads_series is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFO: {
          // The tag "layout/activity_info_custom_image_0" begins with the text of this literal but
          // is not equal to it. If that tag arrives with layoutId R.layout.activity_info, it
          // throws here; it is accepted only in the LAYOUT_ACTIVITYINFOCUSTOMIMAGE case.
          if ("layout/activity_info_0".equals(tag)) {
            return new ActivityInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFOCUSTOMIMAGE: {
          // Only "layout/activity_info_custom_image_0" passes. Reaching this test requires
          // layoutId to be R.layout.activity_info_custom_image, since the table, not the tag,
          // picks the case.
          if ("layout/activity_info_custom_image_0".equals(tag)) {
            return new ActivityInfoCustomImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_info_custom_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          // A tag of "layout/activity_login_provider_0" with layoutId R.layout.activity_login
          // throws, with the message "The tag for activity_login is invalid. Received:
          // layout/activity_login_provider_0".
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINPROVIDER: {
          // Here both the layoutId and the tag must name activity_login_provider; the tag alone
          // never selects a case.
          if ("layout/activity_login_provider_0".equals(tag)) {
            return new ActivityLoginProviderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_provider is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          // If view.getTag() returned an Integer 9, it would pass the null check, but
          // "layout/activity_main_0".equals(9) is false, so the exception text would end
          // "Received: 9".
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOSAICVIEW: {
          // Any suffix other than _0 fails: "layout/activity_mosaic_view_1" reaches the throw
          // below.
          if ("layout/activity_mosaic_view_0".equals(tag)) {
            return new ActivityMosaicViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mosaic_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYTV: {
          if ("layout/activity_mytv_0".equals(tag)) {
            return new ActivityMytvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mytv is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWPASSWORD: {
          if ("layout/activity_new_password_0".equals(tag)) {
            return new ActivityNewPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWUSERNAME: {
          if ("layout/activity_new_username_0".equals(tag)) {
            return new ActivityNewUsernameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_username is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSWORDRECOVERY: {
          // Index 14 ends here. view and component go to ActivityPasswordRecoveryBindingImpl
          // unchanged, and this method does not look at the view again after the tag test.
          if ("layout/activity_password_recovery_0".equals(tag)) {
            return new ActivityPasswordRecoveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_password_recovery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILESELECTOR: {
          if ("layout/activity_profile_selector_0".equals(tag)) {
            return new ActivityProfileSelectorBindingImpl(component, view);
          }
          // String concatenation turns the tag into text with String.valueOf, so a tag object with
          // its own toString shows that text after "Received: ".
          throw new IllegalArgumentException("The tag for activity_profile_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORDING: {
          // activity_recording and activity_recordings_settings have separate cases.
          // "layout/activity_recordings_settings_0" is not accepted here, because equals compares
          // the full string, not a prefix.
          if ("layout/activity_recording_0".equals(tag)) {
            return new ActivityRecordingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recording is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORDINGSSETTINGS: {
          if ("layout/activity_recordings_settings_0".equals(tag)) {
            return new ActivityRecordingsSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recordings_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREMEMBER: {
          if ("layout/activity_remember_0".equals(tag)) {
            return new ActivityRememberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remember is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREMOVEDEVICES: {
          // Trace: layoutId R.layout.activity_remove_devices gives 20 and leads to this case; the
          // tag "layout/activity_remove_devices_0" then yields ActivityRemoveDevicesBindingImpl.
          if ("layout/activity_remove_devices_0".equals(tag)) {
            return new ActivityRemoveDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remove_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHALL: {
          if ("layout/activity_search_all_0".equals(tag)) {
            return new ActivitySearchAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_all is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          // A tag of just "activity_splash", without the "layout/" prefix and the "_0" suffix,
          // does not match and throws.
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSETTINGS: {
          if ("layout/activity_sub_settings_0".equals(tag)) {
            return new ActivitySubSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sub_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEO: {
          if ("layout/activity_video_0".equals(tag)) {
            return new ActivityVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETINFOPLAYER: {
          // Index 26. The accepted literal keeps the file name verbatim, so the tag must be
          // spelled the same way, character for character.
          if ("layout/bottom_sheet_infoplayer_0".equals(tag)) {
            return new BottomSheetInfoplayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_infoplayer is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETSELECTORAUDIOPLAYER: {
          // This branch and LAYOUT_SELECTORCUSTOMAUDIOPLAYERDIALOG accept different literals. A
          // tag from one arriving with the other's layoutId throws rather than building the other
          // binding.
          if ("layout/bottom_sheet_selector_audio_player_0".equals(tag)) {
            return new BottomSheetSelectorAudioPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_selector_audio_player is invalid. Received: " + tag);
        }
        case  LAYOUT_CANCELBUTTONWITHTEXT: {
          if ("layout/cancel_button_with_text_0".equals(tag)) {
            return new CancelButtonWithTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cancel_button_with_text is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKBOXSETTING: {
          if ("layout/checkbox_setting_0".equals(tag)) {
            return new CheckboxSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkbox_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETEPIN: {
          if ("layout/dialog_delete_pin_0".equals(tag)) {
            return new DialogDeletePinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETEPROFILE: {
          // A tag of "layout/dialog_delete_pin_0" arriving with R.layout.dialog_delete_profile
          // throws, with the message "The tag for dialog_delete_profile is invalid. Received:
          // layout/dialog_delete_pin_0".
          if ("layout/dialog_delete_profile_0".equals(tag)) {
            return new DialogDeleteProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFILTERLAYOUT: {
          if ("layout/dialog_filter_layout_0".equals(tag)) {
            return new DialogFilterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_filter_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIVEFILTERLAYOUT: {
          if ("layout/dialog_live_filter_layout_0".equals(tag)) {
            return new DialogLiveFilterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_live_filter_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROFILEPIN: {
          if ("layout/dialog_profile_pin_0".equals(tag)) {
            return new DialogProfilePinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_profile_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREMINDER: {
          if ("layout/dialog_reminder_0".equals(tag)) {
            return new DialogReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSIMPLEMESSAGE: {
          // Index 36. Any exception thrown in a branch propagates out of getDataBinder unchanged,
          // because this method catches nothing, including anything the binding constructor itself
          // might throw.
          if ("layout/dialog_simple_message_0".equals(tag)) {
            return new DialogSimpleMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_simple_message is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTOOLTIP: {
          if ("layout/dialog_tooltip_0".equals(tag)) {
            return new DialogTooltipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tooltip is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYCONTENT: {
          if ("layout/empty_content_0".equals(tag)) {
            return new EmptyContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_content is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYFAVOURITESLAYOUT: {
          if ("layout/empty_favourites_layout_0".equals(tag)) {
            return new EmptyFavouritesLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_favourites_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EPGEVENTLAYOUT: {
          // Index 40. The throw below runs for any tag other than the exact literal, including
          // "layout/epg_filter_layout_0" from index 41.
          if ("layout/epg_event_layout_0".equals(tag)) {
            return new EpgEventLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epg_event_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EPGFILTERLAYOUT: {
          if ("layout/epg_filter_layout_0".equals(tag)) {
            return new EpgFilterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epg_filter_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERCUSTOMCARDVIEW: {
          if ("layout/filter_custom_card_view_0".equals(tag)) {
            return new FilterCustomCardViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filter_custom_card_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERLIST: {
          if ("layout/filter_list_0".equals(tag)) {
            return new FilterListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filter_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNT: {
          // Start of the fragment_ branches, index 44. As in every branch, construction happens
          // only after the tag test passes, so a failed test leaves no binding behind.
          if ("layout/fragment_account_0".equals(tag)) {
            return new FragmentAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASKPASSWORDRECOVERY: {
          if ("layout/fragment_ask_password_recovery_0".equals(tag)) {
            return new FragmentAskPasswordRecoveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ask_password_recovery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIOCONFIG: {
          if ("layout/fragment_audio_config_0".equals(tag)) {
            return new FragmentAudioConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_config is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAVATARS: {
          if ("layout/fragment_avatars_0".equals(tag)) {
            return new FragmentAvatarsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_avatars is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOX: {
          if ("layout/fragment_box_0".equals(tag)) {
            return new FragmentBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_box is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATALOG: {
          if ("layout/fragment_catalog_0".equals(tag)) {
            return new FragmentCatalogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_catalog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEUSERNAME: {
          if ("layout/fragment_change_username_0".equals(tag)) {
            return new FragmentChangeUsernameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_username is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICES: {
          if ("layout/fragment_devices_0".equals(tag)) {
            return new FragmentDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOADS: {
          // fragment_downloads is distinct from activity_downloads_series at index 4. The two
          // layouts share a word in their names but not a branch, an index or a tag.
          if ("layout/fragment_downloads_0".equals(tag)) {
            return new FragmentDownloadsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_downloads is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAILCONFIRMATION: {
          if ("layout/fragment_email_confirmation_0".equals(tag)) {
            return new FragmentEmailConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAILSENT: {
          // fragment_email_sent and fragment_email_confirmation differ after "fragment_email_".
          // equals compares every character, so neither tag passes the other's test.
          if ("layout/fragment_email_sent_0".equals(tag)) {
            return new FragmentEmailSentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_sent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMPTY: {
          if ("layout/fragment_empty_0".equals(tag)) {
            return new FragmentEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPG: {
          if ("layout/fragment_epg_0".equals(tag)) {
            return new FragmentEpgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epg is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAQ: {
          if ("layout/fragment_faq_0".equals(tag)) {
            return new FragmentFaqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVOURITESCHANNELS: {
          if ("layout/fragment_favourites_channels_0".equals(tag)) {
            return new FragmentFavouritesChannelsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favourites_channels is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELP: {
          if ("layout/fragment_help_0".equals(tag)) {
            return new FragmentHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          // Trace: layoutId R.layout.fragment_home gives 60 and leads here. The tag
          // "layout/fragment_home_0" yields FragmentHomeBindingImpl, while
          // "layout/fragment_home_1" throws IllegalArgumentException ending "Received:
          // layout/fragment_home_1".
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFOPAGE: {
          if ("layout/fragment_info_page_0".equals(tag)) {
            return new FragmentInfoPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFOPAGESEASON: {
          // The season layout has its own index, 62, one above fragment_info_page.
          // "layout/fragment_info_page_0" arriving with this layoutId fails here because the
          // literal continues with "_season_0".
          if ("layout/fragment_info_page_season_0".equals(tag)) {
            return new FragmentInfoPageSeasonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info_page_season is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGE: {
          if ("layout/fragment_language_0".equals(tag)) {
            return new FragmentLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVE: {
          // The tag "layout/fragment_live_tv_0" starts with "layout/fragment_live" yet fails here,
          // since the literal continues with "_0" where that tag continues with "_tv".
          if ("layout/fragment_live_0".equals(tag)) {
            return new FragmentLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVETV: {
          if ("layout/fragment_live_tv_0".equals(tag)) {
            return new FragmentLiveTvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_tv is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODIFYPIN: {
          if ("layout/fragment_modify_pin_0".equals(tag)) {
            return new FragmentModifyPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_modify_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOVIEINFOPAGE: {
          if ("layout/fragment_movie_info_page_0".equals(tag)) {
            return new FragmentMovieInfoPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_movie_info_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWPASSWORD: {
          if ("layout/fragment_new_password_0".equals(tag)) {
            return new FragmentNewPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTPCONFIRMATION: {
          if ("layout/fragment_otp_confirmation_0".equals(tag)) {
            return new FragmentOtpConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_otp_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPARENTALRATING: {
          if ("layout/fragment_parental_rating_0".equals(tag)) {
            return new FragmentParentalRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_parental_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASSWORDCHANGEERROR: {
          if ("layout/fragment_password_change_error_0".equals(tag)) {
            return new FragmentPasswordChangeErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password_change_error is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASSWORDCHANGESUCCESS: {
          // success and error are separate branches, 72 and 71. A view tagged for one but passed
          // with the other's layoutId throws, and the message shows which tag it actually had.
          if ("layout/fragment_password_change_success_0".equals(tag)) {
            return new FragmentPasswordChangeSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password_change_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPINEDITION: {
          // fragment_pin_edition and pin_edition_layout are separate layouts with indices 73 and
          // 148, and each accepts only its own literal.
          if ("layout/fragment_pin_edition_0".equals(tag)) {
            return new FragmentPinEditionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pin_edition is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEPR: {
          // Index 75 sits between fragment_profile (74) and fragment_profile_selector (76).
          // "layout/fragment_profile_0" is rejected here, just as this literal is rejected in the
          // fragment_profile branch.
          if ("layout/fragment_profile_pr_0".equals(tag)) {
            return new FragmentProfilePrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_pr is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILESELECTOR: {
          if ("layout/fragment_profile_selector_0".equals(tag)) {
            return new FragmentProfileSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILETYPES: {
          if ("layout/fragment_profile_types_0".equals(tag)) {
            return new FragmentProfileTypesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_types is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILESEDITION: {
          // fragment_profiles_edition, with the plural "profiles", is a different string from
          // every fragment_profile_ tag. A one-letter difference in the tag is enough to throw.
          if ("layout/fragment_profiles_edition_0".equals(tag)) {
            return new FragmentProfilesEditionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profiles_edition is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROGRAMINFOPAGE: {
          if ("layout/fragment_program_info_page_0".equals(tag)) {
            return new FragmentProgramInfoPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_program_info_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRAILS: {
          if ("layout/fragment_rails_0".equals(tag)) {
            return new FragmentRailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rails is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTER: {
          if ("layout/fragment_register_0".equals(tag)) {
            return new FragmentRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERIESINFOPAGE: {
          if ("layout/fragment_series_info_page_0".equals(tag)) {
            return new FragmentSeriesInfoPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_series_info_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          // Index 84. The view passed in must itself carry the tag: getTag is read from view only,
          // never from its children.
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMSANDCONDITIONS: {
          if ("layout/fragment_terms_and_conditions_0".equals(tag)) {
            return new FragmentTermsAndConditionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_and_conditions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMSOFUSE: {
          // fragment_terms_of_use and fragment_terms_and_conditions diverge right after
          // "fragment_terms_", so each tag passes only its own branch.
          if ("layout/fragment_terms_of_use_0".equals(tag)) {
            return new FragmentTermsOfUseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_of_use is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVALIDATECODE: {
          if ("layout/fragment_validate_code_0".equals(tag)) {
            return new FragmentValidateCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_validate_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOD: {
          // Last fragment_ branch, index 88. fragment_vod and holder_vod differ in their first
          // word, so neither tag matches the other's literal.
          if ("layout/fragment_vod_0".equals(tag)) {
            return new FragmentVodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vod is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERACCOUNTCONFIGCATEGORY: {
          // First holder_ branch, index 89. account_config at index 1 is a different layout, and
          // its tag "layout/account_config_0" fails here.
          if ("layout/holder_account_config_category_0".equals(tag)) {
            return new HolderAccountConfigCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_account_config_category is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERCAROUSEL: {
          if ("layout/holder_carousel_0".equals(tag)) {
            return new HolderCarouselBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_carousel is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERCHANNEL: {
          // holder_channel, holder_channel_home and holder_channel_home_grid each have a branch.
          // Only "layout/holder_channel_0" passes here; the two longer tags throw.
          if ("layout/holder_channel_0".equals(tag)) {
            return new HolderChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERCHANNELHOME: {
          if ("layout/holder_channel_home_0".equals(tag)) {
            return new HolderChannelHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_channel_home is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERCHANNELHOMEGRID: {
          // Longest of the holder_channel names. Its literal ends "_home_grid_0", so a tag of
          // "layout/holder_channel_home_0" arriving with this layoutId throws.
          if ("layout/holder_channel_home_grid_0".equals(tag)) {
            return new HolderChannelHomeGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_channel_home_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERCLOSEDCAPTION: {
          if ("layout/holder_closed_caption_0".equals(tag)) {
            return new HolderClosedCaptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_closed_caption is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERDEVICE: {
          if ("layout/holder_device_0".equals(tag)) {
            return new HolderDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_device is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERDIALOGFILTER: {
          // This branch shares only words with the dialog_filter_layout branch at index 32; this
          // is index 96, with its own literal.
          if ("layout/holder_dialog_filter_0".equals(tag)) {
            return new HolderDialogFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_dialog_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERDOWNLOAD: {
          if ("layout/holder_download_0".equals(tag)) {
            return new HolderDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_download is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDEREMPTYLIVE: {
          if ("layout/holder_empty_live_0".equals(tag)) {
            return new HolderEmptyLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_empty_live is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDEREMPTYVOD: {
          // holder_empty_vod accepts only its literal. "layout/holder_empty_live_0", handled at
          // index 98, throws here, as does "layout/holder_vod_0".
          if ("layout/holder_empty_vod_0".equals(tag)) {
            return new HolderEmptyVodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_empty_vod is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDEREPGFILTER: {
          // holder_epg_filter and epg_filter_layout (index 41) share words but not literals; the
          // "holder_" part is required in this tag.
          if ("layout/holder_epg_filter_0".equals(tag)) {
            return new HolderEpgFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_epg_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDEREPGPROGRAMS: {
          if ("layout/holder_epg_programs_0".equals(tag)) {
            return new HolderEpgProgramsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_epg_programs is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERFASTCHANNEL: {
          if ("layout/holder_fast_channel_0".equals(tag)) {
            return new HolderFastChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_fast_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERFAVOURITECHANNEL: {
          if ("layout/holder_favourite_channel_0".equals(tag)) {
            return new HolderFavouriteChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_favourite_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERFILTERCHIP: {
          if ("layout/holder_filter_chip_0".equals(tag)) {
            return new HolderFilterChipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_filter_chip is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERINFOPAGEEPISODE: {
          if ("layout/holder_info_page_episode_0".equals(tag)) {
            return new HolderInfoPageEpisodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_info_page_episode is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERMOREPROFILES: {
          if ("layout/holder_more_profiles_0".equals(tag)) {
            return new HolderMoreProfilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_more_profiles is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERPLAYEREPISODE: {
          if ("layout/holder_player_episode_0".equals(tag)) {
            return new HolderPlayerEpisodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_player_episode is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERPLAYERSEASON: {
          // holder_player_season at 108 follows holder_player_episode at 107. A view tagged for
          // the episode holder but passed with R.layout.holder_player_season throws instead of
          // getting a season binding.
          if ("layout/holder_player_season_0".equals(tag)) {
            return new HolderPlayerSeasonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_player_season is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERPROFILE: {
          if ("layout/holder_profile_0".equals(tag)) {
            return new HolderProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERPROFILEFIELD: {
          // holder_profile_field needs its full literal. "layout/holder_profile_0" from index 109
          // fails here because the strings differ in length and content.
          if ("layout/holder_profile_field_0".equals(tag)) {
            return new HolderProfileFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_profile_field is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERRECORDINGDELETE: {
          if ("layout/holder_recording_delete_0".equals(tag)) {
            return new HolderRecordingDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_recording_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERSELECTABLE: {
          if ("layout/holder_selectable_0".equals(tag)) {
            return new HolderSelectableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_selectable is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERSETTING: {
          // holder_setting is the shortest of the five holder_setting names. Exact matching keeps
          // "layout/holder_setting_logout_0" and the other three out of this branch.
          if ("layout/holder_setting_0".equals(tag)) {
            return new HolderSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERSETTINGLOGOUT: {
          if ("layout/holder_setting_logout_0".equals(tag)) {
            return new HolderSettingLogoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_setting_logout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERSETTINGPARENTALRATING: {
          // The long name holder_setting_parental_rating must be matched in full, "_0" included. A
          // tag cut short, such as "layout/holder_setting_parental_rating", throws.
          if ("layout/holder_setting_parental_rating_0".equals(tag)) {
            return new HolderSettingParentalRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_setting_parental_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERSETTINGTEXT: {
          if ("layout/holder_setting_text_0".equals(tag)) {
            return new HolderSettingTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_setting_text is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERSETTINGTRIAL: {
          if ("layout/holder_setting_trial_0".equals(tag)) {
            return new HolderSettingTrialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_setting_trial is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERSORTING: {
          if ("layout/holder_sorting_0".equals(tag)) {
            return new HolderSortingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_sorting is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERSUGGESTIONTEXT: {
          if ("layout/holder_suggestion_text_0".equals(tag)) {
            return new HolderSuggestionTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_suggestion_text is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERVOD: {
          // Three holder_vod branches follow in sorted order, 120 to 122, and this one accepts
          // only "layout/holder_vod_0".
          if ("layout/holder_vod_0".equals(tag)) {
            return new HolderVodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_vod is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERVODRELATEDCONTENT: {
          if ("layout/holder_vod_related_content_0".equals(tag)) {
            return new HolderVodRelatedContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_vod_related_content is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERVODSEARCH: {
          if ("layout/holder_vod_search_0".equals(tag)) {
            return new HolderVodSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_vod_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ICONCARDVIEW: {
          if ("layout/icon_card_view_0".equals(tag)) {
            return new IconCardViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for icon_card_view is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGETOOLBAR: {
          if ("layout/image_toolbar_0".equals(tag)) {
            return new ImageToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGETOOLBARWITHBACKBUTTON: {
          // The back-button variant has its own index, 125. A view tagged "layout/image_toolbar_0"
          // arriving with R.layout.image_toolbar_with_back_button throws instead of getting an
          // ImageToolbarBindingImpl.
          if ("layout/image_toolbar_with_back_button_0".equals(tag)) {
            return new ImageToolbarWithBackButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_toolbar_with_back_button is invalid. Received: " + tag);
        }
        case  LAYOUT_INFOPAGEACTIONBUTTONSLAYOUT: {
          if ("layout/info_page_action_buttons_layout_0".equals(tag)) {
            return new InfoPageActionButtonsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for info_page_action_buttons_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INFOPAGEPROGRAMACTIONBUTTONSLAYOUT: {
          // info_page_program_action_buttons_layout at 127 and info_page_action_buttons_layout at
          // 126 differ only by the inserted "program_", which still breaks equality.
          if ("layout/info_page_program_action_buttons_layout_0".equals(tag)) {
            return new InfoPageProgramActionButtonsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for info_page_program_action_buttons_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INNERBANNERVIEW: {
          if ("layout/inner_banner_view_0".equals(tag)) {
            return new InnerBannerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inner_banner_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUDIOSELECTOR: {
          if ("layout/item_audio_selector_0".equals(tag)) {
            return new ItemAudioSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audio_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMAUDIOSELECTOR: {
          // The custom audio item at 130 is separate from item_audio_selector at 129. Each tag is
          // checked against its own literal, so the two bindings are never swapped.
          if ("layout/item_custom_audio_selector_0".equals(tag)) {
            return new ItemCustomAudioSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_custom_audio_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMSUBTITLESELECTOR: {
          if ("layout/item_custom_subtitle_selector_0".equals(tag)) {
            return new ItemCustomSubtitleSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_custom_subtitle_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPTYHOLDER: {
          if ("layout/item_empty_holder_0".equals(tag)) {
            return new ItemEmptyHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMENESTED: {
          if ("layout/item_home_nested_0".equals(tag)) {
            return new ItemHomeNestedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_nested is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPIECHART: {
          if ("layout/item_pie_chart_0".equals(tag)) {
            return new ItemPieChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pie_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUALITYSELECTOR: {
          // item_quality_selector (135) and selector_custom_quality_player_dialog (154) share
          // words only, and each branch accepts one literal.
          if ("layout/item_quality_selector_0".equals(tag)) {
            return new ItemQualitySelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quality_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRAILSBANNER: {
          if ("layout/item_rails_banner_0".equals(tag)) {
            return new ItemRailsBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rails_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECORDINGSETTINGSDEFAULT: {
          if ("layout/item_recording_settings_default_0".equals(tag)) {
            return new ItemRecordingSettingsDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recording_settings_default is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECORDINGSETTINGSQUOTA: {
          if ("layout/item_recording_settings_quota_0".equals(tag)) {
            return new ItemRecordingSettingsQuotaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recording_settings_quota is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECORDINGSDELETEALLBUTTON: {
          // item_recordings_delete_all_button sorts after both item_recording_settings_ names
          // because '_' comes before 's', which is why it holds 139 rather than 137.
          if ("layout/item_recordings_delete_all_button_0".equals(tag)) {
            return new ItemRecordingsDeleteAllButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recordings_delete_all_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHCATEGORY: {
          if ("layout/item_search_category_0".equals(tag)) {
            return new ItemSearchCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEASONDROPDOWN: {
          if ("layout/item_season_dropdown_0".equals(tag)) {
            return new ItemSeasonDropdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_season_dropdown is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBTITLESELECTOR: {
          if ("layout/item_subtitle_selector_0".equals(tag)) {
            return new ItemSubtitleSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_subtitle_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVODNESTED: {
          // item_vod_nested at 143 and item_home_nested at 133 end alike but start differently, so
          // neither tag passes the other's test.
          if ("layout/item_vod_nested_0".equals(tag)) {
            return new ItemVodNestedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vod_nested is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVECUSTOMCARDVIEW: {
          // live_custom_card_view (144), program_custom_card_view (151) and vod_custom_card_view
          // (159) are separate branches, and a card view's tag must match its own layoutId.
          if ("layout/live_custom_card_view_0".equals(tag)) {
            return new LiveCustomCardViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_custom_card_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADING: {
          // This is the shortest literal in the switch, "layout/loading_0". The same exact-match
          // rule applies, so "layout/loading" without the suffix throws.
          if ("layout/loading_0".equals(tag)) {
            return new LoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loading is invalid. Received: " + tag);
        }
        case  LAYOUT_NOCONNECTIONLAYOUT: {
          if ("layout/no_connection_layout_0".equals(tag)) {
            return new NoConnectionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for no_connection_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PASSWORDREQUIREMENTSLAYOUT: {
          if ("layout/password_requirements_layout_0".equals(tag)) {
            return new PasswordRequirementsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for password_requirements_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PINEDITIONLAYOUT: {
          if ("layout/pin_edition_layout_0".equals(tag)) {
            return new PinEditionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pin_edition_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYEREPISODESLAYOUT: {
          // player_episodes_layout (149) and holder_player_episode (107) are unrelated branches;
          // the shared word does not route a tag.
          if ("layout/player_episodes_layout_0".equals(tag)) {
            return new PlayerEpisodesLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_episodes_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERLAYOUT: {
          if ("layout/player_layout_0".equals(tag)) {
            return new PlayerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRAMCUSTOMCARDVIEW: {
          if ("layout/program_custom_card_view_0".equals(tag)) {
            return new ProgramCustomCardViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for program_custom_card_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SCRUBBINGVIEW: {
          if ("layout/scrubbing_view_0".equals(tag)) {
            return new ScrubbingViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scrubbing_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTORCUSTOMAUDIOPLAYERDIALOG: {
          if ("layout/selector_custom_audio_player_dialog_0".equals(tag)) {
            return new SelectorCustomAudioPlayerDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for selector_custom_audio_player_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTORCUSTOMQUALITYPLAYERDIALOG: {
          if ("layout/selector_custom_quality_player_dialog_0".equals(tag)) {
            return new SelectorCustomQualityPlayerDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for selector_custom_quality_player_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SKIPBUTTONSLAYOUT: {
          if ("layout/skip_buttons_layout_0".equals(tag)) {
            return new SkipButtonsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skip_buttons_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARBACKBUTTON: {
          // toolbar_back_button and image_toolbar_with_back_button both end in back_button, but
          // equals compares whole strings, so they never match each other.
          if ("layout/toolbar_back_button_0".equals(tag)) {
            return new ToolbarBackButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_back_button is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARCOLLAPSINGCUSTOMINFOPAGE: {
          if ("layout/toolbar_collapsing_custom_info_page_0".equals(tag)) {
            return new ToolbarCollapsingCustomInfoPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_collapsing_custom_info_page is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOEVENTLAYOUT: {
          // video_event_layout at 158 and epg_event_layout at 40 each accept only their own tag.
          if ("layout/video_event_layout_0".equals(tag)) {
            return new VideoEventLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_event_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VODCUSTOMCARDVIEW: {
          if ("layout/vod_custom_card_view_0".equals(tag)) {
            // Index 159, the final branch. After it the switch ends, and only an unknown layoutId
            // reaches the return below.
            return new VodCustomCardViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vod_custom_card_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is, when layoutId was never put in the table; each
    // known index has already returned or thrown inside its case.
    return null;
  }

  /**
   * This array form is given several views at once and inspects only the tag of views[0].
   * Outcomes: a null or empty array gives null; an unknown layoutId gives null; a known layoutId
   * with a null tag on views[0] throws RuntimeException; a null views[0] throws
   * NullPointerException at getTag. A known layoutId with any non-null tag also gives null,
   * because the switch has no cases.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before the table lookup, so a null or empty array returns null even for a known
    // layout. views[0] is never reached, which on length 0 would otherwise throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view form; for example, R.layout.player_layout gives 150 and
    // an unknown id gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read. The other elements, and any nulls among them, are
      // not touched here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no case labels, so for every index control leaves it and reaches the final
      // return. The tag check above is the only effect a known layout has here: it can throw but
      // never produces a binding.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Turns a tag string back into its R.layout value through InnerLayoutIdLookup, or 0 when there
   * is none. The first call initializes the nested class, which fills its 159-entry map; later
   * calls only read it. Example: "layout/loading_0" returns R.layout.loading, while
   * "layout/loading_1" returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would itself return null here, since no null key is ever put, so this
    // guard returns the same 0 the map path would. It also spares the nested class from being
    // initialized for a null tag.
    if (tag == null) {
      return 0;
    }
    // The boxed Integer lets a missing key show up as null. Unboxing it straight into an int would
    // throw NullPointerException on a miss, hence the test before returning.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // 0 is the not-found result, the same value INTERNAL_LAYOUT_ID_LOOKUP yields for a missing
    // key.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks localId up in the seven-entry InnerBrLookup table. Ids 0 through 6 return a name, e.g. 3
   * returns "listener" and 0 returns "_all". Any other id, including negatives and 7, returns
   * null, because SparseArray.get yields null for a missing key. As with getLayoutId, the first
   * call initializes the nested class.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Returns the stored literal itself, so repeated calls with the same id hand back the same
    // String instance.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one works alongside: exactly one, a new instance of the
   * baseAdapters mapper from the androidx data binding library, created on every call rather than
   * cached. The list is a fresh ArrayList with capacity 1, so a caller may change it without
   * affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because the simple name DataBinderMapperImpl is also the
    // name of this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class: its table is built the first time convertBrIdToString reads sKeys, not when
   * the outer class loads, because Java initializes a nested class only on first use.
   */
  private static class InnerBrLookup {
    /**
     * Seven entries keyed 0 through 6, and the capacity of 7 fits them exactly. The names are in
     * sorted order with "_all" first, since '_' sorts after uppercase but before lowercase letters
     * in ASCII and every other name starts lowercase.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Key 0 holds "_all", the only name here that does not start with a letter.
      sKeys.put(0, "_all");
      sKeys.put(1, "appResource");
      sKeys.put(2, "audioSelected");
      // convertBrIdToString(3) returns this "listener". The names at keys 2, 4 and 6 share the
      // "Selected" ending but are distinct keys and values.
      sKeys.put(3, "listener");
      sKeys.put(4, "qualitySelected");
      sKeys.put(5, "selected");
      // Highest key, 6. Keys need not stay contiguous if more are added, since SparseArray handles
      // gaps.
      sKeys.put(6, "subtitleSelected");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each key is the literal a switch case accepts, and
   * each value is the R.layout value that INTERNAL_LAYOUT_ID_LOOKUP sends to that case. The three
   * tables must stay in step: a tag here whose layout has no put in INTERNAL_LAYOUT_ID_LOOKUP
   * would make getLayoutId succeed while getDataBinder returns null for the id it gave.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap with initial capacity 159 rounds its table up to 256 buckets. With the default
     * load factor of 0.75 its resize threshold is 192, so the 159 puts below never trigger a
     * rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(159);

    static {
      // Trace for the first key: "layout/account_config_0" gives R.layout.account_config, which
      // the sparse table turns into index 1, whose case accepts exactly this string.
      sKeys.put("layout/account_config_0", com.normevik.R.layout.account_config);
      sKeys.put("layout/activity_chapter_info_0", com.normevik.R.layout.activity_chapter_info);
      sKeys.put("layout/activity_choose_product_0", com.normevik.R.layout.activity_choose_product);
      sKeys.put("layout/activity_downloads_series_0", com.normevik.R.layout.activity_downloads_series);
      sKeys.put("layout/activity_info_0", com.normevik.R.layout.activity_info);
      sKeys.put("layout/activity_info_custom_image_0", com.normevik.R.layout.activity_info_custom_image);
      sKeys.put("layout/activity_login_0", com.normevik.R.layout.activity_login);
      sKeys.put("layout/activity_login_provider_0", com.normevik.R.layout.activity_login_provider);
      // getLayoutId("layout/activity_main_0") returns R.layout.activity_main, while
      // "layout/activity_main_1" is not a key, so it returns 0.
      sKeys.put("layout/activity_main_0", com.normevik.R.layout.activity_main);
      sKeys.put("layout/activity_mosaic_view_0", com.normevik.R.layout.activity_mosaic_view);
      sKeys.put("layout/activity_mytv_0", com.normevik.R.layout.activity_mytv);
      sKeys.put("layout/activity_new_password_0", com.normevik.R.layout.activity_new_password);
      sKeys.put("layout/activity_new_username_0", com.normevik.R.layout.activity_new_username);
      sKeys.put("layout/activity_password_recovery_0", com.normevik.R.layout.activity_password_recovery);
      sKeys.put("layout/activity_profile_selector_0", com.normevik.R.layout.activity_profile_selector);
      sKeys.put("layout/activity_recording_0", com.normevik.R.layout.activity_recording);
      sKeys.put("layout/activity_recordings_settings_0", com.normevik.R.layout.activity_recordings_settings);
      sKeys.put("layout/activity_register_0", com.normevik.R.layout.activity_register);
      sKeys.put("layout/activity_remember_0", com.normevik.R.layout.activity_remember);
      sKeys.put("layout/activity_remove_devices_0", com.normevik.R.layout.activity_remove_devices);
      sKeys.put("layout/activity_search_all_0", com.normevik.R.layout.activity_search_all);
      sKeys.put("layout/activity_splash_0", com.normevik.R.layout.activity_splash);
      sKeys.put("layout/activity_sub_settings_0", com.normevik.R.layout.activity_sub_settings);
      sKeys.put("layout/activity_video_0", com.normevik.R.layout.activity_video);
      sKeys.put("layout/activity_webview_0", com.normevik.R.layout.activity_webview);
      sKeys.put("layout/bottom_sheet_infoplayer_0", com.normevik.R.layout.bottom_sheet_infoplayer);
      sKeys.put("layout/bottom_sheet_selector_audio_player_0", com.normevik.R.layout.bottom_sheet_selector_audio_player);
      sKeys.put("layout/cancel_button_with_text_0", com.normevik.R.layout.cancel_button_with_text);
      sKeys.put("layout/checkbox_setting_0", com.normevik.R.layout.checkbox_setting);
      sKeys.put("layout/dialog_delete_pin_0", com.normevik.R.layout.dialog_delete_pin);
      sKeys.put("layout/dialog_delete_profile_0", com.normevik.R.layout.dialog_delete_profile);
      sKeys.put("layout/dialog_filter_layout_0", com.normevik.R.layout.dialog_filter_layout);
      sKeys.put("layout/dialog_live_filter_layout_0", com.normevik.R.layout.dialog_live_filter_layout);
      sKeys.put("layout/dialog_profile_pin_0", com.normevik.R.layout.dialog_profile_pin);
      sKeys.put("layout/dialog_reminder_0", com.normevik.R.layout.dialog_reminder);
      sKeys.put("layout/dialog_simple_message_0", com.normevik.R.layout.dialog_simple_message);
      sKeys.put("layout/dialog_tooltip_0", com.normevik.R.layout.dialog_tooltip);
      sKeys.put("layout/empty_content_0", com.normevik.R.layout.empty_content);
      sKeys.put("layout/empty_favourites_layout_0", com.normevik.R.layout.empty_favourites_layout);
      sKeys.put("layout/epg_event_layout_0", com.normevik.R.layout.epg_event_layout);
      sKeys.put("layout/epg_filter_layout_0", com.normevik.R.layout.epg_filter_layout);
      sKeys.put("layout/filter_custom_card_view_0", com.normevik.R.layout.filter_custom_card_view);
      sKeys.put("layout/filter_list_0", com.normevik.R.layout.filter_list);
      sKeys.put("layout/fragment_account_0", com.normevik.R.layout.fragment_account);
      sKeys.put("layout/fragment_ask_password_recovery_0", com.normevik.R.layout.fragment_ask_password_recovery);
      sKeys.put("layout/fragment_audio_config_0", com.normevik.R.layout.fragment_audio_config);
      sKeys.put("layout/fragment_avatars_0", com.normevik.R.layout.fragment_avatars);
      sKeys.put("layout/fragment_box_0", com.normevik.R.layout.fragment_box);
      sKeys.put("layout/fragment_catalog_0", com.normevik.R.layout.fragment_catalog);
      sKeys.put("layout/fragment_change_username_0", com.normevik.R.layout.fragment_change_username);
      sKeys.put("layout/fragment_devices_0", com.normevik.R.layout.fragment_devices);
      sKeys.put("layout/fragment_downloads_0", com.normevik.R.layout.fragment_downloads);
      sKeys.put("layout/fragment_email_confirmation_0", com.normevik.R.layout.fragment_email_confirmation);
      sKeys.put("layout/fragment_email_sent_0", com.normevik.R.layout.fragment_email_sent);
      sKeys.put("layout/fragment_empty_0", com.normevik.R.layout.fragment_empty);
      sKeys.put("layout/fragment_epg_0", com.normevik.R.layout.fragment_epg);
      sKeys.put("layout/fragment_faq_0", com.normevik.R.layout.fragment_faq);
      sKeys.put("layout/fragment_favourites_channels_0", com.normevik.R.layout.fragment_favourites_channels);
      sKeys.put("layout/fragment_help_0", com.normevik.R.layout.fragment_help);
      sKeys.put("layout/fragment_home_0", com.normevik.R.layout.fragment_home);
      sKeys.put("layout/fragment_info_page_0", com.normevik.R.layout.fragment_info_page);
      sKeys.put("layout/fragment_info_page_season_0", com.normevik.R.layout.fragment_info_page_season);
      sKeys.put("layout/fragment_language_0", com.normevik.R.layout.fragment_language);
      sKeys.put("layout/fragment_live_0", com.normevik.R.layout.fragment_live);
      // HashMap matches whole strings by hashCode and equals, so "layout/fragment_live_0" and
      // "layout/fragment_live_tv_0" are unrelated keys despite the shared prefix.
      sKeys.put("layout/fragment_live_tv_0", com.normevik.R.layout.fragment_live_tv);
      sKeys.put("layout/fragment_modify_pin_0", com.normevik.R.layout.fragment_modify_pin);
      sKeys.put("layout/fragment_movie_info_page_0", com.normevik.R.layout.fragment_movie_info_page);
      sKeys.put("layout/fragment_new_password_0", com.normevik.R.layout.fragment_new_password);
      sKeys.put("layout/fragment_otp_confirmation_0", com.normevik.R.layout.fragment_otp_confirmation);
      sKeys.put("layout/fragment_parental_rating_0", com.normevik.R.layout.fragment_parental_rating);
      sKeys.put("layout/fragment_password_change_error_0", com.normevik.R.layout.fragment_password_change_error);
      sKeys.put("layout/fragment_password_change_success_0", com.normevik.R.layout.fragment_password_change_success);
      sKeys.put("layout/fragment_pin_edition_0", com.normevik.R.layout.fragment_pin_edition);
      sKeys.put("layout/fragment_profile_0", com.normevik.R.layout.fragment_profile);
      sKeys.put("layout/fragment_profile_pr_0", com.normevik.R.layout.fragment_profile_pr);
      sKeys.put("layout/fragment_profile_selector_0", com.normevik.R.layout.fragment_profile_selector);
      sKeys.put("layout/fragment_profile_types_0", com.normevik.R.layout.fragment_profile_types);
      sKeys.put("layout/fragment_profiles_edition_0", com.normevik.R.layout.fragment_profiles_edition);
      sKeys.put("layout/fragment_program_info_page_0", com.normevik.R.layout.fragment_program_info_page);
      sKeys.put("layout/fragment_rails_0", com.normevik.R.layout.fragment_rails);
      sKeys.put("layout/fragment_register_0", com.normevik.R.layout.fragment_register);
      sKeys.put("layout/fragment_search_0", com.normevik.R.layout.fragment_search);
      sKeys.put("layout/fragment_series_info_page_0", com.normevik.R.layout.fragment_series_info_page);
      sKeys.put("layout/fragment_settings_0", com.normevik.R.layout.fragment_settings);
      sKeys.put("layout/fragment_terms_and_conditions_0", com.normevik.R.layout.fragment_terms_and_conditions);
      sKeys.put("layout/fragment_terms_of_use_0", com.normevik.R.layout.fragment_terms_of_use);
      sKeys.put("layout/fragment_validate_code_0", com.normevik.R.layout.fragment_validate_code);
      sKeys.put("layout/fragment_vod_0", com.normevik.R.layout.fragment_vod);
      sKeys.put("layout/holder_account_config_category_0", com.normevik.R.layout.holder_account_config_category);
      sKeys.put("layout/holder_carousel_0", com.normevik.R.layout.holder_carousel);
      sKeys.put("layout/holder_channel_0", com.normevik.R.layout.holder_channel);
      sKeys.put("layout/holder_channel_home_0", com.normevik.R.layout.holder_channel_home);
      // The three holder_channel keys are separate entries, so a lookup with the grid tag returns
      // only R.layout.holder_channel_home_grid.
      sKeys.put("layout/holder_channel_home_grid_0", com.normevik.R.layout.holder_channel_home_grid);
      sKeys.put("layout/holder_closed_caption_0", com.normevik.R.layout.holder_closed_caption);
      sKeys.put("layout/holder_device_0", com.normevik.R.layout.holder_device);
      sKeys.put("layout/holder_dialog_filter_0", com.normevik.R.layout.holder_dialog_filter);
      sKeys.put("layout/holder_download_0", com.normevik.R.layout.holder_download);
      sKeys.put("layout/holder_empty_live_0", com.normevik.R.layout.holder_empty_live);
      sKeys.put("layout/holder_empty_vod_0", com.normevik.R.layout.holder_empty_vod);
      sKeys.put("layout/holder_epg_filter_0", com.normevik.R.layout.holder_epg_filter);
      sKeys.put("layout/holder_epg_programs_0", com.normevik.R.layout.holder_epg_programs);
      sKeys.put("layout/holder_fast_channel_0", com.normevik.R.layout.holder_fast_channel);
      sKeys.put("layout/holder_favourite_channel_0", com.normevik.R.layout.holder_favourite_channel);
      sKeys.put("layout/holder_filter_chip_0", com.normevik.R.layout.holder_filter_chip);
      sKeys.put("layout/holder_info_page_episode_0", com.normevik.R.layout.holder_info_page_episode);
      sKeys.put("layout/holder_more_profiles_0", com.normevik.R.layout.holder_more_profiles);
      sKeys.put("layout/holder_player_episode_0", com.normevik.R.layout.holder_player_episode);
      sKeys.put("layout/holder_player_season_0", com.normevik.R.layout.holder_player_season);
      sKeys.put("layout/holder_profile_0", com.normevik.R.layout.holder_profile);
      sKeys.put("layout/holder_profile_field_0", com.normevik.R.layout.holder_profile_field);
      sKeys.put("layout/holder_recording_delete_0", com.normevik.R.layout.holder_recording_delete);
      sKeys.put("layout/holder_selectable_0", com.normevik.R.layout.holder_selectable);
      sKeys.put("layout/holder_setting_0", com.normevik.R.layout.holder_setting);
      sKeys.put("layout/holder_setting_logout_0", com.normevik.R.layout.holder_setting_logout);
      sKeys.put("layout/holder_setting_parental_rating_0", com.normevik.R.layout.holder_setting_parental_rating);
      sKeys.put("layout/holder_setting_text_0", com.normevik.R.layout.holder_setting_text);
      sKeys.put("layout/holder_setting_trial_0", com.normevik.R.layout.holder_setting_trial);
      sKeys.put("layout/holder_sorting_0", com.normevik.R.layout.holder_sorting);
      sKeys.put("layout/holder_suggestion_text_0", com.normevik.R.layout.holder_suggestion_text);
      sKeys.put("layout/holder_vod_0", com.normevik.R.layout.holder_vod);
      sKeys.put("layout/holder_vod_related_content_0", com.normevik.R.layout.holder_vod_related_content);
      sKeys.put("layout/holder_vod_search_0", com.normevik.R.layout.holder_vod_search);
      sKeys.put("layout/icon_card_view_0", com.normevik.R.layout.icon_card_view);
      sKeys.put("layout/image_toolbar_0", com.normevik.R.layout.image_toolbar);
      sKeys.put("layout/image_toolbar_with_back_button_0", com.normevik.R.layout.image_toolbar_with_back_button);
      sKeys.put("layout/info_page_action_buttons_layout_0", com.normevik.R.layout.info_page_action_buttons_layout);
      sKeys.put("layout/info_page_program_action_buttons_layout_0", com.normevik.R.layout.info_page_program_action_buttons_layout);
      sKeys.put("layout/inner_banner_view_0", com.normevik.R.layout.inner_banner_view);
      sKeys.put("layout/item_audio_selector_0", com.normevik.R.layout.item_audio_selector);
      sKeys.put("layout/item_custom_audio_selector_0", com.normevik.R.layout.item_custom_audio_selector);
      sKeys.put("layout/item_custom_subtitle_selector_0", com.normevik.R.layout.item_custom_subtitle_selector);
      sKeys.put("layout/item_empty_holder_0", com.normevik.R.layout.item_empty_holder);
      sKeys.put("layout/item_home_nested_0", com.normevik.R.layout.item_home_nested);
      sKeys.put("layout/item_pie_chart_0", com.normevik.R.layout.item_pie_chart);
      sKeys.put("layout/item_quality_selector_0", com.normevik.R.layout.item_quality_selector);
      sKeys.put("layout/item_rails_banner_0", com.normevik.R.layout.item_rails_banner);
      sKeys.put("layout/item_recording_settings_default_0", com.normevik.R.layout.item_recording_settings_default);
      sKeys.put("layout/item_recording_settings_quota_0", com.normevik.R.layout.item_recording_settings_quota);
      sKeys.put("layout/item_recordings_delete_all_button_0", com.normevik.R.layout.item_recordings_delete_all_button);
      sKeys.put("layout/item_search_category_0", com.normevik.R.layout.item_search_category);
      sKeys.put("layout/item_season_dropdown_0", com.normevik.R.layout.item_season_dropdown);
      sKeys.put("layout/item_subtitle_selector_0", com.normevik.R.layout.item_subtitle_selector);
      sKeys.put("layout/item_vod_nested_0", com.normevik.R.layout.item_vod_nested);
      sKeys.put("layout/live_custom_card_view_0", com.normevik.R.layout.live_custom_card_view);
      // Looking up "loading_0", without the "layout/" prefix, misses, and getLayoutId returns 0;
      // the prefix is part of every key.
      sKeys.put("layout/loading_0", com.normevik.R.layout.loading);
      sKeys.put("layout/no_connection_layout_0", com.normevik.R.layout.no_connection_layout);
      sKeys.put("layout/password_requirements_layout_0", com.normevik.R.layout.password_requirements_layout);
      sKeys.put("layout/pin_edition_layout_0", com.normevik.R.layout.pin_edition_layout);
      sKeys.put("layout/player_episodes_layout_0", com.normevik.R.layout.player_episodes_layout);
      sKeys.put("layout/player_layout_0", com.normevik.R.layout.player_layout);
      sKeys.put("layout/program_custom_card_view_0", com.normevik.R.layout.program_custom_card_view);
      sKeys.put("layout/scrubbing_view_0", com.normevik.R.layout.scrubbing_view);
      sKeys.put("layout/selector_custom_audio_player_dialog_0", com.normevik.R.layout.selector_custom_audio_player_dialog);
      sKeys.put("layout/selector_custom_quality_player_dialog_0", com.normevik.R.layout.selector_custom_quality_player_dialog);
      sKeys.put("layout/skip_buttons_layout_0", com.normevik.R.layout.skip_buttons_layout);
      sKeys.put("layout/toolbar_back_button_0", com.normevik.R.layout.toolbar_back_button);
      sKeys.put("layout/toolbar_collapsing_custom_info_page_0", com.normevik.R.layout.toolbar_collapsing_custom_info_page);
      sKeys.put("layout/video_event_layout_0", com.normevik.R.layout.video_event_layout);
      // Final entry, leaving 159 keys, one per LAYOUT_ constant. A later put of an existing key
      // would replace its value rather than add a 160th.
      sKeys.put("layout/vod_custom_card_view_0", com.normevik.R.layout.vod_custom_card_view);
    }
  }
}
