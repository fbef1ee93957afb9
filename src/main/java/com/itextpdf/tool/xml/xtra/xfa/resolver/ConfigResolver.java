/*
 * Holds one configuration value, the default Acrobat locale, as a custom context; it has no
 * default, so the getter returns null until the setter runs.
 */
package com.itextpdf.tool.xml.xtra.xfa.resolver;

import com.itextpdf.tool.xml.CustomContext;

/**
 * Custom context for configuration parameters
 */
public class ConfigResolver implements CustomContext {

    private String defaultAcrobatLocale;

    public String getDefaultAcrobatLocale() {
        return defaultAcrobatLocale;
    }

    public void setDefaultAcrobatLocale(String defaultAcrobatLocale) {
        this.defaultAcrobatLocale = defaultAcrobatLocale;
    }

}
