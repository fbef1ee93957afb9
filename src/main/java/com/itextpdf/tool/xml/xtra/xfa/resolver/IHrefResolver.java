package com.itextpdf.tool.xml.xtra.xfa.resolver;

/**
 * Interface to handle "href" attributes
 */
public interface IHrefResolver {

    String resolve(String path);
    void setCurrentXdpPath(String xdpPath);
    String getCurrentXdpPath();

}
