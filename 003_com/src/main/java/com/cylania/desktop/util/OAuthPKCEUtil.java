/*
 * Generates the two values of an OAuth PKCE exchange: a random code verifier, then a challenge
 * derived from it with the S256 method. The caller keeps the verifier and passes that same string
 * to generateCodeChallenge.
 */
package com.cylania.desktop.util;

import com.cylania.util.URLUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;

/**
 * Provides methods for PKCE OAuth flow.
 */
public enum OAuthPKCEUtil {
  $;

  private static final SecureRandom secureRandom = new SecureRandom();
  private static final int CODE_VERIFIER_LENGTH = 32;
  private static final String HASH_ALGORITHM = "SHA-256";

  // URL safe without padding
  private static final Base64.Encoder ENCODER = Base64.getUrlEncoder()
      .withoutPadding();

  public static String generateCodeVerifier() {
    // 32 random bytes encode to a 43-character URL-safe string with no padding.
    byte[] codeVerifier = new byte[CODE_VERIFIER_LENGTH];
    secureRandom.nextBytes(codeVerifier);
    return ENCODER.encodeToString(codeVerifier);
  }

  public static String generateCodeChallenge(String codeVerifier) {
    try {
      byte[] bytes = codeVerifier.getBytes(URLUtil.UTF_8);
      MessageDigest md = MessageDigest.getInstance(HASH_ALGORITHM);
      md.update(bytes, 0, bytes.length);
      byte[] digest = md.digest();
      // The 32-byte SHA-256 digest likewise encodes to 43 characters.
      return ENCODER.encodeToString(digest);
    } catch (NoSuchAlgorithmException e) {
      throw new RuntimeException("Failed to create code challenge", e);
    }
  }
}
