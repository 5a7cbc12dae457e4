/*
 * Encrypts and decrypts with AES-128 in ECB mode over whole blocks. generate must run first: the
 * key is lateinit, and both directions read it.
 */
package unnamed

import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.SecretKeySpec

/**
 * The cipher of the device registration handshake, in the manner of the backend's mcrypt: AES on
 * whole 16-byte blocks without a padding scheme (texts are padded with spaces), the backend's texts
 * written as hex. [generate] makes the key, from a random source that the given seed is mixed into,
 * and returns it; the same instance then encrypts and decrypts with it.
 */
class McryptCipher {
    private lateinit var key: SecretKeySpec

    fun generate(seed: String): ByteArray {
        val random = SecureRandom()
        // The seed only supplements the existing randomness, so using the same seed twice still
        // gives different keys.
        random.setSeed(seed.toByteArray(Charsets.UTF_8))
        val generator = KeyGenerator.getInstance("AES")
        generator.init(128, random)
        key = SecretKeySpec(generator.generateKey().encoded, "AES")
        return key.encoded
    }

    fun encrypt(text: String): ByteArray {
        val bytes = text.toByteArray(Charsets.UTF_8)
        // Rounds up to whole 16-byte blocks: 20 bytes become 32, 16 stay 16, and 0 stay 0.
        val padded = bytes.copyOf((bytes.size + 15) / 16 * 16)
        // Spaces replace the zeros from the end of the text onward; lengths count UTF-8 bytes, not
        // characters.
        padded.fill(' '.code.toByte(), bytes.size)
        return cipher(Cipher.ENCRYPT_MODE).doFinal(padded)
    }

    /** Decrypts the hex text [code]. */
    fun decrypt(code: String): ByteArray {
        // Reads two hex digits per byte; a non-hex pair throws NumberFormatException, and a length
        // that is not a multiple of 16 bytes makes NoPadding throw.
        val bytes = code.trim().chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        return cipher(Cipher.DECRYPT_MODE).doFinal(bytes)
    }

    private fun cipher(mode: Int): Cipher =
        Cipher.getInstance("AES/ECB/NoPadding").apply { init(mode, key) }
}

/** The name the registration chain makes the cipher by. */
typealias KeyHelper = McryptCipher
