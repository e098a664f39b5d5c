/*
 * Round-trips a small JSON design through CryptoUtils.encrypt and decrypt with one 16-character
 * key. It also checks that a wrong key, a too-short key and a missing input file each come back as
 * CryptoException. Every file lives in a JUnit temporary folder, so nothing outlives a test.
 */
package com.example.nameart.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CryptoUtilsTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private static final String KEY = "0123456789abcdef";

    @Test
    public void encryptedDesignDecryptsBackWithTheSameKey() throws Exception {
        byte[] design = "{\"board_width\":1080,\"layers\":[]}".getBytes(StandardCharsets.UTF_8);
        File plain = folder.newFile("design.txt");
        Files.write(plain.toPath(), design);
        File encrypted = folder.newFile("design.encrypted");
        File decrypted = folder.newFile("decryptfile.txt");

        CryptoUtils.encrypt(KEY, plain, encrypted);
        // ISO-8859-1 maps each byte to exactly one char, so searching the decoded ciphertext for a
        // word of the plaintext checks the raw bytes for that text.
        assertFalse(new String(Files.readAllBytes(encrypted.toPath()), StandardCharsets.ISO_8859_1)
                .contains("board_width"));
        CryptoUtils.decrypt(KEY, encrypted, decrypted);

        assertArrayEquals(design, Files.readAllBytes(decrypted.toPath()));
    }

    @Test
    public void decryptingWithAnotherKeyOrAnInvalidKeyRaisesCryptoException() throws Exception {
        File plain = folder.newFile("design.txt");
        Files.write(plain.toPath(), "some design".getBytes(StandardCharsets.UTF_8));
        File encrypted = folder.newFile("design.encrypted");
        CryptoUtils.encrypt(KEY, plain, encrypted);
        File out = folder.newFile("out.txt");

        // A key of equal length but another value must fail on decrypt, and the five-character key
        // must fail already on encrypt. Decrypting a file that does not exist must also surface as
        // CryptoException.
        assertThrows(CryptoException.class, () -> CryptoUtils.decrypt("fedcba9876543210", encrypted, out));
        assertThrows(CryptoException.class, () -> CryptoUtils.encrypt("short", plain, out));
        assertThrows(CryptoException.class,
                () -> CryptoUtils.decrypt(KEY, new File(folder.getRoot(), "missing"), out));
    }
}
