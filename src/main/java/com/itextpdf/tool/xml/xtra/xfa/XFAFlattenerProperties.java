package com.itextpdf.tool.xml.xtra.xfa;

import com.itextpdf.bouncycastle.cms.RecipientBC;
import com.itextpdf.bouncycastle.cms.RecipientIdBC;
import com.itextpdf.kernel.security.IExternalDecryptionProcess;
import com.itextpdf.text.pdf.ICC_Profile;
import com.itextpdf.text.pdf.security.ExternalDecryptionProcess;

import java.io.InputStream;
import java.security.Key;
import java.security.cert.Certificate;

import org.bouncycastle.cms.Recipient;
import org.bouncycastle.cms.RecipientId;

/**
 * This class contains properties of PDF generated from Xfa form, like
 * conformance level, output intent, metadata etc. Method calls to this class
 * can be chained.
 *
 */
public class XFAFlattenerProperties {
    /**
     * The PDF version is kept as the minor digit of 1.x as a character, and defaults to '4' (PDF
     * 1.4) in the constructor.
     */
    private char pdfVersion;
    private boolean skipFormStateChecksumCheck = false;
    private boolean xmpMetaData;
    private boolean tagged;
    private OutputIntent outputIntent;

    private PdfALevel conformanceLevel;
    private MetaData metaData;
    /**
     * Created eagerly, so it is never null; the open-password and public-key setters change this
     * instance rather than replacing it.
     */
    private ReaderProperties readerProperties = new ReaderProperties();

    /**
     * These are characters, not numbers: PDF_1_7 is the character '7', which is what setPdfVersion
     * expects.
     */
    public static final char PDF_1_0 = '0';
    public static final char PDF_1_1 = '1';
    public static final char PDF_1_2 = '2';
    public static final char PDF_1_3 = '3';
    public static final char PDF_1_4 = '4';
    public static final char PDF_1_5 = '5';
    public static final char PDF_1_6 = '6';
    public static final char PDF_1_7 = '7';

    public XFAFlattenerProperties() {
        this.xmpMetaData = false;
        this.tagged = false;
        this.pdfVersion = PDF_1_4;
    }

    /**
     * Sets {@link OutputIntent} for the final PDF.
     *
     * @param iccInputStream
     * @param outputConditionIdentifier
     * @param outputCondition
     * @param registryName
     * @param info
     * @return
     */
    public XFAFlattenerProperties setOutputIntent(InputStream iccInputStream, String outputConditionIdentifier,
            String outputCondition, String registryName, String info) {
        // The ICC profile is read from the stream during this call, not when the PDF is written. A
        // second call replaces the whole output intent.
        this.outputIntent = new OutputIntent(ICC_Profile.getInstance(iccInputStream), outputConditionIdentifier,
                outputCondition, registryName, info);
        return this;
    }

    /**
     * @return conformanceLevel or null if conformanceLevel is not specified
     */
    public PdfALevel getConformanceLevel() {
        return conformanceLevel;
    }

    /**
     *
     * @param conformanceLevel
     *            Set conformance level of the output PDF.
     *
     *            Default is no conformance level.
     * @return
     */
    public XFAFlattenerProperties setConformanceLevel(PdfALevel conformanceLevel) {
        this.conformanceLevel = conformanceLevel;
        return this;
    }

    /**
     *
     * @return true if the output PDF shoud be tagged, false otherwise
     */
    public boolean isTagged() {
        return tagged;
    }

    /**
     * Set output PDF to be tagged
     *
     * @return
     */
    public XFAFlattenerProperties setTagged() {
        this.tagged = true;
        return this;
    }

    public boolean needsXmpMetaData() {
        return xmpMetaData;
    }

    /**
     * Create xmp metadata for document from properties specified with
     * {@link XFAFlattenerProperties#setMetaData(MetaData)}
     *
     * @return
     */
    public XFAFlattenerProperties createXmpMetaData() {
        this.xmpMetaData = true;
        return this;
    }

    /**
     * Returns the minor version digit as a character, for example '4' for PDF 1.4.
     */
    public char getPfdVersion() {
        return pdfVersion;
    }

    /**
     * Set PDF version for the output document
     *
     * @param pdfVersion
     * @return
     */
    public XFAFlattenerProperties setPdfVersion(char pdfVersion) {
        this.pdfVersion = pdfVersion;
        return this;
    }

    /**
     * @return MetaData object stored in this instance
     */
    public MetaData getMetaData() {
        return metaData;
    }

    /**
     * Set MetaData properties for the document
     *
     * @param metaData
     * @return
     */
    public XFAFlattenerProperties setMetaData(MetaData metaData) {
        this.metaData = metaData;
        return this;
    }

    /**
     * Set password to open input document.
     *
     * @param password
     * @return this
     */
    public XFAFlattenerProperties setOpenPassword(byte[] password) {
        // Any public-key parameters set earlier are cleared, so only the most recent open method
        // applies.
        readerProperties.setPassword(password);
        return this;
    }

    /**
     * Set public key security parameters for opening input document.
     *
     * @param certificate
     * @param certificateKey
     * @param certificateKeyProvider
     * @param externalDecryptionProcess
     * @return this
     */
    public XFAFlattenerProperties setOpenPublicKeySecurityParams(Certificate certificate, Key certificateKey,
            String certificateKeyProvider, IExternalDecryptionProcess externalDecryptionProcess) {
        // Clears any earlier password or certificate settings first, so password and public-key
        // opening are never mixed.
        readerProperties.setPublicKeySecurityParams(certificate, certificateKey, certificateKeyProvider,
                externalDecryptionProcess);
        return this;
    }

    /**
     * Set public key security parameters for opening input document.
     *
     * @param certificate
     * @param externalDecryptionProcess
     * @return this
     */
    public XFAFlattenerProperties setOpenPublicKeySecurityParams(Certificate certificate,
            IExternalDecryptionProcess externalDecryptionProcess) {
        // The certificate key and key provider stay null here, so decryption depends on the
        // external process alone.
        readerProperties.setPublicKeySecurityParams(certificate, externalDecryptionProcess);
        return this;
    }

    /**
     * Checks if the FormState checksum check should be skipped.
     *
     * @return true if the FormState checksum check should be skipped, false
     *         otherwise.
     */
    public boolean isSkipFormStateChecksumCheck() {
        return skipFormStateChecksumCheck;
    }

    /**
     * Unlike the other setters, this returns void and cannot be chained.
     */
    public void setSkipFormStateChecksumCheck(boolean skipFormStateChecksumCheck) {
        this.skipFormStateChecksumCheck = skipFormStateChecksumCheck;
    }

    /**
     * Returns null unless setOutputIntent was called.
     */
    OutputIntent getOutputIntent() {
        return outputIntent;
    }

    ReaderProperties getReaderProperties() {
        return readerProperties;
    }

    /**
     * The constructor is private, so instances come only from setOutputIntent.
     */
    class OutputIntent {
        private ICC_Profile icc;
        private String outputConditionIdentifier;
        private String outputCondition;
        private String registryName;
        private String info;

        private OutputIntent(ICC_Profile icc, String outputConditionIdentifier, String outputCondition,
                String registryName, String info) {
            this.icc = icc;
            this.outputConditionIdentifier = outputConditionIdentifier;
            this.outputCondition = outputCondition;
            this.registryName = registryName;
            this.info = info;
        }

        public ICC_Profile getIcc() {
            return icc;
        }

        public OutputIntent setIcc(ICC_Profile icc) {
            this.icc = icc;
            return this;
        }

        public String getOutputConditionIdentifier() {
            return outputConditionIdentifier;
        }

        public OutputIntent setOutputConditionIdentifier(String outputConditionIdentifier) {
            this.outputConditionIdentifier = outputConditionIdentifier;
            return this;
        }

        public String getOutputCondition() {
            return outputCondition;
        }

        public OutputIntent setOutputCondition(String outputCondition) {
            this.outputCondition = outputCondition;
            return this;
        }

        public String getRegistryName() {
            return registryName;
        }

        public OutputIntent setRegistryName(String registryName) {
            this.registryName = registryName;
            return this;
        }

        public String getInfo() {
            return info;
        }

        public OutputIntent setInfo(String info) {
            this.info = info;
            return this;
        }

    }

    /**
     * Holds either a password or public-key parameters, never both, because every setter calls
     * clearEncryptionParams before storing anything.
     */
    static class ReaderProperties {
        byte[] password;
        Key certificateKey;
        Certificate certificate;
        String certificateKeyProvider;
        LegacyExternalDecryptionProcess externalDecryptionProcess;

        ReaderProperties setPassword(byte[] password) {
            clearEncryptionParams();
            this.password = password;
            return this;
        }

        ReaderProperties setPublicKeySecurityParams(Certificate certificate, Key certificateKey,
                String certificateKeyProvider, IExternalDecryptionProcess externalDecryptionProcess) {
            clearEncryptionParams();
            this.certificate = certificate;
            this.certificateKey = certificateKey;
            this.certificateKeyProvider = certificateKeyProvider;
            // The given process is wrapped so that it can be passed where the
            // ExternalDecryptionProcess interface is required.
            this.externalDecryptionProcess = new LegacyExternalDecryptionProcess(externalDecryptionProcess);
            return this;
        }

        ReaderProperties setPublicKeySecurityParams(Certificate certificate,
                IExternalDecryptionProcess externalDecryptionProcess) {
            clearEncryptionParams();
            this.certificate = certificate;
            this.externalDecryptionProcess = new LegacyExternalDecryptionProcess(externalDecryptionProcess);
            return this;
        }

        /**
         * Resets every opening parameter so that no value from an earlier mode survives.
         */
        private void clearEncryptionParams() {
            this.password = null;
            this.certificate = null;
            this.certificateKey = null;
            this.certificateKeyProvider = null;
            this.externalDecryptionProcess = null;
        }
    }

    /**
     * Adapts an IExternalDecryptionProcess to ExternalDecryptionProcess by unwrapping the
     * BouncyCastle wrapper objects it returns.
     */
    private static class LegacyExternalDecryptionProcess implements ExternalDecryptionProcess {

        IExternalDecryptionProcess newExtDecrProc;

        LegacyExternalDecryptionProcess(IExternalDecryptionProcess newExtDecrProc) {
            this.newExtDecrProc = newExtDecrProc;
        }

        @Override
        public RecipientId getCmsRecipientId() {
            // The cast through Object lets the compiler accept the cast to RecipientIdBC. At run
            // time the call throws ClassCastException if the returned object is not a
            // RecipientIdBC.
            return ((RecipientIdBC) (Object) newExtDecrProc.getCmsRecipientId()).getRecipientId();
        }

        @Override
        public Recipient getCmsRecipient() {
            return ((RecipientBC) (Object) newExtDecrProc.getCmsRecipient()).getRecipient();
        }
    }

}
