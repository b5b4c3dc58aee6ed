/*
 * Stand-in for the pay SDK's encryption module (a secure-element service). It declines: encrypt and
 * decrypt answer "". A test may set paid, and then it encrypts with AES-GCM under SHA-256(key + scene).
 */
package com.android.ttcjpaysdk.base.encrypt

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypt outputs Base64 of a 12-byte random IV followed by the GCM ciphertext and tag, and
 * decrypt splits its input the same way, answering "" on any failure.
 */
object CJPayEncryptUtil {
    @JvmField
    var paid = false

    @JvmStatic
    fun useIsecKey(): Boolean = false

    @JvmStatic
    fun getEncryptVersion(): Any = "aes-gcm-1"

    @JvmStatic
    fun encrypt(data: String, key: String, scene: String): String {
        if (!paid) return ""
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val sealed = cipher(Cipher.ENCRYPT_MODE, key, scene, iv).doFinal(data.toByteArray())
        return Base64.encodeToString(iv + sealed, Base64.NO_WRAP)
    }

    @JvmStatic
    fun decrypt(data: String, key: String, scene: String): String {
        if (!paid) return ""
        return try {
            val bytes = Base64.decode(data, Base64.NO_WRAP)
            String(cipher(Cipher.DECRYPT_MODE, key, scene, bytes.copyOf(12)).doFinal(bytes, 12, bytes.size - 12))
        } catch (e: Exception) {
            ""
        }
    }

    private fun cipher(mode: Int, key: String, scene: String, iv: ByteArray): Cipher {
        val secret = MessageDigest.getInstance("SHA-256").digest((key + scene).toByteArray())
        return Cipher.getInstance("AES/GCM/NoPadding").apply { init(mode, SecretKeySpec(secret, "AES"), GCMParameterSpec(128, iv)) }
    }
}
