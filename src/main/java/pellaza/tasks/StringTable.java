/*
 * Builds static lookup values for the plugin, a list of loot names and several numeric IDs, all
 * set once in the static initializer. initConstants must run first, because initStrings, every
 * decoder and the field setup read their indices, lengths and modes from constants. initStrings
 * then fills each decodedStrings slot with one of three decoders, and lootNames gathers those
 * slots. The IDs and intList are taken from constants.
 */
package pellaza.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StringTable {
  public static int firstFightObjectId;
  /**
   * Two values, constants[0] and constants[1]; its first element is the same value as axeNpcId.
   */
  public static List<Integer> intList;
  public static int anchorObjectId;
  public static List<String> lootNames;
  public static int axeNpcId;
  public static int secondFightObjectId;
  /**
   * Entries 3 to 36 work out to 0 to 33 in order and serve as decodedStrings slot indices, and
   * entry 2 is that array's length (34). The other entries feed the numeric fields.
   */
  private static int[] constants;
  public static int projectileId;
  /**
   * Written only by initStrings and read only when building lootNames.
   */
  private static String[] decodedStrings;

  static {
    initConstants();
    initStrings();
    intList = List.of(constants[0], constants[1]);
    // Because constants[3] to constants[36] are 0 to 33 in order, lootNames holds every
    // decodedStrings slot in slot order. List.of rejects null elements, so a slot left null by a
    // failed decoder makes the static initializer throw.
    lootNames =
        List.of(
            new String[] {
              decodedStrings[constants[3]],
              decodedStrings[constants[4]],
              decodedStrings[constants[5]],
              decodedStrings[constants[6]],
              decodedStrings[constants[7]],
              decodedStrings[constants[8]],
              decodedStrings[constants[9]],
              decodedStrings[constants[10]],
              decodedStrings[constants[11]],
              decodedStrings[constants[12]],
              decodedStrings[constants[13]],
              decodedStrings[constants[14]],
              decodedStrings[constants[15]],
              decodedStrings[constants[16]],
              decodedStrings[constants[17]],
              decodedStrings[constants[18]],
              decodedStrings[constants[19]],
              decodedStrings[constants[20]],
              decodedStrings[constants[21]],
              decodedStrings[constants[22]],
              decodedStrings[constants[23]],
              decodedStrings[constants[24]],
              decodedStrings[constants[25]],
              decodedStrings[constants[26]],
              decodedStrings[constants[27]],
              decodedStrings[constants[28]],
              decodedStrings[constants[29]],
              decodedStrings[constants[30]],
              decodedStrings[constants[31]],
              decodedStrings[constants[32]],
              decodedStrings[constants[33]],
              decodedStrings[constants[34]],
              decodedStrings[constants[35]],
              decodedStrings[constants[36]]
            });
    anchorObjectId = constants[37];
    projectileId = constants[38];
    firstFightObjectId = constants[39];
    secondFightObjectId = constants[40];
    // Reads the same entry as intList's first element, so the two always match.
    axeNpcId = constants[0];
  }

  /**
   * The key is the digest of the key text, cut or zero-padded by Arrays.copyOf to constants[11] =
   * 8 bytes, the key size DES takes. constants[5] is 2, the value of Cipher.DECRYPT_MODE. Input is
   * Base64 text and the plaintext is read as UTF-8. Any exception prints its trace and returns
   * null.
   */
  private static String decryptDes(String encrypted, String key) {
    try {
      MessageDigest keyDigest = MessageDigest.getInstance("");
      SecretKeySpec secretKey =
          new SecretKeySpec(
              Arrays.copyOf(
                  keyDigest.digest(key.getBytes(StandardCharsets.UTF_8)), constants[11]),
              "DES");
      Cipher cipher = Cipher.getInstance("DES");
      cipher.init(constants[5], secretKey);
      return new String(
          cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
          StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  private static boolean isLessThan(int a, int b) {
    return a < b;
  }

  // Base64-decodes the input, then XORs it with the key characters in turn
  private static String decodeXor(String encoded, String key) {
    // Decoded bytes become a UTF-8 string first, so the XOR below works on chars, not raw bytes.
    encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    StringBuilder result = new StringBuilder();
    char[] keyChars = key.toCharArray();
    // constants[3] is 0, so input and key both start at index 0.
    int keyIndex = constants[3];
    char[] chars = encoded.toCharArray();
    int length = chars.length;

    for(int i = constants[3]; isLessThan(i, length);) {
      char c = chars[i];
      // The key repeats through the modulo: with a 3-char key, input chars 0, 1, 2, 3 are XORed
      // with key chars 0, 1, 2, 0. A non-empty input with an empty key divides by zero here.
      result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
      ++keyIndex;
      ++i;
    }

    return String.valueOf(result);
  }

  /**
   * Slots filled by decryptDes or decryptWithKey become null if that decoder throws. decodeXor has
   * no catch, so its failure escapes the static initializer.
   */
  private static void initStrings() {
    // Length constants[2] is 34, matching slots 0 to 33 written below.
    decodedStrings = new String[constants[2]];
    decodedStrings[constants[3]] = decodeXor("", "");
    decodedStrings[constants[4]] = decryptDes("", "");
    decodedStrings[constants[5]] = decryptDes("", "");
    decodedStrings[constants[6]] = decryptDes("", "");
    decodedStrings[constants[7]] = decryptDes("", "");
    decodedStrings[constants[8]] = decodeXor("", "");
    decodedStrings[constants[9]] = decryptWithKey("", "");
    decodedStrings[constants[10]] = decodeXor("", "");
    decodedStrings[constants[11]] = decodeXor("", "");
    decodedStrings[constants[12]] = decryptDes("", "");
    decodedStrings[constants[13]] = decryptDes("", "");
    decodedStrings[constants[14]] = decryptDes("", "");
    decodedStrings[constants[15]] = decryptWithKey("", "");
    decodedStrings[constants[16]] = decryptDes("", "");
    decodedStrings[constants[17]] = decodeXor("", "");
    decodedStrings[constants[18]] = decodeXor("", "");
    decodedStrings[constants[19]] = decodeXor("", "");
    decodedStrings[constants[20]] = decryptDes("", "");
    decodedStrings[constants[21]] = decryptDes("", "");
    decodedStrings[constants[22]] = decryptDes("", "");
    decodedStrings[constants[23]] = decryptDes("", "");
    decodedStrings[constants[24]] = decodeXor("", "");
    decodedStrings[constants[25]] = decryptWithKey("", "");
    decodedStrings[constants[26]] = decryptWithKey("", "");
    decodedStrings[constants[27]] = decryptWithKey("", "");
    decodedStrings[constants[28]] = decodeXor("", "");
    decodedStrings[constants[29]] = decryptDes("", "");
    decodedStrings[constants[30]] = decryptWithKey("", "");
    decodedStrings[constants[31]] = decryptWithKey("", "");
    decodedStrings[constants[32]] = decodeXor("", "");
    decodedStrings[constants[33]] = decodeXor("", "");
    decodedStrings[constants[34]] = decodeXor("", "");
    decodedStrings[constants[35]] = decryptWithKey("", "");
    decodedStrings[constants[36]] = decryptWithKey("", "");
  }

  /**
   * Works like decryptDes, but uses the whole digest as the key and names its own algorithms for
   * the key and cipher. constants[5] again selects decrypt mode, and a failure also prints the
   * trace and returns null.
   */
  private static String decryptWithKey(String encrypted, String key) {
    try {
      MessageDigest keyDigest = MessageDigest.getInstance("");
      SecretKeySpec secretKey =
          new SecretKeySpec(keyDigest.digest(key.getBytes(StandardCharsets.UTF_8)), "");
      Cipher cipher = Cipher.getInstance("");
      cipher.init(constants[5], secretKey);
      return new String(
          cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
          StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Entries 5 and 11 serve both as slot indices and as the decrypt mode (2) and the DES key length
   * (8), so changing either one changes both uses.
   */
  private static void initConstants() {
    constants = new int[41];
    constants[0] = 12261 & -37;
    constants[1] = -(~0xea6 & 0x4ebf) & (~0x1004 & 0x7fdf);
    constants[2] = 14 ^ 125 ^ 75 ^ 26;
    constants[3] = (0x42 ^ 0x47) & ~(8 ^ 0xd);
    constants[4] = 1;
    constants[5] = 2;
    constants[6] = 3;
    constants[7] = 0x6d ^ 0x69;
    constants[8] = 0x47 ^ 0x42;
    constants[9] = 0xa2 ^ 0xa4;
    constants[10] = 0x97 ^ 0x90;
    constants[11] = 0xbb ^ 0xb3;
    constants[12] = 0x99 ^ 0x90;
    constants[13] = 63 + 119 - 70 + 44 ^ 123 + 68 - 81 + 40;
    constants[14] = 0x90 ^ 0x9b;
    constants[15] = 0x77 ^ 0x7b;
    constants[16] = 43 + 134 - 143 + 149 ^ 143 + 123 - 80 + 0;
    constants[17] = 0x80 ^ 0x8e;
    constants[18] = 0xa3 ^ 0xac;
    constants[19] = 0x7f ^ 0x2e ^ (0xdf ^ 0x9e);
    constants[20] = 0x2c ^ 0x3d;
    constants[21] = 6 ^ 0x66 ^ (0x4c ^ 0x3e);
    constants[22] = 0x2d ^ 0x3e;
    constants[23] = 0xae ^ 0xbe ^ (0x6b ^ 0x6f);
    constants[24] = 0x2e ^ 0x3b;
    constants[25] = 0x39 ^ 0x4b ^ (0x2c ^ 0x48);
    constants[26] = 1 + 53 - -51 + 103 ^ 105 + 57 - 136 + 173;
    constants[27] = 0x39 ^ 0x3c ^ (0xdd ^ 0xc0);
    constants[28] = 0x98 ^ 0x81;
    constants[29] = 0xb4 ^ 0xc5 ^ (0xac ^ 0xc7);
    constants[30] = 0x51 ^ 0x71 ^ (0x1f ^ 0x24);
    constants[31] = 0xab ^ 0xb7;
    constants[32] = 0x6d ^ 7 ^ (0x60 ^ 0x17);
    constants[33] = 0xa8 ^ 0xb6;
    constants[34] = 0xc ^ 0x67 ^ (0x2a ^ 0x5e);
    constants[35] = 0x5d ^ 0x53 ^ (0x20 ^ 0xe);
    constants[36] = 0x58 ^ 0x79;
    constants[37] = -(~0x2108 & 0x63c9) & (~1 & 0xffe7);
    constants[38] = -(~0xe9a & 0x5ebf) & (~0x2400 & 0x7dfd);
    constants[39] = -(~0x19c6 & 0x5fd7) & (~0 & 0xffff);
    constants[40] = -(~0x14c0 & 0x15cf) & (~0x10 & 0x677f);
  }
}
