/*
 * Mutable holder of search settings; every toggle starts false and every text field starts empty,
 * except defaultText.
 */
package config;

import constants.ExploreConstants;

public final class SearchConfig {
    public boolean enabled = false;

    public boolean showHistory = false;

    public boolean showSuggestions = false;

    public String hint = "";

    public boolean submitOnEnter = false;

    public String query = "";

    public String defaultText = ExploreConstants.DEFAULT_TEXT;

    public final boolean hasHeader;

    public final boolean hasFooter;

    /**
     * Both final flags are fixed true here for every instance.
     */
    public SearchConfig() {
        hasHeader = true;
        hasFooter = true;
    }
}
