/*
 * Holds styled-attribute id arrays for many widgets, plus small helpers: random ints over closed
 * ranges and seeded generators, JSON token lists turned into tag items, and animation value
 * parsers. It also covers whole-file text read and write, a set-builder finisher, range and
 * duration clamps, and a database-builder guard. The three token-list parsers share one flow. Each
 * parses a JSON array, passes every token to group matchers that search the original list and
 * append hits to a fresh list, then replaces the input list's contents with those hits. readText
 * sends failures through sneakyThrow, so checked exceptions escape without being declared.
 */
package util;

// R8-merged copies of library internals that were in AppUtils; nothing in the app calls them; left out of the build.
// (Also the generated R.styleable arrays merged into it, and the ad-unit tag parsing of the ads library.)

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.os.IBinder;
import android.widget.FrameLayout;
import androidx.activity.c0_2;
import androidx.activity.d0_2;
import com.google.android.gms.internal.ads.zzbzm;
import com.google.android.gms.internal.ads.zzcav;
import com.google.android.gms.internal.measurement.zzoj;
import animjson.JsonParseException;
import animjson.JsonTokenReader;
import animjson.Utf8JsonTokenReader;
import animparser.AnimValueParser;
import animparser.AnimatableParser;
import animparser.PointReader;
import animutils.ScaleDefaults;
import animvalues.FloatAnimation;
import animvalues.IntegerAnimation;
import animvalues.PointAnimation;
import appcontext.AppContextProvider;
import builders.MapBuilder;
import builders.SetBuilder;
import closing.CloseUtils;
import combine.TextCombiner;
import database.Database;
import strings.StringDecoder;
import delegate.AdDelegate;
import filtergroups.FilterGroups;
import function.Function1;
import host.HostActivity;
import lifecycle.LifecycleHooks;
import listener.AdLoader;
import permission.PermissionHooks;
import random.RandomUtil;
import random.SeededRandom;
import ranges.NumericRange;
import steps.StepRecord;
import steps.TimestampRecord;
import steps.WeightRecord;
import resume.ResumeHooks;
import sharedstate.SharedState;
import sharedstate.SharedStateProvider;
import showcallback.ShowCallback;
import state.CompletionState;
import tagitems.TagItem;
import taggroups.TagGroups;
import tagparser.TagParser;
import text.CharsetDefaults;
import text.StringUtils;
import textio.TextReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtilsMergedLibraryCode implements LifecycleHooks, zzcav, AnimValueParser, ResumeHooks, PermissionHooks, SharedStateProvider {
    public static TagParser tagParser;
    /**
     * Lookups return values by position in these arrays, so index 1 is the platform alpha and
     * index 3 the library alpha. In this array and every other one here that mixes platform and
     * app attributes, the android.R entries come first.
     */
    public static final int[] COLOR_STATE_LIST_ITEM = {android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar,
            com.google.ads.mediation.facebook.R.attr.alpha, ixbelia.absworkout.abexercises.abs.R.attr.lStar};
    /**
     * All seven entries come from the mediation package's R class and run alphabetically,
     * fontProviderAuthority at index 0 through fontProviderSystemFontFamily at index 6.
     */
    public static final int[] FONT_FAMILY = {com.google.ads.mediation.facebook.R.attr.fontProviderAuthority,
            com.google.ads.mediation.facebook.R.attr.fontProviderCerts,
            com.google.ads.mediation.facebook.R.attr.fontProviderFetchStrategy,
            com.google.ads.mediation.facebook.R.attr.fontProviderFetchTimeout,
            com.google.ads.mediation.facebook.R.attr.fontProviderPackage,
            com.google.ads.mediation.facebook.R.attr.fontProviderQuery,
            com.google.ads.mediation.facebook.R.attr.fontProviderSystemFontFamily};
    /**
     * Holds each font attribute twice: the five platform ones at indices 0 to 4 and the library
     * ones at 5 to 9. Weight, for example, sits at 1 and again at 8, so a reader that accepts
     * either namespace must check both positions.
     */
    public static final int[] FONT_FAMILY_FONT = {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle,
            android.R.attr.ttcIndex, android.R.attr.fontVariationSettings,
            com.google.ads.mediation.facebook.R.attr.font, com.google.ads.mediation.facebook.R.attr.fontStyle,
            com.google.ads.mediation.facebook.R.attr.fontVariationSettings,
            com.google.ads.mediation.facebook.R.attr.fontWeight, com.google.ads.mediation.facebook.R.attr.ttcIndex};
    /**
     * Twelve platform-only entries in platform order rather than alphabetical order, startColor at
     * 0 through endY at 11. An index constant for tileMode, for instance, must be 6.
     */
    public static final int[] GRADIENT_COLOR = {android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type,
            android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode,
            android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX,
            android.R.attr.endY};
    /**
     * color is index 0 and offset is index 1.
     */
    public static final int[] GRADIENT_COLOR_ITEM = {android.R.attr.color, android.R.attr.offset};
    /**
     * parsePointValue passes this as the value parser for point animations. It is a separate
     * AppUtils instance from DEFAULT_INSTANCE and SHARED_INSTANCE, and each is created once at
     * class load.
     */
    public static final AppUtils POINT_PARSER = new AppUtils();
    /**
     * bmiValueAccuracy is at index 0 and textFont at index 1, both in the app namespace.
     */
    public static final int[] BMI_VIEW = {ixbelia.absworkout.abexercises.abs.R.attr.bmiValueAccuracy,
            ixbelia.absworkout.abexercises.abs.R.attr.textFont};
    /**
     * Twenty-nine app attributes in alphabetical order, background at index 0 through
     * titleTextStyle at 28. Inserting one in the middle shifts every later index, so index
     * constants must change together with the array.
     */
    public static final int[] ACTION_BAR = {ixbelia.absworkout.abexercises.abs.R.attr.background,
            ixbelia.absworkout.abexercises.abs.R.attr.backgroundSplit,
            ixbelia.absworkout.abexercises.abs.R.attr.backgroundStacked,
            ixbelia.absworkout.abexercises.abs.R.attr.contentInsetEnd,
            ixbelia.absworkout.abexercises.abs.R.attr.contentInsetEndWithActions,
            ixbelia.absworkout.abexercises.abs.R.attr.contentInsetLeft,
            ixbelia.absworkout.abexercises.abs.R.attr.contentInsetRight,
            ixbelia.absworkout.abexercises.abs.R.attr.contentInsetStart,
            ixbelia.absworkout.abexercises.abs.R.attr.contentInsetStartWithNavigation,
            ixbelia.absworkout.abexercises.abs.R.attr.customNavigationLayout,
            ixbelia.absworkout.abexercises.abs.R.attr.displayOptions, ixbelia.absworkout.abexercises.abs.R.attr.divider,
            ixbelia.absworkout.abexercises.abs.R.attr.elevation, ixbelia.absworkout.abexercises.abs.R.attr.height,
            ixbelia.absworkout.abexercises.abs.R.attr.hideOnContentScroll,
            ixbelia.absworkout.abexercises.abs.R.attr.homeAsUpIndicator,
            ixbelia.absworkout.abexercises.abs.R.attr.homeLayout, ixbelia.absworkout.abexercises.abs.R.attr.icon,
            ixbelia.absworkout.abexercises.abs.R.attr.indeterminateProgressStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.itemPadding, ixbelia.absworkout.abexercises.abs.R.attr.logo,
            ixbelia.absworkout.abexercises.abs.R.attr.navigationMode,
            ixbelia.absworkout.abexercises.abs.R.attr.popupTheme,
            ixbelia.absworkout.abexercises.abs.R.attr.progressBarPadding,
            ixbelia.absworkout.abexercises.abs.R.attr.progressBarStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.subtitle,
            ixbelia.absworkout.abexercises.abs.R.attr.subtitleTextStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.title, ixbelia.absworkout.abexercises.abs.R.attr.titleTextStyle};
    /**
     * A single-entry array still goes through the same positional lookup, with its only attribute
     * at index 0.
     */
    public static final int[] ACTION_BAR_LAYOUT = {android.R.attr.layout_gravity};
    public static final int[] ACTION_MENU_ITEM_VIEW = {android.R.attr.minWidth};
    /**
     * Six app attributes in alphabetical order. height is index 3 here but 13 in ACTION_BAR, so
     * each array needs its own index constants.
     */
    public static final int[] ACTION_MODE = {ixbelia.absworkout.abexercises.abs.R.attr.background,
            ixbelia.absworkout.abexercises.abs.R.attr.backgroundSplit,
            ixbelia.absworkout.abexercises.abs.R.attr.closeItemLayout, ixbelia.absworkout.abexercises.abs.R.attr.height,
            ixbelia.absworkout.abexercises.abs.R.attr.subtitleTextStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.titleTextStyle};
    /**
     * Only layout comes from the platform, at index 0, so the seven app attributes start at index
     * 1.
     */
    public static final int[] ALERT_DIALOG = {android.R.attr.layout, ixbelia.absworkout.abexercises.abs.R.attr.buttonIconDimen,
            ixbelia.absworkout.abexercises.abs.R.attr.buttonPanelSideLayout,
            ixbelia.absworkout.abexercises.abs.R.attr.listItemLayout,
            ixbelia.absworkout.abexercises.abs.R.attr.listLayout,
            ixbelia.absworkout.abexercises.abs.R.attr.multiChoiceItemLayout,
            ixbelia.absworkout.abexercises.abs.R.attr.showTitle,
            ixbelia.absworkout.abexercises.abs.R.attr.singleChoiceItemLayout};
    public static final int[] APP_COMPAT_IMAGE_VIEW = {android.R.attr.src, ixbelia.absworkout.abexercises.abs.R.attr.srcCompat,
            ixbelia.absworkout.abexercises.abs.R.attr.tint, ixbelia.absworkout.abexercises.abs.R.attr.tintMode};
    public static final int[] APP_COMPAT_SEEK_BAR = {android.R.attr.thumb, ixbelia.absworkout.abexercises.abs.R.attr.tickMark,
            ixbelia.absworkout.abexercises.abs.R.attr.tickMarkTint,
            ixbelia.absworkout.abexercises.abs.R.attr.tickMarkTintMode};
    public static final int[] APP_COMPAT_TEXT_HELPER = {android.R.attr.textAppearance, android.R.attr.drawableTop,
            android.R.attr.drawableBottom, android.R.attr.drawableLeft, android.R.attr.drawableRight,
            android.R.attr.drawableStart, android.R.attr.drawableEnd};
    /**
     * textAppearance at 0 is the only platform attribute. The one entry from the mediation
     * package's R, fontVariationSettings at 17, sits between fontFamily at 16 and
     * lastBaselineToBottomHeight at 18, keeping the alphabetical run intact through textLocale at
     * 21.
     */
    public static final int[] APP_COMPAT_TEXT_VIEW = {android.R.attr.textAppearance,
            ixbelia.absworkout.abexercises.abs.R.attr.autoSizeMaxTextSize,
            ixbelia.absworkout.abexercises.abs.R.attr.autoSizeMinTextSize,
            ixbelia.absworkout.abexercises.abs.R.attr.autoSizePresetSizes,
            ixbelia.absworkout.abexercises.abs.R.attr.autoSizeStepGranularity,
            ixbelia.absworkout.abexercises.abs.R.attr.autoSizeTextType,
            ixbelia.absworkout.abexercises.abs.R.attr.drawableBottomCompat,
            ixbelia.absworkout.abexercises.abs.R.attr.drawableEndCompat,
            ixbelia.absworkout.abexercises.abs.R.attr.drawableLeftCompat,
            ixbelia.absworkout.abexercises.abs.R.attr.drawableRightCompat,
            ixbelia.absworkout.abexercises.abs.R.attr.drawableStartCompat,
            ixbelia.absworkout.abexercises.abs.R.attr.drawableTint,
            ixbelia.absworkout.abexercises.abs.R.attr.drawableTintMode,
            ixbelia.absworkout.abexercises.abs.R.attr.drawableTopCompat,
            ixbelia.absworkout.abexercises.abs.R.attr.emojiCompatEnabled,
            ixbelia.absworkout.abexercises.abs.R.attr.firstBaselineToTopHeight,
            ixbelia.absworkout.abexercises.abs.R.attr.fontFamily,
            com.google.ads.mediation.facebook.R.attr.fontVariationSettings,
            ixbelia.absworkout.abexercises.abs.R.attr.lastBaselineToBottomHeight,
            ixbelia.absworkout.abexercises.abs.R.attr.lineHeight, ixbelia.absworkout.abexercises.abs.R.attr.textAllCaps,
            ixbelia.absworkout.abexercises.abs.R.attr.textLocale};
    /**
     * windowIsFloating and windowAnimationStyle lead at indices 0 and 1, followed by the theme
     * attributes in alphabetical order, ending with windowNoTitle. This is the longest array here,
     * so positional mistakes are easiest to make in it.
     */
    public static final int[] APP_COMPAT_THEME = {android.R.attr.windowIsFloating, android.R.attr.windowAnimationStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.actionBarDivider,
            ixbelia.absworkout.abexercises.abs.R.attr.actionBarItemBackground,
            ixbelia.absworkout.abexercises.abs.R.attr.actionBarPopupTheme,
            ixbelia.absworkout.abexercises.abs.R.attr.actionBarSize,
            ixbelia.absworkout.abexercises.abs.R.attr.actionBarSplitStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.actionBarStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.actionBarTabBarStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.actionBarTabStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.actionBarTabTextStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.actionBarTheme,
            ixbelia.absworkout.abexercises.abs.R.attr.actionBarWidgetTheme,
            ixbelia.absworkout.abexercises.abs.R.attr.actionButtonStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.actionDropDownStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.actionMenuTextAppearance,
            ixbelia.absworkout.abexercises.abs.R.attr.actionMenuTextColor,
            ixbelia.absworkout.abexercises.abs.R.attr.actionModeBackground,
            ixbelia.absworkout.abexercises.abs.R.attr.actionModeCloseButtonStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.actionModeCloseContentDescription,
            ixbelia.absworkout.abexercises.abs.R.attr.actionModeCloseDrawable,
            ixbelia.absworkout.abexercises.abs.R.attr.actionModeCopyDrawable,
            ixbelia.absworkout.abexercises.abs.R.attr.actionModeCutDrawable,
            ixbelia.absworkout.abexercises.abs.R.attr.actionModeFindDrawable,
            ixbelia.absworkout.abexercises.abs.R.attr.actionModePasteDrawable,
            ixbelia.absworkout.abexercises.abs.R.attr.actionModePopupWindowStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.actionModeSelectAllDrawable,
            ixbelia.absworkout.abexercises.abs.R.attr.actionModeShareDrawable,
            ixbelia.absworkout.abexercises.abs.R.attr.actionModeSplitBackground,
            ixbelia.absworkout.abexercises.abs.R.attr.actionModeStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.actionModeTheme,
            ixbelia.absworkout.abexercises.abs.R.attr.actionModeWebSearchDrawable,
            ixbelia.absworkout.abexercises.abs.R.attr.actionOverflowButtonStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.actionOverflowMenuStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.activityChooserViewStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.alertDialogButtonGroupStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.alertDialogCenterButtons,
            ixbelia.absworkout.abexercises.abs.R.attr.alertDialogStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.alertDialogTheme,
            ixbelia.absworkout.abexercises.abs.R.attr.autoCompleteTextViewStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.borderlessButtonStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.buttonBarButtonStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.buttonBarNegativeButtonStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.buttonBarNeutralButtonStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.buttonBarPositiveButtonStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.buttonBarStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.buttonStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.buttonStyleSmall,
            ixbelia.absworkout.abexercises.abs.R.attr.checkboxStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.checkedTextViewStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.colorAccent,
            ixbelia.absworkout.abexercises.abs.R.attr.colorBackgroundFloating,
            ixbelia.absworkout.abexercises.abs.R.attr.colorButtonNormal,
            ixbelia.absworkout.abexercises.abs.R.attr.colorControlActivated,
            ixbelia.absworkout.abexercises.abs.R.attr.colorControlHighlight,
            ixbelia.absworkout.abexercises.abs.R.attr.colorControlNormal,
            ixbelia.absworkout.abexercises.abs.R.attr.colorError,
            ixbelia.absworkout.abexercises.abs.R.attr.colorPrimary,
            ixbelia.absworkout.abexercises.abs.R.attr.colorPrimaryDark,
            ixbelia.absworkout.abexercises.abs.R.attr.colorSwitchThumbNormal,
            ixbelia.absworkout.abexercises.abs.R.attr.controlBackground,
            ixbelia.absworkout.abexercises.abs.R.attr.dialogCornerRadius,
            ixbelia.absworkout.abexercises.abs.R.attr.dialogPreferredPadding,
            ixbelia.absworkout.abexercises.abs.R.attr.dialogTheme,
            ixbelia.absworkout.abexercises.abs.R.attr.dividerHorizontal,
            ixbelia.absworkout.abexercises.abs.R.attr.dividerVertical,
            ixbelia.absworkout.abexercises.abs.R.attr.dropDownListViewStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.dropdownListPreferredItemHeight,
            ixbelia.absworkout.abexercises.abs.R.attr.editTextBackground,
            ixbelia.absworkout.abexercises.abs.R.attr.editTextColor,
            ixbelia.absworkout.abexercises.abs.R.attr.editTextStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.homeAsUpIndicator,
            ixbelia.absworkout.abexercises.abs.R.attr.imageButtonStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.listChoiceBackgroundIndicator,
            ixbelia.absworkout.abexercises.abs.R.attr.listChoiceIndicatorMultipleAnimated,
            ixbelia.absworkout.abexercises.abs.R.attr.listChoiceIndicatorSingleAnimated,
            ixbelia.absworkout.abexercises.abs.R.attr.listDividerAlertDialog,
            ixbelia.absworkout.abexercises.abs.R.attr.listMenuViewStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.listPopupWindowStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.listPreferredItemHeight,
            ixbelia.absworkout.abexercises.abs.R.attr.listPreferredItemHeightLarge,
            ixbelia.absworkout.abexercises.abs.R.attr.listPreferredItemHeightSmall,
            ixbelia.absworkout.abexercises.abs.R.attr.listPreferredItemPaddingEnd,
            ixbelia.absworkout.abexercises.abs.R.attr.listPreferredItemPaddingLeft,
            ixbelia.absworkout.abexercises.abs.R.attr.listPreferredItemPaddingRight,
            ixbelia.absworkout.abexercises.abs.R.attr.listPreferredItemPaddingStart,
            ixbelia.absworkout.abexercises.abs.R.attr.panelBackground,
            ixbelia.absworkout.abexercises.abs.R.attr.panelMenuListTheme,
            ixbelia.absworkout.abexercises.abs.R.attr.panelMenuListWidth,
            ixbelia.absworkout.abexercises.abs.R.attr.popupMenuStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.popupWindowStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.radioButtonStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.ratingBarStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.ratingBarStyleIndicator,
            ixbelia.absworkout.abexercises.abs.R.attr.ratingBarStyleSmall,
            ixbelia.absworkout.abexercises.abs.R.attr.searchViewStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.seekBarStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.selectableItemBackground,
            ixbelia.absworkout.abexercises.abs.R.attr.selectableItemBackgroundBorderless,
            ixbelia.absworkout.abexercises.abs.R.attr.spinnerDropDownItemStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.spinnerStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.switchStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.textAppearanceLargePopupMenu,
            ixbelia.absworkout.abexercises.abs.R.attr.textAppearanceListItem,
            ixbelia.absworkout.abexercises.abs.R.attr.textAppearanceListItemSecondary,
            ixbelia.absworkout.abexercises.abs.R.attr.textAppearanceListItemSmall,
            ixbelia.absworkout.abexercises.abs.R.attr.textAppearancePopupMenuHeader,
            ixbelia.absworkout.abexercises.abs.R.attr.textAppearanceSearchResultSubtitle,
            ixbelia.absworkout.abexercises.abs.R.attr.textAppearanceSearchResultTitle,
            ixbelia.absworkout.abexercises.abs.R.attr.textAppearanceSmallPopupMenu,
            ixbelia.absworkout.abexercises.abs.R.attr.textColorAlertDialogListItem,
            ixbelia.absworkout.abexercises.abs.R.attr.textColorSearchUrl,
            ixbelia.absworkout.abexercises.abs.R.attr.toolbarNavigationButtonStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.toolbarStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.tooltipForegroundColor,
            ixbelia.absworkout.abexercises.abs.R.attr.tooltipFrameBackground,
            ixbelia.absworkout.abexercises.abs.R.attr.viewInflaterClass,
            ixbelia.absworkout.abexercises.abs.R.attr.windowActionBar,
            ixbelia.absworkout.abexercises.abs.R.attr.windowActionBarOverlay,
            ixbelia.absworkout.abexercises.abs.R.attr.windowActionModeOverlay,
            ixbelia.absworkout.abexercises.abs.R.attr.windowFixedHeightMajor,
            ixbelia.absworkout.abexercises.abs.R.attr.windowFixedHeightMinor,
            ixbelia.absworkout.abexercises.abs.R.attr.windowFixedWidthMajor,
            ixbelia.absworkout.abexercises.abs.R.attr.windowFixedWidthMinor,
            ixbelia.absworkout.abexercises.abs.R.attr.windowMinWidthMajor,
            ixbelia.absworkout.abexercises.abs.R.attr.windowMinWidthMinor,
            ixbelia.absworkout.abexercises.abs.R.attr.windowNoTitle};
    public static final int[] BUTTON_BAR_LAYOUT = {ixbelia.absworkout.abexercises.abs.R.attr.allowStacking};
    /**
     * Platform checkMark is at 0, with its compat, tint and tint-mode companions at 1 to 3.
     * COMPOUND_BUTTON below follows the same four-slot pattern for button.
     */
    public static final int[] CHECKED_TEXT_VIEW = {android.R.attr.checkMark, ixbelia.absworkout.abexercises.abs.R.attr.checkMarkCompat,
            ixbelia.absworkout.abexercises.abs.R.attr.checkMarkTint,
            ixbelia.absworkout.abexercises.abs.R.attr.checkMarkTintMode};
    public static final int[] COMPOUND_BUTTON = {android.R.attr.button, ixbelia.absworkout.abexercises.abs.R.attr.buttonCompat,
            ixbelia.absworkout.abexercises.abs.R.attr.buttonTint,
            ixbelia.absworkout.abexercises.abs.R.attr.buttonTintMode};
    /**
     * Five platform attributes, gravity at 0 through weightSum at 4, then four app attributes from
     * divider at 5 to showDividers at 8.
     */
    public static final int[] LINEAR_LAYOUT_COMPAT = {android.R.attr.gravity, android.R.attr.orientation, android.R.attr.baselineAligned,
            android.R.attr.baselineAlignedChildIndex, android.R.attr.weightSum,
            ixbelia.absworkout.abexercises.abs.R.attr.divider, ixbelia.absworkout.abexercises.abs.R.attr.dividerPadding,
            ixbelia.absworkout.abexercises.abs.R.attr.measureWithLargestChild,
            ixbelia.absworkout.abexercises.abs.R.attr.showDividers};
    public static final int[] LIST_POPUP_WINDOW = {android.R.attr.dropDownHorizontalOffset, android.R.attr.dropDownVerticalOffset};
    /**
     * Six platform attributes; enabled is index 0 here but index 1 in MENU_ITEM, where icon comes
     * first.
     */
    public static final int[] MENU_GROUP = {android.R.attr.enabled, android.R.attr.id, android.R.attr.visible,
            android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.checkableBehavior};
    /**
     * Thirteen platform attributes in platform order, icon at 0 through onClick at 12, then ten
     * app attributes alphabetically from actionLayout at 13 to tooltipText at 22.
     * contentDescription is read from the app namespace in this array.
     */
    public static final int[] MENU_ITEM = {android.R.attr.icon, android.R.attr.enabled, android.R.attr.id,
            android.R.attr.checked, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory,
            android.R.attr.title, android.R.attr.titleCondensed, android.R.attr.alphabeticShortcut,
            android.R.attr.numericShortcut, android.R.attr.checkable, android.R.attr.onClick,
            ixbelia.absworkout.abexercises.abs.R.attr.actionLayout,
            ixbelia.absworkout.abexercises.abs.R.attr.actionProviderClass,
            ixbelia.absworkout.abexercises.abs.R.attr.actionViewClass,
            ixbelia.absworkout.abexercises.abs.R.attr.alphabeticModifiers,
            ixbelia.absworkout.abexercises.abs.R.attr.contentDescription,
            ixbelia.absworkout.abexercises.abs.R.attr.iconTint, ixbelia.absworkout.abexercises.abs.R.attr.iconTintMode,
            ixbelia.absworkout.abexercises.abs.R.attr.numericModifiers,
            ixbelia.absworkout.abexercises.abs.R.attr.showAsAction,
            ixbelia.absworkout.abexercises.abs.R.attr.tooltipText};
    public static final int[] MENU_VIEW = {android.R.attr.windowAnimationStyle, android.R.attr.itemTextAppearance,
            android.R.attr.horizontalDivider, android.R.attr.verticalDivider, android.R.attr.headerBackground,
            android.R.attr.itemBackground, android.R.attr.itemIconDisabledAlpha,
            ixbelia.absworkout.abexercises.abs.R.attr.preserveIconSpacing,
            ixbelia.absworkout.abexercises.abs.R.attr.subMenuArrow};
    public static final int[] POPUP_WINDOW = {android.R.attr.popupBackground, android.R.attr.popupAnimationStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.overlapAnchor};
    public static final int[] RECYCLE_LIST_VIEW = {ixbelia.absworkout.abexercises.abs.R.attr.paddingBottomNoButtons,
            ixbelia.absworkout.abexercises.abs.R.attr.paddingTopNoTitle};
    /**
     * Seven platform attributes, textAppearance at 0 through imeOptions at 6, come before the app
     * ones, which start with animateMenuItems at 7.
     */
    public static final int[] SEARCH_VIEW = {android.R.attr.textAppearance, android.R.attr.focusable, android.R.attr.maxWidth,
            android.R.attr.text, android.R.attr.hint, android.R.attr.inputType, android.R.attr.imeOptions,
            ixbelia.absworkout.abexercises.abs.R.attr.animateMenuItems,
            ixbelia.absworkout.abexercises.abs.R.attr.animateNavigationIcon,
            ixbelia.absworkout.abexercises.abs.R.attr.autoShowKeyboard,
            ixbelia.absworkout.abexercises.abs.R.attr.backHandlingEnabled,
            ixbelia.absworkout.abexercises.abs.R.attr.backgroundTint,
            ixbelia.absworkout.abexercises.abs.R.attr.closeIcon, ixbelia.absworkout.abexercises.abs.R.attr.commitIcon,
            ixbelia.absworkout.abexercises.abs.R.attr.defaultQueryHint,
            ixbelia.absworkout.abexercises.abs.R.attr.goIcon, ixbelia.absworkout.abexercises.abs.R.attr.headerLayout,
            ixbelia.absworkout.abexercises.abs.R.attr.hideNavigationIcon,
            ixbelia.absworkout.abexercises.abs.R.attr.iconifiedByDefault,
            ixbelia.absworkout.abexercises.abs.R.attr.layout, ixbelia.absworkout.abexercises.abs.R.attr.queryBackground,
            ixbelia.absworkout.abexercises.abs.R.attr.queryHint,
            ixbelia.absworkout.abexercises.abs.R.attr.searchHintIcon,
            ixbelia.absworkout.abexercises.abs.R.attr.searchIcon,
            ixbelia.absworkout.abexercises.abs.R.attr.searchPrefixText,
            ixbelia.absworkout.abexercises.abs.R.attr.submitBackground,
            ixbelia.absworkout.abexercises.abs.R.attr.suggestionRowLayout,
            ixbelia.absworkout.abexercises.abs.R.attr.useDrawerArrowDrawable,
            ixbelia.absworkout.abexercises.abs.R.attr.voiceIcon};
    public static final int[] SPINNER = {android.R.attr.entries, android.R.attr.popupBackground, android.R.attr.prompt,
            android.R.attr.dropDownWidth, ixbelia.absworkout.abexercises.abs.R.attr.popupTheme};
    /**
     * Fourteen entries: textOn, textOff and thumb from the platform at 0 to 2, then app attributes
     * alphabetically from showText at 3 to trackTintMode at 13.
     */
    public static final int[] SWITCH_COMPAT = {android.R.attr.textOn, android.R.attr.textOff, android.R.attr.thumb,
            ixbelia.absworkout.abexercises.abs.R.attr.showText, ixbelia.absworkout.abexercises.abs.R.attr.splitTrack,
            ixbelia.absworkout.abexercises.abs.R.attr.switchMinWidth,
            ixbelia.absworkout.abexercises.abs.R.attr.switchPadding,
            ixbelia.absworkout.abexercises.abs.R.attr.switchTextAppearance,
            ixbelia.absworkout.abexercises.abs.R.attr.thumbTextPadding,
            ixbelia.absworkout.abexercises.abs.R.attr.thumbTint,
            ixbelia.absworkout.abexercises.abs.R.attr.thumbTintMode, ixbelia.absworkout.abexercises.abs.R.attr.track,
            ixbelia.absworkout.abexercises.abs.R.attr.trackTint,
            ixbelia.absworkout.abexercises.abs.R.attr.trackTintMode};
    /**
     * Twelve platform text attributes at 0 to 11, then the app fontFamily at 12, the mediation
     * package's fontVariationSettings at 13, textAllCaps at 14 and textLocale at 15. fontFamily
     * therefore appears at both 10 and 12.
     */
    public static final int[] TEXT_APPEARANCE = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
            android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
            android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
            android.R.attr.fontFamily, android.R.attr.textFontWeight,
            ixbelia.absworkout.abexercises.abs.R.attr.fontFamily,
            com.google.ads.mediation.facebook.R.attr.fontVariationSettings,
            ixbelia.absworkout.abexercises.abs.R.attr.textAllCaps, ixbelia.absworkout.abexercises.abs.R.attr.textLocale};
    /**
     * gravity and minHeight come from the platform at 0 and 1, then app attributes run
     * alphabetically from buttonGravity at 2. titleMargins follows the four titleMargin variants,
     * matching plain string order.
     */
    public static final int[] TOOLBAR = {android.R.attr.gravity, android.R.attr.minHeight,
            ixbelia.absworkout.abexercises.abs.R.attr.buttonGravity,
            ixbelia.absworkout.abexercises.abs.R.attr.collapseContentDescription,
            ixbelia.absworkout.abexercises.abs.R.attr.collapseIcon,
            ixbelia.absworkout.abexercises.abs.R.attr.contentInsetEnd,
            ixbelia.absworkout.abexercises.abs.R.attr.contentInsetEndWithActions,
            ixbelia.absworkout.abexercises.abs.R.attr.contentInsetLeft,
            ixbelia.absworkout.abexercises.abs.R.attr.contentInsetRight,
            ixbelia.absworkout.abexercises.abs.R.attr.contentInsetStart,
            ixbelia.absworkout.abexercises.abs.R.attr.contentInsetStartWithNavigation,
            ixbelia.absworkout.abexercises.abs.R.attr.logo, ixbelia.absworkout.abexercises.abs.R.attr.logoDescription,
            ixbelia.absworkout.abexercises.abs.R.attr.maxButtonHeight, ixbelia.absworkout.abexercises.abs.R.attr.menu,
            ixbelia.absworkout.abexercises.abs.R.attr.navigationContentDescription,
            ixbelia.absworkout.abexercises.abs.R.attr.navigationIcon,
            ixbelia.absworkout.abexercises.abs.R.attr.popupTheme, ixbelia.absworkout.abexercises.abs.R.attr.subtitle,
            ixbelia.absworkout.abexercises.abs.R.attr.subtitleTextAppearance,
            ixbelia.absworkout.abexercises.abs.R.attr.subtitleTextColor,
            ixbelia.absworkout.abexercises.abs.R.attr.title, ixbelia.absworkout.abexercises.abs.R.attr.titleMargin,
            ixbelia.absworkout.abexercises.abs.R.attr.titleMarginBottom,
            ixbelia.absworkout.abexercises.abs.R.attr.titleMarginEnd,
            ixbelia.absworkout.abexercises.abs.R.attr.titleMarginStart,
            ixbelia.absworkout.abexercises.abs.R.attr.titleMarginTop,
            ixbelia.absworkout.abexercises.abs.R.attr.titleMargins,
            ixbelia.absworkout.abexercises.abs.R.attr.titleTextAppearance,
            ixbelia.absworkout.abexercises.abs.R.attr.titleTextColor};
    /**
     * theme appears twice, the platform one at index 0 and the app one at index 4, with focusable
     * at 1 and paddingEnd and paddingStart at 2 and 3.
     */
    public static final int[] VIEW = {android.R.attr.theme, android.R.attr.focusable,
            ixbelia.absworkout.abexercises.abs.R.attr.paddingEnd,
            ixbelia.absworkout.abexercises.abs.R.attr.paddingStart, ixbelia.absworkout.abexercises.abs.R.attr.theme};
    public static final int[] VIEW_BACKGROUND_HELPER = {android.R.attr.background, ixbelia.absworkout.abexercises.abs.R.attr.backgroundTint,
            ixbelia.absworkout.abexercises.abs.R.attr.backgroundTintMode};
    public static final int[] VIEW_STUB_COMPAT = {android.R.attr.id, android.R.attr.layout, android.R.attr.inflatedId};
    /**
     * DEFAULT_INSTANCE and SHARED_INSTANCE are two distinct AppUtils objects, so code holding one
     * cannot assume it holds the other.
     */
    public static final AppUtils DEFAULT_INSTANCE = new AppUtils();
    /**
     * Thirteen app attributes sharing one prefix, in alphabetical order from
     * mpb_determinateCircularProgressStyle at 0 to mpb_useIntrinsicPadding at 12.
     */
    public static final int[] MATERIAL_PROGRESS_BAR = {ixbelia.absworkout.abexercises.abs.R.attr.mpb_determinateCircularProgressStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.mpb_indeterminateTint,
            ixbelia.absworkout.abexercises.abs.R.attr.mpb_indeterminateTintMode,
            ixbelia.absworkout.abexercises.abs.R.attr.mpb_progressBackgroundTint,
            ixbelia.absworkout.abexercises.abs.R.attr.mpb_progressBackgroundTintMode,
            ixbelia.absworkout.abexercises.abs.R.attr.mpb_progressStyle,
            ixbelia.absworkout.abexercises.abs.R.attr.mpb_progressTint,
            ixbelia.absworkout.abexercises.abs.R.attr.mpb_progressTintMode,
            ixbelia.absworkout.abexercises.abs.R.attr.mpb_secondaryProgressTint,
            ixbelia.absworkout.abexercises.abs.R.attr.mpb_secondaryProgressTintMode,
            ixbelia.absworkout.abexercises.abs.R.attr.mpb_setBothDrawables,
            ixbelia.absworkout.abexercises.abs.R.attr.mpb_showProgressBackground,
            ixbelia.absworkout.abexercises.abs.R.attr.mpb_useIntrinsicPadding};
    public static final AppUtils SHARED_INSTANCE = new AppUtils();
    /**
     * Built the same way as the completion-state sentinels: one shared instance for the lifetime
     * of the class.
     */
    public static final CompletionState NO_DECISION = new CompletionState("NO_DECISION", 1);
    /**
     * Returns an int in the closed range first..last, and an empty range throws. When last is
     * below Integer.MAX_VALUE it asks for nextInt(first, last + 1), so 1..6 calls nextInt(1, 7).
     * When last is MAX_VALUE, last + 1 would overflow, so the window shifts down: 5..MAX_VALUE
     * calls nextInt(4, MAX_VALUE) and adds 1. If first is also MIN_VALUE, the range covers every
     * int and plain nextInt() is used.
     */
    public static final int nextIntInRange(RandomUtil.Default random, NumericRange range) {
        if (range.isEmpty()) {
            throw new IllegalArgumentException("Cannot get random in empty range: " + range);
        }
        int first = range.first;
        int last = range.last;
        int value;
        if (last < Integer.MAX_VALUE) {
            last++;
            value = random.nextInt(first, last);
        } else if (first > Integer.MIN_VALUE) {
            first--;
            value = random.nextInt(first, last) + 1;
        } else {
            value = random.nextInt();
        }
        return value;
    }

    /**
     * Keeps in list only the tags that its tokens select. json must be a JSON array of strings.
     * Each token is checked by the matchers below, and every non-null TagItem found goes into
     * matched, which then replaces list's contents in token order. The original list is the source
     * each lookup searches, so it must already hold the candidates. A null or empty json returns
     * at once, leaving list untouched.
     */
    public static void parseFirstTokenList(String json, ArrayList list) {
        if (json != null && !json.equals("")) {
            try {
                JSONArray array = new JSONArray(json);
                ArrayList matched = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    String token = array.getString(i);
                    // Each token goes through three lookups in a fixed order, so a token matched
                    // by several of them adds one tag per match, in that order.
                    addFirstOrSecondGroupTag(token, list, matched);
                    TagParser.addFirstListExtraTag(token, list, matched);
                    TagItem tag;
                    // This third lookup is written inline and searches FilterGroups.firstGroup, a
                    // different holder from the TagGroups groups used by the helper above.
                    if (token.equals(StringDecoder.decode("", ""))) {
                        tag = TagParser.findTag(FilterGroups.firstGroup, StringDecoder.decode("", ""), list);
                    } else {
                        tag = null;
                    }
                    if (tag != null) {
                        matched.add(tag);
                    }
                }
                // The contents are replaced only after the loop finishes. A JSON error or a failed
                // lookup part way through jumps to the catch, which prints it, and list stays
                // exactly as it was.
                list.clear();
                list.addAll(matched);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Follows the same flow as parseFirstTokenList with four matchers per token: third group,
     * fifth group, then two TagParser checks. Tags land in matched in that order.
     */
    public static void parseSecondTokenList(String json, ArrayList list) {
        if (json != null && !json.equals("")) {
            try {
                JSONArray array = new JSONArray(json);
                ArrayList matched = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    String token = array.getString(i);
                    addThirdGroupTag(token, list, matched);
                    addFifthGroupTag(token, list, matched);
                    TagParser.addSecondListExtraTag(token, list, matched);
                    TagParser.addSecondListOtherTag(token, list, matched);
                }
                list.clear();
                list.addAll(matched);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Follows the same flow with two matchers per token: the fourth-group check, then
     * TagParser.addThirdListExtraTag. A null or empty json returns before touching the list.
     */
    public static void parseThirdTokenList(String json, ArrayList list) {
        if (json != null && !json.equals("")) {
            try {
                JSONArray array = new JSONArray(json);
                ArrayList matched = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    String token = array.getString(i);
                    addFourthGroupTag(token, list, matched);
                    TagParser.addThirdListExtraTag(token, list, matched);
                }
                list.clear();
                list.addAll(matched);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes ScaleDefaults.dpScale() as the scale factor when isDp is true and 1.0 otherwise, with
     * TagParser.floatParser reading each value.
     */
    public static FloatAnimation parseFloatValue(JsonTokenReader reader, com.airbnb.lottie.LottieComposition composition, boolean isDp) throws JsonParseException {
        return new FloatAnimation(AnimatableParser.parse(isDp ? ScaleDefaults.dpScale() : 1.0F, composition, TagParser.floatParser, reader));
    }

    /**
     * Integer values always use scale 1.0 and the parser object d0_2.b_4.
     */
    public static IntegerAnimation parseIntegerValue(Utf8JsonTokenReader reader, com.airbnb.lottie.LottieComposition composition) throws JsonParseException {
        return new IntegerAnimation(AnimatableParser.parse(1.0F, composition, d0_2.b_4, reader));
    }

    /**
     * Point values always use the dp scale and POINT_PARSER.
     */
    public static PointAnimation parsePointValue(Utf8JsonTokenReader reader, com.airbnb.lottie.LottieComposition composition) throws JsonParseException {
        return new PointAnimation(AnimatableParser.parse(ScaleDefaults.dpScale(), composition, POINT_PARSER, reader));
    }

    /**
     * Reads the whole file as text in CharsetDefaults.DEFAULT. On success the reader is closed
     * with no cause. If reading throws, closeFinally receives the exception before it propagates,
     * so the file handle is released on both paths. Every Throwable, including
     * FileNotFoundException for a missing file, leaves through sneakyThrow, so callers can see
     * checked exceptions the signature does not declare.
     */
    public static String readText(File file) {
        try {
            Charset charset = CharsetDefaults.DEFAULT;
            InputStreamReader reader = new InputStreamReader(new FileInputStream(file), charset);
            String text;
            try {
                text = TextReader.readText(reader);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseUtils.closeFinally(reader, e);
                }
            }
            CloseUtils.closeFinally(reader, null);
            return text;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Turns the half-open from..to into a closed range ending at to - 1, so until(0, 5) gives
     * 0..4. When to is Integer.MIN_VALUE, to - 1 would wrap to MAX_VALUE, so EMPTY is returned
     * instead. With from >= to the result has first greater than last; until(5, 5), for example,
     * gives 5..4.
     */
    public static final NumericRange until(int from, int to) {
        if (to <= Integer.MIN_VALUE) {
            return NumericRange.EMPTY;
        }
        return new NumericRange(from, to - 1);
    }

    /**
     * Encodes the whole string in CharsetDefaults.DEFAULT before opening the file, and
     * FileOutputStream replaces any existing contents. The stream is closed on both paths, with
     * the failure passed to closeFinally first when write throws. IOException is declared rather
     * than hidden.
     */
    public static void writeText(File file, String text) throws IOException {
        Charset charset = CharsetDefaults.DEFAULT;
        byte[] bytes = text.getBytes(charset);
        FileOutputStream stream = new FileOutputStream(file);
        try {
            stream.write(bytes);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseUtils.closeFinally(stream, e);
            }
        }
        CloseUtils.closeFinally(stream, null);
    }

    // Seeds the random generator with the low and high halves of the value.
    public static final SeededRandom createRandom(long seed) {
        // The cast keeps the low 32 bits and the arithmetic shift gives the high 32. Seed
        // 0x100000002 passes 2 and 1, while seed -1 passes -1 and -1, because the sign bit is
        // copied into the high half.
        return new SeededRandom((int) seed, (int) (seed >> 32));
    }

    /**
     * Maps one token to at most one tag. Six exact values are tried first: the first three search
     * TagGroups.firstGroup and the next three TagGroups.secondGroup, each with its own fixed
     * lookup key rather than the token. Failing those, a token starting with either of the first
     * two prefixes searches secondGroup by the token itself. Otherwise one starting with either of
     * the next two prefixes searches firstGroup, and anything else yields no tag. Exact matches
     * come first, so a token equal to one of them never reaches the prefix search.
     */
    public static void addFirstOrSecondGroupTag(String token, ArrayList list, ArrayList matched) {
        TagItem tag;
        if (token.equals(StringDecoder.decode("", ""))) {
            tag = TagParser.findTag(TagGroups.firstGroup, StringDecoder.decode("", ""), list);
        } else if (token.equals(StringDecoder.decode("", ""))) {
            tag = TagParser.findTag(TagGroups.firstGroup, StringDecoder.decode("", ""), list);
        } else if (token.equals(StringDecoder.decode("", ""))) {
            tag = TagParser.findTag(TagGroups.firstGroup, StringDecoder.decode("", ""), list);
        } else if (token.equals(StringDecoder.decode("", ""))) {
            tag = TagParser.findTag(TagGroups.secondGroup, StringDecoder.decode("", ""), list);
        } else if (token.equals(StringDecoder.decode("", ""))) {
            tag = TagParser.findTag(TagGroups.secondGroup, StringDecoder.decode("", ""), list);
        } else if (token.equals(StringDecoder.decode("", ""))) {
            tag = TagParser.findTag(TagGroups.secondGroup, StringDecoder.decode("", ""), list);
        } else if (!token.startsWith(StringDecoder.decode("", ""))
                && !token.startsWith(StringDecoder.decode("", ""))) {
            if (!token.startsWith(StringDecoder.decode("", "")) && !token.startsWith(StringDecoder.decode("", ""))) {
                tag = null;
            } else {
                tag = TagParser.findTag(TagGroups.firstGroup, token, list);
            }
        } else {
            tag = TagParser.findTag(TagGroups.secondGroup, token, list);
        }
        if (tag != null) {
            matched.add(tag);
        }
    }

    /**
     * Three exact values each search TagGroups.thirdGroup with a fixed key. Otherwise a token
     * starting with either of two prefixes searches the same group by the token itself, and any
     * other token adds nothing. A null result from findTag is dropped, so matched grows only by
     * real tags.
     */
    public static void addThirdGroupTag(String token, ArrayList list, ArrayList matched) {
        TagItem tag;
        if (token.equals(StringDecoder.decode("", ""))) {
            tag = TagParser.findTag(TagGroups.thirdGroup, StringDecoder.decode("", ""), list);
        } else if (token.equals(StringDecoder.decode("", ""))) {
            tag = TagParser.findTag(TagGroups.thirdGroup, StringDecoder.decode("", ""), list);
        } else if (token.equals(StringDecoder.decode("", ""))) {
            tag = TagParser.findTag(TagGroups.thirdGroup, StringDecoder.decode("", ""), list);
        } else if (!token.startsWith(StringDecoder.decode("", ""))
                && !token.startsWith(StringDecoder.decode("", ""))) {
            tag = null;
        } else {
            tag = TagParser.findTag(TagGroups.thirdGroup, token, list);
        }
        if (tag != null) {
            matched.add(tag);
        }
    }

    /**
     * Uses the same decision order as addThirdGroupTag, searching TagGroups.fifthGroup for the
     * three exact values and the two prefixes.
     */
    public static void addFifthGroupTag(String token, ArrayList list, ArrayList matched) {
        TagItem tag;
        if (token.equals(StringDecoder.decode("", ""))) {
            tag = TagParser.findTag(TagGroups.fifthGroup, StringDecoder.decode("", ""), list);
        } else if (token.equals(StringDecoder.decode("", ""))) {
            tag = TagParser.findTag(TagGroups.fifthGroup, StringDecoder.decode("", ""), list);
        } else if (token.equals(StringDecoder.decode("", ""))) {
            tag = TagParser.findTag(TagGroups.fifthGroup, StringDecoder.decode("", ""), list);
        } else if (!token.startsWith(StringDecoder.decode("", ""))
                && !token.startsWith(StringDecoder.decode("", ""))) {
            tag = null;
        } else {
            tag = TagParser.findTag(TagGroups.fifthGroup, token, list);
        }
        if (tag != null) {
            matched.add(tag);
        }
    }

    /**
     * Uses the same decision order again, against TagGroups.fourthGroup.
     */
    public static void addFourthGroupTag(String token, ArrayList list, ArrayList matched) {
        TagItem tag;
        if (token.equals(StringDecoder.decode("", ""))) {
            tag = TagParser.findTag(TagGroups.fourthGroup, StringDecoder.decode("", ""), list);
        } else if (token.equals(StringDecoder.decode("", ""))) {
            tag = TagParser.findTag(TagGroups.fourthGroup, StringDecoder.decode("", ""), list);
        } else if (token.equals(StringDecoder.decode("", ""))) {
            tag = TagParser.findTag(TagGroups.fourthGroup, StringDecoder.decode("", ""), list);
        } else if (!token.startsWith(StringDecoder.decode("", ""))
                && !token.startsWith(StringDecoder.decode("", ""))) {
            tag = null;
        } else {
            tag = TagParser.findTag(TagGroups.fourthGroup, token, list);
        }
        if (tag != null) {
            matched.add(tag);
        }
    }

    /**
     * A transform, when given, decides the text for every element, and its result must be a
     * CharSequence or the cast fails. Without one, null and CharSequence values are appended
     * directly, and StringBuilder writes null as the four characters null. A Character is appended
     * as its char, and anything else uses String.valueOf, so the integer 42 appends 42.
     */
    public static final void appendElement(StringBuilder builder, Object element, Function1 transform) throws IOException {
        if (transform != null) {
            builder.append((CharSequence) transform.invoke(element));
        } else if (element == null || element instanceof CharSequence) {
            builder.append((CharSequence) element);
        } else if (element instanceof Character) {
            builder.append(((Character) element).charValue());
        } else {
            builder.append(String.valueOf(element));
        }
    }

    /**
     * Builds the text for a half-open range; from 5 and until 5, for example, give Random range is
     * empty: [5, 5).
     */
    public static final String emptyRangeMessage(Number from, Number until) {
        return "Random range is empty: [" + from + ", " + until + ").";
    }

    // Marks the builder's backing map read-only and returns the builder.
    public static final SetBuilder build(SetBuilder builder) {
        // checkIsMutable runs before the flag is set, so whatever it does for a map already marked
        // read-only happens first. The same builder is then returned, now backed by the read-only
        // map.
        MapBuilder backing = builder.backing;
        backing.checkIsMutable();
        backing.isReadOnly = true;
        return builder;
    }

    /**
     * Accepts 1 and above. 0 or any negative level throws IllegalArgumentException with a message
     * built from that value.
     */
    public static final void checkParallelism(int parallelism) {
        if (parallelism < 1) {
            String message = c0_2.e("Expected positive parallelism level, but got ", parallelism);
            throw new IllegalArgumentException(message);
        }
    }

    // Clamps the value to the range [-(2^62 - 1), 2^62 - 1].
    public static final long clampDuration(long value) {
        // Long.MAX_VALUE comes back as 4611686018427387903 and Long.MIN_VALUE as its negative,
        // while a value such as -5 or 1000 is returned unchanged. The bound is symmetric, so
        // negating a clamped value never overflows.
        if (value < -4611686018427387903L) {
            return -4611686018427387903L;
        }
        if (value > 4611686018427387903L) {
            return 4611686018427387903L;
        }
        return value;
    }

    /**
     * Rejects a blank name before any builder exists. Otherwise context, class and name are handed
     * to Database.Builder.
     */
    public static final Database.Builder databaseBuilder(Context context, Class databaseClass, String name) {
        if (StringUtils.isBlank(name)) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        return new Database.Builder<>(context, databaseClass, name);
    }

    /**
     * Delegates straight to parseSecondTokenList, so it has the same null, empty and failure
     * handling.
     */
    public static void parseJsonListB(String json, ArrayList list) {
        parseSecondTokenList(json, list);
    }

    @Override
    public void initialize(HostActivity activity, Function1 callback) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    @Override
    public void load(Context context) {
        boolean isActivity = context instanceof Activity;
    }

    @Override
    public void destroy(Context context) {
    }

    @Override
    public void clear() {}

    @Override
    public void attach(Context context, FrameLayout layout) {
        StringDecoder.decode("", "");
    }

    @Override
    public Object parse(JsonTokenReader reader, float scale) throws JsonParseException {
        // Chooses by the reader's next token code. Codes 1 and 3 go to PointReader.readPoint, code
        // 7 starts a bare pair of numbers, and any other code throws with the token's name in the
        // message.
        int token = reader.peek();
        PointF point;
        if (token == 1) {
            point = PointReader.readPoint(reader, scale);
        } else if (token == 3) {
            point = PointReader.readPoint(reader, scale);
        } else {
            if (token != 7) {
                throw new IllegalArgumentException("Cannot convert json to point. Next token is "
                        .concat(androidx.fragment.app.j_2.f(token)));
            }
            // Reads x then y and multiplies each by scale, so values 3 and 4 at scale 2 give
            // PointF(6, 8). Any further values at this level are then skipped until hasNext is
            // false.
            point = new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
            while (reader.hasNext()) {
                reader.skipValue();
            }
        }
        return point;
    }

    @Override
    public void preload(Context context) {
        boolean isActivity = context instanceof Activity;
    }

    @Override
    public void show(Context context, AdLoader.Request.Callback callback) {
        StringDecoder.decode("", "");
        // Reports FALSE to the callback synchronously on every call, so a caller waiting on it
        // always gets an answer, and that answer is never a success.
        callback.invoke(Boolean.FALSE);
    }

    @Override
    public Object zza(Object o) {
        // The argument is cast to IBinder, so any other type throws ClassCastException before
        // zzbzm.zzb runs.
        return zzbzm.zzb((IBinder) o);
    }

    @Override
    public Object get() {
        List flags = SharedState.items;
        return zzoj.zzm();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased, unchecked cast throws the original object unchanged. Declaring
        // RuntimeException as the return type lets callers write throw sneakyThrow(e), so the
        // compiler treats the path as ending there.
        throw (T) thrown;
    }
}
