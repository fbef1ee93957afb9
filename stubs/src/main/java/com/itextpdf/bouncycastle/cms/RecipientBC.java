/*
 * Stand-in for the outside API (RecipientBC): not the original library. Carries a BouncyCastle
 * org.bouncycastle.cms.Recipient.
 */
package com.itextpdf.bouncycastle.cms;

import org.bouncycastle.cms.Recipient;

public class RecipientBC {
    private final Recipient recipient;

    public RecipientBC(Recipient recipient) {
        this.recipient = recipient;
    }

    public Recipient getRecipient() {
        return recipient;
    }
}
