// Stand-in for the Bukkit server API (not part of the plug-in): colour codes.
package org.bukkit;

public enum ChatColor {
    /**
     * This stub has no colours, unlike Bukkit's ChatColor, which has named constants.
     */
    ;

    private static final String CODES = "0123456789abcdefklmnor";

    // Turns each altColorChar that is followed by a colour or format code into the section sign.
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] text = textToTranslate.toCharArray();
        for (int i = 0; i + 1 < text.length; i++) {
            char code = Character.toLowerCase(text[i + 1]);
            if (text[i] == altColorChar && CODES.indexOf(code) >= 0) {
                text[i] = '\u00A7';
                text[i + 1] = code;
            }
        }
        return new String(text);
    }
}
