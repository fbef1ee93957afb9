/*
 * Stand-in for the outside API (IExternalDecryptionProcess): not the original library. A
 * decryption process for public-key encrypted PDFs whose private key stays outside (e.g. in a
 * token): it names the CMS recipient and supplies the BouncyCastle recipient that opens it.
 */
package com.itextpdf.kernel.security;

import com.itextpdf.bouncycastle.cms.RecipientBC;
import com.itextpdf.bouncycastle.cms.RecipientIdBC;

public interface IExternalDecryptionProcess {
    RecipientBC getCmsRecipient();

    RecipientIdBC getCmsRecipientId();
}
