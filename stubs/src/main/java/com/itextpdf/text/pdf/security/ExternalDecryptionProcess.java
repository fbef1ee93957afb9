/*
 * Stand-in for the outside API (ExternalDecryptionProcess): not the original library. Supplies the
 * BouncyCastle CMS recipient that opens the /Recipients envelope of a PDF encrypted with the
 * public-key security handler (PdfReader does the rest with BouncyCastle CMS).
 */
package com.itextpdf.text.pdf.security;

import org.bouncycastle.cms.Recipient;
import org.bouncycastle.cms.RecipientId;

public interface ExternalDecryptionProcess {
    /** Which recipient info of the envelope to open. */
    RecipientId getCmsRecipientId();

    /** Opens (decrypts) that recipient info, e.g. a JceKeyTransEnvelopedRecipient. */
    Recipient getCmsRecipient();
}
