/*
 * Reads the saved theme name from the default SPUtils preferences, falling back to a fixed default
 * name.
 */
package app.core.common.config;

import com.blankj.utilcode.util.SPUtils;

public class ThemeConfig {
    public static final String KEY_THEME_NAME = "themeName";

    public static String getThemeName() {
        return SPUtils.getInstance().getString(KEY_THEME_NAME, "原始蓝");
    }
}
