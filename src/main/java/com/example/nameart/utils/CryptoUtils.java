/*
 * Encrypts or decrypts a whole file with AES, using a key built from a string. encrypt and decrypt
 * differ only in the cipher mode they pass to doCrypto. doCrypto reads the input file fully into
 * memory, transforms it in one doFinal call and then writes the output file. Every listed checked
 * failure is wrapped in a CryptoException.
 */
package com.example.nameart.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    /**
     * Only the algorithm is named, so the provider's default mode and padding apply; encrypting
     * and decrypting must run on providers with the same defaults for data to round-trip.
     */
    private static final String TRANSFORMATION = "AES";
    private static final String ALGORITHM = "AES";

    public static void encrypt(String key, File inputFile,
                               File outputFile) throws CryptoException {
        doCrypto(Cipher.ENCRYPT_MODE, key, inputFile, outputFile);
    }

    public static void decrypt(String key, File inputFile,
                               File outputFile) throws CryptoException {
        doCrypto(Cipher.DECRYPT_MODE, key, inputFile, outputFile);
    }

    private static void doCrypto(int cipherMode, String key, File inputFile,
                                 File outputFile) throws CryptoException {
        try {
            // The key string's UTF-8 bytes are the raw AES key, so there must be 16, 24 or 32 of
            // them. A 16-character ASCII key gives AES-128, while a 10-byte key makes init throw
            // InvalidKeyException.
            Key secretKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(cipherMode, secretKey);

            byte[] inputBytes = new byte[(int) inputFile.length()];
            try (FileInputStream inputStream = new FileInputStream(inputFile)) {
                inputStream.read(inputBytes);
            }

            byte[] outputBytes = cipher.doFinal(inputBytes);

            // The output opens only after doFinal succeeds and after the input stream has closed.
            // A failure therefore leaves outputFile untouched, and the output can be the same file
            // as the input.
            try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
                outputStream.write(outputBytes);
            }

        } catch (NoSuchPaddingException | NoSuchAlgorithmException
                | InvalidKeyException | BadPaddingException
                | IllegalBlockSizeException | IOException ex) {
            throw new CryptoException("Error encrypting/decrypting file", ex);
        }
    }
}
