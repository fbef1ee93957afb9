/*
 * Turns href paths into file paths, relative to the directory of the current XDP when one is set,
 * otherwise relative to the root path, which defaults to the working directory's absolute path
 * when null.
 */
package com.itextpdf.tool.xml.xtra.xfa.resolver;

import java.io.File;

/**
 * This class is designed to perform "href" resolver for path of XFA element.
 */
public class HrefResolver implements IHrefResolver {

    protected String rootPath;
    protected String currentXdpPath;

    public HrefResolver(String rootPath) {
        this.rootPath = rootPath;
        if (rootPath == null) {
            this.rootPath = new File("").getAbsolutePath();
        }
    }

    @Override
    public String resolve(String path) {
        if (currentXdpPath == null) {
            // Example: root "/forms" and path "a.xdp" give "/forms/a.xdp", using the platform
            // separator.
            return new File(rootPath) + File.separator + path;
        }
        else {
            return new File(new File(currentXdpPath).getParentFile(), path).getPath();
        }

    }

    @Override
    public String getCurrentXdpPath() {
        return currentXdpPath;
    }

    @Override
    public void setCurrentXdpPath(String currentXdpPath) {
        this.currentXdpPath = currentXdpPath;
    }
}
