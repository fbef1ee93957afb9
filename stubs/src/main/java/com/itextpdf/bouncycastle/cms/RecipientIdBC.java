/*
 * Stand-in for the outside API (RecipientIdBC): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.bouncycastle.cms;

public class RecipientIdBC {
    public  org.bouncycastle.cms.RecipientId getRecipientId() {
        throw new UnsupportedOperationException();
    }
}
