package jclient.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import jclient.Order;

import jfix.EncodedMessage;
import jfix.MessageFilter;

/**
 * Encrypts order messages before they are sent. The encoded order is encrypted with AES under a
 * key derived from the session secret; what goes on the wire is the random IV followed by the
 * cipher text, in Base64. The audit trail keeps the clear text.
 */
public class Encryptor {
    /**
     * An encrypted message: the cipher text goes on the wire, the audit shows the clear text.
     */
    private static class EncryptedMessage extends EncodedMessage {
        private final String clear;

        EncryptedMessage(String sealed, String clear) {
            super(sealed);
            this.clear = clear;
        }

        @Override
        public String getAuditText() {
            return MessageFilter.filter(clear);
        }
    }

    private final SecretKeySpec key;
    private final SecureRandom random = new SecureRandom();

    public Encryptor(String sessionSecret) {
        try {
            byte digest[] = MessageDigest.getInstance("SHA-256").digest(sessionSecret.getBytes(StandardCharsets.UTF_8));
            byte keyBytes[] = new byte[16];
            System.arraycopy(digest, 0, keyBytes, 0, keyBytes.length);
            this.key = new SecretKeySpec(keyBytes, "AES");
        } catch (GeneralSecurityException ex) {
            throw new IllegalStateException("AES key setup failed", ex);
        }
    }

    public EncodedMessage encrypt(Order order, int seq, char region, String routeKey) {
        String clear = order.encode(seq, region, routeKey);
        return new EncryptedMessage(encrypt(clear), clear);
    }

    /**
     * Base64 of the 16 byte IV followed by the AES/CBC cipher text of the UTF-8 text.
     */
    public synchronized String encrypt(String text) {
        try {
            byte iv[] = new byte[16];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte sealed[] = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte out[] = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException ex) {
            throw new IllegalStateException("AES encryption failed", ex);
        }
    }
}
