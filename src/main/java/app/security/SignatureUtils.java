/*
 * Parses the bytes as an X.509 certificate and returns its RSA modulus as hex. The result is null
 * when parsing fails or the key is not RSA.
 */
package app.security;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import app.session.Session;

public final class SignatureUtils {

    public static String hash(Session session, byte[] signature) {
        try {
            X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(signature));
            // BigInteger.toString(16) gives lowercase hex with no leading zeros.
            return ((RSAPublicKey) certificate.getPublicKey()).getModulus().toString(16);
        } catch (CertificateException | ClassCastException e) {
            return null;
        }
    }
}
