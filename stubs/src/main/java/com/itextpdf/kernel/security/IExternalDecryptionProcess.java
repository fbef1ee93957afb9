/*
 * Stand-in for the outside API (IExternalDecryptionProcess): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.kernel.security;

public class IExternalDecryptionProcess {
    public  Object getCmsRecipient() {
        throw new UnsupportedOperationException();
    }
    public  Object getCmsRecipientId() {
        throw new UnsupportedOperationException();
    }
}
