/*
 * Stand-in for the outside API (RecipientIdBC): not the original library. Carries a BouncyCastle
 * org.bouncycastle.cms.RecipientId.
 */
package com.itextpdf.bouncycastle.cms;

import org.bouncycastle.cms.RecipientId;

public class RecipientIdBC {
    private final RecipientId recipientId;

    public RecipientIdBC(RecipientId recipientId) {
        this.recipientId = recipientId;
    }

    public RecipientId getRecipientId() {
        return recipientId;
    }
}
