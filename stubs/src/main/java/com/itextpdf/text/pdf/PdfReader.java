/*
 * Stand-in for the outside API (PdfReader): not the original library. Holds an OpenPDF
 * com.lowagie.text.pdf.PdfReader and hands its objects out as stand-ins. It opens plain PDFs and
 * PDFs encrypted with a password or with a certificate and private key (OpenPDF decrypts), and PDFs
 * encrypted with the public-key security handler whose recipient an ExternalDecryptionProcess
 * opens: then the file key is derived here from the /Recipients CMS envelope with BouncyCastle and
 * handed to OpenPDF's decryption.
 */
package com.itextpdf.text.pdf;

import com.itextpdf.text.pdf.security.ExternalDecryptionProcess;
import com.lowagie.text.exceptions.BadPasswordException;
import com.lowagie.text.exceptions.UnsupportedPdfException;
import com.lowagie.text.pdf.IntHashtable;
import com.lowagie.text.pdf.PRTokeniser;
import com.lowagie.text.pdf.PdfEncryption;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Map;

import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.Recipient;
import org.bouncycastle.cms.RecipientId;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientId;

public class PdfReader {
    private final com.lowagie.text.pdf.PdfReader reader;

    public PdfReader(InputStream in) throws IOException {
        reader = new com.lowagie.text.pdf.PdfReader(in);
    }

    public PdfReader(byte[] pdf) throws IOException {
        reader = new com.lowagie.text.pdf.PdfReader(pdf);
    }

    /** Opens a password-encrypted PDF with its owner or user password. */
    public PdfReader(byte[] pdf, byte[] password) throws IOException {
        reader = new com.lowagie.text.pdf.PdfReader(pdf, password);
    }

    /**
     * Opens a PDF encrypted for certificate (public-key security handler) with the certificate's
     * private key; keyProvider names the JCA provider for the key (null for the default ones).
     */
    public PdfReader(byte[] pdf, Certificate certificate, Key key, String keyProvider) throws IOException {
        this(pdf, certificate, new ExternalDecryptionProcess() {
            @Override
            public RecipientId getCmsRecipientId() {
                return null;
            }

            @Override
            public Recipient getCmsRecipient() {
                JceKeyTransEnvelopedRecipient recipient = new JceKeyTransEnvelopedRecipient((PrivateKey) key);
                return keyProvider == null ? recipient : recipient.setProvider(keyProvider);
            }
        });
    }

    /**
     * Opens a PDF encrypted with the public-key security handler; process names and opens the CMS
     * recipient (when it names none, the one matching certificate is opened).
     */
    public PdfReader(byte[] pdf, Certificate certificate, ExternalDecryptionProcess process) throws IOException {
        reader = new Opener(pdf, certificate, process);
    }

    public AcroFields getAcroFields() {
        return new AcroFields(reader.getAcroFields());
    }

    /** The /AcroForm dictionary, or null when the document has none. */
    public PRAcroForm getAcroForm() {
        return (PRAcroForm) PdfObject.wrap(reader.getAcroForm());
    }

    public PdfDictionary getCatalog() {
        return (PdfDictionary) PdfObject.wrap(reader.getCatalog());
    }

    /** The /Info entries as text. */
    public Map<String, String> getInfo() {
        return reader.getInfo();
    }

    /** The decoded XMP metadata stream of the catalog, or null. */
    public byte[] getMetadata() throws IOException {
        return reader.getMetadata();
    }

    /** The object with an indirect reference resolved (null for null). */
    public static PdfObject getPdfObject(PdfObject object) {
        return object == null ? null : PdfObject.wrap(com.lowagie.text.pdf.PdfReader.getPdfObject(object.unwrap()));
    }

    public static PdfObject getPdfObjectRelease(PRIndirectReference reference) {
        return reference == null ? null
                : PdfObject.wrap(com.lowagie.text.pdf.PdfReader.getPdfObjectRelease(reference.unwrap()));
    }

    /** The stream's bytes, decrypted and decoded through its filters. */
    public static byte[] getStreamBytes(PRStream stream) throws IOException {
        return com.lowagie.text.pdf.PdfReader.getStreamBytes(stream.unwrap());
    }

    /**
     * OpenPDF's reader for a PDF encrypted with the public-key security handler, opened through a
     * CMS recipient (OpenPDF's own handler, reachable only for files and with a certificate and key,
     * does not match recipients with this BouncyCastle version). The document is marked encrypted
     * as soon as the cross-reference is read, which keeps OpenPDF's handler out; the key is set up
     * from the envelope once the objects are read (before any object stream is unpacked, as those
     * are encrypted streams) and handed to OpenPDF, which decrypts streams when their bytes are
     * read; the strings of the objects are decrypted here.
     */
    private static final class Opener extends com.lowagie.text.pdf.PdfReader {
        private final ExternalDecryptionProcess process;
        /** The cross-reference (offset, object-stream number) pairs, kept when the document is encrypted. */
        private int[] entries;
        private int encryptionNumber = -1;
        /** Decrypts strings; null when they are not encrypted (or not yet known). */
        private PdfEncryption stringDecryption;
        private boolean keyed;

        Opener(byte[] pdf, Certificate certificate, ExternalDecryptionProcess process) throws IOException {
            this.certificate = certificate;
            this.process = process;
            this.tokens = new PRTokeniser(pdf);
            readPdf();
        }

        @Override
        protected void readXref() throws IOException {
            super.readXref();
            takeOverDecryption();
        }

        @Override
        protected void rebuildXref() throws IOException {
            super.rebuildXref();
            takeOverDecryption();
        }

        private void takeOverDecryption() {
            if (trailer.get(com.lowagie.text.pdf.PdfName.ENCRYPT) != null) {
                encrypted = true;
                decrypt = null;
                entries = xref.clone();
            }
        }

        @Override
        protected com.lowagie.text.pdf.PdfObject readPRObject() throws IOException {
            com.lowagie.text.pdf.PdfObject object = super.readPRObject();
            if (entries != null && object instanceof com.lowagie.text.pdf.PdfString) {
                return new ReadString((com.lowagie.text.pdf.PdfString) object);
            }
            return object;
        }

        @Override
        protected void readObjStm(com.lowagie.text.pdf.PRStream stream, IntHashtable map) throws IOException {
            setUpKey();
            super.readObjStm(stream, map);
        }

        @Override
        protected void readDocObj() throws IOException {
            super.readDocObj();
            if (entries != null) {
                setUpKey();
                decryptStrings();
            }
        }

        /**
         * Derives the file key as the public-key security handler does (V 1, 2 and 4); with V 4, a
         * /StmF or /StrF of /Identity leaves streams or strings as they are.
         */
        private void setUpKey() throws IOException {
            if (entries == null || keyed) {
                return;
            }
            keyed = true;
            com.lowagie.text.pdf.PdfObject reference = trailer.get(com.lowagie.text.pdf.PdfName.ENCRYPT);
            if (reference instanceof com.lowagie.text.pdf.PdfIndirectReference) {
                encryptionNumber = ((com.lowagie.text.pdf.PdfIndirectReference) reference).getNumber();
            }
            com.lowagie.text.pdf.PdfDictionary encryption = (com.lowagie.text.pdf.PdfDictionary) getPdfObject(reference);
            if (!com.lowagie.text.pdf.PdfName.PUBSEC.equals(encryption.get(com.lowagie.text.pdf.PdfName.FILTER))) {
                throw new UnsupportedPdfException("An external decryption process opens only /Adobe.PubSec encryption");
            }
            com.lowagie.text.pdf.PdfNumber v = encryption.getAsNumber(com.lowagie.text.pdf.PdfName.V);
            com.lowagie.text.pdf.PdfDictionary holder = encryption;
            int mode;
            int length;
            boolean streams = true;
            boolean strings = true;
            if (v != null && v.intValue() == 4) {
                streams = !com.lowagie.text.pdf.PdfName.IDENTITY.equals(encryption.get(com.lowagie.text.pdf.PdfName.STMF));
                strings = !com.lowagie.text.pdf.PdfName.IDENTITY.equals(encryption.get(com.lowagie.text.pdf.PdfName.STRF));
                com.lowagie.text.pdf.PdfDictionary filters = encryption.getAsDict(com.lowagie.text.pdf.PdfName.CF);
                holder = filters == null ? null : filters.getAsDict(com.lowagie.text.pdf.PdfName.DEFAULTCRYPTFILTER);
                if (holder == null) {
                    throw new UnsupportedPdfException("No /DefaultCryptFilter in the encryption dictionary");
                }
                mode = com.lowagie.text.pdf.PdfName.AESV2.equals(holder.get(com.lowagie.text.pdf.PdfName.CFM))
                        ? com.lowagie.text.pdf.PdfWriter.ENCRYPTION_AES_128
                        : com.lowagie.text.pdf.PdfWriter.STANDARD_ENCRYPTION_128;
                length = 128;
                if ("false".equals(String.valueOf(holder.get(com.lowagie.text.pdf.PdfName.ENCRYPTMETADATA)))) {
                    mode |= com.lowagie.text.pdf.PdfWriter.DO_NOT_ENCRYPT_METADATA;
                }
            } else if (v != null && (v.intValue() == 1 || v.intValue() == 2)) {
                com.lowagie.text.pdf.PdfNumber bits = encryption.getAsNumber(com.lowagie.text.pdf.PdfName.LENGTH);
                length = v.intValue() == 1 || bits == null ? 40 : bits.intValue();
                mode = length == 40 ? com.lowagie.text.pdf.PdfWriter.STANDARD_ENCRYPTION_40
                        : com.lowagie.text.pdf.PdfWriter.STANDARD_ENCRYPTION_128;
            } else {
                throw new UnsupportedPdfException("Unsupported public-key encryption /V " + v);
            }
            com.lowagie.text.pdf.PdfArray recipients = holder.getAsArray(com.lowagie.text.pdf.PdfName.RECIPIENTS);
            if (recipients == null) {
                throw new UnsupportedPdfException("No /Recipients in the encryption dictionary");
            }
            try {
                byte[] seed = openEnvelope(recipients);
                MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
                sha1.update(seed, 0, 20);
                for (com.lowagie.text.pdf.PdfObject recipient : recipients.getElements()) {
                    sha1.update(getPdfObject(recipient).getBytes());
                }
                if ((mode & com.lowagie.text.pdf.PdfWriter.DO_NOT_ENCRYPT_METADATA) != 0) {
                    sha1.update(new byte[] {-1, -1, -1, -1});
                }
                PdfEncryption encryptionKey = new PdfEncryption();
                encryptionKey.setCryptoMode(mode, length);
                encryptionKey.setupByEncryptionKey(sha1.digest(), length);
                decrypt = streams ? encryptionKey : null;
                stringDecryption = strings ? encryptionKey : null;
            } catch (GeneralSecurityException | CMSException e) {
                throw new IOException(e);
            }
        }

        /** The 20-byte seed (and permissions) in the envelope addressed to the process's recipient. */
        private byte[] openEnvelope(com.lowagie.text.pdf.PdfArray recipients) throws CMSException, IOException {
            RecipientId id = process.getCmsRecipientId();
            if (id == null && certificate instanceof X509Certificate) {
                id = new JceKeyTransRecipientId((X509Certificate) certificate);
            }
            for (com.lowagie.text.pdf.PdfObject recipient : recipients.getElements()) {
                CMSEnvelopedData envelope = new CMSEnvelopedData(getPdfObject(recipient).getBytes());
                RecipientInformation information = envelope.getRecipientInfos().get(id);
                if (information != null) {
                    return information.getContent(process.getCmsRecipient());
                }
            }
            throw new BadPasswordException("No /Recipients envelope is addressed to the decryption process's recipient");
        }

        /**
         * Decrypts the strings of every object stored directly in the file with that object's
         * number and generation; objects in object streams (decrypted with their stream), the
         * encryption dictionary and cross-reference streams are not encrypted.
         */
        private void decryptStrings() throws IOException {
            for (int number = 1; stringDecryption != null && number < entries.length / 2; number++) {
                int offset = entries[2 * number];
                if (offset <= 0 || entries[2 * number + 1] > 0 || number == encryptionNumber) {
                    continue;
                }
                com.lowagie.text.pdf.PdfObject object = getPdfObject(number);
                if (object == null || object.isStream() && com.lowagie.text.pdf.PdfName.XREF.equals(
                        ((com.lowagie.text.pdf.PdfDictionary) object).get(com.lowagie.text.pdf.PdfName.TYPE))) {
                    continue;
                }
                tokens.seek(offset);
                tokens.nextValidToken();
                tokens.nextValidToken();
                decryptStrings(object, number, tokens.intValue());
            }
        }

        private void decryptStrings(com.lowagie.text.pdf.PdfObject object, int number, int generation) {
            if (object instanceof ReadString) {
                ((ReadString) object).decrypt(stringDecryption, number, generation);
            } else if (object instanceof com.lowagie.text.pdf.PdfDictionary) {
                com.lowagie.text.pdf.PdfDictionary dictionary = (com.lowagie.text.pdf.PdfDictionary) object;
                for (com.lowagie.text.pdf.PdfName key : dictionary.getKeys()) {
                    decryptStrings(dictionary.get(key), number, generation);
                }
            } else if (object instanceof com.lowagie.text.pdf.PdfArray) {
                for (com.lowagie.text.pdf.PdfObject element : ((com.lowagie.text.pdf.PdfArray) object).getElements()) {
                    decryptStrings(element, number, generation);
                }
            }
        }
    }

    /** A string read by the Opener, decrypted in place once the key is known. */
    private static final class ReadString extends com.lowagie.text.pdf.PdfString {
        ReadString(com.lowagie.text.pdf.PdfString read) {
            super(read.toString(), null);
            setHexWriting(read.isHexWriting());
        }

        void decrypt(PdfEncryption decryption, int number, int generation) {
            originalValue = value;
            decryption.setHashKey(number, generation);
            bytes = decryption.decryptByteArray(com.lowagie.text.pdf.PdfEncodings.convertToBytes(value, null));
            value = com.lowagie.text.pdf.PdfEncodings.convertToString(bytes, null);
        }
    }
}
