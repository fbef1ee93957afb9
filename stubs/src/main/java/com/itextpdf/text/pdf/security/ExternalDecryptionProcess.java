/*
 * Stand-in for the outside API (ExternalDecryptionProcess): not the original library. Skeleton; members hand on to OpenPDF
 * (com.lowagie.text) as they are written.
 */
package com.itextpdf.text.pdf.security;

public interface ExternalDecryptionProcess {
    org.bouncycastle.cms.Recipient getCmsRecipient();
    org.bouncycastle.cms.RecipientId getCmsRecipientId();
}
