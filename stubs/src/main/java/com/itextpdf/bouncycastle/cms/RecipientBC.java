/*
 * Stand-in for the outside API (RecipientBC): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.bouncycastle.cms;

public class RecipientBC {
    public  org.bouncycastle.cms.Recipient getRecipient() {
        throw new UnsupportedOperationException();
    }
}
